package com.welmeren.common.utils.glide;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.i_2;

import java.io.InputStream;

public final class WLAppGlideModule extends l5.a_2 {


    @Override
    public void a(Context context, c_2 glide, i_2 registry) {
        // Registers ResizingUrlLoader.Factory for String models with InputStream data.
        registry.o(String.class, InputStream.class, new ResizingUrlLoader.Factory());
    }

    @Override
    public void b(final Context context, d_2 builder) {
        // Only defers to the superclass, so the builder is left as it configures it.
        super.b(context, builder);
    }
}
