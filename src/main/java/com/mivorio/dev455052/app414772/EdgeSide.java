package com.mivorio.dev455052.app414772;

/**
 * Indicates side on which reached extreme of image view.
 */
enum EdgeSide {

    /** No edge reached */
    NONE,

    /** Left side of screen */
    LEFT,

    /** Right side of screen */
    RIGHT
}
