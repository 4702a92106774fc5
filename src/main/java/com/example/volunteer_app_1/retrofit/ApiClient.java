package com.example.volunteer_app_1.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's one Retrofit. Its base URL is the system property "volunteer.api.baseUrl", by default
 * this machine's http://localhost:8080/, so a run or a test points the app at its server.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "volunteer.api.baseUrl";
    private static Retrofit retrofit;

    public static Retrofit getApiClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // Scalars first: a Call<String> gets the plain body, e.g. the bare token.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does by itself on a phone.
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
