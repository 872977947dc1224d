/*
 * Keeps one StartUpFile in memory and mirrors it as JSON in SharedPreferences, parsing the stored
 * copy only on a read that finds nothing cached.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welmeren.common.data.models.api.models.StartUpFile;

public class StartUpFileStore {

    private static String startUpFileKey = "START_UP_FILE_JSON_KEY";

    private StartUpFile startUpFile = null;

    private SharedPreferences preferences;

    public StartUpFileStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public StartUpFile getStartUpFile() {
        // With no preferences this works in memory only; an empty stored string parses to null, so
        // later calls read it again.
        if (startUpFile == null && preferences != null) {
            // Attempt to get the file
            String startUpFileStr = preferences.getString(startUpFileKey, "");
            startUpFile = new Gson().fromJson(startUpFileStr, StartUpFile.class);
        }
        return startUpFile;
    }

    public void setStartUpFile(StartUpFile startUpFile) {
        this.startUpFile = startUpFile;
        String startUpFileStr = new Gson().toJson(startUpFile);
        // Store it
        if (preferences != null) {
            preferences.edit().putString(startUpFileKey, startUpFileStr).apply();
        }
    }
}
