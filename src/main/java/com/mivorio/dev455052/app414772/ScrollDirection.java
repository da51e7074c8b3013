/*
 * Three scroll states: none, down and up; AdPresenter.show takes one.
 */
package com.mivorio.dev455052.app414772;

public enum ScrollDirection {

    NONE,
    DOWN,
    UP;

}
