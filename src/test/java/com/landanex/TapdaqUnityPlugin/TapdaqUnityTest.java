/*
 * Calls TapdaqUnity's static entry points as C# does and checks both what the Tapdaq singleton
 * holds and the messages that reached TapdaqV1. Tapdaq completes each show at once: a matching
 * placement reports opened then closed, and a missing one reports a load failure naming the tag.
 * Each test can therefore assert the whole message list after its calls. initiate clears the
 * availability messages, so the one test that needs them calls InitiateTapdaq directly.
 */
package com.landanex.TapdaqUnityPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.adapters.TMAdMobAdapter;
import com.adapters.TMFacebookAdapter;
import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.TMTestActivity;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.ads.TapdaqPlacement;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Start, set-up, interstitials, videos, rewarded videos, banners and the mediation debugger,
 * through TapdaqUnity as a game's scripts call it.
 */
public class TapdaqUnityTest extends PluginTest {

    /**
     * Renders each placement as its tag, a space and its creative type list, in the order Tapdaq
     * keeps them.
     */
    private static List<String> placements() {
        List<String> placements = new ArrayList<String>();
        for (TapdaqPlacement placement : Tapdaq.getInstance().getPlacements()) {
            placements.add(placement.tag + " " + placement.creativeTypes);
        }
        return placements;
    }

    @Test
    public void launcherActivityIsUnitysCurrentActivity() {
        assertSame(game, UnityPlayer.currentActivity);
    }

    @Test
    public void initiateTapdaqSetsUpPlacementsAdaptersAndAvailability() {
        // The singleton may already hold adapters from earlier InitiateTapdaq calls, so the count
        // is taken first and only the two new ones are checked.
        List<Object> adapters = Tapdaq.getInstance().getAdapters();
        int before = adapters.size();
        TapdaqUnity.InitiateTapdaq(game, "app", "key",
                "TDAdTypeInterstitial-default,menu;TDAdTypeVideo-default;TDAdTypeRewardedVideo-default;TDAdTypeBanner-default", 0, 0, false);

        // Each tag gives its own placement, so the interstitial entry with two tags yields two, in
        // string order.
        assertEquals(Arrays.asList(
                "default [INTERSTITIAL_LANDSCAPE, INTERSTITIAL_PORTRAIT]",
                "menu [INTERSTITIAL_LANDSCAPE, INTERSTITIAL_PORTRAIT]",
                "default [VIDEO_INTERSTITIAL]",
                "default [REWARDED_VIDEO_INTERSTITIAL]",
                "default [BANNER]"), placements());
        // Each InitiateTapdaq registers TMAdMobAdapter first, then TMFacebookAdapter.
        assertEquals(before + 2, adapters.size());
        assertEquals(TMAdMobAdapter.class, adapters.get(before).getClass());
        assertEquals(TMFacebookAdapter.class, adapters.get(before + 1).getClass());
        // Tapdaq.initialize reports each ad type once, in placement order, even though
        // interstitial has two placements.
        assertEquals(Arrays.asList(
                "TapdaqV1._onAvailable(INTERSTITIAL)",
                "TapdaqV1._onAvailable(VIDEO)",
                "TapdaqV1._onAvailable(REWARDED_VIDEO)",
                "TapdaqV1._onAvailable(BANNER)"), UnityPlayer.sentMessages);
    }

    @Test
    public void placementStringKeepsOnlyWellFormedEntriesOfKnownTypes() {
        // Dropped are the entry with no dash, the unknown type and the entry with two dashes. Kept
        // are the lower-case video name and the native 2x1Small type.
        initiate("NoTags;TDAdTypeUnknown-a;TDAdTypeBanner-top-bottom;tdadtypevideo-v;TDAdType2x1Small-feed");
        assertEquals(Arrays.asList("v [VIDEO_INTERSTITIAL]", "feed [NEWSFEED_WIDE_SMALL]"), placements());

        // A null string leaves no placements rather than failing.
        initiate(null);
        assertEquals(Arrays.asList(), placements());
    }

    @Test
    public void interstitialShowsByTagAndFailsForUnknownTag() {
        initiate("TDAdTypeInterstitial-default,menu");
        TapdaqUnity.ShowInterstitial(game);
        TapdaqUnity.ShowInterstitialWithTag(game, "menu");
        TapdaqUnity.ShowInterstitialWithTag(game, "shop");

        assertEquals(Arrays.asList(
                "TapdaqV1._onAdOpened(interstitial)", "TapdaqV1._onAdClosed(interstitial)",
                "TapdaqV1._onAdOpened(interstitial)", "TapdaqV1._onAdClosed(interstitial)",
                "TapdaqV1._onAdFailedToLoad(interstitial----No ad for placement tag shop)"), UnityPlayer.sentMessages);
    }

    @Test
    public void videoShowsByTagAndFailsForUnknownTag() {
        initiate("TDAdTypeVideo-default");
        TapdaqUnity.ShowVideo(game);
        TapdaqUnity.ShowVideoWithTag(game, "level");

        assertEquals(Arrays.asList(
                "TapdaqV1._onAdOpened(video)", "TapdaqV1._onAdClosed(video)",
                "TapdaqV1._onAdFailedToLoad(video----No ad for placement tag level)"), UnityPlayer.sentMessages);
    }

    @Test
    public void rewardedVideoVerifiesTheRewardServed() {
        initiate("TDAdTypeRewardedVideo-default,bonus");
        // Only bonus has a reward, so only that show sends _onVerified, between opened and closed,
        // with tag, name and amount joined by double bars. The untagged show uses default and gets
        // none.
        Tapdaq.getInstance().serveReward("bonus", "gems", 2.5);
        TapdaqUnity.ShowRewardAdWithTag(game, "bonus");
        TapdaqUnity.ShowRewardAd(game);
        TapdaqUnity.ShowRewardAdWithTag(game, "shop");

        assertEquals(Arrays.asList(
                "TapdaqV1._onAdOpened(reward)", "TapdaqV1._onVerified(bonus||gems||2.5)", "TapdaqV1._onAdClosed(reward)",
                "TapdaqV1._onAdOpened(reward)", "TapdaqV1._onAdClosed(reward)",
                "TapdaqV1._onAdFailedToLoad(reward----No ad for placement tag shop)"), UnityPlayer.sentMessages);
    }

    @Test
    public void bannerLoadsDestroysAndLoadsAgain() {
        initiate("TDAdTypeBanner-top");
        // With no size given, a STANDARD banner is loaded.
        game.LoadBanner(game);
        assertSame(TMBannerAdSizes.STANDARD, TapdaqUnity.bannerAdView.getSize());
        game.DestroyBanner();
        // Size names match in any case, so large gives LARGE.
        TapdaqUnity.LoadBannerOfType(game, "large");
        assertSame(TMBannerAdSizes.LARGE, TapdaqUnity.bannerAdView.getSize());

        // Destroying sends nothing to Unity; only the two loads do.
        assertEquals(Arrays.asList("TapdaqV1._onAdLoaded(banner)", "TapdaqV1._onAdLoaded(banner)"), UnityPlayer.sentMessages);
    }

    @Test
    public void bannerSizeNamesAndFailureWithoutPlacement() {
        initiate("TDAdTypeBanner-default");
        // Upper, mixed and lower case names all parse, and the unknown WIDE gives STANDARD.
        String[] names = { "MEDIUM_RECT", "Full", "LEADERBOARD", "smart", "WIDE" };
        Object[] sizes = { TMBannerAdSizes.MEDIUM_RECT, TMBannerAdSizes.FULL, TMBannerAdSizes.LEADERBOARD,
                TMBannerAdSizes.SMART, TMBannerAdSizes.STANDARD };
        for (int i = 0; i < names.length; i++) {
            TapdaqUnity.LoadBannerOfType(game, names[i]);
            assertSame(names[i], sizes[i], TapdaqUnity.bannerAdView.getSize());
        }

        // Re-initiating with only a video placement removes the banner placement that the loads
        // above relied on.
        initiate("TDAdTypeVideo-default");
        game.DestroyBanner();
        game.LoadBanner(game);
        // TMBannerAdView sets its size only on a successful load, so after the failed load it
        // stays null.
        assertNull(TapdaqUnity.bannerAdView.getSize());
        // The failure names the missing placement, not a destroyed view, so LoadBanner loaded a
        // view that DestroyBanner had not destroyed.
        assertEquals(Arrays.asList("TapdaqV1._onAdFailedToLoad(banner----No banner placement)"), UnityPlayer.sentMessages);
    }

    @Test
    public void mediationDebuggerOpensTheTestScreen() {
        TapdaqUnity.ShowMediationDebugger(game);
        // Robolectric records the started intent instead of running it, and its component names
        // the activity that was asked for.
        assertEquals(TMTestActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
