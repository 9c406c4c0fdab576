/*
 * Shows a vertical list in an XRecyclerView for one liveType. newInstance stores the liveType in
 * the arguments bundle, and onCreate reads it back. onCreateView inflates the layout, binds the
 * views and then configures the list with an adapter over an empty list. The views can only be
 * used between the binding in onCreateView and the reset in onDestroyView.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyTrainingCourseAdapter;
import com.talretix.preparationtools.view.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainingCourseFragment extends BaseFragment{
    /**
     * This key is shared by newInstance and onCreate, so changing it in one place alone would make
     * onCreate fall back to 0.
     */
    private static final String TABLAYOUT_FRAGMENT="live_tab_fragment";
    private int liveType;
    private List<String> tcList;
    /**
     * Passing liveType through setArguments rather than a field lets the value survive when the
     * system recreates the fragment, because the arguments bundle is kept.
     */
    public static TrainingCourseFragment newInstance(int liveType) {
        TrainingCourseFragment fragment = new TrainingCourseFragment();
        Bundle args = new Bundle();
        args.putInt(TABLAYOUT_FRAGMENT, liveType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is absent, the value is 0. If there are no arguments at all, liveType
            // keeps its field default, which is also 0.
            liveType = getArguments().getInt(TABLAYOUT_FRAGMENT, 0);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trainingcourse, container, false);
        // Binding must come before initView, because initView uses rx, which stays null until
        // inject assigns it.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }
    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);//设置滚动条
        rx.setLayoutManager(mLayoutManager);
        // The list is marked as fixed size, so adapter content changes do not make the
        // RecyclerView remeasure itself.
        rx.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not pass its scroll to a scrolling parent.
        rx.setNestedScrollingEnabled(false);
        rx.setLoadingMoreProgressStyle(7);
        rx.setArrowImageView(R.drawable.xlistview_arrow);
        rx.setItemAnimator(new DefaultItemAnimator());
        //设置不让下拉刷新
        rx.setPullRefreshEnabled(false);
        //设置上拉加载
        rx.setLoadingMoreEnabled(true);
        // The list is created fresh on each onCreateView, so a recreated view starts with no
        // items. The adapter receives this same list together with liveType and the item layout.
        tcList = new ArrayList<>();
        final MyTrainingCourseAdapter myTrainingCourseAdapter = new MyTrainingCourseAdapter(getActivity(),
                tcList, R.layout.item_training_rourse_layout, liveType);
        rx.setAdapter(myTrainingCourseAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs the injector's reset, which nulls the five view fields. Code that runs after
        // this point must not use rx or the other views until onCreateView binds them again.
        ButterKnife.reset(this);
    }
    /**
     * Each of these fields is filled by the injector from the id in its annotation. They are
     * package-visible so the injector can assign them.
     */
    @InjectView(R.id.img_empty)
    ImageView mImgEmpty;
    @InjectView(R.id.tv_show)
    TextView mTvShow;
    @InjectView(R.id.ll_empty)
    RelativeLayout mLlEmpty;
    @InjectView(R.id.rx)
    XRecyclerView rx;
    @InjectView(R.id.ptr)
    PtrFrameLayout mPtrZbt;
}
