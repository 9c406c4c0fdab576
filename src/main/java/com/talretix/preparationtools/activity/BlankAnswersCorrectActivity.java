/*
 * Shows one paper block's answer items for one answer sheet as a scrolling list and lets the
 * teacher score them, either through the list's own callbacks or through a ShiJuanDaFenBanView
 * scoreboard. initView reads the intent and flattens every question's sub-items into two
 * index-aligned lists: compoundProblemAnswerVoList drives the display and getMultList holds one
 * score record per item. The adapter and the scoreboard receive these same list objects, so
 * scoring mutates the records in place and then refreshes the views. Pressing next submits
 * getMultList through ShiTiPiYuePresenter. The success callback then either rebuilds both lists
 * from the neighbour data fetched by getparms or ends the session. Results leave the screen
 * through setResult, static APPUtil fields and EventBus posts.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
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

import com.hjq.toast.ToastUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.BlankAnswerCorrectAdapter;
import com.talretix.preparationtools.adapter.util.NumberUtil;
import com.talretix.preparationtools.entity.DatiXiangqingInfo;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.mvp.contract.ShiTiPiYueContract;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;
import com.talretix.preparationtools.mvp.presenters.ShiTiPiYuePresenter;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.ShiJuanDaFenBanView;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for list item callbacks, for scoreboard selections and for presenter
 * results, so most of the logic is driven by callbacks into this class.
 */
public class BlankAnswersCorrectActivity extends BaseActivity implements ShortAnswerTopicListener, ShiJuanDaFenBanView.MySelectItemClcik, ShiTiPiYueContract.View {

    @BindView(R.id.lv_short_anser)
    RecyclerView ViewShortAnserListView;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_isgong_tigan)
    RelativeLayout rl_isgong_tigan;
    @BindView(R.id.titile)
    RelativeLayout titile;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.rl_next)
    RelativeLayout rl_next;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rl_back_changepd;
    @BindView(R.id.tv_shangyiti)
    TextView tv_shangyiti;
    @BindView(R.id.tv_xiti)
    TextView tv_xiti;
    @BindView(R.id.tv_xiayiti)
    TextView tv_xiayiti;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout ll_layout_bottom;
    @BindView(R.id.tv_shijuan_numb)
    TextView tv_shijuan_numb;
    @BindView(R.id.mic_image)
    ImageView micImage;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.recording_container)
    RelativeLayout recordingContainer;
    @BindView(R.id.tv_isgong_tigan)
    TextView tv_isgong_tigan;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.sj_dafenbanView)
    ShiJuanDaFenBanView sj_dafenbanView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_jindu_two)
    TextView tv_jindu_two;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;

    /**
     * Built once in initView around the two lists below. Later sheets reuse it by clearing and
     * refilling those lists and calling notifyDataSetChanged.
     */
    private BlankAnswerCorrectAdapter mShiJuanDatiAdapter;
    /**
     * Holds one score record per displayed item, in the same order as compoundProblemAnswerVoList.
     * correctionScrore indexes it with a list position, so both lists must always be appended to
     * together. The same object is shared with the adapter, the scoreboard and, on rotate or back,
     * with APPUtil.getMultList.
     */
    private List<RemMultTopicEntity> getMultList = new ArrayList<>();
    /**
     * The display list. initData clears and refills it in place rather than reassigning it,
     * because the adapter and the scoreboard keep references to this exact list.
     */
    private List<SubTopicListEntity> compoundProblemAnswerVoList = new ArrayList<>();

    ShiJuanTiMuListDetail shiJuanTiMuListDetail;
    private String studentName;
    private String shijuanId;
    private String studentId;
    private String orgId;
    /**
     * Toggle state of the scoreboard's "all zero" and "all full" buttons. The bulk handlers clear
     * one flag whenever they set the other, and any single score clears both.
     */
    private boolean allZero;
    private boolean allManFen;
    private LinearLayoutManager manager;

    private String paperAnswerId;
    private boolean isgonetigan;
    private int viewModel;
    private String nianji;
    private String classId;
    private String answerId;
    /**
     * Previous and next sheet data from the last neighbour lookup. It stays null until
     * setJinDuSuccess runs, and the previous, next and success handlers all check it before
     * switching sheets.
     */
    private HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean;
    private ShiTiPiYuePresenter mPresenter;
    private int totolNum1;
    private int currentNum1;
    /**
     * When true, setCompoundData keeps only the items linked to this teacher instead of every
     * sub-item.
     */
    private boolean disPlayStatus;
    private String exerciseId;
    private int shijuanState;
    /**
     * Sent with every submission. While it is true, scoreboard score picks are refused and the
     * next button submits without checking that everything has a score.
     */
    private boolean isVagueAnswer;
    DialogHelper textReportCreateDalol;
    private boolean isSchoolPaper;
    /**
     * Passed to each submission and reset after every successful one, so each sheet's submission
     * carries the time its own marking started.
     */
    private long markStartTime;
    /**
     * Becomes true once another sheet has been loaded here. backData uses it to choose between
     * returning a result and posting an event.
     */
    private boolean isChangePaper;

    @Override
    public void initView() {
        rl_top.setOnClickListener(this);
        rl_next.setOnClickListener(this);
        iv_rotate.setOnClickListener(this);
        rl_back_changepd.setOnClickListener(this);
        sj_dafenbanView.setMySelectItemClcik(this);
        rl_isgong_tigan.setOnClickListener(this);
        // This extra is required: its option list is iterated right away with no null check.
        shiJuanTiMuListDetail = (ShiJuanTiMuListDetail) getIntent().getSerializableExtra("shiJuanTiMuListDetail");
        studentName = getIntent().getStringExtra("studentName");
        shijuanId = getIntent().getStringExtra("shijuanId");
        studentId = getIntent().getStringExtra("studentId");
        orgId = getIntent().getStringExtra("orgId");
        paperAnswerId = getIntent().getStringExtra("paperAnswerId");
        viewModel = getIntent().getIntExtra("ViewModel", 0);
        nianji = getIntent().getStringExtra("nianji");
        classId = getIntent().getStringExtra("classId");
        classType = getIntent().getIntExtra("classType", 0);
        answerId = getIntent().getStringExtra("AnswerId");
        disPlayStatus = getIntent().getBooleanExtra("disPlayStatus", false);
        exerciseId = getIntent().getStringExtra("exerciseId");
        shijuanState = getIntent().getIntExtra("shijuanState", 1);
        isSchoolPaper = getIntent().getBooleanExtra("isSchoolPaper", false);
        // The presenter must exist before getparms, which may run further down and calls it.
        initPersenter();
        setStudentName(studentName);
        List<ShiJuanTiMuInfo> xuanXiang = shiJuanTiMuListDetail.getXuanXiang();
        // Read before the adapter is built, because the adapter, the scroll listener and the
        // scoring filters all compare reviewer ids against it. When nothing is stored it defaults
        // to an empty string.
        talretixTeahcerId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        // Flattens each question's sub-items in order. For example, questions holding 2 and 3
        // sub-items give five entries in each list.
        for (int i = 0; i < xuanXiang.size(); i++) {
            ShiJuanTiMuInfo shiJuanTiMuInfo = xuanXiang.get(i);
            DatiXiangqingInfo shiJuanTiMuInfoExtra = shiJuanTiMuInfo.getExtra();
            List<SubTopicListEntity> compoundProblemAnswerVoList = shiJuanTiMuInfo.getCompoundProblemAnswerVoList();
            for (int k = 0; k < compoundProblemAnswerVoList.size(); k++) {
                SubTopicListEntity compoundProblemAnswerVo = compoundProblemAnswerVoList.get(k);
                RemMultTopicEntity sbm = new RemMultTopicEntity();
                sbm.setSubType(compoundProblemAnswerVo.getSubType());
                sbm.setSubPosition(compoundProblemAnswerVo.getDisplayOrder());
                sbm.setReviewerId(compoundProblemAnswerVo.getReviewerId());
                sbm.setZiTiDeFen(compoundProblemAnswerVo.getZiTiDeFen());
                sbm.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                // Display order is zero-based, and the stored exercise position adds one. A
                // question with display order 0 becomes position 1, matching what
                // onSelectTiHaoText compares.
                sbm.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
                sbm.setScroe(compoundProblemAnswerVo.getSubScore());
                sbm.setSubScore(compoundProblemAnswerVo.getSubScore());
                // Overlays a previously saved score from the question's extra data. A saved record
                // matches when both subPosition and exerciseId are equal, and a saved null score
                // leaves the sub-item's own score in place.
                if (shiJuanTiMuInfoExtra != null && shiJuanTiMuInfoExtra.getMultList() != null) {
                    for (RemMultTopicEntity remMultTopicEntity : shiJuanTiMuInfoExtra.getMultList()) {
                        if (sbm.getSubPosition() == remMultTopicEntity.getSubPosition() && sbm.getExerciseId().equals(remMultTopicEntity.getExerciseId())) {
                            if (remMultTopicEntity.getZiTiDeFen() != null) {
                                sbm.setZiTiDeFen(remMultTopicEntity.getZiTiDeFen());
                            }
                        }
                    }
                }
                getMultList.add(sbm);
                // The sub-item objects themselves are annotated here, so the objects inside the
                // intent's detail are changed as well.
                compoundProblemAnswerVo.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                compoundProblemAnswerVo.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
                compoundProblemAnswerVo.setZiTiCount(compoundProblemAnswerVoList.size());
                // Marks where an item sits inside its question. A question with one sub-item gets
                // 3. With three sub-items they get 1, 0 and 2 for first, middle and last.
                if (k == 0) {
                    if (compoundProblemAnswerVoList.size() == 1) {
                        compoundProblemAnswerVo.setIsHeadAndAfer(3);
                    } else {
                        compoundProblemAnswerVo.setIsHeadAndAfer(1);
                    }
                } else if (k == compoundProblemAnswerVoList.size() - 1) {
                    compoundProblemAnswerVo.setIsHeadAndAfer(2);
                } else {
                    compoundProblemAnswerVo.setIsHeadAndAfer(0);
                }
                // Each sub-item receives its parent question's total score, stem HTML and
                // explanation, so every row can render its question's content without looking up
                // the parent.
                compoundProblemAnswerVo.setScore(shiJuanTiMuInfo.getScore());
                String shitiHtml = shiJuanTiMuInfo.getContentHtml();
                String explain = shiJuanTiMuInfo.getExplain();
                compoundProblemAnswerVo.setContentHtml(shitiHtml);
                compoundProblemAnswerVo.setExplain(explain);
                this.compoundProblemAnswerVoList.add(compoundProblemAnswerVo);
            }
        }
        // Kept as a field so onSelectTiHaoText can jump to an exact position with an offset of 0.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        ViewShortAnserListView.setLayoutManager(manager);
        // This flag comes from the "Marking_setting" store and defaults to true. The toggle in
        // isgoneTiGan reads a different key from the default store, and its container is hidden on
        // the next line.
        isgonetigan = MMKV.mmkvWithID("Marking_setting").getBoolean("Hidden_stem_and_analysis", true);
        rl_isgong_tigan.setVisibility(View.GONE);
        // The adapter receives the very list objects this activity mutates, so later score changes
        // only need notifyDataSetChanged.
        mShiJuanDatiAdapter = new BlankAnswerCorrectAdapter(this, compoundProblemAnswerVoList, getMultList, talretixTeahcerId);
        mShiJuanDatiAdapter.setShortAnswerTopicListener(this);
        //设置适配器
        ViewShortAnserListView.setAdapter(mShiJuanDatiAdapter);
        mShiJuanDatiAdapter.setGoTiGan(isgonetigan);
        // Pushes the initial false values of both bulk toggles to the scoreboard.
        setManFenLingFen();
        // The title is the block order plus one, converted by NumberUtil.int2chineseNum, then the
        // block name, the number of displayed items and the block total. With block order 0 and 5
        // items it uses the numeral for 1 followed by "(5题)".
        tvTitle.setText( NumberUtil.int2chineseNum(shiJuanTiMuListDetail.getBlocksDisplayOrder() + 1) + "、" + shiJuanTiMuListDetail.getPaperBlocksName() + "(" + compoundProblemAnswerVoList.size() + "题)" + shiJuanTiMuListDetail.getTotalScore() + "分");
        // The scroll listener is attached only when APPUtil.isGetisAllZhuGtuanti accepts the item
        // list.
        if (APPUtil.isGetisAllZhuGtuanti(compoundProblemAnswerVoList)) {
            ViewShortAnserListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling stops, it finds the item at the top and moves the scoreboard
                    // to it. The adapter position of the first child is used, except when the list
                    // cannot scroll down (last item) or up (item 0). The up check runs last, so a
                    // list shorter than the screen resolves to 0. The scoreboard follows only
                    // items with subType 3 that are unassigned or assigned to this teacher.
                    super.onScrollStateChanged(recyclerView, newState);
                    View view = recyclerView.getChildAt(0);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int firstVisibleItem = layoutParams.getViewAdapterPosition();
                    if (!recyclerView.canScrollVertically(1)) {
                        firstVisibleItem = compoundProblemAnswerVoList.size() - 1;
                    }
                    if (!recyclerView.canScrollVertically(-1)) {
                        firstVisibleItem = 0;
                    }
                    if (firstVisibleItem >= 0 && firstVisibleItem < compoundProblemAnswerVoList.size()) {
                        SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(firstVisibleItem);
                        if (subTopicListEntity.getSubType() == 3) {
                            if (TextUtil.isEmpty(subTopicListEntity.getReviewerId()) || subTopicListEntity.getReviewerId().equals(talretixTeahcerId)) {
                                //设置主观第
                                sj_dafenbanView.setPositon(firstVisibleItem);
                                sj_dafenbanView.setChangeTihaoDEfenV2(firstVisibleItem, null);
                            }
                        }
                    }
                }
            });

        }
        // With no bean supplied, marking time starts now and getparms fetches neighbour data. With
        // a bean supplied, its time is reused and the progress bar is filled from it with no
        // fetch.
        HuoQuShiJuanShiTiParamBean paramBean = (HuoQuShiJuanShiTiParamBean) getIntent().getSerializableExtra("huoQuShiJuanShiTiParamBean");
        if (paramBean == null) {
            time = new Date().getTime();
            getparms();
        } else {
            time = getIntent().getLongExtra("time", 0);

            // Uses the same visibility rules as getparms. When APPUtil rejects the list, the
            // bottom bar, rotate button and scoreboard are hidden and the supplied bean is not
            // stored.
            if (APPUtil.isXianShiHengPing(compoundProblemAnswerVoList, talretixTeahcerId)) {
                iv_rotate.setVisibility(View.VISIBLE);
                if (compoundProblemAnswerVoList.size() > 0) {
                    ll_layout_bottom.setVisibility(View.VISIBLE);
                    sj_dafenbanView.setDataList(compoundProblemAnswerVoList, getMultList, 1, viewModel, shijuanState, talretixTeahcerId, userName);
                    sj_dafenbanView.setVisibility(View.VISIBLE);
                } else {
                    sj_dafenbanView.setVisibility(View.GONE);
                }
                setJinDuSuccess(paramBean);
            } else {
                ll_layout_bottom.setVisibility(View.GONE);
                iv_rotate.setVisibility(View.GONE);
                sj_dafenbanView.setVisibility(View.GONE);
            }
        }
        //代表记分板有改动
        APPUtil.ShijuanDafenisChange = true;
        markStartTime = new Date().getTime();
    }

    /**
     * Appends a score record mirroring one sub-item. Unlike the loop in initView, it takes the
     * sub-item's own score and does not overlay saved scores from the question's extra data.
     */
    private void setremMultTopicEntity(SubTopicListEntity subTopicListEntity, ShiJuanTiMuInfo shiJuanTiMuInfo) {
        RemMultTopicEntity entity = new RemMultTopicEntity();
        entity.setSubType(subTopicListEntity.getSubType());
        entity.setSubPosition(subTopicListEntity.getDisplayOrder());
        entity.setReviewerId(subTopicListEntity.getReviewerId());
        entity.setZiTiDeFen(subTopicListEntity.getZiTiDeFen());
        entity.setScroe(subTopicListEntity.getSubScore());
        entity.setSubScore(subTopicListEntity.getSubScore());
        entity.setExerciseId(shiJuanTiMuInfo.getExerciseId());
        entity.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
        getMultList.add(entity);
    }

    private void initPersenter() {
        mPresenter = new ShiTiPiYuePresenter();
        // The activity is passed twice, as the presenter's view and as its second argument, so
        // presenter callbacks land on the ShiTiPiYueContract.View methods below.
        mPresenter.attachView(this, this);
    }

    private void setStudentName(String studentName) {
        // An empty name or the value "保密" hides the respondent line. Any other name is shown with
        // the "作答人：" prefix.
        if (TextUtil.isEmpty(studentName) || studentName.equals("保密")) {
            tv_jindu_two.setVisibility(View.GONE);
        } else {
            tv_jindu_two.setText("作答人：" + studentName);
            tv_jindu_two.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    protected boolean enableTranslucentStatus() {
        return false;
    }

    @Override
    public void setContentView() {
        // Binding must follow setContentView so the @BindView fields resolve against this layout.
        setContentView(R.layout.shitipiyue_activity);
        ButterKnife.bind(this);
    }

    //控件点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rotate:
                // Hands off to the landscape marking screen. The large lists and detail travel
                // through static APPUtil fields as the same objects rather than as intent extras,
                // and this screen finishes, so the landscape screen continues with the current
                // scores.
                Intent intent = new Intent(BlankAnswersCorrectActivity.this, BlanKShiTiHorizontalScreenPiYue.class);
                intent.putExtra("correctModel", 1);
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
                intent.putExtra("disPlayStatus", disPlayStatus);
                intent.putExtra("allManFen", allManFen);
                intent.putExtra("allZero", allZero);
                APPUtil.shiJuanTiMuListDetail = shiJuanTiMuListDetail;
                APPUtil.getMultList = getMultList;
                APPUtil.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
                APPUtil.exerciseId = exerciseId;
                intent.putExtra("title", tvTitle.getText().toString());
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
            case R.id.rl_isgong_tigan:
                isgoneTiGan();
                break;
            case R.id.rl_next:
                // A flagged sheet is submitted at once, with no check that every item has a score.
                if (isVagueAnswer) {
                    mPresenter.bankshiTiCorrect(shijuanId, getMultList, studentId, orgId,
                            paperAnswerId, 1, shiJuanTiMuListDetail, 1, isVagueAnswer, markStartTime);
                    return;
                }
                // Only result 0 submits. Results 1 and 2 show messages that the question or a
                // sub-item still has no score, and any other value does nothing.
                switch (APPUtil.isShiTiCorrectSuccess(getMultList, talretixTeahcerId)) {
                    case 0:
                        mPresenter.bankshiTiCorrect(shijuanId, getMultList, studentId, orgId,
                                paperAnswerId, 1, shiJuanTiMuListDetail, 1, isVagueAnswer, markStartTime);
                        break;
                    case 1:
                        ToastUtils.show("当前试题未给分无法下一张");
                        break;
                    case 2:
                        ToastUtils.show("当前有子题未给分无法下一张");
                        break;
                }
                break;
            case R.id.rl_top:
                // In state 5 going back is refused outright. Otherwise, with a previous id, the
                // presenter is asked whether that sheet can still be marked, and the answer
                // arrives in shangyizhangIsCorrectSuccess or shangyizhangIsCorrectFail. Without a
                // previous id the button is greyed out and disabled.
                if (shijuanState == 5) {
                    showToast("上一张问题卷已移除");
                } else {
                    if (huoQuShiJuanShiTiParamBean != null && !TextUtil.isEmpty(huoQuShiJuanShiTiParamBean.getPrevId())) {
                        mPresenter.shangYiZhangIsCorrect(huoQuShiJuanShiTiParamBean.getPrevId(), 1);//是否能作答
                    } else {
                        iv_top.setImageResource(R.drawable.previous);
                        tv_shangyiti.setTextColor(Color.parseColor("#555555"));
                        rl_top.setEnabled(false);
                    }
                }
                break;
        }
    }

    private void isgoneTiGan() {
        // Flips the stored "isGoneTiGan" value and the adapter's stem flag to match. For example,
        // a stored false sets the adapter flag to true, shows the "隐藏题干和答案解析" label and stores
        // true.
        isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
        if (isgonetigan) {
            ivArrow.setImageResource(R.drawable.news_arrows_up_);
            mShiJuanDatiAdapter.setGoTiGan(false);
            tv_isgong_tigan.setText("显示题干和答案解析");
            mShiJuanDatiAdapter.notifyDataSetChanged();
            MMKV.defaultMMKV().encode("isGoneTiGan", false);
        } else {
            ivArrow.setImageResource(R.drawable.news_arrows_down_);
            mShiJuanDatiAdapter.setGoTiGan(true);
            mShiJuanDatiAdapter.notifyDataSetChanged();
            tv_isgong_tigan.setText("隐藏题干和答案解析");

            MMKV.defaultMMKV().encode("isGoneTiGan", true);
        }
    }

    private void back() {
        // The result must be set before finish so the caller receives it.
        backData();
        finish();
    }

    private void backData() {
        // School papers always return code 8000 with the answer id. Other papers clear
        // APPUtil.exerciseId and share the score list through APPUtil. They return 9000 with the
        // exercise id when no other sheet was loaded, or post event 307 with the current answer id
        // instead of setting a result.
        if (isSchoolPaper) {
            setResult(8000, new Intent().putExtra("paperAnswerId", paperAnswerId));
        } else {
            APPUtil.exerciseId = null;
            if (!isChangePaper) {
                //就是啥也没动
                APPUtil.getMultList = getMultList;
                setResult(9000, new Intent().putExtra("shitiId", exerciseId));
            } else {
                APPUtil.topAnswerId = answerId;
                APPUtil.getMultList = getMultList;
                EventBus.getDefault().post(new EventBusBean(307, "SHIJUANFANGHUI"));
            }
        }
    }

    //给某一子题目打分后改变主观题打分板题号上面的分数
    @Override
    public void correctionScrore(Float score, int position, int shouCangCount) {
        // Clears the bulk toggles first, because a single score means the sheet is no longer all
        // full or all zero. The score is then stored at the same list position in getMultList and
        // shown on the scoreboard's item number. The list refresh is skipped when shouCangCount is
        // 1.
        qingkongAllState();
        getMultList.get(position).setZiTiDeFen(score);
        sj_dafenbanView.setChangeTihaoDEfen(position, score);
        if (shouCangCount != 1) {
            mShiJuanDatiAdapter.notifyDataSetChanged();
        }
    }

    private void qingkongAllState() {
        // The scoreboard is updated only when a bulk toggle was actually on.
        if (allManFen || allZero) {
            allManFen = false;
            allZero = false;
            sj_dafenbanView.setSelectZero(allZero);
            sj_dafenbanView.setSelectAll(allManFen);
        }
        //打分则改变疑难卷状态不需要清除答案给到后台
        isVagueAnswer = true;
        // The flag ends false after this line, so any direct score removes the problem-sheet mark
        // from the scoreboard.
        isVagueAnswer = false;
        sj_dafenbanView.setSelectQuesition(isVagueAnswer);
    }

    /**
     * The text, voice, photo and touch callbacks from the list are left empty here, and onTouch
     * returns false.
     */
    @Override
    public void answerText(String text, int positon) {

    }

    @Override
    public void correctionText(String text, int positon) {

    }

    @Override
    public void delZuoDaYuYin(int position) {

    }

    @Override
    public void delPiYueYuYin(int position) {

    }

    @Override
    public void toPlayVoice(String allpath) {

    }

    @Override
    public void takePhoto(int postiotn) {

    }

    @Override
    public void choicePicFromPhone(int posiotn) {

    }

    @Override
    public void shenYuShangChuangTuPian(List<String> list, int position) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event, int position) {
        return false;
    }

    /**
     * Read from MMKV in initView, defaulting to an empty string. Reviewer ids are compared against
     * it to decide which items this teacher may score.
     */
    private String talretixTeahcerId;
    private int classType;
    private String userName;
    /**
     * Marking session start time. initView sets it, it is passed to every neighbour lookup and to
     * the landscape screen, and it is kept across sheet changes.
     */
    private long time;

    private void getparms() {
        // When APPUtil.isXianShiHengPing accepts the current items, it shows the scoreboard and
        // requests neighbour data for the current answer id. Otherwise it hides the bottom bar,
        // rotate button and scoreboard and fetches nothing, leaving the previous neighbour bean in
        // place.
        if (APPUtil.isXianShiHengPing(compoundProblemAnswerVoList, talretixTeahcerId)) {
            iv_rotate.setVisibility(View.VISIBLE);
            if (compoundProblemAnswerVoList.size() > 0) {
                ll_layout_bottom.setVisibility(View.VISIBLE);
                sj_dafenbanView.setDataList(compoundProblemAnswerVoList, getMultList, 1, viewModel, shijuanState, talretixTeahcerId, userName);
                sj_dafenbanView.setVisibility(View.VISIBLE);
            } else {
                sj_dafenbanView.setVisibility(View.GONE);
            }
            if (shijuanState == 5) {
                mPresenter.huoQuShangYiZhangOrXiaYiZhang("", exerciseId, shijuanState, answerId, talretixTeahcerId, orgId, classType, time, nianji, classId, viewModel, 1);
            } else {
                // Outside state 5, the state sent depends only on classId: an empty classId sends
                // 4 and any other value sends 0.
                int shituState = TextUtil.isEmpty(classId) ? 4 : 0;
                mPresenter.huoQuShangYiZhangOrXiaYiZhang("", exerciseId, shituState, answerId, talretixTeahcerId, orgId, classType, time, nianji, classId, viewModel, 1);
            }
        } else {
            ll_layout_bottom.setVisibility(View.GONE);
            iv_rotate.setVisibility(View.GONE);
            sj_dafenbanView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectDaFenText(Float deFen, int tiHao, String exerciseId) {
        // While the sheet is flagged, scoreboard scores are refused until the flag is removed.
        if (isVagueAnswer) {
            ToastUtil.show("请先取消问题卷标记");
            return;
        }
        qingkongAllState();
        // Updates every record whose subPosition equals the chosen number and whose exerciseId
        // matches. With an empty exerciseId nothing is scored and only the bulk toggles are
        // cleared.
        if (!TextUtil.isEmpty(exerciseId)) {
            for (RemMultTopicEntity heMultiple : getMultList) {
                if (heMultiple.getSubPosition() == tiHao && heMultiple.getExerciseId().equals(exerciseId)) {
                    heMultiple.setZiTiDeFen(deFen);
                }
            }
            mShiJuanDatiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectTiHaoText(String tiHao, int position, SubTopicListEntity subTopicListEntity, int exercisePositon) {
        //滑动到指定位置
        for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {
            if (subTopicListEntity.getExercisePosition() == compoundProblemAnswerVoList.get(i).getExercisePosition() && subTopicListEntity.getDisplayOrder() == compoundProblemAnswerVoList.get(i).getDisplayOrder()) {
                manager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    @Override
    public void onSelectAllFullCredit() {
        // Pressing "all full" while it is on clears the affected scores back to null instead of
        // leaving them full. Either way "all zero" is switched off, so at most one bulk toggle is
        // on.
        if (allManFen) {
            //清空打分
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
    }

    private void setManFen() {
        // Only records with subType 3 that are unassigned or assigned to this teacher receive
        // their full sub-score. Other teachers' items keep their scores. setAllZero and cleanDeFen
        // use the same filter.
        for (RemMultTopicEntity subTopicListEntity : getMultList) {
            if (subTopicListEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(subTopicListEntity.getReviewerId()) || subTopicListEntity.getReviewerId().equals(talretixTeahcerId)) {
                    subTopicListEntity.setZiTiDeFen(subTopicListEntity.getSubScore());
                }
            }
        }
        mShiJuanDatiAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSelectAllZero() {
        // Mirrors onSelectAllFullCredit: pressing while on clears the scores to null, pressing
        // while off sets them to 0, and "all full" is always switched off.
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
    }

    private void setAllZero() {
        for (RemMultTopicEntity subTopicListEntity : getMultList) {
            if (subTopicListEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(subTopicListEntity.getReviewerId()) || subTopicListEntity.getReviewerId().equals(talretixTeahcerId)) {
                    subTopicListEntity.setZiTiDeFen(0f);
                }
            }
        }
        mShiJuanDatiAdapter.notifyDataSetChanged();

    }

    private void cleanDeFen() {
        for (RemMultTopicEntity subTopicListEntity : getMultList) {
            if (subTopicListEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(subTopicListEntity.getReviewerId()) || subTopicListEntity.getReviewerId().equals(talretixTeahcerId)) {
                    // Null rather than 0 means "not scored", so the next-button check treats these
                    // items as missing a score again.
                    subTopicListEntity.setZiTiDeFen(null);
                }
            }
        }
        mShiJuanDatiAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSelectQuesition() {
        // An already flagged sheet is unflagged locally with no submission. Otherwise a
        // confirmation dialog opens, and confirming clears the bulk toggles and the teacher's
        // scores, sets the flag, and submits immediately. Cancelling leaves the sheet unflagged.
        sj_dafenbanView.setSelectQuesition(isVagueAnswer);
        if (isVagueAnswer) {
            isVagueAnswer = false;
            sj_dafenbanView.setSelectQuesition(isVagueAnswer);
        } else {
            sj_dafenbanView.setSelectQuesition(isVagueAnswer);
            DialogHelper.createPaikeInfoDialog(BlankAnswersCorrectActivity.this, "是否确定标记为疑难卷？", new ICallBack() {
                @Override
                public void confirm() {
                    allManFen = false;
                    allZero = false;
                    sj_dafenbanView.setSelectAll(allManFen);
                    sj_dafenbanView.setSelectZero(allZero);
                    cleanDeFen();
                    sj_dafenbanView.setDatfenClear();
                    isVagueAnswer = true;
                    mPresenter.bankshiTiCorrect(shijuanId, getMultList, studentId, orgId,
                            paperAnswerId, 1, shiJuanTiMuListDetail, 1, isVagueAnswer, markStartTime);
                }

                @Override
                public void cancel() {

                }
            }, View.VISIBLE);

        }
    }

    @Override
    public void onDaiwoPiyueSizeOne() {

        // Resets both bulk toggles and pushes the false values to the scoreboard.
        clearAllStatusFenShu();
        shuaXinAlllStatus();
    }

    @Override
    public void isVagueAnswer(boolean vagueAnswer) {
        // Lets the presenter set the flag state for the sheet it loaded.
        isVagueAnswer = vagueAnswer;
        //当前状态
    }

    private void shuaXinAlllStatus() {
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
    }

    @Override
    public void shiTiCorrectSuccess(PiGaiSuccessBean piGaiSuccessBean, int position, int discountIngCount, boolean isVagueAnswer) {

        if (isVagueAnswer) {
            ToastUtils.show("疑难卷标记成功，已自动下一张");
        }
        if (huoQuShiJuanShiTiParamBean != null && huoQuShiJuanShiTiParamBean.getNextAnswers() != null) {
            //切换下一页
            initData(0);
            answerId = huoQuShiJuanShiTiParamBean.getNextId();
            HuoQuShiJuanShiTiParamBean.NextAnswerBean nextAnswers = huoQuShiJuanShiTiParamBean.getNextAnswers();
            paperAnswerId = nextAnswers.getParperAnsewerId();
            studentId = nextAnswers.getStudentId();
            studentName = nextAnswers.getStudentName();
            setStudentName(studentName);
            //重新获取数据
            getparms();

            // The scroll to the top waits 500 ms after the list refresh.
            new Handler().postDelayed(() -> ViewShortAnserListView.smoothScrollToPosition(0), 500);
        } else {
            // In view model 1 or state 5 the session ends here: a dialog shows for 3 seconds,
            // event 304 is posted with the current answer id in APPUtil.nextAnserId, and the
            // screen finishes.
            if (viewModel == 1 || shijuanState == 5) {
                //为回评模式
                if (textReportCreateDalol == null) {
                    // The progress dialog is created once and reused by every ending path.
                    // tvProgrss is captured together with it, so the text can be set before it is
                    // shown.
                    textReportCreateDalol = new DialogHelper(BlankAnswersCorrectActivity.this);
                    tvProgrss = textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
                }
                APPUtil.nextAnserId = answerId;
                if (shijuanState == 5) {
                    tvProgrss.setText("已完成，请回到试卷列表继续完成剩余阅卷任务!");
                } else {
                    tvProgrss.setText("回评已完成，请回到试卷列表继续完成剩余阅卷任务!");
                }
                textReportCreateDalol.showProgress();
                EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
                new Handler().postDelayed(() -> {
                    textReportCreateDalol.dismiss();
                    finish();
                }, 3000);

            } else {
                // Otherwise the presenter decides how to end. Its answer comes back in
                // huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult or
                // huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError.
                mPresenter.huoQuShiTiHuoShiJuanQuZuoDa(null, answerId, position, 4);
            }
        }
        markStartTime = new Date().getTime();
        isChangePaper = true;
    }

    @Override
    public void shiTiCorrectFail(String message) {
        showToast(message);
    }

    @Override
    public void shangyizhangIsCorrectSuccess() {
        // Switches to the previous sheet using the preloaded previous answers, mirroring the
        // next-sheet path. When the bean has no previous answers nothing changes.
        if (huoQuShiJuanShiTiParamBean != null && huoQuShiJuanShiTiParamBean.getPreAnswers() != null) {
            //切换上一页
            initData(1);
            answerId = huoQuShiJuanShiTiParamBean.getPrevId();
            studentId = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentId();
            studentName = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentName();
            paperAnswerId = huoQuShiJuanShiTiParamBean.getPreAnswers().getParperAnsewerId();
            setStudentName(studentName);
            //重新获取数据
            iv_top.setImageResource(R.drawable.previous_1);
            tv_shangyiti.setTextColor(Color.parseColor("#39c66e"));
            rl_top.setEnabled(true);
            getparms();
            isChangePaper = true;
            new Handler().postDelayed(() -> ViewShortAnserListView.smoothScrollToPosition(0), 500);
        }
    }


    /**
     * Rebuilds both lists for the next sheet when duanluo is 0, and for the previous sheet for any
     * other value. The caller must have checked that the neighbour bean and the matching answers
     * exist. The lists are cleared in place so the adapter and scoreboard keep their references.
     */
    private void initData(int duanluo) {
        compoundProblemAnswerVoList.clear();
        getMultList.clear();
        clearAllStatusFenShu();
        //当前status设置成本题状态
        if (duanluo == 0) {
            List<ShiJuanTiMuInfo> bolckAnser = huoQuShiJuanShiTiParamBean.getNextAnswers().getBolckAnswerVoList();
            for (int j = 0; j < bolckAnser.size(); j++) {
                ShiJuanTiMuInfo shiJuanTiMuInfo = bolckAnser.get(j);
                setCompoundData(shiJuanTiMuInfo, j);
            }
        } else {
            List<ShiJuanTiMuInfo> bolckAnser = huoQuShiJuanShiTiParamBean.getPreAnswers().getBolckAnswerVoList();
            for (int i = 0; i < bolckAnser.size(); i++) {
                ShiJuanTiMuInfo shiJuanTiMuInfo = bolckAnser.get(i);
                setCompoundData(shiJuanTiMuInfo, i);
            }
        }
        mShiJuanDatiAdapter.notifyDataSetChanged();
        // Recomputed because the item count can differ between sheets once filtering applies.
        tvTitle.setText( NumberUtil.int2chineseNum(shiJuanTiMuListDetail.getBlocksDisplayOrder() + 1) + "、" + shiJuanTiMuListDetail.getPaperBlocksName() + "(" + compoundProblemAnswerVoList.size() + "题)" + shiJuanTiMuListDetail.getTotalScore() + "分");
        setManFenLingFen();
    }

    private void clearAllStatusFenShu() {
        // Resets only the fields; setManFenLingFen or shuaXinAlllStatus must follow to update the
        // scoreboard.
        allManFen = false;
        allZero = false;

    }

    private void setManFenLingFen() {
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
    }

    private void setCompoundData(ShiJuanTiMuInfo shiJuanTiMuInfo, int j) {
        // Adds a question's sub-items to both lists using one of three filters. State 5 keeps
        // items with a reporter name. Otherwise, with disPlayStatus false, every item is kept.
        // With disPlayStatus true, items linked to this teacher are kept as described below.
        List<SubTopicListEntity> subTopicListEntityList = shiJuanTiMuInfo.getCompoundProblemAnswerVoList();
        //问题卷模式
        if (shijuanState == 5) {
            for (int i = 0; i < subTopicListEntityList.size(); i++) {
                if (!TextUtil.isEmpty(subTopicListEntityList.get(i).getVagueAnswerReportUserName())) {
                    SubTopicListEntity subTopicListEntity = setSubTopisInfo(shiJuanTiMuInfo, j, subTopicListEntityList, i);
                    compoundProblemAnswerVoList.add(subTopicListEntity);
                    setremMultTopicEntity(subTopicListEntity, shiJuanTiMuInfo);
                }
            }
        } else {
            //老师自己卷现实所有主观题卷
            if (!disPlayStatus) {
                for (int i = 0; i < subTopicListEntityList.size(); i++) {
                    SubTopicListEntity subTopicListEntity = setSubTopisInfo(shiJuanTiMuInfo, j, subTopicListEntityList, i);
                    compoundProblemAnswerVoList.add(subTopicListEntity);
                    setremMultTopicEntity(subTopicListEntity, shiJuanTiMuInfo);
                }
            } else {
//                   只显示我关联的主观题
                List<SubTopicListEntity> subTopicListEntities = new ArrayList<>();
                // Unassigned items are kept only after an item assigned to this teacher has been
                // kept in the same question, and only items with subType 3 are considered. For
                // example, reviewers [other, empty, me, empty] keep only the last two. The flag
                // restarts for each question.
                boolean isGetZhuGuan = false;
                for (int i = 0; i < subTopicListEntityList.size(); i++) {
                    SubTopicListEntity subTopicListEntity = subTopicListEntityList.get(i);
                    subTopicListEntity.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                    subTopicListEntity.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
                    subTopicListEntity.setExplain(shiJuanTiMuInfo.getExplain());
                    subTopicListEntity.setZiTiCount(subTopicListEntityList.size());
                    subTopicListEntity.setScore(shiJuanTiMuInfo.getScore());
                    String shitiHtml = shiJuanTiMuInfo.getContentHtml();
                    String explain = shiJuanTiMuInfo.getExplain();
                    subTopicListEntity.setContentHtml(shitiHtml);
                    subTopicListEntity.setExplain(explain);
                    // Positions are computed against the full sub-item list, not the filtered one,
                    // so a kept middle item can still be marked 0.
                    if (i == 0) {
                        if (subTopicListEntityList.size() == 1) {
                            subTopicListEntity.setIsHeadAndAfer(3);
                        } else {
                            subTopicListEntity.setIsHeadAndAfer(1);
                        }
                    } else if (i == subTopicListEntityList.size() - 1) {
                        subTopicListEntity.setIsHeadAndAfer(2);
                    } else {
                        subTopicListEntity.setIsHeadAndAfer(0);
                    }
                    if (subTopicListEntity.getSubType() == 3) {
                        if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId())) {
                            if (subTopicListEntity.getReviewerId().equals(talretixTeahcerId)) {
                                compoundProblemAnswerVoList.add(subTopicListEntity);
                                setremMultTopicEntity(subTopicListEntity, shiJuanTiMuInfo);
                                isGetZhuGuan = true;
                            }
                        } else {
                            //题目没关联老师
                            if (isGetZhuGuan) {
                                compoundProblemAnswerVoList.add(subTopicListEntity);
                                setremMultTopicEntity(subTopicListEntity, shiJuanTiMuInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Annotates the sub-item at index i with its parent question's data and position marker, then
     * returns that same object.
     */
    private SubTopicListEntity setSubTopisInfo(ShiJuanTiMuInfo shiJuanTiMuInfo, int j, List<SubTopicListEntity> subTopicListEntityList, int i) {
        SubTopicListEntity subTopicListEntity = subTopicListEntityList.get(i);
        subTopicListEntity.setExerciseId(shiJuanTiMuInfo.getExerciseId());
        subTopicListEntity.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
        subTopicListEntity.setExplain(shiJuanTiMuInfo.getExplain());
        subTopicListEntity.setZiTiCount(subTopicListEntityList.size());
        subTopicListEntity.setScore(shiJuanTiMuInfo.getScore());
        String shitiHtml = shiJuanTiMuInfo.getContentHtml();
        String explain = shiJuanTiMuInfo.getExplain();
        subTopicListEntity.setContentHtml(shitiHtml);
        subTopicListEntity.setExplain(explain);
        if (i == 0) {
            if (subTopicListEntityList.size() == 1) {
                subTopicListEntity.setIsHeadAndAfer(3);
            } else {
                subTopicListEntity.setIsHeadAndAfer(1);
            }
        } else if (i == subTopicListEntityList.size() - 1) {
            subTopicListEntity.setIsHeadAndAfer(2);
        } else {
            subTopicListEntity.setIsHeadAndAfer(0);
        }
        return subTopicListEntity;
    }

    @Override
    public void shangyizhangIsCorrectFail() {
        // Disables and greys out the previous button, then shows the toast.
        iv_top.setImageResource(R.drawable.previous);
        tv_shangyiti.setTextColor(Color.parseColor("#555555"));
        rl_top.setEnabled(false);
        showToast("上一题已批阅完成");
    }

    @Override
    public void huoQuShangYiZhangOrXiaYiZhangSuccess(HuoQuShiJuanShiTiParamBean paramBean) {
        setJinDuSuccess(paramBean);
    }

    private void setJinDuSuccess(HuoQuShiJuanShiTiParamBean paramBean) {
        // Storing the bean here is what makes the previous and next handlers able to switch
        // sheets.
        this.huoQuShiJuanShiTiParamBean = paramBean;
        currentNum1 = paramBean.getCurrentNum();
        totolNum1 = paramBean.getTotolNum();

        // Builds the progress label with the current count in green. For current 3 and total 10
        // the text reads "进度3/10张" with the 3 coloured.
        String jinDu = "进度" + "<font color = " + "#39c66e" + ">" + currentNum1 + "</font>" + "/" + totolNum1 + "张";

        tv_shijuan_numb.setText(Html.fromHtml(jinDu));
        if (ll_layout_bottom.getVisibility() == View.GONE) {
            ll_layout_bottom.setVisibility(View.VISIBLE);
        }
        if (rlBottom.getVisibility() == View.GONE) {
            rlBottom.setVisibility(View.VISIBLE);
        }
        // The previous button is enabled exactly when a previous id exists.
        if (!TextUtil.isEmpty(paramBean.getPrevId())) {
            iv_top.setImageResource(R.drawable.previous_1);
            tv_shangyiti.setTextColor(Color.parseColor("#38c772"));
            rl_top.setEnabled(true);
        } else {
            iv_top.setImageResource(R.drawable.previous);
            tv_shangyiti.setTextColor(Color.parseColor("#555555"));
            rl_top.setEnabled(false);
        }
        // The next button is only ever enabled here, never disabled, and the next id is also
        // published through APPUtil.nextAnserId.
        if (!TextUtil.isEmpty(paramBean.getNextId())) {
            rl_next.setEnabled(true);
            tv_xiayiti.setTextColor(Color.parseColor("#38c772"));
            iv_bottom.setImageResource(R.drawable.next_q);
            APPUtil.nextAnserId = paramBean.getNextId();
        }

    }

    @Override
    public void huoQuShangYiZhangOrXiaYiZhangFail(String str) {
        ToastUtil.show(str);
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(boolean isPiGai) {
        //如何是整卷老师需要加载三秒 返回 ，如果是部分批改则要返回
        if (!isPiGai) {
            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(BlankAnswersCorrectActivity.this);
                tvProgrss = textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
            }
            APPUtil.topAnswerId = answerId;
            tvProgrss.setText("本题已全部批改完成，正在返回试卷首页...");
            textReportCreateDalol.showProgress();
            EventBus.getDefault().post(new EventBusBean(307, "SHIJUANFANGHUI"));
            new Handler().postDelayed(() -> {
                textReportCreateDalol.dismiss();
                finish();
            }, 3000);
        } else {

            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(BlankAnswersCorrectActivity.this);
                tvProgrss = textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
            }
            APPUtil.nextAnserId = answerId;
            tvProgrss.setText("试卷批改完成，正在返回列表页面...");
            textReportCreateDalol.showProgress();
            EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
            new Handler().postDelayed(() -> {
                textReportCreateDalol.dismiss();
                finish();
            }, 3000);
        }

    }

    private TextView tvProgrss;

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData) {

        if (textReportCreateDalol == null) {
            textReportCreateDalol = new DialogHelper(BlankAnswersCorrectActivity.this);
            tvProgrss = textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
        }
        APPUtil.nextAnserId = answerId;
        if (viewModel == 1) {
            tvProgrss.setText("回评已完成，请回到试卷列表继续完成剩余阅卷任务!");
        } else {
            tvProgrss.setText("试卷批改完成，正在返回列表页面...");
        }
        textReportCreateDalol.showProgress();
        EventBus.getDefault().post(new EventBusBean(304, "lastAnserId"));
        new Handler().postDelayed(() -> {
            textReportCreateDalol.dismiss();
            finish();
        }, 3000);

    }

    @Override
    public void showLoad() {
        showProgressDialog("");
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void onBackPressed() {
        // The result or event is set up before the default back handling finishes the screen.
        backData();
        super.onBackPressed();
    }
}
