/*
 * Stand-in for the ad SDK bridge: the ad SDK cannot be had here, so no ads are served. Every load
 * answers the page with adFailedToLoad (through the deferred task), every show with adFailedToShow.
 */
package com.lorradex.app2

import android.os.Handler
import android.os.Looper

import androidx.activity.q_2

import com.google.android.gms.ads.rewarded.RewardItem

import org.json.JSONObject

/**
 * Keeps only the banner position and the ad type of the latest load; the four flags and three ids
 * stay fixed at false and null.
 */
class AdMobBridge(private val activity: WebViewActivity) {
    val isBannerLoaded = false
    val isInterstitialLoaded = false
    val isRewardedLoaded = false
    val isEnabled = false
    val bannerId: String? = null
    val interstitialId: String? = null
    val rewardedId: String? = null
    private var bannerPosition = "bottom"
    /**
     * Set by each load and cleared by runDeferredTask; a second load before the posted task runs
     * overwrites it, so only the latest type is held.
     */
    private var deferredAdType: String? = null

    private fun deferFailure(adType: String) {
        deferredAdType = adType
        // Posting instead of emitting directly holds the failure event until the load call has
        // returned.
        Handler(Looper.getMainLooper()).post(q_2(2, this))
    }

    fun loadBanner(id: String, position: String) {
        bannerPosition = position
        deferFailure("banner")
    }

    fun showBanner() = failedToShow("banner")

    fun setBannerPosition(position: String) {
        bannerPosition = position
    }

    fun hideBanner() {}

    fun loadInterstitial(id: String) = deferFailure("interstitial")

    fun showInterstitial() = failedToShow("interstitial")

    fun loadRewarded(id: String) = deferFailure("rewarded")

    fun showRewarded(callbackName: String?) = failedToShow("rewarded")

    private fun failedToShow(adType: String) {
        // Answers at once, unlike loads, with the fixed message Ad not loaded.
        activity.api.emit("adFailedToShow", JSONObject().put("adType", adType).put("message", "Ad not loaded"))
    }

    companion object {
        @JvmStatic
        fun runDeferredTask(bridge: AdMobBridge) {
            // Returns without emitting when no type is pending, so a second run after the first
            // has cleared it stays silent.
            val adType = bridge.deferredAdType ?: return
            bridge.deferredAdType = null
            bridge.activity.api.emit("adFailedToLoad",
                JSONObject().put("adType", adType).put("message", "No ads are served in this build"))
        }

        @JvmStatic
        fun onRewardEarned(bridge: AdMobBridge, callbackName: String, reward: RewardItem) {
            // Passes the reward through unchanged, e.g. 5 coins become type coins and amount 5,
            // next to the callback name.
            bridge.activity.api.emit("adRewarded", JSONObject().put("callback", callbackName)
                .put("type", reward.getType()).put("amount", reward.getAmount()))
        }
    }
}
