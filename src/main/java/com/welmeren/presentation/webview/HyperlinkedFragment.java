/*
 * Hosts a WebViewFragment for the URL given to newInstance. Its own view is a bare FrameLayout
 * carrying the web_view_container id. On first creation the child fragment manager puts a
 * WebViewFragment built from the stored URL into that container.
 */
package com.welmeren.presentation.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The web view tab of the main screen: the page configured for it (hyperlink tab) in a
 * WebViewFragment.
 */
public class HyperlinkedFragment extends Fragment {

    protected static final String URL = "url";

    public static HyperlinkedFragment newInstance(String url) {
        HyperlinkedFragment fragment = new HyperlinkedFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The id lets the child transaction below find this container, and building the view in
        // code means no layout file is needed.
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.web_view_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the WebViewFragment itself, so adding
        // one again would stack a second copy. A missing URL argument becomes an empty string,
        // which WebViewViewModel.load treats as nothing to load.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.web_view_container, WebViewFragment.newInstance(requireArguments().getString(URL, "")))
                    .commit();
        }
    }
}
