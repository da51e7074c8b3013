package com.mivorio.dev455052.app414772;

/**
 * Marks the ad managers that presenters are linked to (AdPresenter.manager).
 */
public interface AdLifecycle {
}
