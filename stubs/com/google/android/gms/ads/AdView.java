package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/* Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: a real, empty
   view in the banner's place that never shows an ad. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
