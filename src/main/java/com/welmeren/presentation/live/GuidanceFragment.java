/*
 * Shows a full-screen dialog with a title and description passed in as arguments. Tapping OK or
 * anywhere on the root view dismisses it. The window fills the screen over a translucent
 * window-colour background. show2 creates an instance and shows it under the class's simple name
 * as tag.
 */
package com.welmeren.presentation.live;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.accedo.ott.flow.demand.africa.R;

public class GuidanceFragment extends DialogFragment {

    private static final String TAG = GuidanceFragment.class.getSimpleName();

    @BindView(com.welmeren.R.id.textViewOK)
    TextView textViewOK;
    @BindView(com.welmeren.R.id.textView)
    TextView titleView;
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;
    /**
     * Read from the arguments in onCreate, so both are ready when onViewCreated binds them to the
     * views.
     */
    private String title;
    private String description;

    public static GuidanceFragment newInstance(String title, String description) {
        Bundle args = new Bundle();
        args.putString("guidance_title", title);
        args.putString("guidance_desc", description);
        GuidanceFragment fragment = new GuidanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);

        if (getArguments() != null) {
            title = getArguments().getString("guidance_title");
            description = getArguments().getString("guidance_desc");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_guidance, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textViewOK.setOnClickListener((View v) -> onOkClicked(v));
        // A tap on the root view dismisses the dialog as well, so any tap outside the OK button
        // also closes it.
        view.setOnClickListener((View v) -> onBackgroundClicked(v));

        // bind
        titleView.setText(title);
        textViewDescription.setText(description);
        setCancelable(true);
    }

    private void onOkClicked(View v) {
        dismiss();
    }

    private void onBackgroundClicked(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog's window only exists once the dialog is created, so its size and background
        // are set here rather than in onCreateView.
        Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(createBackground());
            dialog.setCancelable(true);
        }
    }

    /**
     * Every instance uses the same tag, the class's simple name.
     */
    public static void show2(FragmentManager fragmentManager, String title, String description) {
        GuidanceFragment guidanceFragment = GuidanceFragment.newInstance(title, description);
        guidanceFragment.show(fragmentManager, TAG);
    }

    private ColorDrawable createBackground() {
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.windowBackground));
        // An alpha of 200 out of 255 leaves the window colour about 78% opaque, so the screen
        // beneath shows through faintly.
        colorDrawable.setAlpha(200);
        return colorDrawable;
    }
}
