/*
 * Writes every attribute value it receives into thumb. FeedRules registers it for a media
 * thumbnail whose namespace lacks the trailing slash.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class ThumbHandler2 extends ElementRule {

	final FeedRules owner;

	ThumbHandler2(FeedRules feedrules, RuleType ruleType, String path, String... attributeNames) {
		super(ruleType, path, attributeNames);
		owner = feedrules;
	}

	@Override
	public final void onAttribute(int index, String value, Object target) {
		RssEntry rssentry = (RssEntry) target;
		rssentry.setField("thumb", value);
	}
	}
