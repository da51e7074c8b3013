package com.mivorio.dev455052.app414772;

/**
 * Copies the url of a thumbnail nested in media:content into thumb.
 */
final class ThumbHandler3 extends com.a.a.a.a {

	final FeedRules owner;

	ThumbHandler3(FeedRules feedrules, com.a.a.a.c c1, String s, String... as) {
		super(c1, s, as);
		owner = feedrules;
	}

	@Override
	public final void a(int i, String s, Object obj) {
		RssEntry rssentry = (RssEntry) obj;
		rssentry.setField("thumb", s);
	}
	}
