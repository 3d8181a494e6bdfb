package com.dtk.lib_net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit (Gson answers, RxJava2 calls). Each api method names its host group in a
 * "urlname" header (base, cms_java, cms_go); the client takes that header off and sends the call to
 * the group's host. A group's base URL is the setting url.&lt;group&gt;: a JVM system property of that
 * name, else the line of assets/server.properties. Settings are read when a call is made, so they
 * can be set up to the first call.
 */
public class RetrofitClient {

    private static final String SETTINGS_FILE = "server.properties";
    private static final String URL_NAME = "urlname";

    private static Context appContext;
    private static Properties settings;
    private static volatile RetrofitClient instance;

    private Retrofit retrofit;

    private RetrofitClient() {
        retrofit = create("base");
    }

    /**
     * Keeps the application, whose assets hold the settings file.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * A Retrofit on the base URL of the group urlName; a call's own urlname header still wins.
     */
    public static Retrofit create(String urlName) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RetrofitClient::toHost)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl(urlName))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static Response toHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String urlName = request.header(URL_NAME);
        if (urlName == null) {
            return chain.proceed(request);
        }
        HttpUrl host = HttpUrl.get(baseUrl(urlName.trim()));
        HttpUrl url = request.url().newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build();
        return chain.proceed(request.newBuilder().removeHeader(URL_NAME).url(url).build());
    }

    private static synchronized String baseUrl(String urlName) {
        String key = "url." + urlName;
        String url = System.getProperty(key);
        if (url == null) {
            url = settings().getProperty(key);
        }
        if (url == null) {
            throw new IllegalStateException("no base URL for " + key + " in " + SETTINGS_FILE);
        }
        return url;
    }

    private static Properties settings() {
        if (settings == null) {
            Properties file = new Properties();
            if (appContext != null) {
                try (InputStream in = appContext.getAssets().open(SETTINGS_FILE)) {
                    file.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read assets/" + SETTINGS_FILE, e);
                }
            }
            settings = file;
        }
        return settings;
    }
}
