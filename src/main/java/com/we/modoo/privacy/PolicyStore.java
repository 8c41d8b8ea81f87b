/*
 * Reads and writes whole UTF-8 text files; rootDir is the app's files directory, where PolicyType
 * looks for COMMIT_ID. Each getInstance call builds a new store, so stores share nothing but the
 * files.
 */
package com.we.modoo.privacy;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the privacy files (COMMIT_ID, ETags) in the app's files directory.
 */
public class PolicyStore {
    private static final String TAG = "PolicyStore";

    public final Context context;
    public final String rootDir;

    private PolicyStore(Context context) {
        this.context = context;
        this.rootDir = context.getFilesDir().getPath();
    }

    public static PolicyStore getInstance(Context context) {
        return new PolicyStore(context.getApplicationContext());
    }

    /** Returns the file's text, or null when it can't be read. */
    public String readText(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized from file.length() and readFully must fill it, so a missing file
            // or one that shrinks while read yields null.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d(TAG, "readText " + file + ": " + e.getMessage());
            return null;
        }
    }

    public void writeFile(File file, String text) throws Exception {
        // Overwrites the file from its start; unlike readText, failures reach the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
