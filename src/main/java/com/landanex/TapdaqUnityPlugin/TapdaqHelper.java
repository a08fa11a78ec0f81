/*
 * Translates string names passed from Unity into Tapdaq SDK values, and sets a popup window's
 * layout type through reflection. Ad-type names become lists of CreativeType, banner names become
 * TMAdSize values, and a position word becomes Android Gravity flags. Each mapping matches
 * case-insensitively and falls back to a default for unknown names instead of failing. The methods
 * are static and share no state, so they can be called in any order.
 */
package com.landanex.TapdaqUnityPlugin;

import android.util.Log;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.model.TMAdSize;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class TapdaqHelper {

    /**
     * Returns true when obj equals any entry, ignoring case. A null obj matches nothing because
     * equalsIgnoreCase(null) is false, and an empty list gives false.
     */
    private static boolean IsTypeOf(final String obj, final List<String> typeStrings)
    {
        for( final String typeString : typeStrings)
        {
            if(typeString.equalsIgnoreCase(obj))
                return true;
        }
        return false;
    }

    /**
     * Checks the name against each alias group in turn and returns at the first hit. Native names
     * accept both the TDNativeAdType and the TDAdType prefix, so "tdadtype2x1small" and
     * "TDNativeAdType2x1Small" both give NEWSFEED_WIDE_SMALL. The result comes from Arrays.asList,
     * so it is fixed-size and callers cannot add or remove entries.
     */
    public static List<CreativeType> GetCreativeTypesFromString(String tdAdType)
    {
        // Interstitial is the only name that maps to two creative types, one for landscape and one
        // for portrait.
        if(IsTypeOf(tdAdType, Arrays.asList("TDAdTypeInterstitial")))
            return Arrays.asList(CreativeType.INTERSTITIAL_LANDSCAPE, CreativeType.INTERSTITIAL_PORTRAIT);

        if(IsTypeOf(tdAdType, Arrays.asList("TDAdTypeVideo")))
            return Arrays.asList(CreativeType.VIDEO_INTERSTITIAL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDAdTypeRewardedVideo")))
            return Arrays.asList(CreativeType.REWARDED_VIDEO_INTERSTITIAL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDAdTypeBanner")))
            return Arrays.asList(CreativeType.BANNER);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x1Large", "TDAdType1x1Large")))
            return Arrays.asList(CreativeType.SQUARE_LARGE);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x1Medium", "TDAdType1x1Medium")))
            return Arrays.asList(CreativeType.SQUARE_MEDIUM);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x1Small", "TDAdType1x1Small")))
            return Arrays.asList(CreativeType.SQUARE_SMALL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x2Large", "TDAdType1x2Large")))
            return Arrays.asList(CreativeType.NEWSFEED_TALL_LARGE);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x2Medium", "TDAdType1x2Medium")))
            return Arrays.asList(CreativeType.NEWSFEED_TALL_MEDIUM);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x2Small", "TDAdType1x2Small")))
            return Arrays.asList(CreativeType.NEWSFEED_TALL_SMALL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType2x1Large", "TDAdType2x1Large")))
            return Arrays.asList(CreativeType.NEWSFEED_WIDE_LARGE);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType2x1Medium", "TDAdType2x1Medium")))
            return Arrays.asList(CreativeType.NEWSFEED_WIDE_MEDIUM);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType2x1Small", "TDAdType2x1Small")))
            return Arrays.asList(CreativeType.NEWSFEED_WIDE_SMALL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType2x3Large", "TDAdType2x3Large")))
            return Arrays.asList(CreativeType.FULLSCREEN_TALL_LARGE);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType2x3Medium", "TDAdType2x3Medium")))
            return Arrays.asList(CreativeType.FULLSCREEN_TALL_MEDIUM);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType2x3Small", "TDAdType2x3Small")))
            return Arrays.asList(CreativeType.FULLSCREEN_TALL_SMALL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType3x2Large", "TDAdType3x2Large")))
            return Arrays.asList(CreativeType.FULLSCREEN_WIDE_LARGE);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType3x2Medium", "TDAdType3x2Medium")))
            return Arrays.asList(CreativeType.FULLSCREEN_WIDE_MEDIUM);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType3x2Small", "TDAdType3x2Small")))
            return Arrays.asList(CreativeType.FULLSCREEN_WIDE_SMALL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x5Large", "TDAdType1x5Large")))
            return Arrays.asList(CreativeType.STRIP_TALL_LARGE);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x5Medium", "TDAdType1x5Medium")))
            return Arrays.asList(CreativeType.STRIP_TALL_MEDIUM);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType1x5Small", "TDAdType1x5Small")))
            return Arrays.asList(CreativeType.STRIP_TALL_SMALL);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType5x1Large", "TDAdType5x1Large")))
            return Arrays.asList(CreativeType.STRIP_WIDE_LARGE);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType5x1Medium", "TDAdType5x1Medium")))
            return Arrays.asList(CreativeType.STRIP_WIDE_MEDIUM);

        if(IsTypeOf(tdAdType, Arrays.asList("TDNativeAdType5x1Small", "TDAdType5x1Small")))
            return Arrays.asList(CreativeType.STRIP_WIDE_SMALL);

        // Any unmatched name, including null or an empty string, falls back to SQUARE_LARGE rather
        // than signalling an error.
        return Arrays.asList(CreativeType.SQUARE_LARGE);
    }

    /**
     * Both smart variants map to SMART, and any other name, such as "TDMBannerTiny", gives
     * STANDARD. bannerAdType must not be null, because the first comparison calls a method on it.
     */
    public static TMAdSize GetBannerSizeFromTypeString(final String bannerAdType)
    {
        TMAdSize bannerAdSizes;

        if(bannerAdType.equalsIgnoreCase("TDMBannerLarge"))
            bannerAdSizes = TMBannerAdSizes.LARGE;
        else if(bannerAdType.equalsIgnoreCase("TDMBannerMedium"))
            bannerAdSizes = TMBannerAdSizes.MEDIUM_RECT;
        else if(bannerAdType.equalsIgnoreCase("TDMBannerFull"))
            bannerAdSizes = TMBannerAdSizes.FULL;
        else if(bannerAdType.equalsIgnoreCase("TDMBannerLeaderboard"))
            bannerAdSizes = TMBannerAdSizes.LEADERBOARD;
        else if(bannerAdType.equalsIgnoreCase("TDMBannerSmartPortrait")|| bannerAdType.equalsIgnoreCase("TDMBannerSmartLandscape"))
            bannerAdSizes = TMBannerAdSizes.SMART;
        else
            bannerAdSizes = TMBannerAdSizes.STANDARD;

        return bannerAdSizes;
    }

    /**
     * Only "top", in any letter case, puts the banner at the top. Every other value, including an
     * empty string, puts it at the bottom, and both are centred horizontally. position must not be
     * null.
     */
    public  static int GetBannerGravityFromString(final String position)
    {
        if(position.equalsIgnoreCase("top"))
            return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        else
            return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }


    /**
     * Failures are logged rather than thrown, so callers carry on whether or not the layout type
     * was applied.
     */
    public static void setPopUpWindowLayoutType(final PopupWindow popup, int type) {
        try
        {
            // getDeclaredMethod searches only the methods declared on PopupWindow itself, so if
            // the method is absent there, control goes to the NoSuchMethodException branch.
            final Method setWindowLayoutType = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
            // Without setAccessible, invoking a non-public method would raise
            // IllegalAccessException.
            setWindowLayoutType.setAccessible(true);
            setWindowLayoutType.invoke(popup, type);
        }
        catch (NoSuchMethodException e)
        {
            Log.w("Tapdaq Unity", String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage()));
        }
        catch (IllegalAccessException e)
        {
            Log.w("Tapdaq Unity", String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage()));
        }
        catch (InvocationTargetException e)
        {
            // An exception thrown inside setWindowLayoutType itself arrives wrapped here and is
            // logged at debug level, while lookup and access failures are logged as warnings.
            Log.d("Tapdaq Unity", String.format("Unable to set popUpWindow window layout type: %s", e.getLocalizedMessage()));
        }
    }
}
