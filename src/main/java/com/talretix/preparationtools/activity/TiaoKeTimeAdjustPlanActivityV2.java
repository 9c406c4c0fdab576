/*
 * Lets the user choose a new time for a lesson and confirm it after a server-side conflict check.
 * The user taps the new-time row to open a date picker. An accepted time is sent to passTime,
 * which loads that teacher's occupied slots for the chosen date into the list. The user may then
 * tap a row to use that slot's exact start and end instead. Confirming calls queryChongTu, which
 * either returns the new start, end and optional slot uuid to the caller or shows the server's
 * message.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.TiaoKeTeacherTimeAdapterV2;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.TiaoKeTimeBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.customdatepicker.CustomDatePicker;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TiaoKeTimeAdjustPlanActivityV2 extends BaseToolBarActivity {
    private CustomDatePicker customDatePicker;
    private SimpleDateFormat sdf;
    /**
     * Set when the activity object is created; every picker opens preset to this moment at minute
     * precision.
     */
    private Date tempTime = new Date();
    @BindView(R.id.tv_tiaoke_original_time)
    TextView tv_tiaoke_original_time;
    @BindView(R.id.tv_tiaoke_new_time)
    TextView tv_tiaoke_new_time;
    @BindView(R.id.ll_tiaoke_new_time)
    LinearLayout ll_tiaoke_new_time;
    @BindView(R.id.lv_teacher_time)
    ListView lv_teacher_time;
    @BindView(R.id.iv_no_kecheng)
    ImageView iv_no_kecheng;
    @BindView(R.id.tv_no_kecheng)
    TextView tv_no_kecheng;
    private TiaoKeTeacherTimeAdapterV2 mAdapter1;
    private List<TiaoKeTimeBean.DataBean> data = new ArrayList<>();
    TiaoKeTimeBean.DataBean mTiaoKeTimeBean;
    private TiaoKeTimeBean mEntity;
    /**
     * Epoch millis of the chosen slot. The end stays 0 unless a server row is selected, and
     * queryChongTu then derives the end itself.
     */
    private long mSelectLongStart;
    private long mSelectLongEnd;
    /**
     * Non-empty only while a server row is selected; its emptiness picks the branch in
     * queryChongTu and decides whether the result carries it.
     */
    private String newErpDaKeBiaoKeCiUuid;
    private String mRoomId;
    private String mStudentId;
    /**
     * The original lesson's bounds from the intent, 0 when absent. They set the earliest pickable
     * time and the lesson length used for derived end times.
     */
    private long mMStartTime;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_plan);
        // Binding must come first because initData and the click handlers use the bound views.
        ButterKnife.bind(this);
        initData();
        initCrol();
    }

    private void initCrol() {
        // A click toggles the row. Selecting adopts the row's uuid, start and end. Clicking the
        // selected row again falls back to the picked time with no uuid and an end of 0.
        lv_teacher_time.setOnItemClickListener((adapterView, view, position, l) -> {
            if (data.get(position) != null) {
                if (data.get(position).isSelected()) {
                    data.get(position).setSelected(false);
                    // times1 is set here because rows are added only by passTime, which runs only
                    // after the picker has stored times1.
                    tv_tiaoke_new_time.setText(times1);
                    newErpDaKeBiaoKeCiUuid = "";
                    mSelectLongStart = DateTimeFormatUtil.stringTimeZhuanHuanLong(times1);
                    mSelectLongEnd = 0;
                } else {
                    newErpDaKeBiaoKeCiUuid = data.get(position).getErpDaKeBiaoKeCiUuid();
                    data.get(position).setSelected(true);
                    tv_tiaoke_new_time.setText(DateTimeFormatUtil.stringToDate(data.get(position).getStartTime()));
                    mSelectLongStart = data.get(position).getStartTime();
                    mSelectLongEnd = data.get(position).getEndTime();
                }
            }
            // Clears every other row so that at most one stays selected; the clicked row keeps the
            // state set above.
            int i = 0;
            for (TiaoKeTimeBean.DataBean dataBean : data) {
                if (i != position) {
                    dataBean.setSelected(false);
                }
                i++;
            }
            mAdapter1.notifyDataSetChanged();
        });

    }

    private void initData() {
        mAdapter1 = new TiaoKeTeacherTimeAdapterV2(TiaoKeTimeAdjustPlanActivityV2.this, data);
        lv_teacher_time.setAdapter(mAdapter1);
        // The layout's default text stays when the extra is missing or empty.
        if (!TextUtil.isEmpty(getIntent().getStringExtra("originalTime"))) {
            tv_tiaoke_original_time.setText(getIntent().getStringExtra("originalTime"));
        }
        mRoomId = getIntent().getStringExtra("roomId");
        // A missing startTime makes the picker's lower bound 0, so any picked time passes the
        // check.
        mMStartTime = getIntent().getLongExtra("startTime", 0);
        mEndTime = getIntent().getLongExtra("endTime", 0);
        mStudentId = getIntent().getStringExtra("studentId");
    }

    @OnClick(R.id.ll_tiaoke_new_time)
    public void timeSelect() {
        initDatePicker();
    }

    /**
     * A new picker is built on every tap. Times before the original lesson start are rejected with
     * a toast. Otherwise the string is kept in the field; the lambda parameter shadows it, hence
     * the qualified this. For "yyyy-MM-dd HH:mm", split[0] is the date sent to passTime.
     */
    private void initDatePicker() {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        customDatePicker = new CustomDatePicker(this, times1 -> {
            long startTime = DateTimeFormatUtil.stringTimeZhuanHuanLong(times1);
            if (startTime < mMStartTime) {
                showToast("请选择合法的时间");
            } else {
                String[] split = times1.split(" ");
                TiaoKeTimeAdjustPlanActivityV2.this.times1 = times1;
                passTime(split[0], times1, startTime);
            }
        }, "1000-01-01 00:00", "2099-12-29 00:00");
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true);
        customDatePicker.show(sdf.format(tempTime));
    }

    /**
     * Last accepted picker value in "yyyy-MM-dd HH:mm" form, reused when a selected row is clicked
     * again.
     */
    private String times1;

    /**
     * The third parameter is the picked start in millis and shadows the field of the same name.
     * State is reset before the request. Only a response with code 1 shows the picked time and
     * sets mSelectLongStart. Any other outcome leaves the new-time text blank, so confirming then
     * just closes.
     */
    private void passTime(String times, String times1, long mMStartTime) {
        cleatData();
        tv_tiaoke_new_time.setText("");
        showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // Occupied slots are queried per teacher, using the user name from the default MMKV store,
        // and per date.
        map.put("teacherUserName", MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name"));
        map.put("time", times);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.QUERY_OCCUPIED_TIME, 1, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                mEntity = JSON.parseObject(result, TiaoKeTimeBean.class);
                if (mEntity != null && mEntity.getCode() == 1) {
                    if (!mEntity.getData().isEmpty()) {
                        data.addAll(mEntity.getData());
                        mAdapter1.notifyDataSetChanged();
                        iv_no_kecheng.setVisibility(View.GONE);
                        tv_no_kecheng.setVisibility(View.GONE);
                    } else {
                        iv_no_kecheng.setVisibility(View.VISIBLE);
                        tv_no_kecheng.setVisibility(View.VISIBLE);
                        if (!TextUtil.isEmpty(mEntity.getMsg())) {
                            showToast(mEntity.getMsg());
                        }
                    }
                    tv_tiaoke_new_time.setText(times1);
                    mSelectLongStart = mMStartTime;
                    dismissProgress();
                } else {
                    iv_no_kecheng.setVisibility(View.VISIBLE);
                    tv_no_kecheng.setVisibility(View.VISIBLE);
                    if (mEntity != null && !TextUtil.isEmpty(mEntity.getMsg())) {
                        showToast(mEntity.getMsg());
                    }
                }
                dismissProgress();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                iv_no_kecheng.setVisibility(View.VISIBLE);
                tv_no_kecheng.setVisibility(View.VISIBLE);
                dismissProgress();
            }
        });
    }

    /**
     * Resets selection state so that a row or uuid from an earlier query cannot leak into a later
     * confirm.
     */
    private void cleatData() {
        data.clear();
        mAdapter1.notifyDataSetChanged();
        newErpDaKeBiaoKeCiUuid = "";
        mSelectLongStart = 0;
        mSelectLongEnd = 0;
    }

    /**
     * The room id is required; without it the method stops before any request is sent.
     */
    private void queryChongTu() {
        showProgressDialog("");
        if (TextUtil.isEmpty(mRoomId)) {
            showToast("教室不能为空");
            dismissProgress();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("teacherUserName", MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name"));
        String endTimeString = "";
        // With a selected row, the server's own start and end are sent unchanged.
        if (!TextUtil.isEmpty(newErpDaKeBiaoKeCiUuid)) {
            map.put("startTime", DateTimeFormatUtil.stringToDatemm(mSelectLongStart));
            map.put("endTime", DateTimeFormatUtil.stringToDatemm(mSelectLongEnd));
            endTimeString = DateTimeFormatUtil.stringToDatemm(mSelectLongEnd);
        } else {
            map.put("startTime", tv_tiaoke_new_time.getText().toString());
            // keep the original lesson length for the new start time
            long timeEnd = mSelectLongStart + (mEndTime - mMStartTime);
            // For example, an original lesson from 08:00 to 08:45 is 2,700,000 ms long, so a new
            // start of 10:00 gives an end of 10:45.
            map.put("endTime", DateTimeFormatUtil.stringToDatemm(timeEnd));
            endTimeString = DateTimeFormatUtil.stringToDatemm(timeEnd);
        }
        map.put("studentId", mStudentId);
        map.put("roomIdWd", mRoomId);
        // An effectively final copy is needed for capture by the anonymous callback.
        String finalEndTimeString = endTimeString;
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.URL_PASS_TIME, 1, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // Code "1" means accepted. The displayed new time is returned under two keys, the
                // end string is added, and the uuid is included only when a row is selected.
                if (code.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("tiaoKeTime", tv_tiaoke_new_time.getText().toString());
                    if (!TextUtil.isEmpty(newErpDaKeBiaoKeCiUuid)) {
                        intent.putExtra("newErpDaKeBiaoKeCiUuid", newErpDaKeBiaoKeCiUuid);
                    }
                    intent.putExtra("startTimeString", tv_tiaoke_new_time.getText().toString());
                    intent.putExtra("endTimeString", finalEndTimeString);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(msg);
                }
                dismissProgress();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast("");
                dismissProgress();
            }
        });
    }

    @Override
    protected void onRightButtonTextClick(View v) {
        super.onRightButtonTextClick(v);
        // With no new time chosen, the screen closes without setResult, so the caller gets the
        // default cancelled result.
        if (!TextUtils.isEmpty(tv_tiaoke_new_time.getText().toString())) {
            queryChongTu();
        } else {
            finish();
        }
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    /**
     * Label for the right toolbar text, whose click override above starts the conflict check.
     */
    @Override
    protected int getRightText() {
        return R.string.sure;
    }

    @Override
    protected int getTitleText() {
        return R.string.tiaoke_adjust_the_plan;
    }

}
