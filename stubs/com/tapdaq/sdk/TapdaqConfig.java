// Stand-in for the ad SDK's configuration: the ad SDK can't be had here.
package com.tapdaq.sdk;

import android.content.Context;

import com.tapdaq.sdk.ads.TapdaqPlacement;

import java.util.Arrays;
import java.util.List;

public class TapdaqConfig {
    private List<TapdaqPlacement> placements = Arrays.asList();

    public TapdaqConfig(Context context) {
    }

    public TapdaqConfig withPlacementTagSupport(TapdaqPlacement... placements) {
        this.placements = Arrays.asList(placements);
        return this;
    }

    public List<TapdaqPlacement> getPlacements() {
        return placements;
    }
}
