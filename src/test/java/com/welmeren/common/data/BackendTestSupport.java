package com.welmeren.common.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.utils.ResourceProvider;

import backend.Backend;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend stand-in on the port the app's addresses name (started once per JVM), and Retrofit
 * clients built as the app builds them, on the address of a string resource.
 */
final class BackendTestSupport {

    private BackendTestSupport() {
    }

    static void startBackend() throws IOException {
        Backend.ensureRunning(8080);
    }

    /** The app's preferences file, as the app opens it. */
    static SharedPrefDataSource preferences(Context context) {
        return new SharedPrefDataSource(context.getSharedPreferences("TRACE_SHARED_PREFS_FILE", Context.MODE_PRIVATE));
    }

    static ResourceProvider resources(Context context) {
        return new ResourceProvider(context, preferences(context));
    }

    static Gson gson() {
        return new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create();
    }

    static <T> T api(Context context, int baseUrlResource, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(baseUrlResource))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
