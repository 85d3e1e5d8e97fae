/*
 * Stand-in for Google Mobile Ads, which is not served here. It holds only what the app calls and
 * never loads an ad: isLoaded stays false, so no interstitial is ever shown.
 */
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, appId: String) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    val isLoaded = false

    /**
     * Ignores the request, while the real SDK starts loading an ad.
     */
    fun loadAd(request: AdRequest) {
    }

    fun show() {
    }
}
