/*
 * Writes every attribute value it receives into thumb. FeedRules registers it for media group
 * thumbnails in the YouTube rule set.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

final class ThumbHandler5 extends ElementRule {

	final FeedRules owner;

	ThumbHandler5(FeedRules feedrules, RuleType ruleType, String path, String... attributeNames) {
		super(ruleType, path, attributeNames);
		owner = feedrules;
	}

	@Override
	public final void onAttribute(int index, String value, Object target) {
		RssEntry rssentry = (RssEntry) target;
		rssentry.setField("thumb", value);
	}
	}
