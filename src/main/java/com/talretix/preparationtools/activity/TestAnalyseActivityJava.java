/*
 * Shows an analysis screen for one paper and one class group. It reads the paper, org, grade,
 * subject, time range and class group from the launching Intent, then asks a TestAnalyPresenter
 * for the paper preview and for the class's score rates. The presenter answers through the
 * TestAnalyContract.View callbacks, which fill in the title, the score make-up line, the
 * knowledge-point tags, the question list and up to three rate panels. Picking another class group
 * from the arrow dialog replaces classGroupId and requests only the class analysis again. Tapping
 * a question opens AnalyseDetailsActivityJava with the same filters plus every exercise id of the
 * paper, and the presenter is attached in initView and detached in onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.KaoQingShiTiAdapter;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.mvp.contract.TestAnalyContract;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;
import com.talretix.preparationtools.mvp.model.bean.PaerPrevBean;
import com.talretix.preparationtools.mvp.model.bean.TestAnalyInfoBean;
import com.talretix.preparationtools.mvp.presenters.TestAnalyPresenter;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestAnalyseActivityJava extends BaseActivity implements TestAnalyContract.View {

    @BindView(R.id.tv_center)
    TextView tv_center;

    @BindView(R.id.tv_three)
    TextView tv_three;

    @BindView(R.id.tv_one)
    TextView tv_one;

    @BindView(R.id.tv_two)
    TextView tv_two;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_shijuan_zucheng)
    TextView tv_shijuan_zucheng;

    @BindView(R.id.tv_shijuan_info)
    TextView tv_shijuan_info;

    @BindView(R.id.tv_knowledge)
    TextView tv_knowledge;

    @BindView(R.id.tv_two_defenlv)
    TextView tv_two_defenlv;

    @BindView(R.id.tv_one_defenlv)
    TextView tv_one_defenlv;

    @BindView(R.id.list_view)
    ListView list_view;

    @BindView(R.id.rl_left)
    RelativeLayout rl_left;

    @BindView(R.id.tagcontainerLayout1)
    TagContainerLayout tag_groups;

    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    @BindView(R.id.iv_drop)
    ImageView iv_drop;

    @BindView(R.id.rl_one)
    RelativeLayout rl_one;

    @BindView(R.id.rl_two)
    RelativeLayout rl_two;

    @BindView(R.id.rl_three)
    RelativeLayout rl_three;

    @BindView(R.id.rl_drop_layout)
    RelativeLayout rl_drop_layout;

    /**
     * Question groups of the loaded paper, set by getPaperPreviewNewByIdSuccess and indexed by the
     * question click listener, so it is null until that callback has run.
     */
    private List<PaerPrevBean> list;

    private String paperId;

    private String classGroupId;

    /**
     * Sent unchanged with every class analysis request and passed on to the detail screen as
     * "from".
     */
    private String from = "2";

    private String orgId, grade, subject, startTime, endTime;

    private TestAnalyPresenter presenter;

    /**
     * Class groups passed in the Intent under "list"; initView uses its size to decide whether the
     * arrow is shown, and the selection dialog lists them.
     */
    private List<ClassGroupStuEvaluateBean.ClassGroupListBean> list1;

    /**
     * Every exercise id of the paper in group order, flattened from list, so the detail screen
     * receives the whole sequence.
     */
    private List<String> exerciseIdList = new ArrayList<>();


    DialogHelper downloadProgress;

    /**
     * Text of tv_two_defenlv as first read in initView, so getClassAnalysisSuccess can put it back
     * after it has swapped in the objective label.
     */
    private CharSequence twoDefenlvLabel;

    @Override
    public void initUtils() {

    }

    @Override
    public void initView() {

        rl_left.setOnClickListener(this);
        tv_two.setOnClickListener(this);

        tv_knowledge.setOnClickListener(this);

        iv_arrow.setOnClickListener(this);

        tv_center.setOnClickListener(this);

        rl_drop_layout.setOnClickListener(this);

        // Read before any analysis result can change it, so it holds the label the view starts
        // with.
        twoDefenlvLabel = tv_two_defenlv.getText();

        // Knowledge-point tags start collapsed, and onClick toggles them.
        tag_groups.setVisibility(View.GONE);

        classGroupId = getIntent().getStringExtra("classGroupId");

        paperId = getIntent().getStringExtra("paperId");

        orgId = getIntent().getStringExtra("orgId");

        grade = getIntent().getStringExtra("grade");

        subject = getIntent().getStringExtra("subject");

        startTime = getIntent().getStringExtra("startTime");

        endTime = getIntent().getStringExtra("endTime");

        String classGroupName = getIntent().getStringExtra("classGroupName");

        setClassGroupName(classGroupName);

        // Unchecked cast of the Serializable extra; size() is called on it right away, so the
        // Intent has to carry this list.
        list1 = (List<ClassGroupStuEvaluateBean.ClassGroupListBean>) getIntent().getSerializableExtra("list");

        // The arrow opens class selection and appears only when there is more than one group to
        // switch between.
        if (list1.size() > 1) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.GONE);
        }

        tv_shijuan_info.setText(grade + " " + subject + " 试卷");

        presenter = new TestAnalyPresenter();
        presenter.attachView(this, this);


        // Two separate requests go out; each result comes back through its own success or fail
        // callback below.
        presenter.getPaperPreviewNewById(paperId, 1);

        presenter.getClassAnalysis(orgId, grade, subject, startTime, endTime, paperId, classGroupId, from);

    }

    /**
     * Falls back to a fixed title when TextUtil.isEmpty reports the name as empty.
     */
    private void setClassGroupName(String classGroupName) {

        if (!TextUtil.isEmpty(classGroupName)) {
            tv_center.setText(classGroupName);
        } else {
            tv_center.setText("考情分析");
        }
    }

    /**
     * Creates the DialogHelper on first use and reuses it afterwards, then shows the class group
     * picker over the given list.
     */
    private void crectProgress(List<ClassGroupStuEvaluateBean.ClassGroupListBean> list) {
        if (downloadProgress == null) {
            downloadProgress = new DialogHelper(this);
        }

        // On a pick, the title and classGroupId change and only the class analysis is reloaded;
        // the paper preview request takes no class group, so it is left as it is.
        downloadProgress.showXingZhengBanJiSelect(this, list, (bean) -> {

            setClassGroupName(bean.getClassGroupName());

            classGroupId = bean.getClassGroupId();

            presenter.getClassAnalysis(orgId, grade, subject, startTime, endTime, paperId, classGroupId, from);


        }, "选择行政班级");

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_test_analyse);

        ButterKnife.bind(this);

    }

    /**
     * Listener handed to KaoQingShiTiAdapter; only the three-int variant does anything.
     */
    private IOnButtonClickListener onItemClickListener = new IOnButtonClickListener() {
        @Override
        public void onButtonClicked(int ii) {

        }

        @Override
        public void onButtonClicked(int ii, int jj, int kk) {
            // ii selects the question group in list and jj the question within it; kk is not read.
            PaerPrevBean.ListBeanA listBeanA = list.get(ii).getList().get(jj);

            Intent intent1 = new Intent(TestAnalyseActivityJava.this, AnalyseDetailsActivityJava.class);

            intent1.putExtra("classGroupId", classGroupId);
            intent1.putExtra("orgId", orgId);
            intent1.putExtra("grade", grade);
            intent1.putExtra("subject", subject);
            intent1.putExtra("startTime", startTime);
            intent1.putExtra("endTime", endTime);

            intent1.putExtra("paperId", paperId);

            intent1.putExtra("exerciseId", listBeanA.getExerciseId());

            intent1.putExtra("from", from);

            // The cast makes putExtra take the list as a serializable extra.
            intent1.putExtra("exerciseIdList", (Serializable) exerciseIdList);

            startActivity(intent1);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_arrow:
                crectProgress(list1);
                break;

            case R.id.rl_left:
                finish();
                break;

            // Both the drop row and the knowledge label toggle the tag panel and flip the drop
            // icon to match.
            case R.id.rl_drop_layout:
            case R.id.tv_knowledge:
                if (tag_groups.getVisibility() == View.GONE) {

                    iv_drop.setImageResource(R.drawable.icon_drop_down);
                    tag_groups.setVisibility(View.VISIBLE);

                } else {
                    tag_groups.setVisibility(View.GONE);

                    iv_drop.setImageResource(R.drawable.icon_drop_up);
                }

                break;


        }
    }

    @Override
    protected void onDestroy() {

        // Guarded because presenter is only created in initView.
        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void getPaperPreviewNewByIdSuccess(BaseResponseModel<List<PaerPrevBean>> baseResponseModel) {
        // The field is replaced here, but list_view only gets a new adapter when the groups come
        // back non-empty.
        list = baseResponseModel.list;

        String name = baseResponseModel.name;

        tv_title.setText(name);

        if (list != null && list.size() > 0) {

            for (PaerPrevBean paerPrevBean : list) {
                // This local shadows the field list for the length of the loop body.
                List<PaerPrevBean.ListBeanA> list = paerPrevBean.getList();
                for (PaerPrevBean.ListBeanA listBeanA : list) {
                    exerciseIdList.add(listBeanA.getExerciseId());
                }
            }

            KaoQingShiTiAdapter kaoQingShiTiAdapter = new KaoQingShiTiAdapter(this, list);

            kaoQingShiTiAdapter.setOnButtonClickListener(onItemClickListener);

            list_view.setAdapter(kaoQingShiTiAdapter);
        }

        int objectiveScore = baseResponseModel.objectiveScore;

        int totalScore = baseResponseModel.totalScore;

        int subjectiveScore = baseResponseModel.subjectiveScore;
        // Builds the score make-up text and leaves out any part whose score is zero or less; for
        // example, total 100, objective 60 and subjective 40 give "100满分=60(客观题)+40(主观题)", while
        // subjective 0 gives "100满分=60(客观题)".
        if (subjectiveScore <= 0) {
            if (objectiveScore <= 0) {
                tv_shijuan_zucheng.setText(totalScore + "满分");
            } else {
                tv_shijuan_zucheng.setText(totalScore + "满分=" + objectiveScore + "(客观题)");
            }

        } else {
            if (objectiveScore <= 0) {
                tv_shijuan_zucheng.setText(totalScore + "满分=" + subjectiveScore + "(主观题)");
            } else {
                tv_shijuan_zucheng.setText(totalScore + "满分=" + objectiveScore + "(客观题)" + "+" + subjectiveScore + "(主观题)");
            }

        }


        //最小考察要点
        String knowSeries = baseResponseModel.knowSeries;

        // The knowledge label appears only when points exist; the tags come from splitting on
        // commas, so "a,b" gives two tags, and the tags stay hidden until toggled.
        if (!TextUtil.isEmpty(knowSeries)) {
            tv_knowledge.setVisibility(View.VISIBLE);

            tag_groups.setTags(knowSeries.split(","));

        }


    }

    @Override
    public void getPaperPreviewNewByIdFail(String message) {
    }

    @Override
    public void getClassAnalysisSuccess(TestAnalyInfoBean testAnalyInfoBean) {
        String objectivePercent = testAnalyInfoBean.getObjectivePercent();//客观题
        String subjectivePercent = testAnalyInfoBean.getSubjectivePercent();//主观题
        String totalPercent = testAnalyInfoBean.getTotalPercent();//总分

        // With a subjective rate, panel two shows it and panel three shows the objective rate;
        // without one, panel three is hidden and panel two shows the objective rate under the
        // objective label.
        if (!TextUtil.isEmpty(subjectivePercent)) {
            tv_two.setText(subjectivePercent);
            // Restores the starting label in case an earlier result, from another class group,
            // replaced it.
            tv_two_defenlv.setText(twoDefenlvLabel);

            rl_two.setVisibility(View.VISIBLE);

            if (!TextUtil.isEmpty(objectivePercent)) {
                tv_three.setText(objectivePercent);

                rl_three.setVisibility(View.VISIBLE);

            }


        } else {
            // INVISIBLE rather than GONE, so panel three keeps its space in the layout.
            rl_three.setVisibility(View.INVISIBLE);
            if (!TextUtil.isEmpty(objectivePercent)) {
                tv_two.setText(objectivePercent);

                rl_two.setVisibility(View.VISIBLE);
                tv_two_defenlv.setText("客观题得分率");
            }

        }

        // Panel one holds the total rate; panels one and two are only ever made visible in this
        // method, never hidden.
        if (!TextUtil.isEmpty(totalPercent)) {
            tv_one.setText(totalPercent);

            rl_one.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getClassAnalysisFail(String message) {

        // The presenter's failure message is shown as a toast.
        showToast(message);

    }

    @Override
    public void Control() {
    }

    @Override
    public void showLoad() {
        // showLoad and dismissLoading map the presenter's loading state onto the base activity's
        // progress dialog.
        showProgressDialog("");
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

}
