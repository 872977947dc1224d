package app.theme;

import android.content.Context;

/**
 * The application's theme for the screens that are handed it; the graph builds one per
 * application (AppModule.createConfiguration).
 */
public class ThemeProvider {
    private final Context context;

    public ThemeProvider(Context context) {
        this.context = context;
    }
}
