package com.mivorio.dev455052.app414772;

/**
 * Defines type of store where application may be installed.
 */
public enum AppStore {

    /** Google Play application store */
    GOOGLE_PLAY(0),

    /** Amazon Application Store */
    AMAZON_APP_STORE(1),

    /** Samsung Application Store */
    SAMSUNG_APP_STORE(2);

    /**
     * Set once from the constant declarations and never changed.
     */
    private final int storeId;

    /**
     * Creates next application store enumeration
     *
     * @param id unique identifier of store.
     */
    AppStore(int id) {
        storeId = id;
    }

    /**
     * Returns the first store whose id is 0. With the ids above, that is GOOGLE_PLAY.
     */
    public static AppStore detectStore() {
        if (GOOGLE_PLAY.storeId == 0) {
            return GOOGLE_PLAY;
        }

        if (AMAZON_APP_STORE.storeId == 0) {
            return AMAZON_APP_STORE;
        }

        if (SAMSUNG_APP_STORE.storeId == 0) {
            return SAMSUNG_APP_STORE;
        }

        return GOOGLE_PLAY;
    }
}
