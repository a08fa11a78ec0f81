// Stand-in for the ad SDK's initialisation listener: the ad SDK can't be had here.
package com.tapdaq.sdk.listeners;

public abstract class TMInitListener {
    public void didInitialise() {
    }
}
