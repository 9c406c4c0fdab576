/*
 * Shows the attendee list for one class session and lets the teacher select students and act on
 * them. It downloads the list, keeps only entries whose type is "3", and shows them in a
 * RecyclerView whose adapter reports each selection change back here. Which action controls appear
 * is decided once in initView, from startTime, endTimeL and the current time, and from the
 * permission flag. The selection lives in the rows' checked flags and in selectedNumber and
 * keXuanNumber, and setBtnBackground rebuilds the button states from these. An action either hands
 * the first checked student to the host activity's panel, posts an attendance confirmation, or
 * opens TiaoKeV2Activity; a successful confirmation and two EventBus events reload the list.
 */
package com.talretix.preparationtools.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.KeCiDetailsActivityV2;
import com.talretix.preparationtools.activity.TiaoKeV2Activity;
import com.talretix.preparationtools.adapter.NewsTingKelisennerAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.OnKeBiaoDetailsOnclick;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also receives the result of the points request sent after a successful attendance confirmation,
 * through AddIntefralSuccess and AddIntefralSuccessFail.
 */
public class NewsTingKeMingDanFragment extends BaseFragment implements AddIntegralPresenter.AddIntefralNetWorkResult {

    @BindView(R.id.keci_details_quanxuan)
    ImageView keciDetailsQuanxuan;
    @BindView(R.id.keci_details_kuangke)
    TextView keciDetailsKuangke;
    @BindView(R.id.keci_details_qingjia)
    TextView keciDetailsQingjia;
    @BindView(R.id.keci_details_tiaoke)
    TextView keciDetailsTiaoke;
    @BindView(R.id.keci_details_chuqin)
    TextView keciDetailsChuqin;
    @BindView(R.id.keci_details_student_select_layout)
    LinearLayout keciDetailsStudentSelectLayout;
    @BindView(R.id.keci_details_cyclerview)
    RecyclerView keciDetailsCyclerview;
    @BindView(R.id.keci_details_student_news)
    TextView keciDetailsStudentNews;
    @BindView(R.id.keci_details_select_num)
    TextView keciDetailsSelectNum;
    @BindView(R.id.keci_details_buttom_layout)
    LinearLayout keciDetailsButtomLayout;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.tv_quanxuan)
    TextView tv_quanxuan;
    @BindView(R.id.ll_tingke_mingdan_layout)
    LinearLayout llTingkeMingdanLayout;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Set only in initView: false while startTime is still ahead of the current time, true once it
     * has passed. The adapter receives it at construction, and the selection and button rules read
     * it.
     */
    boolean isShijianWEIdao;//时间是否到
    private NewsTingKelisennerAdapter adapter;
    /**
     * Count of currently checked rows. The adapter callback, select-all, and the resets after an
     * event or a confirmed attendance all write it. Dialog texts and the button rules read it.
     */
    int selectedNumber = 0;
    private String dinahua;
    /**
     * Number of rows that can be selected, recomputed on each successful load. The adapter
     * callback compares selectNum with it to decide whether the select-all icon shows as selected.
     */
    private int keXuanNumber;
    private boolean isTiaoKeQuXian;//是否有调课权限
    private int tempKeCiZhuantTai;
    private AddIntefralPresenterImlp mAddIntefralPresenterImlp;
    private boolean isShowBtn = false;
    private boolean isShangKe = false;
    /**
     * Becomes true the first time a load returns a non-empty data array, even if no entry has type
     * "3". Nothing resets it, so it stays true for later loads. Most action buttons do nothing
     * until it is set.
     */
    private boolean isGetDate = false;
    private KeCiDetailsActivityV2 keCiDetailsActivityV2;
    /**
     * One list instance for the fragment's lifetime: initData clears and refills it, the adapter
     * is built with it, and the rows' checked flags in it are the selection state.
     */
    private List<KeciTingKeMingDanBean.DataBean> mStudentList = new ArrayList<>();


    /**
     * startTime and endTiem are unboxed by putLong, so neither may be null. endTiem is stored
     * under "endTimeL", while the string bounds go under "starTime" and "endTime".
     */
    public static NewsTingKeMingDanFragment newInstance(String erpdakebiaokeciuuid, Long startTime, boolean isTiaoKeQuanXian, String scheduleId,String starTime,String endTime,Long endTiem) {
        Bundle args = new Bundle();
        args.putString("erpDaKeBiaoKeCiUuid", erpdakebiaokeciuuid);
        args.putLong("startTime", startTime);
        args.putBoolean("isTiaoKeQuanXian", isTiaoKeQuanXian);
        args.putString("classScheduleId",scheduleId);
        args.putString("starTime",starTime);
        args.putString("endTime",endTime);
        args.putLong("endTimeL",endTiem);
        NewsTingKeMingDanFragment fragment = new NewsTingKeMingDanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String erpDaKeBiaoKeCiUuid;
    private long startTime;
    private long endTimeL;
    private String classScheduleId;
    private String starTime;
    private String endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field keeps its default: null ids, zero times, and no
        // reschedule permission. initView then treats the session as already started because 0 is
        // not in the future.
        if (getArguments() != null) {
            erpDaKeBiaoKeCiUuid = getArguments().getString("erpDaKeBiaoKeCiUuid");
            startTime = getArguments().getLong("startTime");
            endTimeL = getArguments().getLong("endTimeL");
            isTiaoKeQuXian = getArguments().getBoolean("isTiaoKeQuanXian",false);
            classScheduleId = getArguments().getString("classScheduleId");
            starTime = getArguments().getString("starTime");
            endTime = getArguments().getString("endTime");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nesws_tingke_mingdian_layout, container, false);
        ButterKnife.bind(this, v);
        // The host must be a KeCiDetailsActivityV2, or this cast throws. setPop forwards the
        // kuangke and qingjia actions to it.
        keCiDetailsActivityV2 = (KeCiDetailsActivityV2) getActivity();
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        // Must run after ButterKnife.bind, because it writes to the bound views. It also creates
        // the listener and the adapter that initData relies on.
        initView();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter already exists when the response calls
        // setDatalist.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initData() {
        // Fetches the list for this session by appending erpDaKeBiaoKeCiUuid to the path, with an
        // empty parameter map. Each successful response rebuilds mStudentList and then decides the
        // empty view, keXuanNumber and the bottom controls.
        OkhttpRequestManager.getInstance(getContext()).requestAsyn(APPFINAL.GET_TINGKE_MINGDAN + "/" + erpDaKeBiaoKeCiUuid, 0, new HashMap<>(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The list is cleared before the response code is checked, so a response whose
                // code is not 1 leaves it empty without touching the layout.
                mStudentList.clear();
                KeciTingKeMingDanBean keciTingKeMingDanBean = JSON.parseObject(result, KeciTingKeMingDanBean.class);
                if (keciTingKeMingDanBean.getCode() == 1) {
                    List<KeciTingKeMingDanBean.DataBean> data = keciTingKeMingDanBean.getData();
                    if (data!=null&&data.size()>0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Only entries whose type is exactly "3" are kept. For example, types
                            // ["3","1","3"] keep two rows, and null or empty types are skipped.
                            if (!TextUtils.isEmpty(data.get(i).getType())&&data.get(i).getType().equals("3")){
                                mStudentList.add(data.get(i));
                            }
                        }
                        isGetDate = true;
                    }
                    if (mStudentList.isEmpty()) {
                        // The null check covers a response that arrives after the view was
                        // destroyed and the bound fields were cleared.
                        if (llTingkeMingdanLayout != null){
                            llTingkeMingdanLayout.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (llTingkeMingdanLayout != null){
                            llTingkeMingdanLayout.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                        }
                        adapter.setDatalist(mStudentList);
                        // Before the start time every loaded row counts as selectable. Afterwards
                        // the count is rebuilt from zero by jiluKeXueNumBer, from each row's
                        // status and the permission.
                        if (!isShijianWEIdao) {
                            keXuanNumber = mStudentList.size();
                        } else {
                            keXuanNumber = 0;
                            if (mStudentList.size() > 0)
                                jiluKeXueNumBer();
                        }

                        // With nothing selectable, the tip, the selection row and the bottom
                        // buttons are hidden. Otherwise setBtnBackground sets the buttons for the
                        // current selectedNumber.
                        if (keXuanNumber<=0){
                            if (tv_tishi!=null){
                                tv_tishi.setVisibility(View.GONE);
                                keciDetailsStudentSelectLayout.setVisibility(View.GONE);
                                keciDetailsButtomLayout.setVisibility(View.GONE);
                            }
                        }else {
                            setBtnBackground();
                        }
                    }
                }
            }

            // A failed request changes nothing, so the previous list and controls stay on screen.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * Adds to keXuanNumber, which initData has just set to 0. With reschedule permission it counts
     * rows with status 0, 2 or 9; without it, only status 0. For example, statuses [0,2,9,1] give
     * 3 with permission and 1 without.
     */
    private void jiluKeXueNumBer() {
        if (isTiaoKeQuXian) {
            for (int j = 0; j < mStudentList.size(); j++) {
                if ((mStudentList.get(j).getKeCiZhuangTai() == 0) || mStudentList.get(j).getKeCiZhuangTai() == 2 || mStudentList.get(j).getKeCiZhuangTai() == 9) {
                    keXuanNumber++;
                }
            }
        } else {
            for (int i = 0; i < mStudentList.size(); i++) {
                if (mStudentList.get(i).getKeCiZhuangTai() == 0){
                    keXuanNumber++;
                }
            }
        }

    }

    private void initView() {
        // Starts the counter text at 0 selected. Each later change rebuilds the same three-colour
        // HTML string with the new number.
        keciDetailsSelectNum.setText(Html.fromHtml("<font color=#BBBBBB>已选</font>" + "<font color=#FA5559>0</font>" + "<font color=#333333>位</font>"));
        // Each comparison reads the clock again. A startTime exactly equal to the time read here
        // skips this branch, and then also fails the strict check below, so it is laid out like a
        // finished session.
        if (startTime > DateTimeFormatUtil.currentTimeLong()) {//页面没有上课
            isShijianWEIdao = false;
            keciDetailsKuangke.setVisibility(View.GONE);
            keciDetailsQingjia.setVisibility(View.GONE);
            keciDetailsChuqin.setVisibility(View.GONE);
            if (isTiaoKeQuXian) {
                keciDetailsTiaoke.setVisibility(View.VISIBLE);
                keciDetailsStudentSelectLayout.setVisibility(View.VISIBLE);
                tv_tishi.setVisibility(View.VISIBLE);
                keciDetailsButtomLayout.setVisibility(View.VISIBLE);
            } else {
                keciDetailsTiaoke.setVisibility(View.GONE);
                keciDetailsStudentSelectLayout.setVisibility(View.GONE);
                tv_tishi.setVisibility(View.GONE);
                keciDetailsButtomLayout.setVisibility(View.GONE);
            }
        } else {//页面已经上课
            isShijianWEIdao = true;

            // Between startTime and endTimeL every action control is hidden, whatever the
            // permission.
            if (startTime<DateTimeFormatUtil.currentTimeLong()&&endTimeL>DateTimeFormatUtil.currentTimeLong()) {
                //正在上课
                isShangKe = true;
                keciDetailsStudentSelectLayout.setVisibility(View.GONE);
                keciDetailsKuangke.setVisibility(View.GONE);
                keciDetailsQingjia.setVisibility(View.GONE);
                keciDetailsChuqin.setVisibility(View.GONE);
                keciDetailsTiaoke.setVisibility(View.GONE);
                tv_tishi.setVisibility(View.GONE);
                keciDetailsStudentSelectLayout.setVisibility(View.GONE);
                keciDetailsButtomLayout.setVisibility(View.GONE);
            } else {

                // Once the session has ended, all controls are shown, and then the reschedule
                // button is hidden again when the permission flag is false.
                keciDetailsStudentSelectLayout.setVisibility(View.VISIBLE);
                keciDetailsKuangke.setVisibility(View.VISIBLE);
                keciDetailsQingjia.setVisibility(View.VISIBLE);
                keciDetailsChuqin.setVisibility(View.VISIBLE);
                keciDetailsTiaoke.setVisibility(View.VISIBLE);


                if (isTiaoKeQuXian) {
                    keciDetailsTiaoke.setVisibility(View.VISIBLE);
                } else {
                    keciDetailsTiaoke.setVisibility(View.GONE);
                }
                tv_tishi.setVisibility(View.VISIBLE);
                keciDetailsStudentSelectLayout.setVisibility(View.VISIBLE);
                keciDetailsButtomLayout.setVisibility(View.VISIBLE);
            }
        }
        // The listener must exist before initAdapter, because the adapter constructor receives
        // onKeBiaoDetailsOnclick. In the other order it would get null.
        initLisnner();
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        keciDetailsCyclerview.setLayoutManager(manager);
        // The three flags are passed by value at construction, so the adapter keeps the state
        // initView just computed.
        adapter = new NewsTingKelisennerAdapter(getContext(), mStudentList, onKeBiaoDetailsOnclick, isTiaoKeQuXian, isShijianWEIdao, isShangKe);
        keciDetailsCyclerview.setAdapter(adapter);
    }

    private void initLisnner() {
        // Called by the adapter with the new count of checked rows. It syncs selectedNumber, the
        // select-all icon, the buttons and the counter text, but it does not change the
        // tv_quanxuan label.
        onKeBiaoDetailsOnclick = selectNum -> {
            selectedNumber = selectNum;
            if (selectNum == keXuanNumber) {
                keciDetailsQuanxuan.setSelected(true);
            } else {
                keciDetailsQuanxuan.setSelected(false);
            }
            setBtnBackground();
            keciDetailsSelectNum.setText(Html.fromHtml("<font color=#BBBBBB>已选</font>" + "<font color=#FA5559>" + selectNum + "</font>" + "<font color=#333333>位</font>"));
        };
    }

    OnKeBiaoDetailsOnclick onKeBiaoDetailsOnclick;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. Without it, the event bus would keep
        // calling a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    boolean isFirst = true;
    private String selectedKeCiId;
    private String zhenshiName;
    private String yongHuMing;

    /**
     * The greenrobot bus finds this handler by its onEvent name. Both the code and the exact
     * message must match. The first event clears the selection count and icon before reloading;
     * the second only reloads.
     */
    public void onEvent(EventBusBean eventBusBean) {
        if (eventBusBean.getEventCode() == 17494 && eventBusBean.getEventMessage().equals("请假旷课成功刷新")) {
            selectedNumber = 0;
            adapter.setSelectedNUm(0);
            keciDetailsQuanxuan.setSelected(false);
            keciDetailsSelectNum.setText(Html.fromHtml("<font color=#BBBBBB>已选</font>" + "<font color=#FA5559>" + selectedNumber + "</font>" + "<font color=#333333>位</font>"));
            initData();
        } else if (eventBusBean.getEventCode() == 39168 && eventBusBean.getEventMessage().equals("刷新听课名单")) {
            initData();
        }
    }

    /**
     * Indexed by the type passed to creatDialog and creatDialogTwo, and shown at the end of the
     * confirm text: creatDialog is called with 2 and creatDialogTwo with 3.
     */
    private String[] submitStr = {"旷课", "请假", "出勤", "调课"};

    @OnClick({R.id.keci_details_kuangke, R.id.keci_details_quanxuan, R.id.keci_details_qingjia, R.id.keci_details_tiaoke, R.id.keci_details_chuqin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Works with at most one selected student, after a load. With one selected and the
            // session not yet started, it stops after setId and no panel opens.
            case R.id.keci_details_kuangke: {
                if (!isGetDate) {
                    return;
                }
                if (selectedNumber > 1) {
                    return;
                }
                if (mStudentList.size() <= 0) {
                    return;
                }
                //回显keci
                setId();
                // setId has already run, so the ids are refreshed even when this early return is
                // taken.
                if (selectedNumber == 1 && startTime > DateTimeFormatUtil.currentTimeLong()) {
                    return;
                }
                chuLiType = 0;
                setPop(0);
                break;
            }
            // Toggles select-all. It needs loaded rows, and either a started session or the
            // reschedule permission.
            case R.id.keci_details_quanxuan: {
                if (!isGetDate) {
                    return;
                }
                if (mStudentList.size() <= 0) {
                    return;
                }
                // Before the start time and without permission nothing can be selected, so the
                // toggle is ignored.
                if (!isShijianWEIdao && !isTiaoKeQuXian) {
                    return;
                }
                // Reset first, so both branches below count from zero: selecting counts rows as
                // they are checked, and deselecting leaves it at 0.
                selectedNumber = 0;

                if (!keciDetailsQuanxuan.isSelected()) {
                    keciDetailsQuanxuan.setSelected(true);
                    tv_quanxuan.setText("取消全选");
                    // Before the start time only status-0 rows are checked. After it, the same
                    // status rule as jiluKeXueNumBer applies, so with permission 0, 2 and 9 are
                    // checked.
                    if (!isShijianWEIdao) {

                        for (int j = 0; j < mStudentList.size(); j++) {
                            if (mStudentList.get(j).getKeCiZhuangTai()==0){
                                mStudentList.get(j).setChecked(true);
                                selectedNumber++;
                            }
                        }
                    } else {

                        if (isTiaoKeQuXian) {
                            for (int j = 0; j < mStudentList.size(); j++) {
                                if ((mStudentList.get(j).getKeCiZhuangTai() == 0) || mStudentList.get(j).getKeCiZhuangTai() == 2 || mStudentList.get(j).getKeCiZhuangTai() == 9) {
                                    mStudentList.get(j).setChecked(true);
                                    selectedNumber++;
                                }
                            }
                        } else {
                            for (int j = 0; j < mStudentList.size(); j++) {
                                if (mStudentList.get(j).getKeCiZhuangTai() == 0){
                                    mStudentList.get(j).setChecked(true);
                                    selectedNumber++;
                                }
                            }
                        }
                    }
                    // When no row qualifies, it returns before the buttons, adapter and counter
                    // are updated.
                    if (selectedNumber == 0) {
                        return;
                    }
                    setBtnBackground();
                    keciDetailsQuanxuan.setSelected(true);
                    adapter.setSelectedNUm(selectedNumber);
                    keciDetailsSelectNum.setText(Html.fromHtml("<font color=#BBBBBB>已选</font>" + "<font color=#FA5559>" + selectedNumber + "</font>" + "<font color=#333333>位</font>"));
                } else { //取消全选
                    keciDetailsQuanxuan.setSelected(false);
                    tv_quanxuan.setText("全选");

                    // Every row is unchecked, not only the ones select-all checked. selectedNumber
                    // is already 0 here, so setBtnBackground disables all four buttons.
                    for (int j = 0; j < mStudentList.size(); j++) {
                        mStudentList.get(j).setChecked(false);
                    }
                    setBtnBackground();
                    adapter.setSelectedNUm(selectedNumber);
                    keciDetailsSelectNum.setText(Html.fromHtml("<font color=#BBBBBB>已选</font>" + "<font color=#FA5559>" + 0 + "</font>" + "<font color=#333333>位</font>"));

                }
                break;
            }
            // Same flow as the kuangke case, with type 1. The list-size check appears twice; a
            // later check only repeats an earlier one.
            case R.id.keci_details_qingjia: {
                if (mStudentList.size() <= 0) {
                    return;
                }
                if (!isGetDate) {
                    return;
                }
                if (selectedNumber > 1) {
                    return;
                }
                if (mStudentList.size() <= 0) {
                    return;
                }
                setId();
                if (selectedNumber == 1 && startTime > DateTimeFormatUtil.currentTimeLong()) {
                    return;
                }
                chuLiType = 1;
                setPop(1);
                break;
            }
            case R.id.keci_details_tiaoke://新页面
                if (mStudentList.size() <= 0) {
                    return;
                }
                if (!isTiaoKeQuXian){
                    ToastUtil.showShortToast("老师没有调课权限");
                    return;
                }

                // newMList is rebuilt on every click, so the reschedule page gets only the rows
                // checked now. tempKeCiZhuantTai is read from the first checked row. With none
                // checked it keeps its earlier value, which starts at 0.
                newMList.clear();
                for (int i = 0; i < mStudentList.size(); i++) {
                    if (mStudentList.get(i).isChecked()) {
                        if (newMList.isEmpty()) {
                            tempKeCiZhuantTai = mStudentList.get(i).getKeCiZhuangTai();
                        }
                        newMList.add(mStudentList.get(i));
                    }
                }
                creatDialogTwo(3);
                break;
            // Unlike kuangke and qingjia there is no limit on the selection count. setId joins
            // every checked row's tssId, and commitChuQin sends that string.
            case R.id.keci_details_chuqin:
                if (!isGetDate) {
                    return;
                }
                if (mStudentList.size() <= 0) {
                    return;
                }
                setId();
                // Before the start time the dialog is never shown; only a toast appears.
                if (startTime > DateTimeFormatUtil.currentTimeLong()) {
                    ToastUtil.showShortToast("上课时间还没开始");
                } else {
                    creatDialog(2);
                }
                break;
        }
    }

    /**
     * type and chuLiType hold the same value in both callers. The student fields must be filled by
     * setId first, because this method only forwards them to the host activity.
     */
    private void setPop(int type) {
        keCiDetailsActivityV2.setLayoutAnimManeger(type, "asdasdasda", selectedKeCiId, dinahua, yongHuMing, chuLiType, touxiangUrl, zhenshiName);
    }

    /**
     * 收集选中学生的课次id，并记录第一个选中学生的信息
     */
    private void setId() {
        // Resets the id, phone and user-name fields before collecting. touxiangUrl and zhenshiName
        // are not reset, so with nothing checked they keep the previous student's values.
        isFirst = true;
        selectedKeCiId = "";
        dinahua = "";
        yongHuMing = "";
        // For example, with rows A (tssId "a1", checked), B (unchecked) and C (tssId "c1",
        // checked), selectedKeCiId becomes "a1,c1", and the phone, user name, avatar and name come
        // from A.
        for (int i = 0; i < mStudentList.size(); i++) {
            if (mStudentList.get(i).isChecked()) {
                if (isFirst) {
                    selectedKeCiId = mStudentList.get(i).getTssId();
                    dinahua = mStudentList.get(i).getUserPhone();
                    yongHuMing = mStudentList.get(i).getRuankoUserName();
                    touxiangUrl = mStudentList.get(i).getTouXiangUrl();
                    zhenshiName = mStudentList.get(i).getName();
                    isFirst = false;
                } else {
                    selectedKeCiId += "," + mStudentList.get(i).getTssId();
                }
            }
        }
    }

    /**
     * Sends selectedKeCiId, as setId last built it, with the session uuid and the logged-in user's
     * name and id from MyApplication. On success it resets the selection, reloads the list and
     * requests points for the same ids.
     */
    public void commitChuQin() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("scheduleId", selectedKeCiId);
        param.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        param.put("teacherUserName", MyApplication.getInstance().getUser_2().getYongHuMing());
        param.put("teacherRuanKoId", MyApplication.getInstance().getUser_2().getUserId());
        OkhttpRequestManager.getInstance(getContext()).requestAsyn(APPFINAL.QUEREN_CHUQIN, 1, param, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                FragmentActivity activity = getActivity();
                // The response may arrive after the host activity has gone. Without this return,
                // the view updates and setResult below would run on a dead activity.
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // The code is read as a string, so a numeric 1 in the JSON also matches "1".
                if (code.equals("1")) {
                    selectedNumber = 0;
                    adapter.setSelectedNUm(selectedNumber);
                    keciDetailsQuanxuan.setSelected(false);
                    tv_quanxuan.setText("全选");
                    keciDetailsSelectNum.setText(Html.fromHtml("<font color=#BBBBBB>已选</font>" + "<font color=#FA5559>" + selectedNumber + "</font>" + "<font color=#333333>位</font>"));
                    ToastUtil.showShortToast("确认出勤成功");
                    // initData is asynchronous and never touches selectedKeCiId, so the points
                    // request below still sends the ids that were just confirmed.
                    initData();

                    // Marks the host activity's result as RESULT_OK, so the screen that opened it
                    // can see that attendance changed.
                    getActivity().setResult(FragmentActivity.RESULT_OK);
                    if (mAddIntefralPresenterImlp == null) {
                        mAddIntefralPresenterImlp = new AddIntefralPresenterImlp(NewsTingKeMingDanFragment.this, getContext());
                    }
                    // The presenter is created on first use and reused. Its outcome comes back
                    // through AddIntefralSuccess and AddIntefralSuccessFail.
                    mAddIntefralPresenterImlp.addIntefralNetWork("14", null, selectedKeCiId);
                } else {
                    ToastUtil.showShortToast(msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showShortToast("网络异常");
            }
        });
    }

    TextView dialog_kebiao_details_submit;
    TextView dialog_kebiao_details_cancel;
    private Dialog dialog;

    /**
     * The dialog is built once and reused. Later calls only rewrite the confirm text with the
     * current selectedNumber and submitStr[typr]. Its submit listener is fixed at creation and
     * always calls commitChuQin.
     */
    private void creatDialog(int typr) {
        if (dialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_kebiao_details, null);
            dialog_kebiao_details_submit = view.findViewById(R.id.dialog_kebiao_details_submit);
            dialog_kebiao_details_cancel = view.findViewById(R.id.dialog_kebiao_details_cancel);

            dialog_kebiao_details_submit.setText(Html.fromHtml("<font color=#333333>确认</font>" + "<font color=#FA5559>" + selectedNumber + "</font>" + "<font color=#333333>人" + submitStr[typr] + "</font>"));

            // Submitting posts the confirmation and closes the dialog at once; the outcome shows
            // later as a toast.
            dialog_kebiao_details_submit.setOnClickListener(v -> {
                commitChuQin();
                dialog.dismiss();
            });
            dialog_kebiao_details_cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog = new Dialog(getContext(), R.style.MyDialogStyle);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Setting y to the full display height, with a width that matches the parent, pushes
            // the dialog to the bottom edge of the screen.
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
            dialog.show();
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_kebiao_details_submit)).setText(Html.fromHtml("<font color=#333333>确认</font>" + "<font color=#FA5559>" + selectedNumber + "</font>" + "<font color=#333333>人" + submitStr[typr] + "</font>"));
            dialog.show();
        }

    }

    private Dialog dialogTwo;
    private int chuLiType;
    private String touxiangUrl;
    List<KeciTingKeMingDanBean.DataBean> newMList = new ArrayList<>();

    /**
     * Both dialogs write to the same dialog_kebiao_details_submit and dialog_kebiao_details_cancel
     * fields, which hold the views of the one built last, so the text update in the else branch
     * looks up this dialog's own view. The submit listener is set once, when the dialog is first
     * built.
     */
    private void creatDialogTwo(int typr) {
        // Built once, on the first reschedule click. The listener reads selectedNumber, newMList
        // and tempKeCiZhuantTai when submit is pressed, so each tap sends the values from its
        // latest click.
        if (dialogTwo == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_kebiao_details, null);
            dialog_kebiao_details_submit = view.findViewById(R.id.dialog_kebiao_details_submit);
            dialog_kebiao_details_cancel = view.findViewById(R.id.dialog_kebiao_details_cancel);
            dialog_kebiao_details_submit.setText(Html.fromHtml("<font color=#333333>确认</font>" + "<font color=#FA5559>" + selectedNumber + "</font>" + "<font color=#333333>人" + submitStr[typr] + "</font>"));

            dialog_kebiao_details_submit.setOnClickListener(v -> {
                // checkAll is 1 only when at least one row is selected and the count equals the
                // whole list size. For example, 3 rows with 3 selected give 1, while 3 rows with 2
                // selected, or 0 selected, give 0.
                int checkAll = 0;

                if (selectedNumber == 1 && selectedNumber == mStudentList.size()) {
                    checkAll = 1;
                } else if (selectedNumber == 1 && selectedNumber != mStudentList.size()) {
                    checkAll = 0;
                } else if (selectedNumber > 1 && selectedNumber != mStudentList.size()) {
                    checkAll = 0;
                } else if (selectedNumber > 1 && selectedNumber == mStudentList.size()) {
                    checkAll = 1;
                }

                // state is 1 only when the first checked row, as recorded on the reschedule click,
                // has status 2. Status 0, 9 or any other value gives 0.
                int check = 0;
                if (tempKeCiZhuantTai !=0) {
                    if (tempKeCiZhuantTai == 2) {
                        check = 1;
                    }
                }

                Intent intent = new Intent(getContext(), TiaoKeV2Activity.class);
                intent.putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
                // The cast needs the list itself to be Serializable, which ArrayList is, and every
                // row in it must be Serializable too, or putting it in the Intent fails at
                // runtime.
                intent.putExtra("newKeciDetails", (Serializable) newMList);
                intent.putExtra("state", check);
                intent.putExtra("checkAll", checkAll);
                intent.putExtra("classScheduleId",classScheduleId);
                startActivity(intent);
                ToastUtil.showShortToast("进入调课页面");
                dialogTwo.dismiss();
            });
            dialog_kebiao_details_cancel.setOnClickListener(v -> {
                dialogTwo.dismiss();
            });

            dialogTwo = new Dialog(getContext(), R.style.MyDialogStyle);
            dialogTwo.setContentView(view);
            dialogTwo.setCancelable(true);
            dialogTwo.setCanceledOnTouchOutside(true);
            Window window = dialogTwo.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogTwo.onWindowAttributesChanged(wl);
            dialogTwo.show();
        } else {
            ((TextView) dialogTwo.findViewById(R.id.dialog_kebiao_details_submit)).setText(Html.fromHtml("<font color=#333333>确认</font>" + "<font color=#FA5559>" + selectedNumber + "</font>" + "<font color=#333333>人" + submitStr[typr] + "</font>"));
            dialogTwo.show();
        }
    }

    /**
     * 根据选中情况调整按钮的可点击状态和颜色
     */
    private void setBtnBackground() {
        // getResources needs the fragment to be attached. An asynchronous response or callback
        // that lands after detachment would otherwise throw here.
        if (!isAdded()) {
            return;
        }
        boolean isAllChuQin = false;
        boolean isKuangkeOrQingjia = false;
        // With nothing selected, all four buttons turn white with grey text and are disabled.
        if (selectedNumber == 0) {
            keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
            keciDetailsQingjia.setBackground(getResources().getDrawable(R.color.white));
            keciDetailsTiaoke.setBackground(getResources().getDrawable(R.color.white));
            keciDetailsChuqin.setBackground(getResources().getDrawable(R.color.white));

            keciDetailsKuangke.setTextColor(getResources().getColor(R.color.black_999999));
            keciDetailsQingjia.setTextColor(getResources().getColor(R.color.black_999999));
            keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.black_999999));
            keciDetailsChuqin.setTextColor(getResources().getColor(R.color.black_999999));

            keciDetailsKuangke.setEnabled(false);
            keciDetailsQingjia.setEnabled(false);
            keciDetailsChuqin.setEnabled(false);
            keciDetailsTiaoke.setEnabled(false);
        } else if (selectedNumber == 1) {
            // With one row selected, isKuangkeOrQingjia is set when the session has not started,
            // and isAllChuQin when the checked row has status 2 or 9.
            for (int i = 0; i < mStudentList.size(); i++) {
                if (mStudentList.get(i).isChecked() && !isShijianWEIdao) {
                    isKuangkeOrQingjia = true;
                }
                if ((mStudentList.get(i).isChecked() && mStudentList.get(i).getKeCiZhuangTai() == 2) || (mStudentList.get(i).isChecked() && mStudentList.get(i).getKeCiZhuangTai() == 9)) {
                    isAllChuQin = true;
                }
            }


            // Only a started session with a checked row outside status 2 and 9 enables kuangke,
            // qingjia and the filled chuqin button, while tiaoke is disabled.
            if (!isAllChuQin && !isKuangkeOrQingjia) {
                keciDetailsKuangke.setTextColor(getResources().getColor(R.color.bg_grean));
                keciDetailsQingjia.setTextColor(getResources().getColor(R.color.bg_grean));
                keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
                keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.black_999999));

                keciDetailsChuqin.setTextColor(getResources().getColor(R.color.white));
                keciDetailsChuqin.setBackground(getResources().getDrawable(R.color.bg_grean));

                keciDetailsKuangke.setEnabled(true);
                keciDetailsQingjia.setEnabled(true);
                keciDetailsTiaoke.setEnabled(false);
                keciDetailsChuqin.setEnabled(true);
                keciDetailsChuqin.setSelected(true);
            } else {
                // This branch is for a session not yet started, or a row with status 2 or 9. Only
                // tiaoke is enabled, and it has green text.
                keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
                keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
                keciDetailsKuangke.setTextColor(getResources().getColor(R.color.black_999999));
                keciDetailsQingjia.setTextColor(getResources().getColor(R.color.black_999999));
                keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.bg_grean));

                keciDetailsChuqin.setTextColor(getResources().getColor(R.color.black_999999));
                keciDetailsChuqin.setBackground(getResources().getDrawable(R.color.white));
                keciDetailsKuangke.setEnabled(false);
                keciDetailsQingjia.setEnabled(false);
                keciDetailsTiaoke.setEnabled(true);
                keciDetailsChuqin.setEnabled(false);
                keciDetailsChuqin.setSelected(false);
            }

        } else {
            // With more than one selected, kuangke and qingjia are always disabled, since those
            // actions accept at most one student.
            keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
            keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
            keciDetailsKuangke.setTextColor(getResources().getColor(R.color.black_999999));
            keciDetailsQingjia.setTextColor(getResources().getColor(R.color.black_999999));
            keciDetailsKuangke.setEnabled(false);
            keciDetailsQingjia.setEnabled(false);
            boolean isYuKaishi = false;
            boolean isKeyiTiaoke = false;
            // isYuKaishi is set when any row is checked before the start time. Otherwise, a
            // checked status-0 row sets isKeyiTiaoke, and a checked status-2 or status-9 row sets
            // isAllChuQin.
            for (int i = 0; i < mStudentList.size(); i++) {
                if (mStudentList.get(i).isChecked() && !isShijianWEIdao) {

                    isYuKaishi = true;
                } else if (mStudentList.get(i).isChecked() && mStudentList.get(i).getKeCiZhuangTai() == 0) {
                    isKeyiTiaoke = true;
                }

                if ((mStudentList.get(i).isChecked() && mStudentList.get(i).getKeCiZhuangTai() == 2) || (mStudentList.get(i).isChecked() && mStudentList.get(i).getKeCiZhuangTai() == 9)) {
                    isAllChuQin = true;
                }
            }
            // Before the start time, chuqin is always disabled.
            if (isYuKaishi) {
                if (isKeyiTiaoke) {
                    keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
                    keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.black_999999));
                    keciDetailsTiaoke.setEnabled(false);
                } else {
                    keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.bg_grean));
                    keciDetailsChuqin.setTextColor(getResources().getColor(R.color.black_999999));
                    keciDetailsChuqin.setBackground(getResources().getDrawable(R.color.white));
                    keciDetailsTiaoke.setEnabled(true);
                }
                keciDetailsChuqin.setEnabled(false);
                keciDetailsChuqin.setSelected(false);
            } else {
                // After the start time: checked statuses {0,2} disable both chuqin and tiaoke.
                // {2,9} with permission enable only tiaoke. {0,0} fall through and enable only
                // chuqin.
                if (isAllChuQin && isKeyiTiaoke) {
                    keciDetailsChuqin.setEnabled(false);
                    keciDetailsChuqin.setSelected(false);
                    keciDetailsChuqin.setTextColor(getResources().getColor(R.color.black_999999));
                    keciDetailsChuqin.setBackground(getResources().getDrawable(R.color.white));
                    keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.black_999999));
                    keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
                    keciDetailsTiaoke.setEnabled(false);
                } else {
                    if (isAllChuQin && !isKeyiTiaoke && isTiaoKeQuXian) {
                        keciDetailsChuqin.setTextColor(getResources().getColor(R.color.black_999999));
                        keciDetailsChuqin.setBackground(getResources().getDrawable(R.color.white));
                        keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.bg_grean));
                        keciDetailsChuqin.setEnabled(false);
                        keciDetailsChuqin.setSelected(false);
                        keciDetailsTiaoke.setEnabled(true);
                    } else {
                        // This is also reached by a 2 or 9 selection without permission, and by
                        // rows in other statuses, such as {1,1}. Both leave chuqin enabled.
                        keciDetailsKuangke.setBackground(getResources().getDrawable(R.color.white));
                        keciDetailsTiaoke.setTextColor(getResources().getColor(R.color.black_999999));
                        keciDetailsChuqin.setTextColor(getResources().getColor(R.color.white));
                        keciDetailsChuqin.setBackground(getResources().getDrawable(R.color.bg_grean));
                        keciDetailsTiaoke.setEnabled(false);
                        keciDetailsChuqin.setEnabled(true);
                        keciDetailsChuqin.setSelected(true);
                    }
                }
            }
        }
    }


    /**
     * Only logs. The outcome of the points request changes nothing on screen.
     */
    @Override
    public void AddIntefralSuccess(String result) {
        Log.i(TAG, "增加积分成功");
    }

    /**
     * A failed points request is ignored; the confirmed attendance stays as it is.
     */
    @Override
    public void AddIntefralSuccessFail(String result) {

    }

}
