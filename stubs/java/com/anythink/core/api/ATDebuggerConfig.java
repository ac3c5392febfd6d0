/*
 * Stand-in for the TopOn ad SDK (com.anythink), which is not served here: the test-mode setting
 * that names an ad network; the stand-in reaches none.
 */
package com.anythink.core.api;

public final class ATDebuggerConfig {
    public static final class Builder {
        public Builder(int networkFirmId) {
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig();
        }
    }
}
