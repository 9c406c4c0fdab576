/*
 * Displays one question of a student's exam paper for a teacher to grade. The question HTML sits
 * in a list header, with one row per sub-answer, plus a scoring board view and optional question
 * audio. The flow starts when setContentView binds the views and registers with EventBus. initView
 * then calls init, which reads the intent extras and MMKV, attaches the presenter, and runs
 * setData. setData builds getMultList, the per-sub-answer grading entries that the adapter and
 * scoring board edit through callbacks. Next and Previous submit or check through the presenter;
 * the success callbacks swap in the preloaded neighbouring paper or show a completion dialog and
 * finish. The APPUtil static fields carry lists and ids to the landscape screen and back to the
 * caller.
 */
package com.talretix.preparationtools.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.hyphenate.util.VoiceRecorder;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ShiJuanJieDaTiAdapterNew;
import com.talretix.preparationtools.adapter.util.NumberUtil;
import com.talretix.preparationtools.combination_weiget.BaseTopic;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RecordIsCheck;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.mvp.contract.ShiTiPiYueContract;
import com.talretix.preparationtools.mvp.model.UploadFileMoel;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;
import com.talretix.preparationtools.mvp.presenters.ShiTiPiYuePresenter;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.StringUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.AudioController;
import com.talretix.preparationtools.view.AudioPlayerView;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.ShiJuanDaFenBanView;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShiTiPiYueActivity extends BaseActivity implements ShiJuanDaFenBanView.MySelectItemClcik, AudioController.OnAudioControllerListener, ShiJuanJieDaTiAdapterNew.SingleOrMulTopicListener, ShiJuanJieDaTiAdapterNew.JudgeSelect, ShortAnswerTopicListener, ShiJuanJieDaTiAdapterNew.ShortAnswerTopicListCallBack, ShiTiPiYueContract.View {


    /**
     * Audio URL of the current question, read from mShiJuanTiMuInfo in setUpAudioPlayerView.
     */
    private String subAutoPath;
    private boolean isSchoolPaper;
    private String prevId;
    private String nianji;
    private String studentId;
    /**
     * Builds the header title from the one-based titleDisplayOrder (converted by
     * NumberUtil.int2chineseNum), the question type name, the sub-answer count passed in as size,
     * and the question score. It also refreshes the student name line.
     */
    private void initTitle(SubTopicListEntity mSubTopicListEntity, int size) {
        String chineseNum = NumberUtil.int2chineseNum(titleDisplayOrder);
        tv_title.setText(chineseNum + "、" + mShiJuanTiMuInfo.getTypeName() + "(" + size + "题)" + mShiJuanTiMuInfo.getScore() + "分");
        setStudentName(studentName);

    }

    /**
     * The player stays hidden in both branches. It becomes visible only when the AudioController
     * reports onPrepared, so an audio URL that never loads keeps the player out of view.
     */
    private void setUpAudioPlayerView() {
        subAutoPath = mShiJuanTiMuInfo.getAudioUrl();
        if (!TextUtils.isEmpty(subAutoPath)) {

            mPlayerView.setVisibility(View.GONE);
            mPlayerView.setAudio(subAutoPath);
        } else {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.pause();
        }
    }

    @Override
    public void Control() {

    }

    /**
     * Listener callback for when the audio is ready. The null check covers a callback that arrives
     * while the bound view is absent.
     */
    @Override
    public void onPrepared() {
        if (mPlayerView != null)
            mPlayerView.setVisibility(View.VISIBLE);
    }

    /**
     * Start timestamp of marking the current paper, sent to the presenter with each submission.
     * getparms and refreshNext reset it whenever a paper is shown.
     */
    private long markStartTime;

    @Override
    public void onError() {
        showToast("音频初始化失败");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent, int position) {
        return false;
    }

    @Override
    public void choicePicFromPhone(int position) {

    }

    /**
     * The position indexes getMultList directly, so the adapter's reported position must follow
     * that list's order. An isKe of 0 stores the correct-answer text; any other value stores the
     * wrong-answer text.
     */
    @Override
    public void selectPostionAndResutl(int position, int isKe) {
        String isKeStr = isKe == 0 ? "正确" : "错误";
        getMultList.get(position).setZiTiZuoDaNeiRong(isKeStr);
    }

    @Override
    public void toPlayVoice(String downLoadPath) {

    }

    @Override
    public void answerText(String etcontent, int position) {

    }


    /**
     * The Float argument is stored as the score. The second int is used as the getMultList index;
     * the board gets that entry's display order. An mEdisable of 1 skips the adapter refresh.
     */
    @Override
    public void correctionScrore(Float postion, int iswrong, int mEdisable) {
        // Clearing the whole-paper full-marks and zero toggles first keeps the board from showing
        // a toggle that no longer matches once a single score is edited by hand.
        qingkongAllState();
        getMultList.get(iswrong).setZiTiDeFen(postion);
        // The board is keyed by display order (subPosition), not by list index. That is why the
        // entry's subPosition is passed here rather than the index.
        sj_dafenbanView.setChangeTihaoDEfen(getMultList.get(iswrong).getSubPosition(), postion);
        if (mEdisable != 1) {
            mShiJuanDatiAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void correctionText(String etcontent, int firstVisibleItem) {

    }


    @Override
    public void delZuoDaYuYin(int position) {
    }

    @Override
    public void delPiYueYuYin(int position) {

    }

    @Override
    public void takePhoto(int position) {
    }

    @Override
    public void shenYuShangChuangTuPian(List<String> subTopicZuoDaTuPian, int tuPianNumb) {

    }
    /**
     * The latest progress response, holding the previous and next answer ids and the preloaded
     * neighbouring answers. setJinDuSuccess sets it. It stays null until the first response
     * arrives, so the paging code checks it for null.
     */
    private HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean;
    private ShiTiPiYuePresenter mPresenter;
    String talretix_teacher_id;
    private UploadFileMoel uploadFileMoel;
    private String shijuanId;
    private MediaPlayer mediaPlayer = null;
    private int blocksDisplayOrder;
    /**
     * Marking mode from the intent, handed to the adapter, the board and every presenter call.
     * setJinDuSuccess also passes it to refreshNext as the position.
     */
    private int correctModel;
    private String paperAnswerId;
    DialogHelper dialogHelperProgress;
    DialogHelper textReportCreateDalol;

    @Override
    public void setContentView() {
        setContentView(R.layout.shitipiyue_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    private int titleDisplayOrder;
    private int shijuanState;
    private boolean isChangeMode = false;

    /**
     * All four clickable bars route to this activity's onClick. The global
     * APPUtil.ShijuanDafenisChange flag is raised on every entry, before init loads the data.
     */
    @Override
    public void initView() {
        rl_top.setOnClickListener(this);
        rl_next.setOnClickListener(this);
        iv_rotate.setOnClickListener(this);
        rl_back_changepd.setOnClickListener(this);
        sj_dafenbanView.setMySelectItemClcik(this);
        mPlayerView.setOnAudioControllerListener(this);
        mContext = this;
        APPUtil.ShijuanDafenisChange = true;
        init();
    }


    DialogHelper dialogHelper;

    /**
     * Reads the extras in one pass. The presenter is created before setData because setData may
     * request progress through it at once. blocksDisplayOrder and titleDisplayOrder arrive
     * zero-based and are shown one-based; for example, an extra of 0, or a missing one, becomes 1.
     * shijuanState defaults to 1 when absent.
     */
    private void init() {

        dialogHelperProgress = new DialogHelper(this);
        dialogHelperProgress.initProgressDialog("", false);
        dialogHelper = new DialogHelper(this);
        mShiJuanTiMuInfo = (ShiJuanTiMuInfo) getIntent().getSerializableExtra("shiJuanTiMuInfo");
        // This list is the adapter's data. Paging later clears and refills it in place, so the
        // adapter keeps the same reference.
        compoundProblemAnswerVoList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
        exerciseId = mShiJuanTiMuInfo.getExerciseId();
        isChangeMode = getIntent().getBooleanExtra("isChangeMode", false);
        hidList = getIntent().getStringArrayListExtra("yingChangBiaoZhi");
        shiJuanType = getIntent().getBooleanExtra("shiJuanType", false);
        studentId = this.getIntent().getStringExtra("studentId");
        correctModel = this.getIntent().getIntExtra("correctModel", 0);
        studentName = this.getIntent().getStringExtra("studentName");
        orgId = this.getIntent().getStringExtra("orgId");
        classType = this.getIntent().getIntExtra("classType", 0);
        classId = this.getIntent().getStringExtra("classId");
        nianji = this.getIntent().getStringExtra("nianji");
        shijuanId = this.getIntent().getStringExtra("shijuanId");
        answerId = this.getIntent().getStringExtra("AnswerId");
        paperAnswerId = getIntent().getStringExtra("paperAnswerId");
        disPlayStatus = getIntent().getBooleanExtra("disPlayStatus", false);
        viewModel = getIntent().getIntExtra("ViewModel", 0);
        blocksDisplayOrder = getIntent().getIntExtra("blocksDisplayOrder", 0);
        blocksDisplayOrder = blocksDisplayOrder + 1;
        titleDisplayOrder = getIntent().getIntExtra("titleDisplayOrder", 0);
        titleDisplayOrder = titleDisplayOrder + 1;
        shijuanState = getIntent().getIntExtra("shijuanState", 1);
        isSchoolPaper = getIntent().getBooleanExtra("isSchoolPaper", false);
        // The teacher id decides which sub-answers this user may score. Throughout the class, an
        // entry is gradable when its reviewer id is empty or equals this id.
        talretix_teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        initPersenter();
        setData();
    }

    private void initPersenter() {
        mPresenter = new ShiTiPiYuePresenter();
        mPresenter.attachView(this, this);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void initMediaplayer() {
    }

    /**
     * Builds getMultList in one of two ways, then configures the adapter, header, board and
     * progress request. When the question carries saved multList entries (type 1), each sub-answer
     * gets a new entry overlaid with the saved score matched by display order. Otherwise
     * geimultList builds the entries from the sub-answers alone. For example, a sub-answer with
     * displayOrder 2 and a saved entry with subPosition 2 and score 3.5 produce an entry scored
     * 3.5, carrying the saved subScore.
     */
    private void setData() {

        basePicPath = "" + this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        int type;
        initMediaplayer();
        if (mShiJuanTiMuInfo != null && mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null) {
            type = 1;//多题
            List<RemMultTopicEntity> multList = mShiJuanTiMuInfo.getExtra().getMultList();
            for (SubTopicListEntity mSubTopicListEntity : compoundProblemAnswerVoList) {
                RemMultTopicEntity mRemMultTopicEntity = new RemMultTopicEntity();
                mRemMultTopicEntity.setSubType(mSubTopicListEntity.getSubType());
                int displayOrder = mSubTopicListEntity.getDisplayOrder();
                mRemMultTopicEntity.setSubPosition(displayOrder);
                String subTopicZuoDaTuPian = mSubTopicListEntity.getZiTiZuoDaTuPian();
                if (!TextUtil.isEmpty(subTopicZuoDaTuPian)) {
                    mRemMultTopicEntity.setmImgsUrl(StringUtils.splitString(subTopicZuoDaTuPian));
                    mRemMultTopicEntity.setmImgs(StringUtils.splitString(subTopicZuoDaTuPian));
                }
                mRemMultTopicEntity.setReviewerId(mSubTopicListEntity.getReviewerId());
                if (mSubTopicListEntity.getZiTiDeFen() != null) {
                    mRemMultTopicEntity.setZiTiDeFen((mSubTopicListEntity.getZiTiDeFen()));
                }
                mRemMultTopicEntity.setScroe(mSubTopicListEntity.getSubScore());
                mRemMultTopicEntity.setSubScore(mSubTopicListEntity.getSubScore());
                // Matching is by display order. A later match overwrites an earlier one, and with
                // no match the entry keeps the server score set above.
                for (RemMultTopicEntity mRemMultTopicEntity1 : multList) {
                    if (displayOrder == mRemMultTopicEntity1.getSubPosition()) {
                        mRemMultTopicEntity.setZiTiDeFen((mRemMultTopicEntity1.getZiTiDeFen()));
                        mRemMultTopicEntity.setSubScore(mRemMultTopicEntity1.getSubScore());
                    }
                }
                getMultList.add(mRemMultTopicEntity);
            }
        } else {
            type = 0;//单题，或者第一次进入
            geimultList(compoundProblemAnswerVoList);
        }
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
        boolean isNoMor = true;
        // isNoMor stays true only when the entries came from geimultList and there is exactly one
        // sub-answer.
        if (type != 0 || mShiJuanTiMuInfo == null || compoundProblemAnswerVoList.size() != 1) {
            isNoMor = false;
        }
        SubTopicListEntity mSubTopicListEntity = null;
        if (mShiJuanTiMuInfo != null) {
            mSubTopicListEntity = compoundProblemAnswerVoList.get(0);
            for (SubTopicListEntity SubTopicListEntity : compoundProblemAnswerVoList) {
                // Choice-style subtypes 0 and 1 get a check list. Index 0 of getMultList is used
                // as the source for every such sub-answer.
                if (SubTopicListEntity.getSubType() == 0 || SubTopicListEntity.getSubType() == 1) {
                    setxuanxiang(0, SubTopicListEntity);

                }
                if (mSubTopicListEntity == null && SubTopicListEntity.getSubType() == 3 && SubTopicListEntity.getSubType() == 3) {
                    if (TextUtil.isEmpty(SubTopicListEntity.getReviewerId()) || SubTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                        mSubTopicListEntity = SubTopicListEntity;
                    }
                }
            }
            initTitle(mSubTopicListEntity, compoundProblemAnswerVoList.size());
        }
        setUpAudioPlayerView();
        // The adapter shares compoundProblemAnswerVoList and getMultList by reference. Score
        // changes made here become visible after notifyDataSetChanged.
        mShiJuanDatiAdapter = new ShiJuanJieDaTiAdapterNew(ShiTiPiYueActivity.this, compoundProblemAnswerVoList, getMultList, shiJuanDaTiZhuangTai, isChangeMode, null, mShiJuanTiMuInfo.getReviewer(), mShiJuanTiMuInfo.getReviewerId(), talretix_teacher_id, correctModel, isNoMor, shiJuanType, mShiJuanTiMuInfo.getExplain());
        mShiJuanDatiAdapter.setBlocksDisplayOrder(blocksDisplayOrder);
        // Overriding the default layout params makes every row fill the list's width and wrap its
        // height.
        manager = new LinearLayoutManager(ShiTiPiYueActivity.this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mShiJuanDatiAdapter.setInterface(this);
        mShiJuanDatiAdapter.setInterfacejudge(this);
        mShiJuanDatiAdapter.setShortAnswerTopicListener(this);
        mShiJuanDatiAdapter.setselectShortAnswerTopicListl(this);
        mShiJuanDatiAdapter.setManFenAndZeroStatus(allZero, allManFen);
        lv_short_anser.setLayoutManager(manager);
        // The header is inflated against the list for its layout params but not attached, and then
        // added to the adapter. As a result, adapter positions are one ahead of list indexes:
        // onSelectTiHaoText adds 1, and the scroll listener subtracts 1.
        mHeaderView = LayoutInflater.from(ShiTiPiYueActivity.this).inflate(R.layout.shijuanjiedatiheader_layout, lv_short_anser, false);
        webView = (BrowserView) mHeaderView.findViewById(R.id.webView);
        ll_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_layout);
        mShiJuanDatiAdapter.addHeaderView(mHeaderView);
        loadData();
        rl_isgong_tigan.setVisibility(View.GONE);
        // Reads a setting that defaults to true when it was never saved, so the stem and analysis
        // are hidden by default. The adapter is told the same choice.
        isgonetigan = MMKV.mmkvWithID("Marking_setting").getBoolean("Hidden_stem_and_analysis", true);
        if (isgonetigan) {
            ll_layout.setVisibility(View.GONE);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
        }
        mShiJuanDatiAdapter.setGoTiGan(isgonetigan);
        lv_short_anser.setAdapter(mShiJuanDatiAdapter);
        // The scroll-to-board sync is installed only when the question is one this teacher may
        // grade.
        if (APPUtil.isGetisAllZhuGtuanti(compoundProblemAnswerVoList) || TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId()) || (!TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId()) && mShiJuanTiMuInfo.getReviewerId().equals(talretix_teacher_id))) {
            lv_short_anser.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    View viewfirst = recyclerView.getChildAt(0);//获取第一个条目试题的位置
                    // Converts the first visible row to a sub-answer index by removing the header
                    // offset, clamped at 0 so the header maps to the first sub-answer. For
                    // example, adapter position 3 gives index 2.
                    int position = Math.max(0, ((RecyclerView.LayoutParams) viewfirst.getLayoutParams()).getViewAdapterPosition() - 1);
                    //判断是否滚动到底部
                    if (!recyclerView.canScrollVertically(1)) {
                        position = compoundProblemAnswerVoList.size() - 1;
                    }
                    //滑到顶部了
                    if (!recyclerView.canScrollVertically(-1)) {
                        position = 0;
                    }
                    if (position < compoundProblemAnswerVoList.size()) {
                        SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(position);
                        // The board follows only subtype 3 entries this teacher may score. A null
                        // score is passed with the display order, so the board receives no score
                        // value.
                        if (subTopicListEntity.getSubType() == 3) {
                            if (TextUtil.isEmpty(subTopicListEntity.getReviewerId()) || subTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                                sj_dafenbanView.setDisplayOrder(subTopicListEntity.getDisplayOrder());
                                sj_dafenbanView.setChangeTihaoDEfen(subTopicListEntity.getDisplayOrder(), null);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        // When the caller supplies a progress bean and time, those are reused instead of asking
        // the presenter again. Otherwise the time is taken as now and getparms requests progress.
        HuoQuShiJuanShiTiParamBean paramBean = (HuoQuShiJuanShiTiParamBean) getIntent().getSerializableExtra("huoQuShiJuanShiTiParamBean");
        if (paramBean != null) {
            time = getIntent().getLongExtra("time", 0);
            // Because && binds tighter than ||, state 5 alone shows the board. Otherwise
            // APPUtil.isGetisAllZhuGtuanti must hold, and the question's reviewer must be empty or
            // this teacher.
            if (shijuanState == 5 || APPUtil.isGetisAllZhuGtuanti(compoundProblemAnswerVoList) && (TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId()) || (!TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId()) && mShiJuanTiMuInfo.getReviewerId().equals(talretix_teacher_id)))) {
                iv_rotate.setVisibility(View.VISIBLE);//横屏显示
                if (compoundProblemAnswerVoList.size() > 0) {
                    ll_layout_bottom.setVisibility(View.VISIBLE);
                    sj_dafenbanView.setBlocksDisplayOrder(blocksDisplayOrder);
                    sj_dafenbanView.setDataList(compoundProblemAnswerVoList, getMultList, correctModel, viewModel, shijuanState, talretix_teacher_id, userName);
                    sj_dafenbanView.setVisibility(View.VISIBLE);//显示键盘
                } else {
                    sj_dafenbanView.setVisibility(View.GONE);//隐藏键盘
                }
                setJinDuSuccess(paramBean);
            } else {
                ll_layout_bottom.setVisibility(View.GONE);//隐藏底部进度条显示
                iv_rotate.setVisibility(View.GONE);//横屏隐藏
                sj_dafenbanView.setVisibility(View.GONE);//隐藏键盘
            }
        } else {
            time = new Date().getTime();
            getparms();
        }
    }

    /**
     * Repeats the board visibility rule from setData and requests progress when the board is
     * shown. It runs on first load, after a landscape-screen result, and after each paging step,
     * and each run restarts markStartTime.
     */
    private void getparms() {
        if (shijuanState == 5 || APPUtil.isGetisAllZhuGtuanti(compoundProblemAnswerVoList) && (TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId()) || (!TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId()) && mShiJuanTiMuInfo.getReviewerId().equals(talretix_teacher_id)))) {
            iv_rotate.setVisibility(View.VISIBLE);//横屏显示
            if (compoundProblemAnswerVoList.size() > 0) {
                ll_layout_bottom.setVisibility(View.VISIBLE);
                sj_dafenbanView.setBlocksDisplayOrder(blocksDisplayOrder);
                sj_dafenbanView.setDataList(compoundProblemAnswerVoList, getMultList, correctModel, viewModel, shijuanState, talretix_teacher_id, userName);
                sj_dafenbanView.setVisibility(View.VISIBLE);//显示键盘
            } else {
                sj_dafenbanView.setVisibility(View.GONE);//隐藏键盘
            }
            huoQuJinDu();
        } else {
            ll_layout_bottom.setVisibility(View.GONE);//隐藏底部进度条显示
            iv_rotate.setVisibility(View.GONE);//横屏隐藏
            sj_dafenbanView.setVisibility(View.GONE);//隐藏键盘
        }
        markStartTime = new Date().getTime();
    }

    /**
     * For state 5 the paper state itself is sent. Otherwise status is 0 when the question has no
     * reviewer yet and 4 when it has one. The value is kept in the field because refreshNext sends
     * it again.
     */
    private void huoQuJinDu() {
        if (shijuanState == 5) {
            mPresenter.huoQuShangYiZhangOrXiaYiZhang("", exerciseId, shijuanState, answerId, talretix_teacher_id, orgId,
                    classType, time, nianji, classId, viewModel, 0);
        } else {
            if (TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId())) {
                //未批阅的状态
                status = 0;
            } else {
                //已经批阅的状态
                status = 4;
            }
            mPresenter.huoQuShangYiZhangOrXiaYiZhang("", exerciseId, status, answerId, talretix_teacher_id, orgId,
                    classType, time, nianji, classId, viewModel, 0);

        }
    }

    private View mHeaderView;
    private Context mContext;

    @Override
    public void initUtils() {
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void showLoad() {
        showProgressDialog("");
    }

    /**
     * Skips loading when there is no HTML. ShijuanDatiActivity.getExamWebHeader wraps the content,
     * which loads with a null base URL.
     */
    public void loadData() {
        if (!TextUtil.isEmpty(mShiJuanTiMuInfo.getContentHtml())) {
            String examWebHeader = ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getContentHtml());
            webView.loadDataWithBaseURL(null, examWebHeader, "text/html", "UTF-8", null);
        }
    }

    /**
     * Detaching the presenter stops it from calling back into this destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
    }

    private int viewModel;
    private long recordStartTime;
    private String voicePath;
    private long time;

    private long recordEndTime;
    private static final int TAKE_CEMARE_WITH_DATA = 3022;

    public String basePicPath;
    private String imgPath;

    private static final int STARAHORIZONTALCODE = 3044;
    /**
     * Reacts only to RESULT_OK with STARAHORIZONTALCODE. There are three outcomes. A non-empty
     * answerId means a new paper, whose lists are taken from the APPUtil statics. A Correct extra
     * of false means this question is fully marked. Anything else means the whole paper is
     * finished.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == STARAHORIZONTALCODE) {
                answerId = data.getStringExtra("answerId");
                if (!TextUtil.isEmpty(answerId)) {
                    studentName = data.getStringExtra("studentName");
                    studentId = data.getStringExtra("studentId");
                    paperAnswerId = data.getStringExtra("paperAnswerId");
                    // The lists are refilled in place so the adapter keeps its references. The
                    // statics are then nulled so a later screen cannot pick up the same lists
                    // again.
                    compoundProblemAnswerVoList.clear();
                    compoundProblemAnswerVoList.addAll(APPUtil.compoundProblemAnswerVoList);
                    getMultList.clear();
                    getMultList.addAll(APPUtil.getMultList);
                    APPUtil.compoundProblemAnswerVoList = null;
                    APPUtil.getMultList = null;
                    mShiJuanDatiAdapter.notifyDataSetChanged();
                    getparms();
                } else if (!data.getBooleanExtra("Correct", true)) {    //批阅完成
                    if (textReportCreateDalol == null) {
                        textReportCreateDalol = new DialogHelper(ShiTiPiYueActivity.this);
                        tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
                    }
                    // Event 307 together with APPUtil.topAnswerId signals that the whole question
                    // is marked. The 3000 ms delay keeps the dialog on screen before the activity
                    // finishes.
                    APPUtil.topAnswerId = answerId;
                    tvProgrss.setText("本题已全部批改完成，正在返回试卷首页...");
                    textReportCreateDalol.showProgress();
                    EventBus.getDefault().post(new EventBusBean(307, ""));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            textReportCreateDalol.dismiss();
                            finish();
                        }
                    }, 3000);


                } else {
                    if (textReportCreateDalol == null) {
                        textReportCreateDalol = new DialogHelper(ShiTiPiYueActivity.this);
                        tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
                    }
                    // The paper-finished path posts event 304 instead, then closes after the same
                    // 3000 ms delay.
                    tvProgrss.setText("试卷批改完成，正在返回列表页面...");
                    textReportCreateDalol.showProgress();
                    EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            textReportCreateDalol.dismiss();
                            finish();
                        }
                    }, 3000);
                }
            }


        }
    }

    /**
     * Scrolls back to adapter position 0, which is the header.
     */
    @OnClick({R.id.iv_arrow})
    public void onViewClicked() {
        lv_short_anser.smoothScrollToPosition(0);
    }

    /**
     * Handles the landscape, back, next, previous and question-paper buttons.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_rotate:
                // Opening the landscape screen passes scalar state as extras. The question info
                // and getMultList go through APPUtil statics by reference, and this screen
                // finishes so only one grading screen stays open.
                intent = new Intent(this, ShiTiHorizontalScreenPiYue.class);
                intent.putExtra("shiJuanType", shiJuanType);
                intent.putExtra("correctModel", correctModel);
                intent.putExtra("studentName", studentName);
                intent.putExtra("studentId", studentId);
                intent.putExtra("orgId", orgId);
                intent.putExtra("classType", classType);
                intent.putExtra("shijuanId", shijuanId);
                intent.putExtra("nianji", nianji);
                intent.putExtra("classId", classId);
                intent.putExtra("AnswerId", answerId);
                intent.putExtra("time", time);
                intent.putExtra("paperAnswerId", paperAnswerId);
                intent.putExtra("blocksDisplayOrder", blocksDisplayOrder);
                intent.putExtra("disPlayStatus", disPlayStatus);
                intent.putExtra("allManFen", allManFen);
                intent.putExtra("allZero", allZero);
                APPUtil.mShiJuanTiMuInfo = mShiJuanTiMuInfo;
                APPUtil.getMultList = getMultList;
                // The progress text sent along is built from the last progress response, for
                // example 剩余3/20张 when currentNum1 is 3 and totolNum1 is 20.
                intent.putExtra("jinDu", "剩余" + currentNum1 + "/" + totolNum1 + "张");
                intent.putExtra("title", tv_title.getText().toString());
                intent.putExtra("ViewModel", viewModel);
                intent.putExtra("shijuanState", shijuanState);
                intent.putExtra("isVagueAnswer", isVagueAnswer);
                intent.putExtra("isSchoolPaper", isSchoolPaper);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_back_changepd:
                back();
                break;
            case R.id.rl_next:
                setXiaYIzhANG();
                break;
            case R.id.rl_top:
                // Problem papers (state 5) never go back. Otherwise a non-empty previous id is
                // checked by the presenter first, and shangyizhangIsCorrectSuccess or
                // shangyizhangIsCorrectFail handles the outcome.
                if (shijuanState == 5) {
                    showToast("上一张问题卷已移除");
                } else if (huoQuShiJuanShiTiParamBean != null && !TextUtil.isEmpty(huoQuShiJuanShiTiParamBean.getPrevId())) {
                    mPresenter.shangYiZhangIsCorrect(huoQuShiJuanShiTiParamBean.getPrevId(), correctModel);
                } else {
                    //图标显示
                    iv_top.setImageResource(R.drawable.previous);
                    tv_shangyiti.setTextColor(Color.parseColor("#555555"));
                    rl_top.setEnabled(false);//设置点击事件失效
                }
                break;
            // Only flips the flag. The board's marker is not updated here.
            case R.id.tv_question_paper:
                if (isVagueAnswer) {
                    isVagueAnswer = false;
                } else {
                    isVagueAnswer = true;
                }
                break;
        }
    }

    /**
     * Submits the current paper. A paper marked as a problem paper is sent without the score
     * check. Otherwise APPUtil.isShiTiCorrectSuccess returns 0 to submit, 1 when the question has
     * no score, or 2 when some sub-answer has none. Any other result does nothing.
     */
    private void setXiaYIzhANG() {
        if (isVagueAnswer) {
            mPresenter.shiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId, correctModel, mShiJuanTiMuInfo, 1, isVagueAnswer, markStartTime);
        } else {
            int success = APPUtil.isShiTiCorrectSuccess(getMultList, talretix_teacher_id);
            if (success == 0) {
                mPresenter.shiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId, correctModel, mShiJuanTiMuInfo, 1, isVagueAnswer, markStartTime);
            } else if (success == 1) {
                ToastUtils.show("当前试题未给分无法下一张");
            } else if (success == 2) {
                ToastUtils.show("当前有子题未给分无法下一张");
            }
        }
    }

    /**
     * Becomes true once another paper has been loaded. backData then posts event 307 instead of
     * returning a result for the original question.
     */
    private boolean isChangePaper;

    private void back() {
        backData();
        finish();
    }

    @Override
    public void onBackPressed() {
        backData();
        super.onBackPressed();
    }

    /**
     * A school paper returns only paperAnswerId with result code 8000. Other papers hand
     * getMultList over through APPUtil. They either return the exercise id, while still on the
     * first paper, or post event 307 with the current answer id after paging.
     */
    private void backData() {
        if (isSchoolPaper) {
            setResult(8000, new Intent().putExtra("paperAnswerId", paperAnswerId));
        } else {
            APPUtil.exerciseId = exerciseId;
            if (!isChangePaper) {
                APPUtil.getMultList = getMultList;
                setResult(8000, new Intent().putExtra("shitiId", exerciseId));
            } else {
                APPUtil.getMultList = getMultList;
                APPUtil.topAnswerId = answerId;
                EventBus.getDefault().post(new EventBusBean(307, "SHIJUANFANGHUI"));
            }
        }
    }

    /**
     * @param numb 为多题习题获取题号，对应所用集合下标
     */
    private void setxuanxiang(int numb, SubTopicListEntity SubTopicListEntity) {
        if ((getMultList != null && getMultList.size() > 0) && (getMultList.get(numb) != null && getMultList.get(numb).getRecordIsChecks() != null && getMultList.get(numb).getRecordIsChecks().size() > 0)) {
            SubTopicListEntity.setCheckList(getMultList.get(numb).getRecordIsChecks());
        } else {
            List<RecordIsCheck> list = new ArrayList<RecordIsCheck>();
            for (int i = 0; i < SubTopicListEntity.getTotalnum(); i++) {
                list.add(new RecordIsCheck());
            }
            SubTopicListEntity.setCheckList(list);
        }
    }

    /**
     * The board reports a score for a display order, so every entry whose subPosition equals that
     * order takes the score before the list redraws.
     */
    @Override
    public void onSelectDaFenText(Float text, int position, String huba) {
        qingkongAllState();
        for (RemMultTopicEntity mRemMultTopicEntity : getMultList) {
            if (mRemMultTopicEntity.getSubPosition() == position) {
                mRemMultTopicEntity.setZiTiDeFen(text);
            }
        }
        mShiJuanDatiAdapter.notifyDataSetChanged();
    }

    /**
     * Resets both whole-paper toggles only if one is set, and always leaves the problem-paper flag
     * false, both here and on the board.
     */
    private void qingkongAllState() {
        if (allManFen || allZero) {
            allManFen = false;
            allZero = false;
            sj_dafenbanView.setSelectZero(allZero);
            sj_dafenbanView.setSelectAll(allManFen);
        }
        isVagueAnswer = true;
        isVagueAnswer = false;
        sj_dafenbanView.setSelectQuesition(isVagueAnswer);
    }

    /**
     * Finds the first entry with the selected display order and scrolls to index + 1, which skips
     * the header row.
     */
    @Override
    public void onSelectTiHaoText(String arg0, final int position, SubTopicListEntity mainQuestionPosition, int viewStatus) {
        for (int i = 0; i < getMultList.size(); i++) {
            if (getMultList.get(i).getSubPosition() == position) {
                manager.scrollToPositionWithOffset(i + 1, 0);
                break;
            }
        }
    }

    /**
     * Toggles full marks. Turning it on gives each gradable subtype 3 entry its own subScore;
     * turning it off clears those scores. The zero toggle is forced off either way, so at most one
     * of the two toggles is ever set.
     */
    @Override
    public void onSelectAllFullCredit() {
        if (allManFen) {
            cleanDeFen();
            sj_dafenbanView.setDatfenClear();
            allManFen = false;
        } else {
            setManFen();
            sj_dafenbanView.setDatfenManFen();
            allManFen = true;
        }
        allZero = false;
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
        mShiJuanDatiAdapter.setManFenAndZeroStatus(allZero, allManFen);
    }

    /**
     * Mirrors onSelectAllFullCredit. Turning zero on sets gradable subtype 3 entries to 0, turning
     * it off clears them, and full marks is forced off.
     */
    @Override
    public void onSelectAllZero() {
        if (allZero) {
            cleanDeFen();
            allZero = false;
            sj_dafenbanView.setDatfenClear();
        } else {
            setAllZero();
            allZero = true;
            sj_dafenbanView.setDatfenLingFen();
        }
        allManFen = false;
        sj_dafenbanView.setSelectAll(allManFen);
        sj_dafenbanView.setSelectZero(allZero);
        mShiJuanDatiAdapter.setManFenAndZeroStatus(allZero, allManFen);
    }

    /**
     * Resets only the toggle flags on the board. The entered scores remain.
     */
    @Override
    public void onDaiwoPiyueSizeOne() {
        qingKongSelect();
    }

    /**
     * Unmarking a problem paper happens at once. Marking needs confirmation, after which all
     * gradable scores are cleared and the paper is submitted straight away. Because the flag is
     * then true, setXiaYIzhANG skips the score check.
     */
    @Override
    public void onSelectQuesition() {
        if (isVagueAnswer) {
            isVagueAnswer = false;
        } else {
            DialogHelper.createPaikeInfoDialog(this, "是否确定标记为疑难卷？", new ICallBack() {
                @Override
                public void confirm() {
                    allManFen = false;
                    allZero = false;
                    sj_dafenbanView.setSelectAll(allManFen);
                    sj_dafenbanView.setSelectZero(allZero);
                    cleanDeFen();
                    sj_dafenbanView.setDatfenClear();
                    isVagueAnswer = true;
                    sj_dafenbanView.setSelectQuesition(isVagueAnswer);
                    setXiaYIzhANG();
                }

                @Override
                public void cancel() {
                }
            }, View.VISIBLE);
        }
    }

    /**
     * Clears only subtype 3 entries this teacher may score. Entries owned by another reviewer keep
     * their scores.
     */
    private void cleanDeFen() {
        for (RemMultTopicEntity RemMultTopicEntity : getMultList) {
            if (RemMultTopicEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(RemMultTopicEntity.getReviewerId()) || RemMultTopicEntity.getReviewerId().equals(talretix_teacher_id)) {
                    RemMultTopicEntity.setZiTiDeFen(null);
                }
            }
        }
        mShiJuanDatiAdapter.notifyDataSetChanged();
    }


    /**
     * Same gradable filter as cleanDeFen. Float.parseFloat("0") gives 0.0f.
     */
    private void setAllZero() {
        for (RemMultTopicEntity RemMultTopicEntity : getMultList) {
            if (RemMultTopicEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(RemMultTopicEntity.getReviewerId()) || RemMultTopicEntity.getReviewerId().equals(talretix_teacher_id)) {
                    RemMultTopicEntity.setZiTiDeFen(Float.parseFloat("0"));
                }
            }
        }
    }


    /**
     * Full marks means the entry's own subScore, so each sub-answer gets its own maximum. For
     * example, an entry with subScore 6 gets 6.
     */
    private void setManFen() {
        for (RemMultTopicEntity mRemMultTopicEntity : getMultList) {
            if (mRemMultTopicEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(mRemMultTopicEntity.getReviewerId()) || mRemMultTopicEntity.getReviewerId().equals(talretix_teacher_id)) {
                    mRemMultTopicEntity.setZiTiDeFen((mRemMultTopicEntity.getSubScore()));
                }
            }
        }
    }


    /**
     * isChange marks a submission made as a problem paper, which gets its own toast. Either way
     * the next paper is loaded.
     */
    @Override
    public void shiTiCorrectSuccess(PiGaiSuccessBean piGaiSuccessBean, final int position, int curMom, boolean isChange) {
        if (isChange) {
            ToastUtils.show("疑难卷标记成功，已自动下一张");
        }
        refreshNext(position);
    }

    /**
     * When no next answer is preloaded, back-review mode (viewModel 1) or problem papers (state 5)
     * show a completion dialog, post event 304 and finish after 3000 ms. Other modes ask the
     * presenter with the stored status. When a next answer exists, it replaces the current one:
     * the list is refilled, getMultList is rebuilt, and progress is requested again.
     */
    private void refreshNext(int position) {
        if (huoQuShiJuanShiTiParamBean == null || huoQuShiJuanShiTiParamBean.getNextAnswers() == null) {
            if (viewModel == 1 || shijuanState == 5) {
                if (textReportCreateDalol == null) {
                    textReportCreateDalol = new DialogHelper(ShiTiPiYueActivity.this);
                    tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
                }
                APPUtil.nextAnserId = answerId;
                if (shijuanState == 5) {
                    tvProgrss.setText("已完成，请回到试卷列表继续完成剩余阅卷任务!");
                } else {
                    tvProgrss.setText("回评已完成，请回到试卷列表继续完成剩余阅卷任务!");
                }
                textReportCreateDalol.showProgress();
                EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        textReportCreateDalol.dismiss();
                        finish();
                    }
                }, 3000);
            } else {
                mPresenter.huoQuShiTiHuoShiJuanQuZuoDa(null, answerId, position, status);
            }
        } else {
            qingKongSelect();
            answerId = huoQuShiJuanShiTiParamBean.getNextId();
            compoundProblemAnswerVoList.clear();
            HuoQuShiJuanShiTiParamBean.NextAnswerBean nextAnswers = huoQuShiJuanShiTiParamBean.getNextAnswers();
            // Filtering rules: problem papers keep subtype 3 answers that carry a problem-report
            // user name. With disPlayStatus false, every sub-answer is kept. Otherwise only
            // subtype 3 answers with no reviewer or with this teacher as reviewer are kept.
            if (shijuanState == 5) {
                List<SubTopicListEntity> compoundProblemAnswerVoList1 = nextAnswers.getCompoundProblemAnswerVoList();
                for (SubTopicListEntity subTopicListEntity : compoundProblemAnswerVoList1) {
                    if (subTopicListEntity.getSubType() == 3) {
                        if (!TextUtil.isEmpty(subTopicListEntity.getVagueAnswerReportUserName())) {
                            compoundProblemAnswerVoList.add(subTopicListEntity);
                        }
                    }
                }
            } else if (!disPlayStatus) {
                List<SubTopicListEntity> compoundProblemAnswerVoList1 = nextAnswers.getCompoundProblemAnswerVoList();
                for (SubTopicListEntity SubTopicListEntity : compoundProblemAnswerVoList1) {
                    compoundProblemAnswerVoList.add(SubTopicListEntity);
                }
            } else {
                List<SubTopicListEntity> compoundProblemAnswerVoList1 = nextAnswers.getCompoundProblemAnswerVoList();
                for (SubTopicListEntity subTopicListEntity : compoundProblemAnswerVoList1) {
                    if (subTopicListEntity.getSubType() == 3) {
                        if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId())) {
                            if (subTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.add(subTopicListEntity);
                            }
                        } else {
                            compoundProblemAnswerVoList.add(subTopicListEntity);
                        }
                    }
                }
            }

            sj_dafenbanView.setSelectQuesition(isVagueAnswer);
            paperAnswerId = nextAnswers.getParperAnsewerId();
            studentId = nextAnswers.getStudentId();
            studentName = nextAnswers.getStudentName();
            setStudentName(studentName);
            geimultList(compoundProblemAnswerVoList);
            getparms();
            // The 500 ms delay lets the refilled list lay out before scrolling back to the top.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    lv_short_anser.smoothScrollToPosition(0);
                }
            }, 500);
        }
        // Both branches count as a paper change for backData and restart the marking timer.
        isChangePaper = true;
        markStartTime = new Date().getTime();
    }

    /**
     * Turns off both whole-paper toggles on the board. Scores already entered are left as they
     * are.
     */
    private void qingKongSelect() {
        allManFen = false;
        allZero = false;
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
    }


    /**
     * Rebuilds getMultList from scratch, one entry per sub-answer, in the same order, so list
     * indexes stay aligned. When a voice answer exists, its duration string must parse as a long;
     * for example, "12" gives 12.
     */
    private void geimultList(List<SubTopicListEntity> compoundProblemAnswerVoList1) {
        getMultList.clear();
        for (SubTopicListEntity mSubTopicListEntity : compoundProblemAnswerVoList1) {
            RemMultTopicEntity mRemMultTopicEntity = new RemMultTopicEntity();
            mRemMultTopicEntity.setSubType(mSubTopicListEntity.getSubType());
            mRemMultTopicEntity.setSubPosition(mSubTopicListEntity.getDisplayOrder());
            String subTopicZuoDaTuPian = mSubTopicListEntity.getZiTiZuoDaTuPian();
            if (!TextUtil.isEmpty(subTopicZuoDaTuPian)) {
                mRemMultTopicEntity.setmImgsUrl(StringUtils.splitString(subTopicZuoDaTuPian));
                mRemMultTopicEntity.setmImgs(StringUtils.splitString(subTopicZuoDaTuPian));
            }
            String subTopicZuoDaYuYIn = mSubTopicListEntity.getZiTiZuoDaYuYin();
            if (!TextUtil.isEmpty(subTopicZuoDaYuYIn)) {
                mRemMultTopicEntity.setVoicePath(subTopicZuoDaYuYIn);
                mRemMultTopicEntity.setRecord_sedond(Long.parseLong(mSubTopicListEntity.getZiTiZuoDaYuYinShiJian()));
            }
            if (!TextUtil.isEmpty(mSubTopicListEntity.getZiTiZuoDaNeiRong())) {
                mRemMultTopicEntity.setZiTiZuoDaNeiRong(mSubTopicListEntity.getZiTiZuoDaNeiRong());
            }
            mRemMultTopicEntity.setReviewerId(mSubTopicListEntity.getReviewerId());
            if (mSubTopicListEntity.getZiTiDeFen() != null) {
                mRemMultTopicEntity.setZiTiDeFen((mSubTopicListEntity.getZiTiDeFen()));
            }
            mRemMultTopicEntity.setScroe(mSubTopicListEntity.getSubScore());
            mRemMultTopicEntity.setSubScore(mSubTopicListEntity.getSubScore());
            getMultList.add(mRemMultTopicEntity);
        }
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
        // The null check is needed because setData's first call comes before the adapter is
        // created.
        if (mShiJuanDatiAdapter != null) mShiJuanDatiAdapter.setManFenAndZeroStatus(allZero, allManFen);
    }

    @Override
    public void shiTiCorrectFail(String msg) {
        showToast(msg);
    }

    /**
     * Mirrors refreshNext for the previous paper, using the preloaded previous answers. With
     * disPlayStatus on, problem papers keep only subtype 3 answers reported by the current user
     * name. Other states keep unreviewed answers or those this teacher reviewed. The Previous
     * button is re-enabled afterwards.
     */
    @Override
    public void shangyizhangIsCorrectSuccess() {
        if (huoQuShiJuanShiTiParamBean == null || huoQuShiJuanShiTiParamBean.getPreAnswers() == null)
            return;
        qingKongSelect();
        compoundProblemAnswerVoList.clear();
        if (!disPlayStatus) {
            List<SubTopicListEntity> compoundProblemAnswerVoList1 = huoQuShiJuanShiTiParamBean.getPreAnswers().getCompoundProblemAnswerVoList();
            for (SubTopicListEntity SubTopicListEntity : compoundProblemAnswerVoList1) {
                compoundProblemAnswerVoList.add(SubTopicListEntity);
            }
        } else {
            List<SubTopicListEntity> compoundProblemAnswerVoList1 = huoQuShiJuanShiTiParamBean.getPreAnswers().getCompoundProblemAnswerVoList();
            for (SubTopicListEntity subTopicListEntity : compoundProblemAnswerVoList1) {
                if (subTopicListEntity.getSubType() == 3) {
                    if (shijuanState == 5) {
                        String vagueAnswerReportUserName = subTopicListEntity.getVagueAnswerReportUserName();
                        if (!TextUtil.isEmpty(vagueAnswerReportUserName)) {
                            if (vagueAnswerReportUserName.equals(userName)) {
                                compoundProblemAnswerVoList.add(subTopicListEntity);
                            }
                        }
                    } else {
                        if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId())) {
                            if (subTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.add(subTopicListEntity);
                            }
                        } else {
                            compoundProblemAnswerVoList.add(subTopicListEntity);
                        }
                    }
                }
            }
        }


        answerId = huoQuShiJuanShiTiParamBean.getPrevId();
        studentId = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentId();
        studentName = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentName();
        paperAnswerId = huoQuShiJuanShiTiParamBean.getPreAnswers().getParperAnsewerId();
        setStudentName(studentName);
        geimultList(compoundProblemAnswerVoList);
        getparms();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                lv_short_anser.smoothScrollToPosition(0);
            }
        }, 500);
        iv_top.setImageResource(R.drawable.previous_1);
        tv_shangyiti.setTextColor(Color.parseColor("#39c66e"));
        rl_top.setEnabled(true);
        isChangePaper = true;
    }

    /**
     * The previous paper can no longer be changed, so the Previous button is greyed and disabled.
     */
    @Override
    public void shangyizhangIsCorrectFail() {
        iv_top.setImageResource(R.drawable.previous);
        tv_shangyiti.setTextColor(Color.parseColor("#555555"));
        rl_top.setEnabled(false);
        showToast("上一张已批阅完成");
    }

    /**
     * Review status sent with progress and answer requests: 0 or 4 as set in huoQuJinDu.
     */
    private int status;

    @Override
    public void huoQuShangYiZhangOrXiaYiZhangSuccess(HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean) {
        setJinDuSuccess(huoQuShiJuanShiTiParamBean);
    }

    private int totolNum1;
    private int currentNum1;
    private boolean shiJuanType;

    /**
     * Stores the progress response for paging. When isApproveOfOptional is 0, the progress display
     * is skipped and the code moves straight on to the next paper. The flag is then set to null so
     * this happens only once. Otherwise the progress line is shown, for example 进度3/20张 with the 3
     * in green, and Previous is enabled only when a previous id exists.
     */
    private void setJinDuSuccess(HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean) {
        this.huoQuShiJuanShiTiParamBean = huoQuShiJuanShiTiParamBean;
        if (mShiJuanTiMuInfo.getIsApproveOfOptional() != null && mShiJuanTiMuInfo.getIsApproveOfOptional() == 0) {
            refreshNext(correctModel);
            mShiJuanTiMuInfo.setIsApproveOfOptional(null);
        } else {
            currentNum1 = huoQuShiJuanShiTiParamBean.getCurrentNum();
            totolNum1 = huoQuShiJuanShiTiParamBean.getTotolNum();
            String str = "进度<font color = #39c66e>" + currentNum1 + "</font>/" + totolNum1 + "张";
            tv_shijuan_numb.setText(Html.fromHtml(str));
            if (ll_layout_bottom.getVisibility() == View.GONE) {
                ll_layout_bottom.setVisibility(View.VISIBLE);
            }
            if (rlBottom.getVisibility() == View.GONE) {
                rlBottom.setVisibility(View.VISIBLE);
            }
            prevId = huoQuShiJuanShiTiParamBean.getPrevId();

            if (!TextUtil.isEmpty(huoQuShiJuanShiTiParamBean.getPrevId())) {
                //图标显示
                iv_top.setImageResource(R.drawable.previous_1);
                tv_shangyiti.setTextColor(Color.parseColor("#38c772"));
                rl_top.setEnabled(true);//设置点击事件生效
            } else {
                //图标显示
                iv_top.setImageResource(R.drawable.previous);
                tv_shangyiti.setTextColor(Color.parseColor("#555555"));
                rl_top.setEnabled(false);//设置点击事件失效
            }

            // Next is only ever enabled here, never disabled, and the next id is published through
            // APPUtil.nextAnserId.
            if (!TextUtil.isEmpty(huoQuShiJuanShiTiParamBean.getNextId())) {
                rl_next.setEnabled(true);//设置点击事件生效
                tv_xiayiti.setTextColor(Color.parseColor("#38c772"));
                iv_bottom.setImageResource(R.drawable.next_q);
                APPUtil.nextAnserId = huoQuShiJuanShiTiParamBean.getNextId();
            }
        }
    }

    /**
     * Without progress data the whole bottom bar is hidden, so paging cannot start.
     */
    @Override
    public void huoQuShangYiZhangOrXiaYiZhangFail(String msg) {
        rlBottom.setVisibility(View.GONE);
    }

    private TextView tvProgrss;

    /**
     * isFirstSource false means this question is fully marked: event 307 is posted and the top
     * answer id is set. true means the paper is done: event 304 is posted and the next answer id
     * is set. Both paths finish after the 3000 ms dialog.
     */
    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(boolean isFirstSource) {
        if (!isFirstSource) {
            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(ShiTiPiYueActivity.this);
                tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
            }
            APPUtil.topAnswerId = answerId;
            tvProgrss.setText("本题已全部批改完成，正在返回试卷首页...");
            textReportCreateDalol.showProgress();
            EventBus.getDefault().post(new EventBusBean(307, "SHIJUANFANGHUI"));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    textReportCreateDalol.dismiss();
                    finish();
                }
            }, 3000);


        } else {
            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(ShiTiPiYueActivity.this);
                tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
            }
            APPUtil.nextAnserId = answerId;
            tvProgrss.setText("试卷批改完成，正在返回列表页面...");
            textReportCreateDalol.showProgress();
            EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    textReportCreateDalol.dismiss();
                    finish();
                }
            }, 3000);
        }
    }

    /**
     * A failed request is still treated as the end of marking. Only the message differs, depending
     * on whether this is back-review (viewModel 1).
     */
    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData) {
        if (textReportCreateDalol == null) {
            textReportCreateDalol = new DialogHelper(ShiTiPiYueActivity.this);
            tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
        }
        APPUtil.nextAnserId = answerId;
        if (viewModel == 1) {
            tvProgrss.setText("回评已完成，请回到试卷列表继续完成剩余阅卷任务!");
        } else {
            tvProgrss.setText("试卷批改完成，正在返回列表页面...");
        }
        textReportCreateDalol.showProgress();
        EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
        new Handler().postDelayed(new Runnable() {
            public void run() {
                textReportCreateDalol.dismiss();
                finish();
            }
        }, 3000);
    }

    /**
     * The greenrobot EventBus delivers posted EventBusBean objects to a method named onEvent. The
     * body is empty, so events this activity receives have no effect here.
     */
    public void onEvent(EventBusBean eventBus) {

    }

    /**
     * Lets the adapter set the problem-paper flag that setXiaYIzhANG reads.
     */
    @Override
    public void isVagueAnswer(boolean isUncertain) {
        isVagueAnswer = isUncertain;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void whiecSelect(int position, List<RecordIsCheck> list, boolean isCheck) {
    }

    private static final int PHONTO_CROUP_IMAGE_SUCCESS = 3033;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private int firstPosition;
    private PowerManager.WakeLock wakeLock;
    private VoiceRecorder voiceRecorder;
    /**
     * When true, submission skips the score check.
     */
    private boolean isVagueAnswer;
    private boolean disPlayStatus;
    /**
     * Whole-paper full-marks toggle. The toggle handlers keep it and allZero from both being true.
     */
    private boolean allManFen;
    private boolean allZero;
    private long recordSecond;
    // 传递过来的隐藏显示的输入框
    ArrayList<String> hidList;
    private LinearLayoutManager manager;
    private ShiJuanTiMuInfo mShiJuanTiMuInfo;
    public List<RemMultTopicEntity> remMultTopicEntity;
    private Drawable[] micImages;
    private String userName;
    private int shiJuanDaTiZhuangTai = 1;
    private int classType;
    private String classId;
    private String answerId;
    private String exerciseId;
    private String orgId;
    /**
     * Sub-answers currently displayed, filtered per mode when paging. The adapter holds the same
     * list instance.
     */
    private List<SubTopicListEntity> compoundProblemAnswerVoList;
    private boolean isgonetigan;
    /**
     * Grading entries (type, display order, score, max score, reviewer) that the adapter, board
     * and presenter all read. Scores are written into these entries, not into the sub-answers.
     */
    private List<RemMultTopicEntity> getMultList = new ArrayList<RemMultTopicEntity>();
    private ShiJuanJieDaTiAdapterNew mShiJuanDatiAdapter;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_jindu_two)
    TextView jinduTwo;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout ll_layout_bottom;
    @BindView(R.id.lv_short_anser)
    RecyclerView lv_short_anser;
    @BindView(R.id.audio_player_view)
    AudioPlayerView mPlayerView;
    @BindView(R.id.mic_image)
    ImageView micImage;
    @BindView(R.id.recording_container)
    RelativeLayout recordingContainer;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rl_back_changepd;
    @BindView(R.id.rl_isgong_tigan)
    RelativeLayout rl_isgong_tigan;
    @BindView(R.id.rl_next)
    RelativeLayout rl_next;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    @BindView(R.id.sj_dafenbanView)
    ShiJuanDaFenBanView sj_dafenbanView;
    @BindView(R.id.tv_isgong_tigan)
    TextView tv_isgong_tigan;
    @BindView(R.id.tv_shangyiti)
    TextView tv_shangyiti;
    @BindView(R.id.tv_shijuan_numb)
    TextView tv_shijuan_numb;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_xiayiti)
    TextView tv_xiayiti;
    @BindView(R.id.tv_xiti)
    TextView tv_xiti;
    @BindView(R.id.webView)
    BrowserView webView;

    @Override
    public void selectShortAnswerTopicListl(List<BaseTopic> topicList) {
    }


    private LinearLayout ll_layout;

    private String studentName;

    /**
     * The name line is hidden when the name is empty or the literal "保密" placeholder.
     */
    private void setStudentName(String etcontent) {
        if (TextUtil.isEmpty(etcontent) || etcontent.equals("保密")) {
            jinduTwo.setVisibility(View.GONE);
        } else {
            jinduTwo.setText("作答人：" + etcontent);
            jinduTwo.setVisibility(View.VISIBLE);
        }
    }

}
