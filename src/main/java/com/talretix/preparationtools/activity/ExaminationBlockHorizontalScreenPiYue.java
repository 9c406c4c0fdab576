/*
 * Runs a landscape marking screen where a teacher scores each sub-task of one answer sheet and
 * submits the total. Sub-tasks come from the launching intent and later from presenter callbacks,
 * and they live in one shared list. That list feeds three things: the answer-image pager, the
 * horizontal strip of sub-task tabs and the per-sub-task score buttons, with displayOrder marking
 * the entry being scored. Tab taps, page swipes, score buttons, handwriting recognition and the
 * all-zero or all-full toggles all write scores into that list; commit sums them and passes them
 * to the presenter. The success callbacks then load the next sheet, either by asking the presenter
 * for a fresh one or by stepping through a fixed list of task ids in modes 1 and 2.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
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
import com.talretix.preparationtools.entity.DifficultExamListBean;
import com.talretix.preparationtools.entity.FindReviewProcessGoalsBean;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.mvp.contract.ExaminationBlockPiYueContract;
import com.talretix.preparationtools.mvp.model.bean.DeFenBean;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.mvp.model.bean.SubmitReviewInfo;
import com.talretix.preparationtools.mvp.presenters.ExaminationBlockPiYuePresenter;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：  横屏阅卷页面
 */
public class ExaminationBlockHorizontalScreenPiYue extends BaseActivity implements ExaminationBlockPiYueContract.View {

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rv_tihao)
    RecyclerView rv_tihao;
    @BindView(R.id.tv_question_paper)
    TextView tv_question_paper;
    @BindView(R.id.rv_dafenban2)
    RecyclerView rv_dafenban2;
    @BindView(R.id.tv_all_zero)
    TextView tv_all_zero;
    @BindView(R.id.tv_all_full_credit)
    TextView tv_all_full_credit;
    @BindView(R.id.tl_title_layout)
    RelativeLayout tlTitleLayout;
    @BindView(R.id.tv_bottom_jindu)
    TextView tv_bottom_jindu;

    @BindView(R.id.tv_title_zhangjie)
    TextView tvTitleZhangjie;
    @BindView(R.id.rl_dafenbanlayout)
    RelativeLayout rlDafenbanlayout;
    private TextView tvProgrss;
    @BindView(R.id.iv_defen_clean)
    ImageView ivDefenClean;
    @BindView(R.id.tv_defen_clean)
    TextView tvDefenClean;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_pingjun_fen_)
    TextView tv_pingjun_fen_;
    @BindView(R.id.rl_content_click)
    RelativeLayout rl_content_click;
    @BindView(R.id.tv_defen_cleana)
    TextView tv_defen_cleana;
    @BindView(R.id.iv_defen_clean_a)
    ImageView iv_defen_clean_a;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.tv_title_tihao)
    TextView tvTitleTihao;
    @BindView(R.id.rl_com_changepd)
    LinearLayout rlComChangepd;
    @BindView(R.id.iv_next)
    ImageView tvNext;
    @BindView(R.id.iv_top)
    ImageView tvTop;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rv_dafenban)
    RecyclerView rv_dafen;
    @BindView(R.id.rl_hengping_dafenban)
    RelativeLayout rl_hengping_dafenban;
    /**
     * Holds one page per sub-task, so a page index is always the same as the index into mList and
     * displayOrder.
     */
    @BindView(R.id.image_pager)
    HackyViewPagerV2 image_pager;

    //考卷类型(0：普通考卷，1：历史批阅，2：疑难卷)
    private int viewModel;

    /**
     * Sent back to the presenter, together with reviewBlockId and the teacher id, by
     * refurbishPaper when it fetches the next sheet; replaced whenever getReviewInfoSuccess
     * delivers a new sheet.
     */
    private String paperId;
    private String reviewBlockId;
    private String reviewBlockName;
    /**
     * The sheet on screen; it goes into every submission and the difficult-paper mark. In modes 1
     * and 2 it is looked up in huiPingTaskIdList to find the neighbouring sheets, so it has to be
     * one of that list's entries.
     */
    private String taskId;
    private String talretix_teacher_id;
    private Integer reviewBlockScore1;
    //满分
    private boolean allManFen;
    //零分
    private boolean allZero;
    //当前显示是第几道题目
    private int displayOrder;
    //题目当前的分值
    private float subScore;

    /**
     * Sub-tasks of the current sheet, each carrying its full score, its entered score (null means
     * unscored) and a select flag for the tab strip. TihaoAdapter keeps this very instance, which
     * is why new data is copied in with clear and addAll instead of assigning a new list.
     */
    private List<ReviewInfo.ReviewInfoBean.SubTaskListBean> mList = new ArrayList<ReviewInfo.ReviewInfoBean.SubTaskListBean>();

    //回评的数据
    private List<String> huiPingTaskIdList;

    /**
     * Created in initTiHao; initDeFenData and cleanDafenSelect notify it, so initTiHao must have
     * run before either is called.
     */
    private DafenAdapter mDafenAdapter;
    private TihaoAdapter mTihaoAdapter;
    /**
     * Score buttons for the sub-task on screen. The adapter holds this instance, so initDeFenData
     * clears and refills it rather than replacing it.
     */
    private List<DaFenBanBen> mDefenList = new ArrayList<>();
    /**
     * Set by initDeFenData to the sub-task whose buttons are shown.
     */
    private ReviewInfo.ReviewInfoBean.SubTaskListBean subTopicListEntity;
    //进度
    private String jindu;
    //是否是批阅
    private boolean isPiYue = true;

    /**
     * Text of the score being built in key-pad mode, such as "12" or "12.5"; empty means nothing
     * entered yet for this sub-task.
     */
    private String deFen = "";
    //开始阅卷时间
    private String startTime;

    /**
     * Shown by Picasso while an answer image loads and when it fails.
     */
    Drawable placeHolder;
    private int status;
    private ExaminationBlockPiYuePresenter mPresenter;
    private String title;
    /**
     * Read from the intent; only together with isTiKuaiPiYue does it let setPingFen submit by
     * itself once every sub-task has a score.
     */
    private boolean isSelectNext;
    /**
     * Centers the tapped or swiped-to tab in the tab strip via smoothScrollToPosition.
     */
    private LinearLayoutManager mLinearLayoutManager;

    //是否横屏显示打分板
    private boolean horizontal_display_of_scoreboard;
    /**
     * Chooses between single-tap scoring (true) and the key-pad style where taps are joined into a
     * number (false) in both initDeFenData and DafenAdapter.
     */
    private boolean show_all_scores;
    /**
     * When true, each answer image accepts handwritten marks and the recognised text becomes the
     * score.
     */
    private boolean turn_on_handwriting_mode;
    /**
     * True when every sub-task has an autoStep or scoreStep; getReviewInfoSuccess recomputes it
     * for each new sheet.
     */
    private boolean isTiKuaiPiYue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shitihorizontalscreen_activity);
        // Binding must happen before initView, because initView reads and styles the bound views
        // right away.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Context.getDrawable(int) exists from API 21. The test uses > rather than >=, so API 21
        // itself also takes the Resources path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            placeHolder = getDrawable(R.drawable.default_image);
        } else {
            placeHolder = getResources().getDrawable(R.drawable.default_image);
        }
        paperId = getIntent().getStringExtra("paperId");
        reviewBlockId = getIntent().getStringExtra("reviewBlockId");
        jindu = getIntent().getStringExtra("jinDu");
        title = getIntent().getStringExtra("title");
        viewModel = getIntent().getIntExtra("ViewModel", 0);
        allManFen = getIntent().getBooleanExtra("allManFen", false);
        allZero = getIntent().getBooleanExtra("allZero", false);
        taskId = getIntent().getStringExtra("taskId");
        reviewBlockName = getIntent().getStringExtra("reviewBlockName");
        // Marks when marking of this sheet began; commit sends it as the start time, and
        // getReviewInfoSuccess resets it for each new sheet.
        startTime = DateTimeFormatUtil.stringToDate(DateTimeFormatUtil.currentTimeLong());
        isSelectNext = getIntent().getBooleanExtra("isSelectNext", false);
        isTiKuaiPiYue = getIntent().getBooleanExtra("isTiKuaiPiYue", false);
        String paperDeFenInfo = getIntent().getStringExtra("paperDeFenInfo");
        // Shows the score summary passed in by the caller, if any; findReviewProcessGoalsSuccess
        // later overwrites this text.
        if (!TextUtil.isEmpty(paperDeFenInfo)) {
            tv_pingjun_fen_.setVisibility(View.VISIBLE);
            tv_pingjun_fen_.setText(paperDeFenInfo);
        } else {
            tv_pingjun_fen_.setVisibility(View.GONE);
        }
        // Modes 1 and 2 need the ordered task-id list for previous and next navigation; the
        // difficult-paper button is hidden only in mode 2, the difficult-paper list itself.
        if (viewModel == 1) {
            huiPingTaskIdList = (List<String>) getIntent().getSerializableExtra("huiPingTaskIdList");
            tv_question_paper.setVisibility(View.VISIBLE);
        } else if (viewModel == 2) {
            huiPingTaskIdList = (List<String>) getIntent().getSerializableExtra("huiPingTaskIdList");
            tv_question_paper.setVisibility(View.GONE);
        } else {
            tv_question_paper.setVisibility(View.VISIBLE);
        }
        // The progress string is parsed as HTML, so the caller can colour the done count; the same
        // text goes to the bottom label and the title label, and the scoreboard setting decides
        // which one is visible.
        tv_bottom_jindu.setText(Html.fromHtml(jindu));
        tvTitleZhangjie.setText(Html.fromHtml(jindu));

        // Every select flag is cleared, then only the first entry is marked, so the tab strip
        // starts with sub-task 0 highlighted to match page 0 and initDeFenData(0).
        mList = (List<ReviewInfo.ReviewInfoBean.SubTaskListBean>) getIntent().getSerializableExtra("data");
        if (mList != null && mList.size() > 0) {
            for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mList) {
                bean.setSelect(false);
            }
            mList.get(0).setSelect(true);
        }
        // Made visible whatever paperDeFenInfo held; only findReviewProcessGoalsFail hides it
        // again.
        tv_pingjun_fen_.setVisibility(View.VISIBLE);
        // Marking preferences are read from their own MMKV store. A missing key means scoreboard
        // beside the image on, show-all off and handwriting off.
        MMKV mmkv = MMKV.mmkvWithID("Marking_setting");
        horizontal_display_of_scoreboard = mmkv.getBoolean("Horizontal_display_of_scoreboard", true);
        show_all_scores = mmkv.getBoolean("Show_all_scores", false);
        // The stored value is replaced with true, so the rest of the screen runs the single-tap
        // scoring path.
        show_all_scores = true;
        turn_on_handwriting_mode = mmkv.getBoolean("Turn_on_handwriting_mode", false);
        // Colours the bulk buttons from the intent flags. setZero runs second, so if both flags
        // arrive true the all-zero button ends up green and the all-full one white.
        setManFen(allManFen);
        setZero(allZero);
        talretix_teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        // Order matters: initTiHao creates mDafenAdapter and mLinearLayoutManager, which
        // initDeFenData and the page listener use, and initImage must come after the list is
        // prepared.
        initPresenter();
        initTitile();
        initTiHao();
        initImage();
        initDeFenData(0);
        // Hides the title bar and navigation buttons one second after opening, leaving the image
        // full screen until it is tapped.
        new Handler().postDelayed(this::hidePiGaiUi, 1000);
        // With the scoreboard beside the image, the content and title bar get a 140dp right margin
        // to leave room for the side panel. The previous and next buttons move to the bottom left
        // and bottom right corners with a 50 pixel bottom margin, since setMargins takes pixels,
        // not dp.
        if (horizontal_display_of_scoreboard) {
            tv_bottom_jindu.setVisibility(View.VISIBLE);
            tvTitleZhangjie.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rl_content_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rl_content_params.setMargins(0, 0, DisplayUtil.dip2px(this, 140), 0);
            rl_content.setLayoutParams(rl_content_params);

            //tl_title_layout
            RelativeLayout.LayoutParams topBottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 75));
            topBottomParams.setMargins(0, 0, DisplayUtil.dip2px(this, 140), 0);
            tlTitleLayout.setLayoutParams(topBottomParams);

            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            topParams.setMargins(0, 0, 0, 50);

            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            bottomParams.setMargins(0, 0, 0, 50);
            rlTop.setLayoutParams(topParams);
            rlNext.setLayoutParams(bottomParams);
        } else {
            tvTitleZhangjie.setVisibility(View.VISIBLE);
            tv_bottom_jindu.setVisibility(View.GONE);
        }
    }

    private void initImage() {
        if (mList != null) {
            // The page listener is attached only on the first call. Later calls from refreshPaper
            // swap the adapter but keep the listener, which reads the mList field and so sees the
            // current sheet.
            boolean firstInit = mAdapter == null;
            mAdapter = new ImagePagerAdapter(mList);
            image_pager.setAdapter(mAdapter);
            // currentPosition is never assigned in this class, so it stays 0 and every rebuild
            // opens on the first sub-task.
            image_pager.setCurrentItem(currentPosition);
            if (firstInit) image_pager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    mList.get(position).setSelect(true);
                    mTihaoAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelect(true);
                            mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), position);
                            displayOrder = position;
                            initDeFenData(position);
                            subScore = mList.get(i).getScoreBlockScore();
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private ImagePagerAdapter mAdapter;
    private int currentPosition;

    /**
     * Builds each sub-task's page from its answer photo URLs and wires the tap, zoom and
     * handwriting handlers to the activity's state.
     */
    class ImagePagerAdapter extends YPagerAdapter {

        private List<ReviewInfo.ReviewInfoBean.SubTaskListBean> mImages;

        public ImagePagerAdapter(List<ReviewInfo.ReviewInfoBean.SubTaskListBean> mImages) {
            this.mImages = mImages;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page itself as the key, so a view matches only
            // when it is that same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.fullscreen_image2, null);
            EasePhotoView ivImage = (EasePhotoView) imageLayout.findViewById(R.id.iv);
            // Gives the photo view the content layout, which it uses as its parent when zooming
            // and panning.
            ivImage.setParentLayout(rl_content);
            ivImage.setVertical();
            // In handwriting mode the recognised text goes to setDefenData. The score is stored
            // under displayOrder, which is the page on screen, not necessarily the captured
            // position.
            if (turn_on_handwriting_mode) {
                ivImage.setWriteModel();
                ivImage.setmShouXieDaFenCallBack(text -> setDefenData(text, position));
            }
            // Joins the URLs with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c" and
            // [a] gives "a".
            List<String> answerPhotoUrlList = mImages.get(position).getAnswerPhotoUrlList();
            String answerPhotoUrl = "";
            if (answerPhotoUrlList != null && answerPhotoUrlList.size() > 0) {
                for (int i = 0; i < answerPhotoUrlList.size(); i++) {
                    if (i == answerPhotoUrlList.size() - 1) {
                        answerPhotoUrl = answerPhotoUrl + answerPhotoUrlList.get(i);
                    } else {
                        answerPhotoUrl = (answerPhotoUrl + answerPhotoUrlList.get(i)) + ",";
                    }
                }
                ivImage.setVisibility(View.VISIBLE);
                // The path is chosen by whether the joined string contains a comma. Several photos
                // are fetched as one vertically merged image with a higher zoom limit of 8, and a
                // single photo is fetched directly.
                if (answerPhotoUrl.contains(",")) {
                    ivImage.setMaxScale(8f);
                    // Uri.encode with "," allowed escapes the reserved characters inside each URL
                    // but keeps the separators literal, so the merge service still sees separate
                    // URLs.
                    String uri = "https://s.app.example/api/img/merge?out_type=redirect&des=阅卷图像合并&img_direction=vertical&img_urls=" + Uri.encode(answerPhotoUrl, ",");
                    // Memory caching and the HTTP cache are skipped, so the merged image is
                    // fetched fresh each time the page is built.
                    Picasso.get()
                            .load(uri)
                            .error(placeHolder)//图片没有或者加载异常
                            .placeholder(placeHolder)//占位图
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不使用缓存
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(ivImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // Zoom is set up only after the bitmap is in place, when the
                                    // image size is known relative to rl_content.
                                    ViewUtils.setZoom(ivImage, rl_content);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                } else {
                    // A single photo skips the memory cache for both reads and writes; URLHelper
                    // encodes the URL before loading.
                    Picasso.get()
                            .load(URLHelper.encodedURL(answerPhotoUrl))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)//不使用缓存
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不使用缓存
                            .error(placeHolder)//图片没有或者加载异常
                            .placeholder(placeHolder)//占位图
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
                // With no photos the image view is hidden; its tap handler then cannot fire, so
                // the toolbars cannot be toggled from this page.
                ivImage.setVisibility(View.GONE);
            }
            // The title bar's visibility is the toggle state: INVISIBLE means the toolbars are
            // hidden, so a tap shows them, and any other state hides them.
            ivImage.setOnClickListenner(v -> {
                if (tlTitleLayout.getVisibility() == View.INVISIBLE) {
                    showPiGaiUi();
                } else {
                    hidePiGaiUi();
                }
            });
            // The page is added at index 0 and returned as its own key, matching isViewFromObject
            // and destroyItem.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Used after a new sheet arrives: returns to the first sub-task, rebuilds the pages for the
     * new list and rebuilds the score buttons.
     */
    private void refreshPaper() {
        displayOrder = 0;
        initImage();
        initDeFenData(0);
    }

    /**
     * 初始化题号
     */
    private void initTiHao() {
        // The tab strip and its layout manager are built once; the score board below is rebuilt on
        // each call, with a new adapter over the same mDefenList.
        if (mTihaoAdapter == null) {
            mLinearLayoutManager = new CenterLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_tihao.setLayoutManager(mLinearLayoutManager);
            mTihaoAdapter = new TihaoAdapter(ExaminationBlockHorizontalScreenPiYue.this, mList, R.layout.item_dafenbantihao);
            rv_tihao.setAdapter(mTihaoAdapter);
        }
        if (horizontal_display_of_scoreboard) {
            rl_hengping_dafenban.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.GONE);
            // Side-panel scoreboard: buttons in a vertical grid of two columns.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(ExaminationBlockHorizontalScreenPiYue.this, 2);
            mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rv_dafenban2.setLayoutManager(mGridLayoutManager);
            // Inserted at index 0 so this spacing is applied before any other decoration.
            rv_dafenban2.addItemDecoration(new MarginDecoration(ExaminationBlockHorizontalScreenPiYue.this), 0);
            mDafenAdapter = new DafenAdapter(ExaminationBlockHorizontalScreenPiYue.this, mDefenList, R.layout.item_dafen);
            rv_dafenban2.setAdapter(mDafenAdapter);
        } else {
            rl_hengping_dafenban.setVisibility(View.GONE);
            llLayout.setVisibility(View.VISIBLE);
            // Bottom scoreboard: one horizontal row of buttons.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_dafen.setLayoutManager(manager);
            mDafenAdapter = new DafenAdapter(ExaminationBlockHorizontalScreenPiYue.this, mDefenList, R.layout.item_dafen);
            rv_dafen.setAdapter(mDafenAdapter);
        }
    }

    /**
     * Spaces the two-column score grid evenly. Left-column items get a margin on both sides and
     * right-column items only on the right, so every row reads margin, item, margin, item, margin,
     * with a margin of 10dp.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public MarginDecoration(Context context) {
            this.margin = DisplayUtil.dip2px(context, 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView recyclerView,
                                   RecyclerView.State state) {
            // Layout position decides the column, because the grid has two spans and each button
            // fills one.
            int pos = recyclerView.getChildLayoutPosition(view);

            if (pos % 2 == 0) {
                outRect.set(margin, 0, margin, 0);
            } else {
                outRect.set(0, 0, margin, 0);
            }
        }
    }

    private class TihaoAdapter extends CommonRyAdapter<ReviewInfo.ReviewInfoBean.SubTaskListBean> {
        private Resources resources;

        /**
         * Tab strip over the same list as mList; each tab shows a sub-task's name and full score.
         */
        public TihaoAdapter(Context context, List<ReviewInfo.ReviewInfoBean.SubTaskListBean> data, int layoutId) {
            super(context, data, layoutId);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, ReviewInfo.ReviewInfoBean.SubTaskListBean item, final int position) {
            TextView textView = (TextView) holder.getView(R.id.tv_text);
            // Green text marks the sub-task being scored; this depends on the select flags set by
            // tab taps and page swipes.
            if (item.isSelect()) {
                textView.setTextColor(resources.getColor(R.color.green_39C66E));
            } else {
                textView.setTextColor(resources.getColor(R.color.white));
            }
            // The full score is a float, so a block named X worth 4 shows as "X(4.0分)".
            textView.setText(item.getScoreBlockName() + "(" + item.getScoreBlockScore() + "分)");
            // Only the tapped index is selected. The pager, displayOrder, the score buttons and
            // subScore all move to that sub-task, and the adapter is redrawn to recolour the tabs.
            textView.setOnClickListener(v -> {
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelect(true);
                        mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), position);
                        displayOrder = position;
                        image_pager.setCurrentItem(position);
                        initDeFenData(position);
                        subScore = item.getScoreBlockScore();
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * 清除全部满分和全部零分状态
     */
    private void clearAllStatusFenShu() {
        allManFen = false;
        allZero = false;
    }

    /**
     * 初始化标题
     */
    private void initTitile() {
        tvTitleTihao.setText(reviewBlockName);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mPresenter = new ExaminationBlockPiYuePresenter();
        mPresenter.attachView(this, this);
    }

    //小数
    private float xiaoShuDeFen;
    private String zhengShuDeFen = "";

    /**
     * 初始化打分的相关信息
     */
    public void initDeFenData(int position) {
        //清空数据
        mDefenList.clear();
        // Rebuilds the score buttons for the sub-task at position, then loads its saved score into
        // both score labels. Which buttons appear depends on show_all_scores and on the sub-task's
        // autoStep or scoreStep.
        if (mList == null || mList.size() <= position) {
            // No sub-task to score, so no score buttons are listed.
        } else if (show_all_scores) {
            ReviewInfo.ReviewInfoBean.SubTaskListBean subTaskListBean = mList.get(position);
            Float autoStep = subTaskListBean.getAutoStep();
            String scoreStep = subTaskListBean.getScoreStep();
            int score = (int) subTaskListBean.getScoreBlockScore();
            if (autoStep != null) {
                // The exact full score goes first as a float, so a half-point maximum such as 3.5
                // gets its own button.
                mDefenList.add(new DaFenBanBen(subTaskListBean.getScoreBlockScore(), false));
                // Builds the buttons from autoStep. The full score always comes first, then every
                // integer from the truncated full score down to 0 that autoStep divides. If
                // autoStep prints with ".5", each such integer is preceded by its half step when
                // that is below the full score. For example, a full score of 3 with autoStep 0.5
                // gives 3, 2.5, 2, 1.5, 1, 0.5, 0; with autoStep 2 and a full score of 5 it gives
                // 5, 4, 2, 0. An autoStep of 0 makes every remainder NaN, so only the full score
                // is listed.
                for (int i = score; i >= 0; i--) {
                    // Skips the integer equal to a whole-number full score so it is not listed
                    // twice. For a full score of 3.5 with autoStep 0.5 the list is 3.5, 3, 2.5, 2,
                    // 1.5, 1, 0.5, 0, since 3.5 is not below the full score and adds no extra
                    // half.
                    if (i != subTaskListBean.getScoreBlockScore()) {
                        try {
                            if ((i % autoStep) == 0) {
                                if (String.valueOf(autoStep).contains(".5") && i + 0.5f < subTaskListBean.getScoreBlockScore()) {
                                    mDefenList.add(new DaFenBanBen(Float.parseFloat(i + ".5"), false));
                                    mDefenList.add(new DaFenBanBen(i, false));
                                } else {
                                    mDefenList.add(new DaFenBanBen(i, false));
                                }
                            }
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
            } else if (!TextUtil.isEmpty(scoreStep)) {
                // A comma list is parsed, sorted and added largest first, e.g. "1,0.5,2" gives 2,
                // 1, 0.5. Every entry must parse as a float or parseFloat throws.
                if (scoreStep.contains(",")) {
                    String[] split = scoreStep.split(",");
                    List<Float> list = new ArrayList();
                    for (int i = 0; i < split.length; i++) {
                        list.add(Float.parseFloat(split[i]));
                    }
                    Collections.sort(list);
                    for (int i = list.size() - 1; i >= 0; i--) {
                        mDefenList.add(new DaFenBanBen(list.get(i), false));
                    }
                } else {
                    // A single scoreStep value becomes the only button.
                    mDefenList.add(new DaFenBanBen(Float.parseFloat(scoreStep), false));
                }
            } else {
                // With neither step setting the buttons run upward instead: 0, 0.5, then every
                // integer to the truncated full score, e.g. a full score of 3.5 gives 0, 0.5, 1,
                // 2, 3.
                mDefenList.add(new DaFenBanBen(0, false));
                mDefenList.add(new DaFenBanBen(0.5f, false));
                for (int i = 1; i <= (int) mList.get(position).getScoreBlockScore(); i++)
                    mDefenList.add(new DaFenBanBen(i, false));
            }
        } else {
            // Key-pad layout: full score, 0, 0.5, then the digits 1 to 9. DafenAdapter treats
            // position 0 as the full-score key, so the full score must stay first.
            mDefenList.add(new DaFenBanBen(mList.get(position).getScoreBlockScore(), false));
            mDefenList.add(new DaFenBanBen(0, false));
            mDefenList.add(new DaFenBanBen(0.5f, false));
            for (int i = 1; i <= 9; i++)
                mDefenList.add(new DaFenBanBen(i, false));
        }
        mDafenAdapter.notifyDataSetChanged();
        if (mList != null && mList.size() > 0) {
            // The all-zero and all-full buttons apply to every sub-task, so they are shown only
            // when the sheet has more than one.
            if (mList.size() > 1) {
                tv_all_zero.setVisibility(View.VISIBLE);
                tv_all_full_credit.setVisibility(View.VISIBLE);
            } else {
                tv_all_zero.setVisibility(View.GONE);
                tv_all_full_credit.setVisibility(View.GONE);
            }
            rv_tihao.setVisibility(View.VISIBLE);
            subTopicListEntity = mList.get(position);
            subScore = mList.get(position).getScoreBlockScore();
            // A saved score is restored to both labels with the clear icons showing, while the
            // key-pad parts start empty. A stored 3 is shown as "3.0".
            Float goal = mList.get(position).getDefen();
            if (goal != null) {
                deFen = "" + goal;
                xiaoShuDeFen = 0;
                zhengShuDeFen = "";
                tvDefenClean.setText(String.valueOf(goal));
                tv_defen_cleana.setText(String.valueOf(goal));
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
        } else {
            tv_all_zero.setVisibility(View.GONE);
            tv_all_full_credit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置分数
     */
    private void setPingFen(Float goal) {
        // Any single score first cancels the all-zero and all-full toggles, so their highlight
        // never contradicts a hand-entered score.
        qingkongAllState();
        if (goal != null) {
            tvDefenClean.setText(String.valueOf(goal));
            tv_defen_cleana.setText(String.valueOf(goal));
            ivDefenClean.setVisibility(View.VISIBLE);
            iv_defen_clean_a.setVisibility(View.VISIBLE);
        } else {
            tvDefenClean.setText("待评分");
            tv_defen_cleana.setText("待评分");
            ivDefenClean.setVisibility(View.GONE);
            iv_defen_clean_a.setVisibility(View.GONE);
        }
        // The score belongs to the sub-task on screen, selected by displayOrder; a null argument
        // clears that sub-task.
        mList.get(displayOrder).setDefen(goal);
        // Auto-submit applies only when every sub-task has step settings and the caller asked for
        // it.
        if (!isTiKuaiPiYue || !isSelectNext) {
            return;
        }
        // Commits only once no sub-task is unscored. With three sub-tasks, scoring the second of
        // them does nothing, and scoring the last submits the sheet.
        boolean flag = true;
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mList) {
            if (bean.getDefen() == null) {
                flag = false;
                break;
            }
        }
        if (flag) commit();
    }

    /**
     * Routes the bound clicks. rl_com_changepd is bound here but falls to the default branch.
     */
    @OnClick({R.id.rl_com_changepd, R.id.rl_back_changepd, R.id.tv_all_zero,
            R.id.tv_all_full_credit, R.id.tv_question_paper, R.id.iv_defen_clean,
            R.id.iv_defen_clean_a, R.id.iv_next, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                commit();
                break;
            case R.id.iv_top:
                boolean isFirstTask = true;
                // Stepping back only works in mode 1. If the current task is not found in the
                // list, nothing happens, and every other mode just shows the no-previous toast.
                if (viewModel == 1) {
                    for (int i = 0; i < huiPingTaskIdList.size(); i++) {
                        if (taskId.equals(huiPingTaskIdList.get(i))) {
                            if (i == 0) {
                                ToastUtils.show("无上一张");
                            } else {
                                // Moves to the task before index i. The progress shows i, because
                                // the previous task's 1-based position equals i: from index 3 the
                                // previous is index 2, shown as "3/N".
                                taskId = huiPingTaskIdList.get(i - 1);
                                setHuiPingInfo(i, taskId);
                            }
                            break;
                        }
                    }
                } else {
                    isFirstTask = false;
                }
                if (!isFirstTask) {
                    ToastUtils.show("无上一张");
                }
                break;
            case R.id.iv_defen_clean:
            case R.id.iv_defen_clean_a:
                cleanDeFen();
                break;
            case R.id.tv_question_paper:
                // After confirmation the sheet is marked difficult with a fixed reason;
                // markDifficultJointExamSuccess then moves to the next sheet.
                DialogHelper.createPaikeInfoDialog(this, "是否确定标记为疑难卷？", new ICallBack() {
                    @Override
                    public void confirm() {
                        mPresenter.markDifficultJointExam(taskId, "无法判定分数");
                    }

                    @Override
                    public void cancel() {

                    }
                }, View.VISIBLE);
                break;
            case R.id.tv_all_zero:
                // All-zero is a toggle. Turning it off wipes every sub-task's score; turning it on
                // writes 0 into every sub-task and shows 0. Both paths leave all-full off.
                if (allZero) {
                    allZero = false;
                    setclean();
                } else {
                    // Scores are written straight into the list without setPingFen, so this never
                    // triggers auto-submit.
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
            case R.id.tv_all_full_credit:
                // All-full is a toggle. Turning it on gives every sub-task its own full score;
                // turning it off wipes every score.
                if (allManFen) {
                    allManFen = false;
                    setclean();
                } else {
                    allManFen = true;
                    setmanfen();
                    cleanDafenSelect();
                    // The label shows the full score of the sub-task on screen, e.g. "4.0" for a
                    // 4-point part, not the sheet total.
                    tvDefenClean.setText(subScore + "");
                    tv_defen_cleana.setText(subScore + "");
                    ivDefenClean.setVisibility(View.VISIBLE);
                    iv_defen_clean_a.setVisibility(View.VISIBLE);
                }
                setManFen(allManFen);
                allZero = false;
                setZero(allZero);
                break;
            case R.id.rl_back_changepd:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // Builds the submission from every sub-task's score and adds up the total goal, e.g.
        // scores 2 and 1.5 give 3.5.
        float goal = 0;
        List<SubmitReviewInfo.SubListBean> taskScoreDtoList = new ArrayList<>();
        SubmitReviewInfo.SubListBean dataBean;
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mList) {
            dataBean = new SubmitReviewInfo.SubListBean(bean.getSubTaskId(), bean.getScoreBlockId(), bean.getDefen());
            // One unscored sub-task stops the whole submission with a toast; nothing is sent.
            if (bean.getDefen() != null) {
                goal += bean.getDefen();
                taskScoreDtoList.add(dataBean);
            } else {
                ToastUtils.show("请全部给出分数");
                return;
            }
        }
        SubmitReviewInfo info = new SubmitReviewInfo();
        info.setReviewBlockId(reviewBlockId);
        info.setTaskId(taskId);
        info.setUserId(talretix_teacher_id);
        info.setStartTime(startTime);
        info.setEndTime(DateTimeFormatUtil.stringToDate(DateTimeFormatUtil.currentTimeLong()));
        info.setGoal(goal);
        info.setSubList(taskScoreDtoList);
        // isPiYue blocks a second submission while one is in flight; the success and failure
        // callbacks set it back to true.
        if (isPiYue) {
            isPiYue = false;
            mPresenter.submitReview(info);
        }
    }

    /**
     * Returns true, after a toast, while either bulk toggle is on.
     */
    private boolean checkAllManFenLingFen() {
        if (allManFen) {
            showToast("请先取消全部满分");
            return true;
        }
        if (allZero) {
            showToast("请先取消全部零分");
            return true;
        }
        return false;
    }

    private void setSelectQuesition(boolean changeZhangJie) {
        if (changeZhangJie == true) {
            tv_question_paper.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_question_paper.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * true turns the all-zero button green and the all-full button white; false only whitens the
     * all-zero button.
     */
    private void setZero(boolean changeZhangJie) {
        if (changeZhangJie == true) {
            tv_all_zero.setTextColor(Color.parseColor("#39c66e"));
            tv_all_full_credit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_all_zero.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Mirror of setZero: true turns all-full green and all-zero white; false only whitens
     * all-full.
     */
    private void setManFen(boolean changeZhangJie) {
        if (changeZhangJie == true) {
            tv_all_full_credit.setTextColor(Color.parseColor("#39c66e"));
            tv_all_zero.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_all_full_credit.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * 清除分数
     */
    private void cleanDeFen() {
        // Clears the score of the sub-task on screen, deselects every button, and resets the
        // labels and key-pad state to pending.
        if (mList != null && mList.size() > 0) {
            mList.get(displayOrder).setDefen(null);
        }
        cleanDafenSelect();
        cleanDeFenInfo(null);
    }

    /**
     * 取消所有打分选择状态
     */
    private void cleanDafenSelect() {
        // Deselects every score button and redraws them; the scores stored in mList are not
        // touched.
        for (DaFenBanBen bean : mDefenList) {
            bean.isSelect = false;
        }
        mDafenAdapter.notifyDataSetChanged();
    }

    /**
     * 清除分数信息
     */
    private void cleanDeFenInfo(String goal) {
        // Resets both score labels to pending, hides both clear icons and empties the key-pad
        // parts.
        tvDefenClean.setText("待评分");
        tv_defen_cleana.setText("待评分");
        ivDefenClean.setVisibility(View.GONE);
        iv_defen_clean_a.setVisibility(View.GONE);
        deFen = "";
        xiaoShuDeFen = 0;
        zhengShuDeFen = "";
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
     * 设置手写识别出的分数，超过最高分时按最高分计
     */
    public void setDefenData(String defenresult, int position) {
        // Parses the handwriting result and caps it at the sub-task's full score. With subScore 5,
        // "3.5" stores 3.5 and "7" stores 5, while text that is not a number stores 0.
        try {
            final float result=Float.parseFloat(defenresult);
            if (subScore < result) {
                setPingFen(subScore);
            } else {
                setPingFen(result);
            }
        } catch (NumberFormatException e) {
            setPingFen(0.0f);
        }
    }

    @Override
    public void submitReviewSuccess() {
        // Modes 1 and 2 step to the next task id in the list; mode 0 asks the presenter for a
        // fresh sheet.
        if (viewModel == 1 || viewModel == 2) {
            toNextPaper();
        } else {
            refurbishPaper();
        }
        // Re-enables commit only after the next sheet has been requested.
        isPiYue = true;
    }

    @Override
    public void submitReviewFail(String msg) {
        isPiYue = true;
        showToast(msg);
    }

    @Override
    public void getReviewInfoSuccess(String paperId, String reviewBlockId, String reviewBlockName,
                                     String taskId, Integer reviewBlockScore1, List<ReviewInfo.ReviewInfoBean.SubTaskListBean> subTaskList,
                                     ReviewInfo.ProcessInfoBean processInfo, List<String> reviewedTaskIdList) {
        // Loads a new sheet: its ids, its sub-tasks (first one selected), and cleared bulk
        // toggles.
        this.paperId = paperId;
        this.reviewBlockId = reviewBlockId;
        this.reviewBlockName = reviewBlockName;
        this.taskId = taskId;
        this.reviewBlockScore1 = reviewBlockScore1;
        // Copying into the existing list keeps TihaoAdapter, which holds this instance, in step
        // with the new data.
        mList.clear();
        mList.addAll(subTaskList);
        allManFen = false;
        allZero = false;
        setZero(allZero);
        setManFen(allManFen);
        if (mList.size() > 0) {
            mList.get(0).setSelect(true);
        }
        // Becomes false if any sub-task has neither autoStep nor scoreStep.
        isTiKuaiPiYue = true;
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : subTaskList) {
            if (bean.getAutoStep() == null && bean.getScoreStep() == null) {
                isTiKuaiPiYue = false;
                break;
            }
        }
        // Requests the score statistics shown in the summary label for this task.
        mPresenter.findReviewProcessGoals(taskId);
        startTime = DateTimeFormatUtil.stringToDate(DateTimeFormatUtil.currentTimeLong());
        // The server progress is shown only in mode 0, since modes 1 and 2 show their position in
        // the task-id list instead.
        if (viewModel == 0 && processInfo != null) {
            Integer allNum = processInfo.getAllNum();
            // A total of 0 is shown as 1, so the label never ends in "/0".
            if (allNum != null && allNum == 0) {
                allNum = allNum + 1;
            }
            Integer doneNum = processInfo.getDoneNum();
            if (allNum != null && doneNum != null) {
                // doneNum 3 of allNum 10 renders as 进度3/10张 with the 3 in green.
                String progress = "进度<font color = #39c66e>" + doneNum + "</font>/" + allNum + "张";
                tv_bottom_jindu.setText(Html.fromHtml(progress));
                tvTitleZhangjie.setText(Html.fromHtml(progress));
            }
        }
        mTihaoAdapter.notifyDataSetChanged();
        refreshPaper();
    }

    @Override
    public void markDifficultJointExamSuccess() {
        // Mode 1 steps to the next task id; modes 0 and 2 refetch through refurbishPaper.
        if (viewModel == 1) {
            toNextPaper();
        } else {
            refurbishPaper();
        }
    }

    private void refurbishPaper() {
        // Picks the fetch for the current mode: a new sheet to mark, the reviewed-task list, or
        // the difficult-paper list.
        if (viewModel == 0) {
            mPresenter.getReviewInfo(paperId, reviewBlockId, talretix_teacher_id, 1, 0, 0);
        } else if (viewModel == 1) {
            mPresenter.findReviewedTaskIds(paperId, reviewBlockId, talretix_teacher_id, null, null);
        } else {
            mPresenter.getDifficultExamList(paperId, talretix_teacher_id, reviewBlockId, 0);
        }
    }

    private void toNextPaper() {
        // Finds the current task in the list. At the last entry it reports completion and closes;
        // otherwise it loads the next entry.
        for (int i = 0; i < huiPingTaskIdList.size(); i++) {
            if (taskId.equals(huiPingTaskIdList.get(i))) {
                if (i == huiPingTaskIdList.size() - 1) {
                    ToastUtils.show("已批阅完成");
                    back();
                } else {
                    taskId = huiPingTaskIdList.get(i + 1);
                    // The next task sits at index i + 1, whose 1-based position is i + 2: from
                    // index 0 the display reads "2/N".
                    setHuiPingInfo(i + 2, taskId);
                }
                break;
            }
        }
    }

    @Override
    public void getReviewInfoPiYueSuccess() {
        // Called when there is nothing left to mark; the screen closes.
        ToastUtils.show("已批阅完成");
        back();
    }

    @Override
    public void findReviewProcessGoalsSuccess(FindReviewProcessGoalsBean foundationScoreRateBean) {
        // Shows the average, the teacher's own average, and the highest and lowest scores in one
        // summary line.
        float avgGoal = foundationScoreRateBean.getAvgGoal();
        float maxGoal = foundationScoreRateBean.getMaxGoal();
        float myAvgGoal = foundationScoreRateBean.getMyAvgGoal();
        float minGoal = foundationScoreRateBean.getMinGoal();
        tv_pingjun_fen_.setVisibility(View.VISIBLE);
        tv_pingjun_fen_.setText("平均分：" + avgGoal + "  我的均分：" + myAvgGoal + "  最高分：" + maxGoal + "  最低分：" + minGoal);
    }

    @Override
    public void findReviewProcessGoalsFail(String msg) {
        tv_pingjun_fen_.setVisibility(View.GONE);
    }

    @Override
    public void getJointExamReview() {

    }

    @Override
    public void getJointExamReviewFail(String msg) {

    }

    @Override
    public void markDifficultJointExamFail(String msg) {

    }

    @Override
    public void findReviewBlockInfoSuccess(List<FindReviewBlockInfo> data) {

    }

    @Override
    public void findReviewBlockInfoFail(String msg) {

    }

    @Override
    public void getDifficultExamListSuccess(List<DifficultExamListBean> data) {

    }

    @Override
    public void getDifficultExamListFail(String msg) {

    }

    @Override
    public void getReviewInfoFail(String msg) {

    }

    @Override
    public void findReviewedTaskIdsSuccess(List<String> data) {

    }

    @Override
    public void findReviewedTaskIdsFail(String msg) {

    }

    @Override
    public void findReviewedGoals(List<DeFenBean> data) {

    }

    public void qingchuDefen() {
        // Resets the key-pad parts and the first score label only; the second label and the clear
        // icons keep their state.
        deFen = "";
        xiaoShuDeFen = 0;
        zhengShuDeFen = "";
        tvDefenClean.setText("待评分");
    }

    public void showPiGaiUi() {
        // Slides the title bar down from above by its own height over 200 ms. Visibility is set
        // when the animation starts, so the tap toggle sees the new state at once.
        TranslateAnimation anim = new TranslateAnimation(0, 0, -tlTitleLayout.getHeight(), 0);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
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
        tlTitleLayout.startAnimation(anim);
        if (horizontal_display_of_scoreboard) {
            // The bottom progress label exists as a separate bar only in the side-panel layout, so
            // it animates only there.
            TranslateAnimation anim2 = new TranslateAnimation(0, 0, tv_bottom_jindu.getHeight(), 0);
            anim2.setDuration(200);
            anim2.setAnimationListener(new Animation.AnimationListener() {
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
            tv_bottom_jindu.startAnimation(anim2);
        }
        // The previous button slides in from the left by its width, and the next button from the
        // right by twice its width.
        TranslateAnimation anim1 = new TranslateAnimation(-rlTop.getWidth(), 0, 0, 0);
        anim1.setDuration(200);
        anim1.setAnimationListener(new Animation.AnimationListener() {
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
        rlTop.startAnimation(anim1);
        TranslateAnimation anim3 = new TranslateAnimation(rlNext.getWidth() * 2, 0, 0, 0);
        anim3.setDuration(200);
        anim3.setAnimationListener(new Animation.AnimationListener() {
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
        rlNext.startAnimation(anim3);
    }

    public void hidePiGaiUi() {
        // Reverse of showPiGaiUi, with the same distances and duration.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -tlTitleLayout.getHeight());
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // INVISIBLE instead of GONE keeps the view's size in the layout, so getHeight and
                // getWidth stay valid for the next show animation and the tap toggle can read the
                // state.
                tlTitleLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tlTitleLayout.startAnimation(anim);
        if (horizontal_display_of_scoreboard) {
            TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0, tv_bottom_jindu.getHeight());
            anim2.setDuration(200);
            anim2.setAnimationListener(new Animation.AnimationListener() {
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
            tv_bottom_jindu.startAnimation(anim2);
        }
        TranslateAnimation anim1 = new TranslateAnimation(0, -rlTop.getWidth(), 0, 0);
        anim1.setDuration(200);
        anim1.setAnimationListener(new Animation.AnimationListener() {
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
        rlTop.startAnimation(anim1);
        TranslateAnimation anim3 = new TranslateAnimation(0, rlNext.getWidth() * 2, 0, 0);
        anim3.setDuration(200);
        anim3.setAnimationListener(new Animation.AnimationListener() {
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
        rlNext.startAnimation(anim3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter so later callbacks do not reach the closed screen,
        // and clears the shared APPUtil.mShiJuanTiMuInfo.
        mPresenter.detachView();
        APPUtil.mShiJuanTiMuInfo = null;
    }

    private class DafenAdapter extends CommonRyAdapter<DaFenBanBen> {
        private Resources resources;

        /**
         * Score-button list over mDefenList. A tap either sets the score directly or adds to a
         * number being typed, depending on show_all_scores.
         */
        public DafenAdapter(Context context, List<DaFenBanBen> data, int layoutId) {
            super(context, data, layoutId);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, DaFenBanBen item, final int position) {
            TextView textView = (TextView) holder.getView(R.id.tv_text);
            // Scores are floats, so whole values show with ".0", e.g. "3.0".
            if (item.fenzhi == 0.5) {
                textView.setText("" + item.fenzhi);
            } else {
                textView.setText("" + item.fenzhi);
            }
            textView.setOnClickListener(v -> {
                //不支持连加，只能单次选择分数
                if (show_all_scores) {
                    // Single-tap mode highlights only the tapped button. A value above the
                    // sub-task's full score clears the score and asks for a new one; otherwise it
                    // is stored.
                    for (DaFenBanBen bean : mDefenList) {
                        bean.isSelect = false;
                    }
                    item.isSelect = true;
                    if (subScore < item.fenzhi) {
                        cleanDeFen();
                        ToastUtils.show("打分超过最高分，请重新打分");
                    } else {
                        setPingFen(item.fenzhi);
                    }
                    notifyDataSetChanged();
                } else {
                    //支持连加
                    try {
                        // Key-pad mode. Once the typed score has reached the full score, further
                        // taps are ignored until it is cleared.
                        if (!TextUtil.isEmpty(deFen) && Float.parseFloat(deFen) >= subScore) {
                            return;
                        }
                        // A 0 after earlier input is appended only when integer digits already
                        // exist, e.g. "1" becomes "10". After a lone "0" or the full-score key it
                        // is ignored. As the first tap it sets the score to 0.
                        if (item.fenzhi == 0.0f) {
                            if (!TextUtil.isEmpty(deFen)) {
                                if (TextUtil.isEmpty(zhengShuDeFen)) return;
                                zhengShuDeFen += "0";
                            } else {
                                deFen = "0";
                            }
                        } else if (item.fenzhi == 0.5) {
                            // Adds half a point once; a second 0.5 tap is ignored when the score
                            // already ends in ".5".
                            if (!TextUtil.isEmpty(deFen) && deFen.contains(".5")) return;
                            xiaoShuDeFen = 0.5f;
                        } else if (position == 0) {
                            zhengShuDeFen = "";
                            xiaoShuDeFen = 0;
                            deFen = fromFloatToInt(item.fenzhi);
                        } else {
                            // Any other key appends its digit, e.g. 1 then 2 gives "12".
                            zhengShuDeFen += (int) item.fenzhi;
                        }
                        // The half point is added to the typed digits. "12" then 0.5 gives "12.5";
                        // 0.5 alone gives "0.5"; "0" then 0.5 gives ".5", which parses as 0.5.
                        if (xiaoShuDeFen == 0.5) {
                            if (!TextUtil.isEmpty(deFen)) {
                                deFen = zhengShuDeFen + ".5";
                            } else {
                                deFen = "0.5";
                            }
                        } else {
                            if (!TextUtil.isEmpty(zhengShuDeFen)) {
                                deFen = zhengShuDeFen;
                            }
                        }
                        // Every tap is checked against the full score. With a full score of 15,
                        // typing 1, 2, 0.5 gives 12.5 and is stored. A further 3 makes "123.5",
                        // which is over 15, so the score and all parts are cleared.
                        float score = Float.parseFloat(deFen);
                        // Buttons are highlighted without deselecting the others, so every key
                        // used in the typed number stays marked.
                        item.isSelect = true;
                        if (subScore < score) {
                            cleanDeFen();
                            ToastUtils.show("打分超过最高分，请重新打分");
                        } else {
                            setPingFen(score);
                        }
                        notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            });
            // The selected state drives the button's selected drawable, so the highlight follows
            // isSelect on every rebind.
            if (item.isSelect) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    private class DaFenBanBen {
        /**
         * One score button: the value it gives and whether it is highlighted.
         */
        public DaFenBanBen(float fenzhi, boolean isSelect) {
            super();
            this.fenzhi = fenzhi;
            this.isSelect = isSelect;
        }

        public float fenzhi;
        public boolean isSelect;
    }

    private void setlingfen() {
        // Sets every sub-task to 0 directly in the list.
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mList) {
            bean.setDefen(0f);
        }
    }

    private void setmanfen() {
        // Sets every sub-task to its own full score.
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mList) {
            bean.setDefen(bean.getScoreBlockScore());
        }
    }

    /**
     * 一键清空
     */
    private void setclean() {
        // Removes every sub-task's score, then resets the buttons and labels for the one on
        // screen.
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mList) {
            bean.setDefen(null);
        }
        cleanDeFen();
    }

    private void qingkongAllState() {
        // Turns off whichever bulk toggle is on and whitens both buttons; nothing changes when
        // neither is on.
        if (allManFen || allZero) {
            allManFen = false;
            allZero = false;
            setZero(false);
            setManFen(false);
        }
    }

    /**
     * 把浮点型数字自动转换成整型
     */
    public String fromFloatToInt(float val) {
        // Drops a zero fraction: 5.0 gives "5", 4.5 gives "4.5".
        int value = (int) val;
        if (val == value) {
            return "" + value;
        } else {
            return "" + val;
        }
    }

    public void setHuiPingInfo(int position, String taskId) {
        // position is the 1-based place of taskId in the list, e.g. 2 of 5 shows 进度2/5张 with the 2
        // in green, before the presenter loads that task.
        String progress = "进度<font color = #39c66e>" + position + "</font>/" + huiPingTaskIdList.size() + "张";
        tv_bottom_jindu.setText(Html.fromHtml(progress));
        tvTitleZhangjie.setText(Html.fromHtml(progress));
        mPresenter.jointExamReview(taskId, 1, 1, 1);
    }
}
