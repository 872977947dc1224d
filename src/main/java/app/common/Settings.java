package app.common;

import android.content.Context;

/**
 * The application's settings as the analytics session reads them (AppModule.createSettings).
 */
public class Settings {
    private final Context context;

    public Settings(Context context) {
        this.context = context;
    }
}
