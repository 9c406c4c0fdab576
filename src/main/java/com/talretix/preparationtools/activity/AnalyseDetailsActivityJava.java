/*
 * Shows the answer analysis for one exercise from a list and lets the user step through that list.
 * Loading runs in two chained steps: examExercise fetches the question and stores its text,
 * answers, explanation, video and guide resources. Its success callback then requests the analysis
 * with the filters taken from the launching Intent. The analysis result builds one
 * Fragment_KaoQingFenXi per entry, with a number strip to switch between them. Previous and next
 * buttons, and EventBus code 309, reload the flow for a new or the same exerciseId.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ExerciseAnalysisBean;
import com.talretix.preparationtools.entity.ExerciseExamBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.mvp.contract.AnalyseDetailsContract;
import com.talretix.preparationtools.mvp.presenters.AnalyseDetailPresenter;
import com.talretix.preparationtools.view.CenterLayoutManager;
import com.talretix.preparationtools.view.DragFloatActionLayout;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnalyseDetailsActivityJava extends BaseActivity implements AnalyseDetailsContract.View, DragFloatActionLayout.AddInfoCallBack {
    private String exerciseId;
    RelativeLayout rl_left;
    private RelativeLayout rl_next, rl_top;
    TextView tv_center;
    private RecyclerView rv_tihao;

    private String classGroupId;
    private String orgId;
    private String grade;
    private String subject;
    private String startTime;
    private String endTime;
    private String paperId;
    private String from;
    /**
     * Analysis entries for the current exercise, one fragment and one strip item each;
     * TihaoAdapter's click handler changes their selection flags, so the adapter and the fragments
     * share this list.
     */
    private List<ExerciseAnalysisBean> data1;
    private AnalyseDetailPresenter mPersenter;
    /**
     * Ordered exercise ids from the Intent; previous and next find the current exerciseId in it by
     * equals() and move one step.
     */
    private List<String> exerciseIdList;

    /**
     * Filled by examExerciseSuccess and copied into every fragment in initViewPage, so they must
     * be set before the analysis result arrives, which the chained requests ensure.
     */
    private String content, typeName, answers, exerciseExplain, videoName, videoUrl;

    private Display display;
    /**
     * Screen height in pixels, passed unchanged to every fragment.
     */
    private int height;

    private DragFloatActionLayout mDragFloatActionLayout;
    private List<Fragment_KaoQingFenXi> fragmentList;
    private FrameLayout fragment_container;
    private ImageView iv_top, iv_bottom;
    private TextView tv_shangyiti, tv_xiayiti;

    /**
     * Fragments saved with the state are not restored: initView loads the question again and puts
     * new ones in, as the saved ones come back without their data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; onEvent is the method that receives posts.
        EventBus.getDefault().register(this);
        selectTabPositon = 0;
        tv_center = findViewById(R.id.tv_center);
        tv_center = findViewById(R.id.tv_center);
        rl_left = findViewById(R.id.rl_left);


        rv_tihao = findViewById(R.id.rv_tihao);
        rl_top = findViewById(R.id.rl_top);
        rl_next = findViewById(R.id.rl_next);
        tv_shangyiti = findViewById(R.id.tv_shangyiti);
        iv_top = findViewById(R.id.iv_top);
        iv_bottom = findViewById(R.id.iv_bottom);

        tv_xiayiti = findViewById(R.id.tv_xiayiti);

        mDragFloatActionLayout = findViewById(R.id.dl_layout);
        fragment_container = findViewById(R.id.fragment_container);

        rl_top.setOnClickListener(this);
        rl_next.setOnClickListener(this);
        rl_left.setOnClickListener(this);
        tv_center.setText("作答情况分析");

        exerciseId = getIntent().getStringExtra("exerciseId");
        classGroupId = getIntent().getStringExtra("classGroupId");
        orgId = getIntent().getStringExtra("orgId");
        grade = getIntent().getStringExtra("grade");
        subject = getIntent().getStringExtra("subject");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        paperId = getIntent().getStringExtra("paperId");
        from = getIntent().getStringExtra("from");

        height = getWindowManager().getDefaultDisplay().getHeight();

        if (mDragFloatActionLayout != null) {
            mDragFloatActionLayout.setAddInfoCallBack(this);
        } else {
            Log.e(TAG, "initView: aaaa");
        }

        // Read after the click listeners are set but before initPersenter, which needs it in
        // checkIsTopNext.
        exerciseIdList = (List<String>) getIntent().getSerializableExtra("exerciseIdList");



        initPersenter();

    }

    private void initPersenter() {
        mPersenter = new AnalyseDetailPresenter();
        mPersenter.attachView(this, this);

        // Sets the button states before the first load; getExerciseAnalysisSuccess redraws them
        // after each reload.
        checkIsTopNext(exerciseId);
        //初始化数据
        getExerciseData();
    }

    private void getExerciseData() {
        mPersenter.examExercise(exerciseId);
    }

    private void initViewPage() {


        fragmentList = new ArrayList<>();

        // Marking entry 0 selected inside the loop runs once per entry, so the first strip item is
        // the only one highlighted after a reload; an empty list builds no fragments.
        for (int i = 0; i < data1.size(); i++) {
            data1.get(0).setSelect(true);
            Fragment_KaoQingFenXi fragment = Fragment_KaoQingFenXi.newInstance(content, typeName, answers, exerciseExplain, videoName, videoUrl, data1.get(i), height);
            fragmentList.add(fragment);
        }
        mLinearLayoutManager = new CenterLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tihao.setLayoutManager(mLinearLayoutManager);
        // The number strip appears only with two or more entries; with one entry its single
        // fragment is shown without a strip.
        if (data1 != null && data1.size() > 1) {
            rv_tihao.setVisibility(View.VISIBLE);
            TihaoAdapter adapter = new TihaoAdapter(this, data1, R.layout.item_tab_tihao);
            rv_tihao.setAdapter(adapter);
        } else {
            rv_tihao.setVisibility(View.GONE);
        }
        // Shows the first entry; with no entries, initFragment is not called and the container is
        // not changed.
        if (!fragmentList.isEmpty()) {
            initFragment(0);
        }
    }

    private void initFragment(int position) {
        FragmentManager fRagM = getSupportFragmentManager();
        FragmentTransaction transaction = fRagM.beginTransaction();
        if (fragmentList != null) {
            transaction.replace(R.id.fragment_container, fragmentList.get(position));
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, for
        // example when a reload result arrives after the app went to the background.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_analyse_details);
    }

    public static int selectTabPositon = 0;
    CenterLayoutManager mLinearLayoutManager;

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top:
                // Finds the current id; at index 0 it only shows a toast, otherwise it steps back
                // and reloads. If the id is not in the list, nothing happens.
                if (exerciseIdList != null && exerciseIdList.size() > 0) {
                    for (int i = 0; i < exerciseIdList.size(); i++) {
                        if (exerciseId.equals(exerciseIdList.get(i))) {
                            if (i == 0) {
                                showToast("当前是第一题");
                            } else {
                                exerciseId = exerciseIdList.get(i - 1);

                                getExerciseData();
                            }
                            break;
                        }
                    }
                }

                break;
            case R.id.rl_next:
                if (exerciseIdList != null && exerciseIdList.size() > 0) {
                    for (int i = 0; i < exerciseIdList.size(); i++) {
                        if (exerciseId.equals(exerciseIdList.get(i))) {
                            // With 4 ids and the current at index 3, this shows the last-question
                            // toast; at index 1 it moves to index 2 and reloads.
                            if (i == exerciseIdList.size() - 1) {
                                showToast("当前是最后一题");
                            } else {
                                exerciseId = exerciseIdList.get(i + 1);

                                getExerciseData();
                            }
                            break;
                        }
                    }

                }

                break;
            case R.id.rl_left:

                finish();
                break;
        }
    }

    private void checkIsTopNext(String exerciseId) {


        // Stays 0 when the id is not in the list, so an unknown id is shown as the first question.
        int position = 0;
        for (int j = 0; j < exerciseIdList.size(); j++) {
            if (exerciseId.equals(exerciseIdList.get(j))) {
                position = j;
                break;
            }
        }
        // Example with 3 ids: at position 2, 3 > 2 disables next, and 1 >= 0 enables previous;
        // with a single id both buttons are disabled.
        if (position + 1 > exerciseIdList.size() - 1) {
            rl_next.setEnabled(false);
            tv_xiayiti.setTextColor(Color.parseColor("#555555"));
            iv_bottom.setImageResource(R.drawable.next);

        } else {
            rl_next.setEnabled(true);
            tv_xiayiti.setTextColor(Color.parseColor("#39c66e"));
            iv_bottom.setImageResource(R.drawable.next_q);
        }

        if (position - 1 < 0) {
            rl_top.setEnabled(false);
            iv_top.setImageResource(R.drawable.previous);
            tv_shangyiti.setTextColor(Color.parseColor("#555555"));

        } else {
            rl_top.setEnabled(true);
            iv_top.setImageResource(R.drawable.previous_1);
            tv_shangyiti.setTextColor(Color.parseColor("#39c66e"));
        }
    }

    @Override
    public void getExerciseAnalysisSuccess(List<ExerciseAnalysisBean> data) {
        // Buttons are updated here rather than on click, so they reflect the exerciseId whose
        // analysis has actually loaded.
        checkIsTopNext(exerciseId);
        data1 = data;

        initViewPage();
    }

    public void getExerciseAnalysisFail(String messageInfo) {

    }

    @Override
    public void examExerciseSuccess(ExerciseExamBean examBean) {
        content = examBean.getContent();
        typeName = examBean.getTypeName();
        List<ExerciseExamBean.AnswerData> answersJson = examBean.getAnswersJson();

        // Takes the first sub answer when structured answers exist; otherwise it falls back to the
        // plain answers string.
        if (answersJson != null && answersJson.size() > 0) {
            answers = answersJson.get(0).getSubAnswer();
        } else {
            answers = examBean.getAnswers();
        }



        exerciseExplain = examBean.getExerciseExplain();
        videoName = examBean.getVideoName();
        videoUrl = examBean.getVideoUrl();
        // Kept for addShiPin, addYuYin and addPic, which pass these lists to the next screen.
        guidePictures = examBean.getGuidePictures();
        guideVideos = examBean.getGuideVideos();
        guideSounds = examBean.getGuideSounds();
        // Second step of the load, using the exerciseId current when this callback runs.
        mPersenter.getExerciseAnalysis(orgId, grade, subject, startTime, endTime, paperId, classGroupId, from, exerciseId);

    }

    public void examExerciseFail(String e) {

    }

    @Override
    public void showLoad() {
        showProgressDialog("");
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }


    /**
     * Builds the number strip from data1; each item's look follows the entry's select flag.
     */
    private class TihaoAdapter extends CommonRyAdapter<ExerciseAnalysisBean> {
        private Resources resources;

        public TihaoAdapter(Context context, List<ExerciseAnalysisBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, ExerciseAnalysisBean bean, int position) {
            TextView tv_text = holder.getView(R.id.tv_text);

            if (bean.isSelect()) {
                tv_text.setTextColor(resources.getColor(R.color.green_39C66E));
                tv_text.setSelected(true);
            } else {
                tv_text.setTextColor(resources.getColor(R.color.black_666666));
                tv_text.setSelected(false);
            }

            tv_text.setText(bean.getTihao());
            // The lambda captures the bind-time position; it leaves only that entry selected,
            // scrolls the strip to it, swaps the fragment and rebinds all items so the highlight
            // moves.
            tv_text.setOnClickListener(view -> {
                for (int i = 0; i < data1.size(); i++) {
                    if (i != position) {
                        data1.get(i).setSelect(false);
                    } else {
                        data1.get(i).setSelect(true);
                    }
                }
                mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), position);
                initFragment(position);
                notifyDataSetChanged();
            });

        }

    }


    List<ExerciseExamBean.Resource> guidePictures;
    List<ExerciseExamBean.Resource> guideSounds;
    List<ExerciseExamBean.Resource> guideVideos;

    /**
     * 添加视频
     */
    @Override
    public void addShiPin() {
        // Each of the three add actions opens the same screen; status 0, 1 or 2 and the extra name
        // tell it whether the videos, sounds or pictures list was sent.
        Intent intent2 = new Intent(this, AdQuestionInfoActivity.class);
        intent2.putExtra("status", 0);
        intent2.putExtra("exerciseId", exerciseId);
        intent2.putExtra("guideVideos", (Serializable) guideVideos);
        startActivity(intent2);
    }

    /**
     * 添加语音
     */
    @Override
    public void addYuYin() {
        Intent intent = new Intent(this, AdQuestionInfoActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("guideSounds", (Serializable) guideSounds);
        startActivity(intent);
    }

    /**
     * 添加图片
     */
    @Override
    public void addPic() {
        Intent intent1 = new Intent(this, AdQuestionInfoActivity.class);
        intent1.putExtra("status", 2);
        intent1.putExtra("exerciseId", exerciseId);
        intent1.putExtra("guidePictures", (Serializable) guidePictures);
        startActivity(intent1);
    }

    public void onEvent(EventBusBean bean) {
        // Reloads the current exercise from the start, question first and then analysis, so both
        // steps are fetched again.
        if (bean.getEventCode() == 309) {
            getExerciseData();
        }
    }
}
