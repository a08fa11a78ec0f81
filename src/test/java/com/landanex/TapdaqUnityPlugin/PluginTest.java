/*
 * Base for the plug-in tests. Before each test it uses Robolectric to launch the activity the
 * manifest names as launcher and keeps it as game. Because the result is cast to TapdaqUnity, the
 * launcher must be TapdaqUnity or a subclass of it. It then clears UnityPlayer.sentMessages so
 * that each test sees only messages sent after launch.
 */
package com.landanex.TapdaqUnityPlugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the manifest's launcher activity, as Android starts the game, and reads what reaches
 * Unity from then on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
    protected TapdaqUnity game;

    @Before
    public void startGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume, as a real launch does.
        game = (TapdaqUnity) Robolectric.buildActivity(activity.asSubclass(Activity.class), launch).setup().get();
        UnityPlayer.sentMessages.clear();
    }

    /** Sets the ad SDK up with these placements, and forgets what that sent to Unity. */
    protected void initiate(String types) {
        TapdaqUnity.InitiateTapdaq(game, "app", "key", types, 0, 0, false);
        UnityPlayer.sentMessages.clear();
    }
}
