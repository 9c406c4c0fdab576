/*
 * Lists joint or school exams in a pull-to-refresh RecyclerView fed by a presenter.
 * onActivityCreated reads type and paperType from the arguments, then finds the views, attaches
 * the presenter, wires and starts a refresh, and sets the adapter. Each refresh, or an EventBus
 * event with code 310, calls screenResourceListFenYe, which picks the presenter request from type
 * and paperType. The presenter answers through the success or failure callback, which ends the
 * refresh and, on success, replaces the rows. EventBus registration happens in onCreateView and is
 * undone, along with the presenter, in onDestroyView.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ExaminationListAdapter;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.mvp.contract.ExaminationListContract;
import com.talretix.preparationtools.mvp.model.bean.ExamListDetailInfo;
import com.talretix.preparationtools.mvp.presenters.ExaminationListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExaminationListFragment extends BaseFragment implements ExaminationListContract.View {

    private View mRootView;

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set when a pull-refresh sends a request and cleared in stopRefresh, so a second pull while
     * one is pending is ignored.
     */
    private boolean isLoading;

    private ExaminationListAdapter myExaminationListAdapter;
    private EmptyWrapper mAlbumEmptyAdapter;

    /**
     * Passed to the adapter in initData and refilled in place by the success callback.
     */
    private List<ExamListDetailInfo> datas = new ArrayList<>();

    private int paperType;

    private int type;//1 联考 ,2 校内考试

    private ExaminationListPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_examinationlist, container, false);
        EventBus.getDefault().register(this);

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each key falls back to the current field if absent; after the system recreates the
            // fragment the fields start at 0, so these arguments are what restore them.
            paperType = args.getInt("paperType", paperType);
            type = args.getInt("type", type);
        }
        //初始化空间
        initViews();
        // The presenter must be attached before intRefresh, because the refresh it starts calls
        // into the presenter.
        initPresenter();

        intRefresh();

        //listview  相关
        initData();

        initCtrol();
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * 实例化presenter
     */
    private void initPresenter() {
        presenter = new ExaminationListPresenter();

        presenter.attachView(this, getContext());
    }

    private void initViews() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerview);
        mRefreshLayout = mRootView.findViewById(R.id.swipeLayout);

    }

    private void intRefresh() {
        mRefreshLayout.setRefreshFooter(new RefreshFooter(getContext()));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Load-more stays off, so only the pull-down refresh sends a request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> {
            if (isLoading) return;
            isLoading = true;
            screenResourceListFenYe();
        });
        // Starts the first refresh in code; this runs the listener above, so the list is fetched
        // once on open.
        mRefreshLayout.autoRefresh();
    }

    private void screenResourceListFenYe() {
        // Example: type 1 with paperType 1 asks for joint exams with 1, type 1 with paperType 2
        // passes null, and type 2 with paperType 2 asks for school exams with 0.
        if (type == 1) {//联考
            if (paperType == 1) {
                presenter.getJointExamListDetailAPP(1);
            } else {
                presenter.getJointExamListDetailAPP(null);
            }
        } else {//校内考试
            if (paperType == 1) {
                presenter.schoolExamAppList(1);

            } else {
                presenter.schoolExamAppList(0);

            }

        }
    }

    /**
     * Once this fragment is registered, EventBus finds this handler by its onEvent name; code 310
     * reloads directly, without checking or setting isLoading.
     */
    public void onEvent(EventBusBean eventBus) {
        if (eventBus.getEventCode() == 310) {
            screenResourceListFenYe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    private void initListData() {

    }


    /**
     * 初始化数据
     */
    private void initData() {

        myExaminationListAdapter = new ExaminationListAdapter(getContext(), R.layout.item_examination_list, datas, type);
        mAlbumEmptyAdapter = new EmptyWrapper<>(myExaminationListAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        mRecyclerView.setAdapter(mAlbumEmptyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        initListData();
    }

    /**
     * 初始化控件事件
     */
    private void initCtrol() {

    }


    /**
     * type and paperType are set here and kept in the arguments. A fragment made with the no-arg
     * constructor has both at 0, which picks the school-exam branch with 0.
     */
    public static ExaminationListFragment newInstance(int paperType, int type) {
        ExaminationListFragment examinationListFragment = new ExaminationListFragment();
        examinationListFragment.setPaperType(paperType);
        examinationListFragment.setType(type);
        Bundle args = new Bundle();
        args.putInt("paperType", paperType);
        args.putInt("type", type);
        examinationListFragment.setArguments(args);
        return examinationListFragment;
    }

    private void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    private void setType(int type) {
        this.type = type;
    }

    @Override
    public void getJointExamListDetailAPPSuccess(List<ExamListDetailInfo> datas) {
        stopRefresh(true);
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            myExaminationListAdapter.setDatasWithEmpty(this.datas, mAlbumEmptyAdapter);
        }
    }

    @Override
    public void getJoinExamListDetailFail(String msg) {
        stopRefresh(false);

    }

    private void stopRefresh(boolean issuccess) {
        // Clearing the flag here lets the next pull-refresh send a request again.
        isLoading = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(issuccess);
        }
    }
}
