/*
 * Maps item fields to Atom paths in the bracketed [namespace]local form that FeedParser builds,
 * all under the entry path. It also adds ATTRIBUTE rules that read the link element and xml:base
 * on the entry and on the feed root.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Field paths for Atom 1.0 entries under /feed/entry.
 */
public final class AtomRules extends FeedRules
{

	/**
	 * Matches only elements in the exact Atom namespace, since FeedParser compares whole path
	 * strings.
	 */
	private static final String ENTRY = "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry";
	/**
	 * FeedParser.attribute splits this at "]" into namespace and local name.
	 */
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

    @Override
    public final Map getFieldPaths() {
		Map pathMap = new HashMap();
		pathMap.put("title", ENTRY + "/[http://www.w3.org/2005/Atom]title");
		pathMap.put("guid", ENTRY + "/[http://www.w3.org/2005/Atom]id");
		pathMap.put("description", ENTRY + "/[http://www.w3.org/2005/Atom]summary");
		pathMap.put("content", ENTRY + "/[http://www.w3.org/2005/Atom]content");
		pathMap.put("pubdate", ENTRY + "/[http://www.w3.org/2005/Atom]published");
		pathMap.put("updated", ENTRY + "/[http://www.w3.org/2005/Atom]updated");
		// The "ITEM" key maps to the entry element itself rather than to a child field.
		pathMap.put("ITEM", ENTRY);
		return pathMap;
	}

	@Override
	public final String getItemPath()
	{
		return ENTRY;
	}

	/**
	 * LinkHandler receives onAttribute indexes 0, 1 and 2 for rel, type and href, in that order.
	 */
	@Override
	public final void addExtraRules(ArrayList<ElementRule> rules){
	    // Atom entries have no link text: the link comes from the link element's attributes.
	    rules.add(new LinkHandler(this, RuleType.ATTRIBUTE, ENTRY + "/[http://www.w3.org/2005/Atom]link", "rel", "type", "href"));
	    rules.add(new XmlBaseHandler(this, RuleType.ATTRIBUTE, ENTRY, XML_BASE));
	    rules.add(new FeedXmlBaseHandler(this, RuleType.ATTRIBUTE, "/[http://www.w3.org/2005/Atom]feed", XML_BASE));
	}

}
