/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: there is never an ad. Only the
 * callbacks this app overrides are here, under the names it calls them; all do nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void o() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
