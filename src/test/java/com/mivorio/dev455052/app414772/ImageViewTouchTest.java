/*
 * Robolectric tests for ImageViewTouch, placed in a 300×400 layout with a 1200×1600 bitmap. The
 * tests feed synthetic touch events through dispatchTouchEvent, then read the scale and the image
 * matrix. They check that a double tap zooms in one step and back, that a spread gesture zooms up
 * to the max zoom, and that dragging pans only when zoomed. One test exercises
 * TextureSizeUtil.calculateSampleSize through its static recorded texture size fields. Each helper
 * that builds a gesture returns or reuses one down time, so its events form a single gesture.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    /**
     * Tolerance for all float comparisons of scale and translation.
     */
    private static final float EPS = 0.01F;
    private ImageViewTouch view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ImageViewTouch(activity);
        // The layout fixes the view at 300×400. The bitmap is four times that size on each side,
        // with the same aspect ratio.
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 400));
        view.setImageBitmap(Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888));
        // Idling runs the pending layout, so the image is fitted before the max zoom is read.
        // Later expected values rest on that max of 16.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16F, view.getMaxZoom(), EPS);
    }

    @Test
    public void doubleTapZoomsInOneStepAndSecondReturnsToOne() {
        doubleTap();
        // One double-tap step takes the scale from 1 to 1 + 16/3 ≈ 6.33. A second double tap
        // returns it to 1.
        assertEquals(1F + 16F / 3F, view.getScale(), EPS);
        doubleTap();
        assertEquals(1F, view.getScale(), EPS);
    }

    @Test
    public void spreadZoomsAboutFingersUpToMaxZoom() {
        long t = pinchToTwo();
        // The finger span doubles from 100 to 200, so the scale goes from 1 to 2.
        assertEquals(2F, view.getScale(), EPS);
        // span 200 -> 2000: a factor of 10 would give 20, the max is 16
        send(t, t + 40, MotionEvent.ACTION_MOVE, -850, 200, 1150, 200);
        assertEquals(view.getMaxZoom(), view.getScale(), EPS);
    }

    @Test
    public void dragPansOnlyWhenZoomed() {
        // At scale 1 a drag leaves both translations unchanged.
        float[] before = values();
        drag();
        float[] after = values();
        assertEquals(before[Matrix.MTRANS_X], after[Matrix.MTRANS_X], EPS);
        assertEquals(before[Matrix.MTRANS_Y], after[Matrix.MTRANS_Y], EPS);

        long t = pinchToTwo();
        // The second pointer (index 1, placed in the action's pointer-index bits) lifts, and a
        // cancel then ends the gesture. The drag that follows therefore starts a new single-finger
        // gesture at scale 2.
        send(t, t + 30, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                50, 200, 250, 200);
        send(t, t + 40, MotionEvent.ACTION_CANCEL, 50, 200);
        before = values();
        drag();
        after = values();
        // the finger moved 50 left and 50 up, and the zoomed image has room to follow it
        assertEquals(before[Matrix.MTRANS_X] - 50F, after[Matrix.MTRANS_X], EPS);
        assertEquals(before[Matrix.MTRANS_Y] - 50F, after[Matrix.MTRANS_Y], EPS);
    }

    @Test
    public void sampleSizeFitsImageToRecordedTextureSizeOr1024() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A 3000×2000 image with a 1024×1024 request. With the cap at 512, 8 brings the width to
        // 375, while 4 would leave 750.
        options.outWidth = 3000;
        options.outHeight = 2000;
        // a recorded texture size below the request caps it
        TextureSizeUtil.maxTextureWidth = 512;
        TextureSizeUtil.maxTextureHeight = 512;
        assertEquals(8, TextureSizeUtil.calculateSampleSize(options, 1024, 1024));
        // These fields are static and shared across tests. With 0 recorded, the 1024 bound applies
        // and 4 gives 750×500.
        TextureSizeUtil.maxTextureWidth = 0;
        TextureSizeUtil.maxTextureHeight = 0;
        assertEquals(4, TextureSizeUtil.calculateSampleSize(options, 1024, 1024));
    }

    private void doubleTap() {
        // Two down/up pairs at the same point, 100 ms apart, which the gesture detection reads as
        // a double tap.
        long t = SystemClock.uptimeMillis();
        send(t, t, MotionEvent.ACTION_DOWN, 150, 200);
        send(t, t + 10, MotionEvent.ACTION_UP, 150, 200);
        send(t + 100, t + 100, MotionEvent.ACTION_DOWN, 150, 200);
        send(t + 100, t + 110, MotionEvent.ACTION_UP, 150, 200);
        // the animation re-posts itself until 200 ms have passed on System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag() {
        // The finger moves 50 left and 50 up. The gesture ends with a cancel rather than an up.
        long t = SystemClock.uptimeMillis();
        send(t, t, MotionEvent.ACTION_DOWN, 150, 200);
        send(t, t + 100, MotionEvent.ACTION_MOVE, 100, 150);
        send(t, t + 200, MotionEvent.ACTION_CANCEL, 100, 150);
    }

    /** Two fingers 100 apart spread to 200 apart about the centre. */
    private long pinchToTwo() {
        // The caller reuses the returned down time so that its next events continue the same
        // gesture.
        long t = SystemClock.uptimeMillis();
        send(t, t, MotionEvent.ACTION_DOWN, 100, 200);
        // The second finger goes down with pointer index 1 encoded in the action. The move then
        // spreads the two fingers symmetrically about x = 150.
        send(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 200, 200, 200);
        send(t, t + 20, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
        return t;
    }

    private float[] values() {
        // The nine values of the image matrix; MTRANS_X and MTRANS_Y hold its translation.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * xy holds x,y pairs, one per pointer. An odd trailing value is ignored because count is
     * xy.length / 2.
     */
    private void send(long down, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their index, so the same finger keeps the same id across events.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1F;
        }
        // The event has no meta or button state, precision 1, device 0, no edge flags, no event
        // flags, and a touchscreen source. It is recycled once the view has handled it.
        MotionEvent event = MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1F, 1F, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
