// Stand-in for the ad SDK's banner sizes: the ad SDK can't be had here. The sizes are the
// usual banner sizes in dp; a smart banner takes the screen's width (0 here).
package com.tapdaq.sdk.common;

import com.tapdaq.sdk.model.TMAdSize;

public class TMBannerAdSizes {
    public static final TMAdSize STANDARD = new TMAdSize("STANDARD", 320, 50);
    public static final TMAdSize LARGE = new TMAdSize("LARGE", 320, 100);
    public static final TMAdSize MEDIUM_RECT = new TMAdSize("MEDIUM_RECT", 300, 250);
    public static final TMAdSize FULL = new TMAdSize("FULL", 468, 60);
    public static final TMAdSize LEADERBOARD = new TMAdSize("LEADERBOARD", 728, 90);
    public static final TMAdSize SMART = new TMAdSize("SMART", 0, 50);
}
