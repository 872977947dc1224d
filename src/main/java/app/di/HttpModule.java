package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welmeren.common.SSApplication;
import com.welmeren.common.utils.ResourceProvider;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.prefs.AppPreferences;
import app.token.AuthToken;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The HTTP stack of the application graph: one OkHttpClient with the API headers, and one Retrofit
 * per backend address (string resources, each ending in "/").
 */
public class HttpModule {
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    Cache createCache(Context context) {
        return new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE);
    }

    AuthToken createAuthToken(AppPreferences appPreferences) {
        return new AuthToken(appPreferences);
    }

    Gson createGson() {
        return new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create();
    }

    /**
     * The User-Agent the API calls send: the platform's agent, then the application's build.
     */
    String createString(Context context) {
        return String.format("%s %s", System.getProperty("http.agent"),
                SSApplication.get(context).getAppBuild(context));
    }

    String createCookie(Context context) {
        SSApplication application = SSApplication.get(context);
        return "customer_key=key; client_type=google/" + application.getPlatformName()
                + "; client_version=" + application.getVersionName(context);
    }

    /**
     * Sends the API key, user agent and language as headers; the query is left unchanged.
     */
    Interceptor createHeaderInterceptor(AppPreferences settingsStore, String cookie, Context context, String userAgent) {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("Cookie", cookie)
                    .addHeader("x-api-key", context.getString(R.string.api_key))
                    .addHeader("User-Agent", userAgent)
                    .addHeader("accept-language", Locale.getDefault().toLanguageTag());
            return chain.proceed(builder.build());
        };
    }

    /**
     * Sends the API key and language as query parameters (a request with a No-Params header keeps
     * its URL), with the cookie and user agent as headers.
     */
    Interceptor createAuthInterceptor(AppPreferences settingsStore, String cookie, Context context, String userAgent) {
        return chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (request.header("No-Params") == null) {
                url = url.newBuilder()
                        .addQueryParameter("key", context.getString(R.string.api_key))
                        .addQueryParameter("lang", Locale.getDefault().getLanguage())
                        .build();
            }
            return chain.proceed(request.newBuilder().url(url)
                    .addHeader("Cookie", cookie)
                    .addHeader("User-Agent", userAgent)
                    .build());
        };
    }

    /**
     * Adds the signed-in user's token to requests that carry no Authorization of their own.
     */
    Interceptor createTokenInterceptor(AuthToken authToken) {
        return chain -> {
            Request request = chain.request();
            String authorization = authToken.authorizationHeader();
            if (authorization == null || request.header("Authorization") != null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header("Authorization", authorization).build());
        };
    }

    OkHttpClient createHttpClient(HttpLoggingInterceptor loggingInterceptor, Cache cache, AuthToken accessToken, Interceptor headerInterceptor, AppPreferences settingsStore) {
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(headerInterceptor)
                .addInterceptor(createTokenInterceptor(accessToken))
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * The same client without the response cache, for the calls whose answers must not be
     * replayed (streams, purchases, sign-in).
     */
    OkHttpClient createSecondaryHttpClient(HttpLoggingInterceptor loggingInterceptor, Cache cache, AuthToken accessToken, Interceptor headerInterceptor, AppPreferences settingsStore) {
        return createHttpClient(loggingInterceptor, cache, accessToken, headerInterceptor, settingsStore)
                .newBuilder()
                .cache(null)
                .build();
    }

    /** The metadata backend. */
    Retrofit createRetrofit(OkHttpClient client, Gson gson, ResourceProvider settingsClient) {
        return retrofit(client, gson, settingsClient.getString(R.string.base_metadata_url));
    }

    /** The stream backend. */
    Retrofit createSecondaryRetrofit(OkHttpClient client, Gson gson, ResourceProvider settingsClient) {
        return retrofit(client, gson, settingsClient.getString(R.string.base_stream_url));
    }

    Retrofit retrofit(OkHttpClient client, Gson gson, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
