/*
 * Stand-in for the TopOn SDK's Pangle adapter (com.anythink.network.toutiao), which is not served
 * here: it accepts the one setting that the app makes.
 */
package com.anythink.network.toutiao;

public final class TTATInitManager {
    private static final TTATInitManager instance = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return instance;
    }

    public void setIsOpenDirectDownload(boolean open) {
    }
}
