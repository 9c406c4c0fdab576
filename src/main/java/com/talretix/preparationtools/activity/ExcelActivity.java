/*
 * Lists exam analysis records for one campus and grade (and, in single-subject mode, one subject)
 * within a date range, and lets the user open a class analysis or download and view a result file.
 * Loading is a chain of presenter callbacks: the campus request fills orgId, the grade result
 * picks the first grade, then either the list is queried directly or subjects are fetched first
 * and the list is queried once a subject is chosen. pageNum, loadingMore and isLoading are shared
 * by the scroll listener, pull-to-refresh and the list callbacks to drive paging. Downloads either
 * use a ready URL or ask the presenter to export one, then request storage permission, try a PDF
 * conversion with a spreadsheet fallback, save into a temp folder and open a viewer.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.talretix.preparationtools.adapter.ExcelListAdapterJava;
import com.talretix.preparationtools.entity.FileVo;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.contract.ExcelContract;
import com.talretix.preparationtools.mvp.model.OnlineMarkingeModel;
import com.talretix.preparationtools.mvp.model.bean.AnalyListBean;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.presenters.ExcelPresenterImpl;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.popup.CalendarPop;
import com.talretix.preparationtools.popup.Select_XueKe_NianJi_Pop;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DownloadUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.talretix.preparationtools.view.fileviewer.library.fileviewer.FileViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view of ExcelContract: every presenter result comes back through one of the
 * overridden success or fail callbacks below, which update the filters and the list.
 */
public class ExcelActivity extends BaseActivity implements ExcelContract.View {


    @BindView(R.id.rl_back_changepd)
    RelativeLayout rlBackChangepd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_com_changepd)
    RelativeLayout rlComChangepd;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_subject)
    ImageView ivSubject;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_layout)
    RelativeLayout llLayout;
    @BindView(R.id.ll_layout_two)
    LinearLayout llLayoutTwo;
    @BindView(R.id.titile)
    RelativeLayout titile;

    /**
     * One-based page index. Reset to 1 by screenResourceListFenYe and qingkongList, raised by the
     * scroll listener, and lowered again when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every list query.
     */
    private int numPerPage = 20;

    ExcelPresenterImpl mPresenter;
    /**
     * Query filters shared by the list query and the extras passed to TestAnalyseActivityJava; a
     * null grade or subject means none is available.
     */
    String orgId;
    String grade;
    String subject;
    String startTime;
    String endTime;
    /**
     * Paper id of the last tapped row, stored so the class-picker callback can read it after the
     * dialog closes.
     */
    String paperIdA;
    String userName;
    /**
     * Mode flag from the intent. When true the subject selector is hidden, subjects are never
     * fetched, and the flag is passed to the adapter and every list query.
     */
    private boolean selectSclectIdentityType;

    private Select_XueKe_NianJi_Pop mPop;
    private EmptyWrapper<AnalyListBean.DataListBean> mAlbumEmptyAdapter;
    private ExcelListAdapterJava myExcelListAdapter;
    private String keyWord;
    /**
     * True while a next-page request is pending, or after a page came back empty; it blocks
     * further scroll-triggered loads until a later response brings rows.
     */
    private boolean loadingMore;
    /**
     * Set when a pull-to-refresh starts and cleared by stopRefresh, so repeated pulls are ignored
     * while one is pending.
     */
    private boolean isLoading;
    CalendarPop mCalendarPop;
    /**
     * Grade list fed to the grade picker; set to null when loading grades fails.
     */
    private List<GradeListBean> data1;
    private List<String> subjectData;
    /**
     * Campuses offered by the campus picker, as returned by getXiaoQuSuccess.
     */
    private List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists;
    /**
     * Created lazily and reused for the class picker and the campus picker.
     */
    DialogHelper downloadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        // Stored user name, or an empty string if none was saved; it is sent with every presenter
        // request.
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name","");
        // Defaults to false, which gives single-subject mode.
        selectSclectIdentityType = getIntent().getBooleanExtra("selectSclectIdentityType", false);
        if (selectSclectIdentityType) {
            tvTitle.setText("多科分析");
            tvSubject.setVisibility(View.GONE);
            ivSubject.setVisibility(View.GONE);
        } else {
            tvTitle.setText("单科分析");
        }
        // The order matters: the adapter and presenter must exist before initXiaoQu starts the
        // request chain, because its callbacks call mPresenter and the adapter.
        initDate();

        initAdapter();
        intRefresh();
        initPresneter();
        initXiaoQu();
    }

    private void initAdapter() {

        // The adapter starts with no data; the EmptyWrapper shows the empty layout whenever the
        // adapter has no rows.
        myExcelListAdapter = new ExcelListAdapterJava(this, R.layout.item_excel, null, selectSclectIdentityType);

        mAlbumEmptyAdapter = new EmptyWrapper<>(myExcelListAdapter);

        mAlbumEmptyAdapter.setEmptyView(R.layout.include_chengjifenxi_empty);

        myExcelListAdapter.setmOnclick(new ExcelListAdapterJava.OnItemClcik() {
            @Override
            public void startAnalyseActivity(String paperId, String classGroupName, String classGroupId) {
                paperIdA = paperId;
                List<ClassGroupStuEvaluateBean.ClassGroupListBean> list = new ArrayList<>();
                // A name containing "、" covers several classes. Names split on "、" and ids split
                // on "," are paired by index, so names "A、B" with ids "x,y" give A→x and B→y, and
                // the user picks one of them in a dialog.
                if (classGroupName.contains("、")) {
                    String[] split = classGroupName.split("、");
                    String[] split2 = classGroupId.split(",");
                    for (int i = 0; i < split.length; i++) {
                        ClassGroupStuEvaluateBean.ClassGroupListBean classGroupListBean = new ClassGroupStuEvaluateBean.ClassGroupListBean();
                        classGroupListBean.setClassGroupName(split[i]);
                        classGroupListBean.setClassGroupId(split2[i]);
                        list.add(classGroupListBean);
                    }
                    if (downloadProgress == null) {
                        downloadProgress = new DialogHelper(ExcelActivity.this);
                    }
                    // The chosen class's id and name go to the analysis screen together with the
                    // current filters and the whole class list.
                    downloadProgress.showXingZhengBanJiSelect(ExcelActivity.this, list, mPreBean -> {
                        Intent intent1 = new Intent(ExcelActivity.this, TestAnalyseActivityJava.class);
                        intent1.putExtra("classGroupId", mPreBean.getClassGroupId());
                        intent1.putExtra("orgId", orgId);
                        intent1.putExtra("grade", grade);
                        intent1.putExtra("subject", subject);
                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        intent1.putExtra("subject", subject);
                        intent1.putExtra("paperId", paperIdA);
                        intent1.putExtra("classGroupName", mPreBean.getClassGroupName());
                        intent1.putExtra("list", (Serializable) list);
                        startActivity(intent1);
                    }, "选择行政班级");
                } else {
                    // Single class: the row's own id and name are passed through, and the list
                    // extra is empty.
                    Intent intent1 = new Intent(ExcelActivity.this, TestAnalyseActivityJava.class);
                    intent1.putExtra("classGroupId", classGroupId);
                    intent1.putExtra("orgId", orgId);
                    intent1.putExtra("grade", grade);
                    intent1.putExtra("subject", subject);
                    intent1.putExtra("startTime", startTime);
                    intent1.putExtra("endTime", endTime);
                    intent1.putExtra("subject", subject);
                    intent1.putExtra("paperId", paperIdA);
                    intent1.putExtra("classGroupName", classGroupName);
                    intent1.putExtra("list", (Serializable) list);
                    startActivity(intent1);
                }
            }

            @Override
            @SuppressLint("CheckResult")
            public void downloadChengJi(String url, String paperId, boolean isHistory) {
                if (!TextUtil.isEmpty(url) && url.contains("http")) {//已有地址时直接下载，否则先导出
                    // This progress dialog is closed by dismissLoading when permission is denied,
                    // in the download error handler, or in showOffice.
                    showProgressDialog("");
                    // Removes the file-host prefix and ".xls" to get a base name; the extension is
                    // added later depending on which file gets downloaded, e.g. a URL ending in
                    // "r1.xls" gives "r1", then "r1.pdf" or "r1.xls".
                    String replace = url.replace("http://files.example/", "");
                    officeSaveName = replace.replace(".xls", "");
                    RxPermissions rxPermissions = new RxPermissions(ExcelActivity.this);
                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    OnlineMarkingeModel onlineMarkingeModel = new OnlineMarkingeModel();
                                    // The server is asked to convert the spreadsheet to PDF.
                                    // Non-empty data is the PDF URL; empty data or a failure falls
                                    // back to downloading the spreadsheet itself from the file
                                    // host under the base name plus ".xls".
                                    onlineMarkingeModel.excel2pdf(url)
                                            .subscribe(new BaseObserver<String>() {
                                                @Override
                                                public void success(BaseResponseModel<String> response) {
                                                    if (!TextUtil.isEmpty(response.data)) {
                                                        officeUrl = response.data;
                                                        officeSaveName = officeSaveName + ".pdf";
                                                        setPdforXls();
                                                    } else {
                                                        officeSaveName = officeSaveName + ".xls";
                                                        officeUrl = "http://files.example/" +officeSaveName ;
                                                        setPdforXls();
                                                    }
                                                }

                                                @Override
                                                public void onFail(String message) {
                                                    officeSaveName = officeSaveName + ".xls";
                                                    officeUrl = "http://files.example/" +officeSaveName ;
                                                    setPdforXls();
                                                }
                                            });
                                } else {
                                    dismissLoading();
                                }
                            });

                } else {
                    // With no usable URL the presenter exports first; exportAnalysisSuccess then
                    // runs the same permission, conversion and download steps.
                    mPresenter.exportAnalysis(orgId, grade, subject, startTime, endTime, paperId, userName, isHistory);
                }

            }

            @Override
            public void showPop(View view, String message) {
                hideKeyboard();
                // The dialog is created once and reused. Each call schedules its own dismissal
                // 3000 ms later on the screen's Handler.
                if (dialog==null){
                    dialog = DialogHelper.showProgress2(ExcelActivity.this, true, message);
                    dialog.show();
                }else {
                    dialog.show();
                }
                popDismissHandler.postDelayed(() -> {
                    dialog.dismiss();
                }, 3000);
            }
        });

        mRecyclerView.setAdapter(mAlbumEmptyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Paging is driven from here rather than by the refresh layout's load-more, which
        // intRefresh turns off.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int childCount = mRecyclerView.getChildCount();
                    int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPos = ((LinearLayoutManager)mRecyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    // The last row is on screen when the first visible position plus the number of
                    // attached children equals the item count, e.g. first visible 15, 5 children,
                    // 20 items gives 20 == 20, so page 2 is requested.
                    if (firstVisibleItemPos + childCount == itemCount) {
                        // Stops duplicate requests while one is pending, and stops paging after an
                        // empty page.
                        if (!loadingMore) {
                            loadingMore = true;
                            pageNum++;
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

    private void initDate() {
        // A saved range is used only when a start date was stored; otherwise the range runs from
        // 30 days before today to today, both formatted "yyyy-MM-dd".
        String start_time = MMKV.defaultMMKV().getString("startTime","");
        if (!TextUtil.isEmpty(start_time)){
            endTime = MMKV.defaultMMKV().getString("endTime","");
            startTime = MMKV.defaultMMKV().getString("startTime","");
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            endTime = sdf.format(Calendar.getInstance().getTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -30);
            startTime = sdf.format(calendar.getTime());
        }
        tvStarttime.setText(startTime);
        tvEndtime.setText(endTime);

    }

    private void initXiaoQu() {
        // First request of the load chain; the result arrives in getXiaoQuSuccess or
        // getXiaoQuFail.
        mPresenter.getXiaoqu();
    }

    private void initPresneter() {
        mPresenter = new ExcelPresenterImpl();
        // The view is attached before any request is sent and detached in onDestroy.
        mPresenter.attachView(this, this);
    }

    @Override
    public void Control() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the search box clears the keyword and reloads page 1, whereas a typed
                // keyword only takes effect when tv_search is tapped.
                if (s.toString().length() <= 0) {
                    keyWord = "";
                    screenResourceListFenYe();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    private void intRefresh() {
        // A footer is set but load-more stays off; pull-to-refresh only reloads page 1, and later
        // pages come from the scroll listener.
        mRefreshLayout.setRefreshFooter(new com.talretix.preparationtools.base.BaseActivity.RefreshFooter(this));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ignores a new pull while one is pending; isLoading is cleared through stopRefresh by
            // both list callbacks.
            if (isLoading) {
                return;
            }
            isLoading = true;
            screenResourceListFenYe();

        });
    }

    /**
     * Resetting to page 1 makes findAnalysisListSuccess clear the old rows before adding the new
     * ones. The paper id and the two trailing arguments are always passed as null.
     */
    private void screenResourceListFenYe() {//分页查询
        pageNum = 1;
        mPresenter.findAnalysisList(orgId, grade, subject, startTime, endTime, null, keyWord, pageNum, numPerPage, null, null, userName, selectSclectIdentityType);
    }

    /**
     * Uses the current pageNum, which the scroll listener has just raised.
     */
    private void screenResourceList() {//分页查询
        mPresenter.findAnalysisList(orgId, grade, subject, startTime, endTime, null, keyWord, pageNum, numPerPage, null, null, userName, selectSclectIdentityType);

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.excle_activity);
        // Binding must follow setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.rl_back_changepd, R.id.tv_endtime, R.id.tv_starttime, R.id.tv_grade, R.id.tv_search, R.id.tv_subject, R.id.rl_com_changepd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_com_changepd:
                ViewFreezUtil.freez(rlComChangepd, 3000);
                if (downloadProgress == null) {
                    downloadProgress = new DialogHelper(ExcelActivity.this);
                }
                // Picking a campus stores its id, reloads that campus's grades (which reruns the
                // grade, subject and list chain) and reports the choice to the presenter through
                // setUserOrg.
                downloadProgress.showFenPeiXiaoQu(ExcelActivity.this, mShiJuanTeacherOrgLists, mPreBean -> {
                    orgId = mPreBean.getId();
                    mPresenter.getGradeListWindows(orgId, userName);
                    mPresenter.setUserOrg(mPreBean);
                }, "选择校区");
                break;
            case R.id.rl_back_changepd:
                finish();
                break;
            case R.id.tv_search:
                // Searches only with a non-empty keyword; otherwise the user gets a toast.
                keyWord = etSearch.getText().toString();
                if (!TextUtil.isEmpty(keyWord)) {
                    screenResourceListFenYe();
                } else {
                    showToast("请输入关键字");
                }
                break;
            case R.id.tv_grade:
                hideKeyboard();
                if (mPop == null) {
                    mPop = new Select_XueKe_NianJi_Pop(this, llLayoutTwo);
                }
                // One picker instance serves both grades (type 0) and subjects (type 1). Its
                // listener is replaced on each opening, sets the field that matches the type,
                // closes the picker and reloads page 1.
                mPop.setData(data1, 0, grade);
                mPop.showOrDisPop();
                mPop.setmSelectCallBackLisenner(new Select_XueKe_NianJi_Pop.SelectInfoCallBack() {
                    @Override
                    public void selectData(int type, String name) {

                        if (type == 0) {
                            grade = name;
                            tvGrade.setText(grade);
                        } else {
                            subject = name;
                            tvSubject.setText(subject);
                        }
                        mPop.showOrDisPop();
                        screenResourceListFenYe();
                    }
                });
                break;
            case R.id.tv_subject:
                hideKeyboard();
                if (mPop == null) {
                    mPop = new Select_XueKe_NianJi_Pop(this, llLayoutTwo);
                }
                mPop.subjectData(subjectData, 1, subject);
                mPop.showOrDisPop();
                mPop.setmSelectCallBackLisenner(new Select_XueKe_NianJi_Pop.SelectInfoCallBack() {
                    @Override
                    public void selectData(int type, String name) {
                        if (type == 0) {
                            grade = name;
                            tvGrade.setText(grade);
                        } else {
                            subject = name;
                            tvSubject.setText(subject);
                        }
                        mPop.showOrDisPop();
                        screenResourceListFenYe();
                    }
                });
                break;
            case R.id.tv_starttime:
                hideKeyboard();
                // A new calendar popup is built on each tap; the start-date tap passes 1 to
                // setSelectday and the end-date tap passes 0. Either callback replaces both dates
                // and reloads page 1.
                mCalendarPop = new CalendarPop(this, llLayoutTwo, 1);
                mCalendarPop.setSelectDayLisenner(new CalendarPop.SelectDayInterface() {
                    @Override
                    public void selectDay(String startTime1, String endTime1) {
                        startTime = startTime1;
                        endTime = endTime1;
                        tvStarttime.setText(startTime);
                        tvEndtime.setText(endTime);
                        screenResourceListFenYe();

                    }
                });
                mCalendarPop.setSelectday(startTime, endTime, 1);
                mCalendarPop.showOrDisPop();
                break;
            case R.id.tv_endtime:
                hideKeyboard();
                mCalendarPop = new CalendarPop(this, llLayoutTwo, 1);
                mCalendarPop.setSelectDayLisenner(new CalendarPop.SelectDayInterface() {
                    @Override
                    public void selectDay(String startTime1, String endTime1) {
                        startTime = startTime1;
                        endTime = endTime1;
                        tvStarttime.setText(startTime);
                        tvEndtime.setText(endTime);
                        screenResourceListFenYe();
                    }
                });
                mCalendarPop.setSelectday(startTime, endTime, 0);
                mCalendarPop.showOrDisPop();
                break;

        }
    }

    @Override
    public void getXiaoQuFail(String error) {
        // Only this exact error text hides the campus button; every error is still shown as a
        // toast.
        if (error.equals("没有绑定校区")) {
            rlComChangepd.setVisibility(View.GONE);
        }
        showToast(error);
    }

    @Override
    public void xiaoQuBtnGone() {
        rlComChangepd.setVisibility(View.GONE);
    }

    @Override
    public void findAnalysisListSuccess(List<AnalyListBean.DataListBean> data) {
        // Page 1 clears the rows first, so a refresh or a filter change replaces the list instead
        // of appending to it.
        if (pageNum==1){
            myExcelListAdapter.clearAll();
        }
        // Rows are appended and paging re-enabled; an empty result shows the empty view on page 1
        // and, on any page, sets loadingMore so scrolling asks for nothing more.
        if (data!=null&&data.size()!=0){
            loadingMore = false;
            myExcelListAdapter.addListWithEmpty(data,mAlbumEmptyAdapter);
        }else {
            if (pageNum==1){
                myExcelListAdapter.setDatasWithEmpty(null,mAlbumEmptyAdapter);
            }
            loadingMore = true;
        }
        // The refresh spinner is stopped only when a pull-to-refresh started this load.
        if (isLoading) {
            stopRefresh(true);
        }

    }

    private void stopRefresh(boolean b) {
        isLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(b);
        }
    }

    @Override
    public void findAnalysisListFail(String error) {
        // A failed load-more undoes the page increment so the next scroll to the bottom retries
        // the same page, e.g. page 3 fails, pageNum returns to 2, and the next bottom scroll
        // requests 3 again.
        if (loadingMore && pageNum > 1) {
            pageNum--;
            loadingMore = false;
        }
        showToast(error);
        if (isLoading) {
            stopRefresh(true);
        }
    }

    @Override
    public void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe response) {
        // The teacher's own subject is preferred when present, otherwise the first subject. The
        // list is queried only when a grade is set; otherwise, or when there are no subjects, the
        // list is cleared and subject is left null.
        if (response != null) {
            subjectData = response.getDate();
            if (response.getDate() != null && response.getDate().size() > 0) {
                String teacherSubject = response.getTeacherSubject();
                if (!TextUtil.isEmpty(teacherSubject)) {
                    subject = teacherSubject;
                } else {
                    subject = subjectData.get(0);
                }
                tvSubject.setText(subject);
                if (!TextUtil.isEmpty(grade)) {
                    screenResourceListFenYe();
                } else {
                    qingkongList();
                }
            } else {
                subject = null;
                tvSubject.setText("暂无");
                qingkongList();

            }
        } else {
            subject = null;
            tvSubject.setText("暂无");
            qingkongList();
        }
    }

    /**
     * Returns to page 1, sets loadingMore so scrolling loads nothing, and shows the empty view;
     * the adapter check covers calls that arrive before initAdapter.
     */
    private void qingkongList() {
        pageNum=1;
        loadingMore = true;
        if (myExcelListAdapter!=null){
            myExcelListAdapter.setDatasWithEmpty(null,mAlbumEmptyAdapter);
        }

    }

    @Override
    public void getNianJiSuccess(List<GradeListBean> data) {
        // The first grade is selected by default. Multi-subject mode queries the list right away;
        // single-subject mode always fetches subjects next, even with no grade, so the subject
        // label gets updated.
        data1 = data;
        if (data != null && data.size() > 0) {
            grade = data.get(0).getTextValue();
            tvGrade.setText(grade);
            if (selectSclectIdentityType) {
                screenResourceListFenYe();
            } else {
                mPresenter.findCenterClassSubjectBySchoolWindowsV3(String.valueOf(0), orgId, userName, "");
            }

        } else {
            grade = null;
            tvGrade.setText("暂无");
            if (selectSclectIdentityType) {
                qingkongList();
            } else {
                mPresenter.findCenterClassSubjectBySchoolWindowsV3(String.valueOf(0), orgId, userName, "");
            }

        }
    }

    @Override
    public void getNianJiFail() {
        // Handled the same way as an empty grade list.
        data1 = null;
        grade = null;
        tvGrade.setText("暂无");
        if (selectSclectIdentityType) {
            qingkongList();
        } else {
            mPresenter.findCenterClassSubjectBySchoolWindowsV3(String.valueOf(0), orgId, userName, "");
        }
    }

    /**
     * Class picker opened from a presenter result; this path passes only the class id to the
     * analysis screen.
     */
    @Override
    public void getClassGroupStuEvaluateSuccess(List<ClassGroupStuEvaluateBean.ClassGroupListBean> data) {//班级选择
        if (downloadProgress == null) {
            downloadProgress = new DialogHelper(ExcelActivity.this);
        }
        downloadProgress.showXingZhengBanJiSelect(ExcelActivity.this, data, mPreBean -> {
            Intent intent1 = new Intent(ExcelActivity.this, TestAnalyseActivityJava.class);
            intent1.putExtra("classGroupId", mPreBean.getClassGroupId());
            startActivity(intent1);
        }, "选择行政班级");
    }

    @Override
    public void getClassGroupStuEvaluateFail(String error) {
        showToast(error);
    }

    /**
     * URL of the file to download: either the converted PDF or the spreadsheet fallback.
     */
    String officeUrl = "";
    /**
     * Holds the base name first, and the full file name with ".pdf" or ".xls" once the conversion
     * result is known.
     */
    String officeSaveName = "";
    /**
     * Download folder under the external storage root; showOffice creates it if it is missing.
     */
    String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    /**
     * Popup dialog reused by showPop.
     */
    Dialog dialog;
    /**
     * Runs the delayed popup dismissals; its pending messages are removed in onDestroy.
     */
    private final Handler popDismissHandler = new Handler();

    @Override
    @SuppressLint("CheckResult")
    public void exportAnalysisSuccess(String url) {
        if (!TextUtil.isEmpty(url) && url.contains("http")) {
            String replace = url.replace("http://files.example/", "");
            officeSaveName = replace.replace(".xls", "");
            RxPermissions rxPermissions = new RxPermissions(ExcelActivity.this);
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            OnlineMarkingeModel onlineMarkingeModel = new OnlineMarkingeModel();
                            onlineMarkingeModel.excel2pdf(url)
                                    .subscribe(new BaseObserver<String>() {
                                        @Override
                                        public void success(BaseResponseModel<String> response) {
                                            if (!TextUtil.isEmpty(response.data)) {
                                                officeUrl = response.data;
                                                officeSaveName = officeSaveName + ".pdf";
                                                setPdforXls();
                                            } else {
                                                officeUrl = "http://files.example/" +officeSaveName + ".xls";
                                                officeSaveName = officeSaveName + ".xls";
                                                setPdforXls();
                                            }
                                        }

                                        @Override
                                        public void onFail(String message) {
                                            officeUrl = "http://files.example/" +officeSaveName + ".xls";
                                            officeSaveName = officeSaveName + ".xls";
                                            setPdforXls();
                                        }
                                    });
                        }else {
                            dismissLoading();
                        }
                    });

        }
    }

    @SuppressLint("CheckResult")
    public void setPdforXls() {
        // Downloads officeUrl into tbsReaderTemp under officeSaveName, so both fields must already
        // be set.
        DownloadUtil get = DownloadUtil.get();
        // The download callback is wrapped in an Observable. On failure an error is raised, so
        // showOffice never runs; the loading dialog is closed in the error handler instead.
        Observable.create((ObservableOnSubscribe<FileVo>) emitter -> {
            FileVo fileVo = new FileVo();
            // On success the file is emitted once and the stream completes, which leads to
            // showOffice.
            get.download(officeUrl, tbsReaderTemp, officeSaveName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    fileVo.setFile(file);
                    emitter.onNext(fileVo);
                    emitter.onComplete();
                }

                @Override
                public void onDownloading(int progress) {
                    // Download progress is only logged.
                    Log.d("当前下载的进度", "" + progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    emitter.onError(e);
                }
            });
        })
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::showOffice, throwable -> {
                    dismissLoading();
                    showToast("下载失败");
                });
    }

    private void showOffice(FileVo fileVo) {
        // Closes the loading dialog, creates the temp folder if it is missing (a failure is only
        // logged), then opens the downloaded file in FileViewer by URI and absolute path.
        dismissLoading();
        File file = fileVo.getFile();
        File tbsReaderTempPath = new File(tbsReaderTemp);
        if (!tbsReaderTempPath.exists()) {
            if (!tbsReaderTempPath.mkdir()) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        FileViewer.startMuPDFActivityByUri(ExcelActivity.this, Uri.fromFile(file), file.getAbsolutePath());
    }

    @Override
    public void exportAnalysisFail(String error) {
        showToast(error);
    }

    @Override
    public void showLoad() {
        showProgressDialog("");
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> data, String orgId) {
        // The campus id sent by the presenter becomes the current one. The switch button is shown
        // only when there is more than one campus, and grades are always requested next.
        this.orgId = orgId;
        mShiJuanTeacherOrgLists = data;
        if (data != null && data.size() > 1) {
            rlComChangepd.setVisibility(View.VISIBLE);
        }
        mPresenter.getGradeListWindows(this.orgId, userName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Drops queued popup dismissals so none of them runs after the screen is destroyed.
        popDismissHandler.removeCallbacksAndMessages(null);
    }
}
