package com.a.a.a;

/**
 * What a rule is called with: element start and end, the element's text, or listed attributes.
 */
public enum c {
    TAG,
    CHARACTER,
    ATTRIBUTE
}
