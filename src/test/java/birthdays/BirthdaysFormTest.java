/*
 * Checks BirthdaysFragment.validate, which takes a photo flag, five text fields, an e-mail and the
 * terms tick, and returns a string resource id for a problem or 0 when the form may be sent. Each
 * case changes exactly one input of an otherwise valid form, so the expected message shows which
 * check that input trips.
 */
package birthdays;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The birthdays upload form: what it asks for before it is sent, in the order it tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdaysFormTest {

    @Test
    public void theFormNeedsThePhotoEveryFieldAValidEmailAndTheTerms() {
        assertEquals(R.string.birthdays_error_image,
                BirthdaysFragment.validate(false, "Ada", "2019-05-01", "Grace", "Hopper", "0123", "g@x.org", true));
        assertEquals(R.string.birthdays_error_fields,
                BirthdaysFragment.validate(true, "", "2019-05-01", "Grace", "Hopper", "0123", "g@x.org", true));
        assertEquals(R.string.birthdays_error_fields,
                BirthdaysFragment.validate(true, "Ada", "2019-05-01", "Grace", "Hopper", "", "g@x.org", true));
        // The address differs from the valid case only in having no @, and that alone is refused.
        assertEquals(R.string.birthdays_error_email,
                BirthdaysFragment.validate(true, "Ada", "2019-05-01", "Grace", "Hopper", "0123", "g.x.org", true));
        assertEquals(R.string.birthdays_error_terms,
                BirthdaysFragment.validate(true, "Ada", "2019-05-01", "Grace", "Hopper", "0123", "g@x.org", false));
        // 0, not a resource id, marks a form with nothing left to fix.
        assertEquals(0, BirthdaysFragment.validate(true, "Ada", "2019-05-01", "Grace", "Hopper", "0123", "g@x.org", true));
    }
}
