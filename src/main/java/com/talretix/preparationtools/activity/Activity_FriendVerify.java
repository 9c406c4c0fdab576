/*
 * Sends a friend request with a short verification message to the user whose id arrives in the
 * "haoYouId" extra. initView prefills the message with the nickname stored in MMKV, and the send
 * button builds the request parameters and posts them on a background thread. Every outcome of
 * that post (success, server error or exception) goes back to the UI thread to dismiss the
 * progress dialog and show a toast, and only success finishes the activity.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.NewFriendBase;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUpload;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.tencent.mmkv.MMKV;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Map;

public class Activity_FriendVerify extends BaseActivity {

    private TextView tv_center;
    private TextView btn_add_bank_cart;
    private EditText et_verify_content;
    private ImageView iv_cancle;
    private String tempYongHuId;
    private String toChateId;
    private String myNiCheng;
    private int MAX_COUNT = 20;
    final DialogHelper progress = new DialogHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public void initView() {

        // Must run before the text is prefilled below because it sets myNiCheng; with no stored
        // nickname the field starts with the greeting alone.
        initParams();

        tv_center = (TextView) findViewById(R.id.tv_center);
        btn_add_bank_cart = (TextView) findViewById(R.id.btn_add_bank_cart);
        et_verify_content = (EditText) findViewById(R.id.et_verify_content);

        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);

        // Caps the message at 20 characters, with each char counted the same.
        et_verify_content.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(20)});
        tv_center.setText("朋友验证");
        btn_add_bank_cart.setText("发送");
        et_verify_content.setText("我是"+myNiCheng);
        btn_add_bank_cart.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);

        Intent intent = getIntent();
        // Read here so it is set before any send click; a missing extra leaves it null, and that
        // null is still put into the request parameters.
        toChateId = intent.getStringExtra("haoYouId");
    }

    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    private void initParams() {
        // Reads the nickname under the key "called" from the "loginstate" store, and defaults to
        // an empty string.
        MMKV kv = MMKV.mmkvWithID("loginstate");
        myNiCheng = kv.decodeString("called","");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_friend_verify);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_bank_cart:

                // The check uses the trimmed text, so whitespace alone counts as empty; the same
                // trimmed text is what gets sent.
                if (!TextUtil.isEmpty(et_verify_content.getText().toString().trim())) {

                    // Prepared on each send before it is shown; every later branch dismisses it on
                    // the UI thread.
                    progress.initProgressDialog("", false);
                    progress.showProgress();
                    final Map<String, String> params = new HashMap<String, String>();
                    // The applicant name prefers getYongHuMing and falls back to getUserName; if
                    // both are empty, the key is left out of the request.
                    if (!TextUtil.isEmpty(MyApplication.getInstance().getUser_2().getYongHuMing())) {

                        params.put("shenQingRenRuankoYongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
                    } else if (!TextUtil.isEmpty(MyApplication.getInstance().getUser_2().getUserName())) {
                        params.put("shenQingRenRuankoYongHuMing", MyApplication.getInstance().getUser_2().getUserName());
                    }
                    params.put("beishenQingRenRuankoYongHuMing", toChateId);
                    params.put("neiRong", et_verify_content.getText().toString().trim());
                    params.put("xiTongLaiYuan", "2");



                    // FileUpload.post returns the response body as a string only after the call
                    // completes, so it runs on a new thread to keep the UI thread free.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                CLog.i(TAG, APPFINAL.shenQingJiaWeiHaoYouByZhongXinKuServer + "?" + params.toString());

                                String json = FileUpload.post(APPFINAL.shenQingJiaWeiHaoYouByZhongXinKuServer, params, null);
                                final NewFriendBase newFriendBase = JSON.parseObject(json, NewFriendBase.class);

                                // This endpoint reports success with the integer code 0.
                                if (newFriendBase.getCode()==0) {

                                    // Toasts, the dialog and finish are reached only through
                                    // runOnUiThread because this code runs on the worker thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            showToast(getStringById(R.string.send_successful), Toast.LENGTH_SHORT);
                                            progress.dismissProgressDialog();
                                            finish();

                                        }
                                    });

                                } else {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress.dismissProgressDialog();
                                            // Shows the server's message when it has one, and the
                                            // generic failure string otherwise.
                                            if (!TextUtil.isEmpty(newFriendBase.getMsg())) {
                                                showToast(newFriendBase.getMsg(), Toast.LENGTH_SHORT);
                                            } else {
                                                showToast(getStringById(R.string.Request_add_buddy_failure), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });

                                }
                            } catch (Exception e) {


                                // Any exception from the post or from parsing ends here with the
                                // generic failure toast and the dialog dismissed, and the activity
                                // stays open so the user can retry.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progress.dismissProgressDialog();
                                        showToast(getStringById(R.string.Request_add_buddy_failure), Toast.LENGTH_SHORT);
                                    }
                                });

                            }
                        }
                    }).start();

                } else {
                    ToastUtil.showShortToast("请输入验证内容");
                }
                break;
            case R.id.iv_cancle:
                finish();
                break;
        }
    }

    @Override
    public void Control() {

    }

    @Override
    public void initUtils() {

    }
}
