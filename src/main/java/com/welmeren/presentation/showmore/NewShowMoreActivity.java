package com.welmeren.presentation.showmore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.binding.ActivityShowMoreBinding;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.show.DaggerShowActivityComponent;
import com.welmeren.presentation.details.show.ShowActivityComponent;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.common.presentation.models.SectionUiModel;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Show more: every item of one section, loaded from the section's endpoint by a SectionsFragment.
 * A single section is laid out as a tile grid in its own display type. Without a title the screen
 * takes the loaded section's.
 */
public class NewShowMoreActivity extends BaseActivity implements DaggerUtils.HasComponent {

    private static final String SECTION_ENDPOINT_KEY = "SECTION_ENDPOINT_KEY";
    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String IS_GRID_KEY = "IS_GRID_KEY";

    private ShowActivityComponent activityComponent;

    public static Intent createIntent(Context context, String sectionEndpoint, String title, boolean isGrid) {
        Intent intent = new Intent(context, NewShowMoreActivity.class);
        intent.putExtra(SECTION_ENDPOINT_KEY, sectionEndpoint);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IS_GRID_KEY, isGrid);
        return intent;
    }

    public static void start(Context context, String sectionEndpoint, String title, boolean isGrid) {
        context.startActivity(createIntent(context, sectionEndpoint, title, isGrid));
    }

    public static void start(Context context, String sectionEndpoint, String title) {
        start(context, sectionEndpoint, title, false);
    }

    /**
     * The component gives the hosted SectionsFragment its SectionsViewModel.
     */
    @Override
    public Object getComponent() {
        return activityComponent;
    }

    @Override
    public void initViews() {
        activityComponent = DaggerShowActivityComponent.builder()
                .appComponent(SSApplication.getAppComponent((Context) this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShowMoreBinding binding = ActivityShowMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra(TITLE_KEY);
        setTitle(title);

        // A recreated activity finds the fragment restored by the fragment manager.
        if (savedInstanceState == null) {
            SectionsFragment sections = SectionsFragment.newInstance(getIntent().getStringExtra(SECTION_ENDPOINT_KEY), title);
            // Opened without a title (a playlist deep link), the grid takes its section's.
            if (TextUtils.isEmpty(title)) {
                sections.setOnSectionsAvailableListener(this::takeSectionTitle);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.show_more_container, sections)
                    .commitNow();
        } else if (TextUtils.isEmpty(title)
                && getSupportFragmentManager().findFragmentById(R.id.show_more_container) instanceof SectionsFragment) {
            SectionsFragment restored = (SectionsFragment) getSupportFragmentManager().findFragmentById(R.id.show_more_container);
            restored.setOnSectionsAvailableListener(this::takeSectionTitle);
        }
    }

    private void takeSectionTitle(List<SectionUiModel> loaded) {
        if (loaded != null && !loaded.isEmpty()) {
            setTitle(loaded.get(0).getTitle());
        }
    }
}
