package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and zooms and moves it with a second matrix on top of
 * the fit; getScale() is that matrix's scale, 1 being the fitted size.
 */
public class ImageViewTouchBase extends ImageView {

    final Handler handler = new Handler();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type is what makes setImageMatrix take effect; any other scale type would
        // place the image by itself.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // A new bitmap drops the old zoom and pan, so it opens at the fitted size with getScale()
        // back at 1.
        suppMatrix.reset();
        fitImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view has a size only after layout, so the fit is redone on every layout while the
        // zoom in suppMatrix is kept.
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Example: a 1000x500 image in a 500x500 view gives min(0.5, 1) = 0.5, so it is drawn
        // 500x250 and moved down by 125 to sit in the middle.
        float scale = Math.min(getWidth() / width, getHeight() / height);
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - width * scale) / 2F, (getHeight() - height * scale) / 2F);
        applyMatrix();
    }

    private void applyMatrix() {
        displayMatrix.set(baseMatrix);
        // The fit comes first and the zoom is applied after it, so suppMatrix scales and moves in
        // view pixels.
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only the x scale is read. suppMatrix only ever gets equal x and y scales and plain
        // moves, so this one value is the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * The scale at which the image shows at four times its own size; 1 while there is no image or
     * no size.
     */
    public float getMaxZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return 1F;
        }
        float ratio = Math.max((float) drawable.getIntrinsicWidth() / getWidth(),
                (float) drawable.getIntrinsicHeight() / getHeight());
        return ratio * 4F;
    }

    void zoomTo(float scale, float x, float y) {
        // Scales relative to the current zoom. For example, going from 2 to 3 posts a scale of 1.5
        // about (x, y).
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, x, y);
        applyMatrix();
        // Zooming about a point can leave the image off centre or leave a gap at an edge, so the
        // position is corrected after every zoom.
        center();
    }

    void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    void panBy(float dx, float dy) {
        translateBy(dx, dy);
        center();
    }

    private void center() {
        RectF offset = getCenterOffset();
        translateBy(offset.left, offset.top);
    }

    /**
     * The move (left, top) that centres an image smaller than the view, or closes a gap at the edge
     * of a larger one.
     */
    RectF getCenterOffset() {
        RectF offset = new RectF();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return offset;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // These are the image's bounds on screen under the matrix applied last.
        displayMatrix.mapRect(rect);
        offset.left = centerDelta(rect.left, rect.right, getWidth());
        offset.top = centerDelta(rect.top, rect.bottom, getHeight());
        return offset;
    }

    /**
     * Example in a 500 wide view: an image spanning 50..350 is narrower than the view, so it moves
     * by 50 to span 100..400. An image spanning 20..820 moves by -20. One spanning -400..400 moves
     * by 100.
     */
    private static float centerDelta(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2F - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0F;
    }
}
