/*
 * Runs a self check-in screen that shows a camera preview, polls a serial-port thermometer on a
 * background thread and runs face and IR liveness checks on every preview frame. onResume clears
 * the stop flag, starts the sensor thread, asks for the camera and phone-state permissions, and
 * then starts the preview and the face engine. The sensor thread posts each reading to mHandler,
 * which stores it in presentTemperature. The frame callback reads that value, colours the card,
 * and takes a photo once a live face has a reading in range. The photo is saved, compressed and
 * shown in FaceDialog, and its buttons retry, look the student up by face or move to another
 * screen.
 */
package com.telnodex.yst_a1.newVersion.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android_serialport_api.SerialPort;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.telnodex.yst_a1.BaseActivity;
import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.StudentSelect;
import com.telnodex.yst_a1.TemperatureInfo;
import com.telnodex.yst_a1.newVersion.dialog.FaceDialog;
import com.telnodex.yst_a1.newVersion.dialog.ScanResultDialog;
import com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import network.api.BaseHttpCallBack;
import network.api.RetrofitYST;
import network.api.SimpleRepository;
import network.api.YSTApi;
import network.api.bean.Result;
import network.api.bean.StuItem;
import network.api.bean.StudentList;
import network.api.bean.StudentListPerson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import utils.AppData;
import utils.AppUtils;
import utils.CameraProxy;
import utils.L;

import yst_global.MyGlobal;

/**
 * 自助签到页面
 */
public class FaceAndTempActivity extends BaseActivity {
    /**
     * The two request codes tell onRequestPermissionsResult which request answered: the
     * phone-state request leads to initEngine, the camera request to cameraExhibition.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    private static final int ACTION_CAMERA_REQUEST_PERMISSIONS = 0x002;
    /**
     * Set to true just before a frame callback calls takePhoto, so later frames that also pass the
     * temperature checks do not start a second capture.
     */
    private boolean isTakePictures = false;

    /**
     * Kept in a field so that the dialog's own buttons and the face lookup's empty() path can
     * dismiss it.
     */
    public FaceDialog faceDialog;
    /**
     * Read by RecognizeSkip, which dereferences it without a null check.
     */
    public StudentList stuListData;

    //声明一个Surfaceview对象，相当于一个画布
    private SurfaceView mPreview;
    //通过SurfaceHolder这个接口去控制SurfaceView
    private SurfaceHolder mHolder;
    //系统自带，用于播放音频文件，
    private MediaPlayer mMediaPlayer;
    /**
     * Refreshed from the camera parameters on every preview frame, so the width and height passed
     * to the face engine follow the current preview size.
     */
    private Camera.Size previewSize;
    /**
     * Written only by mHandler on the main thread. It is read by the frame callback for thresholds
     * and display, and by takePhoto and upImages when they build their temperature string.
     */
    private float presentTemperature;
    private TextView tvTempNumber, tvTempStatus;
    private CardView cardTemp;
    /**
     * Result codes from the latest frame's detectFaces and processIr calls; both must equal
     * ErrorInfo.MOK before the temperature card is shown.
     */
    private int processIrCode, faceCode;


    /**
     * Path of the latest captured image: savePhoto sets it to the raw JPEG, and Luban's onSuccess
     * then replaces it with the compressed copy.
     */
    private String mPath = "";
    /**
     * A denied phone-state permission blocks only initEngine; a denied camera permission blocks
     * only cameraExhibition.
     */
    private static String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };
    private static String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    //人脸识别接口
    private FaceEngine faceEngine;
    //人脸识别的返回码
    private int faceEngineCode = -1;
    //检测到的人脸二维信息
    private List<FaceInfo> faceInfoList = new ArrayList<>();
    /**
     * Stop flag for TemperatureDetection's loop. onPause and a capture set it to true; onResume
     * and a retry clear it before the thread is started again.
     */
    public boolean exit = false;
    /**
     * Kept so startTemperatureDetection can check isAlive() and avoid running two polling threads.
     */
    private TemperatureDetection temperatureDetection;

    /**
     * Built once in onCreate and used by upImages and saveTemperature.
     */
    private YSTApi api;


    /***
     * 通过启动自助签到
     *
     * @method
     */
    public static void open(Context context) {
        // Starts the screen from the given context with no extras.
        Intent intent = new Intent(context, FaceAndTempActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_sign_in);

        // The Retrofit service is created before any view wiring, so it exists before any capture
        // can trigger an upload.
        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);

        // 获取SurfaceView对象
        mPreview = findViewById(R.id.self_preview);
        cardTemp = findViewById(R.id.card_temp);
        tvTempStatus = findViewById(R.id.tv_temp_status);
        tvTempNumber = findViewById(R.id.tv_temp_number);
        TextView tv_top = findViewById(R.id.tv_top);
        // The title shows the store name taken from the app configuration.
        tv_top.setText(AppData.getInstance().getAppConfigBean().getStore_name());

        Button btn_ok = findViewById(R.id.btn_ok);
        LinearLayout ll_go_home = findViewById(R.id.ll_go_home);


        // One listener serves both buttons and switches on the view id.
        SelfSignInOnClick listener = new SelfSignInOnClick();
        btn_ok.setOnClickListener(listener);
        ll_go_home.setOnClickListener(listener);
        //设置声音为MediaPlayer播放做准备
        mMediaPlayer = MediaPlayer.create(this, R.raw.temperature_alarm);//将app自带的一个音频文件设置给mediaplayer
        // The card and the sensor thread share the same switch. The thread starts here, and again
        // on resume or retry once a pause or a capture has ended it.
        if (AppData.getInstance().needShowTemp()) {
            cardTemp.setVisibility(View.VISIBLE);
        } else {
            cardTemp.setVisibility(View.GONE);
        }


        if (AppData.getInstance().needShowTemp()) {
            // onResume calls startTemperatureDetection too; by then this thread is alive, so the
            // isAlive check makes that second call do nothing.
            startTemperatureDetection();
        }


        //返回一个SurfaceHolder对象，通过SurfaceHolder对对象去控制SurfaceView控件
        mHolder = mPreview.getHolder();
        //Holder添加一个回调函数，用于当Surface状态发生改变时，系统回调
        mHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Preview setup waits for surfaceChanged, so the holder has a size before the
                // camera draws into it; the setup runs again on every size or format change.
                cameraExhibition();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Losing the surface releases both the camera and the face engine, the same
                // cleanup that onPause does.
                CameraProxy.getInstance().releaseCamera();
                unInitEngine();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Both the OK button and the frame callback reach this method; without a camera it shows a
        // toast and returns.
        Camera camera = CameraProxy.getInstance().getCamera();
        if (camera == null) {
            showToast("获取camera为null");
            return;
        }

        // The order matters. savePhoto writes the raw JPEG and sets mPath before Luban loads
        // mPath. If that write throws, mPath keeps its previous value, which starts as "".
        camera.takePicture(null, null, null, (data, camera1) -> {
            try {
                savePhoto(data);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Setting exit ends the sensor loop after its current sleep, and releasing the camera
            // stops the preview frames, so no further capture can start while the dialog is open.
            exit = true;
            CameraProxy.getInstance().releaseCamera();
            // Compressed copies go into a compressFiles folder under internal storage, which is
            // created on first use.
            String absolutePath = getFilesDir() + "/compressFiles";
            File file = new File(absolutePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // ignoreBy(30) is Luban's size limit in kilobytes; a source under about 30 KB is not
            // compressed.
            Luban.with(this)
                    .load(mPath)
                    .ignoreBy(30)
                    .setTargetDir(absolutePath).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // From here on mPath points at the compressed file, so the face lookup and the
                    // upload both use the smaller image.
                    mPath = file.getPath();

                    // The temperature in the dialog is the reading held at the moment compression
                    // finishes, formatted by Float.toString, for example 36.5f becomes "36.5".
                    String tempStr = Float.toString(presentTemperature);

                    Date date = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    faceDialog = FaceDialog.newInstance();
                    faceDialog.initializeDialog(tempStr,simpleDateFormat.format(date),mPath)
                            .setOnClickBottomListener(new FaceDialog.OnClickBottomListener() {
                                @Override
                                public void onInitialize(TextView tvTitle) {

                                }

                                @Override
                                public void onRetryClick() {
                                    // Retry undoes what the capture did: it restarts the preview
                                    // and engine, clears exit and the face-lookup flag, and starts
                                    // a new polling thread.
                                    faceDialog.dismiss();
                                    cameraExhibition();
                                    initEngine();
                                    exit = false;
                                    isFaceGetSuccess.set(false);
                                    startTemperatureDetection();
                                }

                                @Override
                                public void onOkClick() {
                                    // Only the three modes grouped below and FUN_CW react to OK;
                                    // any other mode leaves the dialog open and does nothing.
                                    switch (AppData.getInstance().currentFun) {
                                        case FUN_SKQD:
                                        case FUN_CKDY_NEW:
                                        case FUN_QDM:
                                            //查开关
                                            if (AppData.getInstance().needShowFace()) {
                                                // With face lookup enabled, the compressed image
                                                // goes to the server as Base64; otherwise the screen
                                                // closes and opens ScanCodeActivity.
                                                getStuFaceList(imageToBase64(mPath));
                                            } else {
                                                if (faceDialog != null) {
                                                    faceDialog.dismiss();
                                                }
                                                finish();
                                                //先跳到扫描界面
                                                ScanCodeActivity.open(FaceAndTempActivity.this);
                                            }
                                            break;
                                        // This mode opens FuncChooseActivity without finishing
                                        // this screen or dismissing the dialog.
                                        case FUN_CW:
                                            FuncChooseActivity.open(FaceAndTempActivity.this);
                                            break;
                                    }
                                }

                                @Override
                                public void onBlankClick() {

                                }

                            });
                            faceDialog.showNow(getSupportFragmentManager(), "FaceDialog");
                    // The upload and temperature save run only when temperature display is on, at
                    // the same time as the dialog is shown.
                    if (AppData.getInstance().needShowTemp()) {
                        upImages(mPath);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A compression error is only logged: no dialog appears and the camera stays
                    // released.
                    L.v("Compress", e.toString());
                }
            }).launch();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears both flags before starting the thread, or the new loop would stop at
        // once on an exit left true by onPause.
        exit = false;
        isFaceGetSuccess.set(false);
        startTemperatureDetection();

        // The camera permission is checked first; if it is missing, the preview starts from
        // onRequestPermissionsResult instead.
        if (!checkPermissions(CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, ACTION_CAMERA_REQUEST_PERMISSIONS);
        } else {
            cameraExhibition();
        }
        // The face engine starts only with the phone-state permission. Until then faceEngine can
        // be null, which the frame callback checks for.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
        } else {
            initEngine();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing shuts down the engine and camera and sets exit, so the sensor thread ends after
        // its current sleep.
        unInitEngine();
        CameraProxy.getInstance().releaseCamera();
        exit = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The alarm player is created once in onCreate and released only here.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    /**
     * 自助签到点击事件监听
     */
    private class SelfSignInOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The home button opens FuncChooseActivity without finishing this screen; OK captures
            // at once without waiting for a temperature.
            switch (v.getId()) {
                case R.id.ll_go_home:
                    FuncChooseActivity.open(FaceAndTempActivity.this);
                    break;
                case R.id.btn_ok:
                    takePhoto();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 摄像头显示
     */
    private void cameraExhibition() {
        // Returns quietly if either the camera or the holder is missing. Later calls from
        // surfaceChanged, onResume or the permission result try again.
        Camera camera = CameraProxy.getInstance().getCamera();
        if (camera == null) {
            return;
        }
        if (mHolder == null) {
            return;
        }
        /**
         * 为了实现Camera的预览，必须为SurfaceView设置一个Holder。我们可以通过SurfaceHolder对象
         * 来对SurfaceView进行控制。
         */
        try {
            camera.setPreviewDisplay(mHolder);
            // A new frame callback is attached on every call, and it replaces the one set before.
            camera.setPreviewCallback(new CameraCallback());
            //此功能为预览功能，必须开启
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per preview frame. It finds faces, runs IR liveness, and then drives the
     * temperature card, the alarm and the automatic capture.
     */
    public class CameraCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The preview may start before the phone-state permission lets initEngine run.
            if (faceEngine == null) {
                return;
            }
            // Reading the preview size on each frame keeps it in step with the byte layout of
            // data.
            Camera.Parameters parameters = camera.getParameters();
            previewSize = parameters.getPreviewSize();
            // detectFaces fills the shared faceInfoList, which is then used for the liveness check
            // below.
            faceCode = faceEngine.detectFaces(data, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);

            List<FaceInfo> bean = new ArrayList<>();
            // 1024：IR 活体检测
            processIrCode = faceEngine.processIr(data, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, bean, 1024);
            L.v("活体", processIrCode + "a:" + String.valueOf(faceInfoList));
            // With temperature display off, detection still runs on each frame but changes no UI
            // and never triggers a capture.
            if (!AppData.getInstance().needShowTemp()) {
                return;
            }
            // The card appears only when both calls return MOK and at least one face was found;
            // any failure hides it.
            if ((processIrCode == ErrorInfo.MOK) && (faceCode == ErrorInfo.MOK) && (faceInfoList.size() > 0)) {
                L.i("TAG活体检测", "活体检测processIr success");
                L.v("人脸数量123：", String.valueOf(faceInfoList.size()));
                L.v("人脸数量123：", String.valueOf(bean.size()));
                cardTemp.setVisibility(View.VISIBLE);

                // With sign_temperature at 35.5, a reading of 37.5 plays the alarm and never
                // captures, 36.5 captures once, and 34.0 shows the green card without capturing.
                if (presentTemperature > 37.2) {
                    tvTempStatus.setText("体温警告：");
                    cardTemp.setCardBackgroundColor(getResources().getColor(R.color.color_FC4850));

                    VoicePlay(); //播放声音
                } else {
                    tvTempStatus.setText("体温正常：");
                    cardTemp.setCardBackgroundColor(getResources().getColor(R.color.color_8de49b));

                    // The lower bound comes from the sign_temperature setting, with 35.5f passed
                    // as the second argument to the parser.
                    if (presentTemperature > AppUtils.parseFloatFromString(AppData.getInstance().getAppConfigBean().getSign_temperature(), 35.5f)) {
                        if (!isTakePictures) {
                            isTakePictures = true;
                            takePhoto();   //拍照
                        }
                    }
                }

                // "℃" is appended only to positive values, so a reading of 0.0 shows as a bare
                // "0.0".
                tvTempNumber.setText(presentTemperature + ((presentTemperature > 0) ? "℃" : ""));

            } else {
                // INVISIBLE hides the card but keeps its space in the layout.
                cardTemp.setVisibility(View.INVISIBLE);
                L.i("活体检测TAG", "活体检测processIr failed, code is " + processIrCode);
            }
        }
    }

    /**
     * 体温检测
     */
    public class TemperatureDetection extends Thread {

        /**
         * The device path and baud rate are fixed; the rate is held as a string and parsed on
         * every poll.
         */
        private String mTxtComAddress = "/dev/ttyS3";
        private String mTxtComBaudRate = "19200";

        /**
         * Reads one frame from the sensor and returns the body temperature, or 0.0f if the port
         * cannot be opened or the read throws.
         */
        private float getTemperature() {
            InputStream inputStream = null;
            SerialPort mSerialPort = null;
            try {
                // The port is opened again on every poll, using /dev/ttyS3 at 19200 baud, and
                // closed after the read.
                mSerialPort = new SerialPort(new File(mTxtComAddress), Integer.valueOf(mTxtComBaudRate), 0);
                inputStream = mSerialPort.getInputStream();
                mSerialPort.getOutputStream();
            } catch (IOException e) {
                inputStream = null;

                L.e("获取体温Exception e", e + "");
            }
            // Bytes that the read does not fill stay 0, and a 0 byte decodes to its base
            // temperature: 25.0 ambient or 36.0 body.
            byte[] buf = new byte[120];

            if (mSerialPort != null) {
                if (inputStream != null) {
                    try {
                        // A single read takes whatever bytes are ready, up to 120, and the port is
                        // closed right after.
                        int datalen = inputStream.read(buf);
                        mSerialPort.close();
                        L.v("=====datalen=====", "datalen：" + datalen);

                        // Byte 2 holds the ambient offset and byte 3 the body offset, both in
                        // tenths of a degree added to fixed bases; the first six bytes are kept as
                        // hex for logging.
                        TemperatureInfo info = new TemperatureInfo();
                        info.rawData = String.format("%x, %x, %x, %x, %x, %x",
                                buf[0], buf[1], buf[2], buf[3], buf[4], buf[5]
                        );
                        info.ambientTemp = getTemp(buf[2], 25.0f);
                        info.bodyTemp = getTemp(buf[3], 36.0f);

                        L.d("Temperature", info.rawData + "|" + info.ambientTemp + "|" + info.bodyTemp);

                        return info.bodyTemp;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mSerialPort.close();
                    }
                }
            }
            // Any failure reaches this line, and the loop then sends 0.0 plus the compensation,
            // for example 1.5.
            return 0.0f;
        }

        @Override
        public void run() {
            // A Looper is prepared so the thread has one, although the polling loop itself runs
            // before the loop call.
            Looper.prepare();
            System.out.println("进入线程");
            float temp;
            while (!exit) {
                System.out.println("进入" + "线程");
                // Each reading adds the configured compensation. With 1.5, a raw body value of
                // 36.0 is posted as 37.5, which passes the alarm threshold of 37.2.
                temp = getTemperature() + AppUtils.parseFloatFromString(AppData.getInstance().getAppConfigBean().getCompensation_temperature(), 1.5f);
                System.out.println("温度：" + temp);
                // Code 10 is the only message mHandler acts on; the float is boxed into msg.obj.
                Message msg = Message.obtain();    //获取一个Message对象
                msg.what = 10;           //将获得的温度值封装到msg中
                msg.obj = temp;
                mHandler.sendMessage(msg);         //将msg发送出去
                try {
                    // One reading about every three seconds, plus the time spent opening and
                    // reading the port.
                    Thread.sleep(3000);       //让线程进入休眠时间
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The queue is quit first, so the loop returns once it is empty and the thread ends.
            Looper.myLooper().quitSafely();
            Looper.loop();//启动消息队列循环
        }

        /**
         * 将一个字节的偏移量（单位 0.1℃）加到基准温度上
         */
        public float getTemp(byte b, float tempComp) {
            // Masking and then subtracting 256 above 127 reads the byte as signed. For example
            // 0x0A gives 10, so 36.0 becomes 37.0, and 0xF6 gives -10, so 36.0 becomes 35.0.
            int offset = b & 0xff;
            if (offset > 127) {
                offset -= 256;
            }

            float degrees = 1.0f * offset / 10;

            return  tempComp+degrees;
        }
    }

    /**
     * Created during field setup on the main thread, so messages from the sensor thread are
     * handled there and presentTemperature is written from one thread only.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {

                super.handleMessage(msg);
                System.out.println("接收到的温度：???????");
                System.out.println("接收到的温度：" + msg.obj);
                System.out.println("接收到的温度：" + msg.obj);
                // The cast unboxes the Float placed in msg.obj by the sensor thread.
                presentTemperature = (float) msg.obj;  //body
            }
        }

    };


    /***
     * 开始体温测量
     *
     * @method
     */
    private void startTemperatureDetection() {
        // Polling that a pause or a capture ended starts again; one still running goes on.
        if (AppData.getInstance().needShowTemp() && (temperatureDetection == null || !temperatureDetection.isAlive())) {
            // A new Thread object is needed each time, because a thread that has finished cannot
            // be started again.
            temperatureDetection = new TemperatureDetection();
            temperatureDetection.start();
        }
    }

    /**
     * @method 请求权限的回调 权限请求响应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This toast fires whenever the first result is not granted, for either request code, so a
        // phone-state denial shows it as well as the specific toast below.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
        }
        boolean isAllGranted = true;
        // With an empty results array isAllGranted stays true, so the follow-up action still runs
        // after the toast above.
        for (int grantResult : grantResults) {
            isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
        }

        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            if (isAllGranted) {
                initEngine();
            } else {
                Toast toast = Toast.makeText(this, "没有人脸识别权限", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (requestCode == ACTION_CAMERA_REQUEST_PERMISSIONS) {
            if (isAllGranted) {
                cameraExhibition();
            } else {
                Toast toast = Toast.makeText(this, "没有相机权限", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * 检查权限是否获取
     */
    protected boolean checkPermissions(String[] neededPermissions) {
        // Null or empty input counts as granted.
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            // The loop checks every permission, and one denial is enough to make the result false.
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    /**
     * ================================人脸接口初始化==========================
     * 初始化
     */
    private void initEngine() {
        // The previous engine is un-initialised and a new one created on each call. A nonzero init
        // code is only logged.
        unInitEngine();
        // Each call un-initialises the old engine and creates a new one, so repeated calls from
        // onResume, the permission result and retry do not stack engines.
        faceEngine = new FaceEngine();
        // 图片模式，0度检测，scale 16，最多 6 张人脸，功能掩码 1085
        faceEngineCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_IMAGE, DetectFaceOrientPriority.ASF_OP_0_ONLY,
                16, 6, 1085);
        L.i("初始化", "initEngine: init " + faceEngineCode);
        if (faceEngineCode != ErrorInfo.MOK) {
            L.e("初始化", "initEngine: init " + faceEngineCode);
        }
    }

    /**
     * 注销引擎
     */
    private void unInitEngine() {
        // unInit leaves the field non-null, so the frame callback's null check does not catch an
        // engine that has been shut down.
        if (faceEngine != null) {
            faceEngineCode = faceEngine.unInit();
            L.i("注销人脸识别", "unInitEngine: " + faceEngineCode);
        }
    }

    //    播放声音
    private void VoicePlay() {
        // Frames come in faster than the clip plays, so it is started only when not already
        // playing; otherwise every hot frame would restart it.
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }

    }

    /**
     * 获取人脸的list
     */
    private final AtomicBoolean isFaceLoading = new AtomicBoolean(false);
    /**
     * isFaceLoading blocks a second request while one is in flight. isFaceGetSuccess blocks any
     * further request after a result or an empty answer, until onResume or retry clears it.
     */
    private final AtomicBoolean isFaceGetSuccess = new AtomicBoolean(false);

    private void getStuFaceList(String base64) {
        // Repeated OK taps during a request or after a finished lookup are ignored here.
        if (isFaceLoading.get() || isFaceGetSuccess.get()) {
            return;
        }
        isFaceLoading.set(true);
        showLoadingDialog();
        SimpleRepository.requestFile("getStuByFace", base64,
                new BaseHttpCallBack<List<StuItem>>() {
                    @Override
                    public void success(List<StuItem> data, String msg) {
                        // A non-empty list is handed to ScanResultDialog as a JSON string; an
                        // empty or null list takes the empty() path.
                        if (data != null && !data.isEmpty()) {
                            ScanResultDialog.newInstance(ScanResultViewModel.TYPE_RESULT, JSONArray.toJSONString(data))
                                    .showNow(getSupportFragmentManager(), "ScanResultDialog");
                            dismissLoadingDialog();
                            isFaceLoading.set(false);
                            isFaceGetSuccess.set(true);
                        } else {
                            empty();
                        }
                    }

                    @Override
                    public void failure(int code, String msg) {
                        // A failure clears both flags, so pressing OK again sends a new request.
                        showToast(msg);
                        dismissLoadingDialog();
                        isFaceLoading.set(false);
                        isFaceGetSuccess.set(false);
                    }

                    @Override
                    public void empty() {
                        showToast("未检测出学生");
                        if (faceDialog != null) {
                            faceDialog.dismiss();
                        }
                        finish();
                        //先跳到扫描界面
                        ScanCodeActivity.open(FaceAndTempActivity.this);
                        dismissLoadingDialog();
                        isFaceLoading.set(false);
                        // The empty path counts as done even though the screen is already
                        // finishing, so no further request can start.
                        isFaceGetSuccess.set(true);
                    }
                });
    }

    /**
     * 根据学生列表结果跳转
     */
    private void RecognizeSkip() {
        // Requires stuListData to be set. Only code 200 with a non-empty list goes to
        // StudentSelect, and every other case goes to ScanCodeActivity.
        Intent intent = new Intent();
        if (stuListData.code == 200) {
            //人脸识别
            if (stuListData.data.size() > 0) {
                // The list, code and message are copied into a StudentListPerson, which is what
                // StudentSelect receives under the "studentList" extra.
                StudentListPerson person = new StudentListPerson();
                person.setData(stuListData.data);
                person.setCode(stuListData.code);
                person.setMsg(stuListData.msg);
                intent.putExtra("studentList", person);
                intent.putExtra("inquireType", intent.getStringExtra("inquireType"));

                intent.setClass(this, StudentSelect.class);
                startActivity(intent);

            } else {
                intent.setClass(this, ScanCodeActivity.class);
                startActivity(intent);
            }
        } else {
            intent.setClass(this, ScanCodeActivity.class);
            startActivity(intent);

        }

    }


    /**
     * 图片上传温度
     */
    private void upImages(String imagePath) {
        // Sends the image as one multipart form part and, if the server answers with code 200,
        // passes the returned id to saveTemperature.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server reads the file from the form field named "import_file", sent under the file's
        // own name.
        builder.addFormDataPart("import_file", file.getName(), requestFile);
        //多文件的生成
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<Result> call = api.uploadImg(parts);
        call.enqueue(new retrofit2.Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result result = response.body();
                // An error status leaves no body.
                if (result == null) {
                    showToast("接口返回数据为空");
                    return;
                }
                // Any code other than 200 shows the server's message and does not save a
                // temperature.
                if (result.code == 200) {
                    L.v("===msg===", result.msg + "");
                    L.v("===code===", result.code + "");
                    L.v("===data===", result.data + "");
                    HashMap<String, String> data = result.data;
                    // The temperature is read again when the response arrives, so it can differ
                    // from the value shown in the dialog if one more reading came in before the
                    // thread stopped.
                    String tempStr = Float.toString(presentTemperature);
                    saveTemperature(tempStr, data.get("id"), imagePath);
                } else {
                    showToast(result.msg);
                }

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                L.v("===报错了===", "报错了");
                showToast("网络连接错误");
            }

        });
    }


    /**
     * 保存当前体温
     */
    private void saveTemperature(String temperatureStr, String temperature_id, String imagePath) {
        // Saves the reading against the id returned by the upload; the two calls must run in that
        // order.
        Call<Result> call = api.saveTemperature(temperatureStr, temperature_id);
        call.enqueue(new retrofit2.Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result result = response.body();
                if (result == null) {
                    showToast("接口返回数据为空");
                    return;
                }
                if (result.code == 200) {
                    L.v("===msg===", result.msg + "");
                    L.v("===code===", result.code + "");
                    L.v("===data===", result.data + "");
                    // On success the new id, the image path and the temperature string are kept in
                    // MyGlobal.
                    MyGlobal.setTemperatureId(result.data.get("id"));
                    MyGlobal.setImageBufferPath(imagePath);
                    MyGlobal.setTemperature(temperatureStr);
                } else {
                    showToast(result.msg);

                }


            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                showToast("网络连接错误");
            }

        });
    }

    /**
     * @method 文件储存
     */
    public void savePhoto(byte[] data) throws IOException {
        // A single fixed file name is used, so each capture overwrites the previous raw JPEG.
        File file = new File(getFilesDir(), "getFilesDirs.jpeg");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(data);
        fileOutputStream.close();
        // mPath changes only after the write and close succeed, so a failed write keeps the
        // earlier path.
        mPath = file.getAbsolutePath();
        L.v("====path====", mPath);

    }


    /**
     * @method 将本地图片转换为base64
     */
    public static String imageToBase64(String imgPath) {
        // An empty or null path returns null, and getStuFaceList then sends null as the Base64
        // value.
        if (TextUtils.isEmpty(imgPath)) {    //判断传递过来的url是否为空
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        // available() on a file stream gives the remaining length, so one read fills the array.
        // NO_CLOSE does not change encodeToString, so the output keeps the default line breaks
        // every 76 characters.
        try {
            is = new FileInputStream(imgPath);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any read or encode error is printed and null is returned.
        return result;
    }
}
