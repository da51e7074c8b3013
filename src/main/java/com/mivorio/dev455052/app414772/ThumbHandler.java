package com.mivorio.dev455052.app414772;

/**
 * Copies the media:thumbnail url attribute into thumb, replacing any earlier value.
 */
final class ThumbHandler extends com.a.a.a.a {

	final FeedRules owner;

	ThumbHandler(FeedRules feedrules, com.a.a.a.c c1, String s, String... as) {
		super(c1, s, as);
		owner = feedrules;
	}

	@Override
	public final void a(int i, String s, Object obj) {
		RssEntry rssentry = (RssEntry) obj;
	    rssentry.setField("thumb", s);
	}
	}
