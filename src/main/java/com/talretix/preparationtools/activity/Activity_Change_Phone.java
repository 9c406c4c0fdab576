/*
 * Follows the same flow as the email screen but goes through the AsyncHttpClient held in
 * MyApplication.ahc. The trimmed number is posted to one APPFINAL endpoint to get a code, and
 * posted again with the user name and the code to another endpoint to rebind. Both requests pass
 * through post(), which parses the JSON reply into a BaseInfo and shows its message. The user name
 * comes from the logged-in user, or from the "mUserInfo" extra when no user is stored.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.utils.TextUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Binds a new phone number to the account: the server sends a code to the new phone, and the
 * number with that code rebinds it. The new number goes back to the caller as "NewPhone".
 */
public class Activity_Change_Phone extends BaseActivity {
    private EditText ed_phone;
    private EditText ed_vercode;
    private TextView tv_getcode;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_change_phone);
    }

    @Override
    public void initView() {
        ed_phone = (EditText) findViewById(R.id.ed_phone);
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
        String phone = ed_phone.getText().toString().trim();
        // Back is handled before the empty check, so the screen can close while the field is
        // empty.
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (TextUtil.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (v.getId() == R.id.tv_getcode) {
            // The code request carries only the number, and passing null as newPhone keeps the
            // screen open after the reply.
            RequestParams params = new RequestParams();
            params.put("shouJiHaoMa", phone);
            post(APPFINAL.chongXinBangDingShouJiHuoQuYanZhengMa, params, null);
        } else if (v.getId() == R.id.btn_sure) {
            RequestParams params = new RequestParams();
            // The rebind request adds the user name and the trimmed code to the number.
            params.put("yongHuMing", userName());
            params.put("shouJiHaoMa", phone);
            params.put("yanZhengMa", ed_vercode.getText().toString().trim());
            post(APPFINAL.chongXinBangDingShouJi, params, phone);
        }
    }

    /**
     * When MyApplication holds no user, the launching intent's "mUserInfo" extra is used. If that
     * extra is also missing, the parameter is null.
     */
    private String userName() {
        LaoShiInfo user = MyApplication.getInstance().getUser_2();
        return user == null ? getIntent().getStringExtra("mUserInfo") : user.getYongHuMing();
    }

    /** Posts the form; when newPhone is given, a success closes the screen with it. */
    private void post(String url, RequestParams params, final String newPhone) {
        MyApplication.ahc.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Parsed with fastjson from the JSONObject's string form. Only a code of "1"
                // together with a non-null newPhone sets a result and closes the screen.
                BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
                showToast(baseInfo.getMessage());
                if ("1".equals(baseInfo.getCode()) && newPhone != null) {
                    setResult(RESULT_OK, new Intent().putExtra("NewPhone", newPhone));
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Every failure that reaches this overload shows the same generic network message
                // and leaves the screen open.
                showToast("网络异常");
            }
        });
    }
}
