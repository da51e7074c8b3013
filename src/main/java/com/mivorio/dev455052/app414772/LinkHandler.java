package com.mivorio.dev455052.app414772;

/**
 * Atom link rule: attribute 0 is rel, 1 is type, 2 is the href that triggers the decision.
 */
final class LinkHandler extends com.a.a.a.a
{

    final AtomRules owner;
    /**
     * rel and type keep the last seen values across links until replaced, so the attribute order
     * must match.
     */
    private String rel;
    private String type;
    private String value;

    LinkHandler(AtomRules atomhandler, com.a.a.a.c c1, String s, String... as)
    {
        super(c1, s, as);
        owner = atomhandler;
        rel = "";
        type = "";
        value = "";
    }

    @Override
    public final void a(int i, String parsedString, Object obj)
    {
        RssEntry rssentry = (RssEntry)obj;
        switch(i)
        {
        default:
            return;

        case 0: // '\0'
            rel = parsedString;
            return;

        case 1: // '\001'
            type = parsedString;
            return;

        case 2: // '\002'
	        value = parsedString;
	
	        // A link with no type or text/html, and rel self, alternate or none, becomes the entry
	        // link; a later such link overwrites it.
	        if((type == null || type.equals("text/html")) && (rel == null || rel.equals("self") || rel.equals("alternate")))
	            rssentry.setField("link", parsedString);
	        // An image enclosure sets both media_link and thumb.
	        if(type != null && type.indexOf("image") != -1 && rel != null && rel.equals("enclosure"))
	        {
	            String imageLocation = "Media: " + parsedString;
	            rssentry.setField("media_link", parsedString);
	            rssentry.setField("thumb", parsedString);
	        }
	        return;
        }
    }

}
