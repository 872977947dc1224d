/*
 * Shows a confirmation screen whose image, title, subtitle, description and button label all come
 * from string extras of the Intent that started it, and closes itself when the button is tapped.
 */
package com.welmeren.presentation.subscribe;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmeren.R;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.base.BaseActivity;

public class SubscribeSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_migration_title)
    TextView title;
    @BindView(R.id.tv_migration_subtitle)
    TextView subtitle;
    @BindView(R.id.tv_migration_description)
    TextView description;
    @BindView(R.id.btn_migrate)
    Button button;
    @BindView(R.id.img)
    ImageView img;

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(tv.accedo.ott.flow.demand.africa.R.layout.activity_subscribe_success);
        // Binding has to come after setContentView, because the annotated views are looked up in
        // the layout just set; until then the fields are null.
        ButterKnife.bind(this);
        GlideApp.with(this).load(getIntent().getStringExtra("IMAGE")).J().into(img);
        // getStringExtra returns null for any key the Intent lacks, so each of these views shows
        // whatever the launcher supplied, or nothing.
        title.setText(getIntent().getStringExtra("TITLE"));
        subtitle.setText(getIntent().getStringExtra("SUBTITLE"));
        description.setText(getIntent().getStringExtra("DESCRIPTION"));
        button.setText(getIntent().getStringExtra("BUTTON"));
    }

    @OnClick(R.id.btn_migrate)
    public void onBtnClick() {
        // Tapping only closes the screen; no result is set for the caller.
        finish();
    }
}
