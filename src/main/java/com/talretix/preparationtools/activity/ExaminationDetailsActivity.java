/*
 * Shows the list of blocks for one paper, loading it through ExaminationDetailPresenter and
 * receiving the results on the ExaminationDetailsContract.View callbacks, which refill the shared
 * data1 list behind an EmptyWrapper-wrapped adapter. initView reads the intent extras and the
 * stored user id, attaches the presenter, wires the list and pull-to-refresh, then runs the first
 * load. The same load runs again on refresh and on onRestart. Row events come back through the
 * adapter listener: one opens a block info dialog via the presenter, and the others query
 * ExaminationBlockPiYueModel directly and open ExaminationAnswersCorrectActivity with a ViewModel
 * extra of 0, 1 or 2 depending on the path. Both back routes post EventBusBean(310, "") before
 * leaving.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ExaninationDetailsAdapter;
import com.talretix.preparationtools.entity.BlockBean;
import com.talretix.preparationtools.entity.DifficultExamListBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.mvp.contract.ExaminationDetailsContract;
import com.talretix.preparationtools.mvp.model.ExaminationBlockPiYueModel;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfoPostBean;
import com.talretix.preparationtools.mvp.presenters.ExaminationDetailPresenter;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.DialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 联考考试详情
 */
public class ExaminationDetailsActivity extends BaseActivity implements ExaminationDetailsContract.View , ExaninationDetailsAdapter.onItemClickListener {

    /**
     * Paper whose blocks are listed; it is sent in every request and also forwarded to the adapter
     * and to the correction screen.
     */
    private String paperId;
    /**
     * Holds the id stored under "talretix_teacher_id" in the default MMKV, or an empty string when
     * nothing is stored, and is passed as the user argument of every request.
     */
    private String userName;
    private String titleName;
    /**
     * Chooses which presenter call loads the list and is also handed to the adapter; it is false
     * when the intent has no such extra.
     */
    private boolean isYiNanJuan;

    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set only by a pull-to-refresh that starts a load and cleared in stopRefresh, so a second
     * pull while a request is pending is ignored; the initial load and the onRestart reload leave
     * it untouched.
     */
    private boolean isLoading;
    private EmptyWrapper mAlbumEmptyAdapter;
    private ExaninationDetailsAdapter myCorrectResourceAdapter;
    /**
     * Last block clicked for the difficult-exam lookup; the response callback reads the
     * reviewBlockId extra from this field.
     */
    private BlockBean mBean1;
    private ExaminationDetailPresenter presenter;
    /**
     * Created on first use and then shared by the two click paths that call the model directly
     * instead of going through the presenter.
     */
    private ExaminationBlockPiYueModel mShiTipIyueModel;
    /**
     * The adapter is given this same list instance in initView, and each successful load clears
     * and refills it.
     */
    private List<BlockBean> data1 = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_examination_list);
        // Fills the @BindView fields through ExaminationDetailsActivity_ViewBinding, and initView
        // reads those fields, so binding must happen here right after the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        isYiNanJuan = getIntent().getBooleanExtra("isYiNanJuan", false);
        paperId = getIntent().getStringExtra("paperId");
        titleName = getIntent().getStringExtra("titleName");
        tv_title.setText(titleName);
        //登录的用户id
        userName = MMKV.defaultMMKV().getString("talretix_teacher_id", "");

        // Must run before screenResourceListFenYe at the end of initView, which calls the
        // presenter.
        initPresenter(); //绑定model
        intRefresh();
        myCorrectResourceAdapter = new ExaninationDetailsAdapter(ExaminationDetailsActivity.this, R.layout.item_examination_details, data1, isYiNanJuan, paperId);
        // The RecyclerView gets the wrapper rather than the adapter, so the empty layout shows
        // when there are no rows.
        mAlbumEmptyAdapter = new EmptyWrapper<>(myCorrectResourceAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        myCorrectResourceAdapter.setmOnItemClickListener(this);
        recyclerview.setAdapter(mAlbumEmptyAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlBackChangepd.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventBusBean(310, ""));
            finish();
        });
        screenResourceListFenYe();
    }

    /**
     * 绑定model实现接口
     */
    private void initPresenter() {
        presenter = new ExaminationDetailPresenter();
        presenter.attachView(this, this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new EventBusBean(310,""));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void Control() {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void dismissLoading() {
    }


    private void intRefresh() {
        // Only pull-to-refresh is active: a footer is installed but load-more is switched off, and
        // neither load call takes a page argument.
        mRefreshLayout.setRefreshFooter(new com.talretix.preparationtools.base.BaseActivity.RefreshFooter(this));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isLoading) {
                return;
            }
            isLoading = true;
            screenResourceListFenYe();
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        screenResourceListFenYe();
    }

    /**
     * Picks the presenter call by isYiNanJuan; both branches send the same paperId and userName.
     */
    private void screenResourceListFenYe() {
        if (isYiNanJuan) {//如果是疑难卷
            presenter.getJointexamBlock(paperId, userName);
        } else {
            presenter.getJointExamReviewList(paperId, userName);
        }
    }


    @Override
    public void getBlockListSuccess(List<BlockBean> mBlockList) {
        // Clears data1 and refills it before updating the adapter, so the shared list matches the
        // new result instead of piling up rows across reloads.
        data1.clear();
        data1.addAll(mBlockList);
        myCorrectResourceAdapter.setDatasWithEmpty(mBlockList, mAlbumEmptyAdapter);
        // Passing true ends the refresh as a success; the failure path passes false.
        stopRefresh(true);
    }

    @Override
    public void getBlockListFail(String errorMsg) {
        stopRefresh(false);
        showToast(errorMsg);
    }

    @Override
    public void findReviewBlockInfoSuccess(List<FindReviewBlockInfo> infoList) {
        // A null or empty result shows nothing, not even a toast.
        if (infoList != null && infoList.size() > 0) {
            // Both dialog callbacks are empty, so neither choice triggers any further work here.
            new DialogHelper(this).questionBlockDetailsDialog(ExaminationDetailsActivity.this, new ICallBack() {
                @Override
                public void cancel() {
                }

                @Override
                public void confirm() {
                }
            }, infoList);
        }
    }

    @Override
    public void findReviewBlockInfoFail(String errorMsg) {
        showToast(errorMsg);
    }

    private void stopRefresh(boolean approve) {
        // Cleared first so the next pull can start a new load.
        isLoading = false;
        // Guards against the refresh view being null before finishing the refresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(approve);
        }
    }

    @Override
    public void onOnItemClickListener(BlockBean bean) {
        // Kept in a field because the response callback below reads the block id from it.
        mBean1 = bean;
        if (mShiTipIyueModel == null) {
            mShiTipIyueModel = new ExaminationBlockPiYueModel();
        }
        mShiTipIyueModel.getDifficultExamList(paperId, userName, mBean1.getReviewBlockId(), 0)
                .subscribe(new BaseObserver<List<DifficultExamListBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<DifficultExamListBean>> listBaseResponseModel) {
                        List<DifficultExamListBean> mdata = listBaseResponseModel.data;
                        // A null or empty list shows a toast and opens nothing; a non-empty list
                        // opens the correction screen with ViewModel 2 and the current title text.
                        if (mdata != null && mdata.size() > 0) {
                            startActivity(new Intent(ExaminationDetailsActivity.this, ExaminationAnswersCorrectActivity.class)
                                    .putExtra("reviewBlockId", mBean1.getReviewBlockId())
                                    .putExtra("paperId", paperId)
                                    .putExtra("titleName", tv_title.getText().toString())
                                    .putExtra("ViewModel", 2));
                        } else {
                            showToast("\u6682\u65e0\u7591\u96be\u5377");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onInItemTiKuaiXiangQing(String blockId) {
        presenter.findReviewBlockInfo(blockId);
    }

    @Override
    public void startCorrectActivity(String reviewBlockId, String blockPaperId, int youMipiLingren) {
        //单人批阅
        if (youMipiLingren == 1) {

            // Opens the screen directly with no server check, using ViewModel 1 and the paper id
            // that comes with the block.
            startActivity(new Intent(ExaminationDetailsActivity.this, ExaminationAnswersCorrectActivity.class)
                    .putExtra("reviewBlockId", reviewBlockId)
                    .putExtra("paperId", blockPaperId)
                    .putExtra("titleName", tv_title.getText().toString())
                    .putExtra("ViewModel", 1));
            //如果是多人需要判断当前账户是否在块中拥有阅卷权
        } else {
            if (mShiTipIyueModel == null) {
                mShiTipIyueModel = new ExaminationBlockPiYueModel();
            }
            // The request is built from the activity's paperId, while the launched screen receives
            // the blockPaperId supplied by the adapter.
            mShiTipIyueModel.getReviewInfo(new ReviewInfoPostBean(paperId, reviewBlockId, userName, 1, 0, 0)).subscribe(new BaseObserver<ReviewInfo>() {
                @Override
                public void success(BaseResponseModel<ReviewInfo> listBaseResponseModel) {

                    ReviewInfo mdata = listBaseResponseModel.data;
                    // The screen opens with ViewModel 0 only when both the response data and its
                    // reviewInfo are non-null; if either is null, the same toast is shown.
                    if (mdata != null) {
                        if (mdata.reviewInfo != null ) {
                            startActivity(new Intent(ExaminationDetailsActivity.this, ExaminationAnswersCorrectActivity.class)
                                    .putExtra("reviewBlockId", reviewBlockId)
                                    .putExtra("paperId", blockPaperId)
                                    .putExtra("titleName", tv_title.getText().toString())
                                    .putExtra("ViewModel", 0));
                        } else {
                            showToast("\u6682\u65e0\u6279\u9605\u4efb\u52a1");
                        }
                    } else {
                        showToast("\u6682\u65e0\u6279\u9605\u4efb\u52a1");
                    }
                }


                @Override
                public void onFail(String msg) {
                    showToast(msg);
                }
            });

        }

    }
}
