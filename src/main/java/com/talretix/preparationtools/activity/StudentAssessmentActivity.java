/*
 * Shows a list of student assessments that supports pull to refresh and load more, and opens the
 * add screen from the title bar. setContentView inflates the layout and injects the views, and
 * initView then configures the XListView, attaches the adapter and loads the first batch. The list
 * listener and getDataForNet share isRefresh, isLoadMore and pageNum: a refresh resets to page 1,
 * load more moves to the next page, and stopListRefresh reads isLoadMore to end the matching
 * indicator. Each load builds ten strings, "0" to "9", and hands them to the adapter.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.StudentAssessmentAdapter;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.talretix.preparationtools.xlistviews.XListView;

import java.util.ArrayList;

public class StudentAssessmentActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_xiaoqu)
    TextView mTvXiaoqu;
    @InjectView(R.id.rl_back_setting)
    RelativeLayout mRlBackSetting;
    @InjectView(R.id.list_view)
    XListView xListView;
    @InjectView(R.id.avatar)
    RoundedImageView mAvatar;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @InjectView(R.id.rl_title_layout)
    RelativeLayout mRlTitleLayout;

    private StudentAssessmentAdapter mAdapter;

    private int QUANRIZHI_TYPE = 0;
    /**
     * True while a refresh is running; onRefresh ignores new pulls until stopListRefresh clears
     * it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    int pageNum = 1;


    @Override
    public void initView() {
        initXlistView();
        setAvatar();
        setUserName();
    }

    /**
     * 设置头像
     */
    private void setAvatar() {
    }

    /**
     * 设置用户名
     */
    private void setUserName() {
    }

    /**
     * xListView must already be injected, so this relies on setContentView having run first.
     */
    private void initXlistView() {
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(mIXListViewListener);
        isLoadMore = false;
        // Setting refresh state before the first load makes stopListRefresh end the refresh
        // indicator and clear isRefresh.
        isRefresh = true;
        pageNum = 1;
        mAdapter = new StudentAssessmentAdapter(this, xListView);
        xListView.setAdapter(mAdapter);

        getDataForNet();
    }

    /**
     * Loading is synchronous, so the indicator is stopped within the same call that started the
     * load.
     */
    private void getDataForNet() {
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add(i + "");
        }
        mAdapter.addList(mList);
        stopListRefresh();
    }

    /**
     * Only the refresh branch clears isRefresh; after a load more, isRefresh was already set false
     * by onLoadMore.
     */
    void stopListRefresh() {

        if (isLoadMore) {
            xListView.stopLoadMore();
        } else {
            isRefresh = false;
            xListView.stopRefresh();
        }
    }


    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_student_assessment);
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {

    }


    private XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // A pull while isRefresh is still true does nothing, so refreshes never overlap.
            if (!isRefresh) {
                isLoadMore = false;
                isRefresh = true;
                pageNum = 1;
                getDataForNet();
            }
        }

        @Override
        public void onLoadMore() {
            // Load more has no guard: each call sets the flags and advances the page, for example
            // from 1 to 2 after the first load.
            isLoadMore = true;
            isRefresh = false;
            pageNum++;
            getDataForNet();
        }
    };


    /**
     * These four ids match the listeners set on the views; only rl_add has a case, which opens
     * AddStudentObserveActivity, and the other three pass through the switch with no effect.
     */
    @OnClick({R.id.rl_back_setting, R.id.tv_title, R.id.rl_add, R.id.tv_xiaoqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                startActivity(new Intent(this, AddStudentObserveActivity.class));
                break;
        }
    }
}
