// Stand-in for the ad SDK's AdMob mediation adapter: the ad SDK can't be had here. It only
// stands for the network that Tapdaq.registerAdapter keeps.
package com.adapters;

import android.content.Context;

public class TMAdMobAdapter {
    public TMAdMobAdapter(Context context) {
    }
}
