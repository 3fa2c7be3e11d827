/*
 * Shows a full-screen splash, starts ad loading when UtilsMAIN.shouldLoadAds allows it, then opens
 * MiniAppActivity and finishes itself. On a first run, read from the tutorial flag in the
 * package-named preferences, the hand-off waits splashDelay milliseconds on a Handler; otherwise
 * it happens at once. The Google interstitial is shown right after the next activity starts, but
 * only if its load has finished by then. The Facebook interstitial is loaded, and loaded again
 * after each dismissal, but this class never shows it.
 */
package com.renvitec.clockthevault.clockapp.locker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.renvitec.clockthevault.clockapp.locker.Activity.MiniAppActivity;
import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends AppCompatActivity {
    /**
     * First-run wait in milliseconds: 3000 is three seconds.
     */
    private static int splashDelay = 3000;
    private InterstitialAd facebookInterstitial;
    Integer[] placeholderIds = new Integer[0];
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Created with no looper argument while the activity is built, so the delayed hand-off runs on
     * the main thread; onDestroy clears what it still holds.
     */
    private final Handler splashHandler = new Handler();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Order matters: loadAdMobInterstitial must create the ad before requestAd, which does
        // nothing while the field is null.
        if (UtilsMAIN.shouldLoadAds(this)) {
            loadAdMobInterstitial();
            requestAd();
            facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.FBInterstitial1));
            // The listener reaches the activity through its field, so a dismissal can call
            // loadFacebookAd again.
            FacebookInterstitialListener facebookListener = new FacebookInterstitialListener();
            facebookListener.activity = this;
            facebookInterstitial.setAdListener(facebookListener);
            loadFacebookAd();
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        // The flag defaults to true, so a missing key counts as a first run and takes the delayed
        // path.
        if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("SHARED_PREF_FIRST_TIME_TUTORIAL", true)) {
            splashHandler.postDelayed(new Runnable() {

                public void run() {
                    Intent i = new Intent(SplashActivity.this, MiniAppActivity.class);
                    SplashActivity.this.startActivity(i);
                    SplashActivity.this.showAdMobInterstitial();
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    SplashActivity.this.finish();
                }
            }, splashDelay);
            // Returning keeps the immediate hand-off below from also running.
            return;
        }
        startActivity(new Intent(this, MiniAppActivity.class));
        showAdMobInterstitial();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay ends opens nothing.
        splashHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Exceptions during setup are swallowed; if construction fails the field stays null, and
     * requestAd and showAdMobInterstitial then skip it.
     */
    public void loadAdMobInterstitial() {
        try {
            this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            this.adMobInterstitial.setAdUnitId(getResources().getString(R.string.GInterstitial1));
            this.adMobInterstitial.setAdListener(new AdListener() {
                public void o() {
                    super.o();
                }

                public void b() {
                    super.b();
                }

                public void d() {
                    super.d();
                }

                public void e() {
                    super.e();
                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                public void c() {
                    super.c();
                }

                // Each closed ad asks for another, so a later show may find one ready.
                public void onAdClosed() {
                    super.onAdClosed();
                    SplashActivity.this.requestAd();
                }
            });
        } catch (Exception e) {
        }
    }

    public void requestAd() {
        try {
            if (this.adMobInterstitial != null) {
                // Starts an asynchronous load with a default request; a thrown error is swallowed
                // so the splash flow goes on.
                this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
        }
    }

    public void loadFacebookAd() {
        // Skips the load while an ad is already loaded, so the call from the dismissal callback
        // never replaces an ad already held.
        if (this.facebookInterstitial != null && !this.facebookInterstitial.isAdLoaded()) {
            this.facebookInterstitial.loadAd();
        }
    }

    public void showAdMobInterstitial() {
        try {
            // Shows only when an ad is loaded. Otherwise nothing is shown, and the caller still
            // finishes the activity.
            if (this.adMobInterstitial != null && this.adMobInterstitial.isLoaded()) {
                this.adMobInterstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static nested class, so it reaches the activity only through the activity field set in
     * onCreate.
     */
    static class FacebookInterstitialListener implements InterstitialAdListener {
        SplashActivity activity;

        public void onInterstitialDisplayed(Ad ad) {
        }

        public void onAdLoaded(Ad ad) {
            Log.e("ONEROOR", "onAdLoaded");
        }

        public void onError(Ad ad, AdError adError) {
            Log.e("ONEROOR", "LORDONERROR" + adError);
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }

        public void onInterstitialDismissed(Ad ad) {
            this.activity.loadFacebookAd();
        }
    }
}
