/*
 * Sets the entry's media_link from a media content element's url when its type mentions image. The
 * url at index 0 must come before the type at index 1, since the check runs only when the type is
 * read.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class MediaContentHandler extends ElementRule
{

    final RSS20Rules owner;
    private String mediaType;
    private String mediaValue;

    /**
     * RSS20Rules registers this only when built with includeMedia true.
     */
    MediaContentHandler(RSS20Rules rss20Rules, RuleType ruleType, String path, String... attributeNames)
    {
        super(ruleType, path, attributeNames);
        owner = rss20Rules;
        mediaValue = "";
        mediaType = "";
    }

    @Override
    public final void onAttribute(int index, String parsedString, Object target)
    {
        RssEntry rssentry = (RssEntry)target;
        
        switch(index)
        {
        case 0:
            mediaValue = parsedString;
            return;

        case 1:
            mediaType = parsedString;

            if(mediaType != null && mediaType.indexOf("image") != -1)
            {
                rssentry.setField("media_link", mediaValue);
            }
            return;
	    }
    }
}
