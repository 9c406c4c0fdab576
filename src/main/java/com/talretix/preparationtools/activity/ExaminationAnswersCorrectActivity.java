/*
 * Scores one answer block of a paper, one task at a time, in one of three modes picked by the
 * ViewModel intent extra. Mode 0 asks the presenter for the next task after each submit. Mode 1
 * loads a list of already-scored task ids, and any other mode loads the task ids of a
 * difficult-paper list. In both list modes, huiPingTaskIdList and taskId drive the previous and
 * next moves. Scores given on the scoring board land in the defen of each mData bean, and commint
 * adds them up and submits them. Presenter callbacks carry back every request's result, and a
 * lazily built filter dialog lets mode 1 re-query and reorder its task list.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.talretix.preparationtools.adapter.BlockDeFenAdapter;
import com.talretix.preparationtools.adapter.ExaminationTiKuaiCorrectAdapter;
import com.talretix.preparationtools.entity.DifficultExamListBean;
import com.talretix.preparationtools.entity.FindReviewProcessGoalsBean;
import com.talretix.preparationtools.interface_.ExaminationShortAnswerListener;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.mvp.contract.ExaminationBlockPiYueContract;
import com.talretix.preparationtools.mvp.model.bean.DeFenBean;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.mvp.model.bean.ImagePostBean;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.mvp.model.bean.SubmitReviewInfo;
import com.talretix.preparationtools.mvp.presenters.ExaminationBlockPiYuePresenter;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.ExaminationDaFenBanView;
import com.talretix.preparationtools.view.FullyGridLayoutManager;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Besides the scoring-board and presenter callbacks, the activity is itself the TextWatcher for
 * the filter dialog's counter field ed_count. In the shown code it is attached to no other field.
 */
public class ExaminationAnswersCorrectActivity extends BaseActivity implements ExaminationDaFenBanView.MySelectItemClcik, ExaminationBlockPiYueContract.View, ExaminationShortAnswerListener, TextWatcher {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.sj_dafenbanView)
    ExaminationDaFenBanView sj_dafenbanView;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rl_back_changepd;
    @BindView(R.id.titile)
    RelativeLayout titile;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_next)
    RelativeLayout rl_next;
    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;
    @BindView(R.id.tv_shijuan_numb)
    TextView tv_shijuan_numb;
    @BindView(R.id.tv_shangyiti)
    TextView tv_shangyiti;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.tv_xiayiti)
    TextView tv_xiayiti;
    @BindView(R.id.tv_jindu_two)
    TextView tv_jindu_two;
    @BindView(R.id.lv_tikuai)
    RecyclerView lv_tikuai;
    @BindView(R.id.tv_pingjun_fen_)
    TextView tv_pingjun_fen_;
    @BindView(R.id.tv_pingjun_fen_title)
    TextView tv_pingjun_fen_title;
    @BindView(R.id.ll_next)
    LinearLayout ll_next;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout ll_layout_bottom;


    /**
     * Score filter passed to findReviewedTaskIds: null asks for every score (the dialog's 全部 item
     * sets null), otherwise the chosen chip's value parsed as a float.
     */
    private Float selectDeFen;
    /**
     * Sort order sent with every findReviewedTaskIds call; the three dialog options set it to asc,
     * desc or bsc, and it persists between dialog openings.
     */
    private String goalOrder = "asc";
    private String paperId;
    private String reviewBlockId;
    /**
     * Sub-tasks of the current paper task; a bean's defen is the score being given, and null means
     * not yet scored. The list is cleared and refilled in place, never replaced, because the same
     * instance is handed to the scoring board and to the landscape screen.
     */
    private List<ReviewInfo.ReviewInfoBean.SubTaskListBean> mData = new ArrayList<>();
    private String taskId;
    private String talretixTeahcerId;
    /**
     * Guard that lets only one submitReview request run at a time; commint clears it and the
     * submit-fail and review-info callbacks set it again.
     */
    private boolean isPiYue = true;
    /**
     * HTML progress text such as 进度<font ...>3</font>/10张, kept so it can also be forwarded to the
     * landscape screen.
     */
    private String jinDuStr;
    private String startTime;
    private String titleName;
    private String reviewBlockName;
    private Integer reviewBlockScore1;
    /**
     * Index of the image group in data to prefetch; it is also handed to the landscape screen so
     * that screen starts from the same point.
     */
    private int prestrainIndex;
    /**
     * Groups of image URLs returned by getReviewLineImgs in mode 0; stays null until that request
     * succeeds, and stays null after a failure.
     */
    private List<List<String>> data;
    /**
     * All answer image URLs of the current task flattened into one list; the correction adapter
     * keeps a reference to this exact list, so it is refilled in place.
     */
    private List<String> answerPhotoUrlList1;
    private ExaminationTiKuaiCorrectAdapter mExaminationTiKuaiCorrectAdapter;
    /**
     * True only when every sub-task has a non-null autoStep or scoreStep; it shows the auto-next
     * toggle and lets onSelectDaFenText submit by itself.
     */
    private boolean isTiKuaiPiYue;
    /**
     * Auto-next toggle flipped by ll_next; when set together with isTiKuaiPiYue, giving the last
     * missing score submits the paper at once.
     */
    private boolean isSelectNext;
    private Float tikuaiDeFen;
    /**
     * Mode taken from the ViewModel extra with default 0; 0 and 1 have their own branches, and
     * every other value goes to the difficult-list branch.
     */
    private int viewModel;
    private TextView tvProgrss;
    DialogHelper textReportCreateDalol;

    private Dialog dialog;
    /**
     * Ordered task ids for modes 1 and 2; the index of taskId in this list gives the 1-based
     * progress number and the previous and next targets.
     */
    private List<String> huiPingTaskIdList;
    private ExaminationBlockPiYuePresenter mPresenter;
    EditText ed_count;
    TextView tv_count;
    /**
     * Candidate task list inside the filter dialog; it only becomes huiPingTaskIdList when the
     * dialog's confirm button is pressed.
     */
    private List<String> huiPingListTwo;
    /**
     * Set before a dialog-triggered findReviewedTaskIds call so the shared success callback knows
     * to refresh only the dialog and not open a task.
     */
    private boolean isSelectDialogDefen;
    /**
     * Score-chip adapter of the filter dialog; it is null until huiPingShaiXuan first builds the
     * dialog.
     */
    BlockDeFenAdapter mAdapter;
    /**
     * Layout manager of the answer image list, created together with the correction adapter;
     * onSelectTiHaoText and initPiTikuaiPiyueTwo scroll through it.
     */
    private LinearLayoutManager manager;

    @Override
    public void Control() {

    }

    /**
     * Reads the intent extras and stored ids, starts the mode-0 image prefetch, then creates the
     * presenter before refurbishPaper, which calls it at once.
     */
    @Override
    public void initView() {

        rl_top.setOnClickListener(this);
        rl_next.setOnClickListener(this);
        iv_rotate.setOnClickListener(this);
        rl_back_changepd.setOnClickListener(this);
        sj_dafenbanView.setMySelectItemClcik(this);
        tv_shaixuan.setOnClickListener(this);
        ll_next.setOnClickListener(this);
        paperId = getIntent().getStringExtra("paperId");
        reviewBlockId = getIntent().getStringExtra("reviewBlockId");
        viewModel = getIntent().getIntExtra("ViewModel", 0);
        titleName = getIntent().getStringExtra("titleName");
        // Both ids come from the default MMKV instance and fall back to an empty string when
        // nothing was stored.
        talretixTeahcerId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");

        if (viewModel == 0) { //正常批阅
            tv_shaixuan.setVisibility(View.GONE);

            // 预加载图片数据
            RetrofitManager.talretixService().getReviewLineImgs(new ImagePostBean(paperId, reviewBlockId, talretixTeahcerId))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new BaseObserver<List<List<String>>>() {
                        // A failed prefetch is ignored; data stays null, so setPrestrainIndex does
                        // nothing later on.
                        @Override
                        public void onFail(String msg) {
                        }

                        @Override
                        public void success(BaseResponseModel<List<List<String>>> response) {
                            // Keeps the URL groups and warms the image cache for the group at
                            // prestrainIndex, index 0 unless it was changed before the reply
                            // arrived.
                            data = response.data;
                            setPrestrainIndex(prestrainIndex);
                        }
                    });
        } else if (viewModel == 1) {//回评
            tv_shaixuan.setVisibility(View.VISIBLE);

        } else {//缺省页面
            tv_shaixuan.setVisibility(View.GONE);
        }

        // Order matters: refurbishPaper uses mPresenter, so the presenter has to be attached
        // first.
        initPersenter();
        refurbishPaper();
        setManFenLingFen();
        tvTitle.setText(titleName);

        sj_dafenbanView.setVisibility(View.VISIBLE);
        APPUtil.ShijuanDafenisChange = true;

        // Start time of the first paper; getReviewInfoSuccess resets it for each new task and
        // commint sends it with the end time.
        startTime = DateTimeFormatUtil.stringToDate(DateTimeFormatUtil.currentTimeLong());

    }

    /**
     * Picasso's fetch downloads into its cache without a target, so later displays of these URLs
     * load faster. With null data or an index past the end nothing happens; for example, 3 groups
     * and index 0 fetch each URL of group 0.
     */
    private void setPrestrainIndex(int prestrainIndex) {
        if (data != null && data.size() > prestrainIndex) {
            List<String> imgs = data.get(prestrainIndex);
            for (String iimg : imgs) {
                String encodedURL = URLHelper.encodedURL(iimg);
                Picasso.get().load(encodedURL).fetch();
            }
        }
    }

    /**
     * Picks the first request by mode: mode 0 asks for the next task, mode 1 for the scored task
     * ids in the current goalOrder with no score filter, and other modes for the difficult-paper
     * list.
     */
    private void refurbishPaper() {
        if (viewModel == 0) {//正常模式
            mPresenter.getReviewInfo(paperId, reviewBlockId, talretixTeahcerId, 1, 0, 0);
        } else if (viewModel == 1) {//回评
            mPresenter.findReviewedTaskIds(paperId, reviewBlockId, talretixTeahcerId, null, goalOrder);
        } else {//疑难卷
            mPresenter.getDifficultExamList(paperId, talretixTeahcerId, reviewBlockId, 0);
        }

    }

    /**
     * 初始化Presenter
     */
    private void initPersenter() {
        mPresenter = new ExaminationBlockPiYuePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected boolean enableTranslucentStatus() {
        return false;
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.examination_block_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rotate:
                // Hands the whole scoring state to the landscape screen (sub-task scores, flags,
                // progress, task and block ids) and finishes, so only one scoring screen stays
                // open.
                Intent intent = new Intent(this, ExaminationBlockHorizontalScreenPiYue.class);
                intent.putExtra("data", (Serializable) mData);
                intent.putExtra("ViewModel",viewModel);
                intent.putExtra("taskId", taskId);
                intent.putExtra("paperId", paperId);
                intent.putExtra("reviewBlockId", reviewBlockId);
                intent.putExtra("reviewBlockName", reviewBlockName);
                intent.putExtra("title", titleName);
                intent.putExtra("allManFen", allManFen);
                intent.putExtra("allZero", allZero);
                intent.putExtra("jinDu", jinDuStr);
                intent.putExtra("isSelectNext", isSelectNext);
                intent.putExtra("isTiKuaiPiYue", isTiKuaiPiYue);
                intent.putExtra("prestrainIndex", prestrainIndex);
                // The statistics line is forwarded only when it is visible, that is, after
                // findReviewProcessGoalsSuccess filled it.
                if (tv_pingjun_fen_.getVisibility() == View.VISIBLE){
                    intent.putExtra("paperDeFenInfo", tv_pingjun_fen_.getText().toString());
                }
                // The task list is only meaningful in the list modes, so mode 0 does not send it.
                if (viewModel==1 || viewModel==2){
                    intent.putExtra("huiPingTaskIdList", (Serializable) huiPingTaskIdList);
                }

                startActivity(intent);
                finish();
                break;
            case R.id.rl_back_changepd:
                finish();
                break;
            case R.id.rl_next:
                commint();
                break;
            case R.id.rl_top:
                if (viewModel==1 || viewModel==2){
                    // Finds taskId by linear search and steps back one. With [a, b, c] and taskId
                    // c found at i = 2, previous is 1, taskId becomes b, and the progress shows 2;
                    // at i = 0 only a toast appears. An id that is not in the list does nothing.
                    for (int i = 0; i < huiPingTaskIdList.size(); i++) {
                        if (taskId.equals(huiPingTaskIdList.get(i))){
                            if (i==0){
                                ToastUtils.show("无上一张");
                            }else {
                                int previous = i - 1;
                                taskId = huiPingTaskIdList.get(previous);
                                Log.e(TAG, "toNextPaper: " + i);
                                setHuiPingInfo(previous+1,taskId);

                            }
                            break;
                        }
                    }

                }else {
                    // Mode 0 gets its tasks one at a time from the server, so there is no previous
                    // paper to go back to.
                    ToastUtils.show("无上一张");
                }
                break;
            case R.id.tv_shaixuan://回评筛选
                mPresenter.findReviewedGoals(paperId,reviewBlockId,talretixTeahcerId,null,goalOrder);
                break;
            case R.id.ll_next:
                // Flips the auto-next toggle and its icon; the value only matters while
                // isTiKuaiPiYue is true.
                if (isSelectNext) {
                    iv_next.setImageResource(R.drawable.icon_sel_off_ov);
                    isSelectNext = false;
                } else {
                    iv_next.setImageResource(R.drawable.icon_sel_on_ov);
                    isSelectNext = true;
                }
                break;
        }
    }

    /**
     * Collects each sub-task's score into a submit bean and adds them up. For example, 2.5, 3 and
     * 0 give a goal of 5.5. The first unscored sub-task stops the method with a toast before the
     * button is disabled, so nothing is left locked.
     */
    private void commint() {
        List<SubmitReviewInfo.SubListBean> subListBeansList = new ArrayList<>();
        float goal = 0;
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mData) {
            SubmitReviewInfo.SubListBean subListBean =
                    new SubmitReviewInfo.SubListBean(bean.getSubTaskId(), bean.getScoreBlockId(), bean.getDefen());
            if (bean.getDefen() == null) {
                ToastUtils.show("请全部给出分数");
                return;
            }
            goal = goal + bean.getDefen();
            subListBeansList.add(subListBean);
        }
        SubmitReviewInfo submitReviewInfo = new SubmitReviewInfo();
        submitReviewInfo.setReviewBlockId(reviewBlockId);
        submitReviewInfo.setTaskId(taskId);
        submitReviewInfo.setUserId(talretixTeahcerId);
        submitReviewInfo.setStartTime(startTime);
        submitReviewInfo.setEndTime(DateTimeFormatUtil.stringToDate(DateTimeFormatUtil.currentTimeLong()));
        submitReviewInfo.setGoal(goal);
        submitReviewInfo.setSubList(subListBeansList);
        // The button is disabled and isPiYue cleared so repeated taps or an auto-submit cannot
        // send the same paper twice. Only submitReviewFail, getReviewInfoSuccess and
        // getReviewInfoFail re-arm both.
        rl_next.setEnabled(false);
        if (isPiYue) {
            isPiYue = false;
            mPresenter.submitReview(submitReviewInfo);
        }
    }

    /**
     * Shows the completion toast and closes the screen; toNextPaper uses it after the last task of
     * a list.
     */
    private void back() {
        backData();
        finish();
    }

    private void backData() {
        ToastUtils.show("已批阅完成");
    }

    private boolean allManFen;
    private boolean allZero;
    private String userName;

    /**
     * A single score edit breaks an all-full or all-zero state, so both flags are cleared first;
     * then the score is stored in mData at index hao and mirrored on the board.
     */
    @Override
    public void correctionScrore(Float deFen, int hao, int xiaoHao) {
        qingkongAllState();
        mData.get(hao).setDefen(deFen);
        sj_dafenbanView.setChangeTihaoDEfen(hao, deFen);
    }

    /**
     * Touches the board only when one of the two flags was actually set, so plain score edits do
     * not redraw the toggles.
     */
    private void qingkongAllState() {
        if (allManFen || allZero) {
            allManFen = false;
            allZero = false;
            sj_dafenbanView.setSelectZero(allZero);
            sj_dafenbanView.setSelectAll(allManFen);
        }
    }

    /**
     * Stores the picked score for sub-task tiHao. When block mode and auto-next are both on and no
     * sub-task is still null, it submits at once; for example, with 3 sub-tasks, scoring the last
     * empty one calls commint.
     */
    @Override
    public void onSelectDaFenText(Float deFen, int tiHao, String list) {
        qingkongAllState();
        mData.get(tiHao).setDefen(deFen);
        if (isTiKuaiPiYue) {
            if (isSelectNext) {
                boolean isNext = true;

                for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mData) {
                    if (bean.getDefen() == null) {
                        isNext = false;
                        break;
                    }
                }
                if (isNext) {
                    commint();
                }
            }
        }


    }

    /**
     * Scrolls the answer image list so that row postion is at the top; manager exists only after
     * the first task has loaded.
     */
    @Override
    public void onSelectTiHaoText(String list, int tiHaoPisition, ReviewInfo.ReviewInfoBean.SubTaskListBean subTaskListBean, int postion) {
        manager.scrollToPositionWithOffset(postion, 0);
    }

    /**
     * Pressing full marks a second time clears every score. Otherwise every sub-task gets its full
     * score, and in both cases the all-zero flag is cleared because the two states exclude each
     * other.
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
    }

    /**
     * Full mark for a sub-task is its scoreBlockScore.
     */
    private void setManFen() {
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mData) {
            bean.setDefen(bean.getScoreBlockScore());
        }
    }

    /**
     * Mirror of onSelectAllFullCredit: a second press clears every score, otherwise each sub-task
     * is set to 0, and the full-mark flag is always cleared.
     */
    @Override
    public void onSelectAllZero() {
        if (allZero) {
            cleanDeFen();
            sj_dafenbanView.setDatfenClear();
            allZero = false;
        } else {
            setAllZero();
            sj_dafenbanView.setDatfenLingFen();
            allZero = true;
        }
        allManFen = false;
        Log.e(TAG, "onSelectAllZero: " + allZero);
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
    }

    private void setAllZero() {
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mData) {
            bean.setDefen(0F);
        }
    }

    /**
     * Null is what commint and onSelectDaFenText treat as not yet scored.
     */
    private void cleanDeFen() {
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mData) {
            bean.setDefen(null);
        }
    }

    /**
     * Backing list of the dialog's score-chip adapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    List<DeFenBean> DeFenBeanList = new ArrayList<>();

    /**
     * Only after the user confirms are the scores and toggle flags cleared and the current task
     * marked difficult with a fixed reason text; cancelling changes nothing.
     */
    @Override
    public void onSelectQuesition() {

        DialogHelper.createPaikeInfoDialog(ExaminationAnswersCorrectActivity.this, "是否确定标记为疑难卷？", new ICallBack() {
            @Override
            public void confirm() {
                allManFen = false;
                allZero = false;
                sj_dafenbanView.setSelectAll(allManFen);
                sj_dafenbanView.setSelectZero(allZero);
                cleanDeFen();
                sj_dafenbanView.setDatfenClear();

                mPresenter.markDifficultJointExam(taskId, "无法判定分数");
            }

            @Override
            public void cancel() {

            }
        }, View.VISIBLE);

    }

    /**
     * Resets both toggle flags and pushes the cleared state to the board.
     */
    @Override
    public void onDaiwoPiyueSizeOne() {
        clearAllStatusFenShu();
        shuaXinAlllStatus();
    }

    private void shuaXinAlllStatus() {
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);
    }

    private void clearAllStatusFenShu() {
        allManFen = false;
        allZero = false;
    }

    /**
     * Syncs the board toggles with the flags, which are both false when the screen starts.
     */
    private void setManFenLingFen() {
        sj_dafenbanView.setSelectZero(allZero);
        sj_dafenbanView.setSelectAll(allManFen);

    }


    @Override
    public void showLoad() {
        showProgress(null, false);
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * List modes move to the next id in huiPingTaskIdList; mode 0 asks the server for its next
     * task, whose arrival enables the submit button again.
     */
    @Override
    public void submitReviewSuccess() {
        if (viewModel == 1 || viewModel == 2) {
            toNextPaper();
        } else {
            mPresenter.getReviewInfo(paperId, reviewBlockId, talretixTeahcerId, 1, 0, 0);
        }
    }

    /**
     * Moves forward one task after a submit. With [a, b, c] and taskId b at i = 1, i becomes 2,
     * taskId becomes c and the progress shows 3. At the last id the screen closes through back(),
     * and the break stops the loop after the manual i++.
     */
    private void toNextPaper() {
        for (int i = 0; i < huiPingTaskIdList.size(); i++) {
            if (taskId.equals(huiPingTaskIdList.get(i))){
                Log.e(TAG, "toNextPaper1: " + i+"=========="+ taskId);
                if (i==huiPingTaskIdList.size()-1) {
                    back();
                }else {
                    i++;
                    taskId = huiPingTaskIdList.get(i);
                    setHuiPingInfo(i+1,taskId);

                }
                break;
            }
        }
    }

    /**
     * A failed submit re-arms the button and the guard so the same scores can be sent again.
     */
    @Override
    public void submitReviewFail(String msg) {
        rl_next.setEnabled(true);
        isPiYue = true;

    }

    /**
     * Replaces all per-task state with the newly received task and re-enables submitting.
     */
    @Override
    public void getReviewInfoSuccess(String paperId, String reviewBlockId, String reviewBlockName,
                                     String taskId, Integer reviewBlockScore, List<ReviewInfo.ReviewInfoBean.SubTaskListBean> list,
                                     ReviewInfo.ProcessInfoBean processInfoBean, List<String> answerPhotoUrl) {//答题图片url
        this.paperId = paperId;
        this.reviewBlockId = reviewBlockId;
        this.taskId = taskId;
        tikuaiDeFen = null;

        this.reviewBlockName = reviewBlockName;
        this.reviewBlockScore1 = reviewBlockScore;

        tv_jindu_two.setText(reviewBlockName + "(共" + reviewBlockScore1 + "分)");

        // mData has to be refilled before initPiTikuaiPiyueTwo, which flattens its image URLs, and
        // before setDataList hands it to the board.
        mData.clear();
        mData.addAll(list);
        rl_next.setEnabled(true);
        isPiYue = true;
        // Requests the score statistics for this task; the result only sets the text line and its
        // visibility.
        mPresenter.findReviewProcessGoals(taskId);
        initPiTikuaiPiyueTwo(mData);

        isTiKuaiPiYue = true;

        // One sub-task with both autoStep and scoreStep null is enough to turn block mode off and
        // hide the auto-next toggle.
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : list) {
            if (bean.getAutoStep() == null && bean.getScoreStep() == null) {
                isTiKuaiPiYue = false;
                break;
            }
        }
        if (isTiKuaiPiYue) {
            ll_next.setVisibility(View.VISIBLE);
        } else {
            ll_next.setVisibility(View.GONE);

        }

        // A sub-task that already has a saved goal starts with that score, so papers scored before
        // show their old values and can be resubmitted without changes.
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : mData) {
            if (bean.getGoal() != null) {
                bean.setDefen(bean.getGoal());
            }
        }

        sj_dafenbanView.setDataList(mData, false, reviewBlockScore1, viewModel, reviewBlockName);
        startTime = DateTimeFormatUtil.stringToDate(DateTimeFormatUtil.currentTimeLong());

        // Progress is shown only in mode 0. doneNum + 1 is the paper now on screen, and an allNum
        // of 0 is raised to 1. For example, done 4 and total 10 show 5/10, and done 0 and total 0
        // show 1/1.
        if (viewModel == 0 && processInfoBean != null) {
            Integer allNum = processInfoBean.getAllNum();
            if (allNum != null && allNum == 0) {
                allNum++;
            }
            Integer doneNum = processInfoBean.getDoneNum();
            doneNum++;
            if (allNum != null && doneNum != null) {
                jinDuStr = "进度<font color = #39c66e>" + doneNum + "</font>/" + allNum + "张";
                tv_shijuan_numb.setText(Html.fromHtml(jinDuStr));
            }
        }
    }

    @Override
    public void getReviewInfoFail(String msg) {
        showToast(msg);
        rl_next.setEnabled(true);
        isPiYue = true;
    }

    /**
     * Mode 1 moves on through its list; every other mode calls refurbishPaper, which reloads the
     * mode's first request.
     */
    @Override
    public void markDifficultJointExamSuccess() {
        if (viewModel == 1){//回评页面
            toNextPaper();
        }else{//批阅页面
            refurbishPaper();
        }

    }

    @Override
    public void markDifficultJointExamFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getJointExamReview() {

    }

    @Override
    public void getJointExamReviewFail(String msg) {

    }

    /**
     * Two callers share this callback. When the filter dialog asked (isSelectDialogDefen), only
     * the dialog's list is replaced and its counter reset to 1; an empty result keeps the previous
     * list and leaves the flag set. Otherwise this is the first load, and the first task, if any,
     * is opened at once.
     */
    @Override
    public void findReviewedTaskIdsSuccess(List<String> huiPingList) {
        // Any new id list restarts the dialog's selection at its first entry.
        currentIndex = 0;
        if (isSelectDialogDefen){//选择弹框筛选
            if (huiPingList != null && huiPingList.size() > 0) {
                isSelectDialogDefen = false;
                this.huiPingListTwo = huiPingList;
                //设置输入框初始值为 1
                ed_count.removeTextChangedListener(this);
                // With the watcher detached, the programmatic 1 does not reach onTextChanged.
                ed_count.setText("1");
                ed_count.addTextChangedListener(this);
                tv_count.setText("1/" + huiPingListTwo.size());

            }
        }else {//刚进入页面
            // Both fields point to the same list on first load, so the dialog starts with exactly
            // the list being scored.
            this.huiPingListTwo = huiPingList;
            this.huiPingTaskIdList = huiPingList;
            if (huiPingList != null && huiPingList.size() > 0) {
                taskId = huiPingTaskIdList.get(0);
                setHuiPingInfo(1,taskId);
            }
        }
    }

    /**
     * Clears the dialog flag so the next success callback is treated as a first load again.
     */
    @Override
    public void findReviewedTaskIdsFail(String msg) {
        isSelectDialogDefen = false;

    }

    /**
     * allNum is the 1-based position shown over the list size, for example 2 of 7 shows 2/7; the
     * task's data is then requested through jointExamReview.
     */
    public void setHuiPingInfo(int allNum, String nextTaskId) {
        jinDuStr = "进度<font color = #39c66e>" + allNum + "</font>/" + huiPingTaskIdList.size() + "张";
        tv_shijuan_numb.setText(Html.fromHtml(jinDuStr));
        mPresenter.jointExamReview(nextTaskId, 1, 1, 1);
    }

    /**
     * Builds the filter dialog on the first call only; later calls refresh the same adapter, which
     * reads DeFenBeanList, and show it again. huiPingShaiXuan reads huiPingTaskIdList.size(), so
     * the id list has to be loaded before the first call.
     */
    @Override
    public void findReviewedGoals(List<DeFenBean> deFenBeans) {
        DeFenBeanList.clear();
        DeFenBeanList.addAll(deFenBeans);
        if (dialog == null){
            huiPingShaiXuan(this);

        }
        mAdapter.notifyDataSetChanged();
        dialog.show();

    }

    @Override
    public void getReviewInfoPiYueSuccess() {//批阅完成
        ToastUtils.show("已批阅完成");
        back();
    }

    /**
     * Rebuilds huiPingTaskIdList in place from the returned task ids, in server order, and opens
     * the first one; an empty or null result leaves the screen as it is.
     */
    @Override
    public void getDifficultExamListSuccess(List<DifficultExamListBean> examListBeans) {
        if (examListBeans != null && examListBeans.size() > 0) {
            if (huiPingTaskIdList == null){
                huiPingTaskIdList = new ArrayList<>();
            }
            huiPingTaskIdList.clear();
            for (DifficultExamListBean bean : examListBeans) {
                huiPingTaskIdList.add(bean.getTaskId());
            }
            taskId = huiPingTaskIdList.get(0);
            setHuiPingInfo(1,taskId);
        }

    }

    @Override
    public void getDifficultExamListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void isVagueAnswer(boolean bean) {

    }

    @Override
    public void findReviewBlockInfoSuccess(List<FindReviewBlockInfo> reviewInfoBong) {
        // The block details dialog opens only for a non-empty result; both of its callbacks do
        // nothing.
        if (reviewInfoBong != null && reviewInfoBong.size()>0){
            DialogHelper helper = new DialogHelper(this);
            helper.questionBlockDetailsDialog(this, new ICallBack() {
                @Override
                public void confirm() {

                }

                @Override
                public void cancel() {

                }
            },reviewInfoBong);
        }
    }

    @Override
    public void findReviewBlockInfoFail(String msg) {

    }

    @Override
    public void findReviewProcessGoalsSuccess(FindReviewProcessGoalsBean findReviewProcessGoalsBean) {
        // The four statistics are unboxed into floats and joined into one line, which also makes
        // the line eligible to be forwarded to the landscape screen.
        float evgGoal = findReviewProcessGoalsBean.getAvgGoal();
        float maxGoal = findReviewProcessGoalsBean.getMaxGoal();
        float myavgGoal = findReviewProcessGoalsBean.getMyAvgGoal();
        float minGoal = findReviewProcessGoalsBean.getMinGoal();
        tv_pingjun_fen_.setVisibility(View.VISIBLE);
        tv_pingjun_fen_title.setVisibility(View.VISIBLE);
        tv_pingjun_fen_.setText("平均分："+ evgGoal + "  我的均分："+myavgGoal+"  最高分：" + maxGoal + "  最低分："+ minGoal);
    }

    @Override
    public void findReviewProcessGoalsFail(String msg) {
        // Hiding the line also stops the landscape screen from receiving the statistics text.
        tv_pingjun_fen_.setVisibility(View.GONE);
        tv_pingjun_fen_title.setVisibility(View.GONE);
    }


    /**
     * Flattens the answer image URLs in sub-task order; for example, sub-task A with 2 URLs and B
     * with 1 give 3 rows. The adapter and layout manager are built once, and later tasks refill
     * the same list, notify, and scroll back to the first image.
     */
    private void initPiTikuaiPiyueTwo(List<ReviewInfo.ReviewInfoBean.SubTaskListBean> listBeanList) {
        if (answerPhotoUrlList1 == null) {
            answerPhotoUrlList1 = new ArrayList<>();
        }
        answerPhotoUrlList1.clear();
        for (ReviewInfo.ReviewInfoBean.SubTaskListBean bean : listBeanList) {
            List<String> answerPhotoUrlList = bean.getAnswerPhotoUrlList();
            for (String url : answerPhotoUrlList) {
                answerPhotoUrlList1.add(url);
            }
        }
        if (mExaminationTiKuaiCorrectAdapter == null) {
            manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            lv_tikuai.setLayoutManager(manager); //设置为一个线性布局方式，从而模拟出ListView的效果。
            mExaminationTiKuaiCorrectAdapter = new ExaminationTiKuaiCorrectAdapter(this, answerPhotoUrlList1);
            lv_tikuai.setAdapter(mExaminationTiKuaiCorrectAdapter);

        }
        manager.scrollToPositionWithOffset(0, 0);
        mExaminationTiKuaiCorrectAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the filter dialog once. It stores ed_count and tv_count in fields so
     * findReviewedTaskIdsSuccess can reset them, and starts the candidate list as the current task
     * list with the counter at 1.
     */
    public void huiPingShaiXuan(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_huiping_shaixuan, null);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        ImageView iv_three = inflate.findViewById(R.id.iv_three);
        ed_count = inflate.findViewById(R.id.ed_count);
        tv_count = inflate.findViewById(R.id.tv_count);
        ImageView iv_two = inflate.findViewById(R.id.iv_two);
        ImageView iv_one = inflate.findViewById(R.id.iv_one);
        LinearLayout ll_one_layout = inflate.findViewById(R.id.ll_one_layout);
        LinearLayout ll_two_layout = inflate.findViewById(R.id.ll_two_layout);
        LinearLayout ll_three_layout = inflate.findViewById(R.id.ll_three_layout);
        ImageView iv_top = inflate.findViewById(R.id.iv_top);
        ImageView iv_next = inflate.findViewById(R.id.iv_next);
        // The watcher is attached here, then detached around each programmatic setText so that
        // only user typing is checked.
        ed_count.addTextChangedListener(this);

        //初始值
        if (huiPingTaskIdList!=null && huiPingTaskIdList.size()>0){
            currentIndex = 0;
            huiPingListTwo = huiPingTaskIdList;
            Log.e(TAG, "huiPingShaiXuan44: " + huiPingListTwo.size() );
            Log.e(TAG, "huiPingShaiXuan55: " + huiPingTaskIdList.size() );

        }
        //设置输入框初始值为 1
        ed_count.removeTextChangedListener(this);
        ed_count.setText("1");
        ed_count.addTextChangedListener(this);
        tv_count.setText("1/" + huiPingTaskIdList.size());

        // Moves the selection back one, clamped at the first entry; from index 2 of 5 it goes to 1
        // and shows 2 and 2/5.
        iv_top.setOnClickListener(v -> {
            ed_count.removeTextChangedListener(this);
            if (huiPingListTwo != null && huiPingListTwo.size()>0){
                if (currentIndex != 0){
                    currentIndex--;
                    ed_count.removeTextChangedListener(this);
                    ed_count.setText(currentIndex + 1 + "");
                    ed_count.addTextChangedListener(this);
                    tv_count.setText((currentIndex + 1) + "/" + huiPingListTwo.size());
                }else {
                    currentIndex = 0;
                    //设置输入框初始值为 1
                    ed_count.removeTextChangedListener(this);
                    ed_count.setText("1");
                    ed_count.addTextChangedListener(this);
                    tv_count.setText("1/" + huiPingListTwo.size());
                }
            }
        });
        // Moves the selection forward one, clamped at the last entry; at the end it keeps showing
        // n/n.
        iv_next.setOnClickListener(v -> {
            ed_count.removeTextChangedListener(this);
            if (huiPingListTwo != null && huiPingListTwo.size()>0){
                if (currentIndex != huiPingListTwo.size() - 1){
                    currentIndex++;
                    ed_count.removeTextChangedListener(this);
                    ed_count.setText(currentIndex + 1 + "");
                    ed_count.addTextChangedListener(this);
                    tv_count.setText((currentIndex + 1) + "/" + huiPingListTwo.size());
                }else {
                    currentIndex = huiPingListTwo.size() - 1;
                    ed_count.removeTextChangedListener(this);
                    ed_count.setText(huiPingListTwo.size() + "" );
                    ed_count.addTextChangedListener(this);
                    tv_count.setText(huiPingListTwo.size() + "/" + huiPingListTwo.size());

                }
            }
        });
        // Each sort option records its order, marks the request as a dialog query, swaps the radio
        // icons, and reloads ids with the current score filter; the reply lands in the dialog
        // branch of findReviewedTaskIdsSuccess.
        ll_one_layout.setOnClickListener(v -> {
            goalOrder = "asc";
            isSelectDialogDefen = true;
            iv_two.setImageResource(R.drawable.icon_sel_off_ov);
            iv_one.setImageResource(R.drawable.icon_sel_on_ov);
            iv_three.setImageResource(R.drawable.icon_sel_off_ov);
            mPresenter.findReviewedTaskIds(paperId, reviewBlockId, talretixTeahcerId, selectDeFen,goalOrder);

        });
        ll_two_layout.setOnClickListener(v -> {
            goalOrder = "desc";
            isSelectDialogDefen = true;
            iv_two.setImageResource(R.drawable.icon_sel_on_ov);
            iv_one.setImageResource(R.drawable.icon_sel_off_ov);
            iv_three.setImageResource(R.drawable.icon_sel_off_ov);
            mPresenter.findReviewedTaskIds(paperId, reviewBlockId, talretixTeahcerId, selectDeFen,goalOrder);

        });
        ll_three_layout.setOnClickListener(v -> {
            goalOrder = "bsc";
            isSelectDialogDefen = true;
            iv_two.setImageResource(R.drawable.icon_sel_off_ov);
            iv_one.setImageResource(R.drawable.icon_sel_off_ov);
            iv_three.setImageResource(R.drawable.icon_sel_on_ov);
            mPresenter.findReviewedTaskIds(paperId, reviewBlockId, talretixTeahcerId, selectDeFen,goalOrder);

        });


        // Score chips in a 3-column grid backed by DeFenBeanList. A tap re-queries ids: the 全部
        // chip clears the filter, any other chip parses its userName text as the score value.
        RecyclerView rv_defen = inflate.findViewById(R.id.rv_defen);
        rv_defen.setLayoutManager(new FullyGridLayoutManager(context, 3));
        mAdapter = new BlockDeFenAdapter(context, R.layout.item_huiping_defen, DeFenBeanList);
        mAdapter.setOnSelect((bean -> {
            isSelectDialogDefen = true;
            if (bean.userName.equals("全部")){
                selectDeFen = null;
                mPresenter.findReviewedTaskIds(paperId, reviewBlockId, talretixTeahcerId, selectDeFen,goalOrder);
            }else {
                selectDeFen = Float.parseFloat(bean.userName);
                mPresenter.findReviewedTaskIds(paperId, reviewBlockId, talretixTeahcerId, selectDeFen,goalOrder);
            }
        }));
        rv_defen.setAdapter(mAdapter);


        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;

        dialog.setContentView(inflate, linearParams);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -50;//设置弹窗的纵向偏移
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited window attributes (centre position, upward offset, wrap-content size)
        // to the dialog window.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        // Confirming makes the candidate list the working list and opens the selected entry. For
        // example, currentIndex 2 opens the third task and shows 3/n. With an empty candidate list
        // it only closes the dialog.
        tv_sure.setOnClickListener(v -> {
            if (huiPingListTwo != null && huiPingListTwo.size() > 0) {
                //重新赋值，展示题卡，和批阅信息
                Log.e(TAG, "huiPingShaiXuan12: " + huiPingListTwo.size() );
                Log.e(TAG, "huiPingShaiXuan11: " + huiPingTaskIdList.size() );

                Log.e(TAG, "huiPingShaiXuan: " + currentIndex );
                huiPingTaskIdList = huiPingListTwo;
                taskId = huiPingTaskIdList.get(currentIndex);
                setHuiPingInfo(currentIndex+1,taskId);
            }
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // 筛选弹框中当前选中的下标（从 0 开始）
    private int currentIndex = 0;

    /**
     * Checks what the user typed in the counter. A leading dot or a non-integer clears the field
     * with a toast, a value of 0 or above the list size clears it without one, and a valid value
     * sets currentIndex to value - 1; for example, 3 with 5 ids gives index 2. Each clearing
     * setText calls back here with empty text, which the isEmpty check ignores.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtil.isEmpty(s.toString())) {
            if (s.toString().startsWith(".")) {
                ed_count.setText("");
                ToastUtils.show(getResources().getString(R.string.format_error));
                return;
            }

            Integer tihaoInt;
            try {
                tihaoInt = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                ed_count.setText("");
                ToastUtils.show(getResources().getString(R.string.format_error));
                return;
            }
            //重置列表记录索引
            if (huiPingListTwo != null && huiPingListTwo.size() > 0) {
                if (tihaoInt > huiPingListTwo.size()) {
                    ed_count.setText("");
                    return;
                } else if (tihaoInt == 0) {
                    ed_count.setText("");
                    return;
                }
                currentIndex = tihaoInt - 1;

            }else {
                ed_count.setText("");
            }


        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
