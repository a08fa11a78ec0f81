// Stand-in for the ad SDK: the ad SDK and its ad networks can't be had here. It shows an ad
// where a placement of that type has the tag, and serves only the rewards and native ads that
// the example or a test hands to it, as an ad network would send them.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tapdaq.sdk.ads.TapdaqPlacement;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdAvailabilityListener;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMRewardAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Tapdaq {
    private static Tapdaq instance;

    private final List<Object> adapters = new ArrayList<Object>();
    private List<TapdaqPlacement> placements = new ArrayList<TapdaqPlacement>();
    private final Map<String, String> rewardNames = new HashMap<String, String>();
    private final Map<String, Double> rewardAmounts = new HashMap<String, Double>();
    private final Map<String, TMNativeAd> nativeAds = new HashMap<String, TMNativeAd>();

    public static synchronized Tapdaq getInstance() {
        if (instance == null) {
            instance = new Tapdaq();
        }
        return instance;
    }

    public void registerAdapter(Context context, Object adapter) {
        adapters.add(adapter);
    }

    public List<Object> getAdapters() {
        return adapters;
    }

    public List<TapdaqPlacement> getPlacements() {
        return placements;
    }

    /** Keeps the config's placements, and tells the listener once of each ad type they hold. */
    public void initialize(Activity activity, String appId, String clientKey, TMAdAvailabilityListener listener, TapdaqConfig config) {
        placements = config.getPlacements();
        Set<Integer> adTypes = new LinkedHashSet<Integer>();
        for (TapdaqPlacement placement : placements) {
            for (CreativeType type : placement.creativeTypes) {
                adTypes.add(type.adType);
            }
        }
        for (int adType : adTypes) {
            listener.onAvailable(adType);
        }
    }

    /** A null tag matches a placement of any tag. */
    boolean hasPlacement(List<CreativeType> types, String tag) {
        for (TapdaqPlacement placement : placements) {
            if ((tag == null || tag.equals(placement.tag)) && !Collections.disjoint(types, placement.creativeTypes)) {
                return true;
            }
        }
        return false;
    }

    private boolean open(List<CreativeType> types, String tag, TMAdListener listener) {
        if (!hasPlacement(types, tag)) {
            listener.onAdFailedToLoad(new TMAdError("No ad for placement tag " + tag));
            return false;
        }
        listener.onAdOpened();
        return true;
    }

    public void showInterstitial(Activity activity, String tag, TMAdListener listener) {
        if (open(Arrays.asList(CreativeType.INTERSTITIAL_LANDSCAPE, CreativeType.INTERSTITIAL_PORTRAIT), tag, listener)) {
            listener.onAdClosed();
        }
    }

    public void showVideoInterstital(Activity activity, String tag, TMAdListener listener) {
        if (open(Arrays.asList(CreativeType.VIDEO_INTERSTITIAL), tag, listener)) {
            listener.onAdClosed();
        }
    }

    public void showRewardedVideoInterstitial(Activity activity, String tag, TMRewardAdListener listener) {
        if (open(Arrays.asList(CreativeType.REWARDED_VIDEO_INTERSTITIAL), tag, listener)) {
            if (rewardNames.containsKey(tag)) {
                listener.onVerified(tag, rewardNames.get(tag), rewardAmounts.get(tag));
            }
            listener.onAdClosed();
        }
    }

    /** The reward that a rewarded video of this tag gives once it is watched. */
    public void serveReward(String tag, String name, double amount) {
        rewardNames.put(tag, name);
        rewardAmounts.put(tag, amount);
    }

    /** The native ad that a fetch of this creative type and tag gets. */
    public void serveNativeAd(CreativeType type, String tag, TMNativeAd ad) {
        nativeAds.put(type + "/" + tag, ad);
    }

    public TMNativeAd fetchNativeAd(Context context, CreativeType type, String tag, TMAdListener listener) {
        TMNativeAd ad = hasPlacement(Arrays.asList(type), tag) ? nativeAds.get(type + "/" + tag) : null;
        if (ad != null) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(new TMAdError("No " + type + " native ad for placement tag " + tag));
        }
        return ad;
    }

    public void startTestActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TMTestActivity.class));
    }
}
