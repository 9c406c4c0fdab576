/*
 * Grading screen for the sub-questions of one student's answer sheet. It takes the paper from
 * APPUtil.mShiJuanTiMuInfo, plus intent extras and Marking_setting MMKV flags, keeps only the
 * subType 3 sub-questions this teacher may score, and shows each answer image in a vertical pager
 * kept in step with a horizontal question-number strip and a score board. Scores live in
 * getMultList, which is built index for index alongside mList, so displayOrder indexes both lists,
 * and every score path (buttons, handwriting, full/zero toggles, clear) writes there. Navigation
 * goes through ShiTiPiYuePresenter: getparms fetches the neighbouring answer sheets, the next
 * button submits getMultList, and the presenter callbacks either load a neighbour through
 * refreshPaper or show a closing dialog and finish. initView runs its steps in a fixed order,
 * because the adapters must exist before the lists are filled and the score board reads both lists
 * at displayOrder.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import com.talretix.preparationtools.base.BaseActivity;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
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
import com.squareup.picasso.Callback;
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
 * 试题批阅ui
 */
public class ShiTiHorizontalScreenPiYue extends BaseActivity implements ShiTiPiYueContract.View {
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.tv_question_paper)
    TextView tv_question_paper;
    @BindView(R.id.tv_title_tihao)
    TextView tvTitleTihao;
    @BindView(R.id.tv_title_zhangjie)
    TextView tvTitleZhangjie;
    /**
     * Holds the image pager. In horizontal scoreboard mode initView gives it a 140dp right margin,
     * and each EasePhotoView receives it as its parent layout for zooming.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * Toggle that sets every editable sub-question to zero; it is shown only when more than one
     * sub-question is listed.
     */
    @BindView(R.id.tv_all_zero)
    TextView tv_all_zero;
    @BindView(R.id.tv_all_full_credit)
    TextView tv_all_full_credit;
    /**
     * Horizontal question-number strip; it shares mList with the pager, so both show the same
     * sub-questions in the same order.
     */
    @BindView(R.id.rv_tihao)
    RecyclerView rv_tihao;
    /**
     * Two-column score grid, used only when horizontal_display_of_scoreboard is true; rv_dafen is
     * the single-row variant used otherwise.
     */
    @BindView(R.id.rv_dafenban2)
    RecyclerView rv_dafenban2;
    @BindView(R.id.rl_hengping_dafenban)
    RelativeLayout rl_hengping_dafenban;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rv_dafenban)
    RecyclerView rv_dafen;
    /**
     * Shows the current sub-question's score, or the pending-score text when none is set;
     * tv_defen_cleana mirrors it, and every score path updates both labels together.
     */
    @BindView(R.id.tv_defen_clean)
    TextView tvDefenClean;
    /**
     * Clear-score buttons; they are visible only while a score is displayed and both lead to
     * cleanDeFen.
     */
    @BindView(R.id.iv_defen_clean)
    ImageView ivDefenClean;
    @BindView(R.id.rl_dafenbanlayout)
    RelativeLayout rlDafenbanlayout;
    @BindView(R.id.rl_content_click)
    RelativeLayout rl_content_click;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.image_pager)
    HackyViewPagerV2 image_pager;
    /**
     * Title bar whose visibility doubles as the overlay state: the image tap handler treats
     * INVISIBLE as hidden and calls showPiGaiUi.
     */
    @BindView(R.id.tl_title_layout)
    RelativeLayout tlTitleLayout;
    @BindView(R.id.tv_bottom_jindu)
    TextView tv_bottom_jindu;

    /**
     * Shown when there are several sub-questions or the question-paper button is visible; fliter
     * decides this after each refill.
     */
    @BindView(R.id.rl_com_changepd)
    LinearLayout rlComChangepd;
    @BindView(R.id.iv_top)
    ImageView tvTop;
    @BindView(R.id.iv_next)
    ImageView tvNext;
    @BindView(R.id.tv_defen_cleana)
    TextView tv_defen_cleana;
    @BindView(R.id.iv_defen_clean_a)
    ImageView iv_defen_clean_a;
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;


    private ShiTiPiYuePresenter mPresenter;
    private TihaoAdapter mTihaoAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private DafenAdapter mDafenAdapter;
    private ShiJuanTiMuInfo mShiJuanTiMuInfo;
    /**
     * Sub-questions on screen. The same list object is handed to TihaoAdapter and
     * ImagePagerAdapter, so fliter's clear-and-refill changes the data of both adapters in place.
     */
    private List<SubTopicListEntity> mList = new ArrayList<>();
    /**
     * Becomes true once the screen has loaded a neighbouring answer sheet; back() then posts event
     * 307 instead of 265.
     */
    private boolean isChangePaper;
    //是否调整大分辨率的UI
    private boolean horizontal_display_of_scoreboard;
    //打分板的分数
    private List<DaFenBanBen> mDefenList = new ArrayList<>();
    /**
     * When true the score buttons run from the full score down to 1; when false they are a fixed
     * 9..1 digit pad that builds multi-digit scores.
     */
    private boolean show_all_scores;
    /**
     * When true, each pager page is put into write mode and recognised handwriting is routed to
     * setDefenData.
     */
    private boolean turn_on_handwriting_mode;
    private ImagePagerAdapter mAdapter;
    /**
     * A school paper leaves through setResult with code 8000 instead of the EventBus events.
     */
    private boolean isSchoolPaper;


    /**
     * 批改模式
     */
    private int correctModel = 1;
    /**
     * Per-sub-question score records, index-aligned with mList after geimultList; it starts as the
     * list held in APPUtil.getMultList. A null ziTiDeFen means not scored.
     */
    private List<RemMultTopicEntity> getMultList = new ArrayList<>();
    Drawable placeHolder;
    /**
     * Full score of the selected sub-question; entered scores above it are rejected, and
     * handwritten ones are clamped to it.
     */
    private float subScore;
    private int classType;
    private String title;
    /**
     * Digit-pad entry state: zhengShuDeFen collects integer digits, xiaoShuDeFen becomes 0.5 once
     * the half button is pressed, and deFen is the composed string that gets parsed.
     */
    private float xiaoShuDeFen;
    private String deFen = "";
    private String zhengShuDeFen = "";
    private SubTopicListEntity subTopicListEntity;
    private String studentId;
    private String orgId;
    private String shijuanId;
    private String answerId;
    private String talretix_teacher_id;
    private String nianji;
    /**
     * Value 1 switches the closing texts to the review variants and makes shiTiCorrectSuccess
     * finish directly instead of asking the presenter for the remaining answer.
     */
    private int viewModel;
    private boolean disPlayStatus;
    private String paperAnswerId;
    /**
     * Prefix shown before each number on the question strip, defaulting to 1.
     */
    private int blocksDisplayOrder;
    /**
     * Index of the selected sub-question in mList; setPingFen and cleanDeFen use it to index
     * getMultList, so the two lists must stay aligned.
     */
    private int displayOrder;
    private String jindu;
    private String classId;
    /**
     * Full-credit and all-zero toggle flags; each toggle handler clears the other, so at most one
     * is true after a click.
     */
    private boolean allManFen;
    private boolean allZero;
    /**
     * Neighbouring answer sheets from the last getparms result; it stays null until that result
     * arrives, and the previous/next callbacks then report that there is no neighbour.
     */
    private HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean;
    private TextView tvProgrss;
    /**
     * Set by getparms to 0 or 4 and passed again to huoQuShiTiHuoShiJuanQuZuoDa when no next sheet
     * exists.
     */
    private int status;
    /**
     * State 5 changes several paths: initView skips the reviewer filter, the filter for neighbours
     * keeps only entries with a report user name, the previous button only shows a toast, and the
     * question-paper button is hidden.
     */
    private int shijuanState;
    private List<SubTopicListEntity> compoundProblemAnswerVoList;
    private String userName;
    /**
     * True while this sheet is marked as a question paper by the logged-in user. Score buttons and
     * toggles refuse input while it is set, and next submits without the score check.
     */
    private boolean isVagueAnswer;
    /**
     * Cleared by fliter when a sub-question assigned to this teacher already has a score;
     * checkVagueAnserUi then hides the question-paper button.
     */
    private boolean isVagueAnsweUi = true;
    private String studentName;
    /**
     * Set by fliter when at least one sub-question is assigned to this teacher; without one the
     * question-paper button stays hidden.
     */
    private boolean isVagueAnsweUiTwo;
    private long time;

    /**
     * Page the pager opens on in initImage.
     */
    private int currentPosition;
    /**
     * Grading start time handed to shiTiCorrect; it is reset when the screen is built and after
     * each successful submit.
     */
    private long markStartTime;

    /**
     * Closing dialog, created lazily on first use and reused; tvProgrss is its message view.
     */
    DialogHelper textReportCreateDalol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shitihorizontalscreen_activity);
        // Binding must come before initView, which touches the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Context.getDrawable(int) exists from API 21; older devices fall back to the Resources
        // variant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            placeHolder = this.getDrawable(R.drawable.default_image);
        } else {
            placeHolder = getResources().getDrawable(R.drawable.default_image);
        }
        // The paper comes from a static holder that onDestroy clears, so the caller must fill it
        // before each launch.
        mShiJuanTiMuInfo = APPUtil.mShiJuanTiMuInfo;
        studentId = getIntent().getStringExtra("studentId");
        studentName = getIntent().getStringExtra("studentName");
        orgId = getIntent().getStringExtra("orgId");
        classType = getIntent().getIntExtra("classType", 0);
        classId = getIntent().getStringExtra("classId");
        nianji = getIntent().getStringExtra("nianji");
        shijuanId = getIntent().getStringExtra("shijuanId");
        answerId = getIntent().getStringExtra("AnswerId");
        paperAnswerId = getIntent().getStringExtra("paperAnswerId");
        time = getIntent().getLongExtra("time", 0);
        jindu = getIntent().getStringExtra("jinDu");
        title = getIntent().getStringExtra("title");
        viewModel = getIntent().getIntExtra("ViewModel", 0);
        disPlayStatus = getIntent().getBooleanExtra("disPlayStatus", false);
        blocksDisplayOrder = getIntent().getIntExtra("blocksDisplayOrder", 1);
        shijuanState = getIntent().getIntExtra("shijuanState", 0);
        allManFen = getIntent().getBooleanExtra("allManFen", false);
        allZero = getIntent().getBooleanExtra("allZero", false);
        isVagueAnswer = getIntent().getBooleanExtra("isVagueAnswer", false);
        isSchoolPaper = getIntent().getBooleanExtra("isSchoolPaper", false);

        // Marking preferences. The defaults are a horizontal score board, the ten-level pad, and
        // handwriting off.
        MMKV Marking_settingMMKV = MMKV.mmkvWithID("Marking_setting");
        horizontal_display_of_scoreboard = Marking_settingMMKV.getBoolean("Horizontal_display_of_scoreboard", true);
        //true为全部分数，false为10档分数
        show_all_scores = Marking_settingMMKV.getBoolean("Show_all_scores", false);
        //是否打开手写不打开手写批阅状态下分数会自动累加
        turn_on_handwriting_mode = Marking_settingMMKV.getBoolean("Turn_on_handwriting_mode", false);
        // Paints the two toggle buttons to match the flags passed in by the caller.
        setManFen(allManFen);
        setZero(allZero);
        //当前登录人id
        talretix_teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        // The removals below act on the list this getter returns.
        compoundProblemAnswerVoList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
        // The presenter must exist before getparms runs further down.
        initPresenter();


        initTitile();


        // Creates the strip and score-board adapters. fliter and initDeFenData call
        // notifyDataSetChanged on them, so this must run first.
        initTiHao();
        // Outside state 5, either disPlayStatus branch keeps exactly the subType 3 entries that
        // have no reviewer or whose reviewer is this teacher.
        if (shijuanState != 5) {
            if (!disPlayStatus) {
                for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {

                    if (compoundProblemAnswerVoList.get(i).getSubType() != 3) {
                        compoundProblemAnswerVoList.remove(i);
                        // APPUtil.getMultList loses the same index so it stays aligned with the
                        // answer list. The --i re-checks the element that shifted into slot i; for
                        // [A(type 1), B(type 3)], A is removed and B, now at 0, is examined next.
                        APPUtil.getMultList.remove(i);
                        --i;
                    } else {
                        if (!TextUtil.isEmpty(compoundProblemAnswerVoList.get(i).getReviewerId())) {
                            if (!compoundProblemAnswerVoList.get(i).getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.remove(i);
                                APPUtil.getMultList.remove(i);
                                --i;
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {
                    if (compoundProblemAnswerVoList.get(i).getSubType() == 3) {
                        if (!TextUtil.isEmpty(compoundProblemAnswerVoList.get(i).getReviewerId())) {
                            if (!compoundProblemAnswerVoList.get(i).getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.remove(i);
                                APPUtil.getMultList.remove(i);
                                --i;
                            }
                        }
                    } else {
                        compoundProblemAnswerVoList.remove(i);
                        APPUtil.getMultList.remove(i);
                        --i;
                    }

                }
            }
        }
        // Copies the surviving entries into mList, selects the first one, and sets the
        // question-paper flags.
        fliter(compoundProblemAnswerVoList);


        // This assignment shares the list object rather than copying it, so later score edits are
        // visible through APPUtil.getMultList.
        getMultList = APPUtil.getMultList;
        initImage();
        //一开始是第几题
        initDeFenData(displayOrder);
        // Fetches the neighbouring sheets and the progress figures.
        getparms();
        // Hides the overlays after a second, when the views have been measured and the slide
        // distances taken from their heights and widths are non-zero.
        new Handler().postDelayed(() -> hidePiGaiUi(), 1000);
        //先顶部初始化
        if (horizontal_display_of_scoreboard) {
            //题目进度（底部）
            tv_bottom_jindu.setVisibility(View.VISIBLE);
            // In horizontal mode the progress text moves to the bottom label, content and title
            // keep 140dp clear on the right for the side grid, and the previous/next buttons drop
            // to the bottom corners with a 50px margin.
            tvTitleZhangjie.setVisibility(View.GONE);
            //但是要改左右布局根据分辨率
            RelativeLayout.LayoutParams tlTitleLayoutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tlTitleLayoutLayoutParams.setMargins(0, 0, DisplayUtil.dip2px(this, 140), 0);
            rl_content.setLayoutParams(tlTitleLayoutLayoutParams);
            //顶部
            RelativeLayout.LayoutParams titleLayoutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 75));
            titleLayoutLayoutParams.setMargins(0, 0, DisplayUtil.dip2px(this, 140), 0);
            tlTitleLayout.setLayoutParams(titleLayoutLayoutParams);

            RelativeLayout.LayoutParams tvTopLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvTopLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            tvTopLayoutParams.setMargins(0, 0, 0, 50);
            RelativeLayout.LayoutParams tvNextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvNextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            tvNextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tvNextLayoutParams.setMargins(0, 0, 0, 50);
            rlTop.setLayoutParams(tvTopLayoutParams);
            rlNext.setLayoutParams(tvNextLayoutParams);
        } else {
            tvTitleZhangjie.setVisibility(View.VISIBLE);
            tv_bottom_jindu.setVisibility(View.GONE);
        }

        // Starts timing the grading of this sheet.
        markStartTime = new Date().getTime();
    }

    private void checkVagueAnserUi() {
        // The button is shown only outside state 5, when a sub-question is assigned to this
        // teacher and none of those has a score yet. In every other case it is hidden and the mark
        // flag is forced false.
        if (shijuanState != 5) {
            if (isVagueAnsweUiTwo) {
                if (isVagueAnsweUi) {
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
        } else {
            isVagueAnswer = false;
            tv_question_paper.setVisibility(View.GONE);
        }

    }


    /**
     * 简单初始化题图
     */

    private void initImage() {
        // Gives the pager a fresh adapter over mList. The listener keeps the strip selection,
        // displayOrder, subScore and the score board in step with the visible page.
        if (mList != null) {
            mAdapter = new ImagePagerAdapter(mList);
            image_pager.setAdapter(mAdapter);
            image_pager.setCurrentItem(currentPosition);//跳到指定页
            image_pager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {

                // Fires when the page changes by swipe or by setCurrentItem, and reselects the
                // matching strip item.
                @Override
                public void onPageSelected(int position) {
                    //设置上面的图片时，下面的封面图片就不选中了
                    mList.get(position).setSelect(true);
                    mTihaoAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelect(true);
                            //设置题图跟着一起动
                            mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), position);
                            displayOrder = position;
                            // Rebuilds the score buttons for the new sub-question and shows its
                            // stored score.
                            initDeFenData(position);

                            subScore = mList.get(i).getSubScore();


                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageScrollStateChanged(int state) {


                }
            });
        }

    }


    /**
     * 将不需要显示的ui过滤掉
     */
    private void fliterCompoundProblemAnswerVoList() {
        // Used on a neighbouring sheet before refreshPaper. It leaves APPUtil.getMultList alone
        // because refreshPaper rebuilds getMultList from mList. In state 5 it keeps only subType 3
        // entries that carry a vague-answer report user name.
        if (shijuanState == 5) {
            for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {

                if (compoundProblemAnswerVoList.get(i).getSubType() != 3) {
                    compoundProblemAnswerVoList.remove(i);
                    --i;
                } else {
                    String vagueAnswerReportUserName = compoundProblemAnswerVoList.get(i).getVagueAnswerReportUserName();
                    if (TextUtil.isEmpty(vagueAnswerReportUserName)) {
                        compoundProblemAnswerVoList.remove(i);
                        --i;
                    }

                }

            }
        } else {
            // Same rule as in initView: keep subType 3 entries that are unassigned or assigned to
            // this teacher.
            if (!disPlayStatus) {
                for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {
                    if (compoundProblemAnswerVoList.get(i).getSubType() != 3) {
                        compoundProblemAnswerVoList.remove(i);
                        --i;
                    } else {
                        SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(i);
                        if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId())) {
                            if (!subTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.remove(i);
                                --i;
                            }
                        }
                    }

                }
            } else {
                for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {
                    if (compoundProblemAnswerVoList.get(i).getSubType() == 3) {
                        SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(i);
                        if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId()))
                            if (!subTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                                compoundProblemAnswerVoList.remove(i);
                                --i;
                            }
                    } else {
                        compoundProblemAnswerVoList.remove(i);
                        --i;
                    }
                }
            }
        }

    }

    /**
     * 刷新试卷状态
     */
    private void refreshPaper() {
        // Reloads the screen after compoundProblemAnswerVoList has been replaced. The order
        // matters: fliter fills mList, geimultList builds getMultList from it, and only then can
        // initDeFenData read both at index 0.
        displayOrder = 0;
        isVagueAnswer = false;
        fliter(compoundProblemAnswerVoList);
        geimultList(mList);
        initImage();
        initDeFenData(displayOrder);
        getparms();
    }

    private void fliter(List<SubTopicListEntity> compoundProblemAnswerVoList) {
        // Resets the question-paper flags, then recomputes them while copying the entries. For two
        // entries both assigned to this teacher, the second already scored 3, isVagueAnsweUiTwo
        // becomes true and isVagueAnsweUi false, so the button ends hidden.
        isVagueAnsweUi = true;
        isVagueAnswer = false;
        isVagueAnsweUiTwo = false;
        mList.clear();
        for (int i = 0; i < compoundProblemAnswerVoList.size(); i++) {

            SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(i);
            if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId())) {
                if (subTopicListEntity.getReviewerId().equals(talretix_teacher_id)) {
                    isVagueAnsweUiTwo = true;
                    if (subTopicListEntity.getZiTiDeFen() != null) {
                        isVagueAnsweUi = false;
                    }
                }
            }

            String vagueAnswerReportUserName = subTopicListEntity.getVagueAnswerReportUserName();
            // The sheet counts as marked once any entry's report user name equals the logged-in
            // user name.
            if (!isVagueAnswer) {
                if (!TextUtil.isEmpty(vagueAnswerReportUserName)) {
                    if (vagueAnswerReportUserName.equals(userName)) {
                        isVagueAnswer = true;
                    }
                }
            }
            // Only the first entry starts selected, matching displayOrder 0.
            if (i == 0) {
                subTopicListEntity.setSelect(true);
            } else {
                subTopicListEntity.setSelect(false);
            }
            mList.add(subTopicListEntity);
        }
        mTihaoAdapter.notifyDataSetChanged();
        checkVagueAnserUi();
        // The toggles make sense only with several sub-questions. With one, the container stays
        // visible only if the question-paper button is showing.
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

    /***
     * 初始化题号
     *
     */
    private void initTiHao() {
        // The strip adapter is created once, while the score-board adapter is rebuilt on each
        // call, bound to whichever board the orientation setting selects.
        if (mTihaoAdapter == null) {
            mLinearLayoutManager = new CenterLayoutManager(this);
            mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_tihao.setLayoutManager(mLinearLayoutManager);
            mTihaoAdapter = new TihaoAdapter(this, mList, R.layout.item_dafenbantihao);
            rv_tihao.setAdapter(mTihaoAdapter);
        }
        if (horizontal_display_of_scoreboard) {
            //横屏打分板
            rl_hengping_dafenban.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.GONE);
            // Two columns; MarginDecoration spaces the left and right items evenly.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_dafenban2.setLayoutManager(layoutManager);
            rv_dafenban2.addItemDecoration(new MarginDecoration(this), 0);
            mDafenAdapter = new DafenAdapter(this, mDefenList, R.layout.item_dafen);
            rv_dafenban2.setAdapter(mDafenAdapter);
        } else {
            //底部打分板
            rl_hengping_dafenban.setVisibility(View.GONE);
            llLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_dafen.setLayoutManager(layoutManager);
            mDafenAdapter = new DafenAdapter(this, mDefenList, R.layout.item_dafen);
            rv_dafen.setAdapter(mDafenAdapter);
        }

    }

    /**
     * Rebuilds the score records one per mList entry, copying type, order, reviewer, any existing
     * score and the full score (into both scroe and subScore). The clear acts on the list object
     * shared with APPUtil since initView.
     */
    private void geimultList(List<SubTopicListEntity> mList) {
        clearAllStatusFenShu();

        getMultList.clear();

        for (SubTopicListEntity subTopicListEntity : mList) {
            RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
            remMultTopicEntity.setSubType(subTopicListEntity.getSubType());
            remMultTopicEntity.setSubPosition(subTopicListEntity.getDisplayOrder());
            remMultTopicEntity.setReviewerId(subTopicListEntity.getReviewerId());
            remMultTopicEntity.setZiTiDeFen(subTopicListEntity.getZiTiDeFen());
            remMultTopicEntity.setScroe(subTopicListEntity.getSubScore());
            remMultTopicEntity.setSubScore(subTopicListEntity.getSubScore());
            getMultList.add(remMultTopicEntity);
        }
        // Both flags were just cleared, so these calls paint both toggle buttons white.
        setZero(allZero);
        setManFen(allManFen);

    }

    private void clearAllStatusFenShu() {
        allManFen = false;
        allZero = false;

    }

    private void initTitile() {

        tvTitleTihao.setText(title);
    }

    private void initPresenter() {
        mPresenter = new ShiTiPiYuePresenter();
        mPresenter.attachView(this, this);

    }


    /**
     * Builds the score buttons for one sub-question and shows its stored score. With
     * show_all_scores and a full score of 5 the list is [5 (full), 5, 4, 3, 2, 1, 0.5, 0]; with
     * 4.5 the cast gives [4.5, 4, 3, 2, 1, 0.5, 0]. The digit pad always has 12 buttons: full, 9
     * down to 1, 0.5 and 0.
     */
    public void initDeFenData(int position) {
        //每道题不一样的分
        mDefenList.clear();

        if (show_all_scores) {
            //是全部分数
            DaFenBanBen danFenBanBen = new DaFenBanBen(mList.get(position).getSubScore(), false);
            mDefenList.add(danFenBanBen);
            // The loop bound comes from getMultList, which holds the same full score as mList
            // after geimultList.
            for (int i = (int) getMultList.get(position).getSubScore(); i >= 1; i--) {
                danFenBanBen = new DaFenBanBen((float) (i), false);
                mDefenList.add(danFenBanBen);
            }
            danFenBanBen = new DaFenBanBen((float) (0.5), false);
            mDefenList.add(danFenBanBen);
            danFenBanBen = new DaFenBanBen((float) (0), false);
            mDefenList.add(danFenBanBen);
        } else {
            //十档打分
            DaFenBanBen danFenBanBen = new DaFenBanBen(mList.get(position).getSubScore(), false);
            mDefenList.add(danFenBanBen);
            for (int i = 9; i > 0; i--) {
                danFenBanBen = new DaFenBanBen((float) (i), false);
                mDefenList.add(danFenBanBen);
            }
            danFenBanBen = new DaFenBanBen((float) (0.5), false);
            mDefenList.add(danFenBanBen);
            danFenBanBen = new DaFenBanBen((float) (0), false);
            mDefenList.add(danFenBanBen);
        }


        mDafenAdapter.notifyDataSetChanged();
        Float ziTiDeFen;
        if (mList.size() > 0) {
            rv_tihao.setVisibility(View.VISIBLE);
            subTopicListEntity = mList.get(position);
            int subType = subTopicListEntity.getSubType();
            subScore = mList.get(position).getSubScore();
        }
        // position must be valid in getMultList as well as mList.
        ziTiDeFen = getMultList.get(position).getZiTiDeFen();


        if (ziTiDeFen != null) {
            // A stored score is shown, but the digit buffers are emptied. With 3.0 stored, tapping
            // 2 yields deFen "2", so a new digit replaces the old score instead of extending it.
            deFen = ziTiDeFen + "";
            xiaoShuDeFen = 0;
            zhengShuDeFen = "";
            tvDefenClean.setText(String.valueOf(ziTiDeFen));
            tv_defen_cleana.setText(String.valueOf(ziTiDeFen));
            ivDefenClean.setVisibility(View.VISIBLE);
            iv_defen_clean_a.setVisibility(View.VISIBLE);
        } else {
            deFen = "";
            xiaoShuDeFen = 0;
            zhengShuDeFen = "";
            tvDefenClean.setText("待评分");
            tv_defen_cleana.setText("待评分");
            ivDefenClean.setVisibility(View.GONE);
            iv_defen_clean_a.setVisibility(View.GONE);

        }
    }

    /**
     * Every direct score entry goes through here. qingkongAllState ends the full/zero toggles and
     * the question-paper mark, then the score is shown and stored at displayOrder; null shows the
     * pending text.
     */
    private void setPingFen(Float score) {
        qingkongAllState();
        if (score != null) {
            tvDefenClean.setText(String.valueOf(score));
            tv_defen_cleana.setText(String.valueOf(score));
            ivDefenClean.setVisibility(View.VISIBLE);
            iv_defen_clean_a.setVisibility(View.VISIBLE);
        } else {
            tvDefenClean.setText("待评分");
            tv_defen_cleana.setText("待评分");
            ivDefenClean.setVisibility(View.GONE);
            iv_defen_clean_a.setVisibility(View.GONE);
        }
        if (getMultList != null && getMultList.size() > 0) {
            getMultList.get(displayOrder).setZiTiDeFen(score);
        }
    }

    /**
     * 点击的是上一张还是下一章的参数设置
     */
    private void getparms() {

        // Requests the neighbouring sheets; the answer arrives in
        // huoQuShangYiZhangOrXiaYiZhangSuccess. In state 5 the state itself is passed; otherwise
        // status is 0 for a paper without a reviewer id and 4 for one with.
        if (shijuanState == 5) {
            mPresenter.huoQuShangYiZhangOrXiaYiZhang("", mShiJuanTiMuInfo.getExerciseId(), shijuanState, answerId, talretix_teacher_id, orgId, classType, time, nianji, classId, viewModel, 0);
        } else {
            if (TextUtil.isEmpty(mShiJuanTiMuInfo.getReviewerId())) {
                status = 0;
            } else {
                status = 4;
            }
            mPresenter.huoQuShangYiZhangOrXiaYiZhang("", mShiJuanTiMuInfo.getExerciseId(), status, answerId, talretix_teacher_id, orgId, classType, time, nianji, classId, viewModel, 0);
        }


    }

    /**
     * 点击事件
     */
    @OnClick({R.id.rl_back_changepd, R.id.iv_top, R.id.iv_next, R.id.tv_all_full_credit, R.id.tv_all_zero, R.id.tv_question_paper, R.id.iv_defen_clean, R.id.iv_defen_clean_a, 2131297743})
    public void onViewClicked(View view) {
        // Dispatches the bound buttons: back, previous, next, the two toggles, question-paper
        // marking and the two clear buttons.
        switch (view.getId()) {
            //返回阅卷也页面
            case R.id.rl_back_changepd:
                back();
                break;
            case R.id.iv_top:
                if (shijuanState == 5) {
                    showToast("上一张问题卷已移除");
                } else {
                    //判断是否评完
                    mPresenter.shangYiZhangIsCorrect(answerId, correctModel);
                }
                break;
            case R.id.iv_next:
                //下一张 要判断是否是疑难卷
                if (isVagueAnswer) {
                    mPresenter.shiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId, correctModel, mShiJuanTiMuInfo, 1, isVagueAnswer, markStartTime);
                } else {
                    int mustShiTiCorrectSuccess = APPUtil.isShiTiCorrectSuccess(getMultList, talretix_teacher_id);
                    if (mustShiTiCorrectSuccess == 0) {
                        //点了下一张
                        mPresenter.shiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId, correctModel, mShiJuanTiMuInfo, 1, isVagueAnswer, markStartTime);
                    }else  if (mustShiTiCorrectSuccess == 1) {
                        ToastUtils.show("当前试题未给分无法下一张");
                    } else if (mustShiTiCorrectSuccess == 2) {
                        ToastUtils.show("当前有子题未给分无法下一张");
                    }
                }

                break;
            // Refused while the sheet is marked. Turning full credit on gives every editable
            // subType 3 record its full score and shows the current sub-question's full score;
            // turning it off clears those records, and all-zero is switched off either way.
            case R.id.tv_all_full_credit:
                if (isVagueAnswer) {
                    showToast("请先取消问题卷标记");
                    return;
                }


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
                setManFen(allManFen);
                allZero = false;
                setZero(allZero);
                break;
            // Mirrors full credit: setlingfen writes 0 to each editable subType 3 record, the
            // display shows 0, and full credit is switched off.
            case R.id.tv_all_zero:
                if (isVagueAnswer) {
                    showToast("请先取消问题卷标记");
                    return;
                }

                if (allZero) {
                    allZero = false;
                    setclean();
                } else {
                    setlingfen();
                    cleanDafenSelect();
                    tvDefenClean.setText("0");
                    tv_defen_cleana.setText("0");
                    ivDefenClean.setVisibility(View.VISIBLE);
                    iv_defen_clean_a.setVisibility(View.VISIBLE);
                    allZero = true;
                }
                allManFen = false;
                setManFen(allManFen);
                setZero(allZero);

                break;


            case R.id.tv_question_paper:
                //标记疑难卷
                if (isVagueAnswer) {
                    //取消说明之前选过
                    isVagueAnswer = false;
                    allManFen = false;
                    allZero = false;
                    setZero(false);
                    setManFen(false);
                    setSelectQuesition(isVagueAnswer);
                } else {
                    DialogHelper.createPaikeInfoDialog(ShiTiHorizontalScreenPiYue.this,
                            "是否确定标记为疑难卷？", new ICallBack() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    setclean();
                                    tvDefenClean.setText("待评分");
                                    tv_defen_cleana.setText("待评分");
                                    ivDefenClean.setVisibility(View.GONE);
                                    iv_defen_clean_a.setVisibility(View.GONE);
                                    isVagueAnswer = true;
                                    allManFen = false;
                                    allZero = false;
                                    setZero(false);
                                    setManFen(false);
                                    setSelectQuesition(isVagueAnswer);

                                    mPresenter.shiTiCorrect(shijuanId, getMultList, studentId, orgId, paperAnswerId, correctModel, mShiJuanTiMuInfo, 1, isVagueAnswer, markStartTime);
                                }

                            }, View.VISIBLE);


                }


                break;
            case R.id.iv_defen_clean:
            case R.id.iv_defen_clean_a:
                // Both clear buttons remove the score of the selected sub-question only.
                cleanDeFen();
                break;
            default:


                break;
        }
    }

    /**
     * Returns true, after showing a toast, while either toggle is on.
     */
    private boolean checkAllManFenLingFen() {
        if (allManFen) {
            showToast("请先取消全部满分");
            return true;
        } else if (allZero) {
            showToast("请先取消全部零分");
            return true;
        }
        return false;
    }

    private void setSelectQuesition(boolean isVagueAnswer) {
        if (isVagueAnswer) {
            tv_question_paper.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_question_paper.setTextColor(Color.WHITE);
        }
    }

    /**
     * Turning zero on also paints full credit white, but turning it off leaves full credit alone;
     * callers call setManFen as well so both colours end correct.
     */
    private void setZero(boolean allZero) {
        if (allZero) {
            tv_all_zero.setTextColor(Color.parseColor("#39c66e"));
            tv_all_full_credit.setTextColor(Color.WHITE);
        } else {
            tv_all_zero.setTextColor(Color.WHITE);
        }
    }

    private void setManFen(boolean allManFen) {
        if (allManFen) {
            tv_all_full_credit.setTextColor(Color.parseColor("#39c66e"));
            tv_all_zero.setTextColor(Color.WHITE);
        } else {
            tv_all_full_credit.setTextColor(Color.WHITE);
        }
    }


    /**
     * A school paper returns paperAnswerId to the caller with result 8000. Otherwise the scores
     * and exercise id go to APPUtil, and an event tells the list screen what happened: 265 with
     * the exercise id when still on the first sheet, 307 with topAnswerId set once another sheet
     * was loaded.
     */
    private void back() {
        if (isSchoolPaper) {
            //如果是校内试卷就直接finish
            setResult(8000, new Intent().putExtra("paperAnswerId", paperAnswerId));
        } else {
            APPUtil.getMultList = getMultList;
            APPUtil.exerciseId = mShiJuanTiMuInfo.getExerciseId();
            if (!isChangePaper) {
                EventBus.getDefault().post(new EventBusBean(265, mShiJuanTiMuInfo.getExerciseId()));
            } else {
                APPUtil.topAnswerId = answerId;
                EventBus.getDefault().post(new EventBusBean(307, "SHIJUANFANGHUI"));
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // back() publishes the state and finishes before the default handling runs.
        back();
        super.onBackPressed();
    }

    /**
     * Clears the selected sub-question's stored score, the button highlights and the digit
     * buffers.
     */
    private void cleanDeFen() {
        if (getMultList != null && getMultList.size() > 0) {
            getMultList.get(displayOrder).setZiTiDeFen(null);
        }
        cleanDafenSelect();

        cleanDeFenInfo(null);

    }

    /**
     * 清除大分板选择
     */
    private void cleanDafenSelect() {
        // Removes the highlight from every score button without touching stored scores.
        for (DaFenBanBen danFenBanBen : mDefenList) {
            danFenBanBen.isSelect = false;
        }
        mDafenAdapter.notifyDataSetChanged();
    }

    /**
     * 用来清空分数输入栏
     */
    private void cleanDeFenInfo(String deFenLabel) {
        // Resets the labels and the digit-entry state; stored scores are left unchanged.
        tvDefenClean.setText("待评分");
        tv_defen_cleana.setText("待评分");
        ivDefenClean.setVisibility(View.GONE);
        iv_defen_clean_a.setVisibility(View.GONE);
        deFen = "";
        xiaoShuDeFen = 0;
        zhengShuDeFen = "";

    }


    /**
     * Called after a submit. If no next sheet is known, it either asks the presenter for the
     * remaining answer (not review mode and not state 5) or shows the closing dialog, posts event
     * 304 and finishes after 3 seconds. If a next sheet exists, it is loaded in place.
     */
    @Override
    public void shiTiCorrectSuccess(PiGaiSuccessBean data, int correctModel, int state, boolean isVagueAnswer) {
        if (isVagueAnswer) {
            ToastUtils.show("疑难卷标记成功，已自动下一张");
        }
        if (huoQuShiJuanShiTiParamBean == null || huoQuShiJuanShiTiParamBean.getNextAnswers() == null) {
            if (viewModel != 1 && shijuanState != 5) {
                mPresenter.huoQuShiTiHuoShiJuanQuZuoDa(null, answerId, correctModel, status);
            } else {
                if (textReportCreateDalol == null) {
                    textReportCreateDalol = new DialogHelper(this);
                    tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
                }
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
                }, 3 * 1000);
            }
        } else {
            HuoQuShiJuanShiTiParamBean.NextAnswerBean nextAnswers = huoQuShiJuanShiTiParamBean.getNextAnswers();
            compoundProblemAnswerVoList = nextAnswers.getCompoundProblemAnswerVoList();
            // Filtering has to happen before refreshPaper, which copies
            // compoundProblemAnswerVoList into mList.
            fliterCompoundProblemAnswerVoList();

            studentId = nextAnswers.getStudentId();
            studentName = nextAnswers.getStudentName();
            answerId = huoQuShiJuanShiTiParamBean.getNextId();
            paperAnswerId = huoQuShiJuanShiTiParamBean.getNextAnswers().getParperAnsewerId();
            refreshPaper();
            // From now on back() reports a sheet change.
            isChangePaper = true;
        }
        // Restarts timing for the sheet now shown.
        markStartTime = new Date().getTime();

    }

    @Override
    public void shiTiCorrectFail(String msg) {
        showToast(msg);
    }


    @Override
    public void shangyizhangIsCorrectSuccess() {
        // Loads the previous sheet in place, the same way shiTiCorrectSuccess loads the next one.
        if (huoQuShiJuanShiTiParamBean == null || huoQuShiJuanShiTiParamBean.getPreAnswers() == null) {
            showToast("无上一张");
        } else {
            compoundProblemAnswerVoList = huoQuShiJuanShiTiParamBean.getPreAnswers().getCompoundProblemAnswerVoList();
            fliterCompoundProblemAnswerVoList();

            studentName = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentName();
            answerId = huoQuShiJuanShiTiParamBean.getPrevId();
            studentId = huoQuShiJuanShiTiParamBean.getPreAnswers().getStudentId();
            paperAnswerId = huoQuShiJuanShiTiParamBean.getPreAnswers().getParperAnsewerId();
            refreshPaper();
            isChangePaper = true;

        }

    }

    @Override
    public void shangyizhangIsCorrectFail() {
        showToast("上一张已批阅完成");
    }


    @Override
    public void huoQuShangYiZhangOrXiaYiZhangSuccess(HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean) {
        // Stored even when null; the previous/next paths then treat neighbours as absent.
        this.huoQuShiJuanShiTiParamBean = huoQuShiJuanShiTiParamBean;
        if(huoQuShiJuanShiTiParamBean!=null){
            // Progress text with the current number in red; Html.fromHtml turns the font tag into
            // a coloured span, for example current 3 of 20 shows the 3 coloured before /20.
            String tot="进度<font color = #FF4D59>"+ huoQuShiJuanShiTiParamBean.getCurrentNum()+"</font>"+"/"+huoQuShiJuanShiTiParamBean.getTotolNum()+"张";
            tvTitleZhangjie.setText(Html.fromHtml(tot));
            tv_bottom_jindu.setText(Html.fromHtml(tot));


        }
    }

    @Override
    public void huoQuShangYiZhangOrXiaYiZhangFail(String msg) {
        showToast(msg);
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(boolean isDobuleCheck) {
        // True posts event 304 with the list-page message; false stores topAnswerId and posts
        // event 307, as back() does after a sheet change. Both close after 3 seconds.
        if (isDobuleCheck) {
            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(this);
                tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
            }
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
            }, 3 * 1000);

        } else {
            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(this);
                tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
            }
            APPUtil.topAnswerId = answerId;
            if (viewModel == 1) {
                tvProgrss.setText("本题回评已完成，请回到试卷首页继续完成剩余阅卷任务!");
            } else {
                tvProgrss.setText("本题已全部批改完成，正在返回试卷首页...");
            }

            textReportCreateDalol.showProgress();
            EventBus.getDefault().post(new EventBusBean(307, "SHIJUANFANGHUI"));
            new Handler().postDelayed(() -> {
                textReportCreateDalol.dismiss();
                finish();
            }, 3 * 1000);

        }
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData msg) {
        // Handled like the true branch of the result callback: list-page message, event 304, close
        // after 3 seconds.
        if (textReportCreateDalol == null) {
            textReportCreateDalol = new DialogHelper(this);
            tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
        }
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
        }, 3 * 1000);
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
     * 手写打分
     */
    public void setDefenData(String deFen, int position) {
        // Handwriting input. A parsed value above the full score is clamped to it, and text that
        // is not a number scores 0; with a full score of 5, "7" gives 5 and "abc" gives 0.
        try {
            float parseFloat = Float.parseFloat(deFen);
            if (subScore < parseFloat) {
                setPingFen(subScore);

            } else {
                setPingFen(parseFloat);
            }
        } catch (NumberFormatException nfe) {
            setPingFen(0F);
        }
    }

    private void setTextSize(String s) {
        String.valueOf(s).trim().length();
    }

    /**
     * Resets the digit buffers and the main score label.
     */
    public void qingchuDefen() {
        deFen = "";
        xiaoShuDeFen = 0;
        zhengShuDeFen = "";
        tvDefenClean.setText("待评分");
    }

    /**
     * 显示全部ui
     */
    public void showPiGaiUi() {
        // Slides the overlays back in over 200ms: the title from above by its height, the bottom
        // progress from below (horizontal mode only), previous from the left by its width, and
        // next from the right by twice its width. Each view becomes visible when its animation
        // starts.
        Animation translate = new TranslateAnimation(0, 0, -tlTitleLayout.getHeight(), 0);
        translate.setDuration(200);
        translate.setAnimationListener(new Animation.AnimationListener() {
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
        tlTitleLayout.startAnimation(translate);
        if (horizontal_display_of_scoreboard) {
            Animation translateJindu = new TranslateAnimation(0, 0, tv_bottom_jindu.getHeight(), 0);
            translateJindu.setDuration(200);
            translateJindu.setAnimationListener(new Animation.AnimationListener() {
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
            tv_bottom_jindu.startAnimation(translateJindu);
        }
        Animation translateZT = new TranslateAnimation(-rlTop.getWidth(), 0, 0, 0);
        translateZT.setDuration(200);
        translateZT.setAnimationListener(new Animation.AnimationListener() {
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
        rlTop.startAnimation(translateZT);

        Animation translateXT = new TranslateAnimation(rlNext.getWidth() * 2, 0, 0, 0);
        translateXT.setDuration(200);
        translateXT.setAnimationListener(new Animation.AnimationListener() {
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
        rlNext.startAnimation(translateXT);
    }

    /**
     * 隐藏全部ui
     */
    public void hidePiGaiUi() {
        // Reverse of showPiGaiUi. INVISIBLE rather than GONE keeps the layout stable and is the
        // state the image tap handler checks.
        Animation translate = new TranslateAnimation(0, 0, 0, -tlTitleLayout.getHeight());
        translate.setDuration(200);
        translate.setAnimationListener(new Animation.AnimationListener() {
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
        tlTitleLayout.startAnimation(translate);

        if (horizontal_display_of_scoreboard) {
            Animation translateJindu = new TranslateAnimation(0, 0, 0, tv_bottom_jindu.getHeight());
            translateJindu.setDuration(200);
            translateJindu.setAnimationListener(new Animation.AnimationListener() {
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
            tv_bottom_jindu.startAnimation(translateJindu);
        }
        Animation translateZT = new TranslateAnimation(0, -rlTop.getWidth(), 0, 0);
        translateZT.setDuration(200);
        translateZT.setAnimationListener(new Animation.AnimationListener() {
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
        rlTop.startAnimation(translateZT);

        Animation translateXT = new TranslateAnimation(0, rlNext.getWidth() * 2, 0, 0);
        translateXT.setDuration(200);
        translateXT.setAnimationListener(new Animation.AnimationListener() {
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
        rlNext.startAnimation(translateXT);
    }


    /**
     * One score button: its value and whether it is highlighted.
     */
    private class DaFenBanBen {
        public float fenzhi;//具体是几分
        public boolean isSelect; //是否选中

        public DaFenBanBen(float fenzhi, boolean isSelect) {
            this.fenzhi = fenzhi;
            this.isSelect = isSelect;
        }
    }

    /**
     * 点击分数空间间隔
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, converted from 10dp.
         */
        private int margin;

        public MarginDecoration(Context context) {
            margin = DisplayUtil.dip2px(context, 10);
        }

        /**
         * Even positions are the left column and get the gap on both sides; odd ones get it only
         * on the right. That gives 10dp at the left edge, 10dp between the columns and 10dp at the
         * right edge.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int itemPosition = parent.getChildLayoutPosition(view);
            if (itemPosition % 2 == 0) {
                outRect.set(margin, 0, margin, 0);
            } else {
                outRect.set(0, 0, margin, 0);
            }
        }
    }


    /**
     * 下面的题号条
     */
    private class TihaoAdapter extends CommonRyAdapter<SubTopicListEntity> {
        /**
         * Entry labels read block.number(score); blocksDisplayOrder 3, display order 0 and score
         * 4.0 give 3.1(4.0分). A selected entry is green, the others white.
         */
        private Resources resources;

        public TihaoAdapter(Context context, List<SubTopicListEntity> mList, int item_dafenbantihao) {
            super(context, mList, item_dafenbantihao);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, SubTopicListEntity subTopicListEntity, final int position) {
            TextView tv = (TextView) holder.getView(R.id.tv_text);
            if (subTopicListEntity.isSelect()) {
                tv.setTextColor(resources.getColor(R.color.green_39C66E));
            } else {
                tv.setTextColor(resources.getColor(R.color.white));
            }
            tv.setText(blocksDisplayOrder + "." + (subTopicListEntity.getDisplayOrder() + 1) + "(" + subTopicListEntity.getSubScore() + "分)");
            // A tap selects the entry and moves the strip, pager and score board to it, as
            // onPageSelected does for swipes.
            tv.setOnClickListener(v -> {
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelect(true);
                        //设置题图跟着一起动
                        mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), position);
                        displayOrder = position;
                        image_pager.setCurrentItem(position);
                        initDeFenData(position);
                        subScore = subTopicListEntity.getSubScore();
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            });
        }
    }

    private class DafenAdapter extends CommonRyAdapter<DaFenBanBen> {
        private Resources resources;

        public DafenAdapter(Context context, List<DaFenBanBen> list, int item_dafen) {
            super(context, list, item_dafen);
            resources = context.getResources();
        }

        /**
         * Here mList is the row's DaFenBanBen, not the activity list. Row 0 is labelled as full
         * score, 0.5 keeps its decimal, and the other values show as integers.
         */
        @Override
        public void convert(CommonRyViewHolder holder, DaFenBanBen mList, final int position) {

            TextView tv = (TextView) holder.getView(R.id.tv_text);
            if (position == 0) {
                //显示的文字
                tv.setText("满分");
            } else {
                if (mList.fenzhi == 0.5) {
                    tv.setText(mList.fenzhi + "");
                } else {
                    tv.setText((int) mList.fenzhi + "");
                }
            }
            //点击事件
            tv.setOnClickListener(v -> {
                // No scoring while the sheet is marked as a question paper.
                if (isVagueAnswer) {
                    showToast("请先取消问题卷标记");
                    return;
                }
                //如果是全部分数
                if (show_all_scores) {
                    // Full-range board: a single highlighted button, and the value is stored
                    // directly unless it exceeds the full score, in which case the score is
                    // cleared with a toast.
                    for (DaFenBanBen daFenBanBen : mDefenList) {
                        daFenBanBen.isSelect = false;
                    }
                    mList.isSelect = true;
                    //如果题目满分是5 而点击了10分
                    if (subScore < mList.fenzhi) {
                        cleanDeFen();
                        showToast("打分超过最高分，请重新打分");
                    } else {
                        setPingFen(mList.fenzhi);
                    }
                    notifyDataSetChanged();
                } else {
                    // Digit pad: taps compose deFen. With a full score of 15, tapping 1 then 5
                    // gives "1" then "15"; tapping 0.5 next gives "15.5", which exceeds 15, so the
                    // score is cleared. Parse errors are swallowed.
                    try {
                        // Once the composed score already exceeds the full score, further taps are
                        // ignored.
                        if (!TextUtil.isEmpty(deFen)) {
                            float parseFloat = Float.parseFloat(deFen);
                            if (parseFloat > subScore) {
                                return;
                            }

                        }
                        //如果是点的0分
                        if (mList.fenzhi == 0) {
                            // A leading 0 sets deFen to "0" without starting the integer buffer,
                            // so a second 0 returns early; after other digits, 0 appends, so 1
                            // then 0 gives 10.
                            if (!TextUtil.isEmpty(deFen)) {  //已经有分数了
                                if (TextUtil.isEmpty(zhengShuDeFen)) {
                                    //当前无分数了
                                    return;
                                }
                                zhengShuDeFen += "0";
                            } else {//当前无分数
                                deFen = "0";
                            }
                        } else if (mList.fenzhi == 0.5) {
                            if (!TextUtil.isEmpty(deFen)) {//已经有分数了
                                // Only one half is allowed; a second 0.5 tap after ".5" is
                                // ignored.
                                if (deFen.contains(".5")) {//避免连点两次点出来情况
                                    return;
                                }

                            }
                            xiaoShuDeFen = 0.5F;
                        } else if (position == 0) {
                            // The full-score button replaces any partial entry with the full
                            // score, written without ".0" when it is whole.
                            zhengShuDeFen = "";
                            xiaoShuDeFen = 0;
                            deFen = fromFloatToInt(mList.fenzhi);
                        } else {
                            zhengShuDeFen += (int) (mList.fenzhi);
                        }
                        if (xiaoShuDeFen == 0.5) {//当前点的小数
                            if (!TextUtil.isEmpty(deFen)) {//当前有正数
                                // After a lone 0, zhengShuDeFen is empty, so deFen becomes ".5",
                                // which parses to 0.5.
                                deFen = zhengShuDeFen + ".5";
                            } else {//当前无正数
                                deFen = "0.5";
                            }
                        } else if (!TextUtil.isEmpty(zhengShuDeFen)) {
                            //当前有正数，只是不是小数
                            deFen = zhengShuDeFen;
                        }
                        float parseFloat = Float.parseFloat(deFen);
                        mList.isSelect = true;
                        if (subScore < parseFloat) {
                            cleanDeFen();
                            showToast("打分超过最高分，请重新打分");
                        } else {
                            setPingFen(parseFloat);
                        }
                        notifyDataSetChanged();

                    } catch (Exception e) {

                    }

                }

            });
            // The selected state drives the button's highlighted look.
            if (mList.isSelect) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
    }

    /**
     * One page per sub-question. It holds the same mList object, so getCount follows fliter's
     * refills once notified.
     */
    class ImagePagerAdapter extends YPagerAdapter {
        private List<SubTopicListEntity> mImages;

        public ImagePagerAdapter(List<SubTopicListEntity> mList) {
            this.mImages = mList;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a vertical EasePhotoView for the page and wires handwriting scoring when that
         * mode is on. Several comma-separated image URLs are loaded as one vertically merged image
         * from a remote merge endpoint with up to 8x zoom; a single URL is encoded by URLHelper.
         * Both loads skip Picasso's memory and disk caches.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.fullscreen_image2, null);
            final EasePhotoView ivImage = (EasePhotoView) imageLayout.findViewById(R.id.iv);
            ivImage.setVertical();
            if (turn_on_handwriting_mode) {
                ivImage.setWriteModel();
                ivImage.setmShouXieDaFenCallBack(daFenName -> setDefenData(daFenName, position));
            }
            ivImage.setParentLayout(rl_content);
            String zitiImg = mImages.get(position).getZiTiZuoDaTuPian();
            if (!TextUtil.isEmpty(zitiImg)) {
                ivImage.setVisibility(View.VISIBLE);
                if (zitiImg.contains(",")) {
                    ivImage.setMaxScale(8f);
                    // Uri.encode with "," as an allowed character keeps the separators intact
                    // while escaping each URL.
                    String urlNew = "https://img.vendor.example/api/img/merge?out_type=redirect&des=\u9605\u5377\u56fe\u50cf\u5408\u5e76&img_direction=vertical&img_urls="+Uri.encode(zitiImg, ",");
                    Picasso.get().load(urlNew)
                            .error(placeHolder)
                            .placeholder(placeHolder)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(ivImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // Zoom limits are set only after the bitmap has arrived, since
                                    // they depend on its size.
                                    ViewUtils.setZoom(ivImage, rl_content);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });


                } else {
                    Picasso.get().load(URLHelper.encodedURL(zitiImg))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .error(placeHolder)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .into(ivImage, new Callback() {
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
                // A sub-question without an answer image shows an empty page.
                ivImage.setVisibility(View.GONE);
            }

            // Tapping the image toggles the overlays based on the title bar's visibility.
            ivImage.setOnClickListenner(v -> {
                if (tlTitleLayout.getVisibility() == View.INVISIBLE) {
                    showPiGaiUi();
                } else {
                    hidePiGaiUi();
                }
            });
            // The page view is both the pager key and the view, matching isViewFromObject.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Clears the shared paper holder, so a relaunch needs it filled again.
        APPUtil.mShiJuanTiMuInfo = null;
    }


    /**
     * 全设置0分
     */
    private void setlingfen() {
        // Writes 0 only to subType 3 records that are unassigned or assigned to this teacher;
        // others keep their scores. Labels are updated by the caller.
        for (RemMultTopicEntity type : getMultList) {
            if (type.getSubType() == 3) {
                String reviewerId = type.getReviewerId();
                if (TextUtil.isEmpty(reviewerId) || reviewerId.equals(talretix_teacher_id)) {
                    type.setZiTiDeFen(0F);
                }
            }
        }
    }


    /**
     * Uses getScroe, which geimultList fills with the sub-question's full score.
     */
    private void setmanfen() {
        for (RemMultTopicEntity type : getMultList) {
            if (type.getSubType() == 3) {
                String reviewerId = type.getReviewerId();
                if (TextUtil.isEmpty(reviewerId) || reviewerId.equals(talretix_teacher_id))
                    type.setZiTiDeFen(type.getScroe());
            }
        }
    }

    /**
     * 清空全部
     */
    private void setclean() {
        // Empties the same editable records, then clears the selected sub-question's display and
        // entry state.
        for (RemMultTopicEntity type : getMultList) {
            if (type.getSubType() == 3) {
                String reviewerId = type.getReviewerId();
                if (TextUtil.isEmpty(reviewerId) || reviewerId.equals(talretix_teacher_id))
                    type.setZiTiDeFen(null);
            }
        }
        cleanDeFen();
    }

    /**
     * Any direct score entry ends the full/zero toggles and leaves the question-paper mark off,
     * repainting the buttons.
     */
    private void qingkongAllState() {
        if (allManFen || allZero) {
            allManFen = false;
            allZero = false;
            setZero(false);
            setManFen(false);

        }
        isVagueAnswer = true;
        isVagueAnswer = false;
        setSelectQuesition(isVagueAnswer);
    }


    /**
     * 把不为整数的float转为String
     */
    public String fromFloatToInt(float flo) {
        // Whole values drop the decimal: 5.0 gives "5", while 4.5 stays "4.5".
        int zhengshuFen = (int) flo;
        if (flo == zhengshuFen) {
            return zhengshuFen + "";
        }
        return flo + "";
    }

}
