// Stand-in for the Facebook Audience Network SDK (no ad network here): only what the screens call.
// Every load fails as unfilled, reported later on the main thread, so no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    // nothing is ever loaded, so nothing is shown
    public void show() {
    }

    public void destroy() {
        adListener = null;
    }
}
