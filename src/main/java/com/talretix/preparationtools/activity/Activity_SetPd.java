/*
 * Collects a new password twice, checks it locally and sends it with the phone and yanzhengma
 * values from the launching intent to one of two ApiService endpoints. The "mail" extra read in
 * initParams picks the endpoint and the screen title. A progress dialog covers the request. When
 * the response code is 1, the screen opens LoginActivity, posts a CloseFvericodeActivity event
 * with isClose set, and finishes. Otherwise it shows the server message.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.event.CloseFvericodeActivity;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.ApiService;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class Activity_SetPd extends BaseActivity {
    private RelativeLayout rl_back_pd;
    private RelativeLayout rl_pd_com;
    private TextView tv_setptitle;
    private EditText ed_pd1;
    private EditText ed_pd2;
    /**
     * Comes from the "phone" extra and is sent as the first argument in both modes, so
     * emailPassWord receives this value too.
     */
    private String phone;
    private String yanzhengma;
    private String url;


    private DialogHelper dialogHelper;
    /**
     * Stays false unless the "mail" extra is true. It chooses both the endpoint in com and the
     * title text in initView.
     */
    private boolean ismail=false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_pd:
                finish();
                break;
            case R.id.rl_pd_com:
                com(ed_pd1.getText().toString(), ed_pd2.getText().toString());
                break;
        }
    }


    /**
     * The checks run in order: the first field empty, the second empty, then a mismatch. Each
     * shows its own toast and returns before any request. For example, "abc" and "abd" pass both
     * emptiness checks and stop at equals. Only pd1 is sent, since by then both fields are equal.
     */
    private void com(String pd1, String pd2) {
        if (TextUtils.isEmpty(pd1)) {
            ToastUtil.showShortToast("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(pd2)) {
            ToastUtil.showShortToast("请输入确认密码");
            return;
        }

        if(!pd1.equals(pd2)){
            ToastUtil.showShortToast("两次密码不一样");
            return;
        }


        // Both success and onFail dismiss this dialog, so it closes whatever the outcome.
        dialogHelper.showProgress();

        ApiService apiService = RetrofitManager.beikeService();

        (ismail?apiService.emailPassWord( phone,  yanzhengma,  pd1) :apiService.phonePassWord( phone,  yanzhengma,  pd1))
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel baseResponseModel) {
                dialogHelper.dismissProgressDialog();

                // Only code 1 counts as success. Any other code leaves the user on this screen
                // with the server's message.
                if (baseResponseModel.code==1){
                    ToastUtil.showShortToast("修改成功");
                    Intent intent = new Intent(Activity_SetPd.this, LoginActivity.class);
                    startActivity(intent);
                    // LoginActivity is started before this event is posted and before finish, so
                    // any subscriber listening for isClose can close its screen while the login
                    // screen opens.
                    CloseFvericodeActivity closeFvericodeActivity=new CloseFvericodeActivity();
                    closeFvericodeActivity.isClose=true;
                    EventBus.getDefault().post(closeFvericodeActivity);
                    finish();
                }else{
                    ToastUtil.showShortToast(baseResponseModel.message);
                }
            }

            @Override
            public void onFail(String msg) {
                dialogHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void initView() {
        // This must run before the ismail check below. Otherwise ismail is still false and the
        // title never changes.
        initParams();
        rl_back_pd = (RelativeLayout) findViewById(R.id.rl_back_pd);
        rl_pd_com = (RelativeLayout) findViewById(R.id.rl_pd_com);
        tv_setptitle = (TextView) findViewById(R.id.tv_setptitle);
        ed_pd1 = (EditText) findViewById(R.id.ed_pd1);
        ed_pd2 = (EditText) findViewById(R.id.ed_pd2);
        if (ismail){
            tv_setptitle.setText("邮箱找回");
        }
        // com calls showProgress on this helper, so it must exist before any click is handled.
        dialogHelper=new DialogHelper(this);
        dialogHelper.initProgressDialog("",false);
    }

    private void initParams() {
        ismail=getIntent().getBooleanExtra("mail", false);
        phone = getIntent().getStringExtra("phone");
        yanzhengma = getIntent().getStringExtra("yanzhengma");
    }

    @Override
    public void Control() {
        // Both listeners point at this Activity's onClick and need the views found in initView
        // first.
        rl_back_pd.setOnClickListener(this);
        rl_pd_com.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_phonefindinputpassword);
    }


    @Override
    public void initUtils() {

    }
}
