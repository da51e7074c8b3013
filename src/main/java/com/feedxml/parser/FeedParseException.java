package com.feedxml.parser;

/**
 * The feed could not be read as XML.
 */
public class FeedParseException extends Exception {

    /**
     * Wraps the pull parser or stream failure that ended the parse, keeping it as the cause.
     */
    public FeedParseException(Throwable cause) {
        super(cause);
    }
}
