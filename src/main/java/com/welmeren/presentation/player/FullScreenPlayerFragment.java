/*
 * Shows one video-on-demand item full screen inside a dialog, with a vertical player fragment
 * hosted as a child. newInstance stores four arguments. onCreate reads the item and the origin to
 * build the player, and onViewCreated reads the toolbar margin and the status bar colour. onCreate
 * makes the status bar transparent, and onDestroyView sets it back to the colour that
 * onViewCreated stored.
 */
package com.welmeren.presentation.player;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import app.binding.VerticalPlayerFragmentBinding;

import tv.accedo.ott.flow.demand.africa.R;

public class FullScreenPlayerFragment extends AppCompatDialogFragment {

    private app.binding.VerticalPlayerFragmentBinding binding;

    /**
     * Written back to the status bar in onDestroyView. It stays 0, which is Color.TRANSPARENT,
     * unless onViewCreated finds the status_bar_colour argument.
     */
    private int savedStatusBarColour = 0;

    /**
     * The four keys set here are the only ones read later. A fragment built any other way falls
     * back to a null item, an empty origin, a zero margin and colour 0.
     */
    public static FullScreenPlayerFragment newInstance(PlaybackItem item, String origin,
                                                       int arrowOffset, int statusBarColor) {
        FullScreenPlayerFragment fragment = new FullScreenPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_VOD", item);
        bundle.putString("analyticsOrigin", origin);
        bundle.putInt("toolbar_margin", arrowOffset);
        bundle.putInt("status_bar_colour", statusBarColor);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set status bar to transparent status bar
        if (this.getActivity() != null) {
            this.getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        String analyticsOrigin = "";
        PlaybackItem playbackItem = null;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("EXTRA_VOD")) {
                playbackItem = bundle.getParcelable("EXTRA_VOD");
            }

            if (bundle.containsKey("analyticsOrigin")) {
                // containsKey is true even when the stored value is null, so a null origin passed
                // to newInstance reaches the player as null rather than as the empty default.
                analyticsOrigin = bundle.getString("analyticsOrigin");
            }
        }

        // savedInstanceState is not checked, so after every recreation a fresh player replaces
        // whatever child was restored.
        BaseExoPlayerFragment player = ExoPlayerFragment
                .createVerticalVodInstance(playbackItem, analyticsOrigin,
                        false, true);

        // Committed before onCreateView inflates exo_player_container. The child's view is
        // attached to that container only after this fragment's view exists.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.exo_player_container, player)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = app.binding.VerticalPlayerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // restore the status bar colour
        if (this.getActivity() != null) {
            // If onViewCreated never ran, this writes 0 and the bar stays transparent.
            this.getActivity().getWindow().setStatusBarColor(savedStatusBarColour);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog returns null when the fragment is embedded rather than shown as a dialog, and
        // the resize is then skipped.
        if (dialog != null) {
            // Set the dialog window to match parent in both dimensions
            dialog.getWindow().setLayout(
                    android.view.WindowManager.LayoutParams.MATCH_PARENT,
                    android.view.WindowManager.LayoutParams.MATCH_PARENT
            );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        int toolbarMargin = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("toolbar_margin")) {
                toolbarMargin = bundle.getInt("toolbar_margin");
            }

            if (bundle.containsKey("status_bar_colour")) {
                savedStatusBarColour = bundle.getInt("status_bar_colour");
            }
        }

        // Throws ClassCastException unless the toolbar's parent supplies margin params. The margin
        // is changed in place before the view's first layout.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();

        params.topMargin = toolbarMargin;

        // Fades the whole content from invisible to opaque over 200 ms each time the view is
        // created.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(binding.getRoot(), View.ALPHA, 0f, 1f);
        fadeAnim.setDuration(200);
        fadeAnim.start();
    }

    private void onBackClicked(View view) {
        // Needs the fragment to be attached, because getActivity returns null after detach.
        getActivity().onBackPressed();
    }

    @Override
    public AppCompatDialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return new AppCompatDialog(requireContext(), R.style.AuthFullScreenDialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
