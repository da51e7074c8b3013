package com.mivorio.dev455052.app414772;

/**
 * Copies the url of a thumbnail in the namespace without a trailing slash into thumb.
 */
final class ThumbHandler2 extends com.a.a.a.a {

	final FeedRules owner;

	ThumbHandler2(FeedRules feedrules, com.a.a.a.c c1, String s, String... as) {
		super(c1, s, as);
		owner = feedrules;
	}

	@Override
	public final void a(int i, String s, Object obj) {
		RssEntry rssentry = (RssEntry) obj;
		rssentry.setField("thumb", s);
	}
	}
