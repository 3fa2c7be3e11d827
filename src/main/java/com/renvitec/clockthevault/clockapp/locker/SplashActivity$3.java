package com.renvitec.clockthevault.clockapp.locker;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SplashActivity$3 implements InterstitialAdListener {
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

   /**
    * Asks the activity to load another ad after each dismissal; the activity field must already be
    * set.
    */
   public void onInterstitialDismissed(Ad ad) {
      this.activity.loadFacebookAd();
   }
}
