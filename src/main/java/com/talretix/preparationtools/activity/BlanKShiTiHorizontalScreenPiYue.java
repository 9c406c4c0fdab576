/*
 * Landscape screen where a teacher scores the sub-question entries of one student's answer, one
 * answer image per page, then moves on to the previous or next answer. The entries arrive through
 * static APPUtil fields. mList feeds both the question-number strip and the image pager,
 * getMultList holds each entry's score at the same index, and displayOrder points at the current
 * entry in both lists. Taps on the score pad, the bulk full/zero toggles and handwriting
 * recognition all write into getMultList, and the next button submits it through
 * ShiTiPiYuePresenter. Presenter callbacks then either swap in the neighbouring answer cached by
 * getparms (setData followed by refreshPaper) or show a closing dialog and finish after three
 * seconds.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.youngkaaa.yviewpager.YPagerAdapter;
import cn.youngkaaa.yviewpager.YViewPager;

import com.hjq.toast.ToastUtils;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.util.NumberUtil;
import com.talretix.preparationtools.base.BaseActivity;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.mvp.contract.ShiTiPiYueContract;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;
import com.talretix.preparationtools.mvp.presenters.ShiTiPiYuePresenter;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DisplayUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.ViewUtils;
import com.talretix.preparationtools.view.CenterLayoutManager;
import com.talretix.preparationtools.view.HackyViewPagerV2;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the view side of ShiTiPiYueContract. Every presenter callback below works on the
 * fields that initView fills, so callbacks assume initView has already run.
 */
public class BlanKShiTiHorizontalScreenPiYue extends BaseActivity implements ShiTiPiYueContract.View {

    @BindView(R.id.iv_top)
    ImageView tvTop;
    @BindView(R.id.tl_title_layout)
    RelativeLayout tlTitleLayout;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;

    @BindView(R.id.image_pager)
    HackyViewPagerV2 image_pager;
    @BindView(R.id.rv_tihao)
    RecyclerView rv_tihao;
    @BindView(R.id.rv_dafenban)
    RecyclerView rv_dafen;
    @BindView(R.id.rv_dafenban2)
    RecyclerView rv_dafenban2;
    /**
     * Centering layout manager for the question-number strip, used with smoothScrollToPosition to
     * bring the selected number into view.
     */
    private CenterLayoutManager mLinearLayoutManager;
    private String nianji;
    private String answerId;
    private TihaoAdapter mTihaoAdapter;
    /**
     * Entries shown on screen, rebuilt by fliter. Pager pages and strip items use the same
     * indices, and getMultList is read and written at those same indices.
     */
    private List<SubTopicListEntity> mList = new ArrayList<>();

    /**
     * Buttons of the score pad for the current entry, rebuilt by initDeFenData whenever the
     * current entry changes.
     */
    private List<DaFenBanBen> mDefenList = new ArrayList<>();
    private DafenAdapter mDafenAdapter;
    private String shijuanId;
    private ImagePagerAdapter mAdapter;
    /**
     * Passed unchanged to every submit call and to the previous-answer check.
     */
    private int correctModel=1;
    private ShiTiPiYuePresenter mPresenter;
    private String studentId;
    /**
     * Score records sent on submit, one per entry in mList order. A null ZiTiDeFen means the entry
     * is still unscored.
     */
    private List<RemMultTopicEntity> getMultList = new ArrayList<>();
    /**
     * Index of the current entry, shared by mList, getMultList, the pager and the strip.
     */
    private int displayOrder;
    private ShiJuanTiMuListDetail shiJuanTiMuListDetail;
    /**
     * Bulk full-mark and bulk zero toggle states. After any toggle click at most one of them is
     * true.
     */
    private boolean allManFen;
    private boolean allZero;
    /**
     * Problem-paper mark. While it is true, the score pad and the bulk buttons refuse input and
     * show a toast.
     */
    private boolean isVagueAnswer;
    private int shijuanState;
    private boolean isSchoolPaper;
    private String studentName;
    private int status;
    Drawable placeHolder;
    private long time;
    /**
     * Neighbour answers and progress returned by the last getparms call. The next and previous
     * handlers read the answer they load from it.
     */
    private HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean;
    private String exerciseId;
    /**
     * Set to false by fliter once any entry reviewed by this teacher already has a score. Together
     * with isVagueAnsweUiTwo it decides whether the problem-paper button is shown.
     */
    private boolean isVagueAnsweUi = true;
    private boolean isVagueAnsweUiTwo;
    private List<SubTopicListEntity> compoundProblemAnswerVoList;
    private String jindu;
    private String orgId;
    private int classType;
    private String classId;
    private int viewModel;
    private String talretix_teacher_id;
    private String paperAnswerId;
    private boolean disPlayStatus;
    /**
     * Becomes true after the screen switches to another answer, and back() picks which event it
     * posts by this flag.
     */
    private boolean isChangePaper;
    private int currentPosition;
    private String title;
    /**
     * Moment scoring of the current answer began. It is sent with each submit and reset after
     * every successful submit.
     */
    private long markStartTime;

    @BindView(R.id.iv_defen_clean)
    ImageView ivDefenClean;
    @BindView(R.id.iv_defen_clean_a)
    ImageView iv_defen_clean_a;
    @BindView(R.id.tv_defen_clean)
    TextView tvDefenClean;
    @BindView(R.id.tv_defen_cleana)
    TextView tv_defen_cleana;
    @BindView(R.id.rl_com_changepd)
    LinearLayout rlComChangepd;
    @BindView(R.id.tv_all_full_credit)
    TextView tv_all_full_credit;
    @BindView(R.id.tv_all_zero)
    TextView tv_all_zero;
    @BindView(R.id.tv_question_paper)
    TextView tv_question_paper;
    @BindView(R.id.tv_title_tihao)
    TextView tvTitleTihao;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.tv_bottom_jindu)
    TextView tv_bottom_jindu;
    @BindView(R.id.rl_content_click)
    RelativeLayout rl_content_click;
    @BindView(R.id.tv_title_zhangjie)
    TextView tvTitleZhangjie;
    private String userName;
    private int blocksDisplayOrder;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * The four settings below are read from the "Marking_setting" MMKV store in initView.
     */
    private boolean automatic_next_chapter;
    private boolean horizontal_display_of_scoreboard;
    private boolean show_all_scores;
    private boolean turn_on_handwriting_mode;
    @BindView(R.id.rl_hengping_dafenban)
    RelativeLayout rl_hengping_dafenban;
    private TextView tvProgrss;
    /**
     * Progress dialog created lazily by whichever finishing callback runs first, and reused after
     * that.
     */
    DialogHelper textReportCreateDalol;
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.rl_dafenbanlayout)
    RelativeLayout rlDafenbanlayout;
    @BindView(R.id.iv_next)
    ImageView tvNext;
    private ArrayList<String> imgsUrl;

    /**
     * Reads the intent and stored settings, then builds the screen in the order the adapters need.
     * Scoring state comes from the APPUtil static fields, not from the intent.
     */
    public void initView() {
        // Context.getDrawable is available from API 21, and the else branch falls back to the
        // Resources call for older devices.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            placeHolder = getDrawable(R.drawable.default_image);
        } else {
            placeHolder = getResources().getDrawable(R.drawable.default_image);
        }
        // Paper detail handed over through a static field. onDestroy sets it back to null.
        shiJuanTiMuListDetail = APPUtil.shiJuanTiMuListDetail;

        studentId = getIntent().getStringExtra("studentId");
        studentName = getIntent().getStringExtra("studentName");
        orgId = getIntent().getStringExtra("orgId");
        classType = getIntent().getIntExtra("classType", 0);
        classId = getIntent().getStringExtra("classId");
        nianji = getIntent().getStringExtra("nianji");


        shijuanId = getIntent().getStringExtra("shijuanId");
        this.answerId = getIntent().getStringExtra("AnswerId");
        paperAnswerId = getIntent().getStringExtra("paperAnswerId");
        this.time = getIntent().getLongExtra("time", 0);
        this.jindu = getIntent().getStringExtra("jinDu");
        title = getIntent().getStringExtra("title");
        viewModel = getIntent().getIntExtra("ViewModel", 0);
        disPlayStatus = getIntent().getBooleanExtra("disPlayStatus", false);
        blocksDisplayOrder = getIntent().getIntExtra("blocksDisplayOrder", 1);
        shijuanState = getIntent().getIntExtra("shijuanState", 1);
        allManFen = getIntent().getBooleanExtra("allManFen", false);
        allZero = getIntent().getBooleanExtra("allZero", false);
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        isVagueAnswer = getIntent().getBooleanExtra("isVagueAnswer", false);
        isSchoolPaper = getIntent().getBooleanExtra("isSchoolPaper", false);
        MMKV marking_setting = MMKV.mmkvWithID("Marking_setting");
        automatic_next_chapter = marking_setting.getBoolean("Automatic_next_chapter", false);
        horizontal_display_of_scoreboard = marking_setting.getBoolean("Horizontal_display_of_scoreboard", true);
        show_all_scores = marking_setting.getBoolean("Show_all_scores", false);
        turn_on_handwriting_mode = marking_setting.getBoolean("Turn_on_handwriting_mode", false);
        // Paints the bulk toggle colours from the flags passed in the intent before any entry is
        // loaded.
        setManFen(allManFen);
        setZero(allZero);

        talretix_teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        // Must be assigned before setDisPlayStatus runs, because that method prunes this list in
        // place.
        this.compoundProblemAnswerVoList = APPUtil.compoundProblemAnswerVoList;
        // The presenter has to exist before getparms and before any click reaches it.
        initPresenter();
        initTitile();
        // initTiHao creates the strip and score-pad adapters. It must run before fliter and
        // initDeFenData, which call notifyDataSetChanged on them.
        initTiHao();
        // Prunes APPUtil.getMultList in step with the entry list before the field adopts it on the
        // next line, so the two stay index-aligned.
        setDisPlayStatus(APPUtil.getMultList);
        this.getMultList = APPUtil.getMultList;
        this.exerciseId = APPUtil.exerciseId;

        // fliter fills mList, initImage binds the pager to it, and initDeFenData(0) builds the pad
        // for the first entry.
        fliter(compoundProblemAnswerVoList);
        initImage();
        initDeFenData(0);
        // Requests the neighbour answers and progress text for the current answer.
        getparms();
        // Hides the bars one second after start. The slide distances come from getHeight and
        // getWidth, which return 0 until the views are laid out.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hidePiGaiUi();
            }
        }, 1000);
        // Side scoreboard mode: content and title leave 140dp free on the right for the vertical
        // score grid, and the progress text moves to the bottom.
        if (horizontal_display_of_scoreboard) {
            tv_bottom_jindu.setVisibility(View.VISIBLE);
            tvTitleZhangjie.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(this, 140), 0);
            rl_content.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 75));
            layoutParams0.setMargins(0, 0, DisplayUtil.dip2px(this, 140), 0);
            tlTitleLayout.setLayoutParams(layoutParams0);
            RelativeLayout.LayoutParams layoutParamsA = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Previous is pinned bottom-left and next bottom-right, each 50 pixels above the
            // bottom edge, because setMargins takes pixels.
            layoutParamsA.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParamsA.setMargins(0, 0, 0, 50);
            RelativeLayout.LayoutParams layoutParamsB = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParamsB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParamsB.setMargins(0, 0, 0, 50);
            rlTop.setLayoutParams(layoutParamsA);
            rlNext.setLayoutParams(layoutParamsB);

        } else {
            tvTitleZhangjie.setVisibility(View.VISIBLE);
            tv_bottom_jindu.setVisibility(View.GONE);
        }
        // Starts timing the first answer.
        markStartTime = new Date().getTime();
    }

    /**
     * The problem-paper button appears only outside state 5, and only when this teacher reviews at
     * least one entry and none of those entries has a score yet. In every other case the mark is
     * dropped as well as hidden.
     */
    private void checkVagueAnserUi() {
        if (shijuanState != 5) {
            if (isVagueAnsweUiTwo && isVagueAnsweUi) {
                tv_question_paper.setVisibility(View.VISIBLE);
                setSelectQuesition(isVagueAnswer);
            } else {
                isVagueAnswer = false;
                tv_question_paper.setVisibility(View.GONE);
            }
        } else {
            isVagueAnswer = false;
            tv_question_paper.setVisibility(View.GONE);
        }
    }

    /**
     * Outside state 5, drops every entry whose subType is not 3 or whose reviewer is another
     * teacher, and removes the same index from getMultList so the lists stay aligned. Entries with
     * an empty reviewer are kept. The i-- re-checks the element that shifted into slot i. Both
     * lists must be at least as long as each other's index range, or remove(i) throws. The rule is
     * the same whatever disPlayStatus is.
     */
    private void setDisPlayStatus(List<RemMultTopicEntity> getMultList) {
        if (shijuanState != 5) {
            if (!disPlayStatus) {
                for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {

                    if (compoundProblemAnswerVoList.get(i).getSubType() != 3) {
                        compoundProblemAnswerVoList.remove(i);
                        getMultList.remove(i);
                        i--;
                    } else {
                        if (!TextUtil.isEmpty(compoundProblemAnswerVoList.get(i).getReviewerId())) {
                            if (!compoundProblemAnswerVoList.get(i).getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.remove(i);
                                getMultList.remove(i);
                                i--;
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {
                    if (compoundProblemAnswerVoList.get(i).getSubType() != 3) {
                        compoundProblemAnswerVoList.remove(i);
                        getMultList.remove(i);
                        i--;
                    } else {
                        if (!TextUtil.isEmpty(compoundProblemAnswerVoList.get(i).getReviewerId())) {
                            if (!compoundProblemAnswerVoList.get(i).getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.remove(i);
                                getMultList.remove(i);
                                i--;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Creates a fresh pager adapter over mList and registers a listener that keeps the strip,
     * displayOrder, the score pad and subScore in sync with the visible page.
     */
    private void initImage() {
        if (mList != null) {
            mAdapter = new ImagePagerAdapter(mList);
            image_pager.setAdapter(mAdapter);
            image_pager.setCurrentItem(currentPosition);
            image_pager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Selects the new page's entry, then clears the flag on every other entry. The
                    // pad is rebuilt for index i, so the score stored in getMultList for that
                    // entry reappears.
                    mList.get(i).setSelect(true);
                    mTihaoAdapter.notifyDataSetChanged();
                    for (int j = 0; j < mList.size(); j++) {
                        if (j == i) {
                            mList.get(j).setSelect(true);
                            mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), i);
                            displayOrder = i;
                            initDeFenData(i);
                            subScore = mList.get(j).getSubScore();
                        } else {
                            mList.get(j).setSelect(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }


    /**
     * Applies the same pruning as setDisPlayStatus, but only to compoundProblemAnswerVoList.
     * setData uses it right after rebuilding that list, while getMultList is still empty.
     */
    private void fliterCompoundProblemAnswerVoList() {
        if (!disPlayStatus) {
            for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {

                if (compoundProblemAnswerVoList.get(i).getSubType() != 3) {
                    compoundProblemAnswerVoList.remove(i);
                    i--;
                } else {
                    if (!TextUtil.isEmpty(compoundProblemAnswerVoList.get(i).getReviewerId())) {
                        if (!compoundProblemAnswerVoList.get(i).getReviewerId().equals(talretix_teacher_id)) {
                            compoundProblemAnswerVoList.remove(i);
                            i--;
                        }
                    }
                }
            }

        } else {
            for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {
                if (compoundProblemAnswerVoList.get(i).getSubType() != 3) {
                    compoundProblemAnswerVoList.remove(i);
                    i--;
                } else {
                    if (!TextUtil.isEmpty(compoundProblemAnswerVoList.get(i).getReviewerId())) {
                        if (!compoundProblemAnswerVoList.get(i).getReviewerId().equals(talretix_teacher_id)) {
                            compoundProblemAnswerVoList.remove(i);
                            i--;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the screen for a newly loaded answer. fliter rebuilds mList, geimultList derives
     * fresh score records from it, the pager is rebound, the pad shows entry 0 (which needs both
     * lists filled), and getparms fetches neighbours for the new answerId.
     */
    private void refreshPaper() {
        displayOrder = 0;
        isVagueAnswer = false;
        fliter(compoundProblemAnswerVoList);
        geimultList(mList);
        initImage();
        initDeFenData(0);
        getparms();

    }


    /**
     * Copies the given entries into mList, selecting only the first one, and works out the
     * problem-paper flags on the way. Example: with three entries where the second is reviewed by
     * this teacher and already scored, isVagueAnsweUiTwo becomes true and isVagueAnsweUi false, so
     * the problem-paper button is hidden.
     */
    private void fliter(List<SubTopicListEntity> compoundProblemAnswerVoList) {
        isVagueAnsweUi = true;
        isVagueAnswer = false;
        isVagueAnsweUiTwo = false;
        mList.clear();
        for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {
            SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(i);
            if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId())//批阅人
                    && subTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                isVagueAnsweUiTwo = true;
                if (subTopicListEntity.getZiTiDeFen() != null) {
                    isVagueAnsweUi = false;
                }
                // The answer counts as already marked when the name of the user who reported it
                // equals the stored user name. Once that is found, later entries are not checked.
                String reviewerName = subTopicListEntity.getVagueAnswerReportUserName();
                if (!isVagueAnswer) {
                    if (!TextUtil.isEmpty(reviewerName)) {
                        if (reviewerName.equals(userName)) {
                            isVagueAnswer = true;
                        }
                    }
                }
            }
            if (i == 0) {
                subTopicListEntity.setSelect(true);
            } else {
                subTopicListEntity.setSelect(false);
            }
            mList.add(subTopicListEntity);
        }

        mTihaoAdapter.notifyDataSetChanged();
        // Must run before the visibility check below, which reads the button state it sets.
        checkVagueAnserUi();

        // Bulk full/zero buttons make sense only with two or more entries. With a single entry the
        // button row stays visible only if the problem-paper button is shown.
        if (mList.size() > 1) {
            rlComChangepd.setVisibility(View.VISIBLE);
            tv_all_full_credit.setVisibility(View.VISIBLE);
            tv_all_zero.setVisibility(View.VISIBLE);
        } else {
            tv_all_full_credit.setVisibility(View.GONE);
            tv_all_zero.setVisibility(View.GONE);
            if (tv_question_paper.getVisibility() == View.VISIBLE) {
                rlComChangepd.setVisibility(View.VISIBLE);
            } else {
                rlComChangepd.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The strip adapter is created once. The score-pad adapter is recreated on each call and bound
     * to whichever pad layout the scoreboard setting selects.
     */
    private void initTiHao() {
        if (mTihaoAdapter == null) {
            mLinearLayoutManager = new CenterLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_tihao.setLayoutManager(mLinearLayoutManager);
            mTihaoAdapter = new TihaoAdapter(this, mList, R.layout.item_dafenbantihao);
            rv_tihao.setAdapter(mTihaoAdapter);
        }

        if (horizontal_display_of_scoreboard) {
            rl_hengping_dafenban.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.GONE);
            // Side board: a two-column grid that scrolls vertically.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_dafenban2.setLayoutManager(linearLayoutManager);
            mDafenAdapter = new DafenAdapter(this, mDefenList, R.layout.item_dafen);
            rv_dafenban2.setAdapter(mDafenAdapter);
        } else {
            rl_hengping_dafenban.setVisibility(View.GONE);
            llLayout.setVisibility(View.VISIBLE);
            // Bottom board: a single horizontal row of score buttons.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_dafen.setLayoutManager(linearLayoutManager);
            mDafenAdapter = new DafenAdapter(this, mDefenList, R.layout.item_dafen);
            rv_dafen.setAdapter(mDafenAdapter);
        }
    }

    /**
     * Rebuilds the score records from the shown entries, one per entry in the same order. The full
     * mark goes into both SubScore and Scroe, and setmanfen later copies Scroe into the score.
     * ExercisePosition is displayOrder plus 1, so displayOrder 0 becomes position 1.
     */
    private void geimultList(List<SubTopicListEntity> compoundProblemAnswerVoList) {
        getMultList.clear();
        clearAllStatusFenShu();
        for (SubTopicListEntity subTopicListEntity : compoundProblemAnswerVoList) {
            RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
            remMultTopicEntity.setSubType(subTopicListEntity.getSubType());
            remMultTopicEntity.setSubPosition(subTopicListEntity.getDisplayOrder());
            remMultTopicEntity.setReviewerId(subTopicListEntity.getReviewerId());
            remMultTopicEntity.setSubScore(subTopicListEntity.getSubScore());
            remMultTopicEntity.setScroe(subTopicListEntity.getSubScore());
            remMultTopicEntity.setZiTiDeFen(subTopicListEntity.getZiTiDeFen());
            remMultTopicEntity.setExerciseId(subTopicListEntity.getExerciseId());
            remMultTopicEntity.setExercisePosition(subTopicListEntity.getDisplayOrder() + 1);
            getMultList.add(remMultTopicEntity);
        }
        // Both bulk flags were cleared above, so this repaints both toggles white.
        setZero(allZero);
        setManFen(allManFen);
    }

    /**
     * Full marks means both totals are non-zero and equal. For example, 10 and 10 gives true,
     * while 0 and 0 or 10 and 8 give false. The zero flag is taken directly from isLingFen.
     */
    private void checkAllLingFenManFen(float zongFen, float yiPiYueFen, boolean isLingFen) {
        if (zongFen == 0 || yiPiYueFen == 0) {
            allManFen = false;
        } else {
            if (zongFen == yiPiYueFen) {
                allManFen = true;
            } else {
                allManFen = false;
            }
        }
        allZero = isLingFen;
    }

    private void initTitile() {
        tvTitleTihao.setText(title);
    }

    private void initPresenter() {
        mPresenter = new ShiTiPiYuePresenter();
        mPresenter.attachView(this, this);
    }


    /**
     * Score pad. Depending on show_all_scores, each button either sets a complete score or adds
     * one digit to a score being typed.
     */
    private class DafenAdapter extends CommonRyAdapter<DaFenBanBen> {
        private Resources resources;

        public DafenAdapter(Context context, List<DaFenBanBen> mList, int resourceId) {
            super(context, mList, resourceId);
            this.resources = context.getResources();

        }

        @Override
        public void convert(CommonRyViewHolder holder, DaFenBanBen o, int position) {
            TextView tv_text = (TextView) holder.getView(R.id.tv_text);
            // The first button always carries the full mark of the current entry and is labelled
            // as such. 0.5 keeps its fraction, and every other value is shown as an integer.
            if (position == 0) {
                tv_text.setText("满分");
            } else {
                if (o.fenzhi == 0.5) {
                    tv_text.setText("" + o.fenzhi);
                } else {
                    tv_text.setText("" + (int) o.fenzhi);
                }
            }
            tv_text.setOnClickListener(v -> {
                // A problem-paper answer cannot be scored until the mark is removed.
                if (isVagueAnswer) {
                    showToast("请先取消问题卷标记");
                    return;
                }
                // Complete-score mode: the tapped value becomes the score, and only that button is
                // selected. A value above the entry's full mark clears the score instead.
                if (show_all_scores) {
                    for (DaFenBanBen dafen : mDefenList) {
                        dafen.isSelect = false;
                    }
                    o.isSelect = true;
                    if (subScore < o.fenzhi) {
                        cleanDeFen();
                        showToast("打分超过最高分，请重新打分");
                    } else {
                        setPingFen(o.fenzhi);
                    }
                    notifyDataSetChanged();
                } else {
                    // Digit mode. zhengShuDeFen collects whole-number digits, xiaoShuDeFen holds 0
                    // or 0.5, and deFen is the composed text. Example with full mark 15: tapping 1
                    // gives "1", then 2 gives "12", then 0.5 gives "12.5". A further 3 would give
                    // "123.5", which exceeds 15 and so clears the score.
                    try {
                        // Once the typed score has reached the full mark, further taps are ignored
                        // until the score is cleared.
                        if (!TextUtil.isEmpty(deFen)) {
                            if (Float.parseFloat(deFen) >= subScore) {
                                return;
                            }
                        }

                        // With nothing typed, 0 sets the score to "0". After a score exists but no
                        // digits have been typed (a stored score, the full-mark button or a lone
                        // 0.5), 0 is ignored, so no leading zero is appended. Otherwise it
                        // appends, for example "1" becomes "10".
                        if (o.fenzhi == 0) {
                            if (!TextUtil.isEmpty(deFen)) {
                                if (TextUtil.isEmpty(zhengShuDeFen)) {
                                    return;
                                }
                                zhengShuDeFen += "0";
                            } else {
                                deFen = "0";
                            }
                        } else if (o.fenzhi == 0.5) {
                            // A second 0.5 on a score that already ends in .5 is ignored.
                            if (!TextUtil.isEmpty(deFen)) {
                                if (deFen.contains(".5")) {
                                    return;
                                }
                            }
                            xiaoShuDeFen = 0.5f;
                        } else if (position == 0) {
                            // The full-mark button gives the full mark itself, replacing any digits.
                            zhengShuDeFen = "";
                            xiaoShuDeFen = 0;
                            deFen = fromFloatToInt(o.fenzhi);
                        } else {
                            // Appends the digit, so "1" followed by 4 becomes "14".
                            zhengShuDeFen += (int) o.fenzhi;
                        }


                        // The half is appended to the digits, for example "3" becomes "3.5". With
                        // nothing typed yet the score becomes "0.5".
                        if (xiaoShuDeFen == 0.5) {
                            if (!TextUtil.isEmpty(deFen)) {
                                deFen = zhengShuDeFen + ".5";
                            } else {
                                deFen = "0.5";
                            }
                        } else {
                            // With no digits, deFen keeps what an earlier branch set, such as "0"
                            // or the full mark.
                            if (!TextUtil.isEmpty(zhengShuDeFen)) {
                                deFen = zhengShuDeFen;
                            }
                        }
                        // A score above the full mark resets the whole input. Otherwise the score
                        // is stored for the current entry. Any exception in this block ends the
                        // tap without feedback.
                        float fenshu = Float.parseFloat(deFen);
                        o.isSelect = true;
                        if (subScore < fenshu) {
                            cleanDeFen();
                            showToast("打分超过最高分，请重新打分");
                        } else {
                            setPingFen(fenshu);
                        }
                        notifyDataSetChanged();

                    } catch (Exception e) {
                    }
                }
            });
            // Selection is redrawn from the model on every bind, because notifyDataSetChanged
            // rebinds all buttons.
            if (o.isSelect) {
                tv_text.setSelected(true);
            } else {
                tv_text.setSelected(false);
            }

        }
    }

    /**
     * Input state of digit mode. initDeFenData and cleanDeFenInfo reset all three fields.
     */
    private float xiaoShuDeFen;// 0 .5
    private String zhengShuDeFen = "";
    private String deFen = "";

    /**
     * Builds the pad for the entry at displayOrder and shows that entry's stored score. Both mList
     * and getMultList must have an element at displayOrder, or get throws.
     */
    public void initDeFenData(int displayOrder) {
        mDefenList.clear();
        // Complete-score mode lists the full mark, then every whole number from floor(full mark)
        // down to 1, then 0.5 and 0. A full mark of 4.5 gives 4.5, 4, 3, 2, 1, 0.5, 0. Digit mode
        // always lists the full mark, 9 to 1, 0.5 and 0.
        if (show_all_scores) {
            mDefenList.add(new DaFenBanBen(mList.get(displayOrder).getSubScore(), false));
            for (int i = (int) getMultList.get(displayOrder).getSubScore(); i >= 1; i--) {
                mDefenList.add(new DaFenBanBen(i, false));
            }
            mDefenList.add(new DaFenBanBen(0.5f, false));
            mDefenList.add(new DaFenBanBen(0f, false));
        } else {
            mDefenList.add(new DaFenBanBen(mList.get(displayOrder).getSubScore(), false));
            for (int i = 9; i > 0; i--) {
                mDefenList.add(new DaFenBanBen(i, false));
            }
            mDefenList.add(new DaFenBanBen(0.5f, false));
            mDefenList.add(new DaFenBanBen(0f, false));
        }
        mDafenAdapter.notifyDataSetChanged();

        // The local subType value is read here but not used further.
        if (mList.size() > 0) {
            rv_tihao.setVisibility(View.VISIBLE);
            subTopicListEntity = mList.get(displayOrder);
            int subType = subTopicListEntity.getSubType();
            subScore = mList.get(displayOrder).getSubScore();
        }
//若界面移动看之前评分的分数
        Float fenshu = getMultList.get(displayOrder).getZiTiDeFen();
        // A stored score is shown and put into deFen with no typed digits. In digit mode the next
        // digit therefore replaces it (a stored "4.0" followed by a tap on 2 gives "2"), and 0 is
        // ignored.
        if (fenshu != null) {
            deFen = "" + fenshu;
            xiaoShuDeFen = 0f;
            zhengShuDeFen = "";
            tvDefenClean.setText(String.valueOf(fenshu));
            tv_defen_cleana.setText(String.valueOf(fenshu));
            ivDefenClean.setVisibility(View.VISIBLE);
            iv_defen_clean_a.setVisibility(View.VISIBLE);
        } else {
            deFen = "";
            xiaoShuDeFen = 0f;
            zhengShuDeFen = "";
            tvDefenClean.setText("待评分");
            ivDefenClean.setVisibility(View.GONE);
            iv_defen_clean_a.setVisibility(View.GONE);
            tv_defen_cleana.setText("待评分");
        }

    }

    private SubTopicListEntity subTopicListEntity;
    /**
     * Full mark of the current entry. Every score from the pad or from handwriting is checked
     * against it.
     */
    private float subScore;


    /**
     * Stores a single entry's score. Because it is not a bulk action, it first clears the bulk
     * toggles and the problem-paper mark. null shows the pending label and hides the clear icons.
     */
    private void setPingFen(Float fenzhi) {
        qingkongAllState();
        if (fenzhi != null) {
            tvDefenClean.setText(String.valueOf(fenzhi));
            tv_defen_cleana.setText(String.valueOf(fenzhi));

            ivDefenClean.setVisibility(View.VISIBLE);
            iv_defen_clean_a.setVisibility(View.VISIBLE);

        } else {
            tvDefenClean.setText("待评分");
            tv_defen_cleana.setText("待评分");
            ivDefenClean.setVisibility(View.GONE);
            iv_defen_clean_a.setVisibility(View.GONE);
        }
        // Writes into the record at displayOrder, which must be the entry the pad was built for.
        if (getMultList != null && getMultList.size() > 0) {
            getMultList.get(displayOrder).setZiTiDeFen(fenzhi);
        }
    }

    /**
     * One pad button: its value and whether it is highlighted.
     */
    private class DaFenBanBen {
        public DaFenBanBen(float fenzhi, boolean isSelect) {
            this.fenzhi = fenzhi;
            this.isSelect = isSelect;
        }

        public float fenzhi;
        public boolean isSelect;

    }


    /**
     * Question-number strip. The selected entry is shown in green, and tapping an entry moves the
     * pager and the pad to it.
     */
    private class TihaoAdapter extends CommonRyAdapter<SubTopicListEntity> {
        private Resources resources;

        public TihaoAdapter(Context context, List<SubTopicListEntity> mList, int resourceId) {
            super(context, mList, resourceId);
            this.resources = context.getResources();

        }

        @Override
        public void convert(CommonRyViewHolder holder, SubTopicListEntity o, int position) {
            TextView tv_text = (TextView) holder.getView(R.id.tv_text);
            if (o.isSelect()) {
                tv_text.setTextColor(resources.getColor(R.color.green_39C66E));
            } else {
                tv_text.setTextColor(resources.getColor(R.color.white));

            }

            // The label is exercise position, a dot, displayOrder plus 1, then the full mark in
            // brackets. Exercise position 3 with displayOrder 1 starts the label with "3.2".
            tv_text.setText(o.getExercisePosition() + "." + (o.getDisplayOrder() + 1) + "(" + o.getSubScore() + "分)");
            // position is captured at bind time. The loop selects that entry, scrolls the strip,
            // moves the pager and rebuilds the pad.
            tv_text.setOnClickListener(v -> {
                for (int j = 0; j < mList.size(); j++) {
                    if (j == position) {
                        mList.get(j).setSelect(true);
                        mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), position);
                        displayOrder = position;
                        image_pager.setCurrentItem(position);
                        initDeFenData(position);
                        subScore = o.getSubScore();
                    } else {
                        mList.get(j).setSelect(false);
                    }
                }

                notifyDataSetChanged();
            });
        }
    }

    /**
     * Asks the presenter for neighbour answers and progress. The success callback caches them in
     * huoQuShiJuanShiTiParamBean. In state 5 the state value itself is passed in the position
     * argument. Otherwise 4 is passed when classId is empty and 0 when it is not.
     */
    private void getparms() {
        if (shijuanState == 5) {
            mPresenter.huoQuShangYiZhangOrXiaYiZhang("", exerciseId, shijuanState, answerId, talretix_teacher_id, orgId, classType, time, nianji,classId, viewModel, 1);
        } else {
            int position;
            if (TextUtil.isEmpty(classId)) {
                position=4;
            } else {
                position=0;
            }
            mPresenter.huoQuShangYiZhangOrXiaYiZhang("", exerciseId, position, answerId, talretix_teacher_id, orgId, classType, time, nianji,classId, viewModel, 1);
        }

    }

    /**
     * The layout must be set and the views bound before initView, which reads and sizes them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shitihorizontalscreen_activity);
        ButterKnife.bind(this);
        initView();

    }


    /**
     * Click dispatch for the bound views. The score clear buttons of both layouts share one path.
     */
    @OnClick({R.id.rl_back_changepd, R.id.tv_all_full_credit, R.id.tv_all_zero, R.id.tv_question_paper, R.id.iv_top,
            R.id.iv_next, R.id.iv_defen_clean, R.id.iv_defen_clean_a,R.id.rl_content_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_defen_clean:
            case R.id.iv_defen_clean_a:
                cleanDeFen();
                break;
            case R.id.iv_next:
                // A problem-paper answer is submitted straight away, without the completeness
                // check.
                if (isVagueAnswer) {
                    mPresenter.bankshiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId,
                            correctModel, shiJuanTiMuListDetail, 1, isVagueAnswer, markStartTime);
                    return;
                }
                {
                    // APPUtil.isShiTiCorrectSuccess returns 0 when the answer may be submitted,
                    // and 1 or 2 for the two unscored cases, each of which only shows its toast.
                    int position = APPUtil.isShiTiCorrectSuccess(getMultList, talretix_teacher_id);
                    if (position == 0) {
                        mPresenter.bankshiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId,
                                correctModel, shiJuanTiMuListDetail, 1, isVagueAnswer, markStartTime);
                    } else if (position == 1) {
                        ToastUtils.show("当前试题未给分无法下一张");
                    } else if (position == 2) {
                        ToastUtils.show("当前有子题未给分无法下一张");
                    }
                }


                break;
            case R.id.iv_top:
                // In state 5 there is no previous answer to go back to. Otherwise the presenter
                // check answers through shangyizhangIsCorrectSuccess or shangyizhangIsCorrectFail.
                if (shijuanState == 5) {
                    showToast("上一张问题卷已移除");
                    return;
                }
                mPresenter.shangYiZhangIsCorrect(answerId, correctModel);
                break;
            case R.id.rl_back_changepd:
                back();
                break;

            case R.id.tv_all_full_credit:
                if (isVagueAnswer) {
                    showToast("请先取消问题卷标记");
                    return;
                }
                // Toggles full marks. Turning it off clears every eligible score. Turning it on
                // gives each eligible entry its full mark and shows the current entry's full mark.
                // Either way the zero toggle ends up off.
                if (allManFen) {
                    allManFen = false;
                    setclean();
                } else {
                    allManFen = true;
                    setmanfen();
                    cleanDafenSelect();
                    tvDefenClean.setText(subScore + "");
                    tv_defen_cleana.setText(subScore + "");
                    ivDefenClean.setVisibility(View.VISIBLE);
                    iv_defen_clean_a.setVisibility(View.VISIBLE);
                }
                allZero = false;
                setManFen(allManFen);
                setZero(allZero);

                break;
            case R.id.tv_all_zero:
                if (isVagueAnswer) {
                    showToast("请先取消问题卷标记");
                    return;
                }
                // Toggles zero the same way. When it is turned on, every eligible entry gets 0 and
                // the full-mark toggle ends up off.
                if (allZero) {
                    allZero = false;
                    setclean();
                } else {
                    setlingfen();
                    cleanDafenSelect();
                    tvDefenClean.setText("0");
                    ivDefenClean.setVisibility(View.VISIBLE);
                    iv_defen_clean_a.setVisibility(View.VISIBLE);
                    tv_defen_cleana.setText("0");

                    allZero = true;
                }
                allManFen = false;
                setManFen(allManFen);
                setZero(allZero);
                break;

            case R.id.tv_question_paper:
                // Removing the mark is local only, and nothing is submitted. Setting it asks for
                // confirmation first, then clears the eligible scores and submits immediately with
                // the mark.
                if (isVagueAnswer) {
                    isVagueAnswer = false;
                    allManFen = false;
                    allZero = false;
                    setZero(allZero);
                    setManFen(allManFen);
                    setSelectQuesition(isVagueAnswer);
                } else {
                    DialogHelper.createPaikeInfoDialog(BlanKShiTiHorizontalScreenPiYue.this, "是否确定标记为疑难卷？", new ICallBack() {
                        @Override
                        public void confirm() {
                            setclean();
                            tvDefenClean.setText("待评分");
                            tv_defen_cleana.setText("待评分");
                            isVagueAnswer = true;
                            allManFen = false;
                            allZero = false;
                            setZero(allZero);
                            setManFen(allManFen);
                            setSelectQuesition(isVagueAnswer);
                            mPresenter.bankshiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId,
                                    correctModel, shiJuanTiMuListDetail, 1, isVagueAnswer, markStartTime);
                        }

                        @Override
                        public void cancel() {

                        }
                    }, View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Green shows the answer is marked as a problem paper, white shows it is not.
     */
    private void setSelectQuesition(boolean selectQuesition) {
        if (selectQuesition) {
            tv_question_paper.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_question_paper.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    //批阅人是当前人
    private void setlingfen() {
        // An entry is eligible when its subType is 3 and it has no reviewer or this teacher is its
        // reviewer. Each eligible entry gets 0.
        for (RemMultTopicEntity remMultTopicEntity : getMultList) {
            if (remMultTopicEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(remMultTopicEntity.getReviewerId())//系统分配
                        || remMultTopicEntity.getReviewerId().equals(talretix_teacher_id)) {//替批
                    remMultTopicEntity.setZiTiDeFen(0f);

                }
            }
        }
    }

    //批阅人是当前人
    private void setmanfen() {
        // Gives each eligible entry its full mark, taken from the Scroe value that geimultList
        // copied from SubScore.
        for (RemMultTopicEntity remMultTopicEntity : getMultList) {
            if (remMultTopicEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(remMultTopicEntity.getReviewerId())//系统分配
                        || remMultTopicEntity.getReviewerId().equals(talretix_teacher_id)) {//替批
                    remMultTopicEntity.setZiTiDeFen(remMultTopicEntity.getScroe());
                }
            }
        }
    }

    //批阅人是当前人
    private void setclean() {
        // Clears the score of every eligible entry.
        for (RemMultTopicEntity remMultTopicEntity : getMultList) {
            if (remMultTopicEntity.getSubType() == 3) {
                if (TextUtil.isEmpty(remMultTopicEntity.getReviewerId())//系统分配
                        || remMultTopicEntity.getReviewerId().equals(talretix_teacher_id)) {//替批
                    remMultTopicEntity.setZiTiDeFen(null);
                }
            }
        }
        // Also resets the pad selection, the labels and the typed input for the current entry.
        cleanDeFen();
    }


    /**
     * Turning zero on greys out full marks, but turning it off only recolours itself. The
     * full-mark colour is handled by setManFen.
     */
    private void setZero(boolean allZero) {
        if (allZero) {
            tv_all_zero.setTextColor(Color.parseColor("#39c66e"));
            tv_all_full_credit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_all_zero.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Mirror of setZero for the full-mark toggle.
     */
    private void setManFen(boolean allManFen) {
        if (allManFen) {
            tv_all_full_credit.setTextColor(Color.parseColor("#39c66e"));
            tv_all_zero.setTextColor(Color.parseColor("#ffffff"));

        } else {
            tv_all_full_credit.setTextColor(Color.parseColor("#ffffff"));

        }
    }


    /**
     * A school paper returns the current paperAnswerId as the activity result. Otherwise the
     * scores are handed back through APPUtil and an event is posted for listeners.
     */
    private void back() {
        if (isSchoolPaper) {
            setResult(8000, new Intent().putExtra("paperAnswerId", paperAnswerId));
        } else {
            APPUtil.getMultList = this.getMultList;
            APPUtil.exerciseId = null;
            // Without a change of answer, event 265 is posted with no payload. After a change, the
            // new answerId goes to APPUtil.topAnswerId and event 307 is posted.
            if (!isChangePaper) {
                EventBus.getDefault().post(new EventBusBean(265, null));
            } else {
                APPUtil.topAnswerId = answerId;
                EventBus.getDefault().post(new EventBusBean(307, "SHIJUANFANGHUI"));
            }
        }

        finish();
    }

    /**
     * Runs the same hand-back as the back button before the default back handling.
     */
    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }


    /**
     * Clears the stored score of the current entry, then the pad and its input state.
     */
    private void cleanDeFen() {
        if (getMultList != null && getMultList.size() > 0) {
            getMultList.get(displayOrder).setZiTiDeFen(null);
        }
        cleanDafenSelect();
        cleanDeFenInfo(null);
    }

    /**
     * Unhighlights all pad buttons.
     */
    private void cleanDafenSelect() {
        for (DaFenBanBen dafen : mDefenList) {
            dafen.isSelect = false;
        }
        mDafenAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the pending label, hides both clear icons and empties the digit-mode input. The
     * argument is not read.
     */
    private void cleanDeFenInfo(String fenshu) {
        tvDefenClean.setText("待评分");
        tv_defen_cleana.setText("待评分");
        ivDefenClean.setVisibility(View.GONE);
        iv_defen_clean_a.setVisibility(View.GONE);
        deFen = "";
        xiaoShuDeFen = 0f;
        zhengShuDeFen = "";
    }


    //5是疑难模式跳下一张
    @Override
    public void shiTiCorrectSuccess(PiGaiSuccessBean piGaiSuccessBean, int model, int blocksDisplayOrder, boolean isVagueAnswer) {
        // A successful problem-paper submission also moves on, so the toast says so.
        if (isVagueAnswer) {
            ToastUtils.show("疑难卷标记成功，已自动下一张");
        }
        // When the cached neighbour info has a next answer, it is loaded in place. The entries
        // must be rebuilt from the cached bean before answerId changes, and refreshPaper then
        // fetches neighbours for the new answer.
        if (huoQuShiJuanShiTiParamBean != null && huoQuShiJuanShiTiParamBean.getNextAnswers() != null) {
            setData(0);
            HuoQuShiJuanShiTiParamBean.NextAnswerBean nextAnswers = huoQuShiJuanShiTiParamBean.getNextAnswers();
            studentId = nextAnswers.getStudentId();
            studentName = nextAnswers.getStudentName();
            answerId = huoQuShiJuanShiTiParamBean.getNextId();
            paperAnswerId = huoQuShiJuanShiTiParamBean.getNextAnswers().getParperAnsewerId();
            refreshPaper();
            isChangePaper = true;
        } else {
            // With no next answer, viewModel 1 and state 5 finish here: the dialog shows, event
            // 304 is posted and the screen closes after three seconds. Other modes ask the
            // presenter, whose result arrives in huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult.
            if(this.viewModel == 1||shijuanState == 5){
                if (textReportCreateDalol == null) {
                    textReportCreateDalol = new DialogHelper(this);
                    View textReportCreateDalolView = textReportCreateDalol.initTextReportCreateDialog("", false);
                    tvProgrss = textReportCreateDalolView.findViewById(R.id.tv_progrss);
                }
                if(shijuanState == 5){
                    tvProgrss.setText("已完成，请回到试卷列表继续完成剩余阅卷任务!");
                }else{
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
            }else{
                mPresenter.huoQuShiTiHuoShiJuanQuZuoDa(null, answerId, model, status);
            }

        }
        // Timing for the next answer starts from this successful submit.
        markStartTime = new Date().getTime();
    }

    @Override
    public void shiTiCorrectFail(String err) {
        showToast(err);
    }

    /**
     * Loads the previous answer from the cached neighbour info in the same way the next answer is
     * loaded. Without one, only a toast is shown.
     */
    @Override
    public void shangyizhangIsCorrectSuccess() {
        if (huoQuShiJuanShiTiParamBean != null && huoQuShiJuanShiTiParamBean.getPreAnswers() != null) {
            setData(1);
            studentName = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentName();
            answerId = huoQuShiJuanShiTiParamBean.getPrevId();
            studentId = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentId();
            paperAnswerId = huoQuShiJuanShiTiParamBean.getPreAnswers().getParperAnsewerId();

            refreshPaper();
            isChangePaper = true;
        } else {
            showToast("无上一张");
        }

    }

    @Override
    public void shangyizhangIsCorrectFail() {
        showToast("上一张已批阅完成");
    }

    /**
     * Caches the neighbour info for the next and previous handlers and renders the progress. For
     * example, current 3 of 40 shows "进度3/40张" with 3 in red, in both the title and the bottom
     * label.
     */
    @Override
    public void huoQuShangYiZhangOrXiaYiZhangSuccess(HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean) {
        this.huoQuShiJuanShiTiParamBean = huoQuShiJuanShiTiParamBean;
        if (huoQuShiJuanShiTiParamBean != null) {
            String str = "进度<font color = #FF4D59>" + huoQuShiJuanShiTiParamBean.getCurrentNum() + "</font>/" + huoQuShiJuanShiTiParamBean.getTotolNum() + "张";
            tvTitleZhangjie.setText(Html.fromHtml(str));
            tv_bottom_jindu.setText(Html.fromHtml(str));
        }

    }

    @Override
    public void huoQuShangYiZhangOrXiaYiZhangFail(String err) {
        showToast(err);
    }

    /**
     * Called after the presenter query that follows a submit with no next answer. Both branches
     * show a closing message, post an event, and finish three seconds later.
     */
    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(boolean isLast) {
        // When isLast is false, the answerId goes to APPUtil.topAnswerId and event 307 is posted.
        // When it is true, event 304 is posted.
        if (!isLast) {
            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(this);
                View textReportCreateDalolView = textReportCreateDalol.initTextReportCreateDialog("", false);
                tvProgrss = textReportCreateDalolView.findViewById(R.id.tv_progrss);
            }
            APPUtil.topAnswerId = answerId;
            if (viewModel == 1) {
                tvProgrss.setText("本题回评已完成，请回到试卷首页继续完成剩余阅卷任务!");

            } else {
                tvProgrss.setText("本题已全部批改完成，正在返回试卷首页...");
            }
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
                textReportCreateDalol = new DialogHelper(this);
                View textReportCreateDalolView = textReportCreateDalol.initTextReportCreateDialog("", false);
                tvProgrss = textReportCreateDalolView.findViewById(R.id.tv_progrss);
            }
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
    }

    /**
     * A failed query is handled like the isLast case: the finished message, event 304, and
     * finishing after three seconds.
     */
    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData) {
        if (textReportCreateDalol == null) {
            textReportCreateDalol = new DialogHelper(this);
            View textReportCreateDalolView = textReportCreateDalol.initTextReportCreateDialog("", false);
            tvProgrss = textReportCreateDalolView.findViewById(R.id.tv_progrss);
        }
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

    @Override
    public void showLoad() {
        showProgress(null, false);
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    /**
     * Slides the bars back in over 200 ms: the title from above, the progress label from below
     * (only in side-board mode), previous from the left and next from the right. Each view is made
     * visible when its animation starts.
     */
    public void showPiGaiUi() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, -tlTitleLayout.getHeight(), 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tlTitleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tlTitleLayout.startAnimation(animation);
        if (horizontal_display_of_scoreboard) {
            TranslateAnimation animationA = new TranslateAnimation(0, 0, tv_bottom_jindu.getHeight(), 0);
            animationA.setDuration(200);
            animationA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_bottom_jindu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tv_bottom_jindu.startAnimation(animationA);
        }


        TranslateAnimation animationTOP = new TranslateAnimation(-rlTop.getWidth(), 0, 0, 0);
        animationTOP.setDuration(200);
        animationTOP.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rlTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlTop.startAnimation(animationTOP);


        // Next travels twice its own width, so it starts fully off screen even with its margins.
        TranslateAnimation animationDown = new TranslateAnimation(rlNext.getWidth() * 2, 0, 0, 0);
        animationDown.setDuration(200);
        animationDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rlNext.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlNext.startAnimation(animationDown);


    }

    /**
     * Reverse of showPiGaiUi. Views become INVISIBLE rather than GONE, so their sizes stay valid
     * for the next slide and the image tap can test the title's visibility.
     */
    public void hidePiGaiUi() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -tlTitleLayout.getHeight());
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tlTitleLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tlTitleLayout.startAnimation(animation);
        if (horizontal_display_of_scoreboard) {
            TranslateAnimation animationA = new TranslateAnimation(0, 0, 0, tv_bottom_jindu.getHeight());
            animationA.setDuration(200);
            animationA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_bottom_jindu.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tv_bottom_jindu.startAnimation(animationA);
        }


        TranslateAnimation animationTOP = new TranslateAnimation(0, -rlTop.getWidth(), 0, 0);
        animationTOP.setDuration(200);
        animationTOP.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rlTop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlTop.startAnimation(animationTOP);


        TranslateAnimation animationDown = new TranslateAnimation(0, rlNext.getWidth() * 2, 0, 0);
        animationDown.setDuration(200);
        animationDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rlNext.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlNext.startAnimation(animationDown);
    }


    /**
     * Detaches the presenter so late callbacks do not reach this view, and drops the static paper
     * detail.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        APPUtil.shiJuanTiMuListDetail = null;
    }

    /**
     * One page per entry in the list it is given, showing that entry's answer image in a zoomable
     * photo view.
     */
    class ImagePagerAdapter extends YPagerAdapter {
        private List<SubTopicListEntity> mImages;

        public ImagePagerAdapter(List<SubTopicListEntity> urlLists) {
            this.mImages = urlLists;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View imageLayout = ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.fullscreen_image3, null, false);
            final EasePhotoView ivImage = imageLayout
                    .findViewById(R.id.iv);
            ivImage.setMaxScale(20f);
            ivImage.setVertical();
            // In handwriting mode the recognised value goes to setDefenData and becomes the score
            // of the current entry.
            if (turn_on_handwriting_mode) {
                ivImage.setWriteModel();
                ivImage.setmShouXieDaFenCallBack(value -> {
                    setDefenData(value, position);
                });
            }
            ivImage.setParentLayout(rl_content);
            String zhengjuantuPianUrl = mImages.get(position).getZiTiZuoDaTuPian();
            if (!TextUtil.isEmpty(zhengjuantuPianUrl)) {
                ivImage.setVisibility(View.VISIBLE);
                // Several comma-separated image addresses are combined by a merge service into one
                // vertical image. Uri.encode leaves the commas unescaped, so they still separate
                // the addresses.
                if (zhengjuantuPianUrl.contains(",")) {

                    ivImage.setMaxScale(10f);
                    String temp = zhengjuantuPianUrl;
                    String hebingUrl = "https://s.marking.example/api/img/merge?out_type=redirect&des=阅卷图像合并&img_direction=vertical&img_urls=" + Uri.encode(temp, ",");
                    // The merged image bypasses both the memory cache and the network cache, so
                    // each page load fetches it again. The placeholder drawable covers loading and
                    // errors.
                    Picasso.get().load(hebingUrl).error(placeHolder).placeholder(placeHolder).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(ivImage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    // Zoom limits are set only after the bitmap is in place,
                                    // relative to the content area.
                                    ViewUtils.setZoom(ivImage, rl_content);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    ivImage.setMaxScale(10f);

                    // A single image skips the memory cache but may come from the network cache.
                    Picasso.get().load(URLHelper.encodedURL(zhengjuantuPianUrl)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(placeHolder).placeholder(placeHolder).into(ivImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            ViewUtils.setZoom(ivImage, rl_content);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            } else {
                ivImage.setVisibility(View.GONE);
            }

            // Tapping the image toggles the bars, using the title's INVISIBLE state set by
            // hidePiGaiUi.
            ivImage.setOnClickListenner(v -> {
                if (tlTitleLayout.getVisibility() == View.INVISIBLE) {
                    showPiGaiUi();
                } else {
                    hidePiGaiUi();

                }
            });
            // isViewFromObject compares by identity, so the inflated layout itself serves as the
            // page key.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Drops a zero fraction: 6.0 gives "6", and 4.5 gives "4.5".
     */
    public String fromFloatToInt(float fenshu) {
        if (fenshu == (int) fenshu) {
            return (int) fenshu + "";
        } else {
            return fenshu + "";
        }
    }


    /**
     * Converts handwriting input into a score, capped at the full mark. With a full mark of 5, "7"
     * scores 5 and "3.5" scores 3.5.
     */
    public void setDefenData(String newnew, int position) {

        try {
            float valueOf = Float.parseFloat(newnew);
            if (subScore < valueOf) {
                setPingFen(subScore);
            } else {
                setPingFen(valueOf);
            }
        } catch (NumberFormatException e) {
            // Text that does not parse as a number scores 0.
            setPingFen(0f);

        }

        Log.e("PhotoView", "photoview==>" + newnew.toString());

    }

    private void setTextSize(String str) {
        String.valueOf(str).trim().length();
    }

    /**
     * Rebuilds the entry list from the cached neighbour's blocks, the next one for 0 and the
     * previous one for 1. getMultList is emptied here and rebuilt from mList by geimultList in
     * refreshPaper.
     */
    private void setData(int viewModel0) {
        compoundProblemAnswerVoList.clear();
        getMultList.clear();
        if (viewModel0 == 0) {
            List<ShiJuanTiMuInfo> bolckAnswerVoList = huoQuShiJuanShiTiParamBean.getNextAnswers().getBolckAnswerVoList();
            for (int i = 0; i < bolckAnswerVoList.size(); i++) {
                setCompoundData(bolckAnswerVoList.get(i), i);
            }
        } else {
            List<ShiJuanTiMuInfo> bolckAnswerVoList = huoQuShiJuanShiTiParamBean.getPreAnswers().getBolckAnswerVoList();

            for (int i = 0; i < bolckAnswerVoList.size(); i++) {
                setCompoundData(bolckAnswerVoList.get(i), i);
            }
        }
        // Drops entries that are not subType 3 or that are reviewed by another teacher.
        fliterCompoundProblemAnswerVoList();

        // The block title is the numeral for blocksDisplayOrder plus 1, the block name, the number
        // of kept entries and the block's total score.
        tvTitleTihao.setText(NumberUtil.int2chineseNum(shiJuanTiMuListDetail.getBlocksDisplayOrder() + 1) + "、" + shiJuanTiMuListDetail.getPaperBlocksName() + "(" + compoundProblemAnswerVoList.size() + "题)" + shiJuanTiMuListDetail.getTotalScore() + "分");
    }


    /**
     * Clears both bulk flags without repainting. Callers repaint afterwards.
     */
    private void clearAllStatusFenShu() {
        allManFen = false;
        allZero = false;
    }

    /**
     * Adds one block's subType 3 children to the entry list after copying the parent exercise's
     * id, position (displayOrder plus 1), explanation, child count, score and HTML into each
     * child.
     */
    private void setCompoundData(ShiJuanTiMuInfo shiJuanTiMuInfo, int i) {
        if (shijuanState == 5) {//疑难卷筛选
            // Keeps only children that carry a reporting user's name.
            List<SubTopicListEntity> compoundProblemAnswerVoList = shiJuanTiMuInfo.getCompoundProblemAnswerVoList();
            for (SubTopicListEntity childrenMarke : compoundProblemAnswerVoList) {
                if (childrenMarke.getSubType() == 3) {
                    //疑难组卷数据
                    if (!TextUtil.isEmpty(childrenMarke.getVagueAnswerReportUserName())) {
                        childrenMarke.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                        childrenMarke.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
                        childrenMarke.setExplain(shiJuanTiMuInfo.getExplain());
                        childrenMarke.setZiTiCount(shiJuanTiMuInfo.getCompoundProblemAnswerVoList().size());
                        childrenMarke.setScore(shiJuanTiMuInfo.getScore());
                        String contentHtml = shiJuanTiMuInfo.getContentHtml();
                        String explain = shiJuanTiMuInfo.getExplain();
                        childrenMarke.setContentHtml(contentHtml);
                        childrenMarke.setExplain(explain);
                        this.compoundProblemAnswerVoList.add(childrenMarke);
                    }
                }
            }
        } else {


            // With disPlayStatus false, every subType 3 child of the block is kept.
            if (!disPlayStatus) {
                List<SubTopicListEntity> compoundProblemAnswerVoList = shiJuanTiMuInfo.getCompoundProblemAnswerVoList();
                for (SubTopicListEntity childrenMarke : compoundProblemAnswerVoList) {
                    if (childrenMarke.getSubType() == 3) {
                        childrenMarke.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                        childrenMarke.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
                        childrenMarke.setExplain(shiJuanTiMuInfo.getExplain());
                        childrenMarke.setZiTiCount(shiJuanTiMuInfo.getCompoundProblemAnswerVoList().size());
                        childrenMarke.setScore(shiJuanTiMuInfo.getScore());
                        String contentHtml = shiJuanTiMuInfo.getContentHtml();
                        String explain = shiJuanTiMuInfo.getExplain();
                        childrenMarke.setContentHtml(contentHtml);
                        childrenMarke.setExplain(explain);
                        this.compoundProblemAnswerVoList.add(childrenMarke);
                    }
                }
            } else {
                // With disPlayStatus true, children reviewed by this teacher are kept, and so are
                // unassigned children that come after one of them in the same block. Children
                // [other, empty, teacher, empty] keep only the last two.
                boolean xitongBian = false;
                List<SubTopicListEntity> compoundProblemAnswerVoList = shiJuanTiMuInfo.getCompoundProblemAnswerVoList();
                for (SubTopicListEntity childrenMarke : compoundProblemAnswerVoList) {
                    if (childrenMarke.getSubType() == 3) {
                        childrenMarke.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                        childrenMarke.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
                        childrenMarke.setExplain(shiJuanTiMuInfo.getExplain());
                        childrenMarke.setZiTiCount(shiJuanTiMuInfo.getCompoundProblemAnswerVoList().size());
                        childrenMarke.setScore(shiJuanTiMuInfo.getScore());
                        String contentHtml = shiJuanTiMuInfo.getContentHtml();
                        String explain = shiJuanTiMuInfo.getExplain();
                        childrenMarke.setContentHtml(contentHtml);
                        childrenMarke.setExplain(explain);
                        if (!TextUtil.isEmpty(childrenMarke.getReviewerId())) {
                            if (childrenMarke.getReviewerId().equals(talretix_teacher_id)) {
                                this.compoundProblemAnswerVoList.add(childrenMarke);
                                xitongBian = true;
                            }
                        } else {
                            if (xitongBian) {
                                this.compoundProblemAnswerVoList.add(childrenMarke);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows a toast and returns true when a bulk toggle is on. Full marks is checked first, and
     * when it is on the zero toggle is not checked.
     */
    private boolean checkAllManFenLingFen() {
        boolean hasManFenLingFen = false;
        if (allManFen) {
            showToast("请先取消全部满分");
            hasManFenLingFen = true;
            return hasManFenLingFen;
        }
        if (allZero) {
            showToast("请先取消全部零分");
            hasManFenLingFen = true;
        }

        return hasManFenLingFen;
    }

    /**
     * Clears and repaints the bulk toggles only when one of them is on, then ends with the
     * problem-paper mark off and its button repainted.
     */
    private void qingkongAllState() {
        if (allManFen || allZero) {
            allManFen = false;
            allZero = false;
            setZero(allZero);
            setManFen(allManFen);
        }
        isVagueAnswer = true;
        isVagueAnswer = false;
        setSelectQuesition(isVagueAnswer);
    }

}
