/*
 * Shows the analysis of one exercise. Its parts are an HTML question body in a BrowserView, a
 * collapsible block capped at a quarter of a height given by the caller, a list of how often each
 * answer was chosen, and a three-tab pager of child fragments. newInstance() stores all inputs in
 * plain fields, and onCreateView() then runs findViews() to build the pager and list from
 * exerciseAnalysisBean and init() to load the HTML. init() also schedules a one-shot pre-draw
 * measurement, which decides whether the block starts clipped and whether the expand/collapse
 * toggle is shown. The selected tab is kept in the static
 * AnalyseDetailsActivityJava.selectTabPositon, so every instance opens on the tab last chosen in
 * any of them.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ExerciseAnalysisBean;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.mvp.presenters.AnalyseDetailPresenter;
import com.talretix.preparationtools.swipemenulistview.ListViewLin;
import com.talretix.preparationtools.utils.NoScrollViewPager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself serves as the pager's page listener, the toggle's click listener and the
 * one-shot pre-draw listener for mLayout.
 */
public class Fragment_KaoQingFenXi extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ViewTreeObserver.OnPreDrawListener {


    private View view;
    private BrowserView web_content;
    private ListViewLin listview;
    private String content;
    private String typeName;
    private String answers;
    private String exerciseExplain;
    private String videoName;
    private String videoUrl;
    private ExerciseAnalysisBean exerciseAnalysisBean;

    /**
     * These titles are used when the exercise subType is not 3, and their length also fixes the
     * adapter's page count at three.
     */
    private String[] mTitles = {"答案解析", "视频解析", "选项分布"};

    private XTabLayout sync_tablayout;
    private NoScrollViewPager viewpager;

    /**
     * Children are added in tab order: answer explanation, video explanation, distribution,
     * matching the title arrays by index.
     */
    private List<BaseFragment> fragmentList;
    private AnalyseDetailPresenter mPersenter;
    private MyFrgamentAdapter viewPagerAdapter;
    private List<ExerciseAnalysisBean.AnswerListBean> answerList;
    /**
     * These titles replace mTitles only when the subType is 3, differing in the third title.
     */
    private String[] mTitleb = {"答案解析", "视频解析", "得分分布"};

    private TextView tv_ack;
    private LinearLayout mLayout;
    /**
     * True while mLayout is clipped to height / 4, which means the next click on tv_ack will
     * expand it.
     */
    private boolean isOpen;
    /**
     * This is the caller's reference height; the clipped height is height / 4 with integer
     * division, so 1000 gives 250 and 1003 gives 250 as well.
     */
    private int height;

    /**
     * Values are only kept in fields, so they must be set here before the view is created;
     * exerciseAnalysisBean must be non-null and have an answer list, because findViews()
     * dereferences both.
     */
    public static Fragment_KaoQingFenXi newInstance(String content, String type1, String answers, String exerciseExplain, String videoName, String videoUrl, ExerciseAnalysisBean exerciseAnalysisBean,int height) {
        Fragment_KaoQingFenXi fragment = new Fragment_KaoQingFenXi();
        fragment.setContent(content);
        fragment.setTypeName(type1);
        fragment.setAnswers(answers);
        fragment.setExerciseExplain(exerciseExplain);
        fragment.setVideoName(videoName);
        fragment.setVideoUrl(videoUrl);
        fragment.setExerciseAnalysisBean(exerciseAnalysisBean);
        fragment.setHeight(height);
        return fragment;
    }

    private void setHeight(int height) {
        this.height = height;

    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setExerciseExplain(String exerciseExplain) {
        this.exerciseExplain = exerciseExplain;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setExerciseAnalysisBean(ExerciseAnalysisBean exerciseAnalysisBean) {
        this.exerciseAnalysisBean = exerciseAnalysisBean;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_kaoqingfenxi, null);
        // findViews() must run before init(), because init() uses web_content and mLayout, which
        // are looked up there.
        findViews(view);
        init();
        initCtrol();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    private void findViews(View view) {
        web_content = (BrowserView) view.findViewById(R.id.tv_title);
        listview = (ListViewLin) view.findViewById(R.id.listview);
        sync_tablayout = (XTabLayout) view.findViewById(R.id.sync_tablayout);
        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        tv_ack = (TextView) view.findViewById(R.id.tv_ack);
        mLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
        tv_ack.setOnClickListener(this);

        viewpager.setNoScroll(true);
        fragmentList = new ArrayList<>();
        // The bean's subType is passed to the answer tab so that it can render by question kind.
        fragmentList.add(DanAnJieXiFragment.newInstance(answers, exerciseExplain, exerciseAnalysisBean.getSubType()));
        fragmentList.add(ShiPinJieXiFragment.newInstance(videoName, videoUrl));
        fragmentList.add(CuoWuMingDanFragment.newInstance(exerciseAnalysisBean));
        // An existing adapter is reused when the view is rebuilt on the same fragment instance; it
        // uses the child fragment manager, so the pages belong to this fragment.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MyFrgamentAdapter(getChildFragmentManager());
        }
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setOnPageChangeListener(this);
        sync_tablayout.setxTabDisplayNum(3);
        sync_tablayout.setupWithViewPager(viewpager);
        // This restores the tab last selected in any instance, since onPageSelected() writes the
        // same static field.
        viewpager.setCurrentItem(AnalyseDetailsActivityJava.selectTabPositon);


        // Only entries with a non-empty answer are kept, so answers "A", "" and "B" give a list of
        // two entries.
        this.answerList = new ArrayList<>();
        List<ExerciseAnalysisBean.AnswerListBean> beans = exerciseAnalysisBean.getAnswerList();
        for (int i = 0; i < beans.size(); i++) {
            ExerciseAnalysisBean.AnswerListBean answerListBean = beans.get(i);

            if (!TextUtil.isEmpty(answerListBean.getAnswer())) {
                this.answerList.add(answerListBean);
            }
        }
        // The filtered list is written back into the shared bean, so anything reading
        // exerciseAnalysisBean afterwards, including CuoWuMingDanFragment, sees only the non-empty
        // answers.
        exerciseAnalysisBean.setAnswerList(answerList);
        DatikaAdapter adapter = new DatikaAdapter(exerciseAnalysisBean.getAnswerList(),exerciseAnalysisBean.getSubType());
        listview.setAdapter(adapter);
    }

    private void initCtrol() {
    }

    private void init() {
        // With empty content nothing is loaded and the BrowserView stays blank.
        if (!TextUtil.isEmpty(content)) {
            String message = ShijuanDatiActivity.getExamWebHeader(content);
            web_content.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
        }


        // Registration is delayed 500 ms on a Handler of the creating thread, so the measurement
        // happens on the first draw after that delay, not during the initial layout.
        new Handler().postDelayed(() -> {


            ViewTreeObserver vto = mLayout.getViewTreeObserver();
            vto = mLayout.getViewTreeObserver();
            // mLayout is both the view being measured and the view onPreDraw() removes this
            // listener from, so the same tree observer is used on both sides.
            vto.addOnPreDrawListener(this);


        }, 500);


        // Until onPreDraw() runs, a click on tv_ack would take the else branch and clip mLayout.
        isOpen = false;
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPageSelected(int selectTabPositon) {
        // The chosen tab is stored in the static field so the next instance of this fragment opens
        // on it.
        AnalyseDetailsActivityJava.selectTabPositon = selectTabPositon;

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        // When clipped, the block expands to its full content height and the label changes to
        // "收起".
        if (isOpen) {// 展开
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mLayout.setLayoutParams(layoutParams);
            tv_ack.setText("收起");
            isOpen = false;

        } else {
            // Otherwise the block is clipped to a quarter of the reference height and the label
            // changes to "展开".
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
            layoutParams.height = height / 4;
            mLayout.setLayoutParams(layoutParams);
            tv_ack.setText("展开");
            isOpen = true;


        }


    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes the measurement run once; setLayoutParams() below
        // requests a new layout, which would otherwise call this method again on every draw.
        mLayout.getViewTreeObserver().removeOnPreDrawListener(this);   // 这句不能少
        // 获得布局中组件的尺寸
        int height2 = mLayout.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
        // With height 1000 the limit is 250: a block measuring 400 is clipped to 250 with the
        // toggle shown, while one measuring 200 keeps wrap_content and the toggle is hidden.
        if (height2 > height / 4) {
            layoutParams.height = height / 4;
            mLayout.setLayoutParams(layoutParams);
            tv_ack.setText("展开");
            tv_ack.setVisibility(View.VISIBLE);
            isOpen = true;
        } else {

            tv_ack.setVisibility(View.GONE);
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mLayout.setLayoutParams(layoutParams);
        }


        // Returning true lets the current frame draw with the new layout params already requested.
        return true;
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById() calls.
     */
    class ViewHolder {
        ImageView iv_icon;
        TextView tv_defen, tv_defenlv;
        RelativeLayout ll_layout, rl_denfen;
    }

    /**
     * Renders one row per answer option from the filtered answer list, marking rows as correct in
     * green or otherwise in grey, followed by a count and rate line.
     */
    public class DatikaAdapter extends BaseAdapter {

        private List<ExerciseAnalysisBean.AnswerListBean> answerList;
        private int subType;

        public DatikaAdapter(List<ExerciseAnalysisBean.AnswerListBean> answerList, int subType) {
            this.answerList = answerList;
            this.subType = subType;
        }

        @Override
        public int getCount() {
            return answerList.size() ;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means a new row is inflated and its holder stored in the tag; a recycled
            // row reads its holder back from the tag.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_zuodafenxi, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_defen = (TextView) view.findViewById(R.id.tv_defen);
                viewHolder.tv_defenlv = (TextView) view.findViewById(R.id.tv_defenlv);
                viewHolder.ll_layout = (RelativeLayout) view.findViewById(R.id.ll_layout);
                viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.rl_denfen = (RelativeLayout) view.findViewById(R.id.rl_denfen);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ExerciseAnalysisBean.AnswerListBean answerListBean = answerList.get(i);
            // For subType 3, answers are shown as score labels: "满分" and "答对" are green, "0分" is
            // shown as "零分" in grey, and any other text is shown as-is in grey. Each branch sets
            // visibility, backgrounds and colour because recycled rows keep whatever the previous
            // row set.
            if(subType == 3){
                viewHolder.tv_defen.setVisibility(View.VISIBLE);
                viewHolder.iv_icon.setVisibility(View.GONE);
                if(answerListBean.getAnswer().equals("满分")){
                    viewHolder.tv_defen.setText("满分");
                    viewHolder.ll_layout.setBackgroundResource(R.drawable.bg_gray_green2);
                    viewHolder.rl_denfen.setBackgroundResource(R.drawable.bg_gray_green);
                    viewHolder.tv_defen.setTextColor(Color.parseColor("#ffffff"));
                }else if(answerListBean.getAnswer().equals("0分")){
                    viewHolder.tv_defen.setText("零分");
                    viewHolder.ll_layout.setBackgroundResource(R.drawable.bg_gray_shape2);
                    viewHolder.rl_denfen.setBackgroundResource(R.drawable.bg_gray_zuodafenxi_shape);
                    viewHolder.tv_defen.setTextColor(Color.parseColor("#666666"));
                }else if(answerListBean.getAnswer().equals("答对")){
                    viewHolder.tv_defen.setText(answerListBean.getAnswer());
                    viewHolder.ll_layout.setBackgroundResource(R.drawable.bg_gray_green2);
                    viewHolder.rl_denfen.setBackgroundResource(R.drawable.bg_gray_green);
                    viewHolder.tv_defen.setTextColor(Color.parseColor("#ffffff"));
                }else{
                    viewHolder.tv_defen.setText(answerListBean.getAnswer());
                    viewHolder.ll_layout.setBackgroundResource(R.drawable.bg_gray_shape2);
                    viewHolder.rl_denfen.setBackgroundResource(R.drawable.bg_gray_zuodafenxi_shape);
                    viewHolder.tv_defen.setTextColor(Color.parseColor("#666666"));
                }
            }else{
                viewHolder.tv_defen.setText(answerListBean.getAnswer());
                // A row counts as correct if its answer is "答对", equals paperAnswer, or is
                // contained in it, so answer "B" with paperAnswer "AB" is green and shows the icon
                // instead of the text.
                if(answerListBean.getAnswer().equals("答对")||(!TextUtil.isEmpty(answerListBean.getPaperAnswer())&&(answerListBean.getAnswer().equals(answerListBean.getPaperAnswer())||answerListBean.getPaperAnswer().contains(answerListBean.getAnswer())))){
                    viewHolder.iv_icon.setVisibility(View.VISIBLE);
                    viewHolder.tv_defen.setVisibility(View.GONE);
                    viewHolder.ll_layout.setBackgroundResource(R.drawable.bg_gray_green2);
                    viewHolder.rl_denfen.setBackgroundResource(R.drawable.bg_gray_green);
                    viewHolder.tv_defen.setTextColor(Color.parseColor("#ffffff"));
                }else{
                    viewHolder.tv_defen.setVisibility(View.VISIBLE);
                    viewHolder.iv_icon.setVisibility(View.GONE);
                    viewHolder.ll_layout.setBackgroundResource(R.drawable.bg_gray_shape2);
                    viewHolder.rl_denfen.setBackgroundResource(R.drawable.bg_gray_zuodafenxi_shape);
                    viewHolder.tv_defen.setTextColor(Color.parseColor("#666666"));
                }
            }
            // For example, num 12 and rate "30%" give "12人 (30%)".
            viewHolder.tv_defenlv.setText(answerListBean.getNum() + "人 " + "(" + answerListBean.getAnswerRate() + ")");
            return view;
        }
    }

    /**
     * Serves the pages from fragmentList; the count comes from mTitles, so fragmentList must hold
     * at least three entries.
     */
    public class MyFrgamentAdapter extends FragmentPagerAdapter {
        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The subType decides which title array names the tabs; both arrays have three
            // entries, so every valid position resolves.
            if (exerciseAnalysisBean.getSubType() == 3) {
                return mTitleb[position];
            } else { 
                return mTitles[position];
            }
        }
    }

}
