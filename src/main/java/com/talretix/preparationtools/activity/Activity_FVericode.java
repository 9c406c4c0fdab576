/*
 * Runs the screen where the user enters a verification code sent to a phone number or an email
 * address; the "mail" and "phone" intent extras choose the mode and the target. A 60-second
 * countdown on the resend label starts when the view is built and restarts after each successful
 * resend. Submitting checks the code through the Retrofit service. On success it opens
 * Activity_SetPd with the mode, the target and the code, and posts a ClosePhoneFindActivity event.
 * It stays registered on EventBus from initView until onDestroy, so a CloseFvericodeActivity event
 * can close it.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.CloseFvericodeActivity;
import com.talretix.preparationtools.event.ClosePhoneFindActivity;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.ApiService;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FVericode extends BaseActivity {
    private TextView tv_vresend,tv_vtitle;
    private RelativeLayout rl_ver_next, rl_back_ver;
    private EditText ed_vercode;
    /**
     * Shared by initView, the resend callback and onDestroy, so it must exist before either of the
     * other two runs.
     */
    private TimeCount mTimeCount;
    private DialogHelper dialogHelper;
    /**
     * Read from the "mail" extra and false when that extra is absent; it picks the resend URL, the
     * request field name, the check endpoint and the title text.
     */
    private boolean ismail=false;
    /**
     * Holds either a phone number or an email address, depending on ismail, and is passed
     * unchanged to resend, check and the next screen.
     */
    private String phone;
    // 倒计时 内部类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时完毕时触发
        @Override
        public void onFinish() {
            tv_vresend.setText("获取验证码");
            tv_vresend.setClickable(true);
        }

        // 计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the label unclickable for the whole countdown; integer
            // division truncates, so 59999 ms shows "59s".
            tv_vresend.setClickable(false);
            tv_vresend.setText(millisUntilFinished / 1000 + "s");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_ver:
                finish();
                break;
            case R.id.rl_ver_next:
                yanzhengVercode(ed_vercode.getText().toString());
                break;
            case R.id.tv_vresend:
                if (ismail){
                    // Only reachable once onFinish has made the label clickable again.
                    sendVeriCode(APPFINAL.emailForgetPassWord,phone);
                }else{
                    sendVeriCode(APPFINAL.phoneForgetPassWord,phone);

                }
                break;
        }
    }

    @Override
    public void initView() {
        // Must run first, because the ismail check below and every later request read the fields
        // it fills.
        initParams();
        rl_ver_next = (RelativeLayout) findViewById(R.id.rl_ver_next);
        rl_back_ver = (RelativeLayout) findViewById(R.id.rl_back_ver);
        tv_vresend = (TextView) findViewById(R.id.tv_vresend);
        ed_vercode = (EditText) findViewById(R.id.ed_vercode);
        tv_vtitle= (TextView) findViewById(R.id.tv_vtitle);
        if(ismail){
            tv_vtitle.setText("邮箱找回");
        }
        // 60000 ms in total with 1000 ms ticks; started at once, so the resend label is locked for
        // the first minute after the screen opens.
        mTimeCount = new TimeCount(60000, 1000);
        mTimeCount.start();
        // Needed for onEvent to receive anything; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        dialogHelper=new DialogHelper(this);
        // Created once here and reused by every code check to show and dismiss progress.
        dialogHelper.initProgressDialog("",false);
    }

    private void initParams() {
        ismail=getIntent().getBooleanExtra("mail",false);
        phone=getIntent().getStringExtra("phone");
    }

    @Override
    public void Control() {
        rl_back_ver.setOnClickListener(this);
        rl_ver_next.setOnClickListener(this);
        tv_vresend.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.acitivity_pfindvericode);
    }

    @Override
    public void initUtils() {

    }

    /**
     * greenrobot EventBus delivers to this by method name and parameter type; it finishes only
     * when isClose is true.
     */
    public void onEvent(CloseFvericodeActivity closephonefind) {
        if (closephonefind.isClose == true) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks from writing to views of a destroyed activity.
        mTimeCount.cancel();
    }
    /**
     * Sends number under "youXiang" in mail mode, otherwise under "shouJiHaoMa". A response code
     * of "1" restarts the countdown and "-2" shows a failure toast. Any other code is ignored
     * silently, and a reply with no "code" key only prints the JSONException.
     */
    private void sendVeriCode(String url, String number) {
        RequestParams params=new RequestParams();
        if(ismail){
            params.put("youXiang",number);
        }else{
            params.put("shouJiHaoMa",number );

        }
        MyApplication.ahc.post(url,params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int i, Header[] headers,
					JSONObject jsonObject) {
				super.onSuccess(i, headers, jsonObject);
                try {
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        mTimeCount.start();
                        ToastUtil.showShortToast(" 验证获取成功");
                    } else if (code.equals("-2")) {
                        ToastUtil.showShortToast(" 验证码获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

			}
		});
    }
    /**
     * An empty input only shows a toast and sends nothing. Otherwise the progress dialog is shown,
     * then dismissed in both the success and the failure callback. Only response code 1 moves on;
     * anything else shows the server message.
     */
    private void yanzhengVercode(String vercode) {
        if(!TextUtil.isEmpty(vercode)){
            dialogHelper.showProgress();
            ApiService service = RetrofitManager.beikeService();
            (ismail ? service.emailCheckCode(phone, vercode)
                    : service.phoneCheckCode(phone, vercode))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void success(BaseResponseModel baseResponseModel) {
                            dialogHelper.dismissProgressDialog();
                            if (baseResponseModel.code == 1) {
                                Intent intent = new Intent(Activity_FVericode.this, Activity_SetPd.class);
                                intent.putExtra("mail", ismail);
                                intent.putExtra("phone", phone);
                                // The code is read from the field again here and trimmed before
                                // being forwarded.
                                intent.putExtra("yanzhengma", ed_vercode.getText().toString().trim());
                                startActivity(intent);
                                // Posts a ClosePhoneFindActivity event with isClose set. This
                                // activity listens only for CloseFvericodeActivity, so it stays
                                // open here.
                                ClosePhoneFindActivity closePhoneFindActivity = new ClosePhoneFindActivity();
                                closePhoneFindActivity.isClose = true;
                                EventBus.getDefault().post(closePhoneFindActivity);
                            }else{
                                ToastUtil.showShortToast(baseResponseModel.message);
                            }
                        }

                        @Override
                        public void onFail(String e) {
                            ToastUtil.showShortToast(e);
                            dialogHelper.dismissProgressDialog();
                        }
                    });
        }else{
            showToast("请输入验证码");
        }
    }
}
