package com.welmeren.presentation.sections;

import android.os.Bundle;

/**
 * The sections tab of MainActivity: the rows of one catalogue endpoint. The first tab also carries
 * the inline (vertical) player, so it refreshes its rows when that player closes, for example to
 * show the new resume position. isHome is what MainActivity tags as the "home" fragment; the
 * rows do not depend on it.
 */
public class NewSectionFragment extends SectionsFragment {

    public static NewSectionFragment newInstance(String rowEndpoint,
                                                 boolean isHome,
                                                 String analyticsOrigin,
                                                 String sourceName,
                                                 boolean hideRecyclerWhileLoading) {
        NewSectionFragment fragment = new NewSectionFragment();
        Bundle arguments = new Bundle();
        arguments.putString("rows_endpoint", rowEndpoint);
        arguments.putString("analytics_origin", analyticsOrigin);
        arguments.putString("source_name", sourceName);
        arguments.putBoolean("hide_recycler_while_loading", hideRecyclerWhileLoading);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setHideRecyclerWhileLoading(getArguments().getBoolean("hide_recycler_while_loading"));
        }
    }

    /**
     * A tile tapped before the player opened has now been handed to it.
     */
    public void onPlayerOpened() {
        clearPendingTile();
    }

    /**
     * Reloads without the blocking overlay, so the resume row shows the position just watched.
     */
    public void onPlayerClosed() {
        if (isAdded()) {
            loadData(false);
        }
    }
}
