package com.mivorio.dev455052.app414772;

/**
 * Copies the url of a thumbnail inside the item's media group into thumb.
 */
final class ThumbHandler4 extends com.a.a.a.a {

	final FeedRules owner;

	ThumbHandler4(FeedRules feedrules, com.a.a.a.c c1, String s, String... as) {
		super(c1, s, as);
		owner = feedrules;
	}

	@Override
	public final void a(int i, String s, Object obj) {
		RssEntry rssentry = (RssEntry) obj;
		rssentry.setField("thumb", s);
	}
	}
