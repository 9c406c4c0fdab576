/*
 * Shows the graded-question list for one school paper and opens the marking screen for a tapped
 * entry. initView reads the paper and user context, attaches a SchoolDetailPresenter and loads the
 * list. The list is reloaded on pull-to-refresh and on onRestart, and the presenter's callbacks
 * refill data1 and end the refresh. A tap asks ShiTiPiYueModel for the current answer and keeps
 * only the sub-answers this teacher may mark. It then starts BlankAnswersCorrectActivity for block
 * answers or ShiTiPiYueActivity for a single question.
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

import com.hjq.toast.ToastUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.SchoolPaperListAdapter;
import com.talretix.preparationtools.entity.SchollPaperItemBean;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.mvp.contract.SchoolPaperContract;
import com.talretix.preparationtools.mvp.model.ShiTiPiYueModel;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;
import com.talretix.preparationtools.mvp.presenters.SchoolDetailPresenter;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SchoolPaperDetailsActivity extends BaseActivity implements SchoolPaperContract.View, SchoolPaperListAdapter.onItemClickListener {

    /**
     * These four views are assigned by SchoolPaperDetailsActivity_ViewBinding when
     * ButterKnife.bind runs in setContentView, which is why they are not private.
     */
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Blocks a second pull-to-refresh request while one is in flight. The refresh listener sets
     * it, and stopRefresh clears it on both success and failure. The load at the end of initView
     * and the one in onRestart leave it unchanged.
     */
    private boolean isLoading;
    private SchoolPaperListAdapter myCorrectResourceAdapter;
    private EmptyWrapper mAlbumEmptyAdapter;

    /**
     * Backing list handed to the adapter. Each successful load clears it and refills it, so it
     * always mirrors the last server response.
     */
    private List<SchollPaperItemBean> data1 = new ArrayList<>();
    private SchollPaperItemBean mBean1;

    public void onEvent() {
    }

    /**
     * The presenter is detached before the activity is torn down, so that late network callbacks
     * are not delivered to a destroyed view.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
    }


    @Override
    public void initView() {

        // isYiNanJuan chooses which presenter request screenResourceListFenYe makes, and it
        // defaults to false when the extra is absent.
        isYiNanJuan = getIntent().getBooleanExtra("isYiNanJuan", false);
        paperId = getIntent().getStringExtra("paperId");
        titleName = getIntent().getStringExtra("titleName");
        orgId = getIntent().getStringExtra("orgId");
        tv_title.setText(titleName);

        // Both values default to an empty string if nothing is stored. userId is later compared
        // with each sub-answer's reviewer id to decide what this teacher may mark.
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        userId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");

        // The presenter must exist before the final screenResourceListFenYe call and before any
        // refresh gesture can reach it.
        initPresenter();
        intRefresh();

        // The adapter is wrapped in EmptyWrapper so that the empty layout appears when the list
        // has no entries. Item taps come back to onOnItemClickListener.
        myCorrectResourceAdapter = new SchoolPaperListAdapter(SchoolPaperDetailsActivity.this, R.layout.item_examination_details, data1, isYiNanJuan, paperId);
        mAlbumEmptyAdapter = new EmptyWrapper(myCorrectResourceAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        myCorrectResourceAdapter.setmOnItemClickListener(this);
        recyclerview.setAdapter(mAlbumEmptyAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(SchoolPaperDetailsActivity.this, LinearLayoutManager.VERTICAL, false));

        // The back button does the same as onBackPressed: it closes the screen and posts
        // EventBusBean 310.
        rlBackChangepd.setOnClickListener(view -> {
            finish();
            EventBus.getDefault().post(new EventBusBean(310, ""));
        });
        // This is the first load. isLoading is not set here, so a pull during it can start a
        // second request.
        screenResourceListFenYe();
    }

    private void initPresenter() {
        presenter = new SchoolDetailPresenter();
        presenter.attachView(this, this);
    }

    @Override
    public void Control() {
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new EventBusBean(310, ""));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_examination_list);
        ButterKnife.bind(this);
    }

    /**
     * 下拉刷新
     */
    private void intRefresh() {
        /*
         * 刷新试题列表：下拉刷新
         */
        //底部加载样式
        mRefreshLayout.setRefreshFooter(new com.talretix.preparationtools.base.BaseActivity.RefreshFooter(this));
        //true，当内容不满一页时可以上拉加载更多；false默认，不能上拉加载更多
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //true默认，默认开启上拉加载更多，false，关闭上拉加载更多
        mRefreshLayout.setEnableLoadMore(false);

        // An overlapping refresh is dropped. The flag is reset in stopRefresh when either
        // presenter callback arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isLoading) {
                return;
            }
            isLoading = true;
            screenResourceListFenYe();
        });
    }

    /**
     * The list is reloaded whenever the activity comes back to the foreground, for example after a
     * marking screen started with request code 2000 closes. The marking status shown therefore
     * stays current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        screenResourceListFenYe();
    }

    /**
     * 获取试题批阅列表
     */
    private void screenResourceListFenYe() {
        // isYiNanJuan papers use the issue-list request. Others use the normal request, with its
        // last two arguments passed as null.
        if (isYiNanJuan) {
            presenter.appReviewIssueExerciseList(userName, paperId);
        } else {
            presenter.appReviewExerciseList(userName, paperId, null, null);
        }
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
     * The whole list is replaced rather than appended. The refresh is then closed as successful
     * and isLoading is released.
     */
    @Override
    public void appReviewExerciseListSuccess(List<SchollPaperItemBean> bean) {
        data1.clear();
        data1.addAll(bean);
        myCorrectResourceAdapter.setDatasWithEmpty(bean, mAlbumEmptyAdapter);

        stopRefresh(true);
    }

    /**
     * The refresh is closed as failed so the indicator stops, and the server message is shown.
     */
    @Override
    public void getAppReviewExerciseListFail(String message) {
        stopRefresh(false);
        showToast(message);
    }

    /**
     * The null check covers the case where the binding has already cleared mRefreshLayout.
     */
    private void stopRefresh(boolean isSuccess) {
        isLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(isSuccess);
        }
    }

    private boolean isYiNanJuan;
    private String paperId;
    private String orgId;
    private String titleName;
    /**
     * Created on the first item tap and reused for later taps.
     */
    private ShiTiPiYueModel mShiTipIyueModel;
    private String userId;
    private SchoolDetailPresenter presenter;
    private String userName;
    private String paperAnswerId;
    private String exerciseId;

    /**
     * @param mBean      点击的条目
     * @param Type       1 取 viewId，其他取 resultId
     * @param TestStatus 5 去批阅
     */
    @Override
    public void onOnItemClickListener(SchollPaperItemBean mBean, int Type, int TestStatus) {

        if (mShiTipIyueModel == null) {
            mShiTipIyueModel = new ShiTiPiYueModel();
        }

        MMKV.mmkvWithID("Marking_setting");

        // When Type is 1 the request uses the item's viewId; any other Type uses its resultId. The
        // same id is later passed on as "AnswerId".
        String ViewId;
        if (Type == 1) {
            ViewId = mBean.getViewId();
        } else {
            ViewId = mBean.getResultId();
        }
        // One timestamp is used both in the request and as the "time" extra, so the next screen
        // gets the same value.
        long timeFlag = new Date().getTime();

        // The progress dialog opened here is closed at the end of success and in onFail, so every
        // response path dismisses it.
        showLoad();
        // The merge-block flag is sent as an integer, 1 when isMergeBlock is true and 0 otherwise.
        // Only the first element of the returned list is used.
        mShiTipIyueModel.huoQuShangYiZhangOrXiaYiZhang("", mBean.getExerciseId(), TestStatus, ViewId, userId, orgId, 0, timeFlag, null, null, Type, mBean.isMergeBlock() ? 1 : 0).subscribe(new BaseObserver<List<HuoQuShiJuanShiTiParamBean>>() {
            @Override
            public void success(BaseResponseModel<List<HuoQuShiJuanShiTiParamBean>> baseResponseModel) {
                List<HuoQuShiJuanShiTiParamBean> result = baseResponseModel.data;
                // A null or empty response shows "暂无批阅任务" and opens no screen.
                if (result != null && result.size() > 0) {
                    HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean = result.get(0);

                    HuoQuShiJuanShiTiParamBean.NextAnswerBean nextAnswerBean = huoQuShiJuanShiTiParamBean.getCurrentAnswers();
                    // A non-empty block answer list means the item is a merged answer block. It
                    // goes to BlankAnswersCorrectActivity; otherwise the single-question path
                    // below is taken.
                    if (nextAnswerBean.getBolckAnswerVoList() != null && nextAnswerBean.getBolckAnswerVoList().size() > 0) {
                        ShiJuanTiMuListDetail detail = new ShiJuanTiMuListDetail();
                        List<ShiJuanTiMuInfo> xuanXiang2 = new ArrayList<>();

                        List<ShiJuanTiMuInfo> xuanXiang1 = nextAnswerBean.getBolckAnswerVoList();
                        // Each block question's sub-answers are filtered. With TestStatus 5,
                        // subType 3 entries that have a vague-answer report user name are kept.
                        // Otherwise, subType 3 entries are kept if they have no reviewer or their
                        // reviewer is userId.
                        for (ShiJuanTiMuInfo shiJuanTiMuListDetail : xuanXiang1) {
                            List<SubTopicListEntity> subTopicBeanList2 = new ArrayList<>();
                            // isPiYue decides whether the question is kept. In the non-5 branch,
                            // an entry with no reviewer is added but does not set the flag.
                            // Example: entries {reviewer empty, reviewer = userId} keep both and
                            // the question. Entries {reviewer empty} alone drop the question.
                            boolean isPiYue = false;

                            for (SubTopicListEntity bean : shiJuanTiMuListDetail.getCompoundProblemAnswerVoList()) {
                                if ((TestStatus == 5)) {
                                    if (bean.getSubType() == 3 && !TextUtil.isEmpty(bean.getVagueAnswerReportUserName())) {
                                        isPiYue = true;
                                        subTopicBeanList2.add(bean);
                                    }
                                } else {
                                    if (bean.getSubType() == 3) {
                                        if (!TextUtil.isEmpty(bean.getReviewerId())) {
                                            if (bean.getReviewerId().equals(userId)) {
                                                isPiYue = true;
                                                subTopicBeanList2.add(bean);
                                            }
                                        } else {
                                            subTopicBeanList2.add(bean);
                                        }
                                    }
                                }

                            }
                            if (isPiYue) {
                                // A new ShiJuanTiMuInfo is built from the source question's fields
                                // with the filtered sub-answer list. The response object keeps its
                                // full list.
                                ShiJuanTiMuInfo bean = new ShiJuanTiMuInfo();
                                bean.setCompoundProblemAnswerVoList(subTopicBeanList2);
                                bean.setExtra(shiJuanTiMuListDetail.getExtra());
                                bean.setZiTiDeFenNew_(shiJuanTiMuListDetail.getZiTiDeFenNew_());
                                bean.setAnswers(shiJuanTiMuListDetail.getAnswers());
                                bean.setAudioUrl(shiJuanTiMuListDetail.getAudioUrl());
                                bean.setContent(shiJuanTiMuListDetail.getContent());
                                bean.setContentHtml(shiJuanTiMuListDetail.getContentHtml());
                                bean.setExerciseId(shiJuanTiMuListDetail.getExerciseId());
                                bean.setExplain(shiJuanTiMuListDetail.getExplain());
                                bean.setIsRight(shiJuanTiMuListDetail.isRight());
                                bean.setIsZuoDaGuo(shiJuanTiMuListDetail.isZuoDaGuo());
                                bean.setKeGuanTiDuiCuo(shiJuanTiMuListDetail.getKeGuanTiDuiCuo());
                                bean.setKeywords(shiJuanTiMuListDetail.getKeywords());
                                bean.setNoDaFen(shiJuanTiMuListDetail.isNoDaFen());
                                bean.setShiTiZuoDaYuYinShiJian(shiJuanTiMuListDetail.getShiTiZuoDaYuYinShiJian());
                                bean.setType(shiJuanTiMuListDetail.getType());
                                bean.setShiTiZuoDaNeiRong(shiJuanTiMuListDetail.getShiTiZuoDaNeiRong());
                                bean.setZitiDefenNetCorrect(shiJuanTiMuListDetail.getZitiDefenNetCorrect());
                                bean.setShiTiPiYueNeiRong(shiJuanTiMuListDetail.getShiTiPiYueNeiRong());
                                bean.setShiTiPiYueYuYinShiJian(shiJuanTiMuListDetail.getShiTiPiYueYuYinShiJian());
                                bean.setShiTiDeFen(shiJuanTiMuListDetail.getShiTiDeFen());
                                bean.setReviewer(shiJuanTiMuListDetail.getReviewer());
                                bean.setReviewerId(shiJuanTiMuListDetail.getReviewerId());
                                bean.setScore(shiJuanTiMuListDetail.getScore());
                                bean.setTypeName(shiJuanTiMuListDetail.getTypeName());
                                bean.setDisplayOrder(shiJuanTiMuListDetail.getDisplayOrder());

                                bean.setVideoUrl(shiJuanTiMuListDetail.getVideoUrl());
                                bean.setKnowseriesnames(shiJuanTiMuListDetail.getKnowseriesnames());
                                bean.setVagueAnswerFlag(shiJuanTiMuListDetail.isVagueAnswerFlag());
                                xuanXiang2.add(bean);
                            }
                        }
                        // The assembled detail is marked as a merged answer block and carries the
                        // tapped item's block order, total score and block name.
                        detail.setXuanXiang(xuanXiang2);
                        detail.setMergeAnswerBlock(true);
                        detail.setBlocksDisplayOrder(mBean.getBlocksDisplayOrder());
                        detail.setTotalScore(mBean.getTotalScore());
                        detail.setPaperBlocksName(mBean.getPaperBlocksName());
                        Intent intent = new Intent(SchoolPaperDetailsActivity.this, BlankAnswersCorrectActivity.class);
                        intent.putExtra("exerciseId", mBean.getExerciseId());

                        // The exercise id is remembered in a field as well as sent in the intent.
                        exerciseId = mBean.getExerciseId();
                        intent.putExtra("shiJuanTiMuListDetail", detail);
                        intent.putExtra("shiJuanType", 4);
                        intent.putExtra("correctModel", 1);
                        intent.putExtra("orgId", orgId);
                        intent.putExtra("shijuanId", mBean.getPaperId());
                        intent.putExtra("disPlayStatus", true);
                        intent.putExtra("ViewModel", Type);
                        intent.putExtra("AnswerId", ViewId);
                        intent.putExtra("isSchoolPaper", true);

                        intent.putExtra("paperAnswerId", nextAnswerBean.getParperAnsewerId());
                        intent.putExtra("shijuanState", TestStatus);
                        intent.putExtra("time", timeFlag);
                        intent.putExtra("huoQuShiJuanShiTiParamBean", huoQuShiJuanShiTiParamBean);

                        // Request code 2000 is not handled in onActivityResult. The list is
                        // refreshed instead through onRestart when this activity returns.
                        startActivityForResult(intent, 2000);
                    } else {
                        // For the single-question path, the question is built from the tapped list
                        // item rather than the response, with this teacher set as reviewer.
                        ShiJuanTiMuInfo shiJuanTiMuInfo = new ShiJuanTiMuInfo();
                        shiJuanTiMuInfo.setExerciseId(mBean.getExerciseId());
                        //设置批阅人id
                        shiJuanTiMuInfo.setReviewerId(userId);
                        shiJuanTiMuInfo.setExplain(mBean.getExerciseExPlain());
                        shiJuanTiMuInfo.setScore(mBean.getScore());
                        shiJuanTiMuInfo.setContentHtml(mBean.getContentHtml());
                        shiJuanTiMuInfo.setTypeName(mBean.getTypeName());
                        shiJuanTiMuInfo.setDisplayOrder(mBean.getDisplayOrder());

                        List<SubTopicListEntity> subTopicList1 = new ArrayList<>();
                        // The same filter as the block path applies: with status 5, vague-reported
                        // subType 3 entries are kept; otherwise, unassigned subType 3 entries or
                        // those assigned to userId are kept.
                        for (SubTopicListEntity bean : nextAnswerBean.getCompoundProblemAnswerVoList()) {
                            if (TestStatus == 5) {//5 去批阅
                                if (bean.getSubType() == 3 && !TextUtil.isEmpty(bean.getVagueAnswerReportUserName())) {
                                    subTopicList1.add(bean);
                                }
                            } else {
                                if (bean.getSubType() == 3) {
                                    if (!TextUtil.isEmpty(bean.getReviewerId())) {
                                        if (bean.getReviewerId().equals(userId)) {
                                            subTopicList1.add(bean);
                                        }
                                    } else {
                                        subTopicList1.add(bean);

                                    }
                                }
                            }
                        }
                        // When nothing is left for this teacher, a toast "没有可批阅的题" replaces
                        // navigation.
                        if (subTopicList1.size() <= 0) {
                            ToastUtils.show("没有可批阅的题");
                        } else {
                            shiJuanTiMuInfo.setCompoundProblemAnswerVoList(subTopicList1);
                            Intent intent = new Intent(SchoolPaperDetailsActivity.this, ShiTiPiYueActivity.class);
                            intent.putExtra("shiJuanTiMuInfo", shiJuanTiMuInfo);
                            // "blocksDisplayOrder" gets the question's own display order, while
                            // "titleDisplayOrder" gets the block order of the list item.
                            intent.putExtra("blocksDisplayOrder", shiJuanTiMuInfo.getDisplayOrder());
                            intent.putExtra("titleDisplayOrder", mBean.getBlocksDisplayOrder());
                            intent.putExtra("shiJuanType", 4);
                            intent.putExtra("correctModel", 1);
                            intent.putExtra("orgId", orgId);
                            intent.putExtra("shijuanId", mBean.getPaperId());
                            intent.putExtra("disPlayStatus", true);
                            intent.putExtra("ViewModel", Type);
                            intent.putExtra("AnswerId", ViewId);
                            intent.putExtra("paperAnswerId", nextAnswerBean.getParperAnsewerId());
                            intent.putExtra("isSchoolPaper", true);
                            intent.putExtra("shijuanState", TestStatus);
                            intent.putExtra("time", timeFlag);
                            intent.putExtra("huoQuShiJuanShiTiParamBean", huoQuShiJuanShiTiParamBean);
                            startActivityForResult(intent, 2000);
                        }
                    }
                } else {
                    showToast("暂无批阅任务");
                }
                // Runs after every success branch, including the empty-result and nothing-to-mark
                // cases.
                dismissLoading();
            }

            @Override
            public void onFail(String s) {
                showToast(s);
                dismissLoading();
            }
        });
    }


}
