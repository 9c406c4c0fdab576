/*
 * ButterKnife binds the views in setContentView, so the bound fields are ready when initView runs.
 * initView shows the address that was passed in, starts the province request through
 * PreparationModel2, and fills mDatas when the reply's code is "1". Tapping a row records the
 * province name and opens the city screen with that province's id. onActivityResult puts the
 * province in front of the returned address and hands the same Intent back to this screen's
 * caller.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.ProvinceInfo;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.view.ScrollViewWithListView;

import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Residence, first step: the current address from the profile and the provinces; a province
 * opens Activity_City_New, whose city and district come back as "address", and this screen
 * returns "province city district" to the profile.
 */
public class Activity_Province extends BaseActivity {

    /**
     * onActivityResult handles only results that carry this request code.
     */
    private static final int REQUEST_CITY = 1;

    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_baiduPosition)
    TextView tv_baiduPosition;
    @BindView(R.id.tv_ziliaoPosition)
    TextView tv_ziliaoPosition;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.lv_list)
    ScrollViewWithListView lv_list;

    /**
     * Shared by the adapter and the request callback. The callback only appends to it.
     */
    private final List<ProvinceInfo> mDatas = new ArrayList<>();
    private ProvinceAdapter mAdapter;
    private String province;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_province);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_left)
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        tv_center.setText("选择地区");
        tv_ziliaoPosition.setText(getIntent().getStringExtra("address"));
        mAdapter = new ProvinceAdapter();
        lv_list.setAdapter(mAdapter);
        new PreparationModel2(1).huoQuSheng(new MCacheRequest<BaseEntity<ProvinceInfo>>() {
            @Override
            public void onRequestSuccess(BaseEntity<ProvinceInfo> result) {
                // A code other than "1", or a null list, leaves the list empty and shows no
                // message.
                if ("1".equals(result.getCode()) && result.getList() != null) {
                    mDatas.addAll(result.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public BaseEntity<ProvinceInfo> processOriginDataFromServer(JsonData jsonData) {
                // The TypeReference keeps the generic type, so fastjson builds ProvinceInfo items
                // in the list rather than generic JSON objects.
                return JSON.parseObject(jsonData.toString(), new TypeReference<BaseEntity<ProvinceInfo>>() {
                });
            }
        });
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            // The name is saved now because the city screen returns only its own part of the
            // address.
            province = mAdapter.getItem(position).getProvince();
            startActivityForResult(new Intent(this, Activity_City_New.class)
                    .putExtra("provinceID", mAdapter.getItem(position).getProvinceID()), REQUEST_CITY);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city screen must also set CloseActivity to true. A plain RESULT_OK without that flag
        // keeps this screen open.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data.getBooleanExtra("CloseActivity", false)) {
            // For example, province "Zhejiang" and a returned address "Hangzhou Xihu" give
            // "Zhejiang Hangzhou Xihu".
            data.putExtra("address", province + " " + data.getStringExtra("address"));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
    }

    @Override
    public void onClick(View v) {
    }

    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public ProvinceInfo getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when the list has none to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(Activity_Province.this).inflate(R.layout.item_province, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getProvince());
            return convertView;
        }
    }
}
