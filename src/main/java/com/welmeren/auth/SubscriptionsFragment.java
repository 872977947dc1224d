/*
 * Builds the subscription offer screen. It fills ButterKnife-bound views from the SubscribeUiModel
 * held by the parent-scoped SubscriptionsViewModel, and fades through selling points that the view
 * model emits on a timer. The subscribe button passes the recycler's selected SKU to the shared
 * NewAuthViewModel, and the two links open terms or privacy web views in AuthDialogMobile. One
 * static AlphaAnimation is shared by all instances, so each showSellingPoint call resets its
 * listener and onDestroyView clears it.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.welmeren.R;
import com.welmeren.auth.widgets.InAppProductsRecyclerView;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.simple_listeners.SimpleAnimationListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionsFragment extends BaseFragment {
    /**
     * Converting milliseconds to milliseconds leaves 2500, the length of one fade direction.
     */
    private static final long ANIMATION_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(2500);
    /**
     * Static, so every instance of this fragment shares this one animation object and whichever
     * listener was set last.
     */
    private static final AlphaAnimation fadeAnimation;

    @BindView(R.id.inAppProductsRecyclerV)
    InAppProductsRecyclerView productsRecyclerV;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.subscription_title)
    TextView subscriptionsTitle;
    @BindView(R.id.rotating_selling_point)
    TextView rotatingSellingPoint;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;
    @BindView(R.id.free_trial_text)
    TextView freeTrialTextTv;
    @BindView(R.id.subscriptions_login)
    TextView subscriptionsLoginTv;
    @BindView(R.id.already_logged_in_group)
    View alreadyLoggedInGroup;
    @BindView(R.id.tv_already_subscribed)
    TextView tvAlreadySubscribed;
    @BindView(R.id.tvLink1)
    TextView tvLink1;
    @BindView(R.id.tvLink2)
    TextView tvLink2;

    private SubscribeUiModel subscribeModel;
    private SubscriptionsViewModel viewModel;
    private NewAuthViewModel authViewModel;


    static {
        // Fades from full opacity to zero over 2500 ms, then plays once in reverse back to full,
        // 5000 ms in total. onAnimationRepeat fires at the 2500 ms midpoint, while the text is
        // invisible.
        fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(ANIMATION_DURATION_MS);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(tv.accedo.ott.flow.demand.africa.R.layout.fragment_subscriptions, container, false);
        return bindViews(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the parent fragment's store and are shared with its other
        // children. They are fetched in onCreate so the observer is registered before any view
        // exists.
        viewModel = new ViewModelProvider(getParentFragment())
                .get(SubscriptionsViewModel.class);
        authViewModel = new ViewModelProvider(getParentFragment())
                .get(NewAuthViewModel.class);
        observeViewModel();
    }

    private void observeViewModel() {
        // The fragment itself is the lifecycle owner, so this observer lasts until the fragment is
        // destroyed, across any recreation of its view.
        viewModel.getResults().observe(this, model -> showSellingPoint(model));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    private void bindData() {
        subscribeModel = viewModel.getSubscribeUiModel();
        // With no model, the products, disclaimer, background and button texts keep their layout
        // defaults, but the link and title strings below are still set.
        if(subscribeModel != null) {
            List<InAppProductUiModel> productsList = subscribeModel.getProducts();
            productsRecyclerV.setData(productsList);

            // The disclaimer comes from the first product, so the products list must not be empty
            // here.
            tvDisclaimer.setText(subscribeModel.getProducts().get(0).getDisclaimer());

            // rotate through the first product's selling points
            viewModel.startPolling(subscribeModel.getProducts().get(0).getBullets());

            // The background image request is tied to this fragment's lifecycle through
            // GlideApp.with(this).
            GlideApp.with(this)
                    .load(subscribeModel.getKeyImages().getIapBackground())
                    .into(ivBg);

            subscribeBtn.setText(subscribeModel.getInitialIapPage().getSubscribeButton());
            freeTrialTextTv.setText(subscribeModel.getInitialIapPage().getBillingInformation());
        }

        tvLink1.setText(viewModel.getResourceProvider().getString(com.welmeren.common.R.string.subscriptions_link_terms));
        tvLink2.setText(viewModel.getResourceProvider().getString(com.welmeren.common.R.string.subscriptions_link_privacy));
        subscriptionsTitle.setText(viewModel.getResourceProvider().getString(com.welmeren.common.R.string.subscriptions_title_text));

    }

    @OnClick(R.id.subscribeBtn)
    public void onSubscriptionClick() {
        // subscribeModel is null only if the view model had none when bindData ran. In that case a
        // snackbar is shown instead of continuing.
        if (subscribeModel != null) {
            viewModel.trackEvent("action", "subscriptions_subscribe_button");
            authViewModel.continueWith(productsRecyclerV.getSelectedSku());
        } else {
            Snackbar.make(getView(), com.welmeren.common.R.string.no_subscriptions_available, Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.tvLink1)
    public void onTandCClick() {
        // Both link handlers do nothing when no subscription model was loaded.
        if (subscribeModel != null) {
            AuthDialogMobile.show(getChildFragmentManager(),
                    NewAuthViewModel.AuthStep.WEBVIEW_TERMS);
        }
    }

    @OnClick(R.id.tvLink2)
    public void onPrivacyClick() {
        if (subscribeModel != null) {
            AuthDialogMobile.show(getChildFragmentManager(),
                    NewAuthViewModel.AuthStep.WEBVIEW_PRIVACY_POLICY);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the shared animation on this view and drops its listener, which holds this
        // fragment's text view.
        rotatingSellingPoint.clearAnimation();
        fadeAnimation.setAnimationListener(null);
        super.onDestroyView();
    }

    private void showSellingPoint(final String sellingPoint) {
        // The first value is set straight away. Later values are swapped in at the repeat point,
        // after the 2500 ms fade-out, so the new text fades back in.
        if (rotatingSellingPoint.getText() != null && rotatingSellingPoint.getText().length() != 0) {
            // Replaces the listener left by the previous call, because the animation object is
            // shared.
            fadeAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                    rotatingSellingPoint.setText(sellingPoint);
                }
            });
            rotatingSellingPoint.startAnimation(fadeAnimation);
        } else {
            rotatingSellingPoint.setText(sellingPoint);
        }
    }
}
