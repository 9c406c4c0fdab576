/*
 * Shows a pull-to-refresh list of records for the lesson whose id arrives in the launching Intent,
 * and opens the detail, add and draft screens. onCreate binds the views, then init reads the
 * extras and attaches the adapter to mList, initRefresh styles the refresh spinner, and initCrol
 * wires the listeners. getData runs on every onResume and on every pull-to-refresh: it clears
 * mList, sends one request, and the callbacks refill the list, set the adapter footer and show or
 * hide the empty-state text. The isLoading flag is shared between the refresh listener, the
 * callbacks and the list's touch listener.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ClassAttendanceAdapter;
import com.talretix.preparationtools.adapter.util.SpacesItemDecoration;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.KeTangPinLunListBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassAttendanceActivity extends BaseToolBarActivity {

    @BindView(R.id.lv_class_attendance)
    RecyclerView lv_class_attendance;
    @BindView(R.id.tv_add_class_attendance)
    TextView tv_add_class_attendance;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private String erpDaKeBiaoKeCiUuid;
    /**
     * Read once from the Intent and passed on unchanged to every screen this one opens; the draft
     * box receives them under different extra keys.
     */
    private String gradeText;
    private String subjectText;
    private String sectionText;

    /**
     * Built around the same mList instance, so changing mList and then calling
     * notifyDataSetChanged is how the displayed rows get updated.
     */
    private ClassAttendanceAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set back to 1 on every resume and every pull-to-refresh.
     */
    private int pageNum = 1;
    /**
     * Emptied at the start of each getData and then filled only from that request's response, so
     * its size always reflects the latest load.
     */
    private List<KeTangPinLunListBean.DataBean> mList = new ArrayList<>();
    private Handler handler = new Handler();
    //上拉的标志位(是否需要底部加载)
    private boolean isLoadMore = false;
    //使用这个boolean值标志列表数据是否还在加载
    private boolean isLoading = false;
    //item的间距
    private int spacingInPixels = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classattendanceactivity);
        // Must run before init and initCrol, which use the bound views; without it those calls
        // would dereference null fields.
        ButterKnife.bind(this);

        // init must come before initCrol because initCrol sets the item click listener on
        // mAdapter, which init creates.
        init();
        initRefresh();
        initCrol();
    }

    private void initRefresh() {
        //下拉刷新颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        //下拉刷新样式大小
        swipeRefreshLayout.setSize(1);
        //下拉刷新距离
        swipeRefreshLayout.setProgressViewEndTarget(true, 150);
    }

    private void init() {
        // getStringExtra returns null for a missing key, and such nulls are passed on as they are.
        gradeText = getIntent().getStringExtra("gradeText");
        sectionText = getIntent().getStringExtra("sectionText");
        subjectText = getIntent().getStringExtra("subjectText");
        erpDaKeBiaoKeCiUuid = getIntent().getStringExtra("erpDaKeBiaoKeCiUuid");
        mAdapter = new ClassAttendanceAdapter(this, mList);
        layoutManager = new LinearLayoutManager(this);
        lv_class_attendance.setLayoutManager(layoutManager);
        lv_class_attendance.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        lv_class_attendance.setAdapter(mAdapter);

        //加载中时拦截列表触摸
        lv_class_attendance.setOnTouchListener(((view, motionEvent) -> isLoading));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user comes back from the detail, add or draft screens, so
        // the list reloads after changes made there.
        pageNum = 1;
        getData();
    }

    private void getData() {
        // The list is cleared and the adapter notified before the async call, so old rows are not
        // shown while the response is pending and new rows are appended, not merged.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // When the refresh spinner is already visible, or the activity is finishing, no blocking
        // dialog is shown; any open one is dismissed instead.
        if (!swipeRefreshLayout.isRefreshing() && !isFinishing()) {
            showProgress("加载中...", false);
        } else {
            dismissProgress();
        }
        // The URL is the base, "/", the lesson id, "/release/" and a literal 1. The call passes
        // request type 0 and an empty parameter map, while the delete on the detail screen passes
        // type 1 with a params map.
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.GET_KETANG_PINGLUN + "/" + erpDaKeBiaoKeCiUuid + "/release/" + 1, 0, new HashMap<>(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                dismissProgress();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                KeTangPinLunListBean mKeTangPinLunListBean = JSON.parseObject(result, KeTangPinLunListBean.class);

                // Only code 1 counts as success; on any other code mList stays empty from the
                // clear above.
                if (mKeTangPinLunListBean.getCode() == 1) {
                    List<KeTangPinLunListBean.DataBean> data = mKeTangPinLunListBean.getData();
                    mList.addAll(data);
                    //不足10条时隐藏底部
                    if (mKeTangPinLunListBean.getData().size() < 10) {
                        mAdapter.hideFooter(true);
                    } else {
                        mAdapter.hideFooter(false);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.hideFooter(true);
                }
                //没有获取到数据，默认显示暂无数据
                if (mList.size() <= 0) {
                    tv_no_data.setText(getResources().getString(R.string.classroom_assessment_no_data));
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setText("");
                    tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                //没有获取到数据，默认显示暂无数据
                if (mList.size() <= 0) {
                    tv_no_data.setText(getResources().getString(R.string.classroom_assessment_no_data));
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setText("");
                    tv_no_data.setVisibility(View.GONE);
                }
                dismissProgress();
                mAdapter.hideFooter(true);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                isLoadMore = false;
                showToast(errorMsg);
            }
        });
    }

    //列表滚动监听、下拉刷新及点击事件
    private void initCrol() {
        lv_class_attendance.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                layoutManager.findLastVisibleItemPosition();
            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            pageNum = 1;
            // Blocks touches on the list through the listener set in init until one of the getData
            // callbacks clears the flag.
            isLoading = true;
            getData();
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            // Positions at or beyond the number of loaded items are ignored.
            if (mList.size() > position) {
                // The detail screen reads "classAttendanceBean" with getSerializableExtra and
                // treats "type" 1 as a published record.
                startActivity(new Intent(this, ClassAttendanceDetailActivity.class)
                        .putExtra("type", 1)
                        .putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid)
                        .putExtra("gradeText", gradeText)
                        .putExtra("subjectText", subjectText)
                        .putExtra("sectionText", sectionText)
                        .putExtra("classAttendanceBean", mList.get(position)));
            }
        });
        tv_add_class_attendance.setOnClickListener(view -> {
            // No "type" or bean extra is sent here, unlike the edit path on the detail screen,
            // which sends type 1 and the existing bean.
            startActivity(new Intent(this, AddClassAttendanceActivity.class)
                    .putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid)
                    .putExtra("gradeText", gradeText)
                    .putExtra("subjectText", subjectText)
                    .putExtra("sectionText", sectionText)
            );
        });
    }

    @Override
    protected void onRightButtonTextClick(View view) {
        super.onRightButtonTextClick(view);
        // The draft box receives the texts under the keys "gradeStr", "subjectStr" and
        // "sectionStr", not the "…Text" keys used elsewhere.
        startActivity(new Intent(this, ClassAttendanceDraftBoxActivity.class)
                .putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid)
                .putExtra("gradeStr", gradeText)
                .putExtra("subjectStr", subjectText)
                .putExtra("sectionStr", sectionText)
        );

    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        // This right-hand text is the button handled by onRightButtonTextClick above.
        return R.string.look_at_the_draft;
    }

    @Override
    protected int getRithtTextMargin() {
        return 25;
    }

    @Override
    protected int getTitleText() {
        return R.string.classroom_assessment;
    }

}
