package com.google.android.gms.ads;

/* Stand-in for the Google Mobile Ads SDK: why an ad failed. */
public class AdError {
    /**
     * The message is dropped, unlike the SDK, which keeps it.
     */
    public AdError(String message) {
    }
}
