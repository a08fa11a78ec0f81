// Stand-in for the ad SDK's ad error: the ad SDK can't be had here.
package com.tapdaq.sdk.common;

public class TMAdError {
    private final String errorMessage;

    public TMAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
