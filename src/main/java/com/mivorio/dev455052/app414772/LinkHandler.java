/*
 * Reads rel at index 0, type at 1 and the link target at 2, then copies the target onto the
 * current RssEntry. An HTML self or alternate link sets link. An image enclosure sets media_link
 * and thumb. Rel and type persist in fields between callbacks, so they must come before the
 * target.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class LinkHandler extends ElementRule
{

    final AtomRules owner;
    private String rel;
    private String type;
    private String value;

    LinkHandler(AtomRules atomRules, RuleType ruleType, String path, String... attributeNames)
    {
        super(ruleType, path, attributeNames);
        owner = atomRules;
        rel = "";
        type = "";
        value = "";
    }

    @Override
    public final void onAttribute(int index, String parsedString, Object target)
    {
        RssEntry rssentry = (RssEntry)target;
        switch(index)
        {
        default:
            return;

        case 0:
            rel = parsedString;
            return;

        case 1:
            type = parsedString;
            return;

        case 2:
	        value = parsedString;
	
	        // With type text/html and rel alternate, the target becomes link. With the empty
	        // defaults, a target seen before any rel or type matches neither test.
	        if((type == null || type.equals("text/html")) && (rel == null || rel.equals("self") || rel.equals("alternate")))
	            rssentry.setField("link", parsedString);
	        if(type != null && type.indexOf("image") != -1 && rel != null && rel.equals("enclosure"))
	        {
	            rssentry.setField("media_link", parsedString);
	            rssentry.setField("thumb", parsedString);
	        }
	        return;
        }
    }

}
