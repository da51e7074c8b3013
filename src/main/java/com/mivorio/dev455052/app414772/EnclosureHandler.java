package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

/**
 * Enclosure attributes arrive as type, 0, then url, 1; length, 2, is ignored.
 */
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
        String s = "handleParsedAttribute: "+index;
        
        switch(index)
        {
        case 0:
            linkType = parsedString;
            String s5 = "link type: "+linkType;
            return;

        case 1:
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
