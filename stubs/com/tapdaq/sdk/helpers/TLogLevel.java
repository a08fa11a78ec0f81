// Stand-in for the ad SDK's log levels: the ad SDK can't be had here.
package com.tapdaq.sdk.helpers;

public enum TLogLevel {
    DEBUG, INFO, ERROR
}
