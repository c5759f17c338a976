package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/* Stand-in for the Google Mobile Ads SDK: the outcome of an interstitial load. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
