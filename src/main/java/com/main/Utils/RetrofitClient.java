/*
 * Builds the Retrofit-backed ApiService once, on the first getApiService call, through a lazy
 * field filled by DelegateInitializer(1). Responses are parsed as JSON with Gson, and callbacks
 * are delivered on the application context's main-thread executor, so response handlers run on the
 * main thread.
 */
package com.main.Utils;

import androidx.core.content.ContextCompat;

import com.main.minimal_wallpaper.App;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import runtime.NullChecks;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final String BASE_URL = "https://cdn.gallery.example/api/";
    private static final Lazy apiService$delegate = LazyKt.lazy(new DelegateInitializer(1));

    private RetrofitClient() {
    }

    public static ApiService createApiService() {
        return apiService_delegate$lambda$0();
    }

    public final ApiService getApiService() {
        Object value = apiService$delegate.getValue();
        NullChecks.checkNotNullExpressionValue(value, "getValue(...)");
        return (ApiService) value;
    }

    private static final ApiService apiService_delegate$lambda$0() {
        // The base URL passes through App.link first, and App.getAppContext must already work when
        // the service is first requested.
        return (ApiService) new Retrofit.Builder()
                .baseUrl(App.link("https://cdn.gallery.example/api/"))
                .callbackExecutor(ContextCompat.getMainExecutor(App.getAppContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
