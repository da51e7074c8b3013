/*
 * Variant of skip that keeps going until the requested count is reached or the stream runs out,
 * returning the bytes actually passed.
 */
package com.mivorio.dev455052.app414772;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream2 extends FilterInputStream {
   public SkipFullyInputStream2(InputStream in) {
      super(in);
   }

   @Override
   public final long skip(long num) throws IOException {
      long skipped;
      long bytes;
      for(skipped = 0L; skipped < num; skipped += bytes) {
         bytes = this.in.skip(num - skipped);
         // When the wrapped skip makes no progress, a single read either ends the loop at end of
         // stream or advances by one byte.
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
