// Stand-in for the ad SDK's banner view: the ad SDK can't be had here. It loads where a
// banner placement was initialised, and keeps the size it loaded.
package com.tapdaq.sdk;

import android.content.Context;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.model.TMAdSize;

import java.util.Arrays;

public class TMBannerAdView {
    private TMAdSize size;
    private boolean destroyed;

    public TMBannerAdView(Context context) {
    }

    public void load(Context context, TMAdSize size, TMAdListener listener) {
        if (destroyed) {
            listener.onAdFailedToLoad(new TMAdError("Banner view has been destroyed"));
        } else if (Tapdaq.getInstance().hasPlacement(Arrays.asList(CreativeType.BANNER), null)) {
            this.size = size;
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(new TMAdError("No banner placement"));
        }
    }

    public void destroy(Context context) {
        destroyed = true;
        size = null;
    }

    /** The size of the banner loaded, or null where none is. */
    public TMAdSize getSize() {
        return size;
    }
}
