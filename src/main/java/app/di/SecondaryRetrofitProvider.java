/*
 * Builds a second Retrofit from an OkHttpClient, Gson and ResourceProvider through
 * HttpModule.createSecondaryRetrofit, mirroring RetrofitProvider except for the module method.
 * Which OkHttpClient it receives depends on the Provider handed to create(); nothing in this class
 * ties it to SecondaryHttpClientProvider.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryRetrofitProvider implements Provider<Retrofit> {
    private final HttpModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Supplies the ResourceProvider, the third argument to the module.
     */
    private final Provider<ResourceProvider> settingsProvider;

    public SecondaryRetrofitProvider(HttpModule httpModule, Provider<OkHttpClient> provider, Provider<Gson> provider2, Provider<ResourceProvider> provider3) {
        this.module = httpModule;
        this.clientProvider = provider;
        this.gsonProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static SecondaryRetrofitProvider create(HttpModule module, Provider<OkHttpClient> client, Provider<Gson> gson, Provider<ResourceProvider> settingsClient) {
        return new SecondaryRetrofitProvider(module, client, gson, settingsClient);
    }

    public static Retrofit provideRetrofit(HttpModule instance, OkHttpClient client, Gson gson, ResourceProvider settingsClient) {
        return Preconditions.checkNotNullFromProvides(instance.createSecondaryRetrofit(client, gson, settingsClient));
    }

    @Override
    public Retrofit get() {
        // Each call resolves the client, Gson and resources anew; a null Retrofit throws
        // NullPointerException.
        return provideRetrofit(module, this.clientProvider.get(), this.gsonProvider.get(), this.settingsProvider.get());
    }
}
