/*
 * Shows a paper's questions as ViewPager pages, one page per question across all sections. Each
 * page pairs with a record in mDaans at the same flat index, and fragments update that record
 * through the listener callbacks. The integer state read from the intent (0, 1 or 2) decides how
 * setData seeds the records, whether swiping is locked, and whether the grading board and
 * previous/next controls appear. Each page change rebuilds the title and progress text, reloads
 * the page's group audio and refreshes the grading board. EventBus codes 304 and 307 go out to
 * request another answer sheet, and codes 306 and 308 come back to rebuild the pages or re-enable
 * navigation. On back, the records are handed to APPUtil.mDaans and a result code of 1000, 2000 or
 * 3000 is set.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ShijuanDatiAdapter;
import com.talretix.preparationtools.adapter.util.NumberUtil;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.DatiXiangqingInfo;
import com.talretix.preparationtools.entity.MulChooseEntity;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuList;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.entity.UploadFileInfo;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.fragment.ShijuanNewJiedatiFragment_new;
import com.talretix.preparationtools.fragment.ShijuanPanDuanTiFragment;
import com.talretix.preparationtools.fragment.ShijuanXuanzetiMulFragment;
import com.talretix.preparationtools.fragment.ShijuanXuanzetiSingleFragment;
import com.talretix.preparationtools.interface_.IShowPictrue;
import com.talretix.preparationtools.interface_.OnShijuanDatiFragmentInteractionListener;
import com.talretix.preparationtools.interface_.SubTopicIsPlayingListener;
import com.talretix.preparationtools.mvp.model.bean.ReviewStatusBean;
import com.talretix.preparationtools.mvp.presenters.IShiJuanPresenterImpl;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.popup.DatiPopup;
import com.talretix.preparationtools.popup.TiMuPopup;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.NoScrollViewPager;
import com.talretix.preparationtools.utils.SpannableUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.AudioController;
import com.talretix.preparationtools.view.AudioPlayerView;
import com.talretix.preparationtools.view.OnShiJuanDaTiListener;
import com.talretix.preparationtools.view.ShiJuanDaFenBanView;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//试卷答题界面
public class ShijuanDatiActivity extends BaseToolBarActivity implements OnShijuanDatiFragmentInteractionListener, View.OnClickListener,
        DatiPopup.OnListPopupItemClickListener, SubTopicIsPlayingListener, ViewPager.OnPageChangeListener, TiMuPopup.TiHaoOnclickListener, IShowPictrue, AudioController.OnAudioControllerListener, ShiJuanDaFenBanView.MySelectItemClcik {
    public static final int COMMIT_SUCCESS = 55;
    /**
     * One answer record per page, in the same flat order as the adapter's pages. It is replaced on
     * every setData call, read by TiMuPopup and the counting and picture methods, and handed to
     * APPUtil.mDaans on back.
     */
    public ArrayList<DatiXiangqingInfo> mDaans;
    /**
     * Per-section views of mDaans built by initWeiZuoDa with subList, so they hold the same record
     * objects as mDaans rather than separate ones.
     */
    List<List<DatiXiangqingInfo>> mDaansSameToShiJuanTiMuListDetail;
    List<ShiJuanTiMuListDetail> shiJuanTiMuListDetail;
    ShijuanDatiAdapter mAdapter;
    NoScrollViewPager mViewpager;
    /**
     * Page to open first, from the "Current" extra; setData uses it unless a rebuild is reopening
     * a page found by exerciseId.
     */
    private int current;
    TextView tv_jindu;
    TextView tv_xiti;
    private TextView tv_shangyiti;
    private TextView tv_xiayiti;
    private ImageView iv_top;
    private ImageView iv_bottom;
    /**
     * Fixed for the activity's lifetime once init reads it; every branch in setData, the callbacks
     * and setDefenBan keys off it.
     */
    int shiJuanDaTiZhuangTai; // 0 学生未做答  1 批改中，即 老师待批阅  2学生作答完毕，即 批阅完毕或学生查看成绩
    /**
     * Passed to every question fragment; in state 0 a true value also hides the submit text.
     */
    boolean isChangeMode;
    /**
     * Taken from the "yingChangBiaoZhi" extra and passed only to the single-choice and type-3
     * fragments.
     */
    ArrayList<String> hidList;
    private boolean shiJuanType;
    private int correctModel;
    TiMuPopup tiMuPopup;
    private RelativeLayout rl_top;
    private RelativeLayout rl_next;
    /**
     * Index of the visible page, used to fetch the current fragment and record. onPageSelected
     * updates it, and so do the answer callbacks through getCurrentItem.
     */
    int viewpagerCurrent;
    FragmentManager mFragmentManager;
    RelativeLayout rl_top_bar;
    private String studentName;
    /**
     * Replaced by APPUtil.topAnswerId or APPUtil.nextAnserId just before the matching EventBus
     * request is posted.
     */
    private String answerId;
    private String classId;
    private String nianji;
    /**
     * Written by setDefenBan from the current type-3 page, so a rebuild triggered by event 306 can
     * find and reopen the same exercise.
     */
    private String exerciseId;
    private String prevId;
    /**
     * Mirrors the last sub-question playback state reported through subIsPlaying and
     * subIsPlayComplete.
     */
    public boolean ziTiIsPlaying = false;
    private boolean isBtn = false;
    /**
     * Stays false until setData has finished building pages; onSingle_Mulit_ShotAnser_Judge drops
     * callbacks while it is false. onEvent clears it again before a rebuild.
     */
    private boolean isInterfACE = false;
    private boolean isZidongPiyue;
    IShiJuanPresenterImpl mIShiJuanPresenter;
    DialogHelper dialogHelper, dialogHelperProgress;
    List<UploadFileInfo> files = new ArrayList<>();
    /**
     * Audio path reported by the current page's fragment; it is used only when the paper itself
     * has no audio.
     */
    private String subAutoPath;
    /**
     * Once set, the paper-level audio is not handed to the player again, so later page changes do
     * not restart it.
     */
    private boolean isAudioPathEnable;
    /**
     * Set by event 306; makes setData look for the page whose exerciseId matches exerciseId
     * instead of opening current.
     */
    private boolean isXiaYiZhang;
    private int currentNum;
    private TextView tv_shijuan_numb;
    private TextView jinduTwo;
    private int totolNum;
    private int status;
    /**
     * Flat page index matched during a rebuild; it stays null when no page matches, and setData
     * then falls back to the requested page.
     */
    private Integer shiTiindex;
    /**
     * Intent value plus one, turned into the section numeral at the start of the toolbar title.
     */
    private int titleDisplayOrder;
    /**
     * Intent value plus one, handed to the grading board.
     */
    private int blocksDisplayOrder;
    /**
     * Reused result of toCalculateAnaserQuestion: slot 0 holds the answered count and slot 1 the
     * unanswered count. Each call overwrites the same array.
     */
    int[] zuoda_weizuoda = new int[2];
    /**
     * Creation time in milliseconds, taken in onCreate.
     */
    private long time;
    /**
     * Checked before isJiJiaoSuccess in onInterceptBackPressed, so result 2000 wins if both flags
     * are set.
     */
    private boolean isPiGaiSuccess = false;
    /**
     * Set when the student confirms submission; it leads to result 3000 on back.
     */
    private boolean isJiJiaoSuccess = false;
    private ShiJuanDaFenBanView sj_dafenbanView;
    private LinearLayout rlBottom;
    LinearLayout ll_layout_bottom;
    private String orgId;
    /**
     * Progress dialog created lazily by whichever navigation path needs it first and shared after
     * that; tvProgrss is its message view.
     */
    DialogHelper textReportCreateDalol;
    private TextView tvProgrss;
    private int classType;
    private AudioPlayerView mPlayerView;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    /**
     * Paper-level audio path; it is only overwritten when APPUtil holds a non-empty value.
     */
    private String autoPath;
    /**
     * Snapshot of APPUtil.mShiJuanTiMuList taken at the start of each setData call.
     */
    ShiJuanTiMuList mShiJuanTiMuList;
    /**
     * Teacher id read from MMKV; the whole-paper grading check uses it when there is no next
     * answer sheet.
     */
    String talretix_teacher_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shijuan_dati);
        // Subscribes to onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // All views are bound before init runs, because init and setData write to them straight
        // away.
        mViewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tv_jindu = (TextView) findViewById(R.id.tv_jindu);
        tv_xiti = (TextView) findViewById(R.id.tv_xiti);
        rl_top_bar = (RelativeLayout) findViewById(R.id.rl_top_bar);
        rlBottom = (LinearLayout) findViewById(R.id.rl_bottom);
        tv_shangyiti = (TextView) findViewById(R.id.tv_shangyiti);
        tv_xiayiti = (TextView) findViewById(R.id.tv_xiayiti);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        rl_next = (RelativeLayout) findViewById(R.id.rl_next);
        iv_bottom = (ImageView) findViewById(R.id.iv_bottom);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        tv_shijuan_numb = (TextView) findViewById(R.id.tv_shijuan_numb);
        ll_layout_bottom = findViewById(R.id.ll_layout_bottom);
        sj_dafenbanView = findViewById(R.id.sj_dafenbanView);
        jinduTwo = findViewById(R.id.tv_jindu_two);
        mPlayerView = findViewById(R.id.audio_player_view);

        tv_jindu.setOnClickListener(this);
        rl_top.setOnClickListener(this);
        rl_next.setOnClickListener(this);
        mPlayerView.setOnAudioControllerListener(this);
        // Keeps up to two pages on each side of the visible page alive.
        mViewpager.setOffscreenPageLimit(2);
        this.time = new Date().getTime();
        // Must come last: init reads the intent and calls setData, which needs the bound views and
        // listeners.
        init();
    }

    /**
     * 音频播放
     */
    @Override
    public void onPrepared() {
        if (mPlayerView != null)
            mPlayerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        showToast("音频初始化失败");
    }

    @Override
    public void onCompleted() {

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The visible page's fragment gets onBackFragment before the result is set; pages that
        // don't implement OnShiJuanDaTiListener are skipped. The method then calls
        // onInterceptBackPressed rather than super, so the finish happens there.
        Fragment item = mAdapter.getItem(viewpagerCurrent);
        if (null != item && item instanceof OnShiJuanDaTiListener) {
            OnShiJuanDaTiListener listener = (OnShiJuanDaTiListener) item;
            listener.onBackFragment();

        }
        onInterceptBackPressed();
    }

    @Override
    protected void onInterceptBackPressed() {
        // The result intent carries no extras; the answer records travel through the static
        // APPUtil.mDaans instead. The code is 2000 after grading submission, 3000 after a
        // confirmed student submission and 1000 otherwise.
        Intent intent = new Intent();
        APPUtil.mDaans = mDaans;
        if (isPiGaiSuccess) {
            setResult(2000, intent);
        } else if (isJiJiaoSuccess) {
            setResult(3000, intent);
        } else {
            setResult(1000, intent);
        }
        // The adapter is cleared before finishing, so the fragments it holds are released with the
        // activity.
        mAdapter.clear();
        finish();
    }

    //批阅那边传东西过来了
    public void onEvent(EventBusBean eventBuses) {
        if (eventBuses.getEventCode() == 306) {
            studentName = eventBuses.getEventMessage();
            // isInterfACE is cleared so fragment callbacks that arrive during the rebuild are
            // ignored; setData sets it back at the end.
            isBtn = false;
            isInterfACE = false;
            // Makes the rebuild match pages against the exerciseId saved by setDefenBan.
            isXiaYiZhang = true;
            setData(viewpagerCurrent);
            if (null != textReportCreateDalol) {
                textReportCreateDalol.dismiss();
            }
        } else if (eventBuses.getEventCode() == 308) {
            if (null != textReportCreateDalol) {
                textReportCreateDalol.dismiss();
            }
            rl_next.setEnabled(true);//内容批阅保存失败,无法进入下一章
            rl_top.setEnabled(true);
            showToast("内容批阅保存失败无法下一章或者上一张");
        }
    }

    /**
     * Reads every intent extra once, then locks or unlocks swiping by state before building the
     * pages. Must run after the views are bound.
     */
    private void init() {
        dialogHelperProgress = new DialogHelper(this);
        // The progress dialog is prepared here but not shown.
        dialogHelperProgress.initProgressDialog("", false);
        dialogHelper = new DialogHelper(this);

        current = getIntent().getIntExtra("Current", 0);//代表从哪个考题跳到答题界面
        shiJuanDaTiZhuangTai = getIntent().getIntExtra("shiJuanDaTiZhuangTai", 0);
        isChangeMode = getIntent().getBooleanExtra("isChangeMode", false);
        hidList = getIntent().getStringArrayListExtra("yingChangBiaoZhi");
        shiJuanType = getIntent().getBooleanExtra("shiJuanType", false);
        correctModel = getIntent().getIntExtra("correctModel", 0);
        studentName = getIntent().getStringExtra("studentName");//批阅那边传过来的name
        answerId = getIntent().getStringExtra("AnswerId");
        orgId = getIntent().getStringExtra("orgId");
        classType = getIntent().getIntExtra("classType", 0);
        classId = getIntent().getStringExtra("classId");
        nianji = getIntent().getStringExtra("nianji");
        currentNum = getIntent().getIntExtra("currentNum", 0);
        totolNum = getIntent().getIntExtra("totolNum", 0);
        // Intent orders are zero-based, so an extra of 0 becomes 1 here.
        blocksDisplayOrder = getIntent().getIntExtra("blocksDisplayOrder", 0) + 1;
        titleDisplayOrder = getIntent().getIntExtra("titleDisplayOrder", 0) + 1;
        talretix_teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        if (shiJuanDaTiZhuangTai == 1) {
            // In state 1 swiping is disabled, so pages change only through setCurrentItem calls
            // from the popup and the grading board; only this state registers the board's click
            // listener.
            mViewpager.setNoScroll(true);
            sj_dafenbanView.setMySelectItemClcik(this);
        } else {
            mViewpager.setNoScroll(false);
        }
        // Sets the toolbar's right action before setData, which may show or hide the right text
        // again depending on state and isChangeMode.
        RightText();
        setData(current);
    }

    /**
     * Builds a fresh adapter and a fresh mDaans, creating one page and one record per question
     * across all sections, then opens a page and sets up the title, grading board, toolbar text
     * and audio. It runs from init and again on every event 306, so everything it touches is reset
     * each time.
     */
    private void setData(int currenta) {
        // Re-read on every call, so a rebuild uses whatever APPUtil holds at that moment.
        mShiJuanTiMuList = APPUtil.mShiJuanTiMuList;
        if (mShiJuanTiMuList != null) {
            if (!TextUtils.isEmpty(mShiJuanTiMuList.getAudioPath())) {
                autoPath = mShiJuanTiMuList.getAudioPath();
            }
        }

        mFragmentManager = getSupportFragmentManager();
        // A new adapter per call; removing the old page listeners keeps onPageSelected from being
        // registered twice after a rebuild.
        mAdapter = new ShijuanDatiAdapter(mFragmentManager);
        mAdapter.clear();
        mViewpager.clearOnPageChangeListeners();
        // Replaced on every call; earlier record objects survive only if they are reused through
        // APPUtil.mDaans (state 0) or the question's extra (state 1).
        mDaans = new ArrayList<>(mAdapter.getCount());

        if (mShiJuanTiMuList == null) {
            // With no paper, the pager keeps no adapter and isInterfACE is left unchanged.
            return;
        }
        shiJuanTiMuListDetail = mShiJuanTiMuList.getList();
        // Flat running index across all sections. It is both the position handed to each fragment
        // and the index into mDaans. Example: sections of 3 and 2 questions give indices 0 to 4,
        // and the second section's first question is index 3.
        int i = 0;
        if (shiJuanTiMuListDetail != null && shiJuanTiMuListDetail.size() > 0) {
            if (shiJuanDaTiZhuangTai == 0) {//学生未做答
                for (ShiJuanTiMuListDetail mShiJuanTiMuList : shiJuanTiMuListDetail) {
                    for (ShiJuanTiMuInfo mShiJuanTiMuInfo : mShiJuanTiMuList.getXuanXiang()) {
                        DatiXiangqingInfo info = null;
                        // Records from an earlier visit are reused by flat position alone and
                        // re-attached to the question, so answers kept on a previous back press
                        // reappear.
                        if (APPUtil.mDaans != null && APPUtil.mDaans.size() > i) {
                            info = APPUtil.mDaans.get(i);
                            mShiJuanTiMuInfo.setExtra(info);
                        } else {
                            // New record: modle1 seeds one sub-entry per sub-question and attaches
                            // the record to the question as its extra.
                            info = new DatiXiangqingInfo();
                            info.setType(mShiJuanTiMuInfo.getType());//类型
                            info.setExerciseId(mShiJuanTiMuInfo.getExerciseId());//考题ID
                            info.setShiFouYouZiTi(mShiJuanTiMuInfo.getShiFouYouZiTi());//是否有子题
                            info.setScore(mShiJuanTiMuInfo.getScore());
                            modle1(info, mShiJuanTiMuInfo);
                        }
                        // Every question gets a record whatever its type, while a page is added
                        // only for types 0 to 3.
                        mDaans.add(info);//进入答题界面给每道题创建试题详情
                        if (mShiJuanTiMuInfo.getType() == 0) {//单选
                            mAdapter.addFragment(ShijuanXuanzetiSingleFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 1) {//多选
                            mAdapter.addFragment(ShijuanXuanzetiMulFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 2) {//判断题
                            mAdapter.addFragment(ShijuanPanDuanTiFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 3) {
                            // Clears the static flag on ActivityShiJuan_Fragment4_Dati as soon as
                            // any type-3 question contains a sub-question of subType 3. It is
                            // never set back to true here.
                            if (ActivityShiJuan_Fragment4_Dati.isMeiZidongPiyue) {
                                boolean meizhugt = false;
                                List<SubTopicListEntity> compoundProblemAnswerVoList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
                                for (SubTopicListEntity temp : compoundProblemAnswerVoList) {
                                    if (temp.getSubType() == 3) {//主观题
                                        meizhugt = true;
                                        break;
                                    }
                                }
                                if (meizhugt) {
                                    ActivityShiJuan_Fragment4_Dati.isMeiZidongPiyue = false;
                                }
                            }
                            // The display order is passed one-based, so a value of 0 shows as 1.
                            mAdapter.addFragment(ShijuanNewJiedatiFragment_new.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList, shiJuanType, correctModel, mShiJuanTiMuInfo.getDisplayOrder() + 1), mShiJuanTiMuInfo);
                        }
                        i++;
                    }

                }

            } else if (shiJuanDaTiZhuangTai == 1) //1 批改中，即 老师待批阅
            {

                for (ShiJuanTiMuListDetail mShiJuanTiMuList : shiJuanTiMuListDetail) {
                    for (ShiJuanTiMuInfo mShiJuanTiMuInfo : mShiJuanTiMuList.getXuanXiang()) {
                        DatiXiangqingInfo info;
                        // Reuses the record already attached to the question by an earlier pass,
                        // so grading entered before a rebuild is kept. A new record also copies
                        // the answered flag and the reviewer fields.
                        if (null != mShiJuanTiMuInfo.getExtra()) {
                            info = mShiJuanTiMuInfo.getExtra();
                        } else {
                            info = new DatiXiangqingInfo();
                            info.setType(mShiJuanTiMuInfo.getType());//类型
                            info.setExerciseId(mShiJuanTiMuInfo.getExerciseId());//考题ID
                            info.setScore(mShiJuanTiMuInfo.getScore());//本道题满分
                            info.setShiFouYouZiTi(mShiJuanTiMuInfo.getShiFouYouZiTi());//是否有子题
                            info.setShiFouZuoDa(mShiJuanTiMuInfo.getShiFouZuoDa());//是否作答
                            String reviewerId = mShiJuanTiMuInfo.getReviewerId();//批阅人id
                            String reviewer = mShiJuanTiMuInfo.getReviewer();//批阅人姓名
                            info.setReviewerId(reviewerId);
                            info.setReviewer(reviewer);
                        }
                        mDaans.add(info);//跟试卷题目长度一样
                        if (isXiaYiZhang) {
                            // During a rebuild, this remembers the page of the exercise that was
                            // open before. If several questions share the id, the last match wins.
                            if (exerciseId != null && exerciseId.equals(mShiJuanTiMuInfo.getExerciseId())) {
                                Log.e(TAG, "shiTiindex: ");
                                shiTiindex = i;
                            }
                        }
                        if (mShiJuanTiMuInfo.getType() == 0) {
                            //单选
                            info.setShiTiDeFne(mShiJuanTiMuInfo.getShiTiDeFen());
                            // Choice questions (types 0 and 1) take the stored score. Judgement
                            // and type-3 questions below reset the score to 0.0, even on reused
                            // records.
                            mAdapter.addFragment(ShijuanXuanzetiSingleFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 1) {
                            //多选
                            info.setShiTiDeFne(mShiJuanTiMuInfo.getShiTiDeFen());
                            mAdapter.addFragment(ShijuanXuanzetiMulFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 2) {
                            //判断题
                            info.setShiTiDeFne(0.0);
                            mAdapter.addFragment(ShijuanPanDuanTiFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 3) {
                            //简答题
                            info.setShiTiDeFne(0.0);
                            mAdapter.addFragment(ShijuanNewJiedatiFragment_new.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList, shiJuanType, correctModel, mShiJuanTiMuInfo.getDisplayOrder() + 1), mShiJuanTiMuInfo);

                        }
                        i++;
                    }

                }

            } else if (shiJuanDaTiZhuangTai == 2) //2学生作答完毕，即 批阅完毕或学生查看成绩
            {
                for (ShiJuanTiMuListDetail mShiJuanTiMuList : shiJuanTiMuListDetail) {
                    for (ShiJuanTiMuInfo mShiJuanTiMuInfo : mShiJuanTiMuList.getXuanXiang()) {

                        // State 2 always builds fresh records from the stored score and answered
                        // flag; nothing from earlier visits is reused.
                        DatiXiangqingInfo info = new DatiXiangqingInfo();
                        info.setType(mShiJuanTiMuInfo.getType());//类型
                        info.setExerciseId(mShiJuanTiMuInfo.getExerciseId());//考题ID
                        info.setShiFouYouZiTi(mShiJuanTiMuInfo.getShiFouYouZiTi());//是否有子题
                        info.setScore(mShiJuanTiMuInfo.getScore());//本道题满分
                        info.setShiTiDeFne(mShiJuanTiMuInfo.getShiTiDeFen());//试题得分
                        info.setShiFouZuoDa(mShiJuanTiMuInfo.getShiFouZuoDa());//是否作答

                        mDaans.add(info);
                        if (mShiJuanTiMuInfo.getType() == 0) {
                            //单选
                            mAdapter.addFragment(ShijuanXuanzetiSingleFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 1) {
                            //多选
                            mAdapter.addFragment(ShijuanXuanzetiMulFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, shiJuanType, correctModel), mShiJuanTiMuInfo);
                        } else if (mShiJuanTiMuInfo.getType() == 2) {
                            //判断题
                            mAdapter.addFragment(ShijuanPanDuanTiFragment.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, shiJuanType, correctModel), mShiJuanTiMuInfo);

                        } else if (mShiJuanTiMuInfo.getType() == 3) {
                            //简答题
                            mAdapter.addFragment(ShijuanNewJiedatiFragment_new.newInstance(mShiJuanTiMuInfo, i, 4, isChangeMode, shiJuanDaTiZhuangTai, hidList, shiJuanType, correctModel, mShiJuanTiMuInfo.getDisplayOrder() + 1), mShiJuanTiMuInfo);
                        }
                        i++;
                    }

                }

            }


            // The adapter is attached only after every page has been added.
            mViewpager.setAdapter(mAdapter);
            // The question popup is rebuilt with the new record list on every setData call.
            tiMuPopup = new TiMuPopup(this, rl_top_bar, mDaans, null, 4, shiJuanDaTiZhuangTai);

            if (isXiaYiZhang && shiTiindex != null) {
                int mpagecount = mAdapter.getCount();
                // Read before setCurrentItem, so it still reflects the page shown before the jump.
                viewpagerCurrent = mViewpager.getCurrentItem();
                initLeixingAndJindu(mAdapter.getPageTitle(shiTiindex).toString(), mAdapter.getPageScore(shiTiindex) + "分", (shiTiindex + 1) + "", mpagecount + "", mAdapter.getShiJuanTiMuInfo(shiTiindex));

                // The listener is added before setCurrentItem so that jumping to a non-zero page
                // fires onPageSelected. That call recomputes the title, counter, audio and grading
                // board for the target page.
                mViewpager.addOnPageChangeListener(this);
                mViewpager.setCurrentItem(shiTiindex);
                /**
                 * 如果是当前页
                 */
                if (shiTiindex == 0) {
                    setDefenBan();
                }
            } else {
                int totalPage = mAdapter.getCount();
                viewpagerCurrent = mViewpager.getCurrentItem();
                // For a non-zero target the counter shown here is replaced moments later by
                // onPageSelected. Example: currenta 3 fires onPageSelected(3), which shows 4 out
                // of the page count.
                initLeixingAndJindu(mAdapter.getPageTitle(currenta).toString(), mAdapter.getPageScore(currenta) + "分", (viewpagerCurrent + 1) + "", totalPage + "", mAdapter.getShiJuanTiMuInfo(currenta));
                mViewpager.addOnPageChangeListener(this);
                mViewpager.setCurrentItem(currenta);
                /**
                 * 如果是当前页
                 */
                if (currenta == 0) {
                    setDefenBan();
                }
            }
            if (shiJuanDaTiZhuangTai == 0) {
                // Only state 0 links each record back to its question and copies its answered
                // flag.
                initWeiZuoDa();
                if (!isChangeMode) {
                    showRightText();
                } else {
                    hideRightText();
                }
            }
            //进入批阅模式
            else if (shiJuanDaTiZhuangTai == 1) {

                showRightText();
            } else {
                hideRightText();
            }
            // Group audio is looked up only when the paper has no audio of its own.
            if (TextUtils.isEmpty(autoPath)) {
                /**
                 * 读取fragment的音频 如果有的话
                 */
                getFragmentAudioPath();
            }
            //启动播放器
            setUpAudioPlayerView();
        }
        // Reached whenever a paper exists, even one with no sections, so later sub-question
        // callbacks are accepted.
        isInterfACE = true;


    }


    /**
     * Chooses what the player gets. Paper audio is loaded once and wins over group audio. Without
     * paper audio, the page's group audio is loaded but the view is hidden. With neither, the view
     * is hidden and playback paused. Example: if the paper audio is empty and page 2 reports a
     * path, that path is loaded with the player hidden.
     */
    private void setUpAudioPlayerView() {
        if (!TextUtils.isEmpty(autoPath) && !isAudioPathEnable) {
            isAudioPathEnable = true;
            mPlayerView.setAudio(autoPath);
        } else if (TextUtils.isEmpty(autoPath) && !TextUtils.isEmpty(subAutoPath)) {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.setAudio(subAutoPath);
        } else if (TextUtils.isEmpty(autoPath) && TextUtils.isEmpty(subAutoPath)) {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.pause();
        }
    }

    /**
     * Asks the visible page's fragment for its audio path, then calls onBackFragment on it, the
     * same hook onBackPressed uses. The path is read before that call.
     */
    private void getFragmentAudioPath() {
        Fragment item = mAdapter.getItem(viewpagerCurrent);
        if (null != item && item instanceof OnShiJuanDaTiListener) {
            OnShiJuanDaTiListener listener = (OnShiJuanDaTiListener) item;
            subAutoPath = listener.getShiTiAudioPath();
            listener.onBackFragment();
        }
    }

    /**
     * Builds the toolbar title from the section numeral, the type label, the number of
     * sub-questions and the question score. mShiJuanTiMuInfo is dereferenced for the title before
     * the later null checks, so it must not be null. Each branch shows the first sub-question's
     * heading, so a non-null sub-question list must also be non-empty.
     */
    private void initLeixingAndJindu(String leixing, String tifen, String dangqianxiti, String mpagecount, ShiJuanTiMuInfo mShiJuanTiMuInfo) {
        String CHToStr = NumberUtil.int2chineseNum(titleDisplayOrder);
        setTitleText(CHToStr + "、" + leixing + "(" + mShiJuanTiMuInfo.getCompoundProblemAnswerVoList().size() + "题)" + mShiJuanTiMuInfo.getScore() + "分");
        if (shiJuanDaTiZhuangTai == 1) {
            String jindu = String.format(getResources().getString(R.string.dangqian_xiti), leixing, tifen);//显示本题的分数.
            int indexOf = jindu.indexOf(tifen);
            int length = tifen.length();
            if (null != mShiJuanTiMuInfo) {
                List<SubTopicListEntity> subTopicListEntities = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
                if (null != subTopicListEntities) {
                    SubTopicListEntity subTopicListEntity = subTopicListEntities.get(0);
                    setXiaoTiTitiLE(subTopicListEntity);
                }
            }


            // In grading mode the page counter gives way to the student name; an empty name shows
            // the "保密" text instead.
            tv_jindu.setVisibility(View.GONE);
            jinduTwo.setVisibility(View.VISIBLE);
            if (!TextUtil.isEmpty(studentName)) {
                jinduTwo.setText("作答：" + studentName);
            } else {
                jinduTwo.setText("作答：保密");
            }
        } else {
            tv_jindu.setVisibility(View.VISIBLE);
            jinduTwo.setVisibility(View.GONE);
            String jindu = String.format(getResources().getString(R.string.dangqian_xiti), leixing, tifen);//显示本题的分数.
            int indexOf = jindu.indexOf(tifen);
            int length = tifen.length();
            if (null != mShiJuanTiMuInfo) {
                List<SubTopicListEntity> subTopicListEntities = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
                if (null != subTopicListEntities) {
                    SubTopicListEntity subTopicListEntity = subTopicListEntities.get(0);
                    setXiaoTiTitiLE(subTopicListEntity);
                }
            }
            tv_xiti.setVisibility(View.VISIBLE);

            // Highlights the current number in red at its first occurrence in the formatted text.
            // Example: "3" of "10" colours the first "3" found.
            String jindu1 = String.format(getResources().getString(R.string.jindu), dangqianxiti, mpagecount);
            int indexOf1 = jindu1.indexOf(dangqianxiti);
            int length2 = dangqianxiti.length();
            SpannableString tv_title = SpannableUtils.setTextForeground(jindu1, indexOf1, indexOf1 + length2, getResources().getColor(R.color.red_c500));
            tv_jindu.setText(tv_title);
        }

    }


    /**
     * The submit text appears only when MyApplication.isSaoMaDati is true and the state is 0. In
     * state 1 with correctModel 1 the right icon is shown as well.
     */
    public void RightText() {
        if (MyApplication.isSaoMaDati) {
            if (shiJuanDaTiZhuangTai == 0) {
                mToolBarHelper.setRightText(R.string.commit_paper);
            } else {
                hideRightText();
            }
        } else {
            hideRightText();
        }
        if (shiJuanDaTiZhuangTai == 1 && correctModel == 1) {//提点批阅
            showRightIcon();
        }
    }


    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected void onRightButtonIconClick(View v) {
        super.onRightButtonIconClick(v);
    }

    @Override
    protected int getTitleText() {
        return R.string.timu;
    }


    /**
     * Activity.onTouchEvent runs only for touches that no view consumed, so tapping empty space
     * closes the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KeyBoardUtils.closeKeybord(this);

        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jindu:
                // tiMuPopup exists only once setData has got past its null-paper check.
                tiMuPopup.showPopupWindow();
                break;
            case R.id.rl_top:
                // Asks the server for the grading status of the previous answer sheet.
                // reviewStatus is used when present and correctStatus otherwise; "1" means it is
                // already graded, so the button is greyed and disabled. Otherwise answerId
                // switches to the previous sheet, the progress dialog opens and event 307 asks for
                // that sheet. The reply comes back as 306 or 308. A failed request changes
                // nothing.
                if (!TextUtil.isEmpty(APPUtil.topAnswerId)) {//代表有上一张
                    //查询上一张的批阅状态
                    RetrofitManager.beikeService().judgecorrectapplystatic(APPUtil.topAnswerId, null, null)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(new BaseObserver<ReviewStatusBean>() {

                                @Override
                                public void success(BaseResponseModel<ReviewStatusBean> model) {
                                    ReviewStatusBean data = model.data;
                                    if (data.reviewStatus != null) {
                                        //判断是否已完成
                                        if (data.reviewStatus.equals("1")) {
                                            //上一章已完成
                                            iv_top.setImageResource(R.drawable.previous);
                                            tv_shangyiti.setTextColor(Color.parseColor("#555555"));
                                            rl_top.setEnabled(false);
                                            showToast("上一题已批阅完成");
                                        } else {
                                            if (!TextUtil.isEmpty(APPUtil.topAnswerId)) {//代表有上一张
                                                iv_top.setImageResource(R.drawable.previous_1);
                                                tv_shangyiti.setTextColor(Color.parseColor("#39c66e"));
                                                rl_top.setEnabled(true);
                                                if (null == textReportCreateDalol) {
                                                    textReportCreateDalol = new DialogHelper(ShijuanDatiActivity.this);
                                                    View view = textReportCreateDalol.initTextReportCreateDialog("", false);
                                                    tvProgrss = view.findViewById(R.id.tv_progrss);
                                                }

                                                answerId = APPUtil.topAnswerId;
                                                tvProgrss.setText("已提交，页面刷新中...");
                                                textReportCreateDalol.showProgress();
                                                //请求列表，返回信息，
                                                EventBus.getDefault().post(new EventBusBean(307, ""));
                                            }
                                            // The button stays disabled until event 306 rebuilds
                                            // the page, where setDefenBan enables it again, or
                                            // event 308 reports a failure.
                                            rl_top.setEnabled(false);

                                        }
                                    } else {
                                        if (data.correctStatus != null) {
                                            if (data.correctStatus.equals("1")) {//上一章已完成
                                                iv_top.setImageResource(R.drawable.previous);
                                                tv_shangyiti.setTextColor(Color.parseColor("#555555"));
                                                rl_top.setEnabled(false);
                                                showToast("上一题已批阅完成");
                                            } else {
                                                if (!TextUtil.isEmpty(APPUtil.topAnswerId)) {//代表有上一张
                                                    iv_top.setImageResource(R.drawable.previous_1);
                                                    tv_shangyiti.setTextColor(Color.parseColor("#39c66e"));

                                                    if (null == textReportCreateDalol) {
                                                        textReportCreateDalol = new DialogHelper(ShijuanDatiActivity.this);
                                                        View view = textReportCreateDalol.initTextReportCreateDialog("", false);
                                                        tvProgrss = view.findViewById(R.id.tv_progrss);
                                                    }

                                                    answerId = APPUtil.topAnswerId;
                                                    tvProgrss.setText("已提交，页面刷新中...");
                                                    textReportCreateDalol.showProgress();
                                                    //请求列表，返回信息，
                                                    EventBus.getDefault().post(new EventBusBean(307, ""));
                                                }

                                                rl_top.setEnabled(false);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String errorMsg) {

                                }
                            });
                } else {
                    // With no previous sheet the button is greyed and disabled without a request.
                    iv_top.setImageResource(R.drawable.previous);
                    tv_shangyiti.setTextColor(Color.parseColor("#555555"));
                    rl_top.setEnabled(false);
                }


                break;
            case R.id.rl_next:
                // Leaving is refused until the current record passes the per-question grading
                // check. With no next sheet, the whole paper is checked: either way event 304 is
                // posted, the dialog shows for 3 seconds, and the activity then finishes. This
                // path finishes directly, so no result code is set and APPUtil.mDaans is not
                // updated.
                boolean shiTiCorrectSuccess = APPUtil.isShiTiCorrectSuccess(mDaans.get(viewpagerCurrent));//检测当前小题是否全部批阅完毕，如果是
                if (shiTiCorrectSuccess) {
                    if (APPUtil.nextAnserId == null) {//判断下一张是否为空
                        boolean piGaiSuccess = APPUtil.isAllShiTiCorrectSuccess(mDaans, talretix_teacher_id, correctModel);
                        if (piGaiSuccess) {//试卷批改完成
                            if (null == textReportCreateDalol) {
                                textReportCreateDalol = new DialogHelper(this);
                                View view = textReportCreateDalol.initTextReportCreateDialog("", false);
                                tvProgrss = view.findViewById(R.id.tv_progrss);
                            }
                            tvProgrss.setText("试卷批改完成，正在返回列表页面...");
                            textReportCreateDalol.showProgress();
                            EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
                            // Handler() binds to the looper of the thread running onClick, so the
                            // delayed finish runs on the UI thread.
                            new Handler().postDelayed(() -> {
                                textReportCreateDalol.dismiss();
                                finish();
                            }, 3000);
                        } else {//本题评阅完成.
                            if (null == textReportCreateDalol) {
                                textReportCreateDalol = new DialogHelper(this);
                                View view = textReportCreateDalol.initTextReportCreateDialog("", false);
                                tvProgrss = view.findViewById(R.id.tv_progrss);
                            }
                            tvProgrss.setText("本题已全部批改完成，正在返回试卷首页...");
                            textReportCreateDalol.showProgress();
                            EventBus.getDefault().post(new EventBusBean(304, "lastShouye"));
                            new Handler().postDelayed(() -> {
                                textReportCreateDalol.dismiss();
                                finish();
                            }, 3000);
                        }
                    } else {    // 批改下一张
                        // A next sheet exists: the request is posted as event 304 and rl_next is
                        // disabled. It comes back on when the 306 rebuild reaches setDefenBan or
                        // when 308 reports a failure.
                        if (null == textReportCreateDalol) {
                            textReportCreateDalol = new DialogHelper(this);
                            View view = textReportCreateDalol.initTextReportCreateDialog("", false);
                            tvProgrss = view.findViewById(R.id.tv_progrss);
                        }
                        tvProgrss.setText("已提交，页面刷新中...");
                        textReportCreateDalol.showProgress();
                        //请求下一组答题
                        answerId = APPUtil.nextAnserId;
                        EventBus.getDefault().post(new EventBusBean(304, "rengonglastAnserIdString"));
                        rl_next.setEnabled(false);
                    }
                } else {
                    showToast("当前试题未评分，不可跳转~");
                }
                break;
        }
    }

    /**
     * Popup selection; selecting the page already shown does nothing, and any other index goes
     * through setCurrentItem and so onPageSelected.
     */
    @Override
    public void onItemClick(int position, int index) {
        if (viewpagerCurrent == index) {
            return;
        }
        mViewpager.setCurrentItem(index);
    }

    /**
     * Grading-board selection; it follows the same rules as onItemClick.
     */
    @Override
    public void onClickPosition(int position) {
        if (viewpagerCurrent == position) {
            return;
        }
        mViewpager.setCurrentItem(position);
    }


    /**
     * Writes the new score into the board slot. The sub-question heading changes only when the
     * callback comes from the page on screen, so off-screen pages cannot overwrite it.
     */
    @Override
    public void onShuaXinScoolnBanDefen(int ShijuanposittionSun,Float defen,SubTopicListEntity mData,int position) {
        sj_dafenbanView.setDisplayOrder(ShijuanposittionSun);
        sj_dafenbanView.setChangeTihaoDEfen(ShijuanposittionSun, defen);
        if(viewpagerCurrent == position){
            setXiaoTiTitiLE(mData);
        }
    }



    //作答完毕，返回得分信息
    @Override
    public void onJieDaDone(String leixing, double tifen, int dangqianxiti, int mpagecount, String neirong, List<String> urlString, String yuyinuri, ShiJuanTiMuInfo info, int position, Float PiGaiScoll, long shijian) {
        if (shiJuanDaTiZhuangTai == 0) {
            viewpagerCurrent = mViewpager.getCurrentItem();

            DatiXiangqingInfo bean = mDaans.get(position);
            bean.setExerciseId(info.getExerciseId());
            bean.setScore(info.getScore());
            bean.setImgs(urlString);
            bean.setVoice(yuyinuri);
            bean.setJieda(neirong);
            if (shijian > 0) {
                bean.setRecordSecond(shijian);
            }
            if (neirong.length() <= 0 && ((null == bean.getImgs() || bean.getImgs().size() <= 0))
                    && (null == bean.getVoice() || !(bean.getVoice().length() > 0))) {
                bean.setChecked(false);
            } else {
                bean.setChecked(true);
            }
        } else if (shiJuanDaTiZhuangTai == 1) {//批阅中
            viewpagerCurrent = mViewpager.getCurrentItem();
            CLog.i(TAG, "onJieDaDone : viewpagerCurrent=" + viewpagerCurrent + ",current=" + dangqianxiti + ",total=" + mpagecount + ",daanStr=" + neirong);
            DatiXiangqingInfo bean = mDaans.get(position);
            bean.setExerciseId(info.getExerciseId());
            bean.setScore(info.getScore());
            bean.setImgs(urlString);
            bean.setVoice(yuyinuri);
            bean.setJieda(neirong);
            if (shijian > 0) {
                bean.setRecordSecond(shijian);
            }
            // In grading mode the given score also makes the record count as answered, even with
            // no grading text, images or voice.
            if (null != PiGaiScoll) {
                bean.setPiGaiScore(PiGaiScoll);
            } else {
                bean.setPiGaiScore(null);
            }
            if (shijian > 0) {
                bean.setRecordSecond(shijian);
            }
            if ((null == PiGaiScoll) && ((neirong == null || neirong.length() <= 0) && ((null == bean.getImgs() || bean.getImgs().size() <= 0))
                    && (null == bean.getVoice() || !(bean.getVoice().length() > 0)))) {
                bean.setChecked(false);

            } else {
                bean.setChecked(true);

            }


        }
    }


    /**
     * 单选完成
     *
     * @param leixing
     * @param tifen
     * @param dangqianxiti
     * @param mpagecount
     * @param index
     * @param neirong      答案
     */
    @Override
    public void onXuanZeTiDone(String leixing, double tifen, int dangqianxiti, int mpagecount, int index, String neirong, int position, ShiJuanTiMuInfo info) {
        // A single-choice answer always marks the record answered and replaces its options with
        // one entry for the chosen index.
        viewpagerCurrent = mViewpager.getCurrentItem();

        DatiXiangqingInfo bean = mDaans.get(position);
        bean.setChecked(true);
        bean.setExerciseId(info.getExerciseId());
        bean.setScore(info.getScore());
        bean.setJieda(neirong);

        List<MulChooseEntity> chooseEntities = new ArrayList<MulChooseEntity>(1);
        chooseEntities.add(new MulChooseEntity(index, neirong, true));

        bean.setXuanxiang(chooseEntities);
    }


    /**
     * 多选完成
     *
     * @param leixing
     * @param tifen
     * @param dangqianxiti
     * @param mpagecount
     * @param xuanxiang
     */
    @Override
    public void onXuanZeTiMulDone(String leixing, double tifen, int dangqianxiti, int mpagecount, List<MulChooseEntity> xuanxiang, int position, ShiJuanTiMuInfo info) {
        // Joins the checked options' answer text with ";" and drops the trailing separator.
        // Example: options A and C checked build "A;C;", stored as "A;C". With nothing checked the
        // record becomes unanswered and its previous answer text is left as it was.
        viewpagerCurrent = mViewpager.getCurrentItem();
        DatiXiangqingInfo bean = mDaans.get(position);
        bean.setScore(info.getScore());
        bean.setExerciseId(info.getExerciseId());
        bean.setXuanxiang(xuanxiang);

        String daanStr = "";
        for (MulChooseEntity mulChooseEntity : bean.getXuanxiang()) {
            if (mulChooseEntity.isChecked()) {
                daanStr += mulChooseEntity.getDaanStr() + ";";
            }
        }
        // 如果有答案的话
        if (daanStr.length() > 0) {
            bean.setJieda(daanStr.substring(0, daanStr.length() - 1));
            bean.setChecked(true);
        } else {
            bean.setChecked(false);
        }

    }

    /**
     * 新添加,单选多选主观题多图多语音实时回调
     *
     * @param mulTopicsResultList ，内含多个小题的实例化对象
     * @param poition             在当前页播放 的positon
     */
    @Override
    public void onSingle_Mulit_ShotAnser_Judge(List<RemMultTopicEntity> mulTopicsResultList, int poition) {
        // Ignored before setData finishes or when there are no records. The sub-question list
        // replaces the record's list, and the answered flag is recomputed from scratch. In state 0
        // any answer text, image, voice or score marks it answered. In state 1 only grading text,
        // grading images or voice, or a score count, and a match also sets
        // APPUtil.ShijuanDafenisChange. In state 2 it stays false.
        if (!isInterfACE || null == mDaans || mDaans.size() <= 0) {
            return;
        }
        viewpagerCurrent = mViewpager.getCurrentItem();
        DatiXiangqingInfo bean = mDaans.get(poition);
        bean.setMultList(mulTopicsResultList);

        //一进来默认false;
        bean.setChecked(false);
        if (shiJuanDaTiZhuangTai == 0) {
            for (RemMultTopicEntity mentity : mulTopicsResultList) {
                if (!TextUtil.isEmpty(mentity.getZiTiZuoDaNeiRong()) || ((null != mentity.mImgs && mentity.mImgs.size() > 0)) || ((null != mentity.mImgs_waite_correct && mentity.mImgs_waite_correct.size() > 0)) || !TextUtil.isEmpty(mentity.getVoicePath()) || !TextUtil.isEmpty(mentity.getVoicePath_waite_correct()) || mentity.getZiTiDeFen() != null) {
                    bean.setChecked(true);
                    break;
                }
            }
        } else if (shiJuanDaTiZhuangTai == 1) {//待批阅状态
            for (RemMultTopicEntity mentity : mulTopicsResultList) {
                if (!TextUtils.isEmpty(mentity.getZiTiPiYueNeiRong()) || ((null != mentity.mImgs_waite_correct && mentity.mImgs_waite_correct.size() > 0)) || !TextUtils.isEmpty(mentity.getVoicePath_waite_correct()) || mentity.getZiTiDeFen() != null) {
                    bean.setChecked(true);
                    APPUtil.ShijuanDafenisChange = true;
                    break;
                }
            }
        }

    }

    /**
     * 实时刷新底部试卷信息评分
     * @param posttionToTiHao
     * @param defen
     */
    @Override
    public void onShuaXinDeFenBanDefen(int posttionToTiHao, Float defen) {
        // Passes a live score change from a fragment straight to the board slot.
        sj_dafenbanView.setChangeTihaoDEfen(posttionToTiHao, defen);
    }

    /**
     * In state 1, for a type-3 page, this shows the grading board and the sheet navigation. It
     * first saves the page's exerciseId for a later rebuild. The board needs shiJuanType and
     * APPUtil.isGetisAllZhuGtuanti to return true. In every other state or page kind the bottom
     * views are hidden, except a listener page that is not the type-3 fragment, which leaves them
     * as they are.
     */
    private void setDefenBan() {
        //批阅中
        if (shiJuanDaTiZhuangTai == 1) {
            Fragment item = mAdapter.getItem(viewpagerCurrent);
            if (null != item && item instanceof OnShiJuanDaTiListener) {
                ShiJuanTiMuInfo subTopicListEntityList = ((OnShiJuanDaTiListener) item).getSubTopicListEntityList();
                if (item instanceof ShijuanNewJiedatiFragment_new) {
                    exerciseId = subTopicListEntityList.getExerciseId();
                    List<SubTopicListEntity> CompoundProblemAnswerVoList = subTopicListEntityList.getCompoundProblemAnswerVoList();
                    if (shiJuanType && shiJuanDaTiZhuangTai == 1 && subTopicListEntityList.getType() == 3 && APPUtil.isGetisAllZhuGtuanti(CompoundProblemAnswerVoList)) {
                        List<SubTopicListEntity> list = new ArrayList<>();
                        List<RemMultTopicEntity> multList = mDaans.get(viewpagerCurrent).getMultList();
                        // A record without sub-entries is seeded by modle1 first, so the
                        // sub-question list and the record's list line up by index.
                        if (null == multList) {
                            modle1(mDaans.get(viewpagerCurrent), subTopicListEntityList);
                            multList = mDaans.get(viewpagerCurrent).getMultList();
                        }
                        List<RemMultTopicEntity> list2 = new ArrayList<>();
                        // Keeps only subType 3 sub-questions and pairs each with the record entry
                        // at the same index. Example: sub-types [0, 3, 3] give board items for
                        // indices 1 and 2.
                        for (int i = 0; i < CompoundProblemAnswerVoList.size(); i++) {
                            if (CompoundProblemAnswerVoList.get(i).getSubType() == 3) {
                                list.add(CompoundProblemAnswerVoList.get(i));
                                list2.add(multList.get(i));
                            }
                        }
                        if (list.size() > 0) {
                            ll_layout_bottom.setVisibility(View.VISIBLE);
                            sj_dafenbanView.setBlocksDisplayOrder(blocksDisplayOrder);
                            sj_dafenbanView.setDataList(list,list2,correctModel,correctModel,shiJuanDaTiZhuangTai, null,null);
                            sj_dafenbanView.setVisibility(View.VISIBLE);
                        } else {
                            sj_dafenbanView.setVisibility(View.GONE);
                        }
                        // Sheet navigation appears only when APPUtil.totolNum is positive. The
                        // progress reads current/total with the current number in green, and the
                        // previous button is enabled only when a previous sheet id exists.
                        if (APPUtil.totolNum <= 0) {
                            rlBottom.setVisibility(View.GONE);
                        } else {
                            rlBottom.setVisibility(View.VISIBLE);
                            rl_next.setEnabled(true);
                            String progeress = "进度<font color = #39c66e>" + APPUtil.currentNum + "</font>/" + APPUtil.totolNum + "张";
                            tv_shijuan_numb.setText(Html.fromHtml(progeress));
                            if (APPUtil.nextAnserId != null) {
                                tv_xiayiti.setTextColor(Color.parseColor("#38c772"));
                                iv_bottom.setImageResource(R.drawable.next_q);
                            }
                            if (APPUtil.topAnswerId != null) {
                                iv_top.setImageResource(R.drawable.previous_1);
                                tv_shangyiti.setTextColor(Color.parseColor("#38c772"));
                                rl_top.setEnabled(true);
                            } else {
                                iv_top.setImageResource(R.drawable.previous);
                                tv_shangyiti.setTextColor(Color.parseColor("#555555"));
                                rl_top.setEnabled(false);
                            }
                        }
                    } else {
                        ll_layout_bottom.setVisibility(View.GONE);
                        sj_dafenbanView.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_layout_bottom.setVisibility(View.GONE);
                sj_dafenbanView.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
            }
        } else {
            ll_layout_bottom.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            sj_dafenbanView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updated first because getFragmentAudioPath and setDefenBan both look up the fragment
        // through it.
        viewpagerCurrent = position;
        initLeixingAndJindu(mAdapter.getPageTitle(position).toString(), mAdapter.getPageScore(position) + "分", (viewpagerCurrent + 1) + "", mAdapter.getCount() + "", mAdapter.getShiJuanTiMuInfo(position));
        //加载当题的组音频
        getFragmentAudioPath();
        //启动播放器
        setUpAudioPlayerView();

        setDefenBan();
    }

    /**
     * Splits mDaans into one sublist per section by question count, then attaches each record to
     * its question and copies its answered flag. Example: sections of 3 and 2 give subList(0,3)
     * and subList(3,5). This relies on mDaans having exactly one record per question in flat
     * order, which setData guarantees.
     */
    public void initWeiZuoDa() {
        mDaansSameToShiJuanTiMuListDetail = new ArrayList<>(shiJuanTiMuListDetail.size());
        int[] mCounts = new int[shiJuanTiMuListDetail.size()];
        //每个大题下的试题数量
        for (int i = 0; i < mCounts.length; i++) {
            mCounts[i] = shiJuanTiMuListDetail.get(i).getXuanXiang().size();
        }
        // 区分答案
        for (int i = 0, ii = 0, length = mCounts.length; i < length; i++) {
            int t = ii;
            ii += mCounts[i];
            List<DatiXiangqingInfo> datiXiangqingInfos = mDaans.subList(t, ii);
            mDaansSameToShiJuanTiMuListDetail.add(datiXiangqingInfos);
        }
        //赋值

        for (int i = 0; i < mDaansSameToShiJuanTiMuListDetail.size(); i++) {
            for (int ii = 0; ii < mDaansSameToShiJuanTiMuListDetail.get(i).size(); ii++) {
                shiJuanTiMuListDetail.get(i).getXuanXiang().get(ii).setExtra(mDaansSameToShiJuanTiMuListDetail.get(i).get(ii));
                shiJuanTiMuListDetail.get(i).getXuanXiang().get(ii).setChecked(mDaansSameToShiJuanTiMuListDetail.get(i).get(ii).isChecked());
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSelectQuesition() {

    }


    /**
     * 计算答题状态
     */
    public int[] toCalculateAnaserQuestion() {

        if (mDaans == null) {
            zuoda_weizuoda[0] = 0;
            zuoda_weizuoda[1] = 0;
            return zuoda_weizuoda;
        }
        int wei_zuoda = 0;
        int yi_zuoda = 0;
        for (DatiXiangqingInfo mDatiXiangqingInfo : mDaans) {
            if (mDatiXiangqingInfo.isChecked()) {
                yi_zuoda++;
            } else {
                wei_zuoda = wei_zuoda + 1;
            }
        }
        zuoda_weizuoda[0] = yi_zuoda;
        zuoda_weizuoda[1] = wei_zuoda;
        return zuoda_weizuoda;
    }

    @Override
    public void isVagueAnswer(boolean isVagueAnswer) {

    }

    @Override
    protected void onRightButtonTextClick(View v) {//交卷 批阅
        super.onRightButtonTextClick(v);
        if (shiJuanDaTiZhuangTai == 0) {
            int[] toCalculateAnaserQuestion = toCalculateAnaserQuestion();
            if (toCalculateAnaserQuestion[0] == 0) {
                dialogHelper.showComfirm(this, "", "你还没作答任何试题哦！",
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.sure),
                        v1 -> v1.getId());
            } else {
                dialogHelper.showComfirm(this, "",
                        toCalculateAnaserQuestion[1] == 0 ? "确认交卷?" : "还有" + toCalculateAnaserQuestion[1] + "题未作答,确认交卷?",
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.sure),
                        v1 -> {
                            if (v1.getId() == R.id.btn_2) {
                                isJiJiaoSuccess = true;
                                onBackPressed();
                            }
                        });
            }
        } else {
            piGaiSuccess();
        }
    }

    /**
     * The flag must be set before onBackPressed, because that path reads it to choose result 2000.
     */
    private void piGaiSuccess() {
        isPiGaiSuccess = true;
        onBackPressed();
    }

    @Override
    public void onDaiwoPiyueSizeOne() {

    }

    @Override
    public void setTitile(String zuoti) {

    }

    @Override
    public void onSelectTiHaoText(String ziName, int position, SubTopicListEntity mData, int positiontoTitihao) {
        if (shiJuanDaTiZhuangTai == 1) {
            Fragment item = mAdapter.getItem(viewpagerCurrent);
            if (item instanceof ShijuanNewJiedatiFragment_new) {
                setXiaoTiTitiLE(mData);
                ((ShijuanNewJiedatiFragment_new) item).setSelectPosition(position);
            }
        }
    }

    @Override
    public void onSelectAllFullCredit() {
        if (shiJuanDaTiZhuangTai == 1) {
            Fragment item = mAdapter.getItem(viewpagerCurrent);
            if (item instanceof ShijuanNewJiedatiFragment_new) {
                ((ShijuanNewJiedatiFragment_new) item).setSelectAllFullCredit();
            }
        }
    }

    @Override
    public void onSelectAllZero() {
        if (shiJuanDaTiZhuangTai == 1) {
            Fragment item = mAdapter.getItem(viewpagerCurrent);
            if (item instanceof ShijuanNewJiedatiFragment_new) {
                ((ShijuanNewJiedatiFragment_new) item).setSelectAllZero();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the EventBus subscription is dropped; both are needed once
        // per activity.
        if (null != mPlayerView) {
            mPlayerView.release();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 暂停自动播放的音频
         */
        if (null != mPlayerView) {
            // Paper audio is paused whenever the activity leaves the foreground.
            mPlayerView.pause();
        }
    }

    /**
     * True only while the paper audio is held paused because a sub-question is playing, so it is
     * resumed only if it was actually playing before. Example: paper audio playing, then
     * sub-question play pauses it and sets this flag, and sub-question stop restarts it and clears
     * the flag.
     */
    private boolean recordMusicIsPausetoPlay;

    @Override
    public void subIsPlaying(boolean isPlay) {
        // A start pauses running paper audio and remembers that; a stop resumes it only when this
        // method paused it.
        ziTiIsPlaying = isPlay;
        if (ziTiIsPlaying) {
            if (mPlayerView.isPlaying()) {
                mPlayerView.pause();
                recordMusicIsPausetoPlay = true;
            }
        } else {
            if (recordMusicIsPausetoPlay) {
                mPlayerView.start();
                recordMusicIsPausetoPlay = false;
            }
        }
    }
    @Override
    public void subIsPlayComplete() {
        // A finished sub-question counts as stopped and resumes paper audio that was paused for
        // it.
        ziTiIsPlaying = false;
        if (recordMusicIsPausetoPlay) {
            mPlayerView.start();
            recordMusicIsPausetoPlay = false;
        }
    }

    /**
     * Wraps an HTML fragment in a page with a fixed, non-zoomable viewport. The page loads MathJax
     * with inline math between $...$ or \(...\) and styles images to fit the width. linebody is
     * inserted as given, just before the closing tag.
     */
    public static String getExamWebHeader(String linebody) {

        String examWebHeader = "<html>" + "<meta name=\"viewport\"" + " content=\"width=device-width," + " initial-scale=1.0," + " maximum-scale=1.0," + " minimum-scale=1.0," + " user-scalable=no\"" + " />" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "MathJax.Hub.Config({messageStyle: \"none\",tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}});\n" +
                "   </script>\n" +
                "   <script type=\"text/javascript\" src=\"https://www.exam-host.example/p/js/MathJax-2.7.8/MathJax.js?config=TeX-MML-AM_CHTML\"></script>" +
                "<style>img{ max-width:100%; height:auto}p{font-size:15px;color: rgb(102,102,102);} .MathJax{outline:0;} table{width: 100%;}*{margin: 0;padding: 0;}</style>" +

                linebody + " </html>";
        return examWebHeader;
    }

    /**
     * 实时更新视图上面的那个比分板上面的内容也就是采用第二种点击方式的时候，有些子题是一样的，会出现点击第一组，第二组会发生变化，则需要改变试题的分数
     */
    @Override
    public void onSelectDaFenText(Float defen, int positionFenShu, String mTag) {
        // Pushes a board score into the visible type-3 fragment by slot, so sub-questions shared
        // between groups stay in step.
        Log.e(TAG, "onSelectDaFenText: " + positionFenShu + "==" + viewpagerCurrent);
        Fragment item = mAdapter.getItem(viewpagerCurrent);
        if (null != item && item instanceof ShijuanNewJiedatiFragment_new) {
            ShijuanNewJiedatiFragment_new fragment = (ShijuanNewJiedatiFragment_new) item;
            fragment.setDefen(defen, positionFenShu);
        }
    }

    /**
     * Heading for one sub-question: its one-based order, then its score highlighted in red at the
     * first match. Example: display order 0 and a score of 5 give "1)小题" with "5分" coloured. A
     * null sub-question leaves the heading unchanged.
     */
    private void setXiaoTiTitiLE(SubTopicListEntity mData) {
        if (null != mData) {
            String jindu = String.format(getResources().getString(R.string.dangqian_xiti), (mData.getDisplayOrder() + 1) + ")" + "小题", mData.getSubScore() + "分");
            String subScore = mData.getSubScore() + "分";
            int indexOf = jindu.indexOf(subScore);
            SpannableString tvTitle = SpannableUtils.setTextForeground(jindu, indexOf, indexOf + subScore.length(), getResources().getColor(R.color.red_c500));
            tv_xiti.setText(tvTitle);
        }
    }

    /**
     * Seeds a record with one entry per sub-question, copying type, score, order and reference
     * answer in list order; the order lets setDefenBan pair entries by index. The list is set only
     * when non-empty, and the record is always attached to the question as its extra.
     */
    private void modle1(DatiXiangqingInfo info, ShiJuanTiMuInfo mShiJuanTiMuInfo) {
        List<RemMultTopicEntity> multList = new ArrayList<>();
        List<MulChooseEntity> xuanxiang = new ArrayList<>();
        List<SubTopicListEntity> compoundProblemAnswerVoList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
        for (SubTopicListEntity temp : compoundProblemAnswerVoList) {
            RemMultTopicEntity mRemMultTopicEntity = new RemMultTopicEntity();
            mRemMultTopicEntity.setSubType(temp.getSubType());
            mRemMultTopicEntity.setScroe(temp.getSubScore());
            mRemMultTopicEntity.setSubPosition(temp.getDisplayOrder());
            mRemMultTopicEntity.setZiTiDaAnNeiRong(temp.getAnswer());
            multList.add(mRemMultTopicEntity);
        }
        if (multList.size() > 0) {
            info.setMultList(multList);
        }
        if (xuanxiang.size() > 0) {
            info.setXuanxiang(xuanxiang);
        }
        mShiJuanTiMuInfo.setExtra(info);
    }

    @Override
    public void ShowPictrue(String imgs) {
        ArrayList<String> imgArrays = new ArrayList<>();
        int position1 = 0;
        int position = 0;
        for (DatiXiangqingInfo datiXiangqingInfo : mDaans) {
            if (datiXiangqingInfo.getImgs() == null)
                continue;
            List<String> imgs1 = datiXiangqingInfo.getImgs();
            for (String i : imgs1) {
                imgArrays.add(i);
                if (imgs.equals(i)) {
                    position1 = position;
                } else
                    position++;
            }
        }
        Intent intent = new Intent(this, Activity_ImageReview.class);
        intent.putExtra("showLocalImage", true);
        intent.putStringArrayListExtra("localImgeArray", imgArrays);
        intent.putExtra("CurrentPosition", position1);
        startActivity(intent);
    }

}
