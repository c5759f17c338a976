package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/* Stand-in for the Google Mobile Ads SDK: no interstitial ever loads, so load always reports
   onAdFailedToLoad and the game goes on without one. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Fails before load returns; the SDK calls back later.
        loadCallback.onAdFailedToLoad(new LoadAdError("No ad to show."));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback contentCallback);

    public abstract void show(Activity activity);
}
