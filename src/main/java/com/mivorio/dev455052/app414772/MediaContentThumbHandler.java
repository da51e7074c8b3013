package com.mivorio.dev455052.app414772;

/**
 * Group media content: url at 0, type at 1; an image sets media_link and fills thumb only if it is
 * still empty.
 */
final class MediaContentThumbHandler extends com.a.a.a.a
{

    final FeedRules owner;
    private String type;
    private String url;

    MediaContentThumbHandler(FeedRules feedrules, com.a.a.a.c c1, String s, String... as)
    {
        super(c1, s, as);
        owner = feedrules;
        url = "";
        type = "";
    }

    @Override
    public final void a(int i, String parsedString, Object obj)
    {
        RssEntry rssentry = (RssEntry)obj;
        switch(i)
        {
        case 0: // '\0'
            url = parsedString;
            return;

        case 1: // '\001'
            type = parsedString;
            if(type != null && type.indexOf("image") != -1)
            {
                String imageLocation = "Media Content link: THUMB "+url;
                // A null thumb is not equal to "", so it is not filled here.
                if ("".equals(rssentry.thumb))
                	rssentry.setField("thumb", url);
                rssentry.setField("media_link", url);
            }
            return;
        }
    }

}
