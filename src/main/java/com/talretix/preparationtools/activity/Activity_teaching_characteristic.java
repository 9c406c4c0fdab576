/*
 * Lists the current teacher's teaching characteristics and lets them add new ones. onCreate
 * inflates the layout, registers for events, binds views, builds the list and adapter, loads the
 * list from the server and then wires the add button. Adding goes through a dialog to
 * addTeacherCharacteristic, which posts the text and, on success, calls setTeacherCharacteristic
 * again so the list is reloaded from the server rather than patched locally. mList backs the
 * adapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.TeachingCharacteristicAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.PostAddTeacherCharacteristic;
import com.talretix.preparationtools.entity.TeacherCharacteristicEntity;
import com.talretix.preparationtools.entity.TeachingExperienceList;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.UpdateAlbumEvent;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 展示授课特色
 */
public class Activity_teaching_characteristic extends BaseToolBarActivity {


    @BindView(R.id.lv_teaching_characteristic)
    ListView lv_teaching_characteristic;
    @BindView(R.id.tv_add_characteristic)
    TextView tv_add_characteristic;
    @BindView(R.id.tv_prompting)
    TextView tv_prompting;
    private List<TeachingExperienceList> mList;
    private TeachingCharacteristicAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_characteristic);
        // Registered here and unregistered in onDestroy, so onEvent receives UpdateAlbumEvent only
        // while the screen exists.
        EventCenter.getInstance().register(this);
        ButterKnife.bind(this);
        // initView must run before setTeacherCharacteristic because the response callback clears
        // and fills the mList and mAdapter created there.
        initView();
        setTeacherCharacteristic();
        initCrol();
    }

    private void initCrol() {
        tv_add_characteristic.setOnClickListener(view -> {
            DialogHelper.showAddCharacteristic(Activity_teaching_characteristic.this,false,new DialogHelper.OnReplayResultListener(){

                @Override
                public void onEdittextResult(String characteristic) {
                    // Empty input ends the flow without sending any request.
                    if(TextUtil.isEmpty(characteristic))return;
                    addTeacherCharacteristic(characteristic);
                }

            });
        });
    }
    /**
     * 增加授课特色
     */
    final void addTeacherCharacteristic(String s) {
        // The teacher id comes from the default MMKV store under "talretix_teacher_id", the same
        // key the list request uses.
        String teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        PostAddTeacherCharacteristic postAddTeacherCharacteristic = new PostAddTeacherCharacteristic(teacher_id,s);
        // rxSchedulerHelper sets the threads for the call; success shows the server message and
        // reloads the list, while failure only shows the message.
        RetrofitManager.talretixService().addTeacherCharacteristic(postAddTeacherCharacteristic)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    public void success(BaseResponseModel baseResponseModel) {
                        showToast(baseResponseModel.msg);
                        setTeacherCharacteristic();
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }
                });
   }
    private void setTeacherCharacteristic() {
        HashMap params = new HashMap();
        // The id value carries a path suffix: a stored id of 42 becomes "42/features".
        params.put("id", MMKV.defaultMMKV().decodeString("talretix_teacher_id") + "/features");
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.searcheTeacherCharacteristic, 0, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
               // Clearing first means a reply whose code isn't 1, or one with no items, leaves the
               // list empty; a failed request never reaches here and keeps the old items.
               mList.clear();
               mAdapter.notifyDataSetChanged();
                TeacherCharacteristicEntity teacherCharacteristicEntity = JSON.parseObject(result, TeacherCharacteristicEntity.class);
                // Code 1 takes the success branch: the button reads "继续添加" when items came back
                // and "添加" when there are none, with the prompt shown only in the empty case.
                if ((teacherCharacteristicEntity.getCode()).intValue() == 1) {
                    if (teacherCharacteristicEntity.getData() != null && teacherCharacteristicEntity.getData().getTeachFeatureList()!= null && teacherCharacteristicEntity.getData().getTeachFeatureList().size() > 0) {
                        tv_prompting.setVisibility(View.GONE);
                    mList.addAll(teacherCharacteristicEntity.getData().getTeachFeatureList());
                        mAdapter.notifyDataSetChanged();
                        tv_add_characteristic.setText("继续添加");
                    } else {
                        tv_prompting.setVisibility(View.VISIBLE);
                        tv_add_characteristic.setText("添加");

                    }
                } else {
                    tv_add_characteristic.setText("添加");
                    tv_prompting.setVisibility(View.VISIBLE);
                    showToast(teacherCharacteristicEntity.getMsg());
                }
            }
            @Override
            public void onReqFailed(String errorMsg) {
                tv_prompting.setVisibility(View.VISIBLE);
                showToast("网络请求失败");
            }
        });
    }

    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new TeachingCharacteristicAdapter(this, mList);
        lv_teaching_characteristic.setAdapter(mAdapter);

    }
    /**
     * Only an event with isUpdate true resets the prompt and button text; the list itself is left
     * unchanged.
     */
    public void onEvent(UpdateAlbumEvent event){
        if(event!=null){
            if(event.isUpdate()){
                tv_prompting.setVisibility(View.VISIBLE);
                tv_add_characteristic.setText("添加");
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().unregister(this);
    }
    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getTitleText() {
        return R.string.teaching_characteristic;
    }

    @Override
    protected int getRightText() {
        // Both right-side getters return 0 instead of a resource id.
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }
}
