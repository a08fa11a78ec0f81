/*
 * Drives the plug-in the way a game's scripts would and prints each step's name, followed by the
 * messages that step sent to Unity. The base class has already launched the game, so
 * UnityPlayer.currentActivity is set before play runs. A reward and a native ad are handed to the
 * Tapdaq singleton first, because its shows and fetches deliver only what was served beforehand.
 * InitiateTapdaq then creates the placements that every later show, banner and fetch depends on.
 */
package com.landanex.TapdaqUnityPlugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.TMNativeAd;
import com.tapdaq.sdk.Tapdaq;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a game's scripts' part, as Unity can't run here: the game has started (PluginTest starts
 * the manifest's launcher activity), the ad SDK's stand-in is handed what its networks would
 * send, and the plug-in is called as C# calls it. Prints each message that reaches TapdaqV1.
 * Run it with: mvn -q -B test -Dtest=GameExample
 */
public class GameExample extends PluginTest {

    @Test
    public void play() {
        final Activity activity = UnityPlayer.currentActivity;
        System.out.println("Started " + activity.getClass().getName());
        // Served before ShowRewardAd so that the default rewarded video reports a verified reward
        // of 5 coins. A tag with no reward served reports only opened and closed.
        Tapdaq.getInstance().serveReward("default", "coins", 5);
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("appName", "Puzzle Quest");
        fields.put("title", "Match three, win big");
        fields.put("callToActionText", "Install");
        fields.put("imageUrl", "https://ads.example/creatives/puzzle.png");
        final TMNativeAd nativeAd = new TMNativeAd(fields);
        // Ads are keyed by creative type and tag, so only a SQUARE_LARGE fetch with tag default
        // gets this ad. TDNativeAdType1x1Large below maps to that type.
        Tapdaq.getInstance().serveNativeAd(CreativeType.SQUARE_LARGE, "default", nativeAd);

        // Entries are split by semicolons, and each is a type name, a dash, then comma-separated
        // tags. This sets up two interstitial tags and one default tag each for video, rewarded
        // video, banner and the large square native type.
        call("InitiateTapdaq", () -> TapdaqUnity.InitiateTapdaq(activity, "app-id", "client-key",
                "TDAdTypeInterstitial-default,menu;TDAdTypeVideo-default;TDAdTypeRewardedVideo-default;TDAdTypeBanner-default;TDAdType1x1Large-default",
                0, 0, false));
        call("ShowInterstitial", () -> TapdaqUnity.ShowInterstitial(activity));
        call("ShowInterstitialWithTag menu", () -> TapdaqUnity.ShowInterstitialWithTag(activity, "menu"));
        // No interstitial placement has tag shop, so this step prints a failed-to-load message
        // instead of opened and closed.
        call("ShowInterstitialWithTag shop", () -> TapdaqUnity.ShowInterstitialWithTag(activity, "shop"));
        call("ShowVideo", () -> TapdaqUnity.ShowVideo(activity));
        call("ShowRewardAd", () -> TapdaqUnity.ShowRewardAd(activity));
        call("LoadBanner", () -> game.LoadBanner(activity));
        System.out.println("  banner size: " + TapdaqUnity.bannerAdView.getSize());
        // TMBannerAdView fails every load after destroy, so the LEADERBOARD size printed next
        // comes from a view that LoadBannerOfType loaded after this.
        call("DestroyBanner", () -> game.DestroyBanner());
        call("LoadBannerOfType LEADERBOARD", () -> TapdaqUnity.LoadBannerOfType(activity, "LEADERBOARD"));
        System.out.println("  banner size: " + TapdaqUnity.bannerAdView.getSize());
        call("FetchNativeAd TDNativeAdType1x1Large", () -> TapdaqUnity.FetchNativeAd(0, "TDNativeAdType1x1Large",
                data -> System.out.println("  native ad: " + data)));
        call("SendNativeImpression 0", () -> game.SendNativeImpression(0, activity));
        call("SendNativeClick 0", () -> game.SendNativeClick(0, activity));
        System.out.println("  impressions: " + nativeAd.getImpressions() + ", clicks: " + nativeAd.getClicks());
        call("ShowMediationDebugger", () -> TapdaqUnity.ShowMediationDebugger(activity));
        // Under Robolectric a started activity is recorded rather than run, so the debugger's
        // target is read back from the shadow's next started intent.
        System.out.println("  opened " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs one call of the game's scripts, then prints what reached Unity. */
    private static void call(String name, Runnable script) {
        System.out.println("> " + name);
        script.run();
        for (String message : UnityPlayer.sentMessages) {
            System.out.println("  " + message);
        }
        // Cleared after printing so that the next step prints only its own messages.
        UnityPlayer.sentMessages.clear();
    }
}
