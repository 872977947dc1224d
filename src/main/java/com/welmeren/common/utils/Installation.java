/*
 * Gives each installation of the app a lasting id. On the first call, id writes a random UUID as
 * UTF-8 text to a file in the app's private files directory if the file is not there yet. It then
 * reads the file back and caches the text in a static field, so later calls in the same process
 * never touch the disk.
 */
package com.welmeren.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A random id made on the first run and kept in the app's files, so it names this installation
 * until the app's data is cleared.
 */
public final class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Null until the first successful id call; it then holds the file's text for the rest of the
     * process.
     */
    private static String sID = null;

    private Installation() {
    }

    /**
     * Synchronized, so the check, write and read run as one step: two threads in this process
     * cannot each write a different UUID.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                // The value is read back even right after writing, so what is returned always
                // matches the file.
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // The failure is rethrown unchecked and sID stays null, so the next call tries
                // again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
            // A file from writeInstallationFile holds a 36-character ASCII UUID, so its length
            // fits easily in an int.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
