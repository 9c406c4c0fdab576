/*
 * Shows a class-scheduling summary built from Intent extras, asks the server to validate the
 * proposed sessions, then lets the user confirm them and share the resulting course link. onCreate
 * reads and sorts the inputs in initParms, fills the fixed labels in initView and then calls
 * textCommit(0). That response splits the sessions into conflict-free and conflicting lists, fills
 * the summary and price labels and may show a self-closing conflict popup. The commit button calls
 * textCommit(1), which sends the conflict-free list and, on success, stores the batch id, share
 * URL, course name and description that the share dialog and asyncErp later read. Back navigation
 * and the toolbar's right text both check whether confirmation and sharing happened before
 * leaving.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhouwei.library.CustomPopWindow;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.PaiKeInfoListAdapter;
import com.talretix.preparationtools.adapter.PaiKeKeCiChongTuAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.CommitPaiKeTimeBean;
import com.talretix.preparationtools.entity.PaiKeCommitBean;
import com.talretix.preparationtools.entity.PaiKeQuDingCommitBean;
import com.talretix.preparationtools.entity.ScheduleVoBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.TiaoKeEvent;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.swipemenulistview.ListViewLin;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DisplayUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.ShareUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the presenter result callback, whose two methods are empty here, and the share
 * listener, whose onComplete records a successful share.
 */
public class PaiKeInfoActivity extends BaseToolBarActivity implements
        AddIntegralPresenter.AddIntefralNetWorkResult, PlatformActionListener {

    /**
     * Views bound by ButterKnife in onCreate; they are null until ButterKnife.bind has run.
     */
    @BindView(R.id.banji_class_name)
    TextView banjiClassName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_kecheng_name)
    TextView tvKechengName;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_nianji_xueke_name)
    TextView tvNianjiXuekeName;
    @BindView(R.id.tv_one_shangke_time)
    TextView tvOneShangkeTime;
    @BindView(R.id.tv_keshi_name)
    TextView tvKeshiName;
    @BindView(R.id.tv_keci_name)
    TextView tvKeciName;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.iv_one_click)
    ImageView ivOneClick;
    @BindView(R.id.kecheng_time_list)
    ListViewLin kechengTimeList;
    @BindView(R.id.my_scroll_view)
    ScrollView myScrollView;
    @BindView(R.id.tv_ll_commit_layout)
    LinearLayout tvLlCommitLayout;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @BindView(R.id.tv_jiage_time)
    TextView tvJiageTime;


    /**
     * Set only when the validation response has no conflict-free session. It is true only when
     * there is exactly one requested time and exactly one conflict. It is passed to the conflict
     * popup adapter, so it must be assigned before getCustomPopWindow runs.
     */
    private boolean isOne_chong_tu;
    /**
     * Sessions that the validation response reports with both timeConflict and roomConflict equal
     * to "0". They drive the summary labels and the price, and they are what textCommit(1) sends
     * as classScheduleList.
     */
    private List<PaiKeCommitBean.DataBean.ClassScheduleListBean> mclassScheduleList = new ArrayList<>();
    /**
     * Every conflict-free session except the first, which is shown on its own in tvOneShangkeTime;
     * the expandable session adapter is bound to this list.
     */
    private List<PaiKeCommitBean.DataBean.ClassScheduleListBean> adapterMclassScheduleList = new ArrayList<>();
    /**
     * Sessions with a time or room conflict; getCustomPopWindow lists them in the popup.
     */
    private List<PaiKeCommitBean.DataBean.ClassScheduleListBean> mChongTuclassScheduleList = new ArrayList<>();
    private DialogHelper helper2;
    private ShareUtils mRUtils;
    private AddIntefralPresenterImlp mAddIntefralPresenterImlp;

    /**
     * Filled from Intent extras in initParms; textCommit sends many of them as request parameters
     * and initView shows some as labels.
     */
    private String jiaoxuedianName, organizationId, xueduanName, companyIdWd,
            sectionIdErp, nianJiName, subjectIdErp, xueKeName, gradeIdErp,
            kechengName, className, keciDanJia, roomIdWd,
            companyIdErp, courseIdWd, courseTimeStart, courseTimeEnd,
            banjiName, cycle, courseHour;
    /**
     * countKeshi is the running sum of getTimeSum over the conflict-free sessions and is the
     * multiplier for the total price.
     */
    private int kechengTIme, countKeshi, shoukeType, intPinLvType;
    /**
     * Passed through from the Intent unchanged and sent with every submission.
     */
    private HashMap<String, ScheduleVoBean> classScheduleMap;
    private boolean isSetZeroKeCheng, isSetLinshiJiaoShi;
    /**
     * Sent as "isFree": 1 when isSetZeroKeCheng is true and 2 otherwise; it is recomputed on each
     * textCommit call.
     */
    int isFree = 0;
    private List<CommitPaiKeTimeBean> paiKeTimeInfoList;
    /**
     * Filled from a successful confirm response. url and description feed the share dialog, and
     * batches is appended to the sync endpoint in asyncErp.
     */
    private String url, description, batches;
    /**
     * isErp becomes true only after a sync reply with code "1", so each share click retries the
     * sync until one succeeds. isListClick tracks the expand toggle of the session list.
     */
    boolean isErp = false;
    boolean isListClick = false;
    /**
     * Share-dialog handler: each of the three item ids sends the same icon, url, title and
     * description to a different platform through mRUtils, whose result listener is this activity.
     */
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

        @Override
        public void onClick(View v) {

            // courseName is the value returned by the confirm response; the share button refuses
            // to open this dialog while it is empty.
            String title = banjiName + "【" + courseName + "】";
            switch (v.getId()) {
                case R.id.ll_1:
                    mRUtils.showShare(QQ.NAME, "http://app.example:8080/marketGateway/icon.png", url,
                            title, description);
                    break;
                case R.id.ll_2:
                    mRUtils.showShare(Wechat.NAME, "http://app.example:8080/marketGateway/icon.png", url,
                            title, description);
                    break;
                case R.id.ll_7:
                    mRUtils.showShare(WechatMoments.NAME, "http://app.example:8080/marketGateway/icon.png",
                            url, title, description);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paike_info_layout);
        ButterKnife.bind(this);
        // initParms must run before initView, which reads the sorted paiKeTimeInfoList and the
        // Intent values.
        initParms();
        initView();
        // The validation request is sent at once; the commit layout stays hidden until it returns
        // code 1.
        textCommit(0);
        // ShareUtils is created after the request has been sent; it is only used once the user
        // shares after confirming.
        mRUtils = new ShareUtils();
        mRUtils.setPlatformActionListener(this);
    }

    @Override
    protected int getRithtTextMargin() {
        // The right toolbar text inset of 15 dp, converted to pixels for this screen.
        return DisplayUtil.dip2px(this, 15);
    }

    /**
     * Set by onComplete; it lets back navigation and the right text leave without the "not shared"
     * prompt.
     */
    public boolean siFenXiangSuccess = false;

    /**
     * Type 0 validates the proposed schedule and Type 1 confirms it. Both post almost the same
     * parameter set, and the response is parsed into a different bean for each type.
     */
    private void textCommit(int Type) {
        if (Type == 0) {
            showProgressDialog("正在验证排课信息");
        } else {
            showProgressDialog("正在提交排课信息");
        }

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The current user name comes from the default MMKV store under this key.
        String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        hashMap.put("userName", userName);
        hashMap.put("organizationId", organizationId);
        hashMap.put("companyIdWd", companyIdWd);
        hashMap.put("courseIdWd", courseIdWd);
        hashMap.put("gradeText", nianJiName);
        hashMap.put("subjectText", xueKeName);
        if (isSetZeroKeCheng) {
            isFree = 1;
        } else {
            isFree = 2;
        }
        // Only confirmation carries the session list, and only when validation left at least one
        // conflict-free session. Validation relies instead on cycle, times, frequency and
        // classScheduleMap.
        if (Type == 1) {
            if (!mclassScheduleList.isEmpty()) {
                hashMap.put("classScheduleList", mclassScheduleList);
            }
        }
        hashMap.put("isFree", isFree + "");
        hashMap.put("sectionIdErp", sectionIdErp);
        hashMap.put("subjectIdErp", subjectIdErp);
        hashMap.put("gradeIdErp", gradeIdErp);
        hashMap.put("cycle", cycle);
        hashMap.put("courseTimeStart", courseTimeStart);
        hashMap.put("courseTimeEnd", courseTimeEnd);
        // For shoukeType 1, which initView labels as live teaching, the room id is sent empty; any
        // other type sends the room chosen earlier.
        if (shoukeType == 1) {
            hashMap.put("roomIdWd", "");
        } else {
            hashMap.put("roomIdWd", roomIdWd);
        }
        hashMap.put("teachingType", shoukeType + "");
        hashMap.put("companyIdErp", companyIdErp);
        // 0是正常排课提交，1是确定提交
        hashMap.put("commitType", Type + "");
        hashMap.put("frequency", intPinLvType + "");
        hashMap.put("classSource", "1");

        hashMap.put("className",banjiName);

        hashMap.put("classScheduleMap", classScheduleMap);
        // The temporary-room flag is sent as the string "1" or "0".
        if (isSetLinshiJiaoShi) {
            hashMap.put("isTemporaryRoom", "1");
        } else {
            hashMap.put("isTemporaryRoom", "0");
        }
        // One endpoint serves both types; the commitType parameter tells the server which one is
        // meant.
        OkhttpRequestManager.getInstance(PaiKeInfoActivity.this)
                .requestAsyn(APPFINAL.POST_THECHER_PAIKE_TIJIAO,
                        1, hashMap,
                        new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                // The Type captured from the enclosing call chooses which bean the
                                // response is parsed into.
                                if (Type == 0) {
                                    PaiKeCommitBean paiKeCommitBean = JSON
                                            .parseObject(result, PaiKeCommitBean.class);
                                    // Any code other than 1 does nothing here unless the message
                                    // is the duplicate class name text handled below.
                                    if (paiKeCommitBean.getCode() == 1) {
                                        tvLlCommitLayout.setVisibility(View.VISIBLE);

                                        List<PaiKeCommitBean.DataBean.ClassScheduleListBean> listBeans = paiKeCommitBean
                                                .getData().getClassScheduleList();
                                        // An empty returned list leaves the summary, the price and
                                        // both lists unchanged.
                                        if (!listBeans.isEmpty()) {
                                            // Only the conflict-free list is cleared before it is
                                            // refilled.
                                            mclassScheduleList.clear();
                                            for (PaiKeCommitBean.DataBean.ClassScheduleListBean listBean : listBeans) {
                                                // A session counts as usable only when both conflict
                                                // strings are exactly "0"; any other value sends it
                                                // to the conflict list.
                                                if (listBean.getTimeConflict()
                                                        .equals("0")
                                                        && listBean
                                                        .getRoomConflict()
                                                        .equals("0")) {
                                                    mclassScheduleList
                                                            .add(listBean);

                                                } else {
                                                    mChongTuclassScheduleList
                                                            .add(listBean);
                                                }
                                            }

                                            // Example: three free sessions with timeSum 2, 2 and 1
                                            // add 5 to countKeshi, while only the second and third
                                            // go into adapterMclassScheduleList.
                                            for (int i = 0; i < mclassScheduleList
                                                    .size(); i++) {
                                                countKeshi = countKeshi
                                                        + mclassScheduleList
                                                        .get(i)
                                                        .getTimeSum();
                                                if (i != 0) {
                                                    adapterMclassScheduleList
                                                            .add(mclassScheduleList
                                                                    .get(i));
                                                }
                                            }

                                            mPaiKeInfoListAdapter
                                                    .notifyDataSetChanged();
                                            /**
                                             * list不为空
                                             */
                                            if (mclassScheduleList.size() > 0) {
                                                // A single free session has nothing to expand, so
                                                // the toggle arrow is hidden.
                                                if (mclassScheduleList.size() == 1) {
                                                    ivOneClick
                                                            .setVisibility(View.INVISIBLE);
                                                }
                                                String dateTime = mclassScheduleList
                                                        .get(0).getDateTime();
                                                String starTime = mclassScheduleList
                                                        .get(0).getStarTime();
                                                String endTime = mclassScheduleList
                                                        .get(0).getEndTime();
                                                // dateTime is split on "-" and must have at least
                                                // three parts, with month and day at indices 1 and
                                                // 2.
                                                String[] split = dateTime
                                                        .split("-");

                                                // Leading zeros are dropped, so "03" shows as "3".
                                                // The label reads month 月, day 日, the weekday, then
                                                // the start and end times.
                                                String month = split[1]
                                                        .replaceFirst("^0*",
                                                                "");
                                                String day = split[2]
                                                        .replaceFirst("^0*",
                                                                "");

                                                String week = DateTimeFormatUtil
                                                        .getWeek(mclassScheduleList
                                                                .get(0)
                                                                .getDayOfWeek());
                                                tvOneShangkeTime.setText(month
                                                        + "月" + day + "日  "
                                                        + week + "  " + starTime
                                                        + "-" + endTime);
                                                tvKeshiName.setText(countKeshi
                                                        + "");
                                                tvKeciName
                                                        .setText(mclassScheduleList
                                                                .size() + "");
                                                // The unit price is set first, then the total, which
                                                // uses the countKeshi just accumulated.
                                                setKeShiDanJia();
                                                setKeShiZongJia();

                                                /**
                                                 * 提示冲突可课次弹窗
                                                 */
                                                if (mChongTuclassScheduleList
                                                        .isEmpty()) {
                                                    dismissProgressDialog();
                                                } else {
                                                    // When there are conflicts, the popup lists them and
                                                    // closes itself after 3000 ms while the user stays
                                                    // on this screen with the free sessions.
                                                    final CustomPopWindow customPopWindow = getCustomPopWindow();
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            customPopWindow.dissmiss();
                                                        }
                                                    }, 3000);
                                                }
                                            } else {
                                                // No conflict-free session is left. isOne_chong_tu
                                                // is set before the popup is built because
                                                // getCustomPopWindow passes it into the conflict
                                                // adapter.
                                                if (paiKeTimeInfoList.size() == 1
                                                        && mChongTuclassScheduleList
                                                        .size() == 1) {
                                                    isOne_chong_tu = true;
                                                } else {
                                                    isOne_chong_tu = false;
                                                }
                                                final CustomPopWindow customPopWindow = getCustomPopWindow();
                                                // After 3000 ms the popup closes, an EventBusBean
                                                // with code 86 is posted and the screen finishes,
                                                // since nothing is left to confirm.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        customPopWindow.dissmiss();
                                                        EventBus.getDefault().post(new EventBusBean(86, "调课提交页面"));
                                                        finish();
                                                    }
                                                }, 3000);
                                                dismissProgressDialog();
                                            }
                                        }
                                    } else if(paiKeCommitBean.getMsg().equals("班级名称已存在")){
                                        // A failure whose message is exactly the duplicate class
                                        // name text posts the same code-86 event, asks the user to
                                        // change the class name and closes the screen. Other
                                        // failure messages are ignored.
                                        EventBus.getDefault().post(new EventBusBean(86, "调课提交页面"));
                                        showToast("班级名称已存在请重新修改班级名称");
                                        finish();
                                    }
                                } else {
                                    PaiKeQuDingCommitBean paiKeQuDingCommitBean = JSON
                                            .parseObject(result,
                                                    PaiKeQuDingCommitBean.class);
                                    // Code 1 locks the commit button and stores the share data;
                                    // any other code only shows a failure toast.
                                    if (paiKeQuDingCommitBean.getCode() == 1) {
                                        showToast("排课成功");
                                        // asyncErp appends batches to its endpoint. Sharing
                                        // requires url, which is set only in this branch, so
                                        // batches is always assigned before a sync can start.
                                        batches = paiKeQuDingCommitBean
                                                .getData().getBatches();
                                        tvCommit.setText("已提交");
                                        tvCommit.setTextColor(Color
                                                .parseColor("#666666"));
                                        // Disabled so the schedule cannot be confirmed twice. The
                                        // new text is also what onBackPressed and
                                        // onRightButtonTextClick test.
                                        tvCommit.setEnabled(false);
                                        EventBus.getDefault().post(
                                                new TiaoKeEvent());
                                        hideRightText();
                                        // Sharing is enabled only when the response carries a URL;
                                        // otherwise url stays empty and the share button keeps
                                        // answering with a toast.
                                        if (!TextUtils
                                                .isEmpty(paiKeQuDingCommitBean
                                                        .getData().getUrl())) {
                                            url = paiKeQuDingCommitBean
                                                    .getData().getUrl();
                                            tvFenxiang.setEnabled(true);
                                            tvFenxiang
                                                    .setBackgroundResource(R.drawable.bg_paike_next_btn_shape);
                                        }
                                        courseName = paiKeQuDingCommitBean
                                                .getData().getCourseName();
                                        // A missing description falls back to a fixed slogan, so
                                        // the share always has body text.
                                        if (TextUtil
                                                .isEmpty(paiKeQuDingCommitBean
                                                        .getData()
                                                        .getDescription())) {
                                            description = "名师课堂祝你一臂之力!";
                                        } else {
                                            description = paiKeQuDingCommitBean
                                                    .getData().getDescription();
                                        }
                                        dismissProgressDialog();
                                    } else {
                                        showToast("排课失败");
                                    }
                                }
                                // Runs after both types and all branches, so the progress dialog
                                // closes even when a failure code is ignored above.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                // On a network failure the message is toasted and nothing else
                                // changes, so the commit layout stays hidden after a failed
                                // validation.
                                showToast(errorMsg);
                                dismissProgressDialog();
                            }

                        });
    }

    /**
     * Total price is the unit price string times countKeshi. Example: "12.5" × 3 gives "37.5";
     * "12.0" × 3 is shown as "36"; "20" × 3 gives "60" through integer
     * arithmetic. keciDanJia must be a non-null numeric string, or parsing throws.
     */
    private void setKeShiZongJia() {
        // Another trace: "0.35" × 2 gives BigDecimal 0.70, stripped to 0.7; the fraction "7" is
        // neither "0" nor "00", so "0.7" is shown.
        if (keciDanJia.contains(".")) {
            BigDecimal f = new BigDecimal(keciDanJia);
            // stripTrailingZeros removes zeros after the point, so a whole product such as 36 has
            // no "." left. indexOf then returns -1, the fraction substring becomes the whole "36",
            // and that string is shown unchanged.
            String s = f.multiply(BigDecimal.valueOf(countKeshi)).stripTrailingZeros().toPlainString();
            String substring = s.substring(s.indexOf(".") + 1, s.length());
            if (!substring.equals("0") && !substring.equals("00")) {
                tvZongjia.setText(s);
            } else {
                tvZongjia.setText(s.substring(0, s.indexOf(".")));
            }
        } else {
            // Without a point the price is parsed as an int, and the product is computed in int
            // arithmetic.
            int singlePrice = Integer.parseInt(keciDanJia);
            int allPrice = singlePrice * countKeshi;
            tvZongjia.setText(allPrice + "");
        }
    }

    /**
     * Shows the unit price: "12.50" stays "12.50", while "12.0" and "12.00" lose their fraction
     * and show "12". A string without a point is shown unchanged. Only fractions exactly "0" or
     * "00" are trimmed.
     */
    private void setKeShiDanJia() {
        if (keciDanJia.contains(".")) {
            String substring = keciDanJia
                    .substring(keciDanJia.indexOf(".") + 1, keciDanJia.length());
            if (!substring.equals("0") && !substring.equals("00")) {
                tvJiageTime.setText(keciDanJia);
            } else {
                tvJiageTime.setText(keciDanJia.substring(0, keciDanJia
                        .indexOf(".")));
            }
        } else {
            tvJiageTime.setText(keciDanJia);
        }
    }

    @NonNull
    private CustomPopWindow getCustomPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_paike_chongtu_info_layout, null);
        // The adapter receives the current value of isOne_chong_tu, so a later change to the flag
        // does not reach this popup.
        handleListView(contentView, mChongTuclassScheduleList);
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(
                this).setView(contentView).size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).enableBackgroundDark(false).setOutsideTouchable(false).enableOutsideTouchableDissmiss(false).create();
        mCustomPopWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        return mCustomPopWindow;
    }

    /**
     * Fills the popup's RecyclerView with a vertical list backed by the given sessions.
     */
    private void handleListView(View contentView,
                                List<PaiKeCommitBean.DataBean.ClassScheduleListBean> mclassSchedule) {
        RecyclerView rv_pop = (RecyclerView) contentView
                .findViewById(R.id.rv_pop_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pop.setLayoutManager(manager);
        PaiKeKeCiChongTuAdapter paiKeKeCiChongTuAdapter = new PaiKeKeCiChongTuAdapter(
                this, mclassSchedule, isOne_chong_tu);
        rv_pop.setAdapter(paiKeKeCiChongTuAdapter);
    }

    /**
     * Every value comes from Intent extras: missing strings stay null, missing ints are 0 and
     * missing booleans are false. paiKeTimeInfoList must be present, since it is sorted here and
     * its first item is read in initView.
     */
    private void initParms() {
        organizationId = getIntent().getStringExtra("organizationId");
        companyIdWd = getIntent().getStringExtra("companyIdWd");
        sectionIdErp = getIntent().getStringExtra("sectionIdErp");
        subjectIdErp = getIntent().getStringExtra("subjectIdErp");
        gradeIdErp = getIntent().getStringExtra("gradeIdErp");
        roomIdWd = getIntent().getStringExtra("roomIdWd");
        companyIdErp = getIntent().getStringExtra("companyIdErp");
        courseIdWd = getIntent().getStringExtra("courseIdWd");
        courseTimeStart = getIntent().getStringExtra("courseTimeStart");
        courseTimeEnd = getIntent().getStringExtra("courseTimeEnd");

        jiaoxuedianName = getIntent().getStringExtra("jiaoxuedianName");
        xueduanName = getIntent().getStringExtra("xueduanName");
        nianJiName = getIntent().getStringExtra("nianJiName");
        xueKeName = getIntent().getStringExtra("xueKeName");
        kechengName = getIntent().getStringExtra("kechengName");
        className = getIntent().getStringExtra("className");
        keciDanJia = getIntent().getStringExtra("keciDanJia");
        isSetZeroKeCheng = getIntent().getBooleanExtra("isSetZeroKeCheng",
                false);
        isSetLinshiJiaoShi = getIntent().getBooleanExtra("isSetLinshiJiaoShi",
                false);
        shoukeType = getIntent().getIntExtra("shoukeType", 0);
        banjiName = getIntent().getStringExtra("banjiName");
        kechengTIme = getIntent().getIntExtra("kechengTime", 0);
        cycle = getIntent().getStringExtra("cycle");
        intPinLvType = getIntent().getIntExtra("intPinLvType", 0);
        courseHour = getIntent().getStringExtra("courseHour");
        paiKeTimeInfoList = (List<CommitPaiKeTimeBean>) getIntent()
                .getSerializableExtra("paiKeTimeInfoList");
        classScheduleMap = (HashMap<String, ScheduleVoBean>) getIntent().getSerializableExtra("classScheduleMap");

        // Sorts the requested times in ascending order of convertTimeToLong applied to each
        // getWeek value, so index 0 in initView is the earliest entry by that measure.
        Collections.sort(paiKeTimeInfoList,
                new Comparator<CommitPaiKeTimeBean>() {
                    @Override
                    public int compare(CommitPaiKeTimeBean paiKeBean1,
                                       CommitPaiKeTimeBean paiKeBean2) {
                        // Both values are unboxed for the comparison, so convertTimeToLong must
                        // not return null.
                        Long convert1 = DateTimeFormatUtil.convertTimeToLong(paiKeBean1.getWeek());
                        Long convert2 = DateTimeFormatUtil.convertTimeToLong(paiKeBean2.getWeek());
                        if (convert1 > convert2) {
                            return 1;
                        } else if (convert1 < convert2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });

    }

    /**
     * Sets the labels that depend only on the Intent; the labels that depend on sessions wait for
     * the validation response.
     */
    private void initView() {


        // The adapter keeps a reference to adapterMclassScheduleList, which is later filled in
        // place and refreshed with notifyDataSetChanged, so that list must never be replaced by a
        // new instance.
        if (mPaiKeInfoListAdapter == null) {
            mPaiKeInfoListAdapter = new PaiKeInfoListAdapter(
                    PaiKeInfoActivity.this, adapterMclassScheduleList);
        }
        kechengTimeList.setAdapter(mPaiKeInfoListAdapter);

        // Hidden until a validation response with code 1 makes it visible.
        tvLlCommitLayout.setVisibility(View.GONE);
        helper2 = new DialogHelper(PaiKeInfoActivity.this);
        helper2.setOnClickListener(onClickListener);
        tvStartTime.setText(kechengTIme + "分钟");
        tvClassName.setText(banjiName);
        tvKechengName.setText(kechengName);
        tvNianjiXuekeName.setText(nianJiName + " " + xueKeName);
        // The break time comes from the earliest sorted entry and is shown in minutes.
        tvEndTime.setText(paiKeTimeInfoList.get(0).getXiuxiTime() + "分钟");
        // A temporary room with no room name shows a placeholder; a temporary room that does have
        // a name shows the name.
        if (isSetLinshiJiaoShi && TextUtil.isEmpty(className)) {
            tvRoomName.setText("(临时安排)");
        } else {
            tvRoomName.setText(className);
        }
        // shoukeType 0 is labelled as face-to-face teaching; every other value is labelled as live
        // teaching.
        if (shoukeType == 0) {
            tvTypeName.setText("面授课");
        } else {
            tvTypeName.setText("直播课");
        }
    }


    /**
     * Three outcomes: when not confirmed, it asks before finishing and posts no event. When
     * confirmed but not shared, it asks, then finishes and posts code 85. When confirmed and
     * shared, it finishes and posts code 85 at once. Cancel in either dialog keeps the user here.
     */
    @Override
    public void onBackPressed() {
        // The confirm success branch replaces tvCommit's text with 已提交, so matching 提交 here treats
        // the schedule as not yet confirmed.
        if (tvCommit.getText().toString().equals("提交")) {
            DialogHelper.createPaikeInfoDialog(PaiKeInfoActivity.this
                    , "您还没有提交课次\n是否返回?", new ICallBack() {
                        @Override
                        public void confirm() {
                            PaiKeInfoActivity.this.finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    }, View.VISIBLE);
        } else {
            if (!siFenXiangSuccess) {
                DialogHelper.createPaikeInfoDialog(PaiKeInfoActivity.this
                        , "您还没有分享课次\n是否返回?", new ICallBack() {
                            @Override
                            public void confirm() {
                                PaiKeInfoActivity.this.finish();
                                EventBus.getDefault().post(new EventBusBean(85, "调课提交页面"));
                            }

                            @Override
                            public void cancel() {

                            }
                        }, View.VISIBLE);
            } else {
                PaiKeInfoActivity.this.finish();
                EventBus.getDefault().post(new EventBusBean(85, "调课提交页面"));
            }
        }
    }

    @Override
    protected int getTitleText() {
        return R.string.kebiao_set_info_tv;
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
        return R.string.kebiao_paike_right_info_tv;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Repeats onBackPressed's three-way check after the base handler has run, so the right toolbar
     * text behaves like the back key.
     */
    @Override
    protected void onRightButtonTextClick(View v) {
        super.onRightButtonTextClick(v);
        if (tvCommit.getText().toString().equals("提交")) {
            DialogHelper.createPaikeInfoDialog(PaiKeInfoActivity.this
                    , "您还没有提交课次\n是否返回?", new ICallBack() {
                        @Override
                        public void confirm() {
                            PaiKeInfoActivity.this.finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    }, View.VISIBLE);
        } else {
            if (!siFenXiangSuccess) {
                DialogHelper.createPaikeInfoDialog(PaiKeInfoActivity.this
                        , "您还没有分享课次\n是否返回?", new ICallBack() {
                            @Override
                            public void confirm() {
                                PaiKeInfoActivity.this.finish();
                                EventBus.getDefault().post(new EventBusBean(85, "调课提交页面"));
                            }

                            @Override
                            public void cancel() {

                            }
                        }, View.VISIBLE);
            } else {
                PaiKeInfoActivity.this.finish();
                EventBus.getDefault().post(new EventBusBean(85, "调课提交页面"));
            }
        }
    }


    @OnClick({R.id.tv_fenxiang, R.id.iv_one_click, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fenxiang:
                // Both values come from a successful confirm response; before that, the click only
                // shows a toast asking the user to submit first.
                if (TextUtil.isEmpty(url) || TextUtil.isEmpty(courseName)) {
                    showToast("请提交后在分享");
                } else {
                    // The sync starts and the share dialog opens together; the dialog does not
                    // wait for the sync result.
                    if (!isErp) {
                        asyncErp();
                    }
                    helper2.showSharePaiKe();
                }
                break;
            case R.id.iv_one_click:
                // isListClick starts false, so the first tap sets the lower-arrow icon and makes
                // the list visible. Visibility changes only when mclassScheduleList is non-empty,
                // though the icon and the flag flip on every tap.
                if (isListClick) {
                    ivOneClick.setImageResource(R.drawable.icon_drop_up);
                    if (!mclassScheduleList.isEmpty()) {
                        kechengTimeList.setVisibility(View.GONE);
                    }
                } else {
                    ivOneClick
                            .setImageResource(R.drawable.icon_lower_arrow_answer);
                    if (!mclassScheduleList.isEmpty()) {
                        kechengTimeList.setVisibility(View.VISIBLE);
                    }
                }
                isListClick = !isListClick;
                break;
            case R.id.tv_commit:
                // Confirmation reuses textCommit with Type 1, which sends the mclassScheduleList
                // kept from validation.
                textCommit(1);
                break;
        }
    }

    /**
     * Stays null until the confirm response sets it; the share dialog title reads it.
     */
    private String courseName;
    private PaiKeInfoListAdapter mPaiKeInfoListAdapter;

    /**
     * Asks the server to sync the confirmed batch by appending batches to the endpoint and sending
     * an empty parameter map.
     */
    private void asyncErp() {
        OkhttpRequestManager.getInstance(PaiKeInfoActivity.this)
                .requestAsyn(APPFINAL.PAIKE_SYNC_ERP + batches,
                        0, new HashMap<String, Object>(),
                        new ReqCallBack<String>() {

                            @Override
                            public void onReqSuccess(String result) {
                                // The reply's "code" is read as a string; only "1" counts as
                                // success and sets isErp.
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                String code = jsonObject.getString("code");
                                if (code.equals("1")) {
                                    showToast("课程同步成功");
                                    isErp = true;
                                } else {
                                    showToast("课程同步失败");
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                showToast("课程同步失败");
                            }

                        });
    }

    /**
     * On share success the presenter is created once and then reused, and addIntefralNetWork is
     * called with "17" and two nulls. siFenXiangSuccess then lets the user leave without the share
     * prompt.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> HashMap) {
        if (mAddIntefralPresenterImlp == null) {
            mAddIntefralPresenterImlp = new AddIntefralPresenterImlp(PaiKeInfoActivity.this, PaiKeInfoActivity.this);
        }
        mAddIntefralPresenterImlp.addIntefralNetWork("17", null, null);
        showToast("分享成功");
        siFenXiangSuccess = true;
    }

    /**
     * Failures and cancellations only show a toast; siFenXiangSuccess keeps its value, so the back
     * prompt still appears.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        showToast("取消分享");
    }


    /**
     * Presenter result callbacks; neither outcome changes this screen.
     */
    @Override
    public void AddIntefralSuccess(String note) {

    }

    @Override
    public void AddIntefralSuccessFail(String note) {

    }

}
