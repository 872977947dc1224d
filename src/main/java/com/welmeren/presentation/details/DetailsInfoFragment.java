/*
 * Shows one show's title, description, aired time, image and channel logo on the tablet live
 * screens, with play, login and subscribe buttons. The view binding exists only between
 * onCreateView and onDestroyView, and every host-called method does nothing while it is null.
 * setupExpandAnimation supplies the ResourceProvider that bindShow needs for the aired time, so it
 * must come first or the aired time stays hidden. postLoginState and hideAllActions only toggle
 * button visibility.
 */
package com.welmeren.presentation.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.FragmentDetailsInfoBinding;

import com.bumptech.glide.Glide;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The details panel of the tablet live screens: title, description, aired time and image of one
 * show, with play, login and subscribe actions reported to the OnClickListener.
 */
public class DetailsInfoFragment extends Fragment {

    /**
     * Receives the panel's actions.
     */
    public interface OnClickListener {
        void onPlayClicked();

        void onLoginClicked();

        void onSubscribeClicked();
    }

    /**
     * Null before onCreateView and after onDestroyView; the public methods check it before
     * touching any view.
     */
    private FragmentDetailsInfoBinding binding;

    private OnClickListener clickListener;

    /**
     * Set only by setupExpandAnimation; while it is null, bindShow hides the aired time.
     */
    private ResourceProvider resourceProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDetailsInfoBinding.inflate(inflater, container, false);
        // The listener is read at click time, so one set after the view exists still applies.
        binding.infoImageUi.btnPlay.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPlayClicked();
            }
        });
        binding.infoImageUi.btnLogin.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onLoginClicked();
            }
        });
        binding.infoImageUi.btnSubscribe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSubscribeClicked();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed views while it sits
        // on the back stack.
        binding = null;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The description starts collapsed and opens on tap; the resource provider formats the aired
     * time.
     */
    public void setupExpandAnimation(ResourceProvider resourceProvider) {
        // Kept even when the view does not exist yet; the collapse below is applied only to an
        // existing view.
        this.resourceProvider = resourceProvider;
        if (binding != null) {
            // Resets a description the user opened for the previous show back to its two-line
            // collapsed form.
            binding.collapsibleText.setExpanded(false);
        }
    }

    public void bindShow(ShowUiModel show) {
        // With no view or no show, nothing changes and the previous show stays on screen.
        if (binding == null || show == null) {
            return;
        }
        binding.tvTitle.setText(show.getTitle());
        binding.collapsibleText.setText(show.getDescription());
        // A null or empty description hides the text instead of leaving an empty gap.
        binding.collapsibleText.setVisibility(TextUtils.isEmpty(show.getDescription()) ? View.GONE : View.VISIBLE);
        // Both the date and the resource provider are needed, because the pattern comes from the
        // aired_time_format resource.
        if (show.getAiredDate() != null && resourceProvider != null) {
            binding.airedTimeText.setVisibility(View.VISIBLE);
            binding.airedTimeText.setText(Utils.formatDate(show.getAiredDate(), resourceProvider.getString(R.string.aired_time_format)));
        } else {
            binding.airedTimeText.setVisibility(View.GONE);
        }
        // Glide.with(view) ties the request to that view's lifecycle, and loading into the same
        // view replaces any pending request for it.
        Glide.with(binding.infoImageUi.ivTop).load(show.getImageUrl()).into(binding.infoImageUi.ivTop);
        // Without a logo URL the icon is hidden, so the previous show's logo does not stay
        // visible.
        if (!TextUtils.isEmpty(show.getChannelLogoUrl())) {
            binding.infoImageUi.ivIconChannel.setVisibility(View.VISIBLE);
            Glide.with(binding.infoImageUi.ivIconChannel).load(show.getChannelLogoUrl()).into(binding.infoImageUi.ivIconChannel);
        } else {
            binding.infoImageUi.ivIconChannel.setVisibility(View.GONE);
        }
        // Shows play again after hideAllActions has hidden it.
        binding.infoImageUi.btnPlay.setVisibility(View.VISIBLE);
    }

    /**
     * A logged-out user is offered login; a logged-in one only subscribe.
     */
    public void postLoginState(boolean loggedIn) {
        if (binding == null) {
            return;
        }
        // Logged in: the login button and its text are hidden and only subscribe shows. Logged
        // out: all three show. Play is left as it is.
        binding.infoImageUi.btnLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.infoImageUi.textViewLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.infoImageUi.btnSubscribe.setVisibility(View.VISIBLE);
    }

    public void hideAllActions() {
        if (binding == null) {
            return;
        }
        // All four actions are hidden; bindShow brings back play and postLoginState brings back
        // the others.
        binding.infoImageUi.btnPlay.setVisibility(View.GONE);
        binding.infoImageUi.btnLogin.setVisibility(View.GONE);
        binding.infoImageUi.textViewLogin.setVisibility(View.GONE);
        binding.infoImageUi.btnSubscribe.setVisibility(View.GONE);
    }
}
