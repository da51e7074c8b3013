/*
 * Copies the href of an item's Atom link onto the current RssEntry, choosing the field from the
 * type and rel values read just before it. Type and rel are held in fields between attribute
 * callbacks, so they must arrive before href. An image enclosure sets both media_link and thumb.
 * An HTML self or alternate link, or one with a null type or rel, sets link.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class AtomLinkHandler extends ElementRule
{

    final FeedRules owner;
    private String href;
    private String rel;
    private String type;

    AtomLinkHandler(FeedRules feedrules, RuleType ruleType, String path, String... attributeNames)
    {
        super(ruleType, path, attributeNames);
        owner = feedrules;
        // Empty defaults rather than null: a href seen before any type or rel matches neither
        // branch, because "" contains no "image" and is not "text/html".
        type = "";
        rel = "";
        href = "";
    }

    @Override
    public final void onAttribute(int index, String parsedString, Object target)
    {
        RssEntry rssEntry = (RssEntry)target;
        switch(index)
        {
        case 0:
            type = parsedString;
            break;
        case 1:
            rel = parsedString;
            break;
        case 2:
            href = parsedString;
            if(type != null && type.indexOf("image") != -1 && rel != null && rel.equals("enclosure"))
            {
                rssEntry.setField("media_link", parsedString);
                rssEntry.setField("thumb", parsedString);
            }
            
            if(type == null || type.equals("text/html"))
            {
                if(rel == null || rel.equals("self") || rel.equals("alternate"))
                    rssEntry.setField("link", parsedString);
            }
            break;
        default:
            break;
        }
    }

}
