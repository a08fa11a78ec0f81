// Stand-in for the ad SDK's ad size: the ad SDK can't be had here.
package com.tapdaq.sdk.model;

public class TMAdSize {
    public final String name;
    public final int width;
    public final int height;

    public TMAdSize(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return name + " " + width + "x" + height;
    }
}
