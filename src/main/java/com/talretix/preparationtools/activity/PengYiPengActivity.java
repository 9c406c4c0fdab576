/*
 * Listens for an acoustic code through SinVoiceRecognition and turns it into a parent lookup.
 * Recognizer callbacks post messages to a Handler built on the main thread. That handler resets a
 * char buffer on start, appends each recognized char, and on end decodes the chars as UTF-8 bytes
 * into parentId and calls parentAndStudentInfo. That method sends a GET with parentId, type "4"
 * and the user name, and on code 0 opens ActivityParentsAndChildrenDetail. Recognition and the
 * wake lock run only between onResume and onPause, and the recognizer and player are released in
 * onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.entity.VipSuccessInfo;
import com.talretix.preparationtools.mvp.presenters.VipQrcodePresenterImpl;
import com.talretix.preparationtools.mvp.view.IVipQrcodeView;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.libra.sinvoice.LogHelper;
import com.libra.sinvoice.SinVoicePlayer;
import com.libra.sinvoice.SinVoiceRecognition;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.util.CLog;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

public class PengYiPengActivity extends BaseToolBarActivity implements SinVoiceRecognition.Listener, SinVoicePlayer.Listener, IVipQrcodeView {
    private static final String TAG = "MainActivityxx";
    private static final int GO_HOME = 1000;
    private static final int MSG_SET_RECG_TEXT = 1;
    private static final int MSG_RECG_START = 2;
    private static final int MSG_RECG_END = 3;
    private static final int MSG_PLAY_TEXT = 4;
    //SinVoice Text
    private static final int TOKENS[] = {' ', ' ', ' ', ' ', ' ', ' '};
    /**
     * This length of the six-element TOKENS array is the array's only use, passed as the first
     * argument to mRecognition.start.
     */
    private static final int TOKEN_LEN = TOKENS.length;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    private Handler mHanlder;
    /**
     * Holds at most 100 recognized chars per recognition, and later chars are dropped. mRecgCount
     * is the number filled so far and is touched only through RegHandler on the main thread.
     */
    private char mRecgs[] = new char[100];
    private int mRecgCount;
    private boolean mIsReadFromFile;
    private PowerManager.WakeLock mWakeLock;
    private String mSdcardPath;

    private SinVoicePlayer mSinVoicePlayer;
    private SinVoiceRecognition mRecognition;



    private String mUserName;
    private boolean mPermissionOk;
    static {
        // 加载库文件
        System.loadLibrary("sinvoice");
    }
    private ImageView pengpeng_conn_img;
    private AnimationDrawable background;
    @Override
    @SuppressLint("InvalidWakeLockTag")
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pengyipeng);
        // The current user's name is read once here and later sent as the ruankuUserName
        // parameter.
        mUserName = MyApplication.getInstance().getUser_2().getUserName();
        mPresent = new VipQrcodePresenterImpl(this);

        pengpeng_conn_img = (ImageView) findViewById(R.id.pengpeng_conn_img);

        mIsReadFromFile = false;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Screen-dim wake lock, acquired in onResume only when recording is allowed and released
        // in onPause.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);

        // 获取手机sd卡路径
        mSdcardPath = Environment.getExternalStorageDirectory().getPath();

        mSinVoicePlayer = new SinVoicePlayer();
        //初始化播放器
        mSinVoicePlayer.init(this);
        mSinVoicePlayer.setListener(this);

        mRecognition = new SinVoiceRecognition();
        //初始化识别器
        mRecognition.init(this);
        mRecognition.setListener(this);
        // Created here on the main thread, so every recognizer callback is handled on that thread
        // in the order it was posted.
        mHanlder = new RegHandler(this);

        pengpeng_conn_img.setImageResource(R.drawable.pengpeng_conecting);
        // getDrawable returns the AnimationDrawable set just above. It runs until onDestroy or a
        // successful lookup stops it.
        background = (AnimationDrawable) pengpeng_conn_img.getDrawable();
        background.start();



    }

    @Override
    protected void onResume() {
        super.onResume();
        //权限判断
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
            // Permission is checked on every resume, so granting it in settings and coming back
            // starts listening without recreating the screen.
            mRecognition.start(TOKEN_LEN, mIsReadFromFile);
            mWakeLock.acquire();
        }else {
            showToast("您已经禁止了录音权限，碰一碰功能将无法正常使用，请去设置里面打开录音权限！");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The lock is not acquired when permission is missing, and releasing a lock that is not
        // held throws, hence the check.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        mSinVoicePlayer.stop();
        mRecognition.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecognition.uninit();
        mSinVoicePlayer.uninit();
        background.stop();
        // RegHandler holds a strong reference to the activity, so pending messages are removed to
        // keep them from running against a destroyed screen.
        mHanlder.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSinVoicePlayStart() {
        LogHelper.d(TAG, "start play");
    }

    @Override
    public void onSinVoicePlayEnd() {
        LogHelper.d(TAG, "stop play");
    }

    @Override
    public void onSinVoiceRecognitionStart() {
        mHanlder.sendEmptyMessage(MSG_RECG_START);
    }

    @Override
    public void onSinVoiceRecognition(char ch) {
        Log.d("PengPengActivity", "-------onSinVoiceRecognition          =" + ch);
        // The char is carried in arg1 so the handler, not this callback, updates the buffer.
        mHanlder.sendMessage(mHanlder.obtainMessage(MSG_SET_RECG_TEXT, ch, 0));
    }

    @Override
    public void onSinVoiceRecognitionEnd(int result) {
        Log.d("PengPengActivity", "-------onSinVoiceRecognitionEnd      " + result);
        // The result code travels in arg1 and is only logged by the handler. Decoding depends
        // solely on how many chars were collected.
        mHanlder.sendMessage(mHanlder.obtainMessage(MSG_RECG_END, result, 0));
    }

    private static class RegHandler extends Handler {
        private PengYiPengActivity mAct;

        public RegHandler(PengYiPengActivity act) {
            mAct = act;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_RECG_TEXT: {
                    Log.d("PengPengActivity", "-------MSG_SET_RECG_TEXT   =" + msg.arg1);
                    char ch = (char) msg.arg1;
                    // The bounds check keeps the 100-char array from overflowing: a 101st char is
                    // ignored and the count stays at 100.
                    if (mAct.mRecgCount >= 0 && mAct.mRecgCount < mAct.mRecgs.length) {
                        mAct.mRecgs[mAct.mRecgCount++] = ch;
                    }
                }
                break;
                case MSG_RECG_START: {
                    Log.d("PengPengActivity", "-------MSG_RECG_START");
                    // Resetting the count at each start keeps chars from an earlier recognition
                    // out of the next result.
                    mAct.mRecgCount = 0;
                }
                break;
                case MSG_RECG_END: {
                    LogHelper.d(TAG, "recognition end gIsError        :" + msg.arg1);
                    Log.d(TAG, "recognition end gIsError        :" + msg.arg1);
                    Log.d(TAG, "ceshi :" + mAct.mRecgCount);

                    if (mAct.mRecgCount > 0) {
                        // Each char is cast to a byte, keeping only its low 8 bits, and the bytes
                        // are then read as UTF-8. For example, the chars '4','2' become bytes 52,
                        // 50 and then the string "42".
                        byte[] bs = new byte[mAct.mRecgCount];
                        for (int i = 0; i < mAct.mRecgCount; i++) {
                            bs[i] = (byte) mAct.mRecgs[i];
                        }

                        try {
                            String ceshi = new String(bs, "UTF8");
                            Log.d(TAG, "ceshi2 :" + ceshi);
                            if (mAct != null && !TextUtil.isEmpty(ceshi)) {
                                // parentId must be set before parentAndStudentInfo runs, since
                                // that method reads the field for the request. Each non-empty
                                // result starts a new request.
                                mAct.parentId = ceshi;
                                mAct.parentAndStudentInfo();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }

    }
    /**
     * 根据parentId查询学生和家长的信息
     */
    @Override
    public void parentAndStudentInfo() {

        // Builds the query from parentId, type "4" and mUserName, and shows the progress indicator
        // before the request is sent.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.addParams("parentId", parentId);
        getBuilder.addParams("type", "4");
        getBuilder.addParams("ruankuUserName",mUserName);
        showProgress("正在识别", true);
        getBuilder.url(APPFINAL.URL_PARENTS_STUDENTS_INFO);
        getBuilder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure the progress indicator is closed and a toast shown, while the
                // connecting animation keeps running.
                CLog.i(TAG, "onFailed");
                dismissProgress();
                Toast.makeText(PengYiPengActivity.this, "获取信息失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                CLog.i(TAG, response);
                ParentAndStudentInfo info = JSON.parseObject(response, ParentAndStudentInfo.class);
                // Code 0 is the success case: the parsed info is passed under
                // "parentAndStudentInfo" and the animation stops, but this screen stays open. Any
                // other code shows the server's msg instead.
                if (info.getCode() == 0) {
                    Intent intent = new Intent(PengYiPengActivity.this, ActivityParentsAndChildrenDetail.class);
                    intent.putExtra("parentAndStudentInfo", info);
                    startActivity(intent);
                    dismissProgress();
                    background.stop();
                } else {
                    dismissProgress();
                    ToastUtil.showShortToast(info.getMsg());
                }
            }
        });

    }


    protected VipQrcodePresenterImpl mPresent;
    @Override
    public void onGetDataError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Presenter success path: passes only the parent part under the same extra key and, unlike the
     * direct request, finishes this screen.
     */
    @Override
    public void onGetDataSuccess(ParentAndStudentInfo.ParentsInfo parentsInfo) {
        Intent intent = new Intent(this, ActivityParentsAndChildrenDetail.class);
        intent.putExtra("parentAndStudentInfo", parentsInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetDataFailure(Throwable e) {
        showToast("网络异常");
    }

    @Override
    public void onSinToken(int[] tokens) {

    }

    @Override
    public void onVipCodeError(String errorMsg) {

    }

    @Override
    public void onVipCodeErrorOld(String errorMsg) {

    }

    @Override
    public void onVipCodeFailure(Throwable e) {

    }

    @Override
    public void onVipCodeFailureOld(Throwable e) {

    }

    @Override
    public void onVipCodeSuccess(VipSuccessInfo info) {

    }

    @Override
    public void onVipCodeSuccessOld(VipSuccessInfo info) {

    }

    @Override
    public void vipViaQrcode() {

    }

    @Override
    public void vipViaQrcodeOld() {

    }

    /**
     * Written by RegHandler when a recognition ends and read by parentAndStudentInfo.
     */
    protected String parentId;
    @Override
    protected int getTitleText() {
        return R.string.pengyipeng;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }
}
