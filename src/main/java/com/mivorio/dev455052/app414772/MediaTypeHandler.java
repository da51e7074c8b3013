package com.mivorio.dev455052.app414772;

/**
 * Attribute 0 is url and 1 is the format; url is stored first, then used once the format is seen.
 */
final class MediaTypeHandler extends com.a.a.a.a
{

    final FeedRules owner;
    private String link = "";
    private String type = "";

    MediaTypeHandler(FeedRules feedrules, com.a.a.a.c c1, String s, String... as)
    {
        super(c1, s, as);
        owner = feedrules;
     }

    @Override
    public final void a(int i, String parsedString, Object obj)
    {
        RssEntry rssentry = (RssEntry)obj;
        switch(i)
        {
        case 0:
            link = parsedString;
            break;
        case 1:
            type = parsedString;
            // Format is compared as the string "5", not a number.
            if(type != null && type.equals("5"))
                rssentry.setField("media_link", link);
            break;
        default:
            break;
        }
    }

}
