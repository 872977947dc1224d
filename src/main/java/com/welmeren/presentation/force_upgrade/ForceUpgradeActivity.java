/*
 * Shows a blocking upgrade screen built from an UpgradeModel carried in the launching intent.
 * start stores the model under MODEL_EXTRA, and onCreate reads it back. onCreate then fills the
 * image, title, message, app version, geo-location line and button text, and the button opens the
 * app store.
 */
package com.welmeren.presentation.force_upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.UpdateAppBinding;

import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.common.SSApplication;
import images.ImageLoader;

import model.UpgradeModel;

import tv.accedo.ott.flow.demand.africa.R;

public class ForceUpgradeActivity extends AppCompatActivity {
    private ResourceProvider settingsCallbacks;

    private UpdateAppBinding binding;
    private UpgradeModel model;

    /**
     * On API 33 and later the typed getSerializableExtra overload is used. Older releases lack
     * that overload and need the untyped call plus a cast.
     */
    private UpgradeModel getModel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getIntent().getSerializableExtra(MODEL_EXTRA, UpgradeModel.class);
        } else {
            return (UpgradeModel) getIntent().getSerializableExtra(MODEL_EXTRA);
        }
    }
    static final String MODEL_EXTRA = "MODEL_EXTRA";

    /**
     * Writes the model under the same key that getModel reads, so launching through this method
     * keeps the key and the type matched.
     */
    public static void start(Context ctx, UpgradeModel model) {
        Intent intent = new Intent(ctx, ForceUpgradeActivity.class);
        intent.putExtra(MODEL_EXTRA, model);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Chosen from the is_tablet boolean resource: sensor-driven landscape on tablets, portrait
        // otherwise.
        setRequestedOrientation(getResources().getBoolean(R.bool.is_tablet) ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        binding = UpdateAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fetched before the version and geo-location lines below, which both read it.
        settingsCallbacks = SSApplication.getAppComponent(this).resourceProvider();
        model = getModel();
        ImageLoader.with(this).load(model.getImageUrl()).into(binding.img);
        binding.tvTitle.setText(model.getTitle());
        binding.tvSubtitle.setText(model.getMessage());
        binding.tvVersion.setText(PermissionUtils.getAppVersion(this, settingsCallbacks));
        // The geo_location string is used as a format pattern and filled with one argument, the
        // model's geo location.
        binding.tvGeoBlock.setText(String.format(settingsCallbacks.getString(R.string.geo_location), model.getGeoLocation()));
        binding.btnUpdate.setText(model.getButtonText());
        binding.btnUpdate.setOnClickListener(v -> onUpgradeClicked(v));
    }

    /**
     * Opens the store without finishing this activity, so the screen is still here when the user
     * comes back.
     */
    private void onUpgradeClicked(View view) {
        PermissionUtils.openAppStore(this);
    }
}
