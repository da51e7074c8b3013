/*
 * Holds a bitmap and a rotation in degrees, and computes the width and height of the box the
 * bitmap occupies once rotated.
 */
package com.mivorio.dev455052.app414772;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ImageRotator {
   Bitmap bitmap;
   int originalHeight;
   int originalWidth;
   int rotatedHeight;
   int rotatedWidth;
   int rotation = 0;

   /**
    * mapRect yields the axis-aligned bounds of the rotated rectangle, and translation does not
    * change its size. For example, a 200x100 bitmap at 90 degrees gives 100x200, and 100x100 at 45
    * degrees gives about 141.4, truncated to 141.
    */
   final void updateSize() {
      Matrix mat = new Matrix();
      int x = this.originalWidth / 2;
      int y = this.originalHeight / 2;
      mat.preTranslate(-x, -y);
      mat.postRotate(this.rotation);
      mat.postTranslate(x, x);
      RectF dst = new RectF(0.0F, 0.0F, this.originalWidth, this.originalHeight);
      mat.mapRect(dst);
      this.rotatedWidth = (int)dst.width();
      this.rotatedHeight = (int)dst.height();
   }

   public ImageRotator() {
      // A null bitmap skips the size update, so all dimensions stay 0.
      this.setBitmap(null);
   }

   public final void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      if(this.bitmap != null) {
         this.originalWidth = bitmap.getWidth();
         this.originalHeight = bitmap.getHeight();
         this.updateSize();
      }

   }
}
