/*
 * Builds one shared Retrofit instance whose OkHttp client signs each outgoing request before
 * logging it. Callers reach it through getRetrofit or getApi, and the first call constructs the
 * singleton under a class lock. For each request the signing interceptor collects parameters (form
 * fields for POST, the URL query for GET) and adds token, nonce and timestamp. It joins them in
 * sorted key order with the bare URL and key material, hashes the result with MD5 and sends it as
 * the sign header alongside the other values.
 */
package network.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telnodex.yst_a1.BuildConfig;
import com.telnodex.yst_a1.MacUtils;
import com.telnodex.yst_a1.YstApp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import network.api.convert.MyGsonConverterFactory;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import utils.AESUtils3;
import utils.AppData;
import utils.CommonUtil;
import utils.GetUrlParameter;
import utils.L;

public class RetrofitYST {

    private Retrofit retrofit;
    /**
     * Volatile so that the double-checked locking in getRetrofit never hands another thread a
     * partly constructed instance.
     */
    private static volatile RetrofitYST instance;

    public static Retrofit getRetrofit(Context context) {
        if (instance == null) {
            synchronized (RetrofitYST.class) {
                if (instance == null) {
                    instance = new RetrofitYST();
                }
            }
        }
        return instance.retrofit;
    }

    public static Retrofit getRetrofit() {
        return getRetrofit(YstApp.instance);
    }

    /**
     * Calls create on every invocation, so each caller gets its own YSTApi proxy over the same
     * shared client.
     */
    public static YSTApi getApi() {
        return getRetrofit().create(YSTApi.class);
    }

    private RetrofitYST() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d("smallBug", message));

        // Added before the logging interceptor, so logged requests already carry the headers added
        // here.
        Interceptor signInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                String timestamp = Long.toString(System.currentTimeMillis());

                String macAddress = MacUtils.getMacAddress(YstApp.instance);

                String mUrl = request.url().toString();

                // Everything from the first '?' onward is dropped for the url part of the
                // signature, and the full URL with its query still feeds the nonce.
                String url = mUrl.contains("?") ? mUrl.substring(0, mUrl.indexOf("?")) : mUrl;
                url = URLEncoder.encode(url);

                // The nonce is the MD5 of the timestamp, the device MAC and the full URL, so it
                // changes with the millisecond, the device and the query.
                String note = timestamp + macAddress + mUrl;
                String nonce = CommonUtil.md5(note);

                Map<String, Object> map = new HashMap<>();

                // Only form-encoded POST bodies contribute fields, and their names and values
                // enter the signature in encoded form. Multipart or other bodies, and methods
                // other than GET and POST, add nothing beyond token, nonce and timestamp.
                if ("POST".equals(request.method())) {
                    if (request.body() instanceof FormBody) {
                        //post请求下，解析表单数据
                        FormBody formBody = (FormBody) request.body();
                        for (int i = 0; i < formBody.size(); i++) {
                            map.put(formBody.encodedName(i), formBody.encodedValue(i));
                            L.v("===key===", formBody.encodedName(i));
                            L.v("===value===", formBody.encodedValue(i));
                        }
                    }
                } else if ("GET".equals(request.method())) {
                    map = GetUrlParameter.getParameter(mUrl);
                }

                SharedPreferences preferences = YstApp.instance.getSharedPreferences("myToken", Context.MODE_PRIVATE);
                String token = preferences.getString("token", "");

                String key = AppData.ystSecretKey;
                String shareData = preferences.getString(key, "");
                AESUtils3.decrypt(shareData, key);

                // These three keys go in after the request parameters, so a parameter with the
                // same name is overwritten by them.
                map.put("token", token);
                map.put("nonce", nonce);
                map.put("timestamp", timestamp);

                Object[] keys = map.keySet().toArray();

                // Keys are Strings, so the sort is lexicographic; form fields a and z give the
                // order a, nonce, timestamp, token, z.
                Arrays.sort(keys);

                String sign = "";

                for (int i = 0; i < keys.length; i++) {

                    L.v("===键===", "" + keys[i]);
                    L.v("===值===", "" + map.get(keys[i]));

                    // The first pair gets no leading '&', giving a string like
                    // a=1&nonce=…&timestamp=…&token=….
                    if (i  == 0) {
                        sign = sign + keys[i] + "=" + map.get(keys[i]);
                    }else {
                        sign = sign + "&" + keys[i] + "=" + map.get(keys[i]);
                    }

                }
                // After the sorted pairs come "&url=" with the encoded bare URL, then the key and
                // the decrypted stored value, with no separator between these last two.
                sign += "&url=" + url;
                sign += key;
                sign += AESUtils3.decrypt(shareData, key);

                sign = CommonUtil.md5(sign);

                // The request is rebuilt with the same nonce, timestamp and token values that went
                // into the signature.
                request = chain.request()
                        .newBuilder()
                        .addHeader("platform", "android")
                        .addHeader("version_code", String.valueOf(BuildConfig.VERSION_CODE))
                        .addHeader("nonce", nonce)
                        .addHeader("timestamp", timestamp)
                        .addHeader("token", token == null ? "" : token)
                        .addHeader("sign", sign)
                        .build();

                L.v("===url===", "" + request.url());

                return chain.proceed(request);
            }
        };

        // Headers and bodies carry the token and sign, so they are logged in debug builds only.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //构建 Retrofit
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(signInterceptor)
                .addInterceptor(logging)
                .build();

        // Relative YSTApi paths resolve against AppData.host, and response bodies go through
        // MyGsonConverterFactory.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(MyGsonConverterFactory.create())
                .baseUrl(AppData.host)
                .build();
    }
}
