/*
 * Makes skip cover the full requested count unless the stream ends first; for example, skip(10)
 * with 4 bytes left returns 4.
 */
package com.mivorio.dev455052.app414772;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
   public SkipFullyInputStream(InputStream in) {
      super(in);
   }

   @Override
   public final long skip(long num) throws IOException {
      long skipped;
      long bytes;
      for(skipped = 0L; skipped < num; skipped += bytes) {
         bytes = this.in.skip(num - skipped);
         // A zero from the wrapped skip may mean end of stream or only a stall. One read decides:
         // -1 stops the loop, and anything else counts as one skipped byte.
         if(bytes == 0L) {
            if(this.read() < 0) {
               break;
            }

            bytes = 1L;
         }
      }

      return skipped;
   }
}
