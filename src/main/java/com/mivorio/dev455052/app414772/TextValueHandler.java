package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

/**
 * Stores the text of one element in the RssEntry field named by fieldName.
 */
final class TextValueHandler extends ElementRule
{

    final String fieldName;

    TextValueHandler(RuleType ruleType, String path, String attributeNames[], String fieldName)
    {
        super(ruleType, path, attributeNames);
        this.fieldName = fieldName;
    }

    @Override
    public final void onText(String parsedString, Object target)
    {
        RssEntry rssentry = (RssEntry)target;
       	// strip the leading whitespace
        parsedString = parsedString.replaceAll("^\\s+", "");
       	rssentry.setField(fieldName, parsedString);
    }
}
