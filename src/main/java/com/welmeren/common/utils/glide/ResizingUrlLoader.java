package com.welmeren.common.utils.glide;

import android.net.Uri;
import android.text.TextUtils;

import b5.g_2;
import b5.m_2;
import b5.n_2;
import b5.q_2;

import java.io.InputStream;
import java.util.Set;

import timber.log.Timber;

import u4.h_2;

public class ResizingUrlLoader extends c5.a_2 {

    public static class Factory implements n_2 {
        @Override
        public m_2 a(q_2 multiFactory) {
            return new ResizingUrlLoader(
                    multiFactory.d(g_2.class, InputStream.class));
        }
    }

    // Replaces any existing width/height query parameters with the requested size.
    private static String buildResizedUrl(String url, int width, int height) {
        Uri uri = Uri.parse(url);
        // A parameter that is present with an empty value is not removed, so the rebuilt URL then
        // carries it twice.
        if (!TextUtils.isEmpty(uri.getQueryParameter("width"))) {
            uri = ResizingUrlLoader.withoutParam(uri, "width");
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("height"))) {
            uri = ResizingUrlLoader.withoutParam(uri, "height");
        }
        // For example, "img.jpg?width=100&q=80" at 300x200 becomes
        // "img.jpg?q=80&width=300&height=200".
        uri = uri.buildUpon().appendQueryParameter("width", "" + width).appendQueryParameter("height", "" + height).build();
        Timber.a("Glide image request: %s",uri);
        return uri.toString();
    }

    /**
     * Rebuilds the query without paramName. Every other parameter keeps only its first value.
     */
    private static Uri withoutParam(Uri uri, String paramName) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String parameterName : queryParameterNames) {
            if (!parameterName.equals(paramName)) {
                builder.appendQueryParameter(parameterName, uri.getQueryParameter(parameterName));
            }
        }
        return builder.build();
    }

    ResizingUrlLoader(m_2 concreteLoader) {
        super(concreteLoader);
    }

    @Override
    public boolean a(Object model) {
        // The loader is only registered for String models, so this cast holds. isResizable accepts
        // every URL.
        return  isResizable((String) model);
    }

    @Override
    protected String f(Object model, int width, int height, h_2 options) {
        return buildUrl((String) model, width, height, options);
    }

    protected String buildUrl(String model, int width, int height, h_2 options) {
        return buildResizedUrl(model, width, height);
    }
    public boolean isResizable(String url) {
        return true;
    }
}
