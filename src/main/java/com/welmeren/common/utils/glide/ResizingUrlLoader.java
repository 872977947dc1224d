/*
 * Glide model loader that claims every String model as a URL and, before handing off the download,
 * rewrites its width and height query parameters to the size Glide asks for. The Factory wires it
 * to whichever GlideUrl-to-InputStream loader Glide has registered. BaseGlideUrlLoader then calls
 * getUrl with the target size and passes the returned string on to that loader.
 */
package com.welmeren.common.utils.glide;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;
import java.util.Set;

import timber.log.Timber;


public class ResizingUrlLoader extends BaseGlideUrlLoader<String> {

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResizingUrlLoader(
                    multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    // Replaces any existing width/height query parameters with the requested size.
    private static String buildResizedUrl(String url, int width, int height) {
        Uri uri = Uri.parse(url);
        // A parameter that is present, even with an empty value, is removed before the new size
        // is appended.
        if (uri.getQueryParameter("width") != null) {
            uri = ResizingUrlLoader.withoutParam(uri, "width");
        }
        if (uri.getQueryParameter("height") != null) {
            uri = ResizingUrlLoader.withoutParam(uri, "height");
        }
        // Example: a=1&width=50 requested at 300x200 loses width=50 above, then becomes
        // a=1&width=300&height=200, with the size always appended last.
        uri = uri.buildUpon().appendQueryParameter("width", "" + width).appendQueryParameter("height", "" + height).build();
        Timber.d("Glide image request: %s",uri);
        return uri.toString();
    }

    /**
     * Rebuilds the query without one name and keeps the other names in their order.
     * getQueryParameter returns only the first value, so a repeated parameter such as tag=a&tag=b
     * comes back as tag=a alone.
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

    ResizingUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    public boolean handles(String model) {
        // isResizable returns true for any input, so this loader claims every String model,
        // including strings that are not web URLs.
        return  isResizable(model);
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        return buildUrl(model, width, height, options);
    }

    protected String buildUrl(String model, int width, int height, Options options) {
        return buildResizedUrl(model, width, height);
    }
    public boolean isResizable(String url) {
        return true;
    }
}
