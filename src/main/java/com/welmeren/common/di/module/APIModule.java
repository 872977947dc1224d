/*
 * Supplies the networking stack: a Gson tuned for loose server JSON, OkHttp clients with 60-second
 * timeouts, two request interceptors and Retrofit instances bound to base URLs read from string
 * resources. One interceptor stamps each call with the API key and country as query parameters,
 * the other with the API key as a header; both add a cookie and a user agent. cookieHeader and
 * userAgent produce the strings the interceptors take, an interceptor goes into okHttpClient, and
 * a client plus gson go into each Retrofit method.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.BooleanTypeAdapter;
import com.welmeren.common.utils.IntTypeAdapter;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * The static block runs once when the class is first loaded. It sets the JVM-wide CookieHandler to
 * a CookieManager with its default in-memory store, which accepts cookies only from the server
 * that sent them.
 */
public class APIModule {
    static {
        //set global cookie handler
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
    }

    HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(APIModule::logHttp);
        // At level NONE the interceptor passes traffic through without producing messages, so
        // logHttp is not reached until the level is raised.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    /**
     * Writes each message at debug level under the tag HttpLoggingInterceptor.
     */
    private static void logHttp(String message) {
        Timber.tag(HttpLoggingInterceptor.class.getSimpleName()).d(message);
    }

    ChuckInterceptor chuckInterceptor(Context context) {
        return new ChuckInterceptor(context);
    }

    StethoInterceptor stethoInterceptor() {
        return new StethoInterceptor();
    }

    /**
     * Builds a client whose read, connect, write and whole-call timeouts are all 60 seconds.
     */
    OkHttpClient okHttpClient(HttpLoggingInterceptor loggingInterceptor,
                              Interceptor interceptor,
                              StethoInterceptor stethoInterceptor,
                              ChuckInterceptor chuckInterceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request after interceptor has added its parameters or headers.
        clientBuilder.addInterceptor(interceptor);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.build();

        return clientBuilder.build();
    }

    /**
     * Built with the same timeouts and interceptor order as okHttpClient.
     */
    OkHttpClient okHttpClientBasic(HttpLoggingInterceptor loggingInterceptor,
                              Interceptor interceptor,
                              StethoInterceptor stethoInterceptor,
                              ChuckInterceptor chuckInterceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        clientBuilder.addInterceptor(interceptor);
        clientBuilder.addInterceptor(loggingInterceptor);

        return clientBuilder.build();
    }

    /**
     * Lenient mode lets the reader accept malformed JSON such as unquoted names. The adapters take
     * over parsing of int, Integer and primitive boolean fields, while Boolean wrapper fields keep
     * Gson's default handling. Date fields use the pattern of date, a space, then 24-hour time to
     * the second.
     */
    static Gson gson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        gsonBuilder.registerTypeAdapter(int.class, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        return gsonBuilder.create();
    }

    /**
     * Builds a fixed cookie string; for clientType "phone" and clientVersion "b7" it returns
     * customer_key=key; client_type=google/phone; client_version=b7.
     */
    String cookieHeader(String clientType, String clientVersion) {
        return "customer_key=" + "key" + "; client_type=google/" + clientType + "; client_version=" + clientVersion;
    }

    Interceptor queryParamsInterceptor(SharedPrefDataSource sharedPrefDS,
                                       String cookie,
                                       Context context,
                                       String userAgent) {
        // Each request through the returned interceptor is rewritten by addQueryParams with the
        // values captured here.
        return chain -> addQueryParams(context, sharedPrefDS, cookie, userAgent, chain);
    }

    private static Response addQueryParams(Context context,
                                           SharedPrefDataSource sharedPrefDataSource,
                                           String cookieService,
                                           String userAgentService,
                                           Interceptor.Chain chain) throws IOException {
        Request originalRequest;
        Request newRequest;

        originalRequest = chain.request();
        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
        // A request carrying a No-Params header skips the key, cc and lang parameters but still
        // gets Cookie and User-Agent; the marker header itself is not removed and is sent on.
        if (originalRequest.header("No-Params") == null) {
            String countryCode;
            String apiKey = context.getString(R.string.api_key);

            countryCode = sharedPrefDataSource.getCountryCode();

            //Allows developers to hit api endpoint with a custom API Key
            if (originalRequest.header("Debug-API") != null) {
                // The request's own Debug-API value replaces the resource key and the country is
                // forced to All, so a request with Debug-API D gets key=D and cc=All whatever the
                // stored country code is.
                apiKey = originalRequest.header("Debug-API");
                countryCode = "All";
            }

            // addQueryParameter appends, so a name already in the URL appears twice; for example,
            // ?id=5 becomes ?id=5&key=K&cc=C&lang=L.
            urlBuilder.addQueryParameter("key", apiKey);
            urlBuilder.addQueryParameter("cc", countryCode);
            urlBuilder.addQueryParameter("lang", Utils.getLanguageCode());
        }

        Request.Builder requestBuilder = originalRequest.newBuilder();

        // addHeader appends rather than replaces, so a request that already set Cookie or
        // User-Agent goes out with both values.
        requestBuilder.addHeader("Cookie", cookieService);
        requestBuilder.addHeader("User-Agent", userAgentService);

        HttpUrl url = urlBuilder.build();
        requestBuilder.url(url);

        newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    Interceptor headerInterceptor(SharedPrefDataSource sharedPrefDS,
                                  String cookie,
                                  Context context,
                                  String userAgent) {
        // The returned interceptor runs addHeaders on each request, sending the API key as an
        // x-api-key header and adding no query parameters.
        return chain -> addHeaders(cookie, context, userAgent, chain);
    }

    private static Response addHeaders(String cookieService,
                                      Context context,
                                      String userAgentService,
                                      Interceptor.Chain chain) throws IOException {
        Request originalRequest;
        Request newRequest;

        originalRequest = chain.request();

        // The URL is rebuilt without changes and reapplied, so only the headers differ from the
        // original request.
        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();

        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.addHeader("Cookie", cookieService);

        requestBuilder.addHeader("x-api-key", context.getString(R.string.api_key));
        requestBuilder.addHeader("User-Agent", userAgentService);
        // Uses the device's default locale at request time as a BCP 47 tag such as en-US.
        requestBuilder.addHeader("accept-language", Locale.getDefault().toLanguageTag());
        requestBuilder.addHeader("Content-Type", "application/json");

        HttpUrl url = urlBuilder.build();
        requestBuilder.url(url);
        newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    /**
     * Each Retrofit method below pairs the given client and gson with RxJava 2 call adapters.
     * Retrofit rejects a base URL that does not end in a slash, so each resource string must keep
     * one.
     */
    Retrofit metadataRetrofit(OkHttpClient client,
                              Gson gson,
                              ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(resourceProvider.getString(R.string.base_metadata_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit streamRetrofit(OkHttpClient client,
                            Gson gson,
                            ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(resourceProvider.getString(R.string.base_stream_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit purchaseRetrofit(OkHttpClient client,
                              Gson gson,
                              ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(resourceProvider.getString(R.string.base_purchase_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit entitlementRetrofit(OkHttpClient client,
                                 Gson gson,
                                 ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(resourceProvider.getString(R.string.base_entitlement_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit authRetrofit(OkHttpClient client,
                          Gson gson,
                          ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(resourceProvider.getString(R.string.base_auth_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The login type is read from LoginConfiguration.LOGIN for each of the two checks. For MM
     * login, the client UUID resource plus a slash is appended to the base URL and clientMMLogin
     * is used; for base B and UUID U the base becomes BU/. Otherwise the base URL is used
     * unchanged with the regular client.
     */
    Retrofit mmAuthRetrofit(OkHttpClient client,
                            OkHttpClient clientMMLogin,
                            Gson gson,
                            ResourceProvider resourceProvider) {

        String uuid = "";

        if (LoginType.isMmLogin(LoginConfiguration.LOGIN.getLoginType())) {
            uuid = resourceProvider.getString(R.string.client_uuid_key) + "/";
        }

        if (LoginType.isMmLogin(LoginConfiguration.LOGIN.getLoginType())) {
            return new Retrofit.Builder()
                    .client(clientMMLogin)
                    .baseUrl(resourceProvider.getString(R.string.mm_auth_base_api_url) + uuid)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            return new Retrofit.Builder()
                    .client(client)
                    .baseUrl(resourceProvider.getString(R.string.mm_auth_base_api_url) + uuid)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    Retrofit moovDigitalRetrofit(OkHttpClient client,
                                 Gson gson,
                                 ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(resourceProvider.getString(R.string.moov_digital_base_api_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns a builder with no base URL; callers must set baseUrl before build, or Retrofit
     * throws IllegalStateException.
     */
    Retrofit.Builder retrofitBuilder(OkHttpClient client,
                                     Gson gson,
                                     ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Same base-URL-less builder as retrofitBuilder, taking only a client and gson.
     */
    Retrofit.Builder basicAuthRetrofitBuilder(OkHttpClient client,
                                              Gson gson) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    Retrofit youboraRetrofit(HttpLoggingInterceptor loggingInterceptor,
                             Gson gson,
                             ResourceProvider resourceProvider) {
        // This client gets only the logging interceptor, so Youbora calls carry no API key, cookie
        // or custom User-Agent and use OkHttp's default timeouts instead of the 60 seconds above.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(resourceProvider.getString(R.string.youbora_base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Joins the system http.agent property, a fixed client tag and the app build with spaces, and
     * String.format prints a missing property as null. The cast needs an SSApplication instance;
     * any other Context throws ClassCastException.
     */
    String userAgent(Context context) {
        return String.format(
                "%s %s %s",
                System.getProperty("http.agent"),
                "sampleclientGoogle",
                ((SSApplication) context).getAppBuild(context)
        );
    }
}
