package com.mivorio.dev455052.app414772;

/**
 * Records the Atom entry's xml:base attribute, index 0, as the entry's xmlbase field.
 */
final class XmlBaseHandler extends com.a.a.a.a
{

    final AtomRules owner;

    XmlBaseHandler(AtomRules atomhandler, com.a.a.a.c c1, String s, String... as)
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
            // A missing attribute leaves any earlier xmlbase unchanged.
            if(parsedString != null)
                rssentry.setField("xmlbase", parsedString);
            break;
        default:
            break;
        }
    }
}
