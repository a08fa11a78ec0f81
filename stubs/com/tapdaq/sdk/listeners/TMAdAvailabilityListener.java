// Stand-in for the ad SDK's availability listener: the ad SDK can't be had here.
package com.tapdaq.sdk.listeners;

public interface TMAdAvailabilityListener {
    /** adType is one of TMAdType's numbers. */
    void onAvailable(int adType);
}
