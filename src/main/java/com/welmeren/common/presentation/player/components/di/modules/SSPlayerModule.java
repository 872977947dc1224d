/*
 * Holds the Context and redirect flag given at construction and builds a user-agent string; the
 * SSPlayerModule_ factories read these through package-private methods.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

public class SSPlayerModule {

    private Context context;
    private boolean allowCrossProtocolRedirects;

    public SSPlayerModule(Context context, boolean allowCrossProtocolRedirects) {
        this.context = context;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    Context getContext() {
        return context;
    }

    String buildUserAgent(Context context) {
        // The returned string starts with the fixed name, and ExoPlayer's Util adds details taken
        // from the given context.
        return Util.getUserAgent(context, "SSPlayers");
    }

    boolean isAllowCrossProtocolRedirects(){
        return allowCrossProtocolRedirects;
    }
}
