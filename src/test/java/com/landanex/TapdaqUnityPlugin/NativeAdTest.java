/*
 * Checks FetchNativeAd and FetchNativeAdWithTag. They turn an ad served to the Tapdaq singleton
 * into a flat string for the listener and keep the ad so that impressions and clicks can be sent
 * later by index. Each test starts with the plug-in's static nativeAdList emptied and two native
 * placements set up: 1x1Large tagged default and 5x1Small tagged strip. serve keys an ad by
 * creative type and tag, and that is the only way a fetch can get one.
 */
package com.landanex.TapdaqUnityPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.TMNativeAd;
import com.tapdaq.sdk.Tapdaq;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Native ads fetched, and their impressions and clicks. */
public class NativeAdTest extends PluginTest {
    /**
     * Collects every string handed to listener, in order, so tests can assert both the content and
     * the number of fetches.
     */
    private final List<String> fetched = new ArrayList<String>();
    private final TapdaqUnity.NativeAdFetchListener listener = new TapdaqUnity.NativeAdFetchListener() {
        public void onFetchFinished(String data) {
            fetched.add(data);
        }
    };

    /** A new game process has fetched no native ad yet. */
    @Before
    public void forgetFetchedAds() throws Exception {
        // nativeAdList is static, so ads fetched in earlier tests would shift the indexes later
        // tests use. setAccessible reaches it whatever its access modifier.
        Field list = TapdaqUnity.class.getDeclaredField("nativeAdList");
        list.setAccessible(true);
        ((List<?>) list.get(null)).clear();
        // In the tests below these map to SQUARE_LARGE under default and STRIP_WIDE_SMALL under
        // strip.
        initiate("TDAdType1x1Large-default;TDAdType5x1Small-strip");
    }

    private static TMNativeAd serve(CreativeType type, String tag, String appName) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("appName", appName);
        fields.put("price", "0.99");
        // The URL ends in the app name, so a fetch of Racer expects image_url to be the
        // files/images folder plus Racer.png.
        fields.put("imageUrl", "https://cdn.example/img/" + appName + ".png");
        TMNativeAd ad = new TMNativeAd(fields);
        Tapdaq.getInstance().serveNativeAd(type, tag, ad);
        return ad;
    }

    @Test
    public void fetchedAdReachesTheListenerAsFields() {
        serve(CreativeType.SQUARE_LARGE, "default", "Racer");
        TapdaqUnity.FetchNativeAd(0, "TDNativeAdType1x1Large", listener);

        String images = new File(game.getFilesDir(), "images").getAbsolutePath();
        // Fields come in a fixed order as key:value, each followed by a semicolon, the last one
        // included. A field the ad lacks prints as null, and the image URL becomes a path under
        // files/images ending in the URL's file name.
        assertEquals(Arrays.asList("app_name:Racer;description:null;developer_name:null;age_rating:null;app_size:null;"
                + "average_review:null;total_reviews:null;category:null;app_version:null;price:0.99;currency:null;"
                + "icon_url:null;title:null;cta_text:null;image_url:" + images + "/Racer.png;"), fetched);
        // Only the load notice reaches Unity; the field string goes to the listener alone.
        assertEquals(Arrays.asList("TapdaqV1._onAdLoaded(native)"), UnityPlayer.sentMessages);
    }

    @Test
    public void typeNamesMatchAnyCaseAndUnknownOnesAreSquareLarge() {
        // Both ads are served first, and each fetch then takes only the ad keyed by its own type
        // and tag.
        serve(CreativeType.STRIP_WIDE_SMALL, "strip", "Strip");
        serve(CreativeType.SQUARE_LARGE, "default", "Square");
        TapdaqUnity.FetchNativeAdWithTag(0, "tdnativeadtype5x1small", "strip", listener);
        // An unknown type name falls back to SQUARE_LARGE, and with no tag the default tag is
        // used, so this fetch gets the Square ad.
        TapdaqUnity.FetchNativeAd(0, "TDNativeAdTypeHuge", listener);

        assertEquals(2, fetched.size());
        assertTrue(fetched.get(0).startsWith("app_name:Strip;"));
        assertTrue(fetched.get(1).startsWith("app_name:Square;"));
    }

    @Test
    public void fetchWithoutAnAdFailsToTheListenerAndUnity() {
        // A SQUARE_LARGE placement exists, but none is tagged menu, so Tapdaq fails the fetch and
        // names the type in its error.
        TapdaqUnity.FetchNativeAdWithTag(0, "TDNativeAdType1x1Large", "menu", listener);

        // The listener is still called, with _FAILED, so the caller gets an answer either way.
        assertEquals(Arrays.asList("_FAILED"), fetched);
        // The SDK's failure arrives first, then the plug-in's own error for the null ad it got
        // back.
        assertEquals(Arrays.asList(
                "TapdaqV1._onAdFailedToLoad(native----No SQUARE_LARGE native ad for placement tag menu)",
                "TapdaqV1._UnexpectedErrorHandler(Unable to fetch Native ad (Null))"), UnityPlayer.sentMessages);
    }

    @Test
    public void impressionAndClickLandOnTheAdAtThatIndex() {
        TMNativeAd first = serve(CreativeType.SQUARE_LARGE, "default", "First");
        TapdaqUnity.FetchNativeAd(0, "TDNativeAdType1x1Large", listener);
        TMNativeAd second = serve(CreativeType.STRIP_WIDE_SMALL, "strip", "Second");
        TapdaqUnity.FetchNativeAdWithTag(0, "TDNativeAdType5x1Small", "strip", listener);

        // Indexes follow fetch order, not type: 1 is Second and 0 is First.
        game.SendNativeImpression(1, game);
        game.SendNativeClick(1, game);
        game.SendNativeImpression(0, game);

        // First is shown once and never clicked; Second is shown once and clicked once.
        assertEquals(Arrays.asList(1, 0, 1, 1), Arrays.asList(first.getImpressions(), first.getClicks(),
                second.getImpressions(), second.getClicks()));
    }

    @Test
    public void impressionAndClickBeforeAnyFetchOnlyLog() {
        game.SendNativeImpression(0, game);
        game.SendNativeClick(0, game);

        // There are two entries, one per call, and the second, from the click, is checked word for
        // word.
        assertEquals(2, ShadowLog.getLogsForTag("Tapdaq Unity Android").size());
        assertEquals("Error: This native ad has not been prepared, no impressions or clicks will be sent",
                ShadowLog.getLogsForTag("Tapdaq Unity Android").get(1).msg);
    }
}
