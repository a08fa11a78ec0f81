/*
 * Bridges Unity calls to the Tapdaq Android SDK through static methods that Unity invokes
 * directly. InitiateTapdaq parses a semicolon-delimited string of ad types and tags into
 * placements. On the UI thread it registers two mediation adapters and initializes the SDK, with
 * availability reported to a shared listener. The show methods forward to interstitial, video and
 * rewarded calls using either the tag "default" or the caller's tag, each with a singleton
 * listener. One static banner view is created on first load and dropped by DestroyBanner. Native
 * ads are fetched synchronously, flattened into a "key:value;" string for a callback, and kept in
 * a static list that later impression and click calls index by position.
 */
package com.landanex.TapdaqUnityPlugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.adapters.TMAdMobAdapter;
import com.adapters.TMFacebookAdapter;
import com.landanex.TapdaqUnityPlugin.listeners.AdAvailabilityListener;
import com.landanex.TapdaqUnityPlugin.listeners.BannerAdListener;
import com.landanex.TapdaqUnityPlugin.listeners.InterstitialAdListener;
import com.landanex.TapdaqUnityPlugin.listeners.NativeAdListener;
import com.landanex.TapdaqUnityPlugin.listeners.RewardAdListener;
import com.landanex.TapdaqUnityPlugin.listeners.VideoAdListener;
import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.TMNativeAd;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.ads.TapdaqPlacement;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.helpers.TLogLevel;
import com.tapdaq.sdk.model.TMAdSize;
import com.tapdaq.sdk.storage.FileStorage;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Unity calls most members statically, without an instance. DestroyBanner, LoadBanner,
 * SendNativeImpression and SendNativeClick are instance methods, so they need a TapdaqUnity
 * object.
 */
public class TapdaqUnity extends UnityPlayerActivity
{
	/**
	 * Gates LogCenter: while false, every LogCenter message is dropped. The Log.i calls in
	 * SendNativeImpression and SendNativeClick bypass this flag and always log.
	 */
	static boolean debugging = false;
	static String TAG = "Tapdaq Unity Android";
	public static int nativePointer = 0;
	/**
	 * Each successful native fetch appends here in fetch order, so the first ad fetched is at
	 * index 0. That position is the pointer later passed to SendNativeImpression and
	 * SendNativeClick.
	 */
	private static List<TMNativeAd> nativeAdList = new ArrayList<TMNativeAd>();
	/**
	 * The single shared banner view. It stays null until CreateBanner or a load creates it, and
	 * DestroyBanner sets it back to null.
	 */
	static TMBannerAdView bannerAdView;
	/**
	 * Holds the empty string until SetDataPath stores a value.
	 */
	public static String applicationSavePath = "";
	/**
	 * UnitySendMessage finds the Unity GameObject named "TapdaqV1" and calls its "FetchFailed"
	 * method with msg as the argument.
	 */
	public static void SendUnityMessage(String msg)
	{
		UnityPlayer.UnitySendMessage("TapdaqV1", "FetchFailed", msg);
	}
	
	
	/**
	 * Only stores path in applicationSavePath; the context argument is not read here.
	 */
	public static void SetDataPath(Context ctx, String path)
	{
		LogCenter("setting data path");
		applicationSavePath = path;
	}
	
	/**
	 * Copied into an array at the start of InitiateTapdaq.
	 */
	static List<CreativeType> enabledCreativeTypes = new ArrayList<CreativeType>();
	
	/**
	 * Returns once the setup is posted to the UI thread, before the SDK has initialized; readiness
	 * is reported later through AdAvailabilityListener. A null _types gives no placements. For
	 * example, "TDAdTypeInterstitial-menu,level;TDAdTypeBanner-bottom" yields three placements:
	 * interstitial placements tagged menu and level, and a banner placement tagged bottom.
	 */
	public static void InitiateTapdaq(final Activity act, final String app_id, final String client_key, String _types, final int freq, final int dur, final boolean testModeEnabled)
	{
		TLog.setLoggingLevel(TLogLevel.DEBUG);
		LogCenter("Initializing Tapdaq");
		
		LogCenter("Enabled types set");
		final CreativeType [] convertedList = new CreativeType[enabledCreativeTypes.size()];
		LogCenter("convert list init");
		enabledCreativeTypes.toArray(convertedList);
		LogCenter("enabled array created");
		TLog.debug("Types:");
		TLog.debug(_types);
		// Entries are separated by ';', each one shaped "<AdType>-<tag>,<tag>,..."
		final String [] tempAdTypes = (_types != null) ? _types.split(";"):new String[0];
		
		// The config, adapter registration and initialize all run later on the UI thread, so the
		// runnable captures the parameters as final values.
		act.runOnUiThread( new Runnable() {
				public void run() {
					// Built from UnityPlayer.currentActivity rather than the act parameter.
					TapdaqConfig config = new TapdaqConfig(UnityPlayer.currentActivity);
					List<TapdaqPlacement> enabledPlacements = new ArrayList<TapdaqPlacement>();
					if(tempAdTypes.length > 0){
						for(String adType : tempAdTypes){
							TLog.debug(adType);
							// An entry is used only when splitting on '-' gives exactly two parts.
							// A tag containing '-' makes more parts, so that entry is skipped.
							// "TDAdTypeBanner-" splits to one part because trailing empty strings
							// are dropped, so it is skipped too.
							String[] tempAdInfo = adType.split("-");
							if(tempAdInfo.length == 2){
								TLog.debug(tempAdInfo[1]);
								// Each comma-separated tag produces one placement of the matched
								// type, and duplicate tags produce duplicate placements.
								String[] tags = tempAdInfo[1].split(",");
								for(String tag: tags){
									TLog.debug("Tag: " + tag);
									// Type names are compared case-insensitively, and a name that
									// matches none of the branches adds nothing for its tags. The
									// interstitial placement lists both the landscape and portrait
									// creative types under one tag.
									if(tempAdInfo[0].equalsIgnoreCase("TDAdTypeInterstitial")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.INTERSTITIAL_LANDSCAPE, CreativeType.INTERSTITIAL_PORTRAIT), tag));	
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdTypeVideo")) {
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.VIDEO_INTERSTITIAL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdTypeRewardedVideo")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.REWARDED_VIDEO_INTERSTITIAL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdTypeBanner")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.BANNER), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x1Large")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.SQUARE_LARGE), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x1Medium")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.SQUARE_MEDIUM), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x1Small")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.SQUARE_SMALL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x2Large")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.NEWSFEED_TALL_LARGE), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x2Medium")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.NEWSFEED_TALL_MEDIUM), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x2Small")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.NEWSFEED_TALL_SMALL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType2x1Large")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.NEWSFEED_WIDE_LARGE), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType2x1Medium")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.NEWSFEED_WIDE_MEDIUM), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType2x1Small")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.NEWSFEED_WIDE_SMALL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType2x3Large")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.FULLSCREEN_TALL_LARGE), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType2x3Medium")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.FULLSCREEN_TALL_MEDIUM), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType2x3Small")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.FULLSCREEN_TALL_SMALL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType3x2Large")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.FULLSCREEN_WIDE_LARGE), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType3x2Medium")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.FULLSCREEN_WIDE_MEDIUM), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType3x2Small")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.FULLSCREEN_WIDE_SMALL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x5Large")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.STRIP_TALL_LARGE), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x5Medium")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.STRIP_TALL_MEDIUM), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType1x5Small")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.STRIP_TALL_SMALL), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType5x1Large")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.STRIP_WIDE_LARGE), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType5x1Medium")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.STRIP_WIDE_MEDIUM), tag));										
									}else if(tempAdInfo[0].equalsIgnoreCase("TDAdType5x1Small")){
										enabledPlacements.add(TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.STRIP_WIDE_SMALL), tag));										
									}
								}
							}
						}
					}
					
					
					// The placements go to the config as an array, which is empty when nothing was
					// parsed.
					config.withPlacementTagSupport(enabledPlacements.toArray(new TapdaqPlacement[enabledPlacements.size()]));
					TLog.setLoggingLevel(TLogLevel.DEBUG);
					// Both adapters are registered in this runnable ahead of the initialize call.
					Tapdaq.getInstance().registerAdapter(UnityPlayer.currentActivity, new TMAdMobAdapter(UnityPlayer.currentActivity));
					
					// The second adapter is given a fixed list of two test device identifiers
					// before it is registered.
					Tapdaq.getInstance()
						.registerAdapter(UnityPlayer.currentActivity,
								new TMFacebookAdapter(UnityPlayer.currentActivity)
										.setTestDevices(Arrays.asList("55e9614754353f1a009343c919717df2", "4cf0c897607b1674e7cd33e7146a9ca0"))
				);
		    		// Initialization uses the app id and client key passed to InitiateTapdaq.
		    		// Availability events go to the AdAvailabilityListener singleton.
		    		Tapdaq.getInstance().initialize(UnityPlayer.currentActivity, app_id, client_key,AdAvailabilityListener.getInstance(), config);
				}
			});
		
	}
	
	/**
	 * Asks the SDK to start its test activity from the given activity.
	 */
	public static void ShowMediationDebugger(Activity activity){
		LogCenter("ShowMediationDebugger");	
		Tapdaq.getInstance().startTestActivity(activity);
	}
	
	/**
	 * The tag-less show methods all pass the literal placement tag "default".
	 */
	public static void ShowInterstitial(Activity activity)
	{
		LogCenter("Native android show interstitial");
		Tapdaq.getInstance().showInterstitial(activity, "default", InterstitialAdListener.getInstance());
	}
	
	/**
	 * The tag is forwarded unchanged; the interstitial listener singleton receives the outcome.
	 */
	public static void ShowInterstitialWithTag(Activity activity, String tag)
	{
		LogCenter("Native android show interstitial");
		Tapdaq.getInstance().showInterstitial(activity, tag, InterstitialAdListener.getInstance());
	}
	
	public static void ShowVideo(Activity activity)
	{
		LogCenter("Native android show video interstitial");
		// Uses the SDK method name exactly as spelled, showVideoInterstital.
		Tapdaq.getInstance().showVideoInterstital(activity, "default", VideoAdListener.getInstance());
	}
	
	public static void ShowVideoWithTag(Activity activity, String tag)
	{
		LogCenter("Native android show video interstitial");
		Tapdaq.getInstance().showVideoInterstital(activity, tag, VideoAdListener.getInstance());
	}
	
	
	
	public static void ShowRewardAd(Activity activity)
	{		
		LogCenter("Native android show reward video ad");
		// Reward outcomes are delivered to the RewardAdListener singleton.
		Tapdaq.getInstance().showRewardedVideoInterstitial(activity, "default", RewardAdListener.getInstance());
	}
	
	public static void ShowRewardAdWithTag(Activity activity, String tag)
	{		
		LogCenter("Native android show reward video ad");
		Tapdaq.getInstance().showRewardedVideoInterstitial(activity, tag, RewardAdListener.getInstance());
	}
	
	/**
	 * Creates a view on the current Unity activity and stores it in bannerAdView. The load methods
	 * call this only when the field is null.
	 */
	public static void CreateBanner()
	{
		bannerAdView = new TMBannerAdView(UnityPlayer.currentActivity);
	}
	
	
	
	/**
	 * The view is destroyed with this activity as context, and the next load creates a new one.
	 */
	public void DestroyBanner()
	{
		// The null check makes a repeated call, or a call before any load, do nothing.
		if(bannerAdView != null)
		{
			bannerAdView.destroy(this);
			// Clearing the field means the next LoadBanner or LoadBannerOfType creates a fresh
			// view.
			bannerAdView = null;
		}
	}
	
	
	
	/**
	 * Always requests the STANDARD size. The view is created lazily, and the load uses the
	 * application context of the given activity.
	 */
	public void LoadBanner(final Activity activity) {
		if (bannerAdView == null) {
			CreateBanner();
		}		
		
		bannerAdView.load(activity.getApplicationContext(), TMBannerAdSizes.STANDARD, BannerAdListener.getInstance());
	}
	
	
	
	/**
	 * Size names are matched case-insensitively, and any other string falls back to STANDARD, so
	 * "small" loads STANDARD. A null bannerAdType throws NullPointerException at the first
	 * comparison.
	 */
	public static void LoadBannerOfType(final Activity activity, String bannerAdType) 
	{
		if (bannerAdView == null)
		{
			CreateBanner();
		}
		
		
		
		TMAdSize bannerAdSizes;
		if (bannerAdType.equalsIgnoreCase("LARGE")) {
			bannerAdSizes = TMBannerAdSizes.LARGE;
		}  else if (bannerAdType.equalsIgnoreCase("MEDIUM_RECT")) { 
			bannerAdSizes = TMBannerAdSizes.MEDIUM_RECT;
		}  else if (bannerAdType.equalsIgnoreCase("FULL")) {
			bannerAdSizes = TMBannerAdSizes.FULL;
		}  else if (bannerAdType.equalsIgnoreCase("LEADERBOARD")) { 
			bannerAdSizes = TMBannerAdSizes.LEADERBOARD;
		}  else if (bannerAdType.equalsIgnoreCase("SMART")) { 
			bannerAdSizes = TMBannerAdSizes.SMART;
		} else { 
			bannerAdSizes = TMBannerAdSizes.STANDARD;
		}
		
		bannerAdView.load(activity.getApplicationContext(), bannerAdSizes, BannerAdListener.getInstance());
	}
	
	/**
	 * Writes at info level under TAG only while debugging is true.
	 */
	public static void LogCenter(String msg)
	{
		if(debugging){
			Log.i(TAG, msg);
		}
	}
	public static void GetAspectRatio(CreativeType type)
	{
		String stringType = type.toString();
		String[] splitType = stringType.split("_");
		
		
	}
	
	/**
	 * Receives either the flattened native-ad field string or the literal "_FAILED".
	 */
	public interface NativeAdFetchListener{
		void onFetchFinished(String data);
	}
	/**
	 * Maps the type name to a creative type and fetches synchronously with the tag "default". The
	 * callback runs before the ad is appended to nativeAdList, so inside onFetchFinished the new
	 * ad's future index equals the list size observed at that moment.
	 */
	public static void FetchNativeAd(final int unit, final String type, final NativeAdFetchListener listener)
	{
		// SQUARE_LARGE is the result for any type string that matches none of the names below. A
		// null type throws NullPointerException at the first comparison.
		CreativeType creativeType = CreativeType.SQUARE_LARGE;
		
		if (type.equalsIgnoreCase("TDNativeAdType1x1Large")) {
			creativeType = CreativeType.SQUARE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x1Medium")) { 
			creativeType = CreativeType.SQUARE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x1Small")) { 
			creativeType = CreativeType.SQUARE_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x2Large")) { 
			creativeType = CreativeType.NEWSFEED_TALL_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x2Medium")) { 
			creativeType = CreativeType.NEWSFEED_TALL_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x2Small")) { 
			creativeType = CreativeType.NEWSFEED_TALL_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x1Large")) { 
			creativeType = CreativeType.NEWSFEED_WIDE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x1Medium")) { 
			creativeType = CreativeType.NEWSFEED_WIDE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x1Small")) { 
			creativeType = CreativeType.NEWSFEED_WIDE_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x3Large")) { 
			creativeType = CreativeType.FULLSCREEN_TALL_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x3Medium")) { 
			creativeType = CreativeType.FULLSCREEN_TALL_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x3Small")) { 
			creativeType = CreativeType.FULLSCREEN_TALL_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType3x2Large")) { 
			creativeType = CreativeType.FULLSCREEN_WIDE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType3x2Medium")) { 
			creativeType = CreativeType.FULLSCREEN_WIDE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType3x2Small")) { 
			creativeType = CreativeType.FULLSCREEN_WIDE_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x5Large")) { 
			creativeType = CreativeType.STRIP_TALL_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x5Medium")) { 
			creativeType = CreativeType.STRIP_TALL_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x5Small")) { 
			creativeType = CreativeType.STRIP_TALL_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType5x1Large")) { 
			creativeType = CreativeType.STRIP_WIDE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType5x1Medium")) { 
			creativeType = CreativeType.STRIP_WIDE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType5x1Small")) {
			creativeType = CreativeType.STRIP_WIDE_SMALL;
		}
		
		
		LogCenter("Fetching Native ad");
		TMNativeAd nativeAd = Tapdaq.getInstance().fetchNativeAd(UnityPlayer.currentActivity.getApplicationContext(), creativeType, "default", NativeAdListener.getInstance());
		LogCenter("Finished fetch");
		// The fetch returns the ad directly or null; null takes the failure branch below.
		if (nativeAd != null)
		{
			LogCenter("Saved images to file");
			// Each field is written as "key:value;" in a fixed order, with values inserted
			// unescaped. An app name of Foo gives "app_name:Foo;", a null getter result appears as
			// "null", and a ':' or ';' inside a value appears verbatim.
			String data = String.format(Locale.ENGLISH,"%s:%s;", "app_name", nativeAd.getAppName());
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "description", nativeAd.getDescription()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "developer_name", nativeAd.getDeveloperName()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "age_rating", nativeAd.getAgeRating()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "app_size", nativeAd.getAppSize()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "average_review", nativeAd.getAverageReview()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "total_reviews", nativeAd.getTotalReviews()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "category", nativeAd.getCategory()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "app_version", nativeAd.getAppVersion()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "price", nativeAd.getPrice()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "currency", nativeAd.getCurrency()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "icon_url", nativeAd.getIconUrl()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "title", nativeAd.getTitle()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "cta_text", nativeAd.getCallToActionText()));
				
			// The substring starts at the last '/', so the slash is kept: "a/b/c.png" gives
			// "/c.png". A URL with no '/' makes lastIndexOf return -1, and substring(-1) throws
			// StringIndexOutOfBoundsException.
			String filename = nativeAd.getImageUrl().substring(nativeAd.getImageUrl().lastIndexOf("/"));
			
				
			// The leading-slash file name is appended after whatever FileStorage.getPath returns
			// for the "images" folder.
			final String filepath = new FileStorage(UnityPlayer.currentActivity).getPath(filename, "images") + filename;
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "image_url", filepath));
			LogCenter("Returning Native Ad");
			// A null listener is allowed; the ad is still stored.
			if(listener != null)
			{
				listener.onFetchFinished(data);	
			}
			
			// Appended only after the callback has returned.
			nativeAdList.add(nativeAd);
		}
		else
		{
			if(listener != null)
			{
				// On failure the listener gets "_FAILED", and the Unity object "TapdaqV1" also
				// receives a message on its "_UnexpectedErrorHandler" method.
				listener.onFetchFinished("_FAILED");
			}
			UnityPlayer.UnitySendMessage("TapdaqV1", "_UnexpectedErrorHandler", "Unable to fetch Native ad (Null)");
		}
	}
	
	/**
	 * Works like FetchNativeAd, except the caller's tag is passed to the fetch instead of
	 * "default".
	 */
	public static void FetchNativeAdWithTag(final int unit, final String type,final String tag, final NativeAdFetchListener listener)
	{
		CreativeType creativeType = CreativeType.SQUARE_LARGE;
		
		if (type.equalsIgnoreCase("TDNativeAdType1x1Large")) {
			creativeType = CreativeType.SQUARE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x1Medium")) { 
			creativeType = CreativeType.SQUARE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x1Small")) { 
			creativeType = CreativeType.SQUARE_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x2Large")) { 
			creativeType = CreativeType.NEWSFEED_TALL_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x2Medium")) { 
			creativeType = CreativeType.NEWSFEED_TALL_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x2Small")) { 
			creativeType = CreativeType.NEWSFEED_TALL_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x1Large")) { 
			creativeType = CreativeType.NEWSFEED_WIDE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x1Medium")) { 
			creativeType = CreativeType.NEWSFEED_WIDE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x1Small")) { 
			creativeType = CreativeType.NEWSFEED_WIDE_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x3Large")) { 
			creativeType = CreativeType.FULLSCREEN_TALL_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x3Medium")) { 
			creativeType = CreativeType.FULLSCREEN_TALL_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType2x3Small")) { 
			creativeType = CreativeType.FULLSCREEN_TALL_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType3x2Large")) { 
			creativeType = CreativeType.FULLSCREEN_WIDE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType3x2Medium")) { 
			creativeType = CreativeType.FULLSCREEN_WIDE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType3x2Small")) { 
			creativeType = CreativeType.FULLSCREEN_WIDE_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x5Large")) { 
			creativeType = CreativeType.STRIP_TALL_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x5Medium")) { 
			creativeType = CreativeType.STRIP_TALL_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType1x5Small")) { 
			creativeType = CreativeType.STRIP_TALL_SMALL;
		} else if (type.equalsIgnoreCase("TDNativeAdType5x1Large")) { 
			creativeType = CreativeType.STRIP_WIDE_LARGE;
		} else if (type.equalsIgnoreCase("TDNativeAdType5x1Medium")) { 
			creativeType = CreativeType.STRIP_WIDE_MEDIUM;
		} else if (type.equalsIgnoreCase("TDNativeAdType5x1Small")) {
			creativeType = CreativeType.STRIP_WIDE_SMALL;
		}
		
		
		LogCenter("Fetching Native ad");
		TMNativeAd nativeAd = Tapdaq.getInstance().fetchNativeAd(UnityPlayer.currentActivity.getApplicationContext(), creativeType, tag, NativeAdListener.getInstance());
		LogCenter("Finished fetch");
		if (nativeAd != null)
		{
			LogCenter("Saved images to file");
			String data = String.format(Locale.ENGLISH,"%s:%s;", "app_name", nativeAd.getAppName());
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "description", nativeAd.getDescription()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "developer_name", nativeAd.getDeveloperName()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "age_rating", nativeAd.getAgeRating()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "app_size", nativeAd.getAppSize()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "average_review", nativeAd.getAverageReview()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "total_reviews", nativeAd.getTotalReviews()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "category", nativeAd.getCategory()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "app_version", nativeAd.getAppVersion()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "price", nativeAd.getPrice()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "currency", nativeAd.getCurrency()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "icon_url", nativeAd.getIconUrl()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "title", nativeAd.getTitle()));
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "cta_text", nativeAd.getCallToActionText()));
				
			String filename = nativeAd.getImageUrl().substring(nativeAd.getImageUrl().lastIndexOf("/"));
			
				
			final String filepath = new FileStorage(UnityPlayer.currentActivity).getPath(filename, "images") + filename;
			data = data.concat(String.format(Locale.ENGLISH,"%s:%s;", "image_url", filepath));
			LogCenter("Returning Native Ad");
			if(listener != null)
			{
				listener.onFetchFinished(data);	
			}
			
			nativeAdList.add(nativeAd);
		}
		else
		{
			if(listener != null)
			{
				listener.onFetchFinished("_FAILED");
			}
			UnityPlayer.UnitySendMessage("TapdaqV1", "_UnexpectedErrorHandler", "Unable to fetch Native ad (Null)");
		}
	}
	
	/**
	 * Only checks that the list is non-empty, so the pointer must still lie in [0, size). With two
	 * stored ads, pointer 2 throws IndexOutOfBoundsException. The display is triggered with the
	 * given context.
	 */
	public void SendNativeImpression(int pointer, Context ctx)
	{
		if(nativeAdList.size() > 0)
		{
			TMNativeAd nativeAd = nativeAdList.get(pointer);
			nativeAd.triggerDisplay(ctx);
		}	
		else
		{
			Log.i(TAG, "Error: This native ad has not been prepared, no impressions or clicks will be sent");
		}
	}
	
	/**
	 * Has the same index rule as SendNativeImpression. The click is triggered with
	 * UnityPlayer.currentActivity, and the ctx argument is not used.
	 */
	public void SendNativeClick(int pointer, Context ctx)
	{
		if(nativeAdList.size() > 0)
		{
			LogCenter("SendingClick");
			TMNativeAd nativeAd = nativeAdList.get(pointer);
			LogCenter(String.valueOf(pointer));
			LogCenter(nativeAd.getDescription());
			nativeAd.triggerClick(UnityPlayer.currentActivity);
		}
		else
		{
			Log.i(TAG, "Error: This native ad has not been prepared, no impressions or clicks will be sent");
		}
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise the absolute path of the
	 * device data directory.
	 */
	public static String getSavePath()
	{ 
		LogCenter("Fetching Save Path");
	    String path;
	    if(hasSDCard())
	    { 
	        path = getSDCardPath();
	    }
	    else
	    {
	    	path= Environment.getDataDirectory().getAbsolutePath();
	    }
	    return path;
	}
	public static boolean hasSDCard()
	{
	    String status = Environment.getExternalStorageState();
	 
	    // Only the exact MEDIA_MOUNTED state counts. A read-only mount reports a different state,
	    // so it falls back to the data directory.
	    return status.equals(Environment.MEDIA_MOUNTED);
	}
	public static String getSDCardPath()
	{
	    File path = Environment.getExternalStorageDirectory();
	    return path.getAbsolutePath();
	}
	/**
	 * Writes bmp as PNG under getSavePath(), which replaces the passed filepath value, and returns
	 * that directory joined with name. Any exception during the write returns null. The quality
	 * value has no effect for PNG.
	 */
	public static String saveToFile(String filepath, Bitmap bmp, String name)
	{
		try
		{
			filepath = getSavePath();
		  	File file = new File (filepath, name);
		  	FileOutputStream fOut = new FileOutputStream(file);
		  	bmp.compress(Bitmap.CompressFormat.PNG, 95, fOut);
		  
		  	fOut.flush();
		  	fOut.close();
		}
		catch (Exception e)
		{
			LogCenter("An Error occured with image saving");
			StringWriter sw = new StringWriter();
			// The stack trace is turned into a string so it can go through LogCenter, which makes
			// it visible only while debugging is true.
			e.printStackTrace(new PrintWriter(sw));
			LogCenter(sw.toString());
			return null;
		}
		LogCenter("Saved To File");
		return filepath + File.separator + name;
	}
	
}
