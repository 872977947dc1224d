/*
 * Drives the birthdays tab end to end under Robolectric. The fragment is added to a bare
 * FragmentActivity, and the intro's continue button opens the form. A generated PNG is served for
 * a content URI and returned as the photo picker's result, then the fields are filled and the form
 * is submitted to the backend on port 8080. The test passes once the success header appears,
 * polled with AppLauncher.awaitCondition because the answer arrives after the click returns.
 */
package birthdays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welmeren.presentation.startup.AppLauncher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The birthdays tab against the backend stand-in: from its intro to the form, a photo picked,
 * the form filled and sent, then the thank-you.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdaysFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once before any test in the class, so the submission has a server to reach.
        Backend.ensureRunning(8080);
    }

    @Test
    public void theFormWithItsPhotoIsSent() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view synchronously, so the findViewById
        // calls that follow can see its buttons.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BirthdaysFragment()).commitNow();
        activity.findViewById(R.id.continueToSubmit).performClick();

        Uri photo = Uri.parse("content://photos/ada.jpg");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed to PNG gives real image bytes. Registering them with the shadow
        // content resolver lets the fragment open the photo URI as if a gallery had supplied it.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(image.toByteArray()));
        activity.findViewById(R.id.birthdaysUploadImageButton).performClick();
        // The upload button must have started an ACTION_GET_CONTENT picker for a result. That
        // intent is passed back below, so the delivered result matches the pending request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        ((TextView) activity.findViewById(R.id.childFirstName)).setText("Ada");
        ((TextView) activity.findViewById(R.id.childDob)).setText("2019-05-01");
        ((TextView) activity.findViewById(R.id.parentFirstName)).setText("Grace");
        ((TextView) activity.findViewById(R.id.parentLastName)).setText("Hopper");
        ((TextView) activity.findViewById(R.id.parentPhoneNumber)).setText("0123456");
        ((TextView) activity.findViewById(R.id.parentEmail)).setText("grace@example.org");
        ((CompoundButton) activity.findViewById(R.id.spannableCheckBox)).setChecked(true);
        // Submit only after every field and the terms tick are set, since validate refuses the
        // form otherwise (see BirthdaysFormTest).
        activity.findViewById(R.id.submit).performClick();

        // The header may not exist yet while the request is in flight, so a null view counts as
        // not done rather than failing.
        assertTrue(AppLauncher.awaitCondition(() -> {
            TextView header = activity.findViewById(R.id.header);
            return header != null && activity.getString(R.string.birthdays_success_header).contentEquals(header.getText());
        }, AppLauncher.TIMEOUT_MS));
    }
}
