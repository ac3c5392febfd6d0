/*
 * Stand-in for the TopOn ad SDK (com.anythink), which is not served here. Ad services are not
 * rebuilt: the calls that the app makes are accepted and no ad network is ever reached.
 */
package com.anythink.core.api;

import android.content.Context;
import android.provider.Settings;

public final class ATSDK {
    private ATSDK() {
    }

    public interface DeviceInfoCallback {
        void deviceInfo(String deviceInfo);
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setChannel(String channel) {
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    /**
     * This stub always gives this fixed text, whereas TopOn answers its own SDK version name.
     */
    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
    }

    /** Answers the device's Android id as {"AndroidID": "..."}. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.deviceInfo("{\"AndroidID\":\"" + (androidId == null ? "" : androidId) + "\"}");
    }
}
