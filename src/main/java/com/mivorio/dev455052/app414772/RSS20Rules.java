/*
 * Supplies RSS 2.0 element paths for item fields and the item element itself. FeedEntryRules turns
 * these into text rules and the entry writer. The extra rules add the channel image url and, if
 * requested, media content links.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RSS20Rules extends FeedRules
{

	/**
	 * Set once in the constructor; decides whether addExtraRules registers MediaContentHandler.
	 */
	private boolean includeMedia = false;

	public RSS20Rules(boolean includeMedia)
	{
		this.includeMedia = includeMedia;
	}

    @Override
    public final Map getFieldPaths() {
		// No content or updated key is put here, so FeedEntryRules adds no text rule for those
		// fields in RSS 2.0.
		Map pathMap = new HashMap();
		pathMap.put("title", "/rss/channel/item/title");
		pathMap.put("link", "/rss/channel/item/link");
		pathMap.put("guid", "/rss/channel/item/guid");
		pathMap.put("description", "/rss/channel/item/description");
		pathMap.put("pubdate", "/rss/channel/item/pubDate");
		pathMap.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
		pathMap.put("ITEM", "/rss/channel/item");
		
		return pathMap;
	}

	@Override
	public final String getItemPath()
	{
		return "/rss/channel/item";
	}
	
	@Override
	public final void addExtraRules(ArrayList<ElementRule> rules){
	    // Stored as channel_image on the entry, the thumb fallback once no thumbnail is found in
	    // the item.
	    FeedEntryRules.addTextRule(rules, "channel_image", "/rss/channel/image/url");

	    if (includeMedia)
	    	rules.add(new MediaContentHandler(this, RuleType.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url", "type"));
	}

}
