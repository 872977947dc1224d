/*
 * Supplies the logging interceptor and the OkHttp client built around it. Loading the class also
 * installs a process-wide cookie handler.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.util.Log;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpModule {

    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Log.d("SSPlayers", s);
            }
        });
        // Level NONE logs nothing, so the Logger above only writes under the SSPlayers debug tag
        // once this level is raised.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    OkHttpClient createOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor);

        return builder.build();
    }

    static {
        // Runs once, at class initialization, and replaces the JVM default handler. Cookies go to
        // an in-memory store and are accepted only from the server that set them.
        CookieHandler.setDefault(
                new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
    }

}
