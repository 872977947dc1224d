/*
 * Shows a full-screen pop-up built from PopUpSettings and keeps a process-wide count of open
 * pop-ups. show turns the settings into JSON in the fragment arguments, so onViewCreated can
 * rebuild them after the fragment is recreated, while the close callback lives only in a field.
 * The static counter rises in show and falls in onDestroy unless the activity is only changing
 * configuration, and isShowing reads it.
 */
package com.welmeren.presentation.popup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welmeren.common.data.models.api.models.PopUpSettings;
import com.welmeren.presentation.main.MainActivity;

import app.binding.PopUpLayoutBinding;

/**
 * The main screen's full-screen pop-up (a promotion for guests). Its button, and its close icon
 * where the settings allow closing, dismiss it and run the callback the caller gave, the button
 * then leading to the plans; its sign-in text opens the login.
 */
public class PopUpDialogMobile extends DialogFragment {

    private static final String TAG = "PopUpDialogMobile";
    private static final String SETTINGS = "settings";

    /** How many pop-ups are on screen now. */
    private static int showing = 0;

    /**
     * Held only in memory; after the fragment is recreated from its arguments this is null and
     * close runs no callback.
     */
    private Runnable onClosed;
    private PopUpLayoutBinding binding;

    public static void show(FragmentManager fragmentManager, PopUpSettings settings, @Nullable Runnable onClosed) {
        // With no settings nothing is shown and the callback runs at once, so the caller's next
        // step still happens.
        if (settings == null) {
            if (onClosed != null) {
                onClosed.run();
            }
            return;
        }
        PopUpDialogMobile dialog = new PopUpDialogMobile();
        Bundle args = new Bundle();
        // The settings travel through the arguments as a JSON string, and onViewCreated parses
        // them back with Gson.
        args.putString(SETTINGS, new Gson().toJson(settings));
        dialog.setArguments(args);
        dialog.onClosed = onClosed;
        // Counted before the show transaction, so isShowing already returns true when this method
        // returns.
        showing++;
        dialog.show(fragmentManager, TAG);
    }

    public static boolean isShowing() {
        return showing > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PopUpLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PopUpSettings settings = new Gson().fromJson(requireArguments().getString(SETTINGS), PopUpSettings.class);
        // Without an exit option the pop-up can only be left through its button.
        setCancelable(settings.getExitOptionEnabled());
        binding.progressBar.setVisibility(View.GONE);
        binding.titleText.setText(settings.getTitle());
        binding.descriptionText.setText(settings.getDescription());
        binding.actionButton.setText(settings.getButtonText());
        binding.actionButton.setOnClickListener(v -> subscribe());
        // The close icon is shown under the same flag that makes the dialog cancelable.
        binding.closeImage.setVisibility(settings.getExitOptionEnabled() ? View.VISIBLE : View.GONE);
        binding.closeImage.setOnClickListener(v -> close());
        binding.alreadySubscribedText.setText(settings.getAlreadySubscribedText());
        binding.signInText.setText(settings.getSignInText());
        // An empty or null sign-in text hides the link rather than leaving a blank clickable view.
        binding.signInText.setVisibility(TextUtils.isEmpty(settings.getSignInText()) ? View.GONE : View.VISIBLE);
        binding.signInText.setOnClickListener(v -> signIn());
        if (!TextUtils.isEmpty(settings.getImage())) {
            Glide.with(this).load(settings.getImage()).into(binding.backgroundImage);
        }
    }

    private void signIn() {
        // Sign-in dismisses without running onClosed, unlike the button and the close icon.
        dismissAllowingStateLoss();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showLogin();
        }
    }

    private void subscribe() {
        // close runs onClosed before the plans screen is opened.
        close();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showPlans();
        }
    }

    private void close() {
        dismissAllowingStateLoss();
        if (onClosed != null) {
            onClosed.run();
        }
    }

    @Override
    public void onDestroy() {
        // A rotation destroys and recreates the dialog; skipping the decrement then keeps the
        // count for the pop-up that comes back.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            showing = Math.max(0, showing - 1);
        }
        super.onDestroy();
    }
}
