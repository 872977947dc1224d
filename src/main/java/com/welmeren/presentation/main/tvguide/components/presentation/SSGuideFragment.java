/*
 * Shows a day-by-day programme guide: a row of day tabs above a guide grid, with abstract hooks
 * that let a subclass supply layouts, titles, time zone and data loading. Building the tabs stamps
 * each tab with its date. Selecting a tab clears the grid, shows the progress bar and hands the
 * date to the grid through resetEpgForDate. The subclass then calls showEpgData to fill the grid
 * and restore or reset its scroll. The fields tabsRebuilding and scrollPending link populateTabs
 * to the selection handling that follows it.
 */
package com.welmeren.presentation.main.tvguide.components.presentation;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.presentation.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.base.AbstractInterval;

import tv.accedo.ott.flow.demand.africa.R;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;
import com.welmeren.presentation.main.tvguide.components.utils.EPGClickListener;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

public abstract class SSGuideFragment extends Fragment
        implements TabLayout.OnTabSelectedListener, EPGView.OnScrollChangedListener {

    protected TabLayout tabLayout;
    protected EPGView epgView;
    protected View errorPlaceholder;
    protected TextView errorTitle;
    protected TextView errorSubtitle;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set while populateTabs adds tabs; while true, onTabSelected skips loading a date. It clears
     * only when a tab dated today is selected.
     */
    protected boolean tabsRebuilding;
    private int tabLayoutResId;
    private int epgLayoutResId;
    private View progressBar;
    /**
     * Set at the end of populateTabs and consumed once by resetEpgForDate, which then reselects
     * the saved or default tab after the next layout pass.
     */
    private boolean scrollPending;
    /**
     * Stays -1 until a tab has been selected; after that it takes over from getDefaultTabIndex
     * when the tab is reselected after a rebuild.
     */
    protected int selectedTabPosition = -1;
    /**
     * Either saved scroll value above -1 makes showEpgData restore the scroll instead of resetting
     * the grid position.
     */
    protected int savedScrollX = -1;
    protected int savedScrollY = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The resource ids are read here, before onCreateView, because onCreateView needs them to
        // inflate the tab and guide layouts.
        tabLayoutResId = getTabLayoutResId();
        epgLayoutResId = getEpgLayoutResId();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable
            ViewGroup container,
            @Nullable
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_tvguide, container, false);
        progressBar = rootView.findViewById(R.id.progressbar);
        errorPlaceholder = rootView.findViewById(R.id.error_placeholder);
        errorTitle = errorPlaceholder.findViewById(R.id.tv_error_title);
        errorSubtitle = errorPlaceholder.findViewById(R.id.tv_error_subtitle);
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setEnabled(false);

        FrameLayout tabsContainer = rootView.findViewById(R.id.tabs_container);
        FrameLayout epgContainer = rootView.findViewById(R.id.epg_container);

        // Each subclass layout must have a FrameLayout root whose first child is the TabLayout, or
        // EPGView below; the casts fail otherwise.
        FrameLayout tabsLayout = (FrameLayout) inflater.inflate(tabLayoutResId,
                tabsContainer, true);
        tabLayout = (TabLayout) tabsLayout.getChildAt(0);

        FrameLayout epgViewLayout = (FrameLayout) inflater
                .inflate(epgLayoutResId, epgContainer, true);
        epgView = (EPGView) epgViewLayout.getChildAt(0);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The guide view is released before the views are torn down.
        epgView.release();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        epgView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        epgView.stop();
    }

    @LayoutRes
    protected abstract int getTabLayoutResId();

    @LayoutRes
    protected abstract int getEpgLayoutResId();

    protected abstract void initData();

    protected abstract int getDayCount();

    protected abstract String getErrorTitle();

    protected abstract String getErrorSubtitle();

    protected abstract String getResetButtonText();

    protected abstract String getTabTitle(int days);

    protected abstract DateTimeZone getTimeZone();

    protected int getDefaultTabIndex() {
        return 0;
    }

    protected abstract void onProgramClicked(EPGChannel channel, EPGEvent program);

    protected abstract void onProgramLongPressed(EPGChannel channel, EPGEvent program);

    protected abstract void onReminderProgramClicked(EPGChannel channel, EPGEvent program);

    protected abstract void onRecordingProgramClicked(EPGChannel channel, EPGEvent program);


    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void showError() {
        errorPlaceholder.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        errorPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ComponentActivity activity = getActivity();

        if (activity != null) {
            // Setup runs when the activity reaches CREATED; an observer added later still gets
            // onCreate as the lifecycle catches up. It removes itself first, so it runs once per
            // registration.
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    initData();
                    errorTitle.setText(getErrorTitle());
                    errorSubtitle.setText(getErrorSubtitle());
                    epgView.setOnScrollChangedListener(SSGuideFragment.this);
                    epgView.setResetButtonText(getResetButtonText());

                    populateTabs(getDayCount());
                    tabLayout.addOnTabSelectedListener(SSGuideFragment.this);

                    epgView.setEPGClickListener(new EPGClickListener() {
                        @Override
                        public void onEventClick(int channelId, EPGChannel channel, int index, EPGEvent eventProgram) {
                            // A recording takes priority over a reminder, and a reminder over a
                            // plain click; null channels or events are ignored.
                            if (channel != null && eventProgram != null) {
                                if (epgView.hasRecording(eventProgram)) {
                                    onRecordingProgramClicked(channel, eventProgram);
                                } else if (epgView.hasReminder(eventProgram)) {
                                    onReminderProgramClicked(channel, eventProgram);
                                } else {
                                    onProgramClicked(channel, eventProgram);
                                }
                            }
                        }

                        @Override
                        public void onEventLongClick(int channelId, EPGChannel channel, EPGEvent eventProgram) {
                            if (channel != null && eventProgram != null) {
                                onProgramLongPressed(channel, eventProgram);
                            }
                        }

                        @Override
                        public void onClick() {
                            // On the default tab the grid just scrolls back to its start.
                            // Otherwise, selecting the default tab reloads that day through
                            // onTabSelected.
                            if (tabLayout.getSelectedTabPosition() == getDefaultTabIndex()) {
                                epgView.resetPosition(true);
                            } else {
                                tabLayout.getTabAt(getDefaultTabIndex()).select();
                            }
                        }
                    });
                }
            });
        }
    }

    protected void populateTabs(int numberOfDays) {
        tabsRebuilding = true;
        String format;

        tabLayout.removeAllTabs();
        Map<String, DateTime> elementsSequence = new LinkedHashMap<>();

        // Starts as many days back as the default index, so today lands at that index; for
        // example, default 2 with three days gives i = -2..2, five tabs with today third.
        int start = Math.min(0, Math.abs(getDefaultTabIndex()) * -1);

        for (int i = start; i < numberOfDays; i++) {

            // Yesterday, today and tomorrow get titles from the subclass; other days show a
            // weekday and day number from the "EE d" pattern.
            if (i < -1 || i > 1) {
                format = "EE d";
            } else {
                format = getTabTitle(i);
            }

            DateTime today = DateTime.now().withZone(getTimeZone());
            DateTime date = i >= 0 ? today.plusDays(i) : today.minusDays(Math.abs(i));
            // put all of the data into a linked hash map to maintain insertion order
            if (i > 1 || i < -1) {
                format = date.toString(format);
            }
            // Keys are tab titles, so two days with the same title collapse into one tab that
            // keeps the first position and the later date.
            elementsSequence.put(format, date);
        }

        for (String name : elementsSequence.keySet()) {
            DateTime dateToAdd = elementsSequence.get(name);

            TextView tv = new TextView(getContext());

            // Every tab's custom view shares the text1 id, which onTabSelected and onTabUnselected
            // use to find the label and set its weight.
            int textViewId = android.R.id.text1;
            tv.setId(textViewId);
            tv.setGravity(Gravity.CENTER);
            tv.setAllCaps(true);
            tv.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.epg_tab_color));

            // The date travels with the tab as its tag and is read back in onTabSelected.
            TabLayout.Tab tabToAdd = tabLayout.newTab().setCustomView(tv).setIcon(null).setText(name);
            tabToAdd.setTag(dateToAdd);

            tabLayout.addTab(tabToAdd);
        }
        scrollPending = true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        saveSelectedTab();

        DateTime dateTime = ((DateTime) tab.getTag()).withZone(getTimeZone());

        DateTime now = DateTime.now().withZone(getTimeZone());

        // Today runs from the start of the current day, in the subclass time zone, for one day;
        // the tag date is checked against this range.
        DateTime intervalStart = now.withTimeAtStartOfDay();
        AbstractInterval todayInterval = new Interval(intervalStart, Days.ONE);
        // Tabs that TabLayout selects on its own while tabs are being added do not load a day.
        if (!tabsRebuilding) {
            selectDate(dateTime);
        }

        // Selecting a tab dated today marks the rebuild as done, so later selections load their
        // day.
        if (todayInterval.contains(dateTime)) {
            tabsRebuilding = false;
        }

        TextView textView = tab.view.findViewById(android.R.id.text1);
        Typeface typeface = Typeface
                .create(textView.getTypeface(), Typeface.BOLD);
        textView.setTypeface(typeface);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.view.findViewById(android.R.id.text1);
        Typeface typeface = Typeface.create(textView.getTypeface(), Typeface.NORMAL);
        textView.setTypeface(typeface);
    }

    private void resetEpgForDate(DateTime dateTime) {
        if (scrollPending) {
            // select the saved or default tab once the view hierarchy gets redrawn.
            scrollPending = false;
            // Deferred to the next pre-draw so the new tabs are laid out before one is selected.
            // The listener removes itself, so it fires once.
            tabLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Selecting a different tab calls onTabSelected and loads that day.
                            // The flag was cleared above, so this does not schedule another
                            // reselection.
                            int indexToScroll = selectedTabPosition > -1 ? selectedTabPosition : getDefaultTabIndex();
                            tabLayout.getTabAt(indexToScroll).select();
                            return true;
                        }
                    });
        }
        epgView.clear();
        showProgress();
        // INVISIBLE keeps the grid's space in the layout while data loads; showEpgData makes it
        // visible again.
        epgView.setVisibility(View.INVISIBLE);

        epgView.setDateTime(dateTime);
    }

    private void saveSelectedTab() {
        selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity())
                    .setSelectedTabIndex(selectedTabPosition);
        }
    }

    protected void selectDate(DateTime dateTime) {
        resetEpgForDate(dateTime);
    }

    @Override
    public void onScrollChanged(int xAxisMovement, int yAxisMovement) {
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity())
                    .setEpgParams(xAxisMovement, yAxisMovement);
        }
    }

    public void showEpgData(EPGData data) {
        epgView.setEPGData(data);

        // Both saved values start at -1, so the grid resets to its start unless a subclass has
        // stored a scroll position.
        if (this.savedScrollX > -1 || this.savedScrollY > -1) {
            epgView.restoreScroll(this.savedScrollX, this.savedScrollY);
        } else {
            epgView.resetPosition(true);
        }
        hideProgress();
        epgView.setVisibility(View.VISIBLE);

    }

}
