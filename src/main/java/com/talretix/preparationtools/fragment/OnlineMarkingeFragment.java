/*
 * Shows a paged list of papers for online marking, filtered by campus, grade, subject, class and
 * paper state, and opens the chosen paper in MyResourceDetails_New. Requests are chained through
 * presenter callbacks: the campus list (getXiaoQuSuccess) resets the filters and asks for grade
 * lists, and getNianJiSuccess either asks for subjects or hands the grade to the class popup.
 * Whichever path is taken, the chain ends by loading page one through getMyCorrectResourceList.
 * The filter fields, pageNumber and the isLoading/loadingMore flags are shared by every callback.
 * The grade, subject, class and class-type selections are also persisted in MMKV so that later
 * resets can restore them.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.adapter.OnlineMarkingeAdapter;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.mvp.contract.OnlineMarkingeContract;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.mvp.presenters.OnlineMarkingePresenter;
import com.talretix.preparationtools.popup.Filter_XueKe_Pop;
import com.talretix.preparationtools.popup.SelectOnlineMarkingeShijuanStatusPop;
import com.talretix.preparationtools.popup.SelectXiaoQuPop;
import com.talretix.preparationtools.popup.Select_ClassListBySchool_FilterPop;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 在线阅卷
 */
public class OnlineMarkingeFragment extends BaseFragment implements OnlineMarkingeContract.View{


    /**
     * Root view inflated by onCreateView and handed to ButterKnife and initView.
     */
    private View mView;
    /**
     * Read from MMKV in initView and passed to the grade, subject and class-list requests.
     */
    private String userName;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * True while a pull-to-refresh request is pending; it blocks duplicate refreshes and is
     * cleared only by stopRefresh.
     */
    private boolean isLoading;
    /**
     * One-based page index: fresh loads reset it to 1, reaching the list end increments it, and a
     * failed next-page request rolls it back.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Wraps the adapter so the empty layout is shown when there are no rows.
     */
    private EmptyWrapper mAlbumEmptyAdapter;

    private OnlineMarkingeAdapter myCorrectResourceAdapter;

    /**
     * Latch for scroll paging: while true the scroll listener requests nothing. It is set by an
     * empty page or a campus change and cleared when a page returns rows.
     */
    private boolean loadingMore;
    private String orgId;
    //学段
    private String nianJi;

    // 学科
    private String xueKe;
    private Filter_XueKe_Pop mFilter_Resource_Pop;

    private List<GradeListBean> xingZhengClassData;
    private List<GradeListBean> jiaoxueClassData;
    /**
     * Paper-state filter; 4 is the initial and reset value, and most branches in this class
     * compare against it.
     */
    private int shijuanState = 4;

    public static OnlineMarkingeFragment newInstance() {
        OnlineMarkingeFragment fragment = new OnlineMarkingeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters come from the container this
        // fragment is placed in.
        mView = View.inflate(getContext(), R.layout.fragment_online_markinge, null);
        // Guarded because the view can be recreated for the same instance while it is still
        // registered; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, mView);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        presenter = new OnlineMarkingePresenter();
        presenter.attachView(this, getContext());
        // The popups are anchored to ll_shaixuan_layout, which is bound by ButterKnife just before
        // initView, so this order must be kept.
        mFilter_Resource_Pop = new Filter_XueKe_Pop(getContext(), ll_shaixuan_layout, 1);
        // Grade/subject callback: stores the choice and persists the non-empty parts. In state 4
        // it reloads page one; otherwise it pushes the grade to the class popup and sets
        // isShaiXuanNianJi so the class callback reloads the list instead of requesting subjects.
        mFilter_Resource_Pop.setmSelectInfoLisenner((xueKe1, nianJi1, nianJiContent, paixu) -> {
            this.xueKe = xueKe1;
            this.nianJi = nianJi1;
            if (!TextUtil.isEmpty(nianJi)) {
                MMKV.defaultMMKV().encode("selectNianJi", nianJi);
            }
            if (!TextUtil.isEmpty(xueKe1)) {
                MMKV.defaultMMKV().encode("selectxueKe", xueKe);
            }
            if (shijuanState == 4) {
                shuaxinShijuanLiebiao();
            } else {
                //  其他切换年级
                if (!TextUtil.isEmpty(nianJi)) {
                    isShaiXuanNianJi = true;
                    mClassListBySchoolPop.setNianJi(this.nianJi, classId, type);
                }
            }


        });
        mClassListBySchoolPop = new Select_ClassListBySchool_FilterPop(getContext(), ll_shaixuan_layout, orgId, userName, 1);
        mClassListBySchoolPop.setType(shijuanState);
        // Class callback: type4 0 reads the group id and name from bean, 2 clears the class, and
        // any other value reads bean2. A missing id or name leaves classId null; for example,
        // type4 1 with an id but an empty class name still ends with classId null and the no-class
        // label.
        mClassListBySchoolPop.setmSelectCallBackLisenner((bean, bean2, type4) -> {
            this.type = type4;
            if (shijuanState == 4) {
                this.classId = null;
            } else {
                if (type4 == 2) {
                    classId = null;
                    tvType.setText("未分班");
                } else if (type4 == 0) {
                    if (bean == null || TextUtil.isEmpty(bean.getClassGroupId())) {
                        classId = null;
                        tvType.setText("暂无班级");
                    } else {
                        this.classId = bean.getClassGroupId();
                        String className = bean.getClassGroupName();
                        if (!TextUtil.isEmpty(className)) {
                            tvType.setText(className);
                        } else {
                            classId = null;
                            tvType.setText("暂无班级");
                        }
                    }
                } else {
                    if (bean2 == null || TextUtil.isEmpty(bean2.getClassId())) {
                        classId = null;
                        tvType.setText("暂无班级");
                    } else {
                        this.classId = bean2.getClassId();
                        String className = bean2.getClassName();
                        if (!TextUtil.isEmpty(className)) {
                            tvType.setText(className);
                        } else {
                            classId = null;
                            tvType.setText("暂无班级");
                        }
                    }
                }

                // Persisted only outside state 4; qiehuanshijuanzhuangtai reads these values back
                // when the state changes.
                MMKV.defaultMMKV().encode("selectClass", classId);
                MMKV.defaultMMKV().encode("selectClassType", type);
            }
            MMKV.defaultMMKV().encode("selectClassType", type);
            // Type 0 refills the grade popup from the first grade list and any other type from the
            // second.
            if (type == 0) {
                setXingZHengBanji(xingZhengClassData);
            } else {
                setXingZHengBanji(jiaoxueClassData);
            }

            // One-shot flag set by the grade callback: it is consumed here and cleared, so the
            // next class change requests subjects again.
            if (isShaiXuanNianJi) {
                shuaxinShijuanLiebiao();
                isShaiXuanNianJi = false;
            } else {
                presenter.findCenterClassSubjectBySchoolWindowsV3(type + "", orgId, userName, classId);
            }

        });

        mSelectShiJuanPop = new SelectXiaoQuPop(getContext(), ll_shaixuan_layout);
        // Campus callback: empties the list and sets loadingMore so scroll paging stays off. It
        // then switches orgId, resets class and state, and re-requests grades for the new campus.
        mSelectShiJuanPop.setmSelectCallBackLisenner((position, orgBean) -> {
            if (myCorrectResourceAdapter != null) {
                pageNumber = 1;
                myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
                loadingMore = true;

            }
            orgId = orgBean.getId();
            classId = null;
            shijuanState = 4;
            selectUpdateXiaoQu();
            presenter.setUserOrg(orgBean);
        });
        aSelectShiJuanStatePop = new SelectOnlineMarkingeShijuanStatusPop(getContext(), ll_shaixuan_layout, 1);
        // State callback: returning to state 4 restores the saved grade and subject and resets the
        // labels before the state-dependent reload.
        aSelectShiJuanStatePop.setmSelectCallBackLisenner((state, name) -> {
            this.shijuanState = state;

            if (shijuanState == 4) {
                clearShiJuanZhuangTai();
            }
            tvBiaoqian.setText(name);
            qiehuanshijuanzhuangtai();

        });


        // The adapter and refresh layout are set up before the campus request, so its chained
        // results always have a list to fill.
        initRecycler();
        intRefresh();
        intOrg();
    }

    private void intOrg() {
        presenter.getXiaoqu();
    }

    private void intRefresh() {
        // Built-in load-more is turned off; further pages are requested by the scroll listener
        // instead.
        mRefreshLayout.setRefreshFooter(new RefreshFooter(getContext()));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh always reloads page one with the current filters.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (isLoading) {
                return;
            }
            isLoading = true;
            screenResourceListFenYe();
        });
    }


    private void initRecycler() {
        myCorrectResourceAdapter = new OnlineMarkingeAdapter(getContext(), R.layout.item_folder_new, null, 1);
        mAlbumEmptyAdapter = new EmptyWrapper(myCorrectResourceAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        mRecyclerView.setAdapter(mAlbumEmptyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Item taps with ViewModel 1 ask for confirmation first and only open the paper on
        // confirm; cancel does nothing.
        myCorrectResourceAdapter.setmyOnItemClcik((title, quanXian, paperAnswerId, type, myResId, recodeId, quanXianId, ViewModel, huiPingId) -> {
            if (ViewModel == 1) {
                DialogHelper.createHuiPingInfoDialog(getContext(), "回评将从第一张开始请谨慎操作，是否继续？", new ICallBack() {
                    @Override
                    public void confirm() {
                        startShijuan(title, quanXian, paperAnswerId, type, myResId, recodeId, quanXianId, ViewModel, huiPingId);
                    }

                    @Override
                    public void cancel() {

                    }
                }, View.VISIBLE);
            } else {
                startShijuan(title, quanXian, paperAnswerId, type, myResId, recodeId, quanXianId, ViewModel, huiPingId);
            }

        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end of the list is detected when scrolling stops. For example, with 20
                // items, the first visible at 12 and 8 children, 8 + 12 = 20, so page 2 is
                // requested. When only the empty view is shown, 1 + 0 = 1 also matches, but
                // loadingMore is already true then.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int childCount = mRecyclerView.getChildCount();
                    int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (childCount + firstVisibleItem == itemCount) {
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

    /**
     * Builds the details intent: quanXian fills both resource fields. ViewModel 1 with a non-empty
     * huiPingId sends huiPingId and ViewModel 1; every other case sends paperAnswerId with
     * ViewModel 0. "position" carries the item's type, while "classType" carries this fragment's
     * type field.
     */
    final void startShijuan(String title, Integer quanXian, String paperAnswerId, int type, String myResId, String recodeId, String quanXianId, int ViewModel, String huiPingId) {
        Intent intent = new Intent(getContext(), MyResourceDetails_New.class);
        intent.putExtra("title", title + "");
        MyResc myResc = new MyResc();
        myResc.setZiYuanLeiXing(quanXian);
        myResc.setShiJuanDaTiZhuangTai(quanXian);
        myResc.setWoDeZiYuanId(myResId);
        intent.putExtra("type", "4");
        intent.putExtra("shiJuanType", true);
        intent.putExtra("correctModel", 1);
        if (ViewModel == 1) {
            if (!TextUtils.isEmpty(huiPingId)) {
                intent.putExtra("paperAnswerId", huiPingId);
                intent.putExtra("ViewModel", 1);
            } else {
                intent.putExtra("paperAnswerId", paperAnswerId);
                intent.putExtra("ViewModel", 0);
            }
        } else {
            intent.putExtra("paperAnswerId", paperAnswerId);
            intent.putExtra("ViewModel", 0);
        }
        intent.putExtra("classId", classId);
        intent.putExtra("shijuanState", shijuanState);
        intent.putExtra("myResces", myResc);
        intent.putExtra("position", type);
        intent.putExtra("orgId", orgId);
        intent.putExtra("classType", this.type);
        intent.putExtra("nianji", nianJi);
        startActivity(intent);
    }


    /**
     * Next-page query at the current pageNumber; it differs from the page-one query only in its
     * last argument.
     */
    private void screenResourceList() {
        //筛选在线阅卷
        presenter.getMyCorrectResourceList(type+"", this.orgId, this.classId, this.xueKe, shijuanState, pageNumber, pageSize, "", this.nianJi, 1, "", "");

    }


    /**
     * Restores grade and subject from MMKV, clears the class and returns the state, labels and
     * class popup to state 4.
     */
    private void clearShiJuanZhuangTai() {
        this.nianJi = MMKV.defaultMMKV().getString("selectNianJi", null);
        this.xueKe = MMKV.defaultMMKV().getString("selectxueKe", null);
        this.classId = null;
        this.shijuanState = 4;
        tvBiaoqian.setText("分题批阅");
        mClassListBySchoolPop.setType(shijuanState);
        tvType.setText("全部");

    }

    private void shuaxinShijuanLiebiao() {
        screenResourceListFenYe();
    }

    /**
     * Every fresh load goes through here, so a refresh, filter change or event always restarts at
     * page one.
     */
    private void screenResourceListFenYe() {
        pageNumber = 1;
        presenter.getMyCorrectResourceList(type+"", this.orgId, this.classId, this.xueKe, shijuanState, pageNumber, pageSize, "", this.nianJi, 1, "", null);
    }

    /**
     * Each filter bar toggles its popup; the class popup also receives the current class type.
     */
    @OnClick({R.id.ll_correct, R.id.ll_filter_class, R.id.ll_shijuan, R.id.ll_type_xueke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_correct:
                //状态筛选
                aSelectShiJuanStatePop.showOrDisPop();
                break;

            //小区
            case R.id.ll_shijuan:
                mSelectShiJuanPop.showOrDisPop();
                break;
            //学段
            case R.id.ll_filter_class:
                mFilter_Resource_Pop.showOrDisPop();
                break;
            //学科、班级
            case R.id.ll_type_xueke:
                mClassListBySchoolPop.showOrDisPop(type);
                break;
        }
    }

    private SelectOnlineMarkingeShijuanStatusPop aSelectShiJuanStatePop;
    private OnlineMarkingePresenter presenter;

    /**
     * A page-one result first clears the adapter. An empty result shows the empty view on page one
     * and sets loadingMore to stop paging; a non-empty result appends the rows and re-enables
     * paging.
     */
    @Override
    public void getMyCorrectResourceListSuccess(List<ShiJuanListBean> data, int type) {
        if (pageNumber == 1) {
            myCorrectResourceAdapter.clearAll();
        }
        if (data == null || data.size() == 0) {
            if (pageNumber == 1) {
                myCorrectResourceAdapter.setShijuanState(type);
                myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
            }
            loadingMore = true;
        } else {
            loadingMore = false;
            myCorrectResourceAdapter.setShijuanState(type);
            myCorrectResourceAdapter.addListWithEmpty(data, mAlbumEmptyAdapter);
        }
        // The refresh indicator is finished only when the request came from pull-to-refresh.
        if (isLoading) {
            stopRefresh(true);
        }

    }


    private void stopRefresh(boolean result) {
        isLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(result);
        }
    }


    @Override
    public void showLoad() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * A failed pull refresh ends with a failure indicator. A failed next page rolls pageNumber
     * back; for example, if page 3 fails, it returns to 2 and the next scroll asks for 3 again.
     */
    @Override
    public void getFail(String msg) {
        ToastUtil.show(msg);
        if (isLoading) {
            stopRefresh(false);
        } else if (loadingMore && pageNumber > 1) {
            pageNumber--;
            loadingMore = false;
        }
    }

    private List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists;
    private SelectXiaoQuPop mSelectShiJuanPop;

    //获取有没有小区
    @Override
    public void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> data, String msg, String soleOrgName) {
        // The msg argument carries the org id that becomes the current campus.
        this.orgId = msg;
        this.mShiJuanTeacherOrgLists = data;
        mSelectShiJuanPop.setShiJuanList(mShiJuanTeacherOrgLists);
        selectUpdateXiaoQu();

    }

    @Override
    public void xiaoQuBtnGone() {

    }

    /**
     * Resets the filters, requests grade lists for the current orgId, and points the class popup
     * at the same campus.
     */
    private void selectUpdateXiaoQu() {
        clearShiJuanZhuangTai();
        //刷新年级
        getGradeListWindows();
        //刷新班级
        mClassListBySchoolPop.setSchoolId(this.orgId);
    }

    private void getGradeListWindows() {
        presenter.getGradeListWindows(orgId, userName);
    }

    @Override
    public void getXiaoQuFail(String msg) {
        ToastUtil.show(msg);
    }

    private Select_ClassListBySchool_FilterPop mClassListBySchoolPop;
    private int type = 0;

    @Override
    public void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe teacherSubject) {
        if (teacherSubject != null) {

            String teacherSubjectData = teacherSubject.getTeacherSubject();
            List<String> date = teacherSubject.getDate();
            if (!TextUtil.isEmpty(teacherSubjectData)) {
                if (TextUtil.isEmpty(xueKe)) {
                    xueKe = teacherSubjectData;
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
                        xueKe = teacherSubject.getDate().get(0);
                    }
                } else {
                    xueKe = null;
                }
            }
            //学科
            if (date != null && date.size() > 0) {
                if (mFilter_Resource_Pop != null) {
                    mFilter_Resource_Pop.setXueKeList(teacherSubject.getDate(), xueKe);
                }
            }
            shuaxinShijuanLiebiao();

        }
    }

    @Override
    public void getAnswerSheetPaperListSuccess(List<String> mShiJuanFileIds) {

    }

    /**
     * Both grade lists are kept for class-type switches; the popup starts from the first list
     * before the state-dependent step.
     */
    @Override
    public void getNianJiSuccess(List<GradeListBean> xingZhengClassData, List<GradeListBean> jiaoxueClassData) {
        //   初始化班级
        this.xingZhengClassData = xingZhengClassData;
        this.jiaoxueClassData = jiaoxueClassData;
        setXingZHengBanji(this.xingZhengClassData);
        qiehuanshijuanzhuangtai();

    }


    /**
     * State 4 requests subjects, whose callback loads the list. Other states restore the persisted
     * class id and type (defaults "" and 0) into the class popup.
     */
    private void qiehuanshijuanzhuangtai() {
        mClassListBySchoolPop.setType(shijuanState);

        if (shijuanState == 4) {
            presenter.findCenterClassSubjectBySchoolWindowsV3(type + "", orgId, userName, classId);
        } else {
            saveClassId = MMKV.defaultMMKV().getString("selectClass", "");
            saveClassType = MMKV.defaultMMKV().getInt("selectClassType", 0);
            mClassListBySchoolPop.setNianJi(nianJi, saveClassId, saveClassType);
        }
    }

    private String saveClassId;
    private int saveClassType;

    @Override
    public void getNianJiFail() {

    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, persists the current state under "shijuanState" and detaches
        // the presenter.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        MMKV.defaultMMKV().putInt("shijuanState", shijuanState);
        presenter.detachView();
    }

    /**
     * An empty or null list clears the grade and its stored value. Otherwise a non-empty grade is
     * kept as is and an empty one takes the first entry; for example, list [g1, g2] with no grade
     * selects g1 and stores it.
     */
    private void setXingZHengBanji(List<GradeListBean> data) {
        if (data == null || data.size() <= 0) {
            nianJi = null;
            mFilter_Resource_Pop.setNianJiList(null, nianJi);
            MMKV.defaultMMKV().encode("selectNianJi", "");
        } else {
            if (!TextUtil.isEmpty(nianJi)) {
                for (int i = 0; i < data.size(); i++) {
                    GradeListBean mBean = data.get(i);
                    if (mBean.getTextValue().equals(nianJi)) {
                        nianJi = mBean.getTextValue();
                        break;

                    }
                }

            } else {
                nianJi = data.get(0).getTextValue();
            }
            MMKV.defaultMMKV().encode("selectNianJi", nianJi);
            mFilter_Resource_Pop.setNianJiList(data, nianJi);
        }
    }

    /**
     * Set by the grade callback outside state 4 so the next class callback reloads the list
     * instead of requesting subjects.
     */
    private boolean isShaiXuanNianJi;
    @BindView(R.id.ll_type_xueke)
    LinearLayout llTypeXueke;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_shijuan)
    LinearLayout ll_shijuan;
    @BindView(R.id.ll_shaixuan_layout)
    LinearLayout ll_shaixuan_layout;
    @BindView(R.id.ll_filter_class)
    LinearLayout llFilterClass;
    @BindView(R.id.ll_correct)
    LinearLayout llCorrect;
    private String classId;
    private int correctModel;

    /**
     * Called by EventBus through its onEvent naming; only event code 295 reloads page one, and all
     * other codes are ignored.
     */
    public void onEvent(EventBusBean mEventBusBean) {
        if (mEventBusBean.getEventCode() == 295) {
            //刷新列表
            screenResourceListFenYe();
        }
    }
}
