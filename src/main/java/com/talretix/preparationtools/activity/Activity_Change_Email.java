/*
 * Sends the trimmed email to PreparationModel2, either to ask for a verification code or, together
 * with the code, to rebind the address. The model's answers arrive through the inner Reply request
 * class. One model instance, built with 1, serves both requests for the life of the screen. The
 * back button is checked before the empty-email check, so the screen can be left while the field
 * is empty.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.TextUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * Binds a new email address to the account: the server sends a code to the new address, and the
 * address with that code rebinds it. The new address goes back to the caller as "NewEmail".
 */
public class Activity_Change_Email extends BaseActivity {
    private EditText ed_email;
    private EditText ed_vercode;
    private TextView tv_getcode;
    private final PreparationModel2 model = new PreparationModel2(1);

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_change_email);
    }

    @Override
    public void initView() {
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_vercode = (EditText) findViewById(R.id.ed_vercode);
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        tv_getcode.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back, though only the other two buttons use it.
        String email = ed_email.getText().toString().trim();
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (TextUtil.isEmpty(email)) {
            showToast("请输入邮箱");
        } else if (v.getId() == R.id.tv_getcode) {
            // A null newEmail means this reply only shows the server's message and never closes
            // the screen.
            model.chongXinBangDingYouXiangHuoQuYanZhengMa(email, new Reply(null));
        } else if (v.getId() == R.id.btn_sure) {
            // The code is trimmed like the address. An empty code is still sent, and rejecting it
            // is left to the server.
            model.chongXinBangDingYouXiang(email, ed_vercode.getText().toString().trim(), new Reply(email));
        }
    }

    /** Shows the server's message; when newEmail is given, a success closes the screen with it. */
    private class Reply extends MCacheRequest<BaseEntity> {
        private final String newEmail;

        Reply(String newEmail) {
            this.newEmail = newEmail;
        }

        @Override
        public BaseEntity processOriginDataFromServer(JsonData data) {
            // Parses the raw JSON into a BaseEntity with fastjson before onRequestSuccess receives
            // it.
            return JSON.parseObject(data.toString(), BaseEntity.class);
        }

        @Override
        public void onRequestSuccess(BaseEntity result) {
            showToast(result.getMessage());
            // The code is compared as the string "1"; if the code is null, "1".equals returns
            // false instead of throwing.
            if ("1".equals(result.getCode()) && newEmail != null) {
                setResult(RESULT_OK, new Intent().putExtra("NewEmail", newEmail));
                finish();
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            showToast("网络异常");
        }
    }
}
