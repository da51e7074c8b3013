package com.mivorio.dev455052.app414772;

/**
 * Enclosure attributes arrive as type, 0, then url, 1; length, 2, is ignored.
 */
final class EnclosureHandler extends com.a.a.a.a
{

    final FeedRules owner;
    private String linkType;
    private String linkValue;

    EnclosureHandler(FeedRules feedrules, com.a.a.a.c c1, String s, String... as)
    {
        super(c1, s, as);
        owner = feedrules;
        linkType = "";
        linkValue = "";
    }

    @Override
    public final void a(int i, String parsedString, Object obj)
    {
        RssEntry rssentry = (RssEntry)obj;
        String s = "handleParsedAttribute: "+i;
        
        switch(i)
        {
        case 0: // '\0'
            linkType = parsedString;
            String s5 = "link type: "+linkType;
            return;

        case 1: // '\001'
            linkValue = parsedString;
            String s3 = "image enclosure url: "+linkValue;
            String s1 = "image enclosure type: "+linkType;
            // Only image enclosures become the thumbnail; audio or video are skipped.
            if(linkType != null && linkType.indexOf("image") != -1)
            {
                rssentry.setField("thumb", linkValue);
            }
            return;

        default:
        	String s7 = "link value: "+parsedString;
        	return;
        }
    }

}
