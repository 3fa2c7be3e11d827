/*
 * Stand-in for the Google Mobile Ads SDK (see AdListener): every load ends in no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    interface Source {
        AdListener listener();
    }

    private NoFill() {
    }

    /**
     * Posts the no-fill report to the main thread, to the listener set by then.
     */
    static void report(final Source source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
