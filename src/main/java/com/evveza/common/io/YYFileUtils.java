package com.evveza.common.io;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class YYFileUtils {

    /**
     * A file under the app's files folder, its parent folders created; null without a context.
     */
    public static File getFile(Context context, String path) {
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        return file;
    }

    /**
     * Appends the text to the file.
     */
    public static boolean writeStrFile(File file, String str) {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(str.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
