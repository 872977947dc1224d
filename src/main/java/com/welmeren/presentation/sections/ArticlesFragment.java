package com.welmeren.presentation.sections;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmeren.presentation.webview.HyperlinkedFragment;
import com.welmeren.presentation.webview.WebViewActivity;

/**
 * The articles tab: the client's articles page, as a hyperlinked tab. A deep link to one article
 * (its publishedUrl, on the app's own pages) opens that article over it.
 */
public class ArticlesFragment extends HyperlinkedFragment {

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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Uri articleUri = requireArguments().getParcelable(ARTICLE_URI);
        String article = articleUri != null ? articleUri.getQueryParameter("publishedUrl") : null;
        if (WebViewActivity.isOwnPage(requireContext(), article)) {
            WebViewActivity.start(requireContext(), article, "", true);
        }
    }
}
