/*
 * Checks how TapdaqHelper parses the type, size and position strings passed from C#, run on
 * Robolectric for Android's Gravity constants and PopupWindow. The expectations show that names
 * match in any case and that unknown or missing names fall back to a default rather than failing.
 */
package com.landanex.TapdaqUnityPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.common.TMBannerAdSizes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** TapdaqHelper's conversions of the strings that Unity passes. */
@RunWith(RobolectricTestRunner.class)
public class TapdaqHelperTest {

    @Test
    public void creativeTypesFromEitherSpellingInAnyCase() {
        // An interstitial name gives two creative types, landscape then portrait, and the prefix
        // matches in lower case too.
        assertEquals(Arrays.asList(CreativeType.INTERSTITIAL_LANDSCAPE, CreativeType.INTERSTITIAL_PORTRAIT),
                TapdaqHelper.GetCreativeTypesFromString("tdadtypeinterstitial"));
        assertEquals(Arrays.asList(CreativeType.REWARDED_VIDEO_INTERSTITIAL), TapdaqHelper.GetCreativeTypesFromString("TDAdTypeRewardedVideo"));
        assertEquals(Arrays.asList(CreativeType.FULLSCREEN_TALL_MEDIUM), TapdaqHelper.GetCreativeTypesFromString("TDNativeAdType2x3Medium"));
        // The TDNativeAdType and TDAdType spellings of 2x3Medium both give FULLSCREEN_TALL_MEDIUM.
        assertEquals(Arrays.asList(CreativeType.FULLSCREEN_TALL_MEDIUM), TapdaqHelper.GetCreativeTypesFromString("TDADTYPE2X3MEDIUM"));
        // A name with no mapping, like null below, gives SQUARE_LARGE rather than throwing.
        assertEquals(Arrays.asList(CreativeType.SQUARE_LARGE), TapdaqHelper.GetCreativeTypesFromString("TDAdTypeMoreApps"));
        assertEquals(Arrays.asList(CreativeType.SQUARE_LARGE), TapdaqHelper.GetCreativeTypesFromString(null));
    }

    @Test
    public void bannerSizeAndGravityFromStrings() {
        assertSame(TMBannerAdSizes.LARGE, TapdaqHelper.GetBannerSizeFromTypeString("TDMBannerLarge"));
        assertSame(TMBannerAdSizes.MEDIUM_RECT, TapdaqHelper.GetBannerSizeFromTypeString("tdmbannermedium"));
        // SmartLandscape gives SMART, and an unknown banner name gives STANDARD.
        assertSame(TMBannerAdSizes.SMART, TapdaqHelper.GetBannerSizeFromTypeString("TDMBannerSmartLandscape"));
        assertSame(TMBannerAdSizes.STANDARD, TapdaqHelper.GetBannerSizeFromTypeString("TDMBannerHuge"));

        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, TapdaqHelper.GetBannerGravityFromString("Top"));
        // An empty string gives bottom centre, so bottom is the default position.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, TapdaqHelper.GetBannerGravityFromString(""));
    }

    @Test
    public void popupWindowGetsTheLayoutType() {
        PopupWindow popup = new PopupWindow(RuntimeEnvironment.getApplication());
        // The window type set through the helper must read back unchanged from the popup.
        TapdaqHelper.setPopUpWindowLayoutType(popup, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL, popup.getWindowLayoutType());
    }
}
