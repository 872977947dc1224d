package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.presentation.startup.AppLauncher;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The plans of the auth dialog: a signed-in account without the content's entitlement is shown the
 * plans on offer (from the settings' packs), by period; choosing one goes to the store, which
 * answers unpaid here, so the flow ends without the entitlement and the user is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansPurchaseTest {

    private AuthDialogTestSupport auth;

    @Before
    public void signInWithoutTheEntitlement() throws Exception {
        auth = new AuthDialogTestSupport(false);
        auth.open(Collections.singletonList("premium"), AuthViewModel.AuthStep.LOGIN);
        AppLauncher.signInOnAuthDialog(auth.activity, "bo@example.com", "free-pass");
        AuthDialogTestSupport.await(() -> auth.screen() instanceof SubscribeFr && auth.screen().getView() != null);
    }

    @Test
    public void thePlansForTheContentAreShownByPeriodAndTheUnpaidStoreGrantsNothing() {
        ViewPager2 pages = auth.screen().getView().findViewById(R.id.plansViewPager);
        assertEquals(2, pages.getAdapter().getItemCount());

        RecyclerView list = (RecyclerView) pages.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subscribeButton).performClick();
        AuthDialogTestSupport.await(() -> !auth.results.isEmpty());

        assertEquals(Boolean.TRUE, auth.results.get(0)[0]);
        assertFalse(auth.app.accountDataSource().hasEntitlement("premium"));
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
    }
}
