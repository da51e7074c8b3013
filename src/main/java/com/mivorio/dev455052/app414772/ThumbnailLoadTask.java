/*
 * Loads a thumbnail bitmap for an entry URI on a background thread through the adapter's content
 * resolver. On the UI thread it stores the bitmap in the adapter's soft-reference cache, keyed by
 * URI string, and then shows it in the image view. The view is held weakly and updated only while
 * its tag is still this task, so a row that was rebound and started another load is not
 * overwritten. A failed load shows the default feed image.
 */
package com.mivorio.dev455052.app414772;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Object, Bitmap> {
    final RssEntryAdapter adapter;
    private final WeakReference<ImageView> viewRef;

    private Uri uri;

    public ThumbnailLoadTask(RssEntryAdapter feedEntriesAdapter, ImageView iv) {
        adapter = feedEntriesAdapter;
        viewRef = new WeakReference<ImageView>(iv);
    }


	private Bitmap loadBitmap(Uri... params) {

        Bitmap thumbnail = null;

        // The URI is kept in a field so onPostExecute can build the cache key; only the first
        // parameter is used.
        uri = params[0];

        try {
            // Open the thumbnail file for input. This throws
            // if the file can't be found.
            InputStream thumbInputStream =
                    adapter.context.getContentResolver().openInputStream(uri);
            // Wrap the stream in a buffered stream
            BufferedInputStream bufferedBitmapStream =
                    new BufferedInputStream(thumbInputStream, 4096);
            // Convert the input stream into a bitmap
            thumbnail = BitmapFactory.decodeStream(bufferedBitmapStream);
            bufferedBitmapStream.close();
            thumbInputStream.close();

        } catch (Exception e) {
        }
        // Any exception while opening or decoding yields null, and decodeStream also returns null
        // for data it cannot decode.
        return thumbnail;
    }

    @Override
    protected final Bitmap doInBackground(Uri... params) {
        return loadBitmap(params);
    }

    @Override
    protected final void onPostExecute(Bitmap bmp) {
        if (bmp != null) {
            String key = uri.toString();
            adapter.imageCache.put(key, new SoftReference<Bitmap>(bmp));
        }
        if (viewRef != null) {
            ImageView v = viewRef.get();
            if (v != null) {
                if (this == v.getTag()) {
                    if (bmp != null) {
                        v.setImageBitmap(bmp);
                    } else {
                        v.setImageResource(R.drawable.rss_feed_default);
                    }
                    v.setTag(null);
                }
            }
        }
    }
}
