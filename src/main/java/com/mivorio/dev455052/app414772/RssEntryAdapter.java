package com.mivorio.dev455052.app414772;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter for RSS entries.
 * <p/>
 * Shows the title, the summary under the title, the publication date and,
 * optionally, a thumbnail.
 */
public final class RssEntryAdapter extends CursorAdapter {

    /*
     * Cache of soft references to image bitmaps that have been loaded
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache =
            new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

    /**
     * When set, the media link column is tried before the thumb column for the thumbnail address.
     */
    protected boolean useMediaLink = false;

    /*
     * For images embedded in HTML
     */
    static Html.ImageGetter imageGetter = new EmptyImageGetter();

    /*
    * The activity context that hosts this list.
    */
    protected Context context = null;

    /*
     * Our layout inflater for this list.
     */
    protected final LayoutInflater inflater;

    protected int layoutId;

    /*
     * The columns we are interested in from the database
     */
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;

    protected boolean showThumbnail = false;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    protected ListView listView;
    protected boolean hasHeaderView;
    protected boolean hideDate;
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;

    /**
     * Defaults to CENTER; thumbnail sizing below always uses CENTER regardless of this field.
     */
    protected int thumbGravity = Gravity.CENTER;

    /*
     * A transparent drawable returned for images embedded in titles
     */
    protected static ColorDrawable transparentDrawable =
            new ColorDrawable(Color.TRANSPARENT);

    /**
     * Creates a new adapter for entries.
     *
     */
    public RssEntryAdapter(Context context, Cursor c, ListView lv, int layout) {
        // Column indexes are resolved once here; the cursor must project every column named below
        // or this throws.
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutId = layout;
        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubDateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        listView = lv;
        hasHeaderView = false;
        hideDate = false;
    }

    /**
     * Creates a new adapter for entries that also shows a thumbnail for each entry
     * (it is expected that the provided layout has the same ids for the title, subtitle and
     * date view as the default layout)
     *
     * @param context   the context to use for the entries
     * @param c         the cursor containing the entries
     * @param lv        the list view currently hosting the adapter's views
     * @param layout    the list item layout
     * @param showThumbnail marker selecting the thumbnail variant
     */
    public RssEntryAdapter(Context context, Cursor c, ListView lv, int layout, byte showThumbnail) {
        // The byte argument only selects this constructor; its value is ignored and thumbnails are
        // always on.
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutId = layout;
        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubDateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        this.showThumbnail = true;
        listView = lv;
        hasHeaderView = false;
        hideDate = false;
    }

    /**
     * Inflates the list item row and caches its views in a holder
     */
    @Override
    public final View newView(Context context, Cursor cursor,
                              ViewGroup parent) {
        // Inflate the view
        final View result = inflater.inflate(layoutId, parent, false);

        if (result != null) {

            // Optimize the search of the views by only looking once
            EntryViewHolder evh = new EntryViewHolder();
            evh.titleView = (TextView) result.findViewById(titleViewId);
            evh.descriptionView = (TextView) result.findViewById(descriptionViewId);
            evh.dateView = (TextView) result.findViewById(dateViewId);

            // Nulling the holder's date view makes bindView skip the date for the row's whole
            // life.
            if (hideDate) {
                if (evh.dateView != null)
                    evh.dateView.setVisibility(View.GONE);
                evh.dateView = null;
            }

            if (showThumbnail) {
                evh.thumbnailView = (ImageView) result.findViewById(thumbnailViewId);
            } else {
                evh.thumbnailView = null;
            }

            // Size is applied only when both dimensions are non-zero; 0 means keep the layout's
            // own size.
            if (thumbWidth != 0 && thumbHeight != 0 && evh.thumbnailView != null) {
							evh.thumbnailView.setLayoutParams(new FrameLayout
									.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
							ImageView thumbnailSelectorView = (ImageView) result.findViewById(R.id.thumbnail_selector);
							if (thumbnailSelectorView != null) {
								thumbnailSelectorView.setLayoutParams(new FrameLayout
										.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
							}
            }
            // The holder goes in the row's tag, which bindView and onContentChanged read back.
            result.setTag(evh);
        }

        return result;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        if (view != null && cursor != null) {

            // Retrieve the views to render into
            EntryViewHolder evh = (EntryViewHolder) view.getTag();
            if (evh != null) {

                // Remember the entry id so the list position can be restored
                evh.entryId = cursor.getInt(idColumn);

                if (showThumbnail && evh.thumbnailView != null) {

                    final ImageView imgView = evh.thumbnailView;

                    Uri imgUri = null;

                    if (imgView != null && cursor != null) {
                        // Reset the view's tag
                        imgView.setTag(null);
                        try {
                            // The cache key is the entry's content URI, e.g. entriesUri with id 42
                            // appended, not the image address.
                            imgUri = ContentUris
                                .withAppendedId(FeedContract.entriesUri, cursor
                                    .getInt(idColumn));
                            if (imgUri != null) {
                                // Try to load the thumbnail from the cache
                                // and, all being well, we retrieve it synchronously
                                String uriText = imgUri.toString();
                                SoftReference<Bitmap> ref = imageCache.get(uriText);
                                Bitmap thumb = null;
                                // We've got a reference to a bitmap in the cache
                                if (ref != null) {
                                    thumb = ref.get();
                                    // The bitmap has been swept by GC, remove the id
                                    // from the cache
                                    if (thumb == null) {
                                        // The referent was collected, so the dead entry is removed
                                        // and the image loads again.
                                        imageCache.remove(uriText);
                                    }
                                }
                                if (thumb != null) {
                                    imgView.setImageBitmap(thumb);
                                    imgView.setTag(null);

                                    // Otherwise check we have a valid thumbnail URL
                                    // then try loading it asynchronously
                                } else {
                                    String imgStr = null;
                                    if (useMediaLink && cursor != null) {
                                        imgStr = cursor.getString(mediaLinkColumn);
                                        // A missing or empty media link falls back to the thumb
                                        // column.
                                        if (imgStr == null || imgStr.equals("")) {
                                            imgStr = cursor.getString(thumbColumn);
                                        }
                                    } else {
                                        imgStr = cursor.getString(thumbColumn);
                                    }
                                    if (imgStr == null || imgStr.equals("")) {
                                        // Fall back to the default image
                                        imgView.setImageResource(R.drawable.rss_feed_default);
                                    } else {
                                        // Blanks the recycled row's old image while the load runs.
                                        imgView.setImageBitmap(null);
                                        ThumbnailLoadTask itt = new ThumbnailLoadTask(this, imgView);
                                        // Tag this task so we avoid overwriting
                                        // views with the wrong bitmap
                                        imgView.setTag(itt);
                                        itt.execute(new Uri[]{imgUri});
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                }
                if (evh.titleView != null) {
                    String titleText = cursor.getString(titleColumn);
                    if (titleText != null) {
                        // Use the ImageGetter to retrieve embedded images
                        Spanned spanned;
                        // Embedded images resolve to a transparent drawable, so titles hold no
                        // images.
                        spanned = Html.fromHtml(titleText, imageGetter, null);
                        evh.titleView.setText(spanned);
                    } else
                        evh.titleView.setText("");
                }
                if (evh.descriptionView != null) {
                    String summaryText = cursor.getString(summaryColumn);
                    if (summaryText != null) {
                        // A summary equal to the title or empty is hidden to avoid showing the
                        // same text twice.
                        if (summaryText.equals(cursor.getString(titleColumn)) ||
                                summaryText.equals("")) {
                            evh.descriptionView.setVisibility(View.GONE);
                        } else {
                            // Strips only leading whitespace; trailing whitespace is kept.
                            String stripped = summaryText.replaceAll("^\\s+", "");
                            evh.descriptionView.setText(stripped);
                            if (evh.descriptionView.getVisibility() != View.VISIBLE)
                                evh.descriptionView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        evh.descriptionView.setVisibility(View.GONE);
                    }
                }
                if (evh.dateView != null) {
                    String s1 = cursor.getString(pubDateColumn);
                    // Format the publication date relative to today's date
                    if (s1 != null && !s1.equals("")) {
                        Date pubDate = DateFormatter.parse(s1);
                        Date currentDate = new Date();
                        String dateText;
                        if (pubDate != null) {
                            dateText = DateFormatter.formatRelative(pubDate, currentDate);
                            evh.dateView.setText(dateText);
                            // Visibility is set only on success; an unparsable or missing date
                            // leaves visibility as it was with empty text.
                            evh.dateView.setVisibility(View.VISIBLE);
                        } else {
                            evh.dateView.setText("");
                        }
                    } else {
                        evh.dateView.setText("");
                    }
                }
            }
        }
    }

    /**
     * Called by CursorAdapter on every change to the underlying cursor.
     * We override it to ensure the currently visible item doesn't change
     * when the content changes.
     */
    @Override
    protected final void onContentChanged() {
        // -1 means no anchor row was found, and then the position is left to the list.
        int curId = -1;
        int firstVisible = 0;
        int posNow = 0;
        // We use this first block to get the visible id
        if (listView != null) {
            firstVisible = listView.getFirstVisiblePosition();
            // Subtract 1 to compensate for the list view header
            if (hasHeaderView) {
                // With a header, list positions are one ahead of cursor positions; a header still
                // on screen gives -1 and skips the anchor.
                firstVisible--;
            }
            if (firstVisible >= 0) {
                View v = listView.getChildAt(0);
                if (v != null) {
                    EntryViewHolder evh = (EntryViewHolder) v.getTag();

                    if (evh != null) {
                        curId = evh.entryId;
                    }
                }
            }
        }

        // Requery happens here; the anchor id must be captured before it, while children still
        // show the old rows.
        super.onContentChanged();

        if (curId != -1 && listView != null) {
            Cursor cursor = getCursor();
            // Loop over the cursor to find the current visible id
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(idColumn) == curId) {
                            posNow = cursor.getPosition();
                            if (posNow != firstVisible) {
                                // Example: anchor moved from cursor position 3 to 5 with first
                                // visible list position 4 gives 5-3+4 = 6.
                                int pos = (posNow - firstVisible) +
                                        listView.getFirstVisiblePosition();
                                View v = listView.getChildAt(0);
                                // Keeps the first row's pixel offset so the list does not jump.
                                int top = (v == null) ? 0 : v.getTop();
                                listView.setSelectionFromTop(pos, top);
                            }
                            break;
                        }
                    }
                    while (cursor.moveToNext());
                }
            }
        }
    }
}
