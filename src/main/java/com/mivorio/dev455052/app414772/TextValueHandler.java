package com.mivorio.dev455052.app414772;

/**
 * Stores the text of one element in the RssEntry field named by value.
 */
final class TextValueHandler extends com.a.a.a.a
{

    final String value;

    TextValueHandler(com.a.a.a.c c1, String s, String as[], String s1)
    {
        super(c1, s, as);
        value = s1;
    }

    @Override
    public final void a(String parsedString, Object obj)
    {
        RssEntry rssentry = (RssEntry)obj;
       	// strip the leading whitespace
        parsedString = parsedString.replaceAll("^\\s+", "");
       	rssentry.setField(value, parsedString);
    }
}
