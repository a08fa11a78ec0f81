// Stand-in for the ad SDK's file storage: the ad SDK can't be had here.
package com.tapdaq.sdk.storage;

import android.content.Context;

import java.io.File;

public class FileStorage {
    private final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    /** The path of folder under the app's files directory, where the file name is kept. */
    public String getPath(String name, String folder) {
        return new File(context.getFilesDir(), folder).getAbsolutePath();
    }
}
