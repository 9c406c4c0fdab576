/*
 * Shows a paged list of exam papers for online marking, filtered by campus (orgId), class, grade,
 * subject and marking state, with all data coming from OnlineMarkingePresenter callbacks. Control
 * runs as a chain: the campus request ends in getXiaoQuSuccess, which resets filters and asks for
 * grade lists. getNianJiSuccess then picks a grade and either reloads subjects or hands the saved
 * class to the class popup, and the subject result finally triggers a refresh that requests page
 * 1. Filter choices are written to MMKV so later resets and restarts restore them. Tapping a row
 * opens MyResourceDetails_New with the current filter context.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talretix.preparationtools.fragment.BaseFragment;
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

public class OnlineMarkingeTwoFragment extends BaseFragment implements OnlineMarkingeContract.View {

    /**
     * Only updated from the filter popup when correctModel is not 1; passed unchanged into every
     * list request.
     */
    private String bookType;
    private View mView;
    private EmptyWrapper mAlbumEmptyAdapter;
    private String ids;
    /**
     * True while a pull-to-refresh request is in flight; it blocks duplicate refreshes and tells
     * the success and failure callbacks to end the refresh animation.
     */
    private boolean isLoading;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;
    private OnlineMarkingeAdapter myCorrectResourceAdapter;
    /**
     * Guards scroll paging; it is also left true after an empty page or a campus switch, so
     * scrolling requests nothing more until a non-empty page clears it.
     */
    private boolean loadingMore;
    private int pageSize = 20;
    /**
     * 1-based page index: reset to 1 on refresh, incremented on scroll-to-end, and rolled back by
     * getFail when a later page fails.
     */
    private int pageNumber = 1;
    private String parperName;
    private Filter_XueKe_Pop mFilter_Resource_Pop;
    private String userName;
    private List<GradeListBean> xingZhengClassData;
    private List<GradeListBean> jiaoxueClassData;
    private String nianJi;
    private String classId;
    private boolean isShaiXuanNianJi;
    private Select_ClassListBySchool_FilterPop mClassListBySchoolPop;
    private String xueKe;
    /**
     * State 4 means class selection is ignored (classId cleared, subjects reloaded); in the other
     * correctModel the labels map 1, 2 and -2 to pending, completed and all.
     */
    private int shijuanState = 4;

    private SelectOnlineMarkingeShijuanStatusPop aSelectShiJuanStatePop;

    /**
     * Class type from the class popup: 0 takes grades from xingZhengClassData, any other value
     * from jiaoxueClassData, and 2 shows "未分班" with no class id.
     */
    private int type = 0;
    private String saveClassId;
    private int saveClassType;
    /**
     * Lets only the first filter reset restore the stored shijuanState; every later reset in the
     * non-1 model forces state 1.
     */
    private boolean isFirstshijuanState = false;
    @BindView(R.id.tv_shijuan)
    TextView tv_shijuan;
    @BindView(R.id.ll_shijuan)
    LinearLayout ll_shijuan;
    private SelectXiaoQuPop mSelectShiJuanPop;
    private String orgId;
    private List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_shaixuan_layout)
    LinearLayout ll_shaixuan_layout;

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_filter_class)
    LinearLayout llFilterClass;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type_xueke)
    LinearLayout llTypeXueke;
    private OnlineMarkingePresenter presenter;
    /**
     * Read from the fragment arguments; value 1 switches popups, the row-click confirmation and
     * the ids put into the detail Intent.
     */
    private int correctModel;

    @BindView(R.id.iv_biaoqian_arrow)
    ImageView ivBiaoqianArrow;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.ll_correct)
    LinearLayout llCorrect;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // correctModel is read from the arguments before initView because the popups and views are
        // built according to it.
        mView = View.inflate(getContext(), R.layout.fragment_online_markinge, null);
        if (getArguments() != null) {
            // The default is the field itself, which newInstance has already set through
            // setCorrectModel.
            correctModel = getArguments().getInt("correctModel", correctModel);
        }
        // Paired with the unregister in onDestroyView; events arrive in onEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, mView);
        initView(mView);
        return mView;
    }

    /**
     * The presenter is attached and all popups exist before intOrg sends the first request, so the
     * campus callback chain always finds them.
     */
    private void initView(View view) {
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        presenter = new OnlineMarkingePresenter();
        presenter.attachView(this, getContext());
        if (correctModel == 1) {
            ll_shijuan.setVisibility(View.VISIBLE);
        } else {
            ll_shijuan.setVisibility(View.VISIBLE);
        }
        this.initRecycler();
        this.initPop();
        this.intRefresh();
        this.intOrg();
    }

    private void intOrg() {
        presenter.getXiaoqu();
    }

    /**
     * The layout's own load-more is disabled because paging is driven by the RecyclerView scroll
     * listener; pull-to-refresh always reloads page 1 and drops triggers while one is already
     * running.
     */
    private void intRefresh() {
        mRefreshLayout.setRefreshFooter(new RefreshFooter(getContext()));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isLoading) return;
            isLoading = true;
            screenResourceListFenYe();
        });

    }

    /**
     * Clears the in-flight flag even if the layout is gone, so a later refresh is not blocked.
     */
    private void stopRefresh(boolean success) {
        isLoading = false;
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(success);

    }

    /**
     * Four popups share the ll_shaixuan_layout anchor; each callback updates the filter fields and
     * then either refreshes the list or restarts part of the reload chain.
     */
    private void initPop() {
        //筛选
        mFilter_Resource_Pop = new Filter_XueKe_Pop(getContext(), ll_shaixuan_layout, correctModel);
        // Non-empty grade and subject are persisted for later resets. In state 4 the list is
        // refreshed at once; otherwise a chosen grade goes to the class popup with
        // isShaiXuanNianJi set, so that the class callback refreshes the list instead of reloading
        // subjects.
        mFilter_Resource_Pop.setmSelectInfoLisenner((xueKe, nianJi, bookType, shijuanName) -> {
            this.xueKe = xueKe;
            this.nianJi = nianJi;
            if (correctModel != 1) {
                this.bookType = bookType;
            }
            if (!TextUtil.isEmpty(this.nianJi)) {
                MMKV.defaultMMKV().encode("selectNianJi", this.nianJi);
            }
            if (!TextUtil.isEmpty(xueKe)) {
                MMKV.defaultMMKV().encode("selectxueKe", this.xueKe);
            }
            if (shijuanState == 4) {
                shuaxinShijuanLiebiao();
            } else {
                if (!TextUtil.isEmpty(this.nianJi)) {
                    isShaiXuanNianJi = true;
                    mClassListBySchoolPop.setNianJi(this.nianJi, classId, type);
                }
            }
        });

        //选班级
        mClassListBySchoolPop = new Select_ClassListBySchool_FilterPop(getContext(), ll_shaixuan_layout, orgId, userName, correctModel);
        //设置类别全部 已完成 待批阅 时，班级学校的是否显示全部班级
        mClassListBySchoolPop.setType(shijuanState);
        // Resolves classId and the tvType label from whichever bean matches the item type; a
        // missing id or missing name both fall back to null and "暂无班级". In state 4 only the type
        // is stored, since classId is always cleared there.
        mClassListBySchoolPop.setmSelectCallBackLisenner((classBean, classListBySchool, itemType) -> {
            this.type = itemType;

            if (shijuanState == 4) {
                this.classId = null;
            } else {
                if (type == 2) {
                    classId = null;
                    tvType.setText("未分班");
                } else if (type == 0) {
                    if (classBean != null && !TextUtil.isEmpty(classBean.getClassGroupId())) {
                        classId = classBean.getClassGroupId();
                        String classGroupName = classBean.getClassGroupName();
                        if (!TextUtil.isEmpty(classGroupName)) {
                            tvType.setText(classGroupName);
                        } else {
                            classId = null;
                            tvType.setText("暂无班级");
                        }
                    } else {
                        classId = null;
                        tvType.setText("暂无班级");
                    }
                } else {
                    if (classListBySchool != null && !TextUtil.isEmpty(classListBySchool.getClassId())) {
                        classId = classListBySchool.getClassId();
                        String className = classListBySchool.getClassName();
                        if (!TextUtil.isEmpty(className)) {
                            tvType.setText(className);
                        } else {
                            classId = null;
                            tvType.setText("暂无班级");
                        }
                    } else {
                        classId = null;
                        tvType.setText("暂无班级");
                    }

                }
                MMKV.defaultMMKV().encode("selectClass", classId);
                MMKV.defaultMMKV().encode("selectClassType", type);
            }
            MMKV.defaultMMKV().encode("selectClassType", type);
            // Re-picks the grade list for the new class type, keeping the current grade when it is
            // in that list.
            if (this.type == 0) {
                setXingZHengBanji(xingZhengClassData);
            } else {
                setXingZHengBanji(jiaoxueClassData);
            }
            // A grade-driven selection only needs the paper list; a user-driven one first reloads
            // subjects for the new class, and that callback refreshes the list.
            if (isShaiXuanNianJi) {
                shuaxinShijuanLiebiao();
                isShaiXuanNianJi = false;
            } else {
                presenter.findCenterClassSubjectBySchoolWindowsV3(type + "", orgId, userName, classId);
            }
        });

        //在线阅卷是否阅卷，已完成的列表
        aSelectShiJuanStatePop = new SelectOnlineMarkingeShijuanStatusPop(getContext(), ll_shaixuan_layout, correctModel);
        // clearShiJuanZhuangTai reassigns shijuanState itself: 4 when correctModel is 1, otherwise
        // the stored value or 1, so the label set just after may differ from the chosen state.
        aSelectShiJuanStatePop.setmSelectCallBackLisenner((shijuanState, biaoqian) -> {
            this.shijuanState = shijuanState;
            if (this.shijuanState == 4) {
                //全部的时候重置筛选条件
                clearShiJuanZhuangTai();
            }
            tvBiaoqian.setText(biaoqian);
            qiehuanshijuanzhuangtai();
        });
        //在线阅卷的切换小区
        mSelectShiJuanPop = new SelectXiaoQuPop(getContext(), ll_shaixuan_layout);
        // The list is emptied and loadingMore set so scrolling cannot request pages for the old
        // campus; then filters are reset and grades reloaded for the new orgId.
        mSelectShiJuanPop.setmSelectCallBackLisenner((shijuanTeacherOrgList, mShiJuanTeacherOrgList) -> {
            if (myCorrectResourceAdapter != null) {
                pageNumber = 1;
                myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
                loadingMore = true;
            }
            tv_shijuan.setText(mShiJuanTeacherOrgList.getName());
            orgId = mShiJuanTeacherOrgList.getId();
            classId = null;
            this.shijuanState = 4;
            selectUpdateXiaoQu();
            presenter.setUserOrg(mShiJuanTeacherOrgList);
        });

    }

    /**
     * A non-empty list keeps the current grade, or takes the first one when none is chosen.
     * Example: grades [G7, G8] with nianJi null gives G7; with nianJi "G8" it stays G8; a value
     * absent from the list is also left unchanged. A null or empty list means all grades, stored
     * as "".
     */
    private void setXingZHengBanji(List<GradeListBean> nianJis) {
        //为null是全部年级。有数据就赋值给年级数据
        if (nianJis != null && nianJis.size() > 0) {
            if (!TextUtil.isEmpty(nianJi)) {
                for (GradeListBean gradeListBean : nianJis) {
                    if (gradeListBean.getTextValue().equals(nianJi)) {
                        nianJi = gradeListBean.getTextValue();
                        break;
                    }
                }
            } else {
                //未选年级时取第一个年级
                nianJi = nianJis.get(0).getTextValue();
            }
            MMKV.defaultMMKV().encode("selectNianJi", nianJi);
            mFilter_Resource_Pop.setNianJiList(nianJis, nianJi);
        } else {
            //显示全部年级
            nianJi = null;
            mFilter_Resource_Pop.setNianJiList(null, nianJi);
            MMKV.defaultMMKV().encode("selectNianJi", "");
        }
    }


    /**
     * autoRefresh fires the refresh listener, so every list reload from the filter chain passes
     * the isLoading guard and requests page 1.
     */
    private void shuaxinShijuanLiebiao() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * State 4 reloads subjects for the current class; other states restore the class id and type
     * saved by the class callback and hand them to the class popup with the current grade.
     */
    private void qiehuanshijuanzhuangtai() {
        //设置类别全部 已完成 待批阅 时，班级学校的是否显示全部班级
        mClassListBySchoolPop.setType(shijuanState);
        if (shijuanState == 4) {
            presenter.findCenterClassSubjectBySchoolWindowsV3(type + "", orgId, userName, classId);
        } else {
            //已完成。待批阅
            saveClassId = MMKV.defaultMMKV().getString("selectClass", "");
            saveClassType = MMKV.defaultMMKV().getInt("selectClassType", 0);
            mClassListBySchoolPop.setNianJi(nianJi, saveClassId, saveClassType);
        }
    }


    /**
     * 筛选试卷分页
     */
    private void screenResourceListFenYe() {
        // Page 1 requests send null instead of ids.
        pageNumber = 1;
        presenter.getMyCorrectResourceList(type + "", orgId, classId, xueKe, shijuanState, pageNumber, pageSize, parperName, nianJi, correctModel, bookType, null);
    }

    private void screenResourceList() {
        presenter.getMyCorrectResourceList(type + "", orgId, classId, xueKe, shijuanState, pageNumber, pageSize, parperName, nianJi, correctModel, bookType, ids);
    }

    /**
     * The RecyclerView holds the EmptyWrapper, not the adapter, so data changes must go through
     * setDatasWithEmpty/addListWithEmpty or notify both.
     */
    private void initRecycler() {
        //数据
        myCorrectResourceAdapter = new OnlineMarkingeAdapter(getContext(),
                R.layout.item_folder_new, null, correctModel);
        //空数据
        mAlbumEmptyAdapter = new EmptyWrapper<>(myCorrectResourceAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        mRecyclerView.setAdapter(mAlbumEmptyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // In correctModel 1 a review row (viewModel 1) needs confirmation first, because review
        // restarts from the first sheet; cancel does nothing.
        myCorrectResourceAdapter.setmyOnItemClcik((xueKaoTitle, ziYuanLeiXing, shiJuanId, position, woDeZiYuanId, jieDaShiJuanId, kaoShiJuanId, viewModel, markingPickedPaperId) -> {
            if (correctModel == 1 && viewModel == 1) {
                DialogHelper.createHuiPingInfoDialog(getActivity(), "回评将从第一张开始请谨慎操作，是否继续？", new ICallBack() {
                    @Override
                    public void confirm() {
                        startShijuan(xueKaoTitle, ziYuanLeiXing, shiJuanId, position, woDeZiYuanId, jieDaShiJuanId, kaoShiJuanId, viewModel, markingPickedPaperId);

                    }

                    @Override
                    public void cancel() {

                    }
                }, View.VISIBLE);
            } else {
                startShijuan(xueKaoTitle, ziYuanLeiXing, shiJuanId, position, woDeZiYuanId, jieDaShiJuanId, kaoShiJuanId, viewModel, markingPickedPaperId);
            }

        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last item is visible when first visible position plus child count equals the
                // item count. Example: 20 items, first visible 14, 6 children gives 20, so page 2
                // is requested; loadingMore blocks repeats until a callback clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = mRecyclerView.getChildCount();
                    int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                    int lastPosition = ((LinearLayoutManager)
                            (mRecyclerView.getLayoutManager())).findFirstVisibleItemPosition() + lastVisibleItem;
                    if (lastPosition == totalItemCount) {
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
     * Builds the detail Intent. In correctModel 1, paperAnswerId is markingPickedPaperId with
     * ViewModel 1 only when viewModel is 1 and that id is non-empty; otherwise it is shiJuanId
     * with ViewModel 0. Other models send the resource, answer and exam-paper ids. The current
     * class, state, campus, class type and grade are always added.
     */
    final void startShijuan(String xueKaoTitle, Integer ziYuanLeiXing, String shiJuanId, int position, String woDeZiYuanId, String jieDaShiJuanId, String kaoShiJuanId, int viewModel, String markingPickedPaperId) {
        Intent intent = new Intent(getContext(), MyResourceDetails_New.class);
        // String concatenation turns a null title into the text "null".
        intent.putExtra("title", xueKaoTitle + "");
        MyResc myResc = new MyResc();
        myResc.setZiYuanLeiXing(ziYuanLeiXing);
        myResc.setShiJuanDaTiZhuangTai(ziYuanLeiXing);
        myResc.setWoDeZiYuanId(woDeZiYuanId);
        intent.putExtra("type", "4");
        intent.putExtra("shiJuanType", true);
        intent.putExtra("correctModel", correctModel);
        if (correctModel == 1) {
            if (viewModel == 1) {
                if (!TextUtils.isEmpty(markingPickedPaperId)) {
                    intent.putExtra("paperAnswerId", markingPickedPaperId);
                    intent.putExtra("ViewModel", 1);
                } else {
                    intent.putExtra("paperAnswerId", shiJuanId);
                    intent.putExtra("ViewModel", 0);
                }
            } else {
                intent.putExtra("paperAnswerId", shiJuanId);
                intent.putExtra("ViewModel", 0);
            }
        } else {
            intent.putExtra("resourceId", woDeZiYuanId + "");
            intent.putExtra("paperAnswerId", jieDaShiJuanId);
            intent.putExtra("paperId", kaoShiJuanId);
        }
        intent.putExtra("classId", classId);
        intent.putExtra("shijuanState", shijuanState);
        intent.putExtra("myResces", myResc);
        intent.putExtra("position", position);
        intent.putExtra("orgId", orgId);
        intent.putExtra("classType", type);
        intent.putExtra("nianji", nianJi);
        startActivity(intent);
    }

    /**
     * Both the inner adapter and its EmptyWrapper are notified so the wrapper's item count follows
     * the change.
     */
    public void notifyShowCkBox(boolean isShowCkBox) {
        myCorrectResourceAdapter.isShowCkBox(isShowCkBox);
        myCorrectResourceAdapter.notifyDataSetChanged();
        mAlbumEmptyAdapter.notifyDataSetChanged();
    }


    /**
     * Each header toggles its own popup; the campus list is handed over on every open and stays
     * null until getXiaoQuSuccess has run.
     */
    @OnClick({R.id.ll_correct, R.id.ll_shijuan, R.id.ll_filter_class, R.id.ll_type_xueke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shijuan:
                mSelectShiJuanPop.setShiJuanList(mShiJuanTeacherOrgLists);
                mSelectShiJuanPop.showOrDisPop();
                break;
            case R.id.ll_filter_class:
                mFilter_Resource_Pop.showOrDisPop();
                break;
            case R.id.ll_type_xueke:
                mClassListBySchoolPop.showOrDisPop(type);
                break;
            case R.id.ll_correct:
                aSelectShiJuanStatePop.showOrDisPop();
                break;
        }


    }

    /**
     * 先刷新班级和科目
     * 再刷新筛选条件,确定科目
     * 再刷新试卷
     * 最后刷新班级
     */
    private void selectUpdateXiaoQu() {
        // Filters are reset first, so the grade callback sees the grade read back from MMKV.
        clearShiJuanZhuangTai();
        getGradeListWindows();
        mClassListBySchoolPop.setSchoolId(orgId);
    }

    private void getGradeListWindows() {
        presenter.getGradeListWindows(orgId, userName);
    }

    /**
     * 选择小区就清空界面筛选条件
     */
    private void clearShiJuanZhuangTai() {
        // Grade and subject are reloaded from storage rather than cleared, so the last chosen
        // values survive a campus switch.
        nianJi = MMKV.defaultMMKV().getString("selectNianJi", null);
        xueKe = MMKV.defaultMMKV().getString("selectxueKe", null);
        classId = null;
        if (correctModel == 1) {
            shijuanState = 4;
            tvBiaoqian.setText("分题批阅");
        } else {
            if (!isFirstshijuanState) {
                // Only the first reset maps the value stored by onDestroyView: 1, 2 and -2 keep
                // their labels, and anything else, such as 4, becomes 1.
                shijuanState = MMKV.defaultMMKV().getInt("shijuanState", 1);
                if (shijuanState == 1) {
                    tvBiaoqian.setText("待批阅");
                } else if (shijuanState == 2) {
                    tvBiaoqian.setText("已完成");
                } else if (shijuanState == -2) {
                    tvBiaoqian.setText("全部");
                } else {
                    shijuanState = 1;
                    tvBiaoqian.setText("待批阅");
                }
                isFirstshijuanState = true;
            } else {
                shijuanState = 1;
                tvBiaoqian.setText("待批阅");
            }
        }

        // The class popup must learn the new state so that it shows or hides the all-classes
        // entry.
        mClassListBySchoolPop.setType(shijuanState);
        tvType.setText("全部");
    }


    @Override
    public void getMyCorrectResourceListSuccess(List<ShiJuanListBean> list, int shijuanState) {
        // Page 1 replaces the list; later pages append. An empty page leaves loadingMore true, so
        // paging stops. Example: page 3 returns nothing, pages 1–2 stay shown and pageNumber stays
        // 3 until the next refresh.
        if (pageNumber == 1) {
            myCorrectResourceAdapter.clearAll();
        }
        if (list == null || list.size() == 0) {
            if (pageNumber == 1) {
                myCorrectResourceAdapter.setShijuanState(shijuanState);
                myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
            }
            loadingMore = true;
        } else {
            loadingMore = false;
            myCorrectResourceAdapter.setShijuanState(shijuanState);
            myCorrectResourceAdapter.addListWithEmpty(list, mAlbumEmptyAdapter);
        }
        if (isLoading) {
            stopRefresh(true);
        }
    }

    /**
     * A refresh failure ends the refresh animation; a load-more failure rolls back the page so the
     * next scroll retries it. Example: page 3 fails, pageNumber returns to 2, and the next scroll
     * requests 3 again.
     */
    @Override
    public void getFail(String msg) {
        ToastUtil.show(msg);
        if (isLoading) {
            this.stopRefresh(false);
        } else if (loadingMore && pageNumber > 1) {
            pageNumber--;
            loadingMore = false;
        }
    }

    @Override
    public void getAnswerSheetPaperListSuccess(List<String> answerSheetPaperList) {

    }

    /**
     * The label is only replaced when a name came back; the reset chain then starts with this
     * orgId.
     */
    @Override
    public void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists, String orgId, String orgName) {
        this.orgId = orgId;
        if (!TextUtils.isEmpty(orgName)) {
            tv_shijuan.setText(orgName);
        }
        this.mShiJuanTeacherOrgLists = mShiJuanTeacherOrgLists;
        selectUpdateXiaoQu();

    }

    /**
     * The first grade pick always uses xingZhengClassData, whatever the current class type.
     */
    @Override
    public void getNianJiSuccess(List<GradeListBean> xingZhengClassData, List<GradeListBean> jiaoxueClassData) {
        this.xingZhengClassData = xingZhengClassData;
        this.jiaoxueClassData = jiaoxueClassData;
        setXingZHengBanji(this.xingZhengClassData);
        qiehuanshijuanzhuangtai();
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void xiaoQuBtnGone() {

    }

    @Override
    public void getNianJiFail() {

    }

    @Override
    public void getXiaoQuFail(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * When the teacher has a subject it is the default, but only if none is chosen. Otherwise a
     * chosen subject is kept, matching or not, an empty choice takes the first listed subject, and
     * an empty list clears it. A null result stops the chain with no refresh.
     */
    @Override
    public void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe mOnlineMarkingeXueKe) {
        if (mOnlineMarkingeXueKe != null) {
            String teacherSubject = mOnlineMarkingeXueKe.getTeacherSubject();
            List<String> subjectList = mOnlineMarkingeXueKe.getDate();
            if (!TextUtil.isEmpty(teacherSubject)) {
                //未选科目时默认选中老师的科目
                if (TextUtil.isEmpty(xueKe)) {
                    xueKe = teacherSubject;
                }
            } else {
                if (subjectList != null && subjectList.size() > 0) {
                    for (int i = 0; i < subjectList.size(); i++) {
                        if (!TextUtil.isEmpty(xueKe) && xueKe.equals(subjectList.get(i))) {
                            xueKe = subjectList.get(i);
                            break;
                        }
                    }
                    if (TextUtil.isEmpty(xueKe)) {
                        xueKe = mOnlineMarkingeXueKe.getDate().get(0);
                    }
                } else {
                    xueKe = null;
                }
            }
            // The popup keeps its previous subject list when none came back.
            if (subjectList != null && subjectList.size() > 0) {
                if (mFilter_Resource_Pop != null)
                    mFilter_Resource_Pop.setXueKeList(mOnlineMarkingeXueKe.getDate(), xueKe);
            }
            shuaxinShijuanLiebiao();
        }
    }

    /**
     * Saving shijuanState lets the next first reset restore it.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        MMKV.defaultMMKV().putInt("shijuanState", shijuanState);
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Event 295 reloads page 1 directly, without setting isLoading or showing the refresh
     * animation.
     */
    public void onEvent(EventBusBean eventBusBean) {
        switch (eventBusBean.getEventCode()) {
            case 295:
                screenResourceListFenYe();
                break;
        }
    }

    /**
     * The value is set both on the field and in the arguments, so it survives re-creation from
     * arguments.
     */
    public static OnlineMarkingeTwoFragment newInstance(int correctModel) {
        OnlineMarkingeTwoFragment twoFragment = new OnlineMarkingeTwoFragment();
        twoFragment.setCorrectModel(correctModel);
        Bundle args = new Bundle();
        args.putInt("correctModel", correctModel);
        twoFragment.setArguments(args);
        return twoFragment;
    }

    private void setCorrectModel(int correctModel) {
        this.correctModel = correctModel;
    }
}
