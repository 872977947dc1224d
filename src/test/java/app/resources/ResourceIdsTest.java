/*
 * Checks that identifiers in StringIds point at the expected resources. The test runs under a
 * plain Application, so the app's own application class is not started. One id is checked by its
 * entry name and another by the string it resolves to.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.resources.ids.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void numberedIdsResolveToTheirPinnedResources() {
        Context context = RuntimeEnvironment.getApplication();
        // Compared by entry name, so the test holds whatever number the id has.
        assertEquals("string_id_a", context.getResources().getResourceEntryName(StringIds.stringIdA));
        // Resolved through the context, so this compares the string value itself.
        assertEquals("http://127.0.0.1:8080/epg/", context.getString(StringIds.apiBaseUrl));
    }
}
