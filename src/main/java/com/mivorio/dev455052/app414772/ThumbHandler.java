/*
 * Writes every attribute value it receives into the entry's thumb, whatever the index. FeedRules
 * registers it for an item's media thumbnail url.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class ThumbHandler extends ElementRule {

	final FeedRules owner;

	ThumbHandler(FeedRules feedrules, RuleType ruleType, String path, String... attributeNames) {
		super(ruleType, path, attributeNames);
		owner = feedrules;
	}

	@Override
	public final void onAttribute(int index, String value, Object target) {
		RssEntry rssentry = (RssEntry) target;
	    rssentry.setField("thumb", value);
	}
	}
