/*
 * Lists an organization's answer-sheet papers for review, filtered by class type, grade, subject
 * and paper name, and pages through them. Startup is a chain of presenter callbacks: the campus
 * lookup sets orgId, which fetches the grade lists, which restore the saved grade and subject from
 * MMKV and then ask for the teacher's subjects, whose success finally issues the first list query.
 * Every filter change, pull-to-refresh, campus switch and event 295 ends in
 * screenResourceListFenYe, which restarts at page 1. Scrolling to the end loads further pages
 * through screenResourceList, with pageNumber, loadingMore and isLoading carrying paging and
 * refresh state between requests and their callbacks.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.OnlineMarkingeAdapter;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.mvp.contract.QuestionPaperContract;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.mvp.presenters.QuestionPaperPresenter;
import com.talretix.preparationtools.popup.Filter_XueKe_Pop;
import com.talretix.preparationtools.popup.SelectShiJuanPop;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuestionPaperActivity extends BaseActivity implements QuestionPaperContract.View {
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.rl_com_changepd)
    RelativeLayout rlComChangepd;
    @BindView(R.id.titile)
    RelativeLayout titile;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.ll_filter_class)
    LinearLayout llFilterClass;
    @BindView(R.id.tv_shijuan)
    TextView tv_shijuan;
    @BindView(R.id.tv_filter_class_type)
    TextView tv_filter_class_type;
    @BindView(R.id.ll_filter_class_type)
    LinearLayout ll_filter_class_type;
    @BindView(R.id.iv_shijuan_arrow)
    ImageView ivShijuanArrow;
    //最外部试卷
    @BindView(R.id.ll_shijuan)
    LinearLayout llShijuan;
    @BindView(R.id.ll_shaixuan_layout)
    LinearLayout ll_shaixuan_layout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;
    private String xueKe;
    private String nianJi;
    private String parperName;
    private EmptyWrapper mAlbumEmptyAdapter;
    /**
     * Page sent with the next list request; while it is 1 the success callback replaces the list
     * instead of appending to it.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * True while a next-page request is pending or after an empty page arrived, which stops the
     * scroll listener from asking again; cleared when a non-empty page arrives or a later page
     * fails.
     */
    private boolean loadingMore;
    /**
     * True while a pull-to-refresh is in flight, so a second pull is ignored and the response
     * knows it must finish the refresh animation.
     */
    private boolean isLoading;
    private String orgId;
    private String userName;
    private QuestionPaperPresenter presenter;
    // 0 行政班级 1 教学班级
    private int classType;
    /**
     * 科目选择器
     */
    private Filter_XueKe_Pop mFilter_Resource_Pop;
    /**
     * 试卷列表悬浮
     */
    private SelectShiJuanPop mSelectShiJuanPop;
    /**
     * 类型选择器
     */
    private SelectShiJuanPop mClassTypePop;
    private List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists;
    DialogHelper downloadProgress;
    private OnlineMarkingeAdapter myCorrectResourceAdapter;
    /**
     * Both grade lists are kept so the class-type popup can swap between them without another
     * request.
     */
    private List<GradeListBean> xingZhengClassData;//行政班级的所有数据
    private List<GradeListBean> jiaoxueClassData;//教学班级的所有数据

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_question_paper);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent only receives posts while the
        // activity is alive.
        EventBus.getDefault().register(this);
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        // Order matters: the presenter must exist before initOrg calls it, and the popups must
        // exist before the grade callback fills mFilter_Resource_Pop.
        initPresenter();
        initRecycler();
        initPop();
        initOrg();
        intRefresh();
    }

    private void intRefresh() {
        // Load-more on the refresh layout is switched off below; paging is driven by the
        // RecyclerView scroll listener, so this layout only performs pull-to-refresh.
        mRefreshLayout.setRefreshFooter(new com.talretix.preparationtools.base.BaseActivity.RefreshFooter(this));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((layout) -> {
            // Ignores a pull while one is running; isLoading is cleared again by stopRefresh from
            // the success or failure callback.
            if (isLoading) {
                return;
            }
            isLoading = true;
            screenResourceListFenYe();
        });
    }

    private void initPop() {
        mFilter_Resource_Pop = new Filter_XueKe_Pop(QuestionPaperActivity.this, ll_shaixuan_layout, 1);
        // Non-empty choices are persisted under selectNianJi and selectxueKe so getNianJiSuccess
        // can restore them on the next grade load.
        mFilter_Resource_Pop.setmSelectInfoLisenner((xueKe, nianJi, filterA, filterB) -> {
            this.xueKe = xueKe;
            this.nianJi = nianJi;
            if (!TextUtil.isEmpty(this.nianJi)) {
                MMKV.defaultMMKV().encode("selectNianJi", this.nianJi);
            }
            if (!TextUtil.isEmpty(xueKe)) {
                MMKV.defaultMMKV().encode("selectxueKe", this.xueKe);
            }
            screenResourceListFenYe();
        });
        mSelectShiJuanPop = new SelectShiJuanPop(QuestionPaperActivity.this, ll_shaixuan_layout);
        mSelectShiJuanPop.setmSelectCallBackLisenner((parperName) -> {
            // The 全部试卷 entry means no paper filter, so parperName goes back to null rather than
            // holding the label text.
            if (parperName.equals("全部试卷")) {
                this.parperName = null;
                tv_shijuan.setText("全部试卷");
            } else {
                this.parperName = parperName;
                tv_shijuan.setText(this.parperName);
            }
            screenResourceListFenYe();
        });
        List<String> list = new ArrayList<>();
        list.add("行政班级");
        list.add("教学班级");
        mClassTypePop = new SelectShiJuanPop(QuestionPaperActivity.this, ll_shaixuan_layout, list);
        mClassTypePop.setmSelectCallBackLisenner((classTypeName) -> {
            tv_filter_class_type.setText(classTypeName);
            // Switching class type swaps in that type's grade list, which re-picks nianJi, before
            // requerying; classType travels to the presenter as the string "0" or "1".
            if (classTypeName.equals("行政班级")) {
                classType = 0;
                setXingZHengBanji(xingZhengClassData);
            } else {
                classType = 1;
                setXingZHengBanji(jiaoxueClassData);
            }
            screenResourceListFenYe();
        });

    }


    /**
     * 筛选试卷列表
     */
    private void screenResourceListFenYe() {
        // Resets to the first page so the success callback clears the adapter before adding
        // results; the paper-name list is refetched alongside so the paper popup matches the
        // current filters.
        pageNumber = 1;
        presenter.getMyCorrectResourceList(classType + "", orgId, "",
                xueKe, 5, pageNumber, pageSize,
                parperName, nianJi, 1, null, null);
        //获取试卷列表
        presenter.getAnswerSheetPaperLis(classType + "", orgId, "",
                xueKe, 5, -1, 20,
                nianJi, 1);

    }

    private void initRecycler() {
        myCorrectResourceAdapter = new OnlineMarkingeAdapter(this, R.layout.item_folder_new, null, 1);
        mAlbumEmptyAdapter = new EmptyWrapper<>(myCorrectResourceAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_resource_empty);
        mRecyclerView.setAdapter(mAlbumEmptyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myCorrectResourceAdapter.setmyOnItemClcik((title, resourceType, paperAnswerId, position, myResourceId, resourceName, subjectName, state, nianJiText) -> {
            startShijuan(title, resourceType, paperAnswerId, position, myResourceId, resourceName, subjectName, state, nianJiText);
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page once scrolling stops with the last item on screen: with
                // first visible position 15, 5 attached children and 20 items, 15 + 5 == 20 and
                // page 2 is requested, and loadingMore blocks a repeat until the response arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibilityPosition = mRecyclerView.getChildCount();
                    int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                    if (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + lastVisibilityPosition == totalItemCount) {
                        if (!loadingMore) {
                            loadingMore = true;
                            pageNumber += 1;
                            screenResourceList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 筛选试卷列表
     */
    private void screenResourceList() {
        // Queries the page held in pageNumber without resetting it, so the results are appended;
        // the paper-name list is requested again as well.
        presenter.getMyCorrectResourceList(classType + "", orgId, null, xueKe, 5, pageNumber, pageSize,
                parperName, nianJi, 1, null, null);
        //获取试卷列表
        presenter.getAnswerSheetPaperLis(classType + "", orgId, "", xueKe, 5, -1, 20, nianJi, 1);
    }

    private void initPresenter() {
        presenter = new QuestionPaperPresenter();
        presenter.attachView(this, this);
    }

    @Override
    public void initUtils() {

    }

    private void initOrg() {
        // Starts the startup chain; no grade, subject or list query runs until getXiaoQuSuccess
        // supplies orgId.
        presenter.getXiaoqu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取试卷列表成功
     *
     * @param pageData
     * @param mShiJuanState
     */
    @Override
    public void getMyCorrectResourceListSuccess(List<ShiJuanListBean> pageData, int mShiJuanState) {

        // The first page replaces the current rows; later pages append to them.
        if (pageNumber == 1) {
            myCorrectResourceAdapter.clearAll();
        }
        // An empty page ends paging: loadingMore stays true so the scroll listener stops
        // requesting, and on page 1 the adapter is given no data so the empty view shows.
        if (pageData == null || pageData.size() == 0) {
            if (pageNumber == 1) {
                myCorrectResourceAdapter.setShijuanState(mShiJuanState);
                myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
            }
            loadingMore = true;
        } else {
            loadingMore = false;
            myCorrectResourceAdapter.setShijuanState(mShiJuanState);
            myCorrectResourceAdapter.addListWithEmpty(pageData, mAlbumEmptyAdapter);
        }
        // Only a pull-to-refresh starts the refresh animation, so only then is it finished here.
        if (isLoading) {
            stopRefresh(true);
        }
    }

    @OnClick({R.id.ll_filter_class, R.id.ll_filter_class_type, R.id.ll_shijuan, R.id.rl_back_changepd, R.id.rl_com_changepd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter_class_type:
                mClassTypePop.showOrDisPop();
                break;
            case R.id.rl_back_changepd:
                finish();
                break;
            case R.id.rl_com_changepd://切换校区
                // Disables the button for 3000 ms against repeat taps; the campus dialog is
                // created once and reused.
                ViewFreezUtil.freez(rlComChangepd, 3000);
                if (downloadProgress == null) {
                    downloadProgress = new DialogHelper(this);
                }
                downloadProgress.showFenPeiXiaoQu(this, mShiJuanTeacherOrgLists,
                        List -> {
                            // Clears the list at once and sets loadingMore so scroll paging stays
                            // off until the new campus's first page arrives; then grades are
                            // reloaded for the new orgId and the choice is passed to the
                            // presenter.
                            if (null != myCorrectResourceAdapter) {
                                pageNumber = 1;
                                myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
                                loadingMore = true;
                            }
                            orgId = List.getId();
                            selectUpdateXiaoQu();
                            presenter.setUserOrg(List);
                        }, "选择校区");
                break;
            case R.id.ll_filter_class:
                mFilter_Resource_Pop.showOrDisPop();
                break;
            case R.id.ll_shijuan:
                mSelectShiJuanPop.showOrDisPop();
                break;
        }
    }


    /**
     * 获取校区Id成功
     *
     * @param mShiJuanTeacherOrgLists
     */
    @Override
    public void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists, String orgId) {
        this.orgId = orgId;
        this.mShiJuanTeacherOrgLists = mShiJuanTeacherOrgLists;
        // The campus switch button is shown only when there is more than one campus to pick; with
        // zero or one it keeps its current visibility.
        if (mShiJuanTeacherOrgLists != null && mShiJuanTeacherOrgLists.size() > 1) {
            rlComChangepd.setVisibility(View.VISIBLE);
        }
        selectUpdateXiaoQu();
    }

    private void selectUpdateXiaoQu() {
        presenter.getGradeListWindows(orgId, userName);
    }

    /**
     * 获取试卷名称列表成功
     *
     * @param parperList
     */
    @Override
    public void getAnswerSheetPaperListSuccess(List<String> parperList) {
        // Each names response resets the paper filter to null and the label to 全部试卷; since every
        // filter refresh also requests names, a chosen paper applies to the list request sent with
        // it, and page loads after the names arrive carry no paper name.
        parperName = null;
        tv_shijuan.setText("全部试卷");
        mSelectShiJuanPop.setShiJuanList(parperList);
    }


    @Override
    public void getFail(String result) {
        ToastUtil.show(result);
        // When a next-page request fails, pageNumber steps back and loadingMore is cleared so
        // scrolling can retry the same page; a failed page 3 leaves pageNumber at 2.
        if (loadingMore && pageNumber > 1) {
            pageNumber -= 1;
            loadingMore = false;
        }
        if (isLoading) {
            stopRefresh(false);
        }
    }

    private void stopRefresh(boolean isSuccess) {
        isLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(isSuccess);
        }
    }

    @Override
    public void getXiaoQuFail(String result) {
        // The campus switch is hidden only for the exact 没有绑定校区 message; every failure message is
        // shown as a toast.
        if (result.equals("没有绑定校区")) {
            rlComChangepd.setVisibility(View.GONE);
        }
        showToast(result);
    }


    @Override
    public void xiaoQuBtnGone() {
        rlComChangepd.setVisibility(View.GONE);
    }

    /**
     * 查询教师学科
     *
     * @param bean
     */
    @Override
    public void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe bean) {
        // A current xueKe, possibly restored from MMKV, is kept; if it is empty the teacher's own
        // subject is used, else the first entry of the subject list; with no teacher subject and
        // no list, xueKe becomes null and a toast is shown.
        if (bean != null) {
            String teacherSubject = bean.getTeacherSubject();
            List<String> date = bean.getDate();
            if (!TextUtil.isEmpty(teacherSubject)) {
                if (TextUtil.isEmpty(xueKe)) {
                    xueKe = teacherSubject;
                }
            } else {
                if (date != null && date.size() > 0) {
                    for (int i = 0; i < date.size(); i++) {
                        if (!TextUtil.isEmpty(xueKe) && xueKe.equals(date.get(i))) {
                            xueKe = date.get(i);
                            break;
                        }
                    }
                    if (TextUtil.isEmpty(xueKe)) {
                        xueKe = bean.getDate().get(0);
                    }
                } else {
                    showToast("没用学科可选择");
                    xueKe = null;
                }
            }
            if (date != null && date.size() > 0) {
                if (mFilter_Resource_Pop != null) {
                    mFilter_Resource_Pop.setXueKeList(bean.getDate(), xueKe);
                }
            }
            // Issued for every non-null bean, even with an empty subject list, so the first list
            // query always follows this callback.
            screenResourceListFenYe();
        }
    }

    /**
     * 获取年级
     * windowsV3
     *
     * @param xingzheng 行政班级
     * @param jiaoXue   教学班级
     */
    @Override
    public void getNianJiSuccess(List<GradeListBean> xingzheng, List<GradeListBean> jiaoXue) {
        // Restores the last grade and subject saved by the filter popup; either is null when
        // nothing was saved yet.
        nianJi = MMKV.defaultMMKV().getString("selectNianJi", null);
        xueKe = MMKV.defaultMMKV().getString("selectxueKe", null);
        this.xingZhengClassData = xingzheng;
        this.jiaoxueClassData = jiaoXue;
        // Applies the administrative-class grades, which may replace nianJi, before the subject
        // query that leads to the first list request.
        setXingZHengBanji(xingZhengClassData);
        presenter.findCenterClassSubjectBySchoolWindowsV3(classType + "", orgId, userName, "");
    }

    /**
     * 获取年级
     * windowsV3-fail
     */
    @Override
    public void getNianJiFail() {

    }

    /**
     * 开始==加载网络
     */
    @Override
    public void showLoad() {
        showProgressDialog("");
    }

    /**
     * 停止==加载网络
     */
    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    /**
     * 批阅界面
     *
     * @param title
     * @param resourceType
     * @param paperAnswerId
     * @param position
     * @param myResourceId
     * @param resourceName
     * @param subjectName
     * @param shiJuanState
     */
    private void startShijuan(String title, Integer resourceType, String paperAnswerId, int position, String myResourceId, String resourceName, String subjectName, int shiJuanState, String gradeName) {
        Intent intent = new Intent(this, MyResourceDetails_New.class);
        intent.putExtra("title", title + "");
        // resourceType fills both the resource type and the answer state of the MyResc; the detail
        // screen also gets the paper answer id, orgId and current grade, with shijuanState fixed
        // at 5 and correctModel at 1.
        MyResc myResces = new MyResc();
        myResces.setZiYuanLeiXing(resourceType);
        myResces.setShiJuanDaTiZhuangTai(resourceType);
        myResces.setWoDeZiYuanId(myResourceId);
        intent.putExtra("type", "4");
        intent.putExtra("shiJuanType", true);
        intent.putExtra("correctModel", 1);
        intent.putExtra("paperAnswerId", paperAnswerId);
        intent.putExtra("shijuanState", 5);
        intent.putExtra("myResces", myResces);
        intent.putExtra("position", position);
        intent.putExtra("ViewModel", 2);
        intent.putExtra("orgId", orgId);
        //年级
        intent.putExtra("nianji", nianJi);
        startActivity(intent);

    }

    /**
     * windows 行政班级设置
     *
     * @param mXingZhengClassData
     */
    private void setXingZHengBanji(List<GradeListBean> mXingZhengClassData) {
        // Keeps the saved grade if it still exists in the list, else falls back to the first
        // entry, then persists the result: list [A, B] with saved B keeps B, with saved C picks A.
        if (mXingZhengClassData != null && mXingZhengClassData.size() > 0) {
            String savedNianJi = nianJi;
            nianJi = (mXingZhengClassData.get(0).getTextValue());
            if (!TextUtil.isEmpty(savedNianJi)) {
                for (GradeListBean gradeListBean : mXingZhengClassData) {
                    if (gradeListBean.getTextValue().equals(savedNianJi)) {
                        nianJi = gradeListBean.getTextValue();
                        break;
                    }
                }
            }
            MMKV.defaultMMKV().encode("selectNianJi", nianJi);
            mFilter_Resource_Pop.setNianJiList(mXingZhengClassData, nianJi);
        } else {
            // A null or empty list clears nianJi and stores an empty string, so the next restore
            // reads no grade.
            nianJi = null;
            mFilter_Resource_Pop.setNianJiList(null, nianJi);
            MMKV.defaultMMKV().encode("selectNianJi", "");
        }
    }

    public void onEvent(EventBusBean bean) {
        // Event code 295 restarts the list at page 1; any other code is ignored.
        if (bean.getEventCode() == 295) {
            screenResourceListFenYe();
        }
    }

}
