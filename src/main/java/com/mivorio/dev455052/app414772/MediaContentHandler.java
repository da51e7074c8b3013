package com.mivorio.dev455052.app414772;

/**
 * Reads media:content attributes url, index 0, then type, index 1; the link is set only once the
 * type shows an image.
 */
final class MediaContentHandler extends com.a.a.a.a
{

    final RSS20Rules owner;
    private String mediaType;
    private String mediaValue;

    MediaContentHandler(RSS20Rules rss20entries, com.a.a.a.c c1, String s, String... as)
    {
        super(c1, s, as);
        owner = rss20entries;
        mediaValue = "";
        mediaType = "";
    }

    @Override
    public final void a(int i, String parsedString, Object obj)
    {
        RssEntry rssentry = (RssEntry)obj;
        
        switch(i)
        {
        case 0: // '\0'
            // url must come before type, or the previous element's url is used.
            mediaValue = parsedString;
            String s5 = "Media Content link: MEDIA_LINK "+mediaValue;
            return;

        case 1: // '\001'
            mediaType = parsedString;
            String s3 = "Media Content link: MEDIA_LINK type "+mediaType;

            // Any type containing "image", such as image/jpeg, qualifies.
            if(mediaType != null && mediaType.indexOf("image") != -1)
            {
                rssentry.setField("media_link", mediaValue);
            }
            return;
	    }
    }
}
