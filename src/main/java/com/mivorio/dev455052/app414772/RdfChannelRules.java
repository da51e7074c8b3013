package com.mivorio.dev455052.app414772;

/**
 * Field paths for RSS 1.0 items nested in the channel element.
 */
public final class RdfChannelRules extends RdfItemRules
{

	/**
	 * Only the item path differs, since getFieldPaths is final in the parent.
	 */
	public RdfChannelRules()
	{
		super("/[http://www.w3.org/1999/02/22-rdf-syntax-ns#]RDF/[http://purl.org/rss/1.0/]channel/[http://purl.org/rss/1.0/]item");
	}

}
