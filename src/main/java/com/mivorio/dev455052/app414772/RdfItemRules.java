package com.mivorio.dev455052.app414772;

import java.util.HashMap;
import java.util.Map;

/**
 * Field paths for RSS 1.0 items that are children of rdf:RDF.
 */
public class RdfItemRules extends FeedRules
{

	private final String itemPath;

	public RdfItemRules()
	{
		// Items directly under rdf:RDF.
		this("/[http://www.w3.org/1999/02/22-rdf-syntax-ns#]RDF/[http://purl.org/rss/1.0/]item");
	}

	// The item path, so RdfChannelRules can point the same fields at items under the channel.
	RdfItemRules(String itemPath)
	{
		this.itemPath = itemPath;
	}

    @Override
    public final Map getFieldPaths() {
		// A new map on every call, so callers may change it. ITEM maps to the item element itself,
		// and every other key to a child of it.
		Map pathMap = new HashMap();
		pathMap.put("title", itemPath + "/[http://purl.org/rss/1.0/]title");
		pathMap.put("link", itemPath + "/[http://purl.org/rss/1.0/]link");
		pathMap.put("description", itemPath + "/[http://purl.org/rss/1.0/]description");
		pathMap.put("pubdate", itemPath + "/[http://purl.org/dc/elements/1.1/]date");
		pathMap.put("encoded", itemPath + "/[http://purl.org/rss/1.0/modules/content/]encoded");
		pathMap.put("ITEM", itemPath);
		return pathMap;
	}

	@Override
	public final String getItemPath()
	{
		return itemPath;
	}

}
