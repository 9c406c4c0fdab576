/*
 * Shows a paged, filterable list of the signed-in teacher's correction resources, with filters
 * picked through four popups and echoed as removable tags. initView reads the user ids from MMKV,
 * attaches the presenter, builds the list, popups and refresh layout, restores the saved class
 * choice and asks the presenter for the org list, whose callback resets filters and passes orgId
 * to the class popup. Each filter change reloads from page 1, while scrolling to the end fetches
 * the next page; the result callbacks use pageNumber, loadingMore and isLoading to replace, append
 * or roll back. Long-press reveals checkboxes, and the tag button sends the checked ids to
 * Activity_SeleTag.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyCorrectResourceAdapter;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.contract.MyCorrectResourceContract;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.mvp.presenters.MyCorrectResourcePresenter;
import com.talretix.preparationtools.popup.Filter_XueKe_Pop;
import com.talretix.preparationtools.popup.SelectShiJuanPop;
import com.talretix.preparationtools.popup.SelectShiJuanStatePop;
import com.talretix.preparationtools.popup.Select_ClassListBySchool_FilterPop;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.talretix.preparationtools.view.CanDelFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的批改资源
 */
public class MyCorrectResourceActivity extends BaseActivity implements MyCorrectResourceContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;

    //底部浮动的修改头部的控件
    @BindView(R.id.floatbar)
    LinearLayout floatbar;
    @BindView(R.id.rl_tag_)
    RelativeLayout btnTag;
    private Select_ClassListBySchool_FilterPop mClassListBySchoolPop;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    @BindView(R.id.ll_filter_class)
    LinearLayout llFilterClass;
    @BindView(R.id.ll_type_xueke)
    LinearLayout llTypeXueke;
    @BindView(R.id.ll_correct)
    LinearLayout llCorrect;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.iv_biaoqian_arrow)
    ImageView ivBiaoqianArrow;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.rl_com_changepd)
    RelativeLayout rlComChangepd;
    @BindView(R.id.flow_container)
    CanDelFlowLayout flow_container;

    /**
     * One-based page index: reset to 1 by every filter change, raised by scroll-to-end, and
     * stepped back when a load-more request fails.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private String xueKe;
    private String nianJi;
    private MyCorrectResourceAdapter myCorrectResourceAdapter;
    /**
     * Kept aligned index-by-index with the children of flow_container; when non-empty its last
     * entry is a blank MyTagsInfo that renders as the clear-all button.
     */
    private List<MyTagsInfo> tagsXd_Nj_Xk = new ArrayList<>();
    //筛选弹出框
    private Filter_XueKe_Pop filter_xueKe_pop;
    private MyCorrectResourcePresenter presenter;
    private String orgId;
    private String userName;
    private String yongHuId;
    /**
     * True only while a pull-to-refresh is in flight; it blocks a second refresh and tells the
     * result callbacks to finish the refresh animation.
     */
    private boolean isLoading;
    /**
     * Request code used when starting Activity_SeleTag from tagResource.
     */
    public static int TAGE_RESULT = 100;
    /**
     * Only assigned when the presenter returns more than one org, so with a single org it keeps
     * its earlier value (null at start) when handed to the campus dialog.
     */
    private List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists;
    DialogHelper downloadProgress;
    //责任教学班
    private int type = 0;
    //班级Id
    private String classId;
    /**
     * Both saved values come from MMKV in intOrg and seed classId and type at startup.
     */
    private String saveClassId;
    private int saveClassType;

    @BindView(R.id.ll_shaixuan_layout)
    LinearLayout ll_shaixuan_layout;
    /**
     * Set when a load-more starts and when a page comes back empty, which stops further page
     * requests until a non-empty page or a failure clears it.
     */
    private boolean loadingMore;
    private EmptyWrapper mAlbumEmptyAdapter;
    /**
     * Value from the state popup; clearShiJuanZhuangTai puts it back to 0, and 4 makes the class
     * callback drop classId.
     */
    private int shijuanState;
    private SelectShiJuanStatePop aSelectShiJuanStatePop;
    /**
     * These ids are stored on each tag so the delete handler knows which filter field to clear.
     */
    private static final String SHIJUAN_TAG_ID = "SHIJUAN123456";
    private static final String XUEKE_TAG_ID = "XUEKE123456";
    private static final String NIANJI_TAG_ID = "NIANJI23456";
    @BindView(R.id.ll_shijuan)
    LinearLayout ll_shijuan;
    private SelectShiJuanPop mSelectShiJuanPop;
    @BindView(R.id.tv_shijuan)
    TextView tv_shijuan;
    /**
     * Null means no paper-name filter is sent.
     */
    private String parperName;
    /**
     * Filled from the filter popup's shaiXuanType and cleared when its tag is deleted.
     */
    private String selectShiJuanType1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mycorrct_resource);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Both ids default to an empty string when the keys were never written.
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        yongHuId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");

        presenter = new MyCorrectResourcePresenter();
        presenter.attachView(this, this);

        // The list and popups are built before intOrg because the presenter's org callback calls
        // into filter_xueKe_pop and mClassListBySchoolPop.
        initRecycler();
        initPop();
        intRefresh();
        //初始化学校（校区）
        intOrg();
    }

    private void intOrg() {
        // A null or empty saved id leaves classId null, while the saved type is restored either
        // way.
        saveClassId = MMKV.defaultMMKV().getString("selectClass", null);
        saveClassType = MMKV.defaultMMKV().getInt("selectClassType", 0);
        if (!TextUtil.isEmpty(saveClassId)) {
            classId = saveClassId;
        }
        type = saveClassType;

        // The answer arrives in getXiaoQuSuccess, getXiaoQuFail or xiaoQuBtnGone.
        presenter.getXiaoqu();
    }

    private void intRefresh() {
        mRefreshLayout.setRefreshFooter(new com.talretix.preparationtools.base.BaseActivity.RefreshFooter(this));
        //加载更多是否允许内容不满一页时开启;
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // 禁用掉 LoadMore 功能
        mRefreshLayout.setEnableLoadMore(false);
        // Paging is handled by the scroll listener in initRecycler instead of the layout's
        // load-more, so this listener only reloads page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh already in progress is ignored; stopRefresh clears the flag when the
            // result or failure arrives.
            if (isLoading) {
                return;
            }
            isLoading = true;
            screenResourceListFenYe();
        });

    }

    /**
     * state is passed to finishRefresh as the success flag; the null check guards a layout that is
     * no longer bound.
     */
    private void stopRefresh(boolean state) {
        isLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(state);
        }
    }

    private void initPop() {
        //筛选弹框
        filter_xueKe_pop = new Filter_XueKe_Pop(this, ll_shaixuan_layout, 0);
        // Stores the picked values, persists non-empty ones to MMKV, rebuilds every tag from
        // scratch and then reloads page 1.
        filter_xueKe_pop.setmSelectInfoLisenner((xueKe, nianJi, shaiXuanType, shiJuanName) -> {
            MyCorrectResourceActivity.this.xueKe = xueKe;
            MyCorrectResourceActivity.this.nianJi = nianJi;
            MyCorrectResourceActivity.this.selectShiJuanType1 = shaiXuanType;

            if (!TextUtil.isEmpty(MyCorrectResourceActivity.this.nianJi)) {
                MMKV.defaultMMKV().encode("selectNianJi", MyCorrectResourceActivity.this.nianJi);
            }
            if (!TextUtil.isEmpty(xueKe)) {
                MMKV.defaultMMKV().encode("selectxueKe",MyCorrectResourceActivity.this.xueKe);
            }


            tagsXd_Nj_Xk.clear();
            flow_container.removeAllViews();


            // Tags are added in the fixed order nianJi, xueKe, shiJuanName, and empty values or
            // values equal to R.string.all get none. Example: nianJi set, xueKe equal to all,
            // shiJuanName set gives [nianJi tag, shiJuan tag, blank] of size 3.
            if (!TextUtil.isEmpty(MyCorrectResourceActivity.this.nianJi)&&!MyCorrectResourceActivity.this.nianJi.equals(getResources().getString(R.string.all))) {
                tagsXd_Nj_Xk.add(getTaginFo(MyCorrectResourceActivity.this.nianJi, NIANJI_TAG_ID));
            }
            if (!TextUtil.isEmpty(MyCorrectResourceActivity.this.xueKe) &&!MyCorrectResourceActivity.this.xueKe.equals(getResources().getString(R.string.all))) {
                tagsXd_Nj_Xk.add(getTaginFo(MyCorrectResourceActivity.this.xueKe, XUEKE_TAG_ID));
            }
            if (!TextUtil.isEmpty(shiJuanName)&&!shiJuanName.equals(getResources().getString(R.string.all))) {
                tagsXd_Nj_Xk.add(getTaginFo(shiJuanName, SHIJUAN_TAG_ID));
            }

            if (tagsXd_Nj_Xk.size() > 0) {
                flow_container.setVisibility(View.VISIBLE);
                flow_container.setLastViewAlignRight(true);
                // The trailing blank entry becomes the clear-all icon because createDummyTextView
                // styles the last index differently.
                tagsXd_Nj_Xk.add(new MyTagsInfo());
            }

            // The running index lets createDummyTextView tell whether it is drawing the last
            // entry.
            int i = 0;

            for (MyTagsInfo myTagsInfo : tagsXd_Nj_Xk) {
                View valueView = createDummyTextView(myTagsInfo.getBiaoQianMing(), i);
                flow_container.addView(valueView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                i++;
            }
            screenResourceListFenYe();
        });
        //责任教学班筛选弹框orgId
        mClassListBySchoolPop = new Select_ClassListBySchool_FilterPop(this, ll_shaixuan_layout, orgId, userName, 0);
        mClassListBySchoolPop.setmSelectCallBackLisenner((gradeInfo, groupListInfo, type) -> {
            MyCorrectResourceActivity.this.type = type;
            // When shijuanState is 4 the class filter is dropped without changing the label or
            // writing MMKV.
            if (shijuanState==4) {
                classId = null;
            } else {
                // Type 0 reads the id and name from gradeInfo, any other type from groupListInfo;
                // a missing id clears classId and resets the label.
                if (type == 0) {
                    if (gradeInfo != null && !TextUtil.isEmpty(gradeInfo.getClassGroupId())) {
                        classId = gradeInfo.getClassGroupId();
                        String classGroupName = gradeInfo.getClassGroupName();
                        if (!TextUtil.isEmpty(classGroupName)) {
                            tvType.setText(classGroupName);
                        } else {
                            tvType.setText("班级");
                        }
                    } else {
                        classId = null;
                        tvType.setText("班级");
                    }
                } else {
                    if (groupListInfo != null && !TextUtil.isEmpty(groupListInfo.getClassId())) {
                        classId = groupListInfo.getClassId();
                        String className = groupListInfo.getClassName();
                        if (!TextUtil.isEmpty(className)) {
                            tvType.setText(className);
                        } else {
                            tvType.setText("班级");
                        }
                    } else {
                        classId = null;
                        tvType.setText("班级");
                    }
                }
                // Written right away so the next launch restores the choice in intOrg.
                MMKV.defaultMMKV().encode("selectClass",  classId);
                MMKV.defaultMMKV().encode("selectClassType", type);
            }
            screenResourceListFenYe();
        });

        //试卷状态筛选弹框

        aSelectShiJuanStatePop = new SelectShiJuanStatePop(this, ll_shaixuan_layout);
        aSelectShiJuanStatePop.setmSelectCallBackLisenner((state, name) -> {
            MyCorrectResourceActivity.this.shijuanState = state;
            // An empty name counts as a reset: clearShiJuanZhuangTai sets the state back to 0,
            // overriding the value stored just above.
            if (!TextUtil.isEmpty(name)) {
                tvBiaoqian.setText(name);

            } else {
                clearShiJuanZhuangTai();
            }
            screenResourceListFenYe();
        });

        mSelectShiJuanPop = new SelectShiJuanPop(this, ll_shaixuan_layout);

        mSelectShiJuanPop.setmSelectCallBackLisenner(name -> {
            // name must be non-null because equals is called on it; the literal entry clears the
            // paper filter and restores the default label.
            if (name.equals("全部")) {
                MyCorrectResourceActivity.this.parperName = null;
                tv_shijuan.setText("试卷");
            } else {
                MyCorrectResourceActivity.this.parperName = name;
                tv_shijuan.setText(MyCorrectResourceActivity.this.parperName);
            }
            screenResourceListFenYe();
        });
    }

    /**
     * Every filter change restarts at page 1, which makes the result callback clear the adapter
     * before adding rows.
     */
    private void screenResourceListFenYe() {
        //筛选
        pageNumber = 1;
        // type is sent as a string, alongside a fixed "4" and several null arguments.
        presenter.getMyCorrectResourceList(pageNumber, pageSize, yongHuId, "4", type + "", classId, null, null, null, xueKe, nianJi, null, null, null, shijuanState,orgId,selectShiJuanType1,parperName);
    }

    /**
     * Keeps the current pageNumber, so it is the call used for load-more.
     */
    private void screenResourceList() {
        presenter.getMyCorrectResourceList(pageNumber, pageSize, yongHuId, "4", type + "", classId, null, null, null, xueKe, nianJi, null, null, null, shijuanState,orgId,selectShiJuanType1,parperName);
    }

    private void initRecycler() {
        //批改资源
        myCorrectResourceAdapter = new MyCorrectResourceAdapter(this, R.layout.item_folder_new, null);
        // The RecyclerView holds this wrapper, which shows the empty layout when the inner adapter
        // has no rows.
        mAlbumEmptyAdapter = new EmptyWrapper(myCorrectResourceAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_resource_empty);
        mRecyclerView.setAdapter(mAlbumEmptyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Any long press opens the float bar; the position is passed on but floatBarin does not
        // use it.
        myCorrectResourceAdapter.setMyOnLongItemClcik(position -> floatBarin(position));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops: first visible position plus attached child
                // count equal to the item count means the end was reached. Example: 20 items,
                // first visible 14, 6 children gives 20, so page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int childCount = mRecyclerView.getChildCount();
                    int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                    int lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if ((lastVisibleItem + childCount) == totalItemCount) {
                        // Prevents repeated requests until the callback resets the flag after a
                        // non-empty page or a failure.
                        if (!loadingMore) {
                            loadingMore = true;
                            pageNumber++;
                            screenResourceList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void floatBarin(int position) {

        // Runs only while the bar is hidden, so further long presses do not replay the animation.
        if (null != floatbar && floatbar.getVisibility() == View.GONE) {
            floatbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
            floatbar.setVisibility(View.VISIBLE);
            notifyShowCkBox(true);
        }

    }

    /**
     * Both the inner adapter and the wrapper are notified because the wrapper is the adapter the
     * RecyclerView observes.
     */
    public void notifyShowCkBox(boolean isShow) {
        myCorrectResourceAdapter.isShowCkBox(isShow);
        myCorrectResourceAdapter.notifyDataSetChanged();
        mAlbumEmptyAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.ll_correct, R.id.ll_filter_class, R.id.ll_type_xueke, R.id.rl_tag_, R.id.rl_back_changepd, R.id.rl_com_changepd
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //试卷类型
            case R.id.ll_filter_class:
                filter_xueKe_pop.showOrDisPop();
                break;
            case R.id.ll_correct:
                aSelectShiJuanStatePop.showOrDisPop();
                break;
            case R.id.ll_type_xueke:
                // A null classId with type other than 2 uses showOrDisPop; every other case uses
                // showOrDisPopNoNet.
                if (classId == null && type != 2) {

                    mClassListBySchoolPop.showOrDisPop(type);
                } else {
                    mClassListBySchoolPop.showOrDisPopNoNet(type);
                }
                break;
            case R.id.rl_back_changepd:
                finish();
                break;
            case R.id.rl_com_changepd:
                ViewFreezUtil.freez(rlComChangepd, 3000);
                // The dialog helper is created on first use and reused afterwards.
                if (downloadProgress == null) {
                    downloadProgress = new DialogHelper(this);
                }
                downloadProgress.showFenPeiXiaoQu(this,
                        mShiJuanTeacherOrgLists, teacherOrgListsBean -> {
                            // Picking a campus clears classId and every filter, then reports the
                            // choice to the presenter; no list reload is started here.
                            orgId = teacherOrgListsBean.getId();
                            classId = null;
                            selectUpdateXiaoQu();
                            presenter.setUserOrg(teacherOrgListsBean);

                        }, "选择校区");
                break;

            case R.id.rl_tag_:
                tagResource();
                break;


        }
    }

    /**
     * Clears tag and state filters, then hands the new orgId and the current type and classId to
     * the class popup.
     */
    private void selectUpdateXiaoQu() {
        removeAllConditionAndView();
        clearShiJuanZhuangTai();
        mClassListBySchoolPop.setSchoolId(orgId);
        mClassListBySchoolPop.updateByXueDuan(type, classId);
    }

    private void clearShiJuanZhuangTai() {
        shijuanState = 0;
        tvBiaoqian.setText("全部");
    }


    @Override
    public void getMyCorrectResourceListSuccess(List<ShiJuanListBean> mShiJuanListBeans) {
        // Page 1 clears the list first, so a filter reload replaces rows instead of appending.
        if (pageNumber == 1) {
            myCorrectResourceAdapter.clearAll();
        }
        // An empty or null page shows the empty view only on page 1, and leaves loadingMore true
        // so scrolling stops asking for more.
        if (mShiJuanListBeans == null || mShiJuanListBeans.size() == 0) {
            if (pageNumber == 1) {
                myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
            }
            loadingMore = true;

        } else {
            // A non-empty page clears loadingMore, allowing the next scroll-to-end to fetch the
            // following page.
            loadingMore = false;
            myCorrectResourceAdapter.addListWithEmpty(mShiJuanListBeans, mAlbumEmptyAdapter);
        }
        // The refresh animation is finished only when the load came from pull-to-refresh.
        if (isLoading) {
            stopRefresh(true);
        }

    }

    @Override
    public void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists, String orgId) {
        this.orgId = orgId;

        if (mShiJuanTeacherOrgLists.size() > 1) {
            this.mShiJuanTeacherOrgLists = mShiJuanTeacherOrgLists;
        }
        // Runs after orgId is stored so the class popup receives the new id.
        selectUpdateXiaoQu();

    }

    @Override
    public void getFail(String s) {
        ToastUtil.show(s);
        // A failed load-more steps pageNumber back so the next scroll asks for the same page
        // again. Example: page 3 fails, pageNumber returns to 2, the next scroll requests 3.
        if (loadingMore && pageNumber > 1) {
            pageNumber--;
            loadingMore = false;
        }
        if (isLoading) {
            stopRefresh(false);
        }
    }

    @Override
    public void getXiaoQuFail() {
        // Both this and xiaoQuBtnGone hide the campus switch button.
        rlComChangepd.setVisibility(View.GONE);
    }

    @Override
    public void xiaoQuBtnGone() {
        rlComChangepd.setVisibility(View.GONE);
    }

    @Override
    public void getManualCheckPaperListSuccess(List<String> mData) {
        MyCorrectResourceActivity.this.parperName = null;
        tv_shijuan.setText("试卷");
        mSelectShiJuanPop.setShiJuanList(mData);
    }

    @Override
    public void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe markkingeXueKe) {
        String teacherSubject = markkingeXueKe.getTeacherSubject();
        List<String> date = markkingeXueKe.getDate();
        if (!TextUtil.isEmpty(teacherSubject)) {
            if (TextUtil.isEmpty(xueKe)) {
                xueKe = teacherSubject;
            }
        } else {
            if (date != null && date.size() > 0) {
                String xueKeName = null;
                for (int i = 0; i < date.size(); i++) {
                    if (TextUtils.equals(xueKe, date.get(i))) {
                        xueKeName = xueKe;
                        break;
                    }
                }
                if (!TextUtil.isEmpty(xueKeName)) {
                    xueKe = xueKeName;
                } else {
                    xueKe = markkingeXueKe.getDate().get(0);
                }
            } else {
                showToast("没用学科可选择");
                xueKe = null;
            }
        }
        // The popup list is updated only when date has entries.
        if (date != null && date.size() > 0) {
            filter_xueKe_pop.setXueKeList(markkingeXueKe.getDate(), xueKe);
        }
    }

    @Override
    public void getNianJiSuccess(List<GradeListBean> mData) {
        if (mData != null && mData.size() > 0) {
            // The first grade's text value becomes the default when no nianJi is chosen yet.
            if (TextUtil.isEmpty(nianJi)) {
                nianJi = mData.get(0).getTextValue();
            }
            filter_xueKe_pop.setNianJiList(mData, nianJi);
        }
    }

    @Override
    public void getNianJiFail() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showLoad() {
        showProgressDialog("");

    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving again here also records a classId cleared by a campus change, which does not
        // write MMKV itself.
        MMKV.defaultMMKV().encode("selectClass",  classId);
        MMKV.defaultMMKV().encode("selectClassType",  type);
        presenter.detachView();
    }

    /**
     * Builds a tag entry whose id later tells the delete handler which filter to clear.
     */
    public MyTagsInfo getTaginFo(String tagName, String tagId) {

        MyTagsInfo myTagsInfo = new MyTagsInfo();
        myTagsInfo.setBiaoQianMing(tagName);
        myTagsInfo.setBiaoQianId(tagId);

        return myTagsInfo;
    }

    /**
     * Inflates one tag view; the entry at the last index of tagsXd_Nj_Xk becomes the clear-all
     * icon, the others show their text with a delete icon.
     */
    private View createDummyTextView(String text, int i) {
        final View childView = View.inflate(this, R.layout.tag_del_view_layout, null);
        TextView tv_tag = (TextView) childView.findViewById(R.id.tv_tag);
        ImageView iv_right_bottom_del = (ImageView) childView.findViewById(R.id.iv_right_bottom_del);

        // Relies on the blank entry appended last in initPop, so the clear-all icon is always the
        // final view.
        if (tagsXd_Nj_Xk.size() > 0 && i == tagsXd_Nj_Xk.size() - 1) {
            tv_tag.setBackground(getResources().getDrawable(R.drawable.icon_tag_del));
            ViewGroup.LayoutParams layoutParams = tv_tag.getLayoutParams();
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_18);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_20);
            tv_tag.setLayoutParams(layoutParams);
            iv_right_bottom_del.setVisibility(View.GONE);
            tv_tag.setOnClickListener(v -> {
                removeAllConditionAndView();
                screenResourceListFenYe();

            });
        } else {
            tv_tag.setText(text);
            tv_tag.setBackgroundResource(R.drawable.oval);
            tv_tag.setTextColor(getResources().getColor(R.color.green_39C66E));
        }

        iv_right_bottom_del.setOnClickListener(v -> {
            // The icon's parent is the tag view itself, and its index in flow_container is also
            // used to read tagsXd_Nj_Xk because the two stay aligned.
            final int index = flow_container.indexOfChild((View) v.getParent());

            if (flow_container.getChildCount() > 0) {
                boolean isClearAll = false;
                // 当前点击的View不是最后一个View时，只剩一个标签则全部清除
                if (flow_container.indexOfChild(v) != flow_container.getChildCount() - 1) {
                    // Two entries mean one real tag plus the clear-all entry, so removing that tag
                    // clears everything instead.
                    if (tagsXd_Nj_Xk != null && tagsXd_Nj_Xk.size() == 2) {
                        isClearAll = true;
                    }
                }

                if (isClearAll) {
                    removeAllConditionAndView();
                    screenResourceListFenYe();
                    return;
                } else {
                    // The view is removed first, the filter field matching the tag id is cleared,
                    // the list reloads, and the entry is dropped last so later indexes still match
                    // the views.
                    flow_container.removeViewAt(index);
                    flow_container.invalidate();
                    if (!TextUtil.isEmpty(tagsXd_Nj_Xk.get(index).getBiaoQianId()) && tagsXd_Nj_Xk.get(index).getBiaoQianId().equals(NIANJI_TAG_ID)) {
                        nianJi = null;
                    } else if (!TextUtil.isEmpty(tagsXd_Nj_Xk.get(index).getBiaoQianId()) && tagsXd_Nj_Xk.get(index).getBiaoQianId().equals(XUEKE_TAG_ID)) {
                        xueKe = null;
                    } else if (!TextUtil.isEmpty(tagsXd_Nj_Xk.get(index).getBiaoQianId()) && tagsXd_Nj_Xk.get(index).getBiaoQianId().equals(SHIJUAN_TAG_ID)) {
                        // A paper tag clears selectShiJuanType1; parperName is left as it is.
                        selectShiJuanType1 = null;
                    }
                    screenResourceListFenYe();
                    tagsXd_Nj_Xk.remove(index);
                }

            }
        });
        return childView;
    }


    /**
     * Clears the three tag-backed filters, hides and empties the tag row and resets the filter
     * popup; classId, shijuanState and parperName are left unchanged.
     */
    private void removeAllConditionAndView() {
        xueKe = null;
        nianJi = null;
        selectShiJuanType1 = null;
        flow_container.setVisibility(View.GONE);
        flow_container.removeAllViews();
        filter_xueKe_pop.clearFilter();
    }

    private void tagResource() {
        // Collects the ids of checked rows as a comma-separated string with the trailing comma
        // removed. Example: "a,b," becomes "a,b".
        String ids = "";

        List<ShiJuanListBean> datas = myCorrectResourceAdapter.getDatas();
        // Stays true when no row is checked, which shows a toast and returns without starting the
        // tag screen.
        boolean isCheckBoxIsCheck = true;
        int j = 0;
        for (ShiJuanListBean shiJuanListBean : datas) {
            if (shiJuanListBean.isChecBoxIsCheck()) {
                isCheckBoxIsCheck = false;
                // datas.get(j) is the same row as shiJuanListBean, since j counts the loop
                // iterations.
                ids += datas.get(j).getWoDeZiYuanId() + ",";
            }
            j++;
        }

        if (isCheckBoxIsCheck) {
            ToastUtil.showShortToast("请选择");
            return;
        }
        String FeileIds = "";
        if (!TextUtils.isEmpty(ids)) {
            FeileIds = ids.substring(0, ids.length() - 1);
        }
        Intent intent = new Intent(this, Activity_SeleTag.class);
        intent.putExtra("resouceId", FeileIds);
        // The result comes back to onActivityResult, which only passes it to the superclass.
        startActivityForResult(intent, TAGE_RESULT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
