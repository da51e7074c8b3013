/*
 * Sets media_link from a YouTube group's media content url when its format attribute equals "5".
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class MediaTypeHandler extends ElementRule
{

    final FeedRules owner;
    private String link = "";
    private String type = "";

    MediaTypeHandler(FeedRules feedrules, RuleType ruleType, String path, String... attributeNames)
    {
        super(ruleType, path, attributeNames);
        owner = feedrules;
     }

    @Override
    public final void onAttribute(int index, String parsedString, Object target)
    {
        RssEntry rssentry = (RssEntry)target;
        switch(index)
        {
        case 0:
            link = parsedString;
            break;
        case 1:
            type = parsedString;
            // Only the exact string "5" matches; link comes from the index 0 callback, so the url
            // must arrive first.
            if(type != null && type.equals("5"))
                rssentry.setField("media_link", link);
            break;
        default:
            break;
        }
    }

}
