/*
 * Handles an item's media content element: when its type mentions image, the url read just before
 * becomes media_link and, if none is set yet, thumb.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class MediaContentThumbHandler extends ElementRule
{

    final FeedRules owner;
    private String type;
    private String url;

    MediaContentThumbHandler(FeedRules feedrules, RuleType ruleType, String path, String... attributeNames)
    {
        super(ruleType, path, attributeNames);
        owner = feedrules;
        url = "";
        type = "";
    }

    @Override
    public final void onAttribute(int index, String parsedString, Object target)
    {
        RssEntry rssentry = (RssEntry)target;
        switch(index)
        {
        case 0:
            url = parsedString;
            return;

        case 1:
            type = parsedString;
            if(type != null && type.indexOf("image") != -1)
            {
                // Only an empty thumb is filled, so a thumbnail from an earlier rule wins; a null
                // thumb is not "" and is also left alone. media_link is overwritten on every image
                // match.
                if ("".equals(rssentry.thumb))
                	rssentry.setField("thumb", url);
                rssentry.setField("media_link", url);
            }
            return;
        }
    }

}
