/*
 * Checks the start-up flow of the preferences repository against the local backend on port 8080.
 * The first test fetches the start-up file, the country code and the settings, in that order. It
 * then reads each value back from the app preferences and checks isConfigured. The second test
 * builds a repository by hand with a start-up address the backend answers with 404, and expects
 * that error from getStartUpFile.
 */
package app.rentals2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.APIDataSource;

import app.prefs.AppPreferences;

import backend.Backend;

import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The start-up data comes from the backend and is kept in the app preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class StartUpDataTest {

    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startUpFileCountryAndSettingsAreFetchedAndKept() {
        PreferencesRepository repository = app.preferencesRepository();
        AppPreferences preferences = app.appPreferences();

        assertNotNull(repository.getStartUpFile().blockingFirst());
        String countryCode = repository.fetchCountryCode().blockingFirst();
        repository.fetchSettings().blockingFirst();

        assertNotNull(preferences.getStartUpFile());
        // The code emitted by fetchCountryCode must be the one stored and returned by getCc.
        assertEquals(countryCode, preferences.getCc());
        // The stored settings must include the heartbeat settings from the backend's answer.
        assertNotNull(preferences.getSettingsResponse().getHeartBeatSettings());
        // Checked only after all three fetches have completed.
        assertTrue(repository.isConfigured());
    }

    @Test
    public void aStartUpFileAtAnUnknownAddressFails() {
        // Built by hand on the metadata base URL from resources, with Gson and RxJava2 adapters,
        // so the repository can be given a start-up address of the test's choosing.
        APIDataSource apiDataSource = new Retrofit.Builder()
                .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.base_metadata_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIDataSource.class);
        // The last argument is the start-up file address; the backend answers this path with 404.
        PreferencesRepository repository = new PreferencesRepository(apiDataSource, app.appPreferences(),
                app.accountDataSource(), "http://127.0.0.1:8080/client/none/startup.txt");
        try {
            repository.getStartUpFile().blockingFirst();
            fail("expected an error");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("404"));
        }
    }
}
