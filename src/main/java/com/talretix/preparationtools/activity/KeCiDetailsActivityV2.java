/*
 * Shows the details of one lesson, keyed by erpDaKeBiaoKeCiUuid. iniData reads the intent extras
 * and requests the details, and the success callback fills a two-page ViewPager with an info
 * fragment and a list fragment. The toolbar menu icon opens a popup whose rows (assessment,
 * moments, share, QR code, delete) are shown or hidden from the loaded details and the current
 * time, and it opens only after the details have arrived. setLayoutAnimManeger slides up a bottom
 * panel for one student; its submit button sends the typed remark through kuangKe or qingJia, and
 * back closes that panel before the activity. Successful actions post EventBus events and request
 * points through AddIntefralPresenterImlp, while sharing goes through ShareUtils with this
 * activity as the result listener.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.NewSKeciDetalisBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.TiaoKeEvent;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.fragment.KeciInfoFragment;
import com.talretix.preparationtools.fragment.NewsTingKeMingDanFragment;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.LayoutAnimManeger;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.ShareUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeCiDetailsActivityV2 extends BaseToolBarActivity implements DialogHelper.OnClickListener, ViewPager.OnPageChangeListener, AddIntegralPresenter.AddIntefralNetWorkResult, PlatformActionListener {
    /**
     * Tab titles; their count (2) is also the adapter's page count, so it must match the number of
     * fragments added to mFragmentList.
     */
    private String[] mTitles = {"课次信息", "听课名单"};
    /**
     * Filled in the details success callback, info page first; getItem indexes it by page
     * position.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_chuli)
    Button btnChuli;

    /**
     * Created only on the first successful details response; the null check there keeps the pager
     * and tabs from being wired twice.
     */
    private MyFragmentAdapter mFragmentAdapter;

    /**
     * Shows the share sheet and the QR code; its taps go to onClickListener at the bottom, which
     * builds the share content.
     */
    private DialogHelper helper2;
    /**
     * Server key of the lesson; used by the details request, both fragments, the popup targets,
     * the delete URL and the handling requests.
     */
    private String erpDaKeBiaoKeCiUuid;
    /**
     * From the intent, 0 if absent; formatted into mStringStarTime and passed to the list
     * fragment.
     */
    private long startTime;

    private String startTimeString;
    private String mCurrentTime;
    /**
     * Null until the details arrive; onRightButtonIconClick checks it, so the popup and the share
     * listener only read it after loading.
     */
    private NewSKeciDetalisBean baseEntity;
    @BindView(R.id.img_chuli_touxiang)
    CircleImageView imgChuliTouxiang;
    @BindView(R.id.text_chuli_num)
    TextView textChuliNum;
    @BindView(R.id.text_chuli_name)
    TextView textChuliName;
    @BindView(R.id.ll_chuli_call)
    LinearLayout llChuliCall;
    @BindView(R.id.ll_chuli_chat)
    LinearLayout llChuliChat;
    @BindView(R.id.kebiao_chuli_top_tishi)
    TextView kebiaoChuliTopTishi;
    @BindView(R.id.text_chuli_yuanyou_text)
    TextView textChuliYuanyouText;
    @BindView(R.id.ll_chuli_yuanyou_shuoming)
    TextView llChuliYuanyouShuoming;
    @BindView(R.id.ll_chuli_shuoming_text)
    RelativeLayout llChuliShuomingText;
    @BindView(R.id.ll_chuli_yuanyou_edittext)
    EditText llChuliYuanyouEdittext;
    @BindView(R.id.ll_chuli_shuoming_edittext)
    RelativeLayout llChuliShuomingEdittext;
    @BindView(R.id.ll_pop_layout)
    LinearLayout llPopLayout;
    private ShareUtils mMMSharUtils;
    /**
     * Kept as a field so the delete callbacks can re-enable the row when the request ends.
     */
    private RelativeLayout rl_delete_keci1;

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getTitleText() {
        return R.string.keci_detail;
    }

    @Override
    protected int getRightIcon() {
        return R.drawable.icon_main_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keci_details_v2);
        // Fills the @BindView fields before the details callback or the panel code touch them.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onEvent(TiaoKeEvent) is the subscriber method.
        EventBus.getDefault().register(this);
        iniData();
    }

    private void iniData() {
        helper2 = new DialogHelper(this);
        helper2.setOnClickListener(onClickListener);
        Intent intent = getIntent();
        erpDaKeBiaoKeCiUuid = intent.getStringExtra("erpDaKeBiaoKeCiUuid");
        startTime = intent.getLongExtra("startTime", 0);
        startTimeString = intent.getStringExtra("startTimeString");
        mCurrentTime = DateTimeFormatUtil.getCurrentTime();
        classScheduleId = getIntent().getStringExtra("classScheduleId");
        // Defaults to 0 when absent, and a count of 0 or less is one condition for showing the
        // delete row.
        mXueshengShu = getIntent().getIntExtra("xueShengShu",0);
        getKeciDetailsInfo();
        mMMSharUtils = new ShareUtils();

        // Share results come back to onComplete, onError and onCancel of this activity.
        mMMSharUtils.setPlatformActionListener(this);
    }

    /**
     * Only the value "1" lets the share and delete rows pass the first check in showPopupMenu;
     * stays null if the server sends an empty value.
     */
    private String isAboutNetwork;
    private String mStringStarTime;
    private long mStartTime;
    private String mStringEndTime;
    private long endTime;
    private String gradeText;
    private String sectionText;
    private String subjectText;
    private int courseType;
    private String classScheduleId;
    private int mXueshengShu;
    /**
     * Holds 1 until the details response replaces it.
     */
    private int mTeachingType = 1;

    /**
     * Requests the details through Retrofit with RxUtil's scheduler transformer; on failure only a
     * toast appears, so the pager stays empty and the menu icon does nothing because baseEntity
     * stays null.
     */
    private void getKeciDetailsInfo() {
        //课次详情
        RetrofitManager.talretixService().get_keci_detial(erpDaKeBiaoKeCiUuid)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<NewSKeciDetalisBean>() {
                    @Override
                    public void success(BaseResponseModel<NewSKeciDetalisBean> model) {
                        baseEntity = model.data;
                        // True only when getBespokeCourseType() is 1; passed on to the list
                        // fragment.
                        boolean isBespoke = baseEntity.getBespokeCourseType() == 1;
                        // An empty server value keeps the earlier isAboutNetwork, which starts as
                        // null.
                        if (!TextUtil.isEmpty(baseEntity.getIsAboutNetwork())) {
                            isAboutNetwork = baseEntity.getIsAboutNetwork();
                        }
                        mTeachingType = baseEntity.getTeachingType();
                        mStartTime = baseEntity.getStartTimeStr();
                        endTime = baseEntity.getEndTimeStr();
                        courseType = baseEntity.getCourseType();
                        // Formatted from the intent's startTime, while mStartTime holds the
                        // server's start; showPopupMenu reads both.
                        mStringStarTime = DateTimeFormatUtil.stringToDate(startTime);
                        mStringEndTime = DateTimeFormatUtil.stringToDate(endTime);
                        gradeText = baseEntity.getGradeText();
                        subjectText = baseEntity.getSubjectText();
                        sectionText = baseEntity.getSectionText();

                        // The add order fixes page positions: 0 is the info page and 1 the list
                        // page that onPageSelected refreshes.
                        mFragmentList.add(KeciInfoFragment.newInstance(baseEntity, startTimeString, erpDaKeBiaoKeCiUuid));
                        mFragmentList.add(NewsTingKeMingDanFragment.newInstance(erpDaKeBiaoKeCiUuid, startTime,
                                isBespoke,
                                classScheduleId, mStringStarTime,mStringEndTime,endTime));
                        if (mFragmentAdapter == null) {
                            mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
                            viewpager.setAdapter(mFragmentAdapter);
                            //设置需要预加载的页面数量
                            viewpager.setOffscreenPageLimit(1);
                            viewpager.setCurrentItem(0);
                            viewpager.addOnPageChangeListener(KeCiDetailsActivityV2.this);
                            // The tabs take their labels from mTitles and follow the pager's
                            // selection.
                            slidingTabLayout.setViewPager(viewpager, mTitles);
                        }

                    }

                    @Override
                    public void onFail(String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Serves fragments straight from mFragmentList, while the page count comes from mTitles, so
     * getItem throws if fewer than two fragments were added.
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter {

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * Empty body, so nothing runs when a page leaves the pager; the base class would have
         * removed the fragment and saved its state.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

    /**
     * 0 旷课，1 请假
     * 展示
     */
    private int chuLiType;
    /**
     * Loaded into the panel's avatar through Glide.
     */
    private String touxiangUrl;
    private String selectedDingDanId;
    /**
     * Sent as scheduleId by both handling requests and passed to addIntefral.
     */
    private String selectedKeCiId;
    /**
     * Appended to a tel: URI for the dialer.
     */
    private String dianHua;
    /**
     * Passed to ChatActivity as userId; chat does not open when it is empty.
     */
    private String yongHuMing;
    /**
     * True while the bottom panel is up; onBackPressed and successful submits reset it.
     */
    private boolean isShowPop;

    /**
     * Fills and shows the panel for one student. The texts follow type (0 or 1), while chuLiType,
     * which picks the submit request, comes from cancelType. Any other type still stores the
     * fields and sets avatar and name, but shows no panel.
     */
    public void setLayoutAnimManeger(int type, String selectedDingDanId, String selectedKeCiId,
                                     String dianHua, String yongHuMing, int cancelType, String touxiangUrl, String name) {
        this.selectedDingDanId = selectedDingDanId;
        this.selectedKeCiId = selectedKeCiId;
        this.dianHua = dianHua;
        this.yongHuMing = yongHuMing;
        this.chuLiType = cancelType;
        this.touxiangUrl = touxiangUrl;
        // icon_demo2 is shown while the image loads and if it fails.
        Glide.with(this).load(touxiangUrl).placeholder(R.drawable.icon_demo2).error(R.drawable.icon_demo2).into(imgChuliTouxiang);
        textChuliName.setText(name);
        if (type == 0) {
            setTitleText("旷课处理");
            setRightText("");
            // Clears the previous remark so it is not resubmitted for another student.
            llChuliYuanyouEdittext.setText("");
            llChuliYuanyouEdittext.setHint("请输入旷课说明(必填)");
            kebiaoChuliTopTishi.setText("处理旷课前，建议先与家长沟通，以免产生不必要的纠纷！");
            textChuliYuanyouText.setText("旷课说明");
            // Set before the slide-in so that back closes the panel instead of the activity.
            isShowPop = true;
            LayoutAnimManeger.bottonShowLayout(this, llPopLayout);
            // The menu icon stays hidden while the panel is open; back and successful submits show
            // it again.
            hideRightIcon();
        } else if (type == 1) {
            setTitleText("请假处理");
            setRightText("");
            llChuliYuanyouEdittext.setText("");
            llChuliYuanyouEdittext.setHint("请输入请假事由(必填)");
            kebiaoChuliTopTishi.setText("处理请假，请及时与家长沟通下次上课时间！");
            textChuliYuanyouText.setText("请假事由");
            isShowPop = true;
            LayoutAnimManeger.bottonShowLayout(this, llPopLayout);
            hideRightIcon();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 is the list page; event 39168 is posted each time it is selected, not only
        // the first time.
        if (position == 1) {
            EventBus.getDefault().post(new EventBusBean(39168, "刷新听课名单"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //增加积分成功
    @Override
    public void AddIntefralSuccess(String result) {
        Log.e(TAG, "AddIntefralSuccess: 增加积分成功");
    }

    //增加积分失败
    @Override
    public void AddIntefralSuccessFail(String s) {
        Log.e(TAG, "AddIntefralSuccess: 增加积分失败");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Created lazily, the same way addIntefral does it, so either path can run first.
        if (mAddIntefralPresenterImlp == null) {
            mAddIntefralPresenterImlp = new AddIntefralPresenterImlp(this, this);
        }
        // Every completed share requests points with code "17".
        mAddIntefralPresenterImlp.addIntefralNetWork("17", null, null);
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消分享");
    }


    @Override
    protected void onRightButtonIconClick(View view) {
        super.onRightButtonIconClick(view);
        // The popup reads baseEntity, so it opens only after the details have loaded.
        if (baseEntity != null) {
            //显示弹窗
            showPopupMenu(view);
        }
    }

    private void showPopupMenu(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.moments_popupwindow, null);
        RelativeLayout rl_classroom_assessment = contentView.findViewById(R.id.rl_classroom_assessment);
        RelativeLayout rl_moments = contentView.findViewById(R.id.rl_moments);
        RelativeLayout rl_class_share = contentView.findViewById(R.id.rl_class_share);
        RelativeLayout qr_layotu = contentView.findViewById(R.id.qr_layotu);
        // Stored in the field so the delete callbacks can re-enable it.
        rl_delete_keci1 = contentView.findViewById(R.id.rl_delete_keci);

        boolean isHideDecode = false;
        // A lesson already ended hides share and delete. Otherwise isAboutNetwork "1" shows share,
        // and delete shows only if the server start is still ahead and the student count is 0 or
        // less. For example, with a future start and count 3 it stays hidden.
        if (endTime <= DateTimeFormatUtil.currentTimeLong()) {
            rl_class_share.setVisibility(View.GONE);
            rl_delete_keci1.setVisibility(View.GONE);
        } else if ("1".equals(isAboutNetwork)) {
            if (mStartTime > DateTimeFormatUtil.currentTimeLong() && (mXueshengShu == 0 || mXueshengShu <= 0)) {
                rl_delete_keci1.setVisibility(View.VISIBLE);
            }else {
                rl_delete_keci1.setVisibility(View.GONE);
            }
            rl_class_share.setVisibility(View.VISIBLE);
        } else {
            rl_class_share.setVisibility(View.GONE);
            rl_delete_keci1.setVisibility(View.GONE);
        }

        // Runs after the checks above, so the share row ends up visible exactly when the URL is
        // non-empty, whatever those branches set.
        if (TextUtils.isEmpty(baseEntity.getUrl())) {
            rl_class_share.setVisibility(View.GONE);
        } else {
            rl_class_share.setVisibility(View.VISIBLE);
        }
        int manageType = baseEntity.getManageType();
        // With manageType 0 the QR row always shows, and it is decoded-hidden when classGroupType
        // is 0. Otherwise it shows only if a start string exists and the value overOneDay returns
        // for mStartTime is not after now, with the flag then true unless liveType is 1.
        if (manageType == 0) {
            qr_layotu.setVisibility(View.VISIBLE);
            isHideDecode = baseEntity.getClassGroupType() == 0;
        } else if (!TextUtil.isEmpty(mStringStarTime)) {
            long l = DateTimeFormatUtil.overOneDay(mStartTime);
            if (l <= DateTimeFormatUtil.currentTimeLong()) {
                qr_layotu.setVisibility(View.VISIBLE);
                isHideDecode = baseEntity.getLiveType() != 1;
            } else {
                qr_layotu.setVisibility(View.GONE);
            }
        } else {
            qr_layotu.setVisibility(View.GONE);
        }
        // Sized to the inflated layout.
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置背景变暗
        setBackgroundAlpha(0.7f);
        // The background, together with focusable and outside-touchable, lets a tap outside or
        // back dismiss the popup.
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // 设置点击外面可以取消显示
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();

        // Drops below the menu icon, raised by 15 pixels.
        window.showAsDropDown(view, 0, -15);
        // Restores full brightness on every dismissal, including outside taps that skip the row
        // handlers.
        window.setOnDismissListener(() -> {
            //隐藏
            setBackgroundAlpha(1.0f);
        });
        rl_classroom_assessment.setOnClickListener(v -> {
            Intent intent1 = new Intent(this, ClassAttendanceActivity.class);
            intent1.putExtra("gradeText", gradeText);
            intent1.putExtra("sectionText", sectionText);
            intent1.putExtra("subjectText", subjectText);
            intent1.putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
            startActivity(intent1);
            window.dismiss();
            setBackgroundAlpha(1f);
        });
        rl_moments.setOnClickListener(v -> {
            Intent intent1 = new Intent(this, MomentsActivity.class);
            intent1.putExtra("gradeText", gradeText);
            intent1.putExtra("sectionText", sectionText);
            intent1.putExtra("subjectText", subjectText);
            intent1.putExtra("erpDaKeCiId", erpDaKeBiaoKeCiUuid);
            intent1.putExtra("yeWuLeiXing", courseType);
            startActivity(intent1);
            window.dismiss();
            setBackgroundAlpha(1f);
        });

        // Copied into a final local so the QR lambda can capture it.
        final boolean decode = isHideDecode;
        rl_class_share.setOnClickListener(v -> {
            // The share sheet's taps are handled by onClickListener, not by this popup.
            helper2.showSharePaiKe();
        });
        rl_delete_keci1.setOnClickListener(v -> {
            // Disabled so repeated taps cannot send more deletes before the response re-enables
            // it.
            rl_delete_keci1.setEnabled(false);
            window.dismiss();
            deleteKeCi();
        });

        qr_layotu.setOnClickListener(v -> {
            window.dismiss();
            helper2.showKeCiQrCode(this, erpDaKeBiaoKeCiUuid, decode);
        });

    }

    /**
     * Sends the delete with the lesson key appended to the URL path and method code 0. Code "1"
     * posts TiaoKeEvent and finishes the activity, and the server message is toasted in either
     * case.
     */
    private void deleteKeCi() {
        String url = APPFINAL.DELET_TEACHER_KECI + "/" + erpDaKeBiaoKeCiUuid;
        OkhttpRequestManager.getInstance(this).requestAsyn(url, 0, new HashMap<>(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if (code.equals("1")) {
                    //成功删除
                    EventBus.getDefault().post(new TiaoKeEvent());
                    finish();
                }
                showToast(msg);
                // Runs even after finish() so the row is re-enabled on every response.
                rl_delete_keci1.setEnabled(true);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast(errorMsg);
                rl_delete_keci1.setEnabled(true);
            }
        });
    }

    //设置蒙版效果
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 0.7 dims it behind the popup and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super so this activity no longer receives events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty handler; this EventBus version finds subscribers by the onEvent name, and register in
     * onCreate needs at least one such method.
     */
    public void onEvent(TiaoKeEvent bean) {
    }

    @Override
    @OnClick({R.id.ll_chuli_call, R.id.ll_chuli_chat, R.id.btn_chuli})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chuli:
                // Sent as typed; an empty remark returns without any request or message.
                String trim = llChuliYuanyouEdittext.getText().toString();
                // chuLiType 0 goes to kuangKe, and any other value to qingJia.
                if (chuLiType == 0) {
                    if (TextUtil.isEmpty(trim)) {
                        return;
                    }
                    kuangKe(trim);
                } else {
                    if (TextUtil.isEmpty(trim)) {
                        return;
                    }
                    qingJia(trim);
                }
                break;
            case R.id.ll_chuli_call:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                Uri dataPhone = Uri.parse("tel:" + dianHua);
                intentCall.setData(dataPhone);
                startActivity(intentCall);
                break;
            case R.id.ll_chuli_chat:
                if (TextUtil.isEmpty(yongHuMing)) {
                    return;
                }
                Intent intent = new Intent(this, ChatActivity.class);
                // 传入需要聊天的用户名
                intent.putExtra("userId", yongHuMing);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 回退
    @Override
    public void onBackPressed() {
        // While the panel is up, back slides it away and restores the title and menu icon, and a
        // second back finishes.
        if (isShowPop) {
            isShowPop = false;
            setTitleText(getString(R.string.keci_detail));
            setRightText("");
            LayoutAnimManeger.bottonHighLayout(this, llPopLayout);
            showRightIcon();
        } else {
            finish();
        }
    }


    /**
     * Posts the remark with the lesson key, the schedule id and the logged-in teacher's ids using
     * method code 1. The progress dialog closes as soon as any response arrives. Code "1" closes
     * the panel, requests points, posts event 17494 and sets RESULT_OK, while other codes toast
     * the server message. A failure only closes the dialog and leaves the panel and text for a
     * retry.
     */
    void kuangKe(String remark) {
        showProgressDialog("发送中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("scheduleId", selectedKeCiId);
        params.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        params.put("teacherUserName", MyApplication.getInstance().getUser_2().getYongHuMing());
        params.put("teacherRuanKoId", MyApplication.getInstance().getUser_2().getUserId());
        params.put("remark", remark);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.QUREN_KUANGKE, 1, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                dismissProgressDialog();
                if (code.equals("1")) {
                    isShowPop = false;
                    addIntefral(selectedKeCiId);
                    EventBus.getDefault().post(new EventBusBean(17494, "请假旷课成功刷新"));
                    setTitleText(getString(R.string.keci_detail));
                    setRightText("");
                    LayoutAnimManeger.bottonHighLayout(KeCiDetailsActivityV2.this, llPopLayout);
                    showRightIcon();
                    KeCiDetailsActivityV2.this.setResult(RESULT_OK);
                } else {
                    ToastUtil.showShortToast(msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same parameters and success steps as kuangKe against a different endpoint; here the dialog
     * closes after the response has been handled.
     */
    void qingJia(String remark) {
        showProgressDialog("发送中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("scheduleId", selectedKeCiId);
        params.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
        params.put("teacherUserName", MyApplication.getInstance().getUser_2().getYongHuMing());
        params.put("teacherRuanKoId", MyApplication.getInstance().getUser_2().getUserId());
        params.put("remark", remark);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.QUEREN_QINGJIA, 1, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if (code.equals("1")) {
                    isShowPop = false;
                    setTitleText(getString(R.string.keci_detail));
                    setRightText("");
                    addIntefral(selectedKeCiId);
                    LayoutAnimManeger.bottonHighLayout(KeCiDetailsActivityV2.this, llPopLayout);
                    showRightIcon();
                    EventBus.getDefault().post(new EventBusBean(17494, "请假旷课成功刷新"));
                    KeCiDetailsActivityV2.this.setResult(RESULT_OK);
                } else {
                    ToastUtil.showShortToast(msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shared by onComplete and addIntefral, created on first use.
     */
    private AddIntefralPresenterImlp mAddIntefralPresenterImlp;

    /**
     * Requests points with code "14" for the given schedule id; the result only reaches the log
     * callbacks above.
     */
    private void addIntefral(String mClassScheduleId) {
        if (mAddIntefralPresenterImlp == null) {
            mAddIntefralPresenterImlp = new AddIntefralPresenterImlp(this, this);
        }
        //增加积分
        mAddIntefralPresenterImlp.addIntefralNetWork("14", null, mClassScheduleId);
    }

    // 分享相关
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Returns without sharing when the URL is empty, which also hides the share row in the
            // popup.
            if (TextUtils.isEmpty(baseEntity.getUrl())) {
                return;
            }
            String linkUrl = baseEntity.getUrl();
            String courseName = baseEntity.getCourseName();
            // For example, class name "A" and course name "B" give the title "A【B】".
            String title = baseEntity.getClassName() + "【" + courseName + "】";
            String content;
            // An empty description falls back to a fixed text.
            if (TextUtil.isEmpty(baseEntity.getDescription())) {
                content = "星河名师祝你一臂之力!";
            } else {
                content = baseEntity.getDescription();
            }
            // ll_1, ll_2 and ll_7 pick QQ, WeChat and WeChat Moments with the same fixed icon; any
            // other id does nothing.
            switch (view.getId()) {
                case R.id.ll_1:
                    //分享到QQ好友
                    mMMSharUtils.showShare(QQ.NAME, "http://img.example:8080/marketGateway/beiKeIcon.png", linkUrl, title, content);
                    break;
                case R.id.ll_2:
                    //分享微信
                    mMMSharUtils.showShare(Wechat.NAME, "http://img.example:8080/marketGateway/beiKeIcon.png", linkUrl, title, content);
                    break;
                case R.id.ll_7:
                    //分享微信朋友圈
                    mMMSharUtils.showShare(WechatMoments.NAME, "http://img.example:8080/marketGateway/beiKeIcon.png", linkUrl, title, content);
                    break;
            }
        }
    };
}
