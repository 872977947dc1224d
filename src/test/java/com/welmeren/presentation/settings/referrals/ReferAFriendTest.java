/*
 * Signs a user in by calling the auth API directly and storing the returned token and user id in
 * the app's shared preferences, then opens ReferAFriendActivity against the local backend on port
 * 8080. It waits for the code and invited count, copies the code and reads the clipboard, then
 * taps the count to bring up the invited users' list and lays it out to read the first row. signIn
 * must run before the activity is built so the stored credentials are in place when the screen
 * loads.
 */
package com.welmeren.presentation.settings.referrals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import core.AppComponent;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Refer a friend, signed in against the backend stand-in: the user's code and invited count,
 * the code copied, and the invited users' list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferAFriendTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Every call in this class goes to port 8080, so the backend is made to run there once,
        // before the first test.
        Backend.ensureRunning(8080);
    }

    private static void signIn(String email, String password) {
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // blockingFirst waits on the test thread for the login call's first emission; the third
        // argument is the literal "android".
        String token = app.authRepository().authApi.login(email, password, "android").blockingFirst().getAccessToken();
        SharedPrefDataSource preferences = app.sharedPrefDataSource();
        preferences.setAccessToken(token);
        preferences.setAuthToken(token);
        // The user lookup takes the token with a "Bearer " prefix, and the uuid it returns becomes
        // the stored user id.
        preferences.setUserId(app.authRepository().authApi.getUser("Bearer " + token, null).blockingFirst().uuid);
    }

    @Test
    public void theCodeIsShownCopiedAndTheInvitedUsersListed() throws Exception {
        signIn("ada@example.com", "secret123");
        FragmentActivity activity = Robolectric.buildActivity(ReferAFriendActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.referUserCode);
        TextView count = activity.findViewById(R.id.referSignupCountValue);
        // The failure message carries both current texts; contentEquals compares the CharSequence
        // values without converting them to strings.
        assertTrue(code.getText() + " / " + count.getText(), AppLauncher.awaitCondition(() -> "ADA100".contentEquals(code.getText())
                && "1".contentEquals(count.getText()), AppLauncher.TIMEOUT_MS));

        activity.findViewById(R.id.referCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ADA100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        count.performClick();
        // The recycler is looked up and null-checked on each poll, since it and its adapter may
        // not exist until the list is shown.
        assertTrue(AppLauncher.awaitCondition(() -> {
            RecyclerView users = activity.findViewById(R.id.referredUsersRecycler);
            return users != null && users.getAdapter() != null && users.getAdapter().getItemCount() == 1;
        }, AppLauncher.TIMEOUT_MS));
        RecyclerView users = activity.findViewById(R.id.referredUsersRecycler);
        // RecyclerView creates its child rows only during layout, so without measuring and laying
        // it out at 1080 by 1920, getChildAt(0) would return null.
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 1080, 1920);
        TextView name = users.getChildAt(0).findViewById(R.id.referListItemName);
        assertEquals("Kofi", name.getText().toString());
    }
}
