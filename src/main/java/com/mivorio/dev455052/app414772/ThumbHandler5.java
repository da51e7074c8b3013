package com.mivorio.dev455052.app414772;

/**
 * YouTube rule: copies the group thumbnail url into thumb; with several thumbnails the last one
 * wins.
 */
final class ThumbHandler5 extends com.a.a.a.a {

	final FeedRules owner;

	ThumbHandler5(FeedRules feedrules, com.a.a.a.c c1, String s, String... as) {
		super(c1, s, as);
		owner = feedrules;
	}

	@Override
	public final void a(int i, String s, Object obj) {
		RssEntry rssentry = (RssEntry) obj;
		rssentry.setField("thumb", s);
	}
	}
