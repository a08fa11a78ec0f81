// Stand-in for the ad SDK's ad types: the ad SDK can't be had here.
package com.tapdaq.sdk.common;

public class TMAdType {
    public static final int INTERSTITIAL = 0;
    public static final int VIDEO = 1;
    public static final int REWARDED_VIDEO = 2;
    public static final int BANNER = 3;
    public static final int NATIVE = 4;

    private static final String[] NAMES = { "INTERSTITIAL", "VIDEO", "REWARDED_VIDEO", "BANNER", "NATIVE" };

    public static String getString(int adType) {
        return adType >= 0 && adType < NAMES.length ? NAMES[adType] : "UNKNOWN";
    }
}
