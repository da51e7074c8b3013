/*
 * Copies the value at attribute index 0 into the entry's feed_xmlbase field; other indexes are
 * ignored.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class FeedXmlBaseHandler extends ElementRule
{

    final AtomRules owner;

    FeedXmlBaseHandler(AtomRules atomRules, RuleType ruleType, String path, String... attributeNames)
    {
        super(ruleType, path, attributeNames);
        owner = atomRules;
    }

    @Override
    public final void onAttribute(int index, String parsedString, Object target)
    {
        RssEntry rssentry = (RssEntry)target;
        switch(index)
        {
        case 0:
            // A null value leaves any earlier feed_xmlbase in place.
            if(parsedString != null)
                rssentry.setField("feed_xmlbase", parsedString);
            break;
        default:
            break;
        }
    }
}
