/*
 * Checks TapdaqUnity's file and logging helpers under Robolectric. ShadowEnvironment sets the
 * external storage state to choose where files go, and ShadowLog reads back what was logged. Each
 * test starts from the game that PluginTest launched, with no Unity messages yet.
 */
package com.landanex.TapdaqUnityPlugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

/** The save path, saved images, messages and logs. */
public class FilesAndLoggingTest extends PluginTest {

    @Test
    public void saveToFileWritesAPngOnExternalStorage() throws Exception {
        // With storage mounted, saveToFile writes under the external storage directory, and its
        // first argument does not appear in the returned path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TapdaqUnity.SetDataPath(game, "/game/data");
        String path = TapdaqUnity.saveToFile("ignored", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "shot.png");

        assertEquals("/game/data", TapdaqUnity.applicationSavePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "shot.png").getAbsolutePath(), path);
        byte[] header = new byte[4];
        FileInputStream in = new FileInputStream(path);
        in.read(header);
        in.close();
        // These are the first four bytes of the PNG signature, so the bitmap was compressed as PNG
        // rather than written raw.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, header);
    }

    @Test
    public void savePathIsTheDataDirectoryWithoutExternalStorage() {
        // With storage unmounted, getSavePath falls back to the device's data directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(Environment.getDataDirectory().getAbsolutePath(), TapdaqUnity.getSavePath());
    }

    @Test
    public void sendUnityMessageReachesFetchFailed() {
        TapdaqUnity.SendUnityMessage("no config");
        assertEquals(Arrays.asList("TapdaqV1.FetchFailed(no config)"), UnityPlayer.sentMessages);
    }

    @Test
    public void logCenterLogsOnlyWhileDebugging() {
        TapdaqUnity.LogCenter("quiet");
        // debugging is a static flag, so finally resets it and later tests do not run with logging
        // on.
        TapdaqUnity.debugging = true;
        try {
            TapdaqUnity.LogCenter("heard");
        } finally {
            TapdaqUnity.debugging = false;
        }
        // Only the call made while debugging is logged, so exactly one entry is expected.
        assertEquals(1, ShadowLog.getLogsForTag("Tapdaq Unity Android").size());
        assertEquals("heard", ShadowLog.getLogsForTag("Tapdaq Unity Android").get(0).msg);
    }
}
