// Stand-in for the ad SDK's Facebook mediation adapter: the ad SDK can't be had here. It only
// stands for the network that Tapdaq.registerAdapter keeps.
package com.adapters;

import android.content.Context;

import java.util.List;

public class TMFacebookAdapter {
    public TMFacebookAdapter(Context context) {
    }

    /** Facebook serves test ads to these devices; no device is served here. */
    public TMFacebookAdapter setTestDevices(List<String> testDevices) {
        return this;
    }
}
