/*
 * Shows a camera preview and runs face detection on each preview frame. When a face is found, it
 * reads a body temperature from a serial sensor and shows it over the preview. In sign-in mode a
 * reading in range also captures a photo, uploads it, stores the temperature record and opens a
 * result dialog. onResume asks for permissions and then starts both cameraExhibition, which
 * attaches the frame callback, and initEngine. The frame callback leads to takePhoto, then
 * savePhoto, then upImages, and from there to saveTemperature and ImageDialog. The dialog's
 * buttons or countdown either restart the preview and engine or open ScanCodeActivity. Fields such
 * as mPath, presentTemperature, isTakePictures and soleTemperature carry state between these
 * steps.
 */
package com.telnodex.yst_a1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android_serialport_api.SerialPort;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.dialog.FaceDialog;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import network.api.RetrofitYST;
import network.api.YSTApi;
import network.api.bean.Result;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppData;
import utils.AppUtils;
import utils.CameraProxy;
import utils.L;

import yst_global.MyGlobal;

/**
 * Also serves as the SurfaceHolder callback, so surface creation starts the preview and surface
 * destruction releases the camera and the engine.
 */
public class FaceRecognition extends BaseActivity implements SurfaceHolder.Callback {

    private TemperatureDetection temperatureThread;
    /**
     * 初始所需权限
     */
    private static String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 相机所需权限
     */
    private static String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    private SurfaceView mPreview;
    private TextView temperatureDisplay;
    private SurfaceHolder mHolder;
    /**
     * Starts true, so the first qualifying frame after launch can trigger an automatic capture.
     */
    private boolean isTakePictures = true;
    private FaceDialog faceDialog;
    /**
     * Created afresh by the dialog's onInitialize for each result dialog, and cancelled on
     * destroy, on surface destruction and by the dialog's retry and OK buttons.
     */
    public CountDownTimer timer;
    public YSTApi api;
    private final static int ACTION_REQUEST_PERMISSIONS = 0x001;
    private final static int ACTION_CAMERA_REQUEST_PERMISSIONS = 0x002;
    private final static int ACTION_CHOOSE_MAIN_IMAGE = 0x201;// 点击主图像区域，开始选择照片
    private final static int ACTION_ADD_RECYCLER_ITEM_IMAGE = 0x202;// RecyclerView 右侧添加按钮

    private FaceEngine faceEngine;
    private static File mFile = null;
    /**
     * Empty until savePhoto finishes writing a capture; upImages and ImageDialog read it after
     * each capture.
     */
    private String mPath = "";
    /**
     * Taken from the launching intent's "type" extra; only "sign_in" lets the frame callback
     * capture a photo by itself.
     */
    private String temperatureType;
    /**
     * 温度串口号
     */
    private String mTxtComAddress = "/dev/ttyS3";
    /**
     * 比特率
     */
    private int mTxtComBaudRate = 19200;

    /**
     * Holds the result of the most recent init or unInit call, with -1 before either has run.
     */
    private int faceEngineCode = -1;

    /**
     * 是否只测温
     */
    private boolean soleTemperature = false;
    /**
     * Holds the last compensated reading, written by the frame callback and read by upImages and
     * ImageDialog.
     */
    private float presentTemperature;

    /**
     * Set true once a photo has been taken and back to false by the dialog's retry button;
     * TemperatureDetection's loop checks it.
     */
    public boolean exit = false;
    private Handler mHandler;
    /**
     * Created lazily by VoicePlay on the first high reading, then reused, and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        //获取surfaceView
        mPreview = findViewById(R.id.preview);
        temperatureDisplay = findViewById(R.id.Temperature_display);
        SharedPreferences myToken = getSharedPreferences("myToken", Context.MODE_PRIVATE);
        String token = myToken.getString("token", "");
        temperatureType = getIntent().getStringExtra("type");

        /**
         * 此处是人脸识别首页
         * */
        ImageButton temperature = findViewById(R.id.temperature_measure_button);
        ImageButton queryCourse = findViewById(R.id.query_course);
        ImageButton opLogin = findViewById(R.id.op_login);
        ImageButton attendClass = findViewById(R.id.attend_class);
        ImageButton faceReverseHome = findViewById(R.id.face_reverse_home1);

        LinearLayout faceBottomButton = findViewById(R.id.face_bottom_button);

        // "thermometry" sets measure-only mode and "sign_in" clears it; any other value keeps the
        // default of false.
        if (temperatureType.equals("thermometry")) {
            soleTemperature = true;
            if (token != null) {
                if ("".equals(token)) {

                } else {

                }
            }
        } else if (temperatureType.equals("sign_in")) {
            soleTemperature = false;
        }


        // This single API instance serves both upImages and saveTemperature.
        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);
        //设置按钮监听
        FaceRecognitionClick faceRecognitionClick = new FaceRecognitionClick();
        temperature.setOnClickListener(faceRecognitionClick);
        queryCourse.setOnClickListener(faceRecognitionClick);
        opLogin.setOnClickListener(faceRecognitionClick);
        attendClass.setOnClickListener(faceRecognitionClick);
        faceReverseHome.setOnClickListener(faceRecognitionClick);
    }

    private class FaceRecognitionClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.temperature_measure_button:
                    L.v("点击测温", "点击测温");
                    // A manual measurement captures at once, skipping the isTakePictures gate and
                    // the sign-in threshold, and sets measure-only mode so the dialog later
                    // restarts the preview.
                    soleTemperature = true;
                    // The chosen function is recorded in the shared AppData singleton before the
                    // capture starts.
                    AppData.getInstance().currentFun = FunctionEnum.FUN_CW;
                    takePhoto();
                    break;
                case R.id.query_course:
                    intent.setClass(FaceRecognition.this, ScanCodeActivity.class);
                    // The "inquireType" extra is passed with the value "inquire" when
                    // ScanCodeActivity opens for a course query.
                    intent.putExtra("inquireType", "inquire");
                    startActivity(intent);
                    break;
                case R.id.op_login:
                    L.v("===注册点击===", "点击了注册按钮");
                    break;
                case R.id.attend_class:
                    L.v("点击测温上课", "点击测温上课");
                    // Clearing measure-only mode makes the result dialog open ScanCodeActivity
                    // instead of restarting the preview.
                    soleTemperature = false;
                    AppData.getInstance().currentFun = FunctionEnum.FUN_SKQD;
                    takePhoto();
                    break;
                case R.id.face_reverse_home1:

                    FuncChooseActivity.open(FaceRecognition.this);
                    break;

            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The callback is registered on each resume, and surfaceCreated also calls
        // cameraExhibition. This way the preview is attached whether the permission check or the
        // surface comes first, since setStarePreview does nothing while the holder is null.
        mHolder = mPreview.getHolder();
        mHolder.addCallback(this);

        // The camera and phone-state permissions use separate request codes so that
        // onRequestPermissionsResult can tell whether to start the preview or the engine.
        if (!checkPermissions(CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, ACTION_CAMERA_REQUEST_PERMISSIONS);
        } else {
            cameraExhibition();
        }

        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
        } else {
            initEngine();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine and the camera are both given up while paused; onResume rebuilds them.
        unInitEngine();
        CameraProxy.getInstance().releaseCamera();//释放摄像头资源
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unInitEngine();

        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * Grants are combined with AND, so a single denied permission returns false, while a null or
     * empty array counts as granted.
     */
    protected boolean checkPermissions(String[] neededPermissions) {
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    public void updateEtdList(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScrollingMovementMethod obtain = (ScrollingMovementMethod) ScrollingMovementMethod.getInstance();
            }
        });
    }

    //获取当前时分秒
    public String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public class TemperatureDetection extends Thread {
        @Override
        public void run() {
            try {
                sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            while (!exit) {
                Looper.prepare();
                System.out.println("进入线程");
                float temperature = temperatureDetection();
                System.out.println("温度：" + temperature);
                Message msg = Message.obtain();
                msg.what = 10;
                msg.obj = temperature;
                mHandler.sendMessage(msg);
                Looper.loop();
                super.run();
            }
        }
    }


    /**
     * getCamera can return null; setStarePreview then does nothing, and any exception thrown while
     * starting is only logged.
     */
    private void cameraExhibition() {
        try {
            Camera camera = getCamera();
            setStarePreview(camera, mHolder);

        } catch (Exception e) {
            System.out.println("相机展示错误");
            e.printStackTrace();
        }

    }


    /**
     * Each call attaches a new face-detection listener and a new frame callback to the camera that
     * CameraProxy supplies, and returns null without attaching anything if no camera is available.
     */
    private Camera getCamera() {
        Camera camera = CameraProxy.getInstance().getCamera();
        if (camera == null) {
            L.v("====相机成像===", "camera == null");
            return null;
        }

        camera.setFaceDetectionListener(new MyFaceDetectionListener());
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] nv21, Camera camera) {
                // The preview may start before the phone-state permission lets initEngine run.
                if (faceEngine == null) {
                    return;
                }
                // The preview size is read on every frame so that detectFaces receives the width
                // and height that match this NV21 buffer.
                Camera.Size previewSize = camera.getParameters().getPreviewSize();
                List<FaceInfo> faceInfoList = new ArrayList<>();
                String display;

                // detectFaces fills faceInfoList; a face counts only when the call returns MOK and
                // the list is not empty.
                int detectCode = faceEngine.detectFaces(nv21, previewSize.width,
                        previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);
                if (detectCode == ErrorInfo.MOK && faceInfoList.size() > 0) {
                    L.i("人脸识别", "人脸信息, face num is : " + faceInfoList.size());
                    // The serial read blocks inside this frame callback, and the configured
                    // compensation is added with 1.5 passed as the fallback. For example, a raw
                    // 35.8 plus 1.5 gives 37.3. A failed read returns 0, which leaves only the
                    // compensation, such as 1.5.
                    presentTemperature = temperatureDetection() + AppUtils.parseFloatFromString(AppData.getInstance().getAppConfigBean().getCompensation_temperature(), 1.5f);
                    // For example, 37.3 goes to the alarm branch and 36.8 goes to the allow
                    // branch.
                    if (presentTemperature > 37.2) {
                        display = "体温过高\n体温" + presentTemperature;
                        // Both background colours share the same 0x7d alpha, giving a
                        // half-transparent red here and a half-transparent green below.
                        temperatureDisplay.setBackgroundColor(Color.parseColor("#7dE33E33"));
                        // The alarm is not restarted while it is still playing.
                        VoicePlay();
                    } else {
                        display = "允许通过\n体温" + presentTemperature;
                        temperatureDisplay.setBackgroundColor(Color.parseColor("#7d4fca00"));
                        // Only readings above the sign-in threshold from config, with 35.5 as the
                        // fallback, can trigger a capture. A reading of 36.5 qualifies, while a
                        // failed read giving 0 + 1.5 does not.
                        if (presentTemperature > AppUtils.parseFloatFromString(AppData.getInstance().getAppConfigBean().getSign_temperature(), 35.5f)) {
                            // isTakePictures lets only one automatic capture start per cycle. It
                            // is set back to true when upImages gets any HTTP response or fails,
                            // or when the dialog countdown finishes.
                            if (isTakePictures) {
                                isTakePictures = false;
                                // In thermometry mode the flag is still cleared but no photo is
                                // taken. Later frames therefore won't capture until an upload
                                // response or a dialog countdown sets it back.
                                if (temperatureType.equals("sign_in")) {
                                    takePhoto();
                                }
                            }
                        }
                    }
                } else {
                    display = "未获取人脸信息";
                }

                // The label is made visible and updated on every processed frame, whether or not a
                // face was found.
                temperatureDisplay.setVisibility(View.VISIBLE);
                temperatureDisplay.setText(display);
            }
        });

        return camera;
    }

    /**
     * Opens the serial port afresh on every call, does one blocking read of up to 120 bytes and
     * closes the port again. Returns 0 if the port cannot be opened or the read throws, so callers
     * get 0 plus compensation rather than an error.
     */
    private float temperatureDetection() {
        SerialPort serialPort = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File device = new File(mTxtComAddress);
            /* Open the serial port */
            serialPort = new SerialPort(device, mTxtComBaudRate, 0);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
        } catch (IOException e) {
            L.e("获取体温Exception e", "" + e);
        }


        // The buffer starts zeroed. If the read returns fewer than four bytes, bytes 2 and 3 stay
        // 0 and getTemp returns the defaults of 25.0 and 36.0.
        byte[] temperature = new byte[120];

        if (serialPort != null) {
            if (inputStream != null) {
                try {
                    // datalen is only logged; bytes 0 to 5 are formatted and used whatever count
                    // the read returned.
                    int datalen = inputStream.read(temperature);
                    serialPort.close();
                    L.v("=====datalen=====", "datalen：" + datalen);
                    TemperatureInfo tInfo = new TemperatureInfo();
                    tInfo.rawData = String.format("%x, %x, %x, %x, %x, %x", temperature[0],
                            temperature[1],
                            temperature[2],
                            temperature[3],
                            temperature[4],
                            temperature[5]);
                    // Byte 2 is converted against an ambient default of 25.0 and byte 3 against a
                    // body default of 36.0; only the body value is returned.
                    tInfo.ambientTemp = getTemp(temperature[2], 25.0f);
                    tInfo.bodyTemp = getTemp(temperature[3], 36.0f);
                    L.d("Temperature", tInfo.rawData + "|" + tInfo.ambientTemp + "|" + tInfo.bodyTemp);
                    return tInfo.bodyTemp;
                } catch (Exception e) {
                    e.printStackTrace();
                    serialPort.close();
                }
            }
        }
        return 0;
    }

    /**
     * Nothing happens unless both the camera and the holder are non-null, and a failure to attach
     * or start the preview is only logged.
     */
    private void setStarePreview(final Camera camera, SurfaceHolder holder) {
        L.v("camera", "" + camera);
        L.v("holder", "" + holder);
        if (camera != null && holder != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the faces that the camera's own face detection reports.
     */
    private class MyFaceDetectionListener implements Camera.FaceDetectionListener {
        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            L.v("人脸检测", "faces: " + faces.length);
        }
    }

    private void startFaceDetect() {
        // Try starting Face Detection
        Camera camera = CameraProxy.getInstance().getCamera();
        camera.startFaceDetection();
    }

    /**
     * 实现Android的SurfaceHolder.Callback接口，其中需要实现三个方法：surfaceCreated()，
     * surfaceChanged()，surfaceDestroyed()，当SurfaceView改变时将会自动的调用这三个方法
     *
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Storing the holder before cameraExhibition matters because setStarePreview reads
        // mHolder.
        mHolder = holder;
        cameraExhibition();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The countdown is cancelled first so that its onFinish cannot restart the preview after
        // the camera and engine are released here.
        if (timer != null) {
            timer.cancel();
        }
        mHolder = holder;
        CameraProxy.getInstance().releaseCamera();
        unInitEngine();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This toast looks only at the first result and appears for either request code, always
        // with the camera-permission text.
        if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
        }
        boolean isAllGranted = true;
        // An empty result array, as when the request is interrupted, leaves isAllGranted true, so
        // the engine or the preview is still started.
        for (int grantResult : grantResults) {
            isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
        }

        if (requestCode == ACTION_REQUEST_PERMISSIONS) {

            if (isAllGranted) {
                initEngine();
            } else {
                Toast toast = Toast.makeText(FaceRecognition.this, "没有人脸识别权限", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        } else if (requestCode == ACTION_CAMERA_REQUEST_PERMISSIONS) {
            if (isAllGranted) {
                cameraExhibition();
            } else {
                Toast toast = Toast.makeText(FaceRecognition.this, "没有相机权限", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        }

    }

    /**
     * The previous engine is un-initialised and a new one created on each call. A failed init is
     * only logged, and faceEngine is still assigned, so preview frames call detectFaces on it.
     */
    private void initEngine() {
        unInitEngine();
        faceEngine = new FaceEngine();
        faceEngineCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_IMAGE, DetectFaceOrientPriority.ASF_OP_0_ONLY,
                16, 6, 61);
        L.i("初始化", "initEngine: init " + faceEngineCode);
        if (faceEngineCode != ErrorInfo.MOK) {
            L.e("初始化", "initEngine: init " + faceEngineCode);
        }
    }

    /**
     * The faceEngine reference is kept after unInit, and the returned code overwrites
     * faceEngineCode.
     */
    private void unInitEngine() {

        if (faceEngine != null) {
            faceEngineCode = faceEngine.unInit();
            L.i("注销人脸识别", "unInitEngine: " + faceEngineCode);


        }
    }

    private void takePhoto() {
        Camera camera = CameraProxy.getInstance().getCamera();
        if (camera == null) {
            return;
        }
        // The JPEG callback must write the file first, because savePhoto sets mPath and upImages
        // reads it. If the write throws, mPath keeps its previous value, which is empty on the
        // first run.
        camera.takePicture(null, null, null, (data, camera1) -> {
            try {
                savePhoto(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            L.v("===path===path1===", mPath);
            // The camera is released right after the capture, so no frames are processed until a
            // later cameraExhibition call.
            exit = true;
            CameraProxy.getInstance().releaseCamera();
            L.v("===开始上传图片==", "开始上传图片" + mPath);
            // The upload runs even if savePhoto threw, and then it uses whatever mPath already
            // held.
            upImages(mPath);
        });
    }

    /**
     * Builds a new dialog for each successful upload. It shows presentTemperature, the current
     * time and the photo at mPath, and its onInitialize starts a new countdown.
     */
    private void ImageDialog() {
        String temperature = Float.toString(presentTemperature);
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String wTime = simpleDateFormat.format(date);
        faceDialog = FaceDialog.newInstance();
        faceDialog.initializeDialog(temperature, wTime, mPath);
        faceDialog.setOnClickBottomListener(new FaceDialog.OnClickBottomListener() {
            @Override
            public void onRetryClick() {
                L.v("===点击确定===", "确定");
                if (timer != null) {
                    timer.cancel();
                }
                cameraExhibition();
                initEngine();
                exit = false;
                faceDialog.dismiss();
            }

            @Override
            public void onOkClick() {
                // The camera and the engine are released before the branch, so the measure-only
                // path rebuilds both from scratch.
                CameraProxy.getInstance().releaseCamera();
                unInitEngine();
                if (timer != null) {
                    timer.cancel();
                }
                faceDialog.dismiss();
                if (soleTemperature) {
                    /**重新获取*/
                    cameraExhibition();
                    initEngine();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(FaceRecognition.this, ScanCodeActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onBlankClick() {
                // The preview and engine restart, but the dialog and its countdown are left as
                // they are, so onFinish still runs later.
                cameraExhibition();
                initEngine();
                L.v("===点击空白区域===", "点击空白区域12345");
            }

            @Override
            public void onInitialize(final TextView tv) {
                // The countdown runs 2500 * 2 = 5000 ms and ticks every 1000 ms, and the label
                // shows whole seconds left, so 3200 ms remaining shows 3.
                timer = new CountDownTimer(2500 * 2, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv.setText("重新获取 （" + (millisUntilFinished / 1000) + "）");
                    }

                    @Override
                    public void onFinish() {
                        tv.setText("重新获取");
                        // onFinish follows the same path as the OK button but does not release the
                        // camera or the engine first.
                        try {
                            faceDialog.dismiss();
                            if (soleTemperature) {
                                /**重新获取*/
                                cameraExhibition();
                                initEngine();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(FaceRecognition.this, ScanCodeActivity.class);
                                startActivity(intent);
                            }
                        } finally {
                            // The finally block means the automatic-capture gate reopens even if
                            // dismissing or starting the activity throws.
                            isTakePictures = true;
                        }
                    }
                };
                timer.start();
            }
        });

        faceDialog.showNow(getSupportFragmentManager(), "FaceDialog");
    }

    private void upImages(String imagePath) {
        // The photo goes out as a single form part named "import_file" that carries the file's own
        // name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
        String name = "import_file";
        File file = new File(imagePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart(name, file.getName(), body);

        List<MultipartBody.Part> parts = builder.build().parts();

        api.uploadImg(parts).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                isTakePictures = true;
                Result resultBean = response.body();
                /*服务器返回响应的正文，如果没有则返回null*/
                if (resultBean == null) {
                    cameraExhibition();
                    initEngine();
                    showToast("接口返回数据为空");
                    return;
                }
                // On code 200 the id returned by the upload is passed to saveTemperature. The
                // dialog opens at once, without waiting for that second request to finish.
                if (resultBean.code == 200) {

                    L.v("===msg===", "" + resultBean.msg);
                    L.v("===code===", "" + resultBean.code);
                    L.v("===data===", "" + resultBean.data);

                    HashMap<String, String> data = resultBean.data;
                    String temperature = Float.toString(presentTemperature);
                    saveTemperature(temperature, data.get("id"), imagePath);
                    ImageDialog();
                } else {
                    // For any code other than 200, the preview and engine restart and the server's
                    // message is shown.
                    cameraExhibition();
                    initEngine();
                    showToast(resultBean.msg);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                L.v("===报错了===", "报错了");
                // As after a refused upload, the preview and automatic capture start again.
                isTakePictures = true;
                cameraExhibition();
                initEngine();
                Toast.makeText(FaceRecognition.this, "请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On code 200, the id from this second response, the image path and the temperature string are
     * stored in MyGlobal; errors only show a toast and nothing is restarted.
     */
    private void saveTemperature(String temperature, String id, String imagePath) {
        api.saveTemperature(temperature, id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Result resultBean = response.body();
                /*服务器返回响应的正文，如果没有则返回null*/
                if (resultBean == null) {
                    showToast("接口返回数据为空");
                    return;
                }
                if (resultBean.code == 200) {

                    L.v("===msg===", "" + resultBean.msg);
                    L.v("===code===", "" + resultBean.code);
                    L.v("===data===", "" + resultBean.data);

                    HashMap<String, String> data = resultBean.data;
                    MyGlobal.setTemperatureId(data.get("id"));
                    MyGlobal.setImageBufferPath(imagePath);
                    MyGlobal.setTemperature(temperature);
                } else {
                    Toast.makeText(FaceRecognition.this, resultBean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Toast.makeText(FaceRecognition.this, "网络连接错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void savePhoto(byte[] data) throws IOException {
        // Every capture overwrites the same file in the app's files directory. mPath changes only
        // after the write and close succeed.
        File file = new File(this.getFilesDir(), "getFilesDirs.jpg");
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(data);
        fos.close();
        mPath = file.getAbsolutePath();
        L.v("====path====", mPath);
    }

    /**
     * 播放体温过高报警音
     */
    private void VoicePlay() {
        // The player is created once from the temperature_alarm resource and reused for every
        // later high reading.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.temperature_alarm);
        }
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Converts one raw sensor byte into degrees as the default temperature plus a signed offset in
     * tenths of a degree. Unsigned values above 127 have 256 subtracted. For example, byte 0x0C
     * with default 36.0 gives 36.0 + 12 / 10 = 37.2.
     */
    public static float getTemp(byte data, float defaultT) {
        // For example, 0xF6 is 246 unsigned, and 246 - 256 = -10, so with the ambient default this
        // gives 25.0 - 1.0 = 24.0.
        int temp = (data & 0xFF) > 127 ? (data & 0xFF) - 256 : (data & 0xFF);
        return defaultT + temp * 1.0f / 10;
    }
}
