/*
 * Shows every OverflowMenuItems value as a row in a plain RecyclerView and routes each tap by the
 * item's type. onCreateView builds the list in code, with no layout file, and passes itself to
 * OverflowSectionItemAdapter as the click listener. onItemClick then either starts
 * NewShowMoreActivity or hands the tap to the hosting MainActivity.
 */
package com.welmeren.presentation.sections;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.configuration.OverflowMenuItems;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.showmore.NewShowMoreActivity;

import java.util.Arrays;

/**
 * The overflow tab: a list of the other places of the app. A page of sections opens as a show-more
 * screen; live, my videos and the downloads open on the main screen.
 */
public class OverflowFragment extends Fragment implements OverflowSectionItemAdapter.OverflowItemClickListener {

    private static final String TITLE = "title";

    /**
     * The title goes into the arguments bundle, which survives the system recreating the fragment;
     * constructor parameters would not.
     */
    public static OverflowFragment newInstance(String title) {
        OverflowFragment fragment = new OverflowFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The ResourceProvider comes from the application component, found through the inflater's
        // context.
        ResourceProvider resourceProvider = SSApplication.getAppComponent(inflater.getContext()).resourceProvider();
        // Rows follow the enum's declaration order, because values() returns the constants in that
        // order.
        list.setAdapter(new OverflowSectionItemAdapter(Arrays.asList(OverflowMenuItems.values()), resourceProvider, this));
        return list;
    }

    @Override
    public void onItemClick(@NonNull OverflowMenuItems item) {
        // This cast throws ClassCastException if another activity hosts the fragment; the fragment
        // needs MainActivity's openLiveTab and handleDeepLink.
        MainActivity activity = (MainActivity) requireActivity();
        switch (item.getType()) {
            case SECTION:
                // getTitle is a string resource id, and it is turned into text here before the
                // screen starts.
                NewShowMoreActivity.start(activity, item.getEndpoint(), getString(item.getTitle()), false);
                break;
            case LIVE:
                activity.openLiveTab(null);
                break;
            case MY_VIDEOS:
            case DOWNLOADS:
                // The my videos tab, opened on the list the item names.
                activity.handleDeepLink(Uri.parse("app://" + item.getEndpoint()));
                // An item type that is not named in this switch is ignored.
                break;
        }
    }
}
