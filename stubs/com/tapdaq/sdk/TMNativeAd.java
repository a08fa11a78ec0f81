// Stand-in for the ad SDK's native ad: the ad SDK can't be had here. Its fields are the ones
// an ad network sent, handed to it by the example or a test; it counts its impressions and
// clicks.
package com.tapdaq.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TMNativeAd {
    private final Map<String, String> fields;
    private int impressions;
    private int clicks;

    /** fields by getter name without "get", as "appName" or "imageUrl". */
    public TMNativeAd(Map<String, String> fields) {
        this.fields = fields;
    }

    public String getAppName() { return fields.get("appName"); }
    public String getDescription() { return fields.get("description"); }
    public String getDeveloperName() { return fields.get("developerName"); }
    public String getAgeRating() { return fields.get("ageRating"); }
    public String getAppSize() { return fields.get("appSize"); }
    public String getAverageReview() { return fields.get("averageReview"); }
    public String getTotalReviews() { return fields.get("totalReviews"); }
    public String getCategory() { return fields.get("category"); }
    public String getAppVersion() { return fields.get("appVersion"); }
    public String getPrice() { return fields.get("price"); }
    public String getCurrency() { return fields.get("currency"); }
    public String getIconUrl() { return fields.get("iconUrl"); }
    public String getTitle() { return fields.get("title"); }
    public String getCallToActionText() { return fields.get("callToActionText"); }
    public String getImageUrl() { return fields.get("imageUrl"); }

    public void triggerDisplay(Context context) {
        impressions++;
        Log.i("Tapdaq", "Native ad impression " + impressions + ": " + getAppName());
    }

    public void triggerClick(Context context) {
        clicks++;
        Log.i("Tapdaq", "Native ad click " + clicks + ": " + getAppName());
    }

    public int getImpressions() {
        return impressions;
    }

    public int getClicks() {
        return clicks;
    }
}
