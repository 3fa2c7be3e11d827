/*
 * Stand-in for the Google Mobile Ads SDK (see AdListener): an interstitial that never loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements NoFill.Source {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(this);
    }

    /**
     * Whether an ad is loaded: never.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad: there is none.
     */
    public void show() {
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
