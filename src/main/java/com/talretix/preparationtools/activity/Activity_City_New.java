/*
 * Lists the cities of one province, fetched from the server by province ID, and hands the chosen
 * city on to Activity_District to pick a district. initView sets up an empty adapter, starts the
 * request and fills the list when the reply code is "1". A row tap remembers the city and launches
 * the district page for a result. When that page asks to close, this page adds the city data to
 * the returned intent, passes it up with RESULT_OK and finishes.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.CityInfo;
import com.talretix.preparationtools.entity.CityResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：省市区 页面
 */
public class Activity_City_New extends BaseActivity {
    /**
     * Request code for the district page; onActivityResult does not compare it and checks only the
     * result code and extras.
     */
    private static final int REQUEST_AREA = 1001;

    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    //城市
    @BindView(R.id.lv_list)
    ListView lv_list;
    Context mContext;
    MyAdapter mAdapter;
    List<CityInfo> mDatas;
    String city;

    /**
     * Set on row tap, before the district page returns, so it can be attached to the result later.
     */
    CityInfo cityInfo;//选中的城市

    /**
     * 选择区县后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries the "CloseActivity" extra set to true closes this
        // page too; any other result leaves it open on the city list.
        if (resultCode == RESULT_OK && data.hasExtra("CloseActivity")) {
            boolean closeActivity = data.getBooleanExtra("CloseActivity", false);
            if (closeActivity){
                // Joins the remembered city name with the district page's address, e.g. city "X"
                // and address "Y" give "X Y".
                String address = city+" "+data.getStringExtra("address");
                AreaInfo areaInfo = (AreaInfo) data.getSerializableExtra("Disrtict");
                // The district page's own intent is reused, so the caller gets its extras plus
                // AreaInfo, CityInfo and the combined address.
                data.putExtra("CloseActivity",true);
                data.putExtra("AreaInfo",areaInfo);
                data.putExtra("CityInfo",cityInfo);
                data.putExtra("address",address);

                setResult(RESULT_OK,data);
                finish();
            }
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_city_new);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_left)
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        mContext = this;
        mDatas = new ArrayList<>();
        // A missing "provinceID" extra becomes 0, which is still sent to the server as the ID.
        Long provinceID = getIntent().getLongExtra("provinceID", 0);
        PreparationModel2 model2 = new PreparationModel2(1);
        mAdapter = new MyAdapter();
        lv_list.setAdapter(mAdapter);
        // The request runs asynchronously; until onRequestSuccess runs, the adapter shows an empty
        // list.
        model2.tongGuoProviceIDHuoQuShi(provinceID, new MCacheRequest<BaseEntity<CityInfo>>() {
            @Override
            public void onRequestSuccess(BaseEntity<CityInfo> provinceBaseEntity) {
                // A code other than "1" is ignored silently, and the list stays empty.
                if (provinceBaseEntity.getCode().equals("1")) {
                    mDatas.addAll(provinceBaseEntity.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public BaseEntity<CityInfo> processOriginDataFromServer(JsonData jsonData) {
                // The raw JSON is parsed as CityResult, which is returned as BaseEntity<CityInfo>
                // for onRequestSuccess.
                return JSON.parseObject(jsonData.toString(), CityResult.class);
            }

            @Override
            public void onRequestFail(FailData failData) {
                super.onRequestFail(failData);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivityForResult(new Intent(Activity_City_New.this,Activity_District.class)
                        .putExtra("cityID",mAdapter.getItem(position).getCityID()),REQUEST_AREA);
                // city and cityInfo are captured here because onActivityResult needs them after
                // the district page returns.
                city = mAdapter.getItem(position).getCity();
                cityInfo = mAdapter.getItem(position);
            }
        });
    }

    @Override
    public void Control() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void onClick(View v) {

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public CityInfo getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart; the click handler uses
            // position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is given; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_province, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(getItem(position).getCity());
            return convertView;
        }
    }

    static class ViewHolder {
        TextView tv_name;
    }

}
