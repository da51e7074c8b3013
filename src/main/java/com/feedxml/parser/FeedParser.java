/*
 * Reads an XML stream event by event and calls every rule whose path equals that of the open
 * element. Two parallel stacks track the open elements: one holds each element's full path and the
 * other the text found directly inside it. A start tag pushes onto both stacks and fires TAG start
 * and ATTRIBUTE rules. An end tag pops both stacks, fires CHARACTER rules with the text, then
 * fires TAG end rules. A stop flag, checked before each event is handled, ends the loop early
 * without an error.
 */
package com.feedxml.parser;

import android.util.Xml;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Streaming, namespace-aware parse that calls every rule whose path is that of the open element,
 * in list order. A path is "/" + the open elements joined by "/", each written as its local name
 * or, when it has a namespace, as [namespaceURI]local; attribute names take the same form.
 */
public final class FeedParser {

    private final ElementRule[] rules;
    /**
     * Volatile so that a write from another thread is seen by the parse loop. Nothing resets it,
     * so after stop() any later parse on this instance returns before it handles an event.
     */
    private volatile boolean stopped;

    public FeedParser(ElementRule[] rules) {
        this.rules = rules;
    }

    // May be called from another thread; parse returns at its next event.
    public void stop() {
        stopped = true;
    }

    public void parse(InputStream in, Object target) throws FeedParseException {
        // Each entry is the full path of an open element, so a child's path is built from the top
        // entry alone.
        ArrayList<String> paths = new ArrayList<String>();
        ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT && !stopped; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // For <rss><channel> this gives "/rss", then "/rss/channel".
                    String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
                    String path = parent + "/" + step(parser.getNamespace(), parser.getName());
                    paths.add(path);
                    texts.add(new StringBuilder());
                    for (ElementRule rule : rules) {
                        if (!rule.path.equals(path))
                            continue;
                        if (rule.ruleType == RuleType.TAG) {
                            rule.onTag(true, target);
                        } else if (rule.ruleType == RuleType.ATTRIBUTE) {
                            // Index i is the name's position in attributeNames, so the rule gets
                            // one call per listed name even when an attribute is absent.
                            for (int i = 0; i < rule.attributeNames.length; i++)
                                rule.onAttribute(i, attribute(parser, rule.attributeNames[i]), target);
                        }
                    }
                } else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
                    // Text goes only to the innermost open element: for <a>x<b>y</b>z</a>, /a gets
                    // "xz" and /a/b gets "y".
                    texts.get(texts.size() - 1).append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    String path = paths.remove(paths.size() - 1);
                    String text = texts.remove(texts.size() - 1).toString();
                    // The element's text goes out before its end tag.
                    for (ElementRule rule : rules)
                        if (rule.ruleType == RuleType.CHARACTER && rule.path.equals(path))
                            rule.onText(text, target);
                    for (ElementRule rule : rules)
                        if (rule.ruleType == RuleType.TAG && rule.path.equals(path))
                            rule.onTag(false, target);
                }
            }
        } catch (XmlPullParserException e) {
            // Pull-parser errors and read errors both come out as FeedParseException, with the
            // original exception as its cause.
            throw new FeedParseException(e);
        } catch (IOException e) {
            throw new FeedParseException(e);
        }
    }

    private static String step(String namespace, String name) {
        return namespace == null || namespace.length() == 0 ? name : "[" + namespace + "]" + name;
    }

    private static String attribute(XmlPullParser parser, String name) {
        if (name.startsWith("[")) {
            int end = name.indexOf(']');
            // A name that starts with "[" must also contain "]". For example, "[ns]base" is looked
            // up as namespace "ns" with local name "base".
            return parser.getAttributeValue(name.substring(1, end), name.substring(end + 1));
        }
        // A plain name matches only an attribute that has no namespace.
        return parser.getAttributeValue("", name);
    }
}
