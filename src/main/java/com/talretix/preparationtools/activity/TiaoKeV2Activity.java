/*
 * Screen for rescheduling one lesson session for a group of students. It reads the session id and
 * student list from the launching intent, loads the session's details from the server and shows
 * them, then lets the user pick a new time and a new classroom through two child screens whose
 * results overwrite the working fields. On confirmation it may ask for a reason, runs a server
 * conflict check when the room differs from the original, and submits the change. On success it
 * posts a TiaoKeEvent and closes. roomId, mPostNetStartTime and mPostNetEndTime are shared by the
 * detail load, onActivityResult and the submit path, so what is submitted depends on which of
 * these ran last.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.TiaoKeDetailsV2Adapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.entity.NewSKeciDetalisBean;
import com.talretix.preparationtools.entity.PostPassTimeBean;
import com.talretix.preparationtools.entity.PostQuRenTiaoKeBean;
import com.talretix.preparationtools.entity.SelectedStudentEntity;
import com.talretix.preparationtools.entity.TiaoKeJiaoShiDetailEntity;
import com.talretix.preparationtools.entity.TiaoKeJiaoShiEntity;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.TiaoKeEvent;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.NianJiXueKeUtil;
import com.talretix.preparationtools.utils.StringLinUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.Util;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 调课页面
 */


public class TiaoKeV2Activity extends BaseToolBarActivity {

    /**
     * Request code for the time picker.
     */
    private static final int RESULT_TIAOKE_TIME = 100;
    /**
     * Request code for the classroom picker; onActivityResult uses the two codes to tell which
     * child screen returned.
     */
    private static final int RESULT_CLASSROOM = 101;

    /**
     * Student list passed in through the intent; its entries are copied into mList, which feeds
     * both the adapter and studentId.
     */
    private List<KeciTingKeMingDanBean.DataBean> newKeciDetails;
    TiaoKeDetailsV2Adapter adapter;

    @BindView(R.id.keci_details_order_num)
    TextView keciDetailsOrderNum;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.keci_details_subject)
    TextView keciDetailsSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.keci_details_time)
    TextView keciDetailsTime;
    @BindView(R.id.ll_tiaoke_time)
    LinearLayout llTiaokeTime;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.keci_details_teaching_way)
    TextView keciDetailsTeachingWay;

    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.keci_details_address)
    TextView keciDetailsAddress;
    @BindView(R.id.ll_tiaoke_place)
    LinearLayout llTiaokePlace;
    @BindView(R.id.keci_details_student_news)
    TextView keciDetailsStudentNews;
    @BindView(R.id.keci_details_cyclerview)
    RecyclerView keciDetailsCyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private String keShi;
    private String erpDaKeBiaoKeCiUuid;
    private NewSKeciDetalisBean baseEntity;
    private String endTimeString;
    private String startTimeString;
    /**
     * Session start and end as returned by the detail request; formatted for display and passed
     * unchanged to the time picker as startTime and endTime.
     */
    private long mStartTime;
    private long mEndTime;
    private long mSelectLong;
    String keCiId;
    private String selectedDingDanId;

    private String selectedKeCiId;

    /**
     * Formatted start of the loaded session; confirmTiaoKe compares it with mPostNetStartTime to
     * reject a same-room change whose time was not moved.
     */
    private String originalTime;

    private int attendanceNumber;

    /**
     * 原教室id
     */
    private String yuanJiaoShiId;

    private String originalPlace;

    /**
     * Display text returned by the time picker; it replaces the shown time only when non-empty.
     */
    private String tiaokeTimeNianYueRi;
    private String mNewEndTimeString;
    private String mEndTimeString;
    private String mStatTimeString;
    /**
     * Session id returned by the time picker; it is put into the submission only when non-empty.
     */
    private String newErpDaKeBiaoKeCiUuid;
    private String newKeCiId;
    /**
     * Reason typed in the dialog; it stays null when the user declines, and commitTiaoKe then
     * sends an empty string.
     */
    private String tiaoKeReason;
    /**
     * Start and end sent to the conflict check and the submission; first set from the loaded
     * session, then replaced by the time picker's strings.
     */
    private String mPostNetStartTime;
    private String mPostNetEndTime;

    List<KeciTingKeMingDanBean.DataBean> mList = new ArrayList<>();

    boolean isFirst = true;
    /**
     * Adjustment type from the intent (default 0), sent as adjustType.
     */
    private int state = 0;
    /**
     * Classroom returned by the picker; null until one is chosen, after which its id is passed
     * back to the picker as newJiaoShiId.
     */
    private TiaoKeJiaoShiDetailEntity tiaoKeJiaoShiDetailEntity;
    /**
     * Intent flag (default 0), forwarded unchanged as checkAll.
     */
    private int checkAll = 0;
    private String oldTime;
    private String tempTime = "";
    private boolean isGetDate = false;
    private TiaoKeJiaoShiEntity tiaoKeJiaoShiEntity;
    private String classScheduleId;

    /**
     * Passed to the adapter when it is built; nothing in this class changes it from false.
     */
    private boolean isShowBtn = false;
    private String oldJiaoShiId;
    /**
     * Currently chosen room. It starts as the session's room and is replaced by a picked
     * classroom; while it equals yuanJiaoShiId, confirmTiaoKe takes the time-only path.
     */
    private String roomId;
    private int keXuanNumber = 0;

    private SelectedStudentEntity selectedStudentEntity = new SelectedStudentEntity();
    /**
     * Comma-joined user ids built in getDate, e.g. ids a, b, c give "a,b,c". It starts as "" so
     * the first concatenation has no leading "null".
     */
    private String studentId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initData, which reads the label texts. getDate runs after it
        // because the detail request needs the id that initData stores.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiaoke_detailsv2);
        ButterKnife.bind(this);
        initData();
        getDate();
    }

    private void initData() {
        Util.textAlignment(tvTime, tvTime.getText().toString(), 1, 3);
        Util.textAlignment(tvSubject, tvSubject.getText().toString(), 1, 3);
        Util.textAlignment(textView14, textView14.getText().toString(), 1, 3);

        Intent intent = getIntent();
        // Missing extras leave the ids null and the int flags at 0.
        erpDaKeBiaoKeCiUuid = intent.getStringExtra("erpDaKeBiaoKeCiUuid");
        state = intent.getIntExtra("state", 0);
        checkAll = intent.getIntExtra("checkAll", 0);
        classScheduleId = intent.getStringExtra("classScheduleId");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sets the window alpha back to 1 (fully opaque) each time the screen resumes, undoing any
        // dimming left in the window attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Reads the student list, builds studentId, starts the detail request and fills placeholder
     * texts, then attaches mList to the RecyclerView.
     */
    void getDate() {

        newKeciDetails = (List<KeciTingKeMingDanBean.DataBean>) getIntent().getSerializableExtra("newKeciDetails");
        mList.addAll(newKeciDetails);

        // Only the last id gets no trailing comma, so a single student yields just that id.
        for (int i = 0; i < mList.size(); i++) {
            if (i == (mList.size() - 1)) {
                studentId = studentId + mList.get(i).getUserId() ;
            } else {
                studentId = studentId + mList.get(i).getUserId() + ",";
            }
        }

        // The detail request and the placeholders run only when at least one student was passed;
        // with an empty list the fields keep their layout text.
        if (mList.size() > 0) {
            // The request is asynchronous, so the placeholders below are shown first and are
            // overwritten when it succeeds. The time placeholder is the same text that
            // confirmTiaoke tests.
            initDataXiangQing();
            String xueDuan = NianJiXueKeUtil.xueDuan("??");
            keciDetailsSubject.setText(xueDuan.replace("不限", ""));
            keciDetailsTime.setText("请选择调课时间");
            keciDetailsAddress.setText("教室地址");
            keciDetailsTeachingWay.setText("直播课或者面授课");
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        keciDetailsCyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new TiaoKeDetailsV2Adapter(this, mList, isShowBtn);
        keciDetailsCyclerView.setAdapter(adapter);

    }


    /**
     * Loads the session by erpDaKeBiaoKeCiUuid and seeds the working state: the raw times,
     * originalTime, the post start and end, and both room ids. Until it succeeds these stay null
     * or 0.
     */
    private void initDataXiangQing() {

        RetrofitManager.talretixService().get_keci_detial(erpDaKeBiaoKeCiUuid)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<NewSKeciDetalisBean>() {
                    @Override
                    public void success(BaseResponseModel<NewSKeciDetalisBean> entity) {

                        NewSKeciDetalisBean bean = entity.data;
                        mStartTime = bean.getStartTimeStr();
                        mEndTime = bean.getEndTimeStr();
                        String stringToDatemm1 = DateTimeFormatUtil.stringToDatemm(mStartTime);
                        String stringToDatemm2 = DateTimeFormatUtil.stringToDatemm(mEndTime);
                        // Both ids start out equal, so an untouched classroom sends confirmTiaoKe
                        // down the same-room branch.
                        yuanJiaoShiId = bean.getRoomId();
                        roomId = bean.getRoomId();

                        originalTime = stringToDatemm1;
                        mPostNetStartTime = stringToDatemm1;
                        mPostNetEndTime = stringToDatemm2;
                        // Shows the formatted start, the weekday from numToXingqi and the hours,
                        // e.g. "<start> <weekday> 2课时" for a course hour of 2.
                        keciDetailsTime.setText(stringToDatemm1 + " " + StringLinUtils.numToXingqi(String.valueOf(bean.getDayOfWeek())) + " " + bean.getCourseHour() + "课时");
                        keciDetailsAddress.setText(bean.getRoomName());
                        // Teaching type 0 is shown as face-to-face; every other value is shown as
                        // live.
                        if (bean.getTeachingType() == 0) {
                            keciDetailsTeachingWay.setText("面授课");
                        } else {
                            keciDetailsTeachingWay.setText("直播课");
                        }
                        String gradeNameText = bean.getGradeText();
                        String subjectNameText = bean.getSubjectText();
                        String itemNameText = bean.getSectionText();

                        keciDetailsSubject.setText(subjectNameText + " " + gradeNameText + " " + itemNameText);
                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }
                });
    }


    /**
     * The base toolbar reads these getters. 0 is returned for the left and right texts and the
     * right icon, and resources for the title and back icon.
     */
    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getTitleText() {
        return R.string.tiaoke;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }


    @OnClick({R.id.keci_details_order_num, R.id.ll_tiaoke_place, R.id.ll_tiaoke_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tiaoke_time:
                Intent intent = new Intent(this, TiaoKeTimeAdjustPlanActivityV2.class);
                // The time picker receives the original time, all student ids, the current room
                // and the raw start and end.
                intent.putExtra("originalTime", originalTime);
                intent.putExtra("studentId", studentId);
                intent.putExtra("roomId", roomId);
                intent.putExtra("startTime", mStartTime);
                intent.putExtra("endTime", mEndTime);
                startActivityForResult(intent, RESULT_TIAOKE_TIME);

                break;

            case R.id.ll_tiaoke_place:

                Intent intent1 = new Intent(this, TiaoKePlaceActivity.class);
                // Sends the address as currently displayed, so after a classroom pick it already
                // carries the new name.
                intent1.putExtra("originalPlace", keciDetailsAddress.getText().toString());
                intent1.putExtra("yuanJiaoShiId", yuanJiaoShiId);
                intent1.putExtra("classScheduleId", classScheduleId);

                // The new classroom id is sent back only once one has been picked.
                if (tiaoKeJiaoShiDetailEntity != null) {
                    intent1.putExtra("newJiaoShiId", tiaoKeJiaoShiDetailEntity.getJiaoShiId());
                }

                startActivityForResult(intent1, RESULT_CLASSROOM);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave every field unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case RESULT_TIAOKE_TIME:

                // A blank uuid keeps any earlier value, so a later pick without one does not clear
                // it.
                if (!TextUtil.isEmpty(data.getStringExtra("newErpDaKeBiaoKeCiUuid"))) {
                    newErpDaKeBiaoKeCiUuid = data.getStringExtra("newErpDaKeBiaoKeCiUuid");
                }

                tiaokeTimeNianYueRi = data.getStringExtra("tiaoKeTime");
                mStatTimeString = data.getStringExtra("startTimeString");
                mEndTimeString = data.getStringExtra("endTimeString");

                // The picker's strings replace the loaded times even when they are absent from the
                // result.
                mPostNetStartTime = mStatTimeString;
                mPostNetEndTime = mEndTimeString;
                // Empty display text leaves the previously shown time in place.
                if (!TextUtil.isEmpty(tiaokeTimeNianYueRi)) {
                    keciDetailsTime.setText(tiaokeTimeNianYueRi);
                }
                break;
            case RESULT_CLASSROOM:
                // A missing classroom extra leaves both the address and roomId unchanged.
                tiaoKeJiaoShiDetailEntity = (TiaoKeJiaoShiDetailEntity) data.getSerializableExtra("classroom");

                if (tiaoKeJiaoShiDetailEntity != null) {
                    // Keeps only the second space-separated word of the old address after the new
                    // name. For example, "RoomA Floor2" becomes "<new> Floor2", and a one-word
                    // address is simply replaced.
                    String[] addressParts = keciDetailsAddress.getText().toString().split(" ");
                    keciDetailsAddress.setText(addressParts.length > 1 ? tiaoKeJiaoShiDetailEntity.getJiaoShiMing() + " " + addressParts[1] : tiaoKeJiaoShiDetailEntity.getJiaoShiMing());
                    roomId = tiaoKeJiaoShiDetailEntity.getJiaoShiId();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than calling super.
        finish();
    }

    /**
     * Asks whether to enter a reason. "Yes" opens an input dialog and submits only once a
     * non-empty reason is given; "No" submits with no reason.
     */
    private void confirmClasses() {

        DialogHelper.showComfirmTwo(this, "是否输入调课理由？", "", "是", "否", false, new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.btn_1) {
                    DialogHelper.commentTwoDialog(TiaoKeV2Activity.this, new DialogHelper.OnReplayResultListener() {
                        @Override
                        public void onEdittextResult(String result) {
                            if (TextUtils.isEmpty(result)) {
                                ToastUtil.showShortToast("请输入调课理由");
                                return;
                            }
                            tiaoKeReason = result;
                            confirmTiaoKe();
                        }
                    });
                } else if(view.getId() == R.id.btn_2 ) {
                    confirmTiaoKe();
                }
            }
        });
    }


    /**
     * Same room: submits immediately unless the start still equals originalTime, which is
     * rejected. Different room: requires a non-empty roomId and a passing server conflict check
     * before submitting. The progress bar is hidden on every early return and callback.
     */
    private void confirmTiaoKe() {
        progressbar.setVisibility(View.VISIBLE);

        //判断教室和原教室是否相同,//判断时间是否重合
        if (TextUtils.equals(yuanJiaoShiId, roomId)) {
            if (TextUtils.equals(originalTime, mPostNetStartTime)) {
                showToast("请修改调课时间");
                progressbar.setVisibility(View.GONE);
                return;
            } else {
                commitTiaoKe();
            }
        } else {//判断时间是否重合
            if (TextUtil.isEmpty(roomId)) {
                showToast("教室不能为空");
                progressbar.setVisibility(View.GONE);
                return;
            } else {//网络判断时间是否重合

                // The user name is read from the default MMKV store and sent with the times,
                // students and room.
                String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");

                RetrofitManager.talretixService().passTime(new PostPassTimeBean(userName, mPostNetStartTime, mPostNetEndTime, studentId, roomId))
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void success(BaseResponseModel baseResponseModel) {
                                showToast("判断通过");
                                commitTiaoKe();
                                // commitTiaoKe has only started its own request here, so the bar
                                // is hidden while that request is still running.
                                progressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
                                progressbar.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }


    /**
     * 网络最后确认
     */
    private void commitTiaoKe() {
        // Builds the submission from the working fields and sends it. Success posts a TiaoKeEvent
        // and closes the screen; failure only shows the message.
        PostQuRenTiaoKeBean entity = new PostQuRenTiaoKeBean();
        entity.setStudentId(studentId);
        entity.setOldErpDaKeBiaoKeCiUuid(erpDaKeBiaoKeCiUuid);
        if (!TextUtil.isEmpty(newErpDaKeBiaoKeCiUuid)) {
            entity.setNewErpDaKeBiaoKeCiUuid(newErpDaKeBiaoKeCiUuid);
        }
        entity.setTeacherUserName(MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name"));
        // Appends seconds to the minute-precision start, e.g. "10:30" becomes "10:30:00".
        entity.setTime(mPostNetStartTime + ":00");
        entity.setAdjustType(String.valueOf(state));
        entity.setCheckAll(String.valueOf(checkAll));
        entity.setRoomIdWd(roomId);
        // A null or empty reason is sent as an empty string rather than being left unset.
        if(!TextUtil.isEmpty(tiaoKeReason)){
            entity.setReason(tiaoKeReason);
        }else{
            entity.setReason("");
        }
        RetrofitManager.talretixService().queRenTiaoKe(entity)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    public void success(BaseResponseModel baseResponseModel) {
                        showToast("调课成功");

                        TiaoKeEvent event = new TiaoKeEvent();
                        // The event carries the original session id, not the new one.
                        event.setKeCiId(erpDaKeBiaoKeCiUuid);
                         EventCenter.getInstance().post(event);
                        finish();
                        progressbar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFail(String message) {
                        showToast(message);
                        progressbar.setVisibility(View.GONE);
                    }
                });

    }



    /**
     * 确定调课
     */
    @OnClick(R.id.tv_confirm_tiaoke)
    public void confirmTiaoke() {//判断是否选择调课时间和教室其中之一.都未选择提示."您还未做任何调整!"
        // The no-change message appears only when the time field still holds the placeholder and
        // originalPlace equals roomId; every other case goes on to the reason dialog.
        if ("请选择调课时间".equals(keciDetailsTime.getText().toString()) && TextUtils.equals(originalPlace, roomId)) {
            showToast("您还未做任何调整!");
        } else {
            confirmClasses();
        }
    }

}
