// Stand-in for the ad SDK's ad listener: the ad SDK can't be had here.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public interface TMAdListener {
    void onAdClosed();

    void onAdFailedToLoad(TMAdError error);

    void onAdClick();

    void onAdOpened();

    void onAdLoaded();
}
