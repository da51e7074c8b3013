/*
 * Builds the rule list for one feed format from a FeedRules's field paths. Each named path present
 * in the map gets a text rule that stores the element's text under the same field name. The ITEM
 * path gets an EntryWriter tag rule. Format-specific extra rules come next, then either the
 * YouTube rules or, when enclosure is set, the enclosure rules.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.Map;

public final class FeedEntryRules {

	/**
	 * The rule has no attribute names; TextValueHandler stores the element's text under name.
	 */
	public static void addTextRule(ArrayList<ElementRule> rules, String name, String path){
	    rules.add(new TextValueHandler(RuleType.CHARACTER, path, new String[] {}, name));
	}

	public final void addRules(ArrayList<ElementRule> rules, FeedRules frules, boolean enclosure, boolean isYouTube, boolean use_group) {
		Map<String,String> fieldPaths = frules.getFieldPaths();
		
		String titlePath = fieldPaths.get("title");
	    if(titlePath != null)
	        addTextRule(rules, "title", titlePath);
	    String guidPath = fieldPaths.get("guid");
	    if(guidPath != null)
	        addTextRule(rules, "guid", guidPath);
	    String linkPath = fieldPaths.get("link");
	    if(linkPath != null)
	        addTextRule(rules, "link", linkPath);
	    String descriptionPath = fieldPaths.get("description");
	    if(descriptionPath != null)
	        addTextRule(rules, "description", descriptionPath);
	    String contentPath = fieldPaths.get("content");
	    if(contentPath != null)
	        addTextRule(rules, "content", contentPath);
	    String pubdatePath = fieldPaths.get("pubdate");
	    if(pubdatePath != null)
	        addTextRule(rules, "pubdate", pubdatePath);
	    String updatedPath = fieldPaths.get("updated");
	    if(updatedPath != null)
	        addTextRule(rules, "updated", updatedPath);
	    String encodedPath = fieldPaths.get("encoded");
	    if(encodedPath != null)
	        addTextRule(rules, "encoded", encodedPath);
	    String itemPath = fieldPaths.get("ITEM");
	    if(itemPath != null)
	    	rules.add(new EntryWriter(this, RuleType.TAG, itemPath));
	    // With isYouTube true the enclosure rules are skipped even if enclosure is set, so the
	    // !isYouTube passed below is always true.
	    frules.addExtraRules(rules);

	    if (isYouTube)
	    	frules.addYoutubeRules(rules);
	    else
	    if (enclosure)
	    	frules.addEnclosureRules(rules, !isYouTube,use_group);
	}

}
