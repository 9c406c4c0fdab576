/*
 * Shows the subjects available for the period passed in the intent and lets the user pick one.
 * Subject names are built from Dictionary: the period maps to an array of numeric subject codes,
 * and each code maps to a name. The isLogin extra selects the mode: when it is empty, tapping a
 * row posts a PeriodAndSubjectEvent and closes the screen. Otherwise a save button sends the
 * choice to the server together with the teacher record looked up in initView, then updates the
 * cached user and returns RESULT_OK. The current choice in tmepSubject decides which row shows the
 * selected icon.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.PostModifyTeacherPersonalCenter;
import com.talretix.preparationtools.entity.TeacherInformationEntity;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.PeriodAndSubjectEvent;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class Activity_Subject_New extends BaseActivity implements AdapterView.OnItemClickListener {


    private RelativeLayout rl_back_subject;
    private TextView tv_save_subject;
    private TextView tv_center;
    private ListView lv_sub;


    private List<String> data;
    /**
     * Name of the selected subject: starts from the intent extra, changes on each tap, and is read
     * by the adapter and by save.
     */
    private String tmepSubject;
    private String PeriodString;
    private MyAdapter adapter;
    private String tempDegree;
    private String isLogin;
    /**
     * Filled asynchronously by the teacher lookup in initView; save refuses to run while it is
     * still null.
     */
    private TeacherInformationEntity data1;

    @Override
    public void initView() {
        tmepSubject = getIntent().getStringExtra("tempSubject");
        PeriodString = getIntent().getStringExtra("currentPeriod");
        tempDegree = getIntent().getStringExtra("tempDegree");

        rl_back_subject = (RelativeLayout) findViewById(R.id.rl_back_subject);
        tv_save_subject = (TextView) findViewById(R.id.tv_save_subject);
        tv_center = (TextView) findViewById(R.id.tv_center);
        lv_sub = (ListView) findViewById(R.id.lv_sub);


        isLogin = getIntent().getStringExtra("isLogin");

        data = new ArrayList<>();
        //学段
        if (!TextUtil.isEmpty(PeriodString)) {
            // Yields subject codes as strings; Integer.parseInt throws NumberFormatException on
            // any entry that is not numeric.
            String[] tempXueKeVelueByXueDuan = Dictionary.getTempXueKeVelueByXueDuan(PeriodString);
            for (String subjectName : tempXueKeVelueByXueDuan) {
                Integer xueKeValue = Integer.parseInt(subjectName);
                String xueKeName = Dictionary.getXueKeName(xueKeValue);
                data.add(xueKeName);
            }
        }

        // An empty isLogin hides the save button and shows the back area; any other value does the
        // reverse.
        if (TextUtil.isEmpty(isLogin)) {
            tv_save_subject.setVisibility(View.GONE);
            rl_back_subject.setVisibility(View.VISIBLE);
        } else {
            tv_save_subject.setVisibility(View.VISIBLE);
            rl_back_subject.setVisibility(View.GONE);
        }
        // The stored user name is the key for the teacher lookup; its result is needed later by
        // save.
        String decodeString = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        RetrofitManager.talretixService().searchteacherpersonalcenter(decodeString)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeacherInformationEntity>() {
                    @Override
                    public void success(BaseResponseModel<TeacherInformationEntity> baseResponseModel) {
                        data1 = baseResponseModel.data;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast("查询失败");
                    }
                });
        // The list is already filled synchronously above, so the adapter can show it at once.
        adapter = new MyAdapter();
        lv_sub.setAdapter(adapter);
    }

    @Override
    public void initUtils() {

    }


    @Override
    public void Control() {
        rl_back_subject.setOnClickListener(this);
        lv_sub.setOnItemClickListener(this);
        tv_save_subject.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_subject_new);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_subject:
                finish();
                break;
            case R.id.tv_save_subject:
                save();
        }
    }

    private void save() {
        if (data == null) {
            return;
        }
        // Both a chosen subject and a period are required before anything is sent.
        if (TextUtil.isEmpty(tmepSubject)||TextUtil.isEmpty(PeriodString)){
            ToastUtil.show("请选择学科保存");
            return;
        }
        // Null when the lookup has failed or has not returned yet.
        if (data1 == null) {
            ToastUtil.show("查询失败");
            return;
        }
        PostModifyTeacherPersonalCenter postModifyTeacherPersonalCenter = new PostModifyTeacherPersonalCenter();
        // Id and name come from the looked-up record; the period and subject are sent as display
        // names, not codes.
        postModifyTeacherPersonalCenter.setId(data1.getId());
        postModifyTeacherPersonalCenter.setName(data1.getTeacherName());
        postModifyTeacherPersonalCenter.setSectionStr(PeriodString);
        postModifyTeacherPersonalCenter.setSubjectStr(tmepSubject);
        RetrofitManager.talretixService().modifyTeacherPersonalCenter(postModifyTeacherPersonalCenter)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    public void success(BaseResponseModel baseResponseModel) {
                        // Names are mapped back to numeric codes so the cached user keeps the same
                        // form that Dictionary uses.
                        Integer xueKeValue = Dictionary.getXueKeValue(tmepSubject);
                        Integer xueDuanValue = Dictionary.getXueDuanValue(PeriodString);
                        LaoShiInfo user_2 = MyApplication.getInstance().getUser_2();
                        if (user_2 != null) {
                            user_2.setXueKe(xueKeValue);
                            user_2.setXueDuan(xueDuanValue);
                            MyApplication.getInstance().setUser(user_2);
                        }
                        // Tells the caller the change was saved; the toast is shown after
                        // finish().
                        setResult(RESULT_OK);
                        finish();
                        ToastUtil.showShortToast("保存成功");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes data directly, because the adapter shows data in the same order.
        tmepSubject = data.get(position);
        adapter.notifyDataSetChanged();
        // Only in the mode without a save button; period and subject are joined with one space
        // into the event text.
        if (TextUtil.isEmpty(isLogin) && !TextUtil.isEmpty(tmepSubject)) {
            PeriodAndSubjectEvent periodAndSubjectEvent = new PeriodAndSubjectEvent();
            periodAndSubjectEvent.setPeriodAndSubject(PeriodString + " " + tmepSubject);
            EventCenter.getInstance().post(periodAndSubjectEvent);
            finish();
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields zero rows rather than an exception.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so rows that are
            // not selected keep the icon's visibility from the layout; reusing views would require
            // resetting the icon.
            View inflate = View.inflate(getApplicationContext(), R.layout.item_sub, null);
            TextView tv_subname = (TextView) inflate.findViewById(R.id.tv_subname);
            ImageView im_seb = (ImageView) inflate.findViewById(R.id.im_seb);
            tv_subname.setText(data.get(position));
            // Rows are matched to the selection by exact string equality with the subject name.
            if (!TextUtil.isEmpty(tmepSubject) && tmepSubject.equals(data.get(position))) {
                im_seb.setVisibility(View.VISIBLE);
                im_seb.setImageDrawable(getResources().getDrawable(R.drawable.icon_educational_background_selected));
            }
            return inflate;
        }
    }


}
