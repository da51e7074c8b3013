package com.mivorio.dev455052.app414772;

/**
 * Records the feed-level xml:base, index 0, as feed_xmlbase, separate from the entry's own
 * xmlbase.
 */
final class FeedXmlBaseHandler extends com.a.a.a.a
{

    final AtomRules owner;

    FeedXmlBaseHandler(AtomRules atomhandler, com.a.a.a.c c1, String s, String... as)
    {
        super(c1, s, as);
        owner = atomhandler;
    }

    @Override
    public final void a(int i, String parsedString, Object obj)
    {
        RssEntry rssentry = (RssEntry)obj;
        switch(i)
        {
        case 0:
            // A null value keeps the existing feed_xmlbase.
            if(parsedString != null)
                rssentry.setField("feed_xmlbase", parsedString);
            break;
        default:
            break;
        }
    }
}
