/*
 * Shows a pull-to-refresh list of unreleased classroom comments for one lesson, fetched from the
 * server each time the screen resumes or is pulled down. onCreate binds the views, then init reads
 * the lesson details from the Intent and wires the adapter and layout, initRefresh styles the
 * spinner, and initCrol adds the listeners. getData clears mList and requests the records; the
 * reply fills mList, sets the adapter footer and toggles an empty-state text. Tapping a row opens
 * ClassAttendanceDetailActivity with that record and the same lesson details.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class ClassAttendanceDraftBoxActivity extends BaseToolBarActivity {

    /**
     * Backing list shared with mAdapter; getData clears and refills this same object, so the
     * adapter must be notified after every change.
     */
    private List<KeTangPinLunListBean.DataBean> mList = new ArrayList<>();
    private ClassAttendanceAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private String erpDaKeBiaoKeCiUuid;
    private String gradeText;
    private String sectionText;
    private String subjectText;
    @BindView(R.id.lv_class_attendance)
    RecyclerView lv_class_attendance;
    @BindView(R.id.tv_add_class_attendance)
    TextView tv_add_class_attendance;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Gap passed to SpacesItemDecoration between rows.
     */
    private int spacingInPixels=20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classattendanceactivity);
        // Binding must come before init, which uses the bound views, and initCrol must follow init
        // because it registers a listener on mAdapter.
        ButterKnife.bind(this);


        init();
        initRefresh();
        initCrol();
    }

    private void initRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner scales in and stops 150 pixels from the top of the layout.
        swipeRefreshLayout.setProgressViewEndTarget(true, 150);
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getTitleText() {
        return R.string.draft_box;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    private void init() {
        // Lesson details come from the launching Intent; the uuid selects the records to load, and
        // the three texts are only forwarded to the detail screen.
        erpDaKeBiaoKeCiUuid = getIntent().getStringExtra("erpDaKeBiaoKeCiUuid");
        gradeText = getIntent().getStringExtra("gradeText");
        sectionText = getIntent().getStringExtra("sectionText");
        subjectText = getIntent().getStringExtra("subjectText");

        mAdapter = new ClassAttendanceAdapter(this, mList);
        layoutManager = new LinearLayoutManager(this);

        lv_class_attendance.setLayoutManager(layoutManager);

        lv_class_attendance.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        lv_class_attendance.setAdapter(mAdapter);

        // The add button in the shared layout is hidden, as this screen only lists drafts.
        tv_add_class_attendance.setVisibility(View.GONE);

    }


    private void getData() {

        // A blocking progress dialog appears only for loads not started by pull-to-refresh, whose
        // own spinner is already showing.
        if (!swipeRefreshLayout.isRefreshing() && !isFinishing()) {
            showProgress("加载中...", false);
        }else {
            dismissProgress();
        }
        // Clearing before the request makes each load replace the list rather than append to it.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        OkhttpRequestManager instance = OkhttpRequestManager.getInstance(ClassAttendanceDraftBoxActivity.this);
        HashMap<String, Object> map = new HashMap<>();
        // The path is the comment endpoint, then the lesson uuid, then /release/0; the request
        // type passed is 0 and no parameters are sent.
        instance.requestAsyn(APPFINAL.GET_KETANG_PINGLUN + "/" + erpDaKeBiaoKeCiUuid + "/release/0", 0, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                dismissProgress();
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                KeTangPinLunListBean keTangPinLunListBean = JSON.parseObject(result, KeTangPinLunListBean.class);
                // Code 1 marks success; any other code leaves mList empty, since it was cleared
                // before the request.
                if (keTangPinLunListBean.getCode() == 1) {
                    List<KeTangPinLunListBean.DataBean> data = keTangPinLunListBean.getData();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                    // Fewer than 10 records hides the footer: 7 records hide it, while 10 or more
                    // show it.
                    if (keTangPinLunListBean.getData().size() < 10) {
                        mAdapter.hideFooter(true);
                    } else {
                        mAdapter.hideFooter(false);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.hideFooter(true);
                }
                // The empty-state text shows only when no records arrived, including a success
                // that returned an empty data list.
                if (mList.size() == 0) {
                    tv_no_data.setText(getResources().getString(R.string.classroom_assessment_no_data));
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setText("");
                    tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The same empty-state rule applies as on success; then the dialog or spinner is
                // stopped and the error is shown as a toast.
                if (mList.size() <= 0) {
                    tv_no_data.setText(getResources().getString(R.string.classroom_assessment_no_data));
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setText("");
                    tv_no_data.setVisibility(View.GONE);
                }
                dismissProgress();
                mAdapter.hideFooter(true);
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }

                showToast(errorMsg);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, including the first one after onCreate, so returning from another
        // screen refetches the list.
        getData();
    }

    private void initCrol() {

        // This scroll listener adds no behaviour; both callbacks keep only the default handling.
        lv_class_attendance.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


            }
        });

        swipeRefreshLayout.setOnRefreshListener(()->{
            getData();
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            // Positions with no entry in mList, such as a position past the last record, are
            // ignored.
            if (mList.size() > position) {
                Intent intent = new Intent(ClassAttendanceDraftBoxActivity.this, ClassAttendanceDetailActivity.class);
                // type 0 is sent along with the chosen record and the lesson details read in init.
                intent.putExtra("type",0);
                intent.putExtra("gradeText", gradeText);
                intent.putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
                intent.putExtra("subjectText", subjectText);
                intent.putExtra("sectionText", sectionText);
                intent.putExtra("classAttendanceBean", mList.get(position));
                startActivity(intent);
            }
        });
    }
}
