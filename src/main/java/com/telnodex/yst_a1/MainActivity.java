/*
 * Lets the user bind this device to a store with a typed key, or skip binding. Binding sends the
 * trimmed key and the device's hardware address through YSTApi.bindYstSign. On a 200 reply that
 * carries data, the token and the AESUtils3-encrypted key go into the myToken preferences before
 * FuncChooseActivity opens and this screen finishes. Skipping instead sets skipShareState in the
 * skipShare preferences.
 */
package com.telnodex.yst_a1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import network.api.RetrofitYST;
import network.api.YSTApi;
import network.api.bean.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AESUtils3;
import utils.AppData;

/**
 * Binds this kiosk to a store by the store's secret key, or skips binding for now.
 */
public class MainActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EditText secretKeyEt = findViewById(R.id.et_secret_key);
        findViewById(R.id.btn_bind).setOnClickListener(v -> bind(secretKeyEt.getText().toString().trim()));
        findViewById(R.id.btn_skip).setOnClickListener(v -> {
            // apply writes to disk later, but the flag is already in memory for readers in this
            // process when the next screen starts.
            getSharedPreferences("skipShare", Context.MODE_PRIVATE).edit().putBoolean("skipShareState", true).apply();
            FuncChooseActivity.open(this);
            finish();
        });
    }

    private void bind(String secretKey) {
        // A key made only of spaces never reaches the server, because the text was trimmed before
        // this check.
        if (TextUtils.isEmpty(secretKey)) {
            showToast("请输入门店密钥");
            return;
        }
        YSTApi api = RetrofitYST.getRetrofit(this).create(YSTApi.class);
        // The address may be "" when none could be read; the request is still sent.
        api.bindYstSign(secretKey, MacUtils.getMacAddress(this)).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result result = response.body();
                if (result == null) {
                    showToast("接口返回数据为空");
                    return;
                }
                // A non-200 code, or a 200 reply without data, shows the server's message and
                // keeps the user on this screen.
                if (result.code != 200 || result.data == null) {
                    showToast(result.msg);
                    return;
                }
                // The interceptor reads the token and decrypts the key stored under the name
                // AppData.ystSecretKey to sign every request.
                SharedPreferences.Editor editor = getSharedPreferences("myToken", Context.MODE_PRIVATE).edit();
                editor.putString("token", result.data.get("token"));
                // The same AppData.ystSecretKey string is both the preference name and the AES key
                // text.
                editor.putString(AppData.ystSecretKey, AESUtils3.encrypt(secretKey, AppData.ystSecretKey));
                editor.apply();
                FuncChooseActivity.open(MainActivity.this);
                finish();
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                showToast("网络连接失败");
            }
        });
    }
}
