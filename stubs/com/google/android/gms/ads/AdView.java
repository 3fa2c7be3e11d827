/*
 * Stand-in for the Google Mobile Ads SDK (see AdListener): a banner slot that never fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements NoFill.Source {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(this);
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
