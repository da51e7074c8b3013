package com.mivorio.dev455052.app414772;

/**
 * Next actions in viewing media content.
 */
public enum ViewAction {

    /**
     * Declaration order fixes the ordinal values, so reordering changes ordinal().
     */
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
