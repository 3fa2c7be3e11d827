/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt: there is never an ad.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    private AdListener adListener;

    void setListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports no fill to the listener set by then, posted to the main thread.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(Ad.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }
}
