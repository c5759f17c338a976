package com.google.android.gms.ads.initialization;

/* Stand-in for the Google Mobile Ads SDK: the state after initialising, which holds nothing. */
public class InitializationStatus {
}
