package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.welmeren.common.utils.ResourceProvider;

import uc.b_2;

import vd.a_2;

/**
 * Supplies the second Retrofit from createSecondaryRetrofit. It has the same three inputs as
 * RetrofitProvider, and the client it receives is whichever OkHttpClient is wired in.
 */
public final class SecondaryRetrofitProvider implements a_2<Retrofit> {
    private final HttpModule module;

    private final a_2<OkHttpClient> clientProvider;

    private final a_2<Gson> gsonProvider;

    private final a_2<ResourceProvider> settingsProvider;

    public SecondaryRetrofitProvider(HttpModule httpModule, a_2<OkHttpClient> provider, a_2<Gson> provider2, a_2<ResourceProvider> provider3) {
        this.module = httpModule;
        this.clientProvider = provider;
        this.gsonProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static SecondaryRetrofitProvider create(HttpModule module, a_2<OkHttpClient> client, a_2<Gson> gson, a_2<ResourceProvider> settingsClient) {
        return new SecondaryRetrofitProvider(module, client, gson, settingsClient);
    }

    public static Retrofit provideRetrofit(HttpModule instance, OkHttpClient client, Gson gson, ResourceProvider settingsClient) {
        return b_2.d(instance.createSecondaryRetrofit(client, gson, settingsClient));
    }

    /**
     * Each call resolves the client, Gson and resources afresh and builds a new Retrofit. No
     * result is kept.
     */
    @Override
    public Retrofit get() {
        return provideRetrofit(module, this.clientProvider.get(), this.gsonProvider.get(), this.settingsProvider.get());
    }
}
