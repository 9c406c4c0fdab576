/*
 * Lets the user choose another classroom for a scheduled lesson. onCreate reads the original place
 * text and ids from the intent, then queryClassroom posts classScheduleId to the server. A reply
 * with code 0 refills the list that the adapter holds and marks the original room. Tapping any row
 * makes it the only selected entry, returns it as the "classroom" extra with RESULT_OK and closes
 * the screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.TiaoKeClassroomAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.TiaoKeJiaoShiDetailEntity;
import com.talretix.preparationtools.entity.TiaoKeJiaoShiEntity;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TiaoKePlaceActivity extends BaseToolBarActivity {

    /**
     * 原教室id
     */
    private String yuanJiaoShiId;
    /**
     * 选择的新教室Id
     */
    private String newJiaoShiId;

    private String keCiId;
    /**
     * 课表id
     */
    private String classScheduleId;

    private TiaoKeJiaoShiEntity tiaoKeJiaoShiEntity;

    @BindView(R.id.tv_original_classroom)
    TextView tv_original_classroom;
    @BindView(R.id.lv_classroom)
    ListView lv_classroom;
    private TiaoKeClassroomAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place instead of
     * replaced.
     */
    private List<TiaoKeJiaoShiDetailEntity> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_classroom);
        ButterKnife.bind(this);
        initData();
        initCorl();
    }

    private void initCorl() {
        lv_classroom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The tapped row's flag is flipped, so tapping a row that is already selected still
            // returns it, now with selected false.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //单选
                if (mData.get(position) != null && mData.get(position).isSelected()) {
                    mData.get(position).setSelected(false);
                } else {
                    mData.get(position).setSelected(true);
                }
                // Counts positions so that every row except the tapped one is deselected.
                int i = 0;
                for (TiaoKeJiaoShiDetailEntity tiaoKeJiaoShiDetailEntity : mData) {
                    if (i != position) {
                        tiaoKeJiaoShiDetailEntity.setSelected(false);
                    }
                    i++;
                }
                mAdapter.notifyDataSetChanged();

                //返回选中的教室
                Intent intent = new Intent();
                // The entity is cast to Serializable for the extra, so its class must implement
                // Serializable or this throws ClassCastException.
                intent.putExtra("classroom", (Serializable) mData.get(position));
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    /**
     * 获取传递过来的数据
     */
    private void initData() {
        mData = new ArrayList<>();
        if (!TextUtil.isEmpty(getIntent().getStringExtra("originalPlace"))) {
            // Shows only the text before the first space, e.g. "A101 East" becomes "A101".
            tv_original_classroom.setText(getIntent().getStringExtra("originalPlace").split(" ")[0]);
        }
        yuanJiaoShiId = getIntent().getStringExtra("yuanJiaoShiId");
        classScheduleId = getIntent().getStringExtra("classScheduleId");
        // The adapter gets the list before the query runs, so rows appear once the reply fills it
        // and notifies the adapter.
        mAdapter = new TiaoKeClassroomAdapter(this, mData);
        lv_classroom.setAdapter(mAdapter);
        queryClassroom();
    }

    private void queryClassroom() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classScheduleId", classScheduleId);
        Log.e(TAG, "queryClassroom: " + classScheduleId);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.QUERY_CLASS_ROOM, 1, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                mData.clear();
                TiaoKeJiaoShiEntity tiaoKeJiaoShiEntity = JSON.parseObject(result, TiaoKeJiaoShiEntity.class);
                // Only code 0 counts as success; any other code toasts the server message when one
                // exists and leaves the cleared list empty.
                if (tiaoKeJiaoShiEntity != null && tiaoKeJiaoShiEntity.getCode() == 0) {
                    if (tiaoKeJiaoShiEntity.getData() != null && !tiaoKeJiaoShiEntity.getData().isEmpty()) {
                        mData.addAll(tiaoKeJiaoShiEntity.getData());
                        mAdapter.notifyDataSetChanged();
                        // With newJiaoShiId set, only its row is highlighted and the original room
                        // is marked as default. With no new id, the original room is both marked
                        // and highlighted.
                        int i = 0;
                        for (TiaoKeJiaoShiDetailEntity tiaoKeJiaoShiDetailEntity : mData) {
                            if (!TextUtil.isEmpty(newJiaoShiId) && newJiaoShiId.equals(tiaoKeJiaoShiDetailEntity.getJiaoShiId())) {
                                mAdapter.updateItem(i);
                            } else if (TextUtil.isEmpty(newJiaoShiId)) {
                                if (!TextUtil.isEmpty(yuanJiaoShiId) && yuanJiaoShiId.equals(tiaoKeJiaoShiDetailEntity.getJiaoShiId())) {
                                    mAdapter.showDefaultClassroom(i);
                                    mAdapter.updateItem(i);
                                }
                            } else {
                                if (!TextUtil.isEmpty(yuanJiaoShiId) && yuanJiaoShiId.equals(tiaoKeJiaoShiDetailEntity.getJiaoShiId())) {
                                    mAdapter.showDefaultClassroom(i);
                                }
                            }
                            i++;
                        }
                    } else {
                        // An empty result list shows the server message, if any, over an empty
                        // list.
                        if (!TextUtil.isEmpty(tiaoKeJiaoShiEntity.getMsg())) {
                            showToast(tiaoKeJiaoShiEntity.getMsg());
                        }
                    }
                } else {
                    if (tiaoKeJiaoShiEntity != null && !TextUtil.isEmpty(tiaoKeJiaoShiEntity.getMsg())) {
                        showToast(tiaoKeJiaoShiEntity.getMsg());
                    }
                }
            }

            // A failed request leaves the list and selection as they were.
            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    @Override
    protected int getTitleText() {
        return R.string.modify_the_classroom;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }
}
