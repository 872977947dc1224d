/*
 * Produces the primary Retrofit by resolving an OkHttpClient, a Gson and a ResourceProvider and
 * passing them to HttpModule.createRetrofit. NetworkModule's data sources are generated from
 * whichever Retrofit they are given. SecondaryRetrofitProvider differs only in calling
 * createSecondaryRetrofit.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitProvider implements Provider<Retrofit> {
    private final HttpModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ResourceProvider> settingsProvider;

    public RetrofitProvider(HttpModule httpModule, Provider<OkHttpClient> provider, Provider<Gson> provider2, Provider<ResourceProvider> provider3) {
        this.module = httpModule;
        this.clientProvider = provider;
        this.gsonProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static RetrofitProvider create(HttpModule module, Provider<OkHttpClient> client, Provider<Gson> gson, Provider<ResourceProvider> settingsClient) {
        return new RetrofitProvider(module, client, gson, settingsClient);
    }

    public static Retrofit provideRetrofit(HttpModule instance, OkHttpClient client, Gson gson, ResourceProvider settingsClient) {
        return Preconditions.checkNotNullFromProvides(instance.createRetrofit(client, gson, settingsClient));
    }

    @Override
    public Retrofit get() {
        // Each get() resolves the client provider, which may build a new OkHttpClient, then Gson
        // and resources; a null Retrofit throws NullPointerException.
        return provideRetrofit(module, this.clientProvider.get(), this.gsonProvider.get(), this.settingsProvider.get());
    }
}
