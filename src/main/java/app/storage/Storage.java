package app.storage;

import android.content.Context;

/**
 * The application's private storage, handed to the objects that keep state between runs.
 */
public class Storage {
    private final Context context;

    public Storage(Context context) {
        this.context = context;
    }
}
