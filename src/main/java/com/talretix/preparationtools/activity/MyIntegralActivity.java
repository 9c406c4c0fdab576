/*
 * initView sets the list up with an empty adapter; Control then sends one asynchronous request
 * whose callback writes the current points and replaces the adapter's rows. A reply counts as
 * success only with code 1 and non-null data; anything else shows the server's message.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyIntegralInfoAdapter;
import com.talretix.preparationtools.entity.MyIntegralBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * My points, opened from the points line of the me tab: the current points and the list of point
 * changes, newest first, grouped by month (MY_INTEGRAL_INFO + user name).
 */
public class MyIntegralActivity extends BaseActivity {

    private TextView tv_integral;
    private ListView lv_integral;
    private MyIntegralInfoAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_integral);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_integral = findViewById(R.id.tv_integral);
        lv_integral = findViewById(R.id.lv_integral);
        // Starts empty so the list has an adapter before the reply arrives.
        adapter = new MyIntegralInfoAdapter(this, new ArrayList<MyIntegralBean.DataBean.IntegralDetailsListBean>());
        lv_integral.setAdapter(adapter);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        // The user name is read from the default MMKV store under this key and appended to the
        // URL.
        String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.MY_INTEGRAL_INFO + userName, 0, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                MyIntegralBean bean = JSON.parseObject(result, MyIntegralBean.class);
                if (bean.getCode() == 1 && bean.getData() != null) {
                    tv_integral.setText(bean.getData().getIntegral());
                    // Rows are cleared before filling so a repeated reply does not add to old
                    // rows; a null detail list leaves the list empty while the points still show.
                    adapter.clerDataList();
                    if (bean.getData().getIntegralDetailsList() != null) {
                        adapter.setDataList(bean.getData().getIntegralDetailsList());
                    }
                } else {
                    // Reached for any code other than 1, and also for code 1 without data.
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed request shows its error text as it is.
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
