package com.feedxml.parser.rules;

/**
 * A parser rule: a path such as /rss/channel/item or /[namespace]feed/[namespace]entry, the kind
 * of callback it wants and, for ATTRIBUTE rules, the attribute names in the order they are given.
 */
public abstract class ElementRule {

    public final RuleType ruleType;
    public final String path;
    public final String[] attributeNames;

    /**
     * Attribute names use the same [namespaceURI]local form as path steps. The index given to
     * onAttribute is a position in this list.
     */
    public ElementRule(RuleType type, String path, String... attributeNames) {
        this.ruleType = type;
        this.path = path;
        this.attributeNames = attributeNames;
    }

    // TAG: start is true at the element's start and false at its end.
    public void onTag(boolean start, Object target) {
    }

    // CHARACTER: the element's own text, at its end.
    public void onText(String text, Object target) {
    }

    // ATTRIBUTE: once per listed attribute, in list order; value is null when it is absent.
    public void onAttribute(int index, String value, Object target) {
    }
}
