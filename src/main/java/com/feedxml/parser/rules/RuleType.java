package com.feedxml.parser.rules;

/**
 * What a rule is called with: element start and end, the element's text, or listed attributes.
 */
public enum RuleType {
    /**
     * Called at the element's start and again at its end.
     */
    TAG,
    CHARACTER,
    ATTRIBUTE
}
