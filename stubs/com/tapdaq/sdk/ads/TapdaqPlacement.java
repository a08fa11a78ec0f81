// Stand-in for the ad SDK's placement: the ad SDK can't be had here. A placement is a tag
// that ads of its creative types are shown under.
package com.tapdaq.sdk.ads;

import com.tapdaq.sdk.CreativeType;

import java.util.List;

public class TapdaqPlacement {
    public final List<CreativeType> creativeTypes;
    public final String tag;

    private TapdaqPlacement(List<CreativeType> creativeTypes, String tag) {
        this.creativeTypes = creativeTypes;
        this.tag = tag;
    }

    public static TapdaqPlacement createPlacement(List<CreativeType> creativeTypes, String tag) {
        return new TapdaqPlacement(creativeTypes, tag);
    }
}
