/*
 * Shows a paged list of exam papers for the current campus, class, grade, subject, paper name and
 * marking status, and opens a tapped paper in MyResourceDetails_New. The intent extra correctModel
 * chooses between two modes that differ in title, visible filters, status handling and detail
 * extras. Filter pop-ups write their choices into shared fields and persist some of them in MMKV,
 * then trigger reloads through the presenter. Startup is a chain: the campus query leads to the
 * grade query, then to a class or subject query, then to the paper list. Each step starts in a
 * presenter callback, so the order is kept by the callbacks rather than by initView.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.talretix.preparationtools.popup.SelectShiJuanPop;
import com.talretix.preparationtools.popup.Select_ClassListBySchool_FilterPop;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.talretix.preparationtools.view.DragFloatActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Plays the contract's View role: the presenter is attached in initView, every network result
 * comes back through the overridden callbacks below, and it is detached in onDestroy.
 */
public class OnlineMarkingeActivity extends BaseActivity implements OnlineMarkingeContract.View {


    @BindView(R.id.rl_title_layout)
    RelativeLayout rl_title_layout;
    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.rl_com_changepd)
    RelativeLayout rlComChangepd;
    @BindView(R.id.rl_tag_)
    RelativeLayout btnTag;
    @BindView(R.id.ll_type_xueke)
    LinearLayout llTypeXueke;
    @BindView(R.id.ll_filter_class)
    LinearLayout llFilterClass;
    @BindView(R.id.ll_correct)
    LinearLayout llCorrect;
    @BindView(R.id.ll_shijuan)
    LinearLayout ll_shijuan;
    @BindView(R.id.img_btn)
    DragFloatActionButton img_btn;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_shijuan)
    TextView tv_shijuan;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_shaixuan_layout)
    LinearLayout ll_shaixuan_layout;
    /**
     * Status filter pop-up; its callback changes shijuanState and relabels tvBiaoqian.
     */
    private SelectOnlineMarkingeShijuanStatusPop aSelectShiJuanPop;
    @BindView(R.id.floatbar)
    LinearLayout floatbar;

    /**
     * Wraps myCorrectResourceAdapter so an empty view shows when there is no data; this wrapper,
     * not the inner adapter, is the one attached to the RecyclerView.
     */
    private EmptyWrapper mAlbumEmptyAdapter;
    private Select_ClassListBySchool_FilterPop mClassListBySchoolPop;

    /**
     * Marking status sent with every list request; 4 is the value the code treats as the mode
     * without class selection, and clearShiJuanZhuangTai overwrites it on each campus load.
     */
    private int shijuanState = 4;
    private String ids;
    private String userName;

    private OnlineMarkingeAdapter myCorrectResourceAdapter;

    /**
     * When true, the scroll listener requests no further page; it is set on request, after an
     * empty page and after a campus switch, and cleared by a non-empty result.
     */
    private boolean loadingMore;
    /**
     * Marks that a next-page request is in flight, so getFail knows to roll pageNumber back.
     */
    private boolean pageLoadPending;

    private Filter_XueKe_Pop mFilter_Resource_Pop;

    private SelectShiJuanPop mSelectShiJuanPop;
    private String parperName;
    /**
     * Campuses returned by getXiaoQuSuccess; the campus switch button is shown only when it holds
     * more than one entry.
     */
    private List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists;


    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.iv_biaoqian_arrow)
    ImageView ivBiaoqianArrow;
    private String nianJi;

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;

    private OnlineMarkingePresenter presenter;
    private List<GradeListBean> xingZhengClassData;
    /**
     * Guards pull-to-refresh so a second pull does nothing until stopRefresh clears it.
     */
    private boolean isLoading;
    private String orgId;
    private String classId;
    /**
     * 1-based page index; every filter change resets it to 1 and the scroll listener increments
     * it.
     */
    private int pageNumber = 1;
    private String xueKe;
    private int pageSize = 20;
    private String bookType;
    private List<GradeListBean> jiaoxueClassData;
    private int saveClassType;
    private String saveClassId;
    private int correctModel;
    /**
     * Class type from the class pop-up (0, 2 or other); sent as a string with every query and
     * chooses which grade list feeds the filter pop-up.
     */
    private int type = 0;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    private String diaLogTitile;
    /**
     * Lets only the first clearShiJuanZhuangTai call restore the status saved in onDestroy; later
     * calls fall back to status 1.
     */
    private boolean isFirstshijuanState = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_online_markinge);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Needed for onEvent to receive EventBusBean posts; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        String userPhoneNumber = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        presenter = new OnlineMarkingePresenter();
        presenter.attachView(this, this);


        // 1 selects the mode with the paper-name filter and the floating button; any other value,
        // including the default 0, selects the other mode.
        correctModel = getIntent().getIntExtra("correctModel", 0);

        if (correctModel == 1) {
            tv_title.setText("网络阅卷");
            diaLogTitile = "备课APP【网络阅卷】模块最多显示近一个月内试卷数据，如需查看其他更多内容，请前往备课神器windows端查阅~";
            ll_shijuan.setVisibility(View.VISIBLE);
        } else {
            diaLogTitile = "备课APP【在线测验】模块最多显示近一个月内试卷数据，如需查看其他更多内容，请前往备课神器windows端查阅~";
            tv_title.setText("在线测验");
            ll_shijuan.setVisibility(View.GONE);
            iv_title.setVisibility(View.GONE);
        }


        // The floating button opens MarkingPreferencesActivity and is shown only in mode 1.
        if (correctModel == 1) { //网络进入才有悬浮按钮
            img_btn.setVisibility(View.VISIBLE);
        }

        // The pop-ups and the adapter must exist before intOrg starts the request chain, because
        // its callbacks call into them.
        initRecycler(); //初始化列表
        initPop();
        intRefresh();
        intOrg();
    }

    private void intOrg() {
        presenter.getXiaoqu();
    }


    // 初始化弹框
    private void initPop() {
        mFilter_Resource_Pop = new Filter_XueKe_Pop(this, ll_shaixuan_layout, correctModel);
        // Receives subject, grade, book type and grade label from the subject/grade pop-up; the
        // grade label is ignored.
        mFilter_Resource_Pop.setmSelectInfoLisenner((xueKe, nianJi, bookType, nianJiString) -> {

            this.xueKe = xueKe;
            this.nianJi = nianJi;
            // bookType is kept only outside mode 1, so in mode 1 it stays null in every request.
            if (correctModel != 1) {
                this.bookType = bookType;
            }

            // Only non-empty choices are persisted, so clearShiJuanZhuangTai can restore the last
            // real selection after a campus change.
            boolean empty = TextUtil.isEmpty(this.nianJi);
            if (!empty) {
                MMKV.defaultMMKV().encode("selectNianJi", this.nianJi);
            }
            boolean empty2 = TextUtil.isEmpty(xueKe);
            if (!empty2) {
                MMKV.defaultMMKV().encode("selectxueKe", this.xueKe);
            }

            // With status 4 the list reloads at once; otherwise the class list must be reloaded
            // for the new grade first, and the reload happens in the class callback.
            if (shijuanState == 4) {
                shuaxinShijuanLiebiao();
            } else {
                boolean empty3 = TextUtil.isEmpty(this.nianJi);
                if (!empty3) {
                    // Tells the class callback to reload the paper list instead of querying
                    // subjects again; if the grade is empty, nothing is reloaded.
                    isShaiXuanNianJi = true;
                    mClassListBySchoolPop.setNianJi(this.nianJi, classId, type);
                }
            }
        });

        mClassListBySchoolPop = new Select_ClassListBySchool_FilterPop(this, ll_shaixuan_layout, orgId, userName, correctModel);
        mClassListBySchoolPop.setType(shijuanState);
        // Receives the chosen class as one of two result objects plus the class type.
        mClassListBySchoolPop.setmSelectCallBackLisenner((result, result2, type) -> {

            OnlineMarkingeActivity.this.type = type;

            // In status 4 no class filter applies, so any selection clears classId and nothing is
            // persisted.
            if (shijuanState == 4) {
                classId = null;
            } else {
                // Type 2 has no class id, hides the campus switch button and shows the
                // unassigned-class label.
                if (type == 2) {
                    classId = null;
                    rlComChangepd.setVisibility(View.GONE);
                    tvType.setText("未分班");
                } else {

                    // Other types show the campus switch button again, but only when more than one
                    // campus is known.
                    if (mShiJuanTeacherOrgLists != null && mShiJuanTeacherOrgLists.size() > 1) {
                        rlComChangepd.setVisibility(View.VISIBLE);
                    } else {
                        rlComChangepd.setVisibility(View.GONE);
                    }

                    // Type 0 reads the group id and name from result; other types read them from
                    // result2. A missing id or name clears classId and shows the no-class label.
                    if (type == 0) {
                        if (result == null || TextUtil.isEmpty(result.getClassGroupId())) {
                            classId = null;
                            tvType.setText("暂无班级");
                        } else {
                            classId = result.getClassGroupId();
                            String classGroupName = result.getClassGroupName();
                            if (!TextUtil.isEmpty(classGroupName)) {
                                tvType.setText(classGroupName);
                            } else {
                                classId = null;
                                tvType.setText("暂无班级");
                            }
                        }
                    } else {

                        if (result2 == null || TextUtil.isEmpty(result2.getClassId())) {
                            classId = null;
                            tvType.setText("暂无班级");
                        } else {
                            classId = result2.getClassId();
                            String className = result2.getClassName();
                            if (!TextUtil.isEmpty(className)) {
                                tvType.setText(className);
                            } else {
                                classId = null;
                                tvType.setText("暂无班级");
                            }
                        }
                    }
                }

                // Persisted so qiehuanshijuanzhuangtai can restore this class after a later status
                // change.
                MMKV.defaultMMKV().encode("selectClass", classId);
                MMKV.defaultMMKV().encode("selectClassType", type);
            }

            MMKV.defaultMMKV().encode("selectClassType", type);
            // Type 0 feeds xingZhengClassData to the grade filter and every other type feeds
            // jiaoxueClassData, which may also change nianJi.
            if (type == 0) {
                setXingZHengBanji(xingZhengClassData);
            } else {
                setXingZHengBanji(jiaoxueClassData);
            }


            // The flag set by the grade callback is consumed here once; without it the class
            // change triggers a subject query, whose success handler reloads the list.
            if (isShaiXuanNianJi) {
                shuaxinShijuanLiebiao();
                isShaiXuanNianJi = false;
            } else {
                presenter.findCenterClassSubjectBySchoolWindowsV3(type + "", orgId, userName, classId);
            }
        });


        aSelectShiJuanPop = new SelectOnlineMarkingeShijuanStatusPop(this, ll_shaixuan_layout, correctModel);
        // Receives the chosen status code and its display label.
        aSelectShiJuanPop.setmSelectCallBackLisenner((result, name) -> {

            OnlineMarkingeActivity.this.shijuanState = result;
            // clearShiJuanZhuangTai restores the saved grade and subject, clears the class and
            // rewrites shijuanState and the label by mode, so the chosen label is set after it to
            // win.
            if (shijuanState == 4) {
                clearShiJuanZhuangTai();
            }
            tvBiaoqian.setText(name);
            qiehuanshijuanzhuangtai();
        });

        mSelectShiJuanPop = new SelectShiJuanPop(this, ll_shaixuan_layout);
        mSelectShiJuanPop.setmSelectCallBackLisenner(result -> {

            // The all-papers label is a sentinel mapped to a null paper filter; any other string
            // is sent as the paper name.
            if (result.equals("全部试卷")) {
                parperName = null;
                tv_shijuan.setText("全部试卷");
            } else {
                parperName = result;
                tv_shijuan.setText(parperName);
            }
            // Reloads from page 1; the old rows stay until the page-1 result clears them.
            screenResourceListFenYe();
        });

    }

    /**
     * Set by the grade callback and cleared by the class callback once it has reloaded the list.
     */
    private boolean isShaiXuanNianJi;

    /**
     * Chooses nianJi from a grade list, persists it and hands both to the filter pop-up. Example:
     * list [A, B] with nianJi null gives A, and a null or empty list gives null, persisted as an
     * empty string.
     */
    private void setXingZHengBanji(List<GradeListBean> data) {

        if (data == null || data.size() <= 0) {
            nianJi = null;

            mFilter_Resource_Pop.setNianJiList(null, nianJi);
            MMKV.defaultMMKV().encode("selectNianJi", "");

        } else {
            // A non-empty current grade is kept whether or not it appears in the list; the loop
            // leaves it unchanged either way.
            if (!TextUtil.isEmpty(nianJi)) {
                // 列表中找不到时保留当前年级
                for (GradeListBean bean : data) {
                    if (bean.getTextValue().equals(nianJi)) {
                        nianJi = bean.getTextValue();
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
     * A grade or subject change makes the paper-name choice stale, so it is cleared before page 1
     * is requested; mode 1 also refetches the paper names for the new filters.
     */
    private void shuaxinShijuanLiebiao() {
        // 切换年级，试卷幨消 ---所在班级
        clearShijuanPaper();
        screenResourceListFenYe();

        //网络阅卷获取试卷列表
        if (correctModel == 1) {
            getshijuan();
        }
    }

    /**
     * Pushes the new status into the class pop-up; status 4 goes straight to the subject query,
     * and any other status asks the pop-up to reload classes with the saved class, whose callback
     * carries the chain on.
     */
    private void qiehuanshijuanzhuangtai() {

        mClassListBySchoolPop.setType(shijuanState);
        if (shijuanState == 4) {
            presenter.findCenterClassSubjectBySchoolWindowsV3(type + "", orgId, userName, classId);
        } else {
            // Reads back what the class callback persisted; the defaults are an empty id and type
            // 0.
            saveClassId = MMKV.defaultMMKV().getString("selectClass", "");
            saveClassType = MMKV.defaultMMKV().getInt("selectClassType", 0);
            mClassListBySchoolPop.setNianJi(nianJi, saveClassId, saveClassType);
        }
    }

    /**
     * Resets only the paper-name filter and its label; it does not request data.
     */
    private void clearShijuanPaper() {
        this.parperName = null;
        tv_shijuan.setText("全部试卷");
    }

    /**
     * Only pull-to-refresh is active: load-more is disabled, and paging is done by the scroll
     * listener instead.
     */
    private void intRefresh() {
        mRefreshLayout.setRefreshFooter(new com.talretix.preparationtools.base.BaseActivity.RefreshFooter(OnlineMarkingeActivity.this));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull while a refresh is running is ignored; isLoading is cleared in stopRefresh
            // from the success or failure callback.
            if (isLoading) return;
            isLoading = true;
            screenResourceListFenYe();
        });
    }

    // 停止刷新
    private void stopRefresh(boolean isSucc) {
        // mRefreshLayout is checked before use and the success flag is passed on to finishRefresh.
        isLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(isSucc);
        }
    }


    /**
     * Filter changes always restart at page 1 and pass null for the last argument.
     */
    private void screenResourceListFenYe() {
        pageNumber = 1;

        presenter.getMyCorrectResourceList(type + "", orgId, classId, xueKe, shijuanState, pageNumber, pageSize, parperName, nianJi, correctModel, bookType, null);
    }

    /**
     * Sends the current pageNumber together with ids, for next-page requests from the scroll
     * listener.
     */
    private void screenResourceList() {
        presenter.getMyCorrectResourceList(type + "", orgId, classId, xueKe, shijuanState, pageNumber, pageSize, parperName, nianJi, correctModel, bookType, ids);
    }


    private void initRecycler() {

        this.myCorrectResourceAdapter = new OnlineMarkingeAdapter(this, R.layout.item_folder_new, null, correctModel);
        // The empty layout is shown by the wrapper whenever the inner adapter has no rows.
        this.mAlbumEmptyAdapter = new EmptyWrapper<>(this.myCorrectResourceAdapter);
        this.mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        this.mRecyclerView.setAdapter(this.mAlbumEmptyAdapter);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(OnlineMarkingeActivity.this, LinearLayoutManager.VERTICAL, false));

        // A tap carries the paper's ids and flags; mode 1 with viewModel 1 first asks for
        // confirmation, and cancel does nothing.
        this.myCorrectResourceAdapter.setmyOnItemClcik((title, shiJuanDaTiZhuangTai, paperAnswerId, position, woDeZiYuanId, resourceId, paperId, viewModel, huiPingId) -> {

            if (correctModel == 1 && viewModel == 1){
                DialogHelper.createHuiPingInfoDialog(OnlineMarkingeActivity.this, "回评将从第一张开始请谨慎操作，是否继续？", new ICallBack() {
                            @Override
                            public void confirm() {
                                startShijuan( title,  shiJuanDaTiZhuangTai,  paperAnswerId,  position,  woDeZiYuanId,  resourceId, paperId,  viewModel,  huiPingId);
                            }
                            @Override
                            public void cancel() {

                            }
                        }
                        , View.VISIBLE);

            }else {
                startShijuan( title,  shiJuanDaTiZhuangTai,  paperAnswerId,  position,  woDeZiYuanId,  resourceId, paperId,  viewModel,  huiPingId);
            }

        });


        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 当不滚动时
                        // getChildCount counts the attached row views, including partly visible
                        // ones, so adding the first visible position gives one past the last row
                        // on screen.
                        int lastVisibleItemPosition = OnlineMarkingeActivity.this.mRecyclerView.getChildCount();
                        int totalItemCount = OnlineMarkingeActivity.this.mRecyclerView.getLayoutManager().getItemCount();
                        int lastItemPosition = ((LinearLayoutManager) OnlineMarkingeActivity.this.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // Example: 20 rows loaded, first visible 12 and 8 child views gives 12 + 8
                        // = 20, which equals the item count, so page 2 is requested; this runs
                        // only when scrolling stops.
                        if ((lastVisibleItemPosition + lastItemPosition) == totalItemCount) {
                            if (!loadingMore) {
                                loadingMore = true;
                                OnlineMarkingeActivity.this.pageNumber++;
                                // Marked before the request so a failure can undo the increment.
                                pageLoadPending = true;
                                screenResourceList();
                            }
                        }

                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Builds the detail Intent from the tapped row and the current filters; the extras differ by
     * mode.
     */
    final void startShijuan(String title,Integer shiJuanDaTiZhuangTai,String paperAnswerId,int position, String woDeZiYuanId,String resourceId,String paperId,int viewModel,String huiPingId ){
        Intent intent = new Intent(OnlineMarkingeActivity.this, MyResourceDetails_New.class);
        intent.putExtra("title", "" + title);

        MyResc mResceives = new MyResc();
        mResceives.setZiYuanLeiXing(shiJuanDaTiZhuangTai);
        // The same status value fills both the resource-type and status fields of MyResc.
        mResceives.setShiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
        mResceives.setWoDeZiYuanId(woDeZiYuanId);
        intent.putExtra("type", "4");
        intent.putExtra("shiJuanType", true);
        intent.putExtra("correctModel", correctModel);
        // Outside mode 1, woDeZiYuanId is sent as resourceId and resourceId as paperAnswerId,
        // along with paperId.
        if (correctModel != 1) {
            intent.putExtra("resourceId", "" + woDeZiYuanId);
            intent.putExtra("paperAnswerId", resourceId);
            intent.putExtra("paperId", paperId);
        } else {

            // In mode 1, a review opens only when viewModel is 1 and huiPingId is non-empty; then
            // huiPingId replaces paperAnswerId and ViewModel is 1, and every other case sends
            // paperAnswerId with ViewModel 0.
            if (viewModel == 1){
                if (!TextUtils.isEmpty(huiPingId)) {
                    intent.putExtra("paperAnswerId", huiPingId);
                    intent.putExtra("ViewModel", 1);
                } else {
                    intent.putExtra("paperAnswerId", paperAnswerId);
                    intent.putExtra("ViewModel", 0);
                }
            }else{
                intent.putExtra("paperAnswerId", paperAnswerId);
                intent.putExtra("ViewModel", 0);
            }
        }

        // The current filters go with the paper so the detail screen gets the same class, status,
        // campus, class type and grade.
        intent.putExtra("classId", classId);
        intent.putExtra("shijuanState", shijuanState);
        intent.putExtra("myResces", mResceives);
        intent.putExtra("position", position);
        intent.putExtra("orgId", orgId);
        intent.putExtra("classType", type);
        intent.putExtra("nianji", nianJi);
        startActivity(intent);
    }

    /**
     * 显示选择试卷
     *
     * @param isShow
     */
    public void notifyShowCkBox(boolean isShow) {
        // Both adapters are notified because the RecyclerView observes the wrapper, not the inner
        // adapter.
        this.myCorrectResourceAdapter.isShowCkBox(isShow);
        this.myCorrectResourceAdapter.notifyDataSetChanged();
        this.mAlbumEmptyAdapter.notifyDataSetChanged();
    }

    @Override
    public void Control() {

    }

    /**
     * A single handler dispatches every bound click by view id.
     */
    @OnClick({R.id.img_btn, R.id.ll_correct, R.id.ll_filter_class, R.id.ll_shijuan, R.id.ll_type_xueke, R.id.rl_back_changepd, R.id.rl_com_changepd, R.id.rl_title_layout, R.id.iv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_btn:
                startActivity(new Intent(OnlineMarkingeActivity.this, MarkingPreferencesActivity.class));
                break;
            case R.id.iv_title:
                break;
            case R.id.rl_title_layout:

                // Shows the mode-specific notice chosen in initView; both buttons do nothing.
                DialogHelper.createPaikeInfoDialog(this, diaLogTitile, new ICallBack() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancel() {

                    }
                }, View.GONE);

                break;
            case R.id.ll_correct:

                aSelectShiJuanPop.showOrDisPop();

                break;

            case R.id.ll_filter_class:
                mFilter_Resource_Pop.showOrDisPop();
                break;
            case R.id.ll_shijuan:
                mSelectShiJuanPop.showOrDisPop();
                break;
            // 设置班级
            case R.id.ll_type_xueke:
                mClassListBySchoolPop.showOrDisPop(this.type);
                break;
            // 返回
            case R.id.rl_back_changepd:
                finish();
                break;
            case R.id.rl_com_changepd:

                // The switch button is disabled for 3000 ms to stop repeated taps from opening
                // several dialogs.
                ViewFreezUtil.freez(rlComChangepd,3000);

                // The dialog helper is created on first use and reused afterwards.
                if (downloadProgress == null) {
                    downloadProgress = new DialogHelper(OnlineMarkingeActivity.this);
                }
                downloadProgress.showFenPeiXiaoQu(this, mShiJuanTeacherOrgLists, entity -> {

                    if (myCorrectResourceAdapter != null) {
                        // The list is emptied at once and loadingMore is set so scrolling cannot
                        // page against the old campus before the page-1 reload arrives.
                        pageNumber = 1;
                        myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
                        loadingMore = true;
                    }
                    orgId = entity.getId();
                    classId = null;

                    // Status 4 is set here, but selectUpdateXiaoQu then calls
                    // clearShiJuanZhuangTai, which sets the final status by mode.
                    shijuanState = 4;
                    selectUpdateXiaoQu();
                    // The chosen campus is passed to the presenter only after the local campus
                    // reload has been started.
                    this.presenter.setUserOrg(entity);
                }, "选择校区");

                break;
            default:
                break;
        }
    }

    /**
     * Runs on every campus load or change: it resets the filters, starts the grade query that
     * drives the rest of the chain, and points the class pop-up at the new campus.
     */
    private void selectUpdateXiaoQu() {

        clearShiJuanZhuangTai();
        getGradeListWindows();
        clearShijuanPaper();
        mClassListBySchoolPop.setSchoolId(orgId);
    }

    private void getGradeListWindows() {

        presenter.getGradeListWindows(orgId, userName);
    }


    /**
     * Restores the last persisted grade and subject, clears the class, then sets the status: 4 in
     * mode 1; otherwise the saved status on the first call only, with 1 after that.
     */
    private void clearShiJuanZhuangTai() {


        nianJi = MMKV.defaultMMKV().getString("selectNianJi", null);

        xueKe = MMKV.defaultMMKV().getString("selectxueKe", null);

        classId = null;

        // Mode 1 always uses status 4 and its fixed label, whatever was saved.
        if (correctModel == 1) {
            shijuanState = 4;
            tvBiaoqian.setText("分题批阅");
        } else {
            //记录上次选中状态
            if (!isFirstshijuanState) {
                // Reads the value saved in onDestroy; only 1, 2 and -2 are accepted, and anything
                // else, such as 4, falls back to 1.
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
                // Later campus changes in this activity skip the saved value and reset to 1.
                isFirstshijuanState = true;
            } else {
                shijuanState = 1;
                tvBiaoqian.setText("待批阅");
            }
        }


        // The class pop-up must know the new status, and the class label returns to all because
        // classId was cleared.
        mClassListBySchoolPop.setType(shijuanState);
        tvType.setText("全部");
    }

    @Override
    public void getMyCorrectResourceListSuccess(List<ShiJuanListBean> resultList, int shijuanState) {
        pageLoadPending = false;
        // Page 1 means a fresh filter or refresh, so old rows are dropped before new ones are
        // added.
        if (pageNumber == 1) {
            this.myCorrectResourceAdapter.clearAll();
        }

        // A non-empty page re-enables scroll paging; rows are appended for both page 1 and later
        // pages.
        if (resultList != null && resultList.size() != 0) {

            this.loadingMore = false;
            this.myCorrectResourceAdapter.setShijuanState(shijuanState);
            this.myCorrectResourceAdapter.addListWithEmpty(resultList, mAlbumEmptyAdapter);
        } else {
            // An empty page 1 shows the empty view; an empty later page leaves the rows as they
            // are.
            if (pageNumber == 1) {
                this.myCorrectResourceAdapter.setShijuanState(shijuanState);
                this.myCorrectResourceAdapter.setDatasWithEmpty(null, mAlbumEmptyAdapter);
            }
            // After an empty page paging stops until a filter change or refresh loads a non-empty
            // page.
            this.loadingMore = true;
        }
        if (isLoading) {
            stopRefresh(true);
        }
    }

    @Override
    public void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists, String orgId, String orgname) {

        this.orgId = orgId;
        this.mShiJuanTeacherOrgLists = mShiJuanTeacherOrgLists;
        // The button is only shown here; hiding happens in the class callback, getXiaoQuFail and
        // xiaoQuBtnGone.
        if (mShiJuanTeacherOrgLists != null && mShiJuanTeacherOrgLists.size() > 1) {
            rlComChangepd.setVisibility(View.VISIBLE);
        }
        selectUpdateXiaoQu();
    }

    @Override
    public void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe mOnlineMarkingeXueKe) {

        if (mOnlineMarkingeXueKe != null) {
            String teacherSubject = mOnlineMarkingeXueKe.getTeacherSubject();
            List<String> date = mOnlineMarkingeXueKe.getDate();
            // A non-empty teacher subject is used only when no subject is chosen yet.
            if (!TextUtil.isEmpty(teacherSubject)) {

                if (TextUtil.isEmpty(xueKe)) {
                    xueKe = teacherSubject;
                }

            } else {
                // A non-empty current subject is kept whether or not it is in the list; only an
                // empty one takes the first entry.
                if (date != null && date.size() > 0) {

                    for (int i = 0; i < date.size(); i++) {
                        if (!TextUtil.isEmpty(xueKe) && xueKe.equals(date.get(i))) {
                            xueKe = date.get(i);
                            break;
                        }
                    }
                    if (TextUtil.isEmpty(xueKe)) { //试卷中保持上次保存的
                        xueKe = mOnlineMarkingeXueKe.getDate().get(0);
                    }

                } else {
                    // With neither a teacher subject nor a subject list, the subject filter is
                    // cleared and a toast is shown.
                    showToast("没用学科可选择");
                    xueKe = null;
                }
            }

            // The subject list reaches the filter pop-up only when it is non-empty.
            if (date != null && date.size() > 0) {

                if (mFilter_Resource_Pop != null) {
                    mFilter_Resource_Pop.setXueKeList(mOnlineMarkingeXueKe.getDate(), xueKe);
                }
            }
            // The list reloads even after the subject is cleared, so the user still sees a result
            // for the other filters.
            shuaxinShijuanLiebiao();
        }
    }


    /**
     * Asks for the paper names matching the current filters, passing -1 as the page and 20 as the
     * size.
     */
    private void getshijuan() {
        this.presenter.getAnswerSheetPaperLis(type + "", orgId, classId, xueKe, shijuanState, -1, 20, nianJi, correctModel);
    }

    @Override
    public void getAnswerSheetPaperListSuccess(List<String> lists) {

        if (lists != null) {
            this.parperName = null;
            tv_shijuan.setText("全部试卷");
            mSelectShiJuanPop.setShiJuanList(lists);
        }
    }

    @Override
    public void getFail(String error) {
        ToastUtil.show(error);
        // Undoes a failed next-page step. Example: page 2 fails, pageNumber returns to 1 and
        // loadingMore is cleared, so the next idle scroll asks for page 2 again.
        if (pageLoadPending) {
            pageLoadPending = false;
            if (pageNumber > 1) {
                pageNumber--;
            }
            loadingMore = false;
        }
        // Ends a running pull-to-refresh with a failure state.
        if (isLoading) {
            stopRefresh(false);
        }

    }

    @Override
    public void getXiaoQuFail(String orgName) {

        if (orgName.equals("没有绑定校区")) {
            rlComChangepd.setVisibility(View.GONE);
        }

        showToast(orgName);
    }

    @Override
    public void xiaoQuBtnGone() {
        rlComChangepd.setVisibility(View.GONE);
    }

    @Override
    public void getNianJiSuccess(List<GradeListBean> data, List<GradeListBean> jiaoxuedata) {

        this.xingZhengClassData = data;
        this.jiaoxueClassData = jiaoxuedata;

        setXingZHengBanji(xingZhengClassData);
        qiehuanshijuanzhuangtai();
    }

    @Override
    public void getNianJiFail() {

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
     * The status is saved before the presenter is detached so the next visit can restore it in
     * clearShiJuanZhuangTai.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MMKV.defaultMMKV().putInt("shijuanState", shijuanState);
        presenter.detachView();
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * EventBus delivers posts to this method by its name; only the event code checked here reloads
     * from page 1, and every other code is ignored.
     */
    public void onEvent(EventBusBean busBean) {
        if (busBean.getEventCode() == 295) {
            screenResourceListFenYe();
        }
    }


    DialogHelper show;


    /**
     * Created on the first campus-switch tap and reused for the campus dialog.
     */
    DialogHelper downloadProgress;
}
