/*
 * Copies an item enclosure's url into the entry's thumb when the enclosure's type mentions image.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class EnclosureHandler extends ElementRule
{

    final FeedRules owner;
    private String linkType;
    private String linkValue;

    EnclosureHandler(FeedRules feedrules, RuleType ruleType, String path, String... attributeNames)
    {
        super(ruleType, path, attributeNames);
        owner = feedrules;
        linkType = "";
        linkValue = "";
    }

    @Override
    public final void onAttribute(int index, String parsedString, Object target)
    {
        RssEntry rssentry = (RssEntry)target;
        
        switch(index)
        {
        case 0:
            linkType = parsedString;
            return;

        case 1:
            // The type check reads linkType kept from the index 0 callback, so a url seen before
            // any type sets nothing. The length attribute at index 2 falls to default.
            linkValue = parsedString;
            if(linkType != null && linkType.indexOf("image") != -1)
            {
                rssentry.setField("thumb", linkValue);
            }
            return;

        default:
        	return;
        }
    }

}
