/*
 * Main function-choice screen. On creation it starts face-engine activation on a background task,
 * checks that the face native libraries are packaged, applies the stored background and records
 * the screen size. It also asks the server for SMS status and for a newer app version. Each
 * onStart reads the saved token: an empty one sends the user to MainActivity for binding unless
 * skipShareState is set, and a present one loads the app config that fills the banner. An update
 * runs as a dialog, then a DownloadManager download, then a completion broadcast that opens the
 * installer. Several SharedPreferences files ("myToken", "skipShare", "note_config",
 * "downloadcomplete") carry state between these steps.
 */
package com.telnodex.yst_a1.newVersion.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.VersionInfo;
import com.bumptech.glide.Glide;
import com.telnodex.yst_a1.MainActivity;
import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.databinding.ActivityFuncChooseBinding;
import com.telnodex.yst_a1.vm.FuncChooseViewModel;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import common.base.BaseBindingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.api.BaseHttpCallBack;
import network.api.RetrofitYST;
import network.api.SimpleRepository;
import network.api.YSTApi;
import network.api.bean.AppConfigBean;
import network.api.bean.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import utils.AppData;
import utils.L;

import view.CommonBanner;
import view.CommonBannerBean;

import yst_global.BgGlobal;
import yst_global.ImageUtils;

public class FuncChooseActivity extends BaseBindingActivity<ActivityFuncChooseBinding> {

    /**
     * checkSoFile needs every one of these names in the app's native library directory.
     */
    private static final String[] LIBRARIES = new String[]{
            // 人脸相关
            "libarcsoft_face_engine.so",
            "libarcsoft_face.so",
            // 图像库相关
            "libarcsoft_image_util.so",
    };
    /**
     * Created in initDatas before checkSendSms and getCheckAppUpdate, which both call it.
     */
    public YSTApi api;
    private CommonBanner banner;
    private FuncChooseViewModel mViewModel;

    public static void open(Context activity) {
        activity.startActivity(new Intent(activity, FuncChooseActivity.class));
    }

    @Override
    public void initDatas(Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(FuncChooseViewModel.class);
        getLifecycle().addObserver(mViewModel);
        mBinding.setVm(mViewModel);
        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);
        // Activation runs off the main thread, and onRequestPermissionsResult starts it again once
        // all permissions are granted.
        new ActivateEngine().execute();
        // Overwrites the default of true held in the field.
        libraryExists = checkSoFile(LIBRARIES);
        if (!libraryExists) {
            L.e("错误", "人脸识别库未找到");
        } else {
            //获取人脸处理库版本
            VersionInfo version = new VersionInfo();
            FaceEngine.getVersion(version);
        }
        //初始化背景
        ImageView bgImgView = findViewById(R.id.func_operation_bg);
        // Uses whatever config AppData holds at creation. getAppConfig replaces it later in
        // onStart but does not redraw this background.
        ImageUtils.backgroundImage(this, AppData.getInstance().getAppConfigBean().getBackground(), bgImgView);
        //获取屏幕宽高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Default-display size in pixels, kept globally in BgGlobal.
        BgGlobal.setScreen_width(width);
        BgGlobal.setScreen_height(height);
        //检测是否已开通发送短信
        checkSendSms();
        getCheckAppUpdate();
    }

    @Override
    public void initViews() {
        banner = findViewById(R.id.banner);
    }

    /**
     * Does nothing for a null list. Each URL becomes one page, and Glide shows white while loading
     * or on error. It runs on every successful config load.
     */
    private void setBanner(List<String> backgrounds) {
        if (backgrounds == null) {
            return;
        }
        banner
                .addBannerLifecycleObserver(this)//添加生命周期自动处理解除订阅
                .setIndicator(new CircleIndicator(this));
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_40);
        banner.setIndicatorMargins(margins);
        List<CommonBannerBean> list = new ArrayList<>();
        for (String url : backgrounds) {
            list.add(new CommonBannerBean(url));
        }
        banner.setAdapter(new BannerImageAdapter<CommonBannerBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, CommonBannerBean data, int position, int size) {
                Glide.with(FuncChooseActivity.this).load(data.getUrl())
                        .error(R.color.white)
                        .placeholder(R.color.white).into(holder.imageView);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from MainActivity checks the token again. A missing
        // key counts the same as an empty token.
        SharedPreferences myToken = getSharedPreferences("myToken", Context.MODE_PRIVATE);
        //用户信息
        String token = myToken.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            //跳绑定页面
            mViewModel.hasBind.set(false);
            SharedPreferences skipShare_data = getSharedPreferences("skipShare", Context.MODE_PRIVATE);
            boolean skipShare = skipShare_data.getBoolean("skipShareState", false);
            if (!skipShare) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
            }
        } else {
            mViewModel.hasBind.set(true);
            getAppConfig();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears skipShareState, so the binding redirect in onStart and in the 401 branch applies
        // again.
        SharedPreferences skipShare = getSharedPreferences("skipShare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_skipShare = skipShare.edit();
        editor_skipShare.putBoolean("skipShareState", false);
        editor_skipShare.apply();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent() return the latest intent instead of the one that created the activity.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isAllGranted = true;
        // 判断是否所有的权限都已经授予了
        for (int grantResult : grantResults) {
            // Any single denial makes the result false, for example [GRANTED, DENIED]. An empty
            // grantResults array leaves it true and still starts activation.
            isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
        }
        L.v("isAllGranted", "isAllGranted：" + isAllGranted);
        // 权限全部授予后激活引擎
        if (isAllGranted) {
            new ActivateEngine().execute();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查能否找到动态链接库，如果找不到，请修改工程配置
     *
     * @param libraries 需要的动态链接库
     * @return 动态库是否存在
     */
    private boolean checkSoFile(String[] libraries) {
        File[] files = new File(this.getApplicationInfo().nativeLibraryDir).listFiles();
        // A missing or unreadable directory gives null, which counts as not found, as does an
        // empty one.
        if (files == null || files.length == 0) {
            return false;
        }
        List<String> libraryNameList = new ArrayList<>();
        for (File file : files) {
            libraryNameList.add(file.getName());
        }
        boolean exists = true;
        for (String library : libraries) {
            // Each required name must be present. If libarcsoft_face.so is missing the result is
            // false whatever the others are.
            exists &= libraryNameList.contains(library);
        }
        return exists;
    }

    /**
     * 获取配置表
     */
    private void getAppConfig() {
        SimpleRepository.requestCommonGet("getAppConfig", null, new BaseHttpCallBack<AppConfigBean>() {
            @Override
            public void success(AppConfigBean data, String msg) {
                // A null body is ignored. Otherwise the print data is prepared before the config
                // is published through AppData and the banner is rebuilt from its backgrounds.
                if (data != null) {
                    data.performPrintData();
                    AppData.getInstance().setAppConfigBean(data);
                    setBanner(data.getBackgrounds());
                }
            }

            @Override
            public void failure(int code, String msg) {
                // 401 wipes the stored token, so the next onStart also sees no token. The redirect
                // follows the same skipShareState rule as onStart.
                if (code == 401) {
                    SharedPreferences share_data = getSharedPreferences("myToken", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_share = share_data.edit();
                    editor_share.clear();
                    editor_share.apply();
                    SharedPreferences skipShare_data = getSharedPreferences("skipShare", Context.MODE_PRIVATE);
                    boolean skipShare = skipShare_data.getBoolean("skipShareState", false);
                    if (!skipShare) {
                        //跳绑定页面
                        Intent intent = new Intent();
                        intent.setClass(FuncChooseActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void empty() {
            }
        });
    }

    /**
     * 检测是否已被开通短信服务
     */
    private void checkSendSms() {
        api.checkSendSms().enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result result = response.body();
                if (result == null) {
                    showToast("接口返回数据为空");
                    return;
                }
                // parseBoolean is true only for "true" in any case; a missing or other value
                // stores false. The flag is saved as "is_send_note" in "note_config".
                boolean isSend = Boolean.parseBoolean(result.data.get("is_send"));
                SharedPreferences sp = getSharedPreferences("note_config", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("is_send_note", isSend);
                editor.apply();
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                showToast("网络连接失败");
                L.i("网络连接失败err", "Msg:" + t.getMessage());
                L.i("网络连接失败err", "Str:" + t.toString());
                // Only HTTP errors carry a response whose error body can be logged. Other failures
                // stop after the toast and log.
                if (t instanceof HttpException) {
                    ResponseBody errorBody;
                    Response response = ((HttpException) t).response();
                    if (response == null) {
                        return;
                    }
                    errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            L.i("网络连接失败1", errorBody.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 检测是否有新版本
     */
    private void getCheckAppUpdate() {
        api.checkAppUpdate().enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result result = response.body();
                if (result == null) {
                    showToast("接口返回数据为空");
                    return;
                }
                L.v("获取最新版本", "------");
                L.v("获取最新版本msg", "" + result.msg);
                L.v("获取最新版本Code", "" + result.code);
                L.v("获取最新版本Data", "" + result.data);
                HashMap<String, String> data = result.data;
                L.v("version_code", "" + data.get("version_code"));
                data.get("version_code");
                // An update is offered whenever version_code is present, whatever its value. The
                // package URL's last path segment becomes the name, so "x/y/app.apk" gives
                // "app.apk".
                if (data.get("version_code") != null) {
                    if (data.get("package") != null) {
                        String url = data.get("package");
                        int slashIndex = url.lastIndexOf('/');
                        String appName = url.substring(slashIndex + 1);
                        showUpdateDialog(FuncChooseActivity.this, data.get("package"), appName);
                    } else {
                        showToast("更新失败，请稍后重试！");
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
            }
        });
    }

    //弹出更新提示
    public void showUpdateDialog(Context context, String mUrl, String appName) {
        // "Download" starts loadNewVersionProgress. "Ignore" only lets the dialog close. The shown
        // dialog is kept in mDownloadDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("有新版本");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface father, int son) {
                //确认要下载按钮
                L.v("url链接", mUrl + "123");
                loadNewVersionProgress(mUrl, appName); //下载apk
            }
        });
        builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface father, int son) {//影藏dialog
            }
        });
        mDownloadDialog = builder.show();
    }


    public Dialog mDownloadDialog;

    //下载最新版本apk并且显示下载进度
    private void loadNewVersionProgress(String url, String appName) {
        //下载版本apk
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Saves the file in the public Downloads folder under the URL's last path segment.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/vnd.android.package-archive");
        // The download id is saved so openFile can match it against the completion broadcast. A
        // new id overwrites the old one, and each call registers a new receiver.
        long reference = manager.enqueue(request);
        getSharedPreferences("downloadcomplete", 0).edit().putLong("refernece", reference).apply();
        //注册广播接收器，系统下载管理器下载完成后会发送这个广播
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(new CompleteReceiver(), filter);
    }

    //监听下载完成广播的内部类
    class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            openFile(intent, context);
        }
    }

    //下载完成后打开安装包
    private void openFile(Intent intent, Context context) {
        // Defaults -1 for the broadcast and 0 for the stored id make a missing value on either
        // side fail the match. Only the last queued download opens the installer. NEW_TASK is
        // required because the receiver's Context is not an Activity.
        long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences sPreferences = context.getSharedPreferences("downloadcomplete", 0);
        long refernece = sPreferences.getLong("refernece", 0);
        if (refernece == completeDownLoadId) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = downloadManager.getUriForDownloadedFile(completeDownLoadId);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        }
    }

    /**
     * Stays true until initDatas replaces it with the checkSoFile result.
     */
    boolean libraryExists = true;

    private class ActivateEngine extends AsyncTask<String, Integer, String> {

        /**
         * Written in doInBackground and read in onPostExecute on the main thread. If activeOnline
         * throws, it keeps its value of 0.
         */
        private int activeCode;

        @Override
        protected String doInBackground(String... arg0) {
            try {
                activeCode = FaceEngine.activeOnline(FuncChooseActivity.this, "YOUR_APP_ID", "YOUR_SDK_KEY");
                L.v("激活引擎", "激活引擎" + activeCode);
            } catch (Exception e) {
                L.v("激活引擎", "激活引擎失败" + activeCode);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            L.v("开始激活人脸", "开始激活人脸");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Result codes 0 and 90114 are both treated as a usable engine; any other code shows a
            // toast.
            if (activeCode == 0 || activeCode == 90114) {
                L.v("===激活引擎===", "激活引擎成功");
            } else {
                showToast("人脸识别引擎加载失败");
            }

        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_func_choose;
    }
}
