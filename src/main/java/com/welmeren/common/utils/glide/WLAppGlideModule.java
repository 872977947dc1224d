/*
 * Registers the resizing loader for String models with prepend, so Glide tries it before its
 * built-in String loaders. applyOptions only defers to the default behaviour.
 */
package com.welmeren.common.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public final class WLAppGlideModule extends AppGlideModule {


    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(String.class, InputStream.class, new ResizingUrlLoader.Factory());
    }

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
