/*
 * Shows one tab per season and, each time a tab is selected, pushes that season's single section
 * into a child SectionsFragment. Views are bound in onCreateView; onViewCreated then registers the
 * tab listener and looks up the child fragment. sectionModels is indexed by tab position, so its
 * order must match the order of the tabs.
 */
package com.welmeren.presentation.details.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.sections.SectionsFragment;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class SeasonsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Indexed by tab position in onTabSelected; selecting a tab with no matching entry throws
     * IndexOutOfBoundsException.
     */
    private List<SectionUiModel> sectionModels = new ArrayList<>();
    private List<String> seasonNames = new ArrayList<>();
    private SectionsFragment sectionsFragment;
    private String seriesTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seasons, container, false);
        return bindViews(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout.addOnTabSelectedListener(this);
        // A fragment with this id must exist in the child fragment manager. If none is found,
        // sectionsFragment stays null and onTabSelected throws NullPointerException.
        sectionsFragment = (SectionsFragment) getChildFragmentManager().findFragmentById(com.welmeren.R.id.tileRowsFragment);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        List<SectionUiModel> list = new ArrayList<>();
        list.add(sectionModels.get(tab.getPosition()));
        // Read from resources on every selection, so the value follows the current resource
        // configuration.
        boolean isEpisodeNumberEnabled = getResources().getBoolean(R.bool.is_episode_number_enabled);
        sectionsFragment.setAnalyticsOrigin(seriesTitle);
        sectionsFragment.updateSections(list, isEpisodeNumberEnabled);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
