/*
 * Copies the value at attribute index 0 into the entry's xmlbase field; other indexes are ignored.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class XmlBaseHandler extends ElementRule
{

    final AtomRules owner;

    XmlBaseHandler(AtomRules atomRules, RuleType ruleType, String path, String... attributeNames)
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
            // A null value leaves any earlier xmlbase in place.
            if(parsedString != null)
                rssentry.setField("xmlbase", parsedString);
            break;
        default:
            break;
        }
    }
}
