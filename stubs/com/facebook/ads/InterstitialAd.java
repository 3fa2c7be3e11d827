/*
 * Stand-in for the Facebook Audience Network SDK (see Ad): an interstitial that never loads.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        setListener(adListener);
    }

    /**
     * Shows the loaded ad: there is none.
     */
    public boolean show() {
        return false;
    }
}
