/*
 * Runs the phone check that comes before setting a payment password. Tapping the get-code text
 * posts an SMS-code request and saves the tap time in MMKV. A reply handled on the success path
 * starts a 60-second countdown that keeps the text disabled. A reply code of "-10" instead opens a
 * dialog showing a picture code from the server, and confirming it resends the request with the
 * typed text. The static mSession and the saved start time let a recreated screen resume the
 * remaining countdown. Next posts the typed SMS code, and a "1" reply with a token opens
 * SetPayPswActivity for a result, whose RESULT_OK closes this screen too.
 */
package com.talretix.preparationtools.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.interface_.HttpCallBackBitmap;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TestPhoneActivity extends BaseToolBarActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_getAuthCode;
    private CountDownTimer countDownTimer;
    private EditText et_msgCode;
    /**
     * Static, so it outlives this activity instance; set when a code is sent, and a running
     * countdown is only restored when it is non-empty.
     */
    private static String mSession;
    /**
     * Request code for SetPayPswActivity; onActivityResult closes this screen only for this code
     * together with RESULT_OK.
     */
    private static int req_code = 0x01;
    /**
     * Filled from the verify reply and handed to SetPayPswActivity as the "token" extra.
     */
    private String token = "";
    /**
     * True while a resumed, shortened countdown runs; its onFinish then swaps in a full 60-second
     * timer, so the next send counts a whole minute.
     */
    private boolean flag = false;

    /**
     * Builds a timer that ticks each second but does not start it; callers start it and every call
     * replaces the countDownTimer field.
     */
    private void setCountDownTimeLength(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42500 ms left shows "42".
                int remainTime = (int) (millisUntilFinished / 1000);//转化为s
                tv_getAuthCode.setText(remainTime + "");
                tv_getAuthCode.setEnabled(false);
                tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte_80));
            }

            @Override
            public void onFinish() {
                // Also called directly from the send reply to reset the text without waiting for
                // the timer.
                tv_getAuthCode.setText("重新获取");
                tv_getAuthCode.setTextColor(getResources().getColor(R.color.white));
                tv_getAuthCode.setEnabled(true);
                if (flag) {
                    flag = false;
                    setCountDownTimeLength(60 * 1000);
                }
                // Clearing the saved start time stops a later recreation of this screen from
                // resuming a finished countdown.
                MMKV.defaultMMKV().removeValueForKey(Constant.COUNT_DOWN_TIME_TEST_PHONE);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_phone);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_getAuthCode = (TextView) findViewById(R.id.tv_getAuthCode);
        et_msgCode = (EditText) findViewById(R.id.et_msgCode);
        tv_getAuthCode.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        String shouJiHaoMa = MyApplication.getInstance().getUser_2().getShouJiHaoMa();
        if (!TextUtil.isEmpty(shouJiHaoMa)) {
            // Masks the number, keeping the first three and last four characters, so an 11-digit
            // number shows three digits, "****", then four digits.
            tv_title.setText("绑定银行卡需要短信确认,验证码已发送至手机:" + shouJiHaoMa.subSequence(0, 3) + "****" + shouJiHaoMa.subSequence(shouJiHaoMa.length() - 4, shouJiHaoMa.length()) + ",请按提示操作。");
        }

        String startTime = MMKV.defaultMMKV().decodeString(Constant.COUNT_DOWN_TIME_TEST_PHONE);
        // A countdown is resumed only when a start time is saved and mSession is non-empty; a new
        // process starts with mSession null, so nothing resumes.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(mSession)) {
            long intervalTime = System.currentTimeMillis();
            // A full minute or more has passed, so the countdown is over and a fresh 60-second
            // timer is prepared unstarted.
            if (intervalTime - Long.parseLong(startTime) >= 60 * 1000) {
                mSession = "";
                setCountDownTimeLength(60 * 1000);
            } else {
                // Runs only the remaining time; e.g. a start saved 15000 ms ago gives 60000 -
                // 15000 = 45000 ms.
                setCountDownTimeLength((int) (60 * 1000 - (intervalTime - Long.parseLong(startTime))));
                countDownTimer.start();
                tv_getAuthCode.setEnabled(false);
                tv_getAuthCode.setTextColor(getResources().getColor(R.color.wirte_80));
                // Tells onFinish to swap this shortened timer for a full-length one.
                flag = true;
            }
        } else {
            // No resumable countdown, so the session marker is reset and a full timer is prepared.
            mSession = "";
            setCountDownTimeLength(60 * 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the payment password screen reports success, this verification step is no longer
        // needed.
        if (requestCode == req_code && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getTitleText() {
        return R.string.vertify_phone;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_getAuthCode:
                // An empty string leaves out the picture code parameter, which is only sent after
                // the dialog is confirmed.
                shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa("");
                break;

            case R.id.btn_next:
                // Only emptiness is checked here; whether the code is right is decided by the
                // server reply.
                if (TextUtils.isEmpty(et_msgCode.getText().toString())) {
                    showToast("请输入手机验证码", Toast.LENGTH_SHORT);
                } else {
                    testYanZhengMa();
                }
                break;
        }

    }

    private void testYanZhengMa() {
        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        params.put("yanZhengMa", et_msgCode.getText().toString());
        MyApplication.ahc.post(APPFINAL.URL_YANZHENGSHOUJIZHAOHUIZHIFUMIMAYANZHENGMA, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // optString yields "" for missing keys, and the server message is toasted
                    // whatever the code is.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("message");
                    showToast(msg);
                    // Success needs code "1" and a non-empty token; "1" without a token shows the
                    // wrong-code toast, and other codes show only the server message.
                    if ("1".equals(code)) {
                        token = jsonObject.optString("token");
                        if (!TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(TestPhoneActivity.this, SetPayPswActivity.class);
                            intent.putExtra("first", true);
                            intent.putExtra("token", token);
                            intent.putExtra("mSession", mSession);
                            // The saved start time is dropped before leaving, so coming back does
                            // not resume the countdown.
                            MMKV.defaultMMKV().removeValueForKey(Constant.COUNT_DOWN_TIME_TEST_PHONE);
                            startActivityForResult(intent, req_code);
                        } else {
                            showToast("验证码不正确");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showToast("网络异常");
            }
        });
    }

    private void shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa(String tuPianYanZhengMa) {
        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        if (!TextUtils.isEmpty(tuPianYanZhengMa)) {
            params.put("tuPianYanZhengMa", tuPianYanZhengMa);
        }
        params.put("banBenHao", "0");
        // The start time is saved before the request is sent, so the countdown is measured from
        // the tap; a failed request drops it again.
        MMKV.defaultMMKV().encode(Constant.COUNT_DOWN_TIME_TEST_PHONE, String.valueOf(System.currentTimeMillis()));
        // Logs the full URL with its parameters.
        SysooLin.i(APPFINAL.URL_shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.URL_shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The countdown starts on any reply that reaches onSuccess, before the code is
                // read; the non-"1" branches below stop it again.
                countDownTimer.start();

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("message");
                    showToast(msg);
                    if ("1".equals(code)) {
                        //找回成功
                        // Marks the running countdown, so a restart of this screen resumes it.
                        mSession = MMKV.defaultMMKV().decodeString(Constant.COUNT_DOWN_TIME_TEST_PHONE);
                    } else if ("-10".equals(code)) {
                        //请输入图片验证码
                        showYanZhengMa();
                        // showYanZhengMa runs first because it assigns the image and input views
                        // that loading the picture and clearing the input use.
                        getTuPianYanZhengMa();
                        etInputYanZhengMa.setText("");
                        // Calling onFinish directly restores the enabled text and clears the saved
                        // start time; cancel then stops the ticks.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                    } else {
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                MMKV.defaultMMKV().removeValueForKey(Constant.COUNT_DOWN_TIME_TEST_PHONE);
                showToast("网络异常");
            }
        });
    }

    /**
     * Built once on first use and reused, so its views and listeners persist between showings.
     */
    private AlertDialog yanZhengMaDialog;
    EditText etInputYanZhengMa;
    ImageView iv_yanzhengma;

    private void showYanZhengMa() {
        if (yanZhengMaDialog == null) {
            yanZhengMaDialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_huoqu_yanzhengma, null);
            iv_yanzhengma = (ImageView) view.findViewById(R.id.iv_yanzhengma);
            etInputYanZhengMa = (EditText) view.findViewById(R.id.et_input);
            ((TextView) view.findViewById(R.id.tv_genghuan)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            ((TextView) view.findViewById(R.id.tv_genghuan)).getPaint().setAntiAlias(true);// 抗锯齿
            // The underlined text fetches a new picture into the same image view.
            view.findViewById(R.id.tv_genghuan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTuPianYanZhengMa();
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yanZhengMaDialog.dismiss();
                }
            });
            view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the input is checked, so empty input only shows a
                    // toast, and the dialog can be reopened only by another "-10" reply.
                    yanZhengMaDialog.dismiss();
                    String yanZhengMa = etInputYanZhengMa.getText().toString().trim();
                    if (TextUtils.isEmpty(yanZhengMa)) {
                        showToast("请输入图片验证码", Toast.LENGTH_SHORT);
                    } else {
                        shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa(yanZhengMa);
                    }
                }
            });
            // The content view is set on the window after show(), and clearing
            // FLAG_ALT_FOCUSABLE_IM lets the input field bring up the soft keyboard.
            yanZhengMaDialog.show();
            // The back key cannot close the dialog; only its cancel and confirm buttons do.
            yanZhengMaDialog.setCancelable(false);
            yanZhengMaDialog.getWindow().setContentView(view);
            yanZhengMaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            yanZhengMaDialog.show();
        }


    }

    private void getTuPianYanZhengMa() {
        NetUtils.getYanZhengMaBitmap(this, APPFINAL.URL_shouJiZhaoHuiZhiFuMiMaHuoQuTuPianYanZhengMa, new HttpCallBackBitmap() {
            @Override
            public void onOk(Bitmap bitmap) {
                // The picture view exists only once the dialog has been built; onFail leaves any
                // earlier picture in place.
                if (iv_yanzhengma != null)
                    iv_yanzhengma.setImageBitmap(bitmap);
            }

            @Override
            public void onFail() {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after destroy; the handler's
        // queued messages are dropped as well.
        countDownTimer.cancel();
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A message with what 0 carries a Bitmap in obj and shows it in the picture view.
                case 0:
                    Bitmap yanZhengMaBitmap = (Bitmap) msg.obj;
                    iv_yanzhengma.setImageBitmap(yanZhengMaBitmap);
                    break;
            }
        }
    };

}
