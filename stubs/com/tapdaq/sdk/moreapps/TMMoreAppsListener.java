// Stand-in for the ad SDK's more-apps listener: the ad SDK can't be had here.
package com.tapdaq.sdk.moreapps;

import com.tapdaq.sdk.common.TMAdError;

public abstract class TMMoreAppsListener {
    public void didClose() {
    }

    public void didFailToLoad(TMAdError error) {
    }

    public void willDisplay() {
    }

    public void didDisplay() {
    }

    public void didLoad() {
    }
}
