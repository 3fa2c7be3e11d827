/*
 * Stand-in for the Google Mobile Ads SDK (see AdListener): a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * Names a test device; the stand-in has no use for it.
         */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
