package com.welmeren.presentation.sections;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welmeren.presentation.webview.WebViewActivity;
import com.welmeren.presentation.webview.WebViewFragment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The articles tab: the client's articles page in a WebViewFragment. A deep link to one article
 * (its publishedUrl) opens that article over it.
 */
public class ArticlesFragment extends Fragment {

    private static final String URL = "url";
    private static final String ARTICLE_URI = "article_uri";

    public static ArticlesFragment newInstance(String url, @Nullable Uri articleUri) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putParcelable(ARTICLE_URI, articleUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.web_view_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.web_view_container, WebViewFragment.newInstance(requireArguments().getString(URL, "")))
                .commit();
        Uri articleUri = requireArguments().getParcelable(ARTICLE_URI);
        String article = articleUri != null ? articleUri.getQueryParameter("publishedUrl") : null;
        if (!TextUtils.isEmpty(article)) {
            WebViewActivity.start(requireContext(), article, "", true);
        }
    }
}
