/*
 * Shows a list of areas for the city whose ID arrives in the "cityID" extra and returns the picked
 * one to the caller. setContentView inflates the layout and binds the views. initView then builds
 * the empty data list and the adapter, requests the areas, and appends them when the server code
 * is "1". Tapping a row puts the area and its name into a result intent and finishes, while the
 * back button finishes without setting a result.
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
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

//地区选择页面
public class Activity_District extends BaseActivity {

    //左侧返回按钮
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;

    //listView
    @BindView(R.id.lv_list)
    ListView lv_list;

    //上下文对象
    Context mContext;

    //数据源
    List<AreaInfo> mDatas;

    //适配器
    MyAdapter mAdapter;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_city_new);
        // Binding must follow inflation, because the view fields are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mContext = this;
        // The adapter reads this list directly, so the list must exist before the adapter is
        // attached; it is only ever appended to, never replaced.
        mDatas = new ArrayList<AreaInfo>();
        //获取城市ID
        Long shengid= getIntent().getLongExtra("cityID", 0);
        PreparationModel2 model = new PreparationModel2(1);

        mAdapter = new MyAdapter();
        lv_list.setAdapter(mAdapter);

        // The adapter is attached before the request, so the success callback only has to fill
        // mDatas and notify the adapter.
        model.tongGuoCityIDHuoQuQu(shengid, new MCacheRequest<BaseEntity<AreaInfo>>() {
            @Override
            public BaseEntity<AreaInfo> processOriginDataFromServer(JsonData jsonData) {
                // The JSON text is parsed into AreaResult, which is returned as the BaseEntity the
                // success callback receives.
                AreaResult parseObject = JSON.parseObject(jsonData.toString(), AreaResult.class);
                return parseObject;
            }

            @Override
            public void onRequestSuccess(BaseEntity<AreaInfo> result) {
                // Only code "1" adds rows, and any other code leaves the list as it was; rows are
                // appended after any already present.
                if (result.getCode().equals("1")) {
                    mDatas.addAll(result.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                //不需要做处理
                super.onRequestFail(failData);
            }
        });

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,int position, long l) {

                //清楚Activity使用
                Intent intent1 = new Intent();
                intent1.putExtra("CloseActivity", true);
                // The selected AreaInfo goes under the key "Disrtict" and its area text under
                // "address", so callers must read these exact keys.
                intent1.putExtra("Disrtict", mAdapter.getItem(position));
                intent1.putExtra("address", mAdapter.getItem(position).getArea());
                // RESULT_OK together with finish hands this intent back to the screen that started
                // this one for a result.
                setResult(RESULT_OK,intent1);
                finish();
            }
        });
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    //返回主界面
    @OnClick({   R.id.rl_left })
    public void back() {
        // Finishing here sets no result, so the caller gets the default cancelled result with no
        // extras.
        finish();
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
        public AreaInfo getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the last argument of the click listener carries nothing;
            // rows are identified by position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated and its TextView cached in a ViewHolder tag
            // only when no old view is offered, and otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_province, null);
                holder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(getItem(position).getArea());
            return convertView;
        }

    }

    static class ViewHolder {
        TextView tv_name;
    }
}
