// Stand-in for the ad SDK's rewarded ad listener: the ad SDK can't be had here.
package com.tapdaq.sdk.listeners;

public interface TMRewardAdListener extends TMAdListener {
    void onVerified(String location, String reward, Double value);
}
