/*
 * Shows one page-able list of resources loaded through IMyResourcePresenterImpl, and lets the user
 * narrow it by search text, tag and the shaixuan filters, refresh it, page it and act on a
 * multi-selection. Every fetch goes through getDataForNet, which sends the shared fields pageNum,
 * numPerPage, souSuo, the filter fields and biaoQianId. huoQuWoDeZiYuanSuccess replaces the list
 * when pageNum is 1 and appends to it otherwise. isLoding and isPullDown connect each request to
 * its callback, so a load-more failure can roll pageNum back. The fragment is subscribed to
 * EventBus from onCreate to onDestroy, and the host activity must be an Activity_MyResource
 * because onAttach casts it to register the touch listener.
 */
package com.talretix.preparationtools.fragment.resourcetypefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_MyResource;
import com.talretix.preparationtools.activity.Activity_SeleTag;
import com.talretix.preparationtools.activity.Activity_SelectedContacts;
import com.talretix.preparationtools.activity.Fragment_WoHuoQuDe;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.adapter.MyResourceAdapter;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.MyResourceResult;
import com.talretix.preparationtools.event.ClearPaper;
import com.talretix.preparationtools.event.DelSuccessEvent;
import com.talretix.preparationtools.event.MyResourceEvent;
import com.talretix.preparationtools.interface_.ForbitViewpagerListener;
import com.talretix.preparationtools.interface_.ListViewWhichPageListener;
import com.talretix.preparationtools.interface_.OnTouchForListener;
import com.talretix.preparationtools.interface_.UpOrDownListener;
import com.talretix.preparationtools.mvp.presenters.IMyResourcePresenterImpl;
import com.talretix.preparationtools.mvp.view.MyResourceView;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.CleanableSerachEditText;
import com.talretix.preparationtools.view.RefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object acts as the presenter's view and as the refresh, load, item-click, long-click and
 * button-click listener, so all of them share the paging and selection fields below.
 */
public class FragmentBaseResourceType extends Fragment implements MyResourceView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener, AdapterView.OnItemLongClickListener, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    /**
     * returnToToP parses mParam2 with Integer.parseInt, so this argument must hold a decimal page
     * index or be null.
     */
    public static final String ARG_PARAM2 = "param2";
    ProgressBar progressBaring;
    RefreshLayout mRefreshLayout;
    ForbitViewpagerListener forbitViewpagerListener;
    /**
     * Set true by the search, tag and scroll-load paths before a request and reset in both
     * presenter callbacks; while it is true those paths and onRefresh send no new request.
     */
    private boolean isLoding = false;
    ListView listView;
    MyResourceAdapter myResourceAdapter;
    IMyResourcePresenterImpl myResourcePresenter;
    private List<MyResc> myResces;
    private View view;
    LinearLayout ll_empty;
    /**
     * Passed unchanged to the presenter as a filter and copied into every MyResourceEvent this
     * fragment posts.
     */
    int ziYuanLeiXing = -1;
    /**
     * Stays null until shaixuan assigns a value, and is only put on posted events when it is
     * non-null.
     */
    Integer ziYuanLaiYuan = null;
    int numPerPage = 20;
    /**
     * Pages are counted from 1. A request for page 1 makes the success callback clear the list
     * before it appends.
     */
    int pageNum = 1;
    /**
     * True for requests that restart at page 1: on success the spinner is stopped, and on failure
     * pageNum is left as it is. False for scroll loads, whose failure steps pageNum back.
     */
    public boolean isPullDown = false;
    /**
     * Null when the search field is empty; otherwise it holds the text that the next request
     * sends.
     */
    String souSuo;
    TextView tv_empty_msg;
    private String mParam1;
    public String mParam2;
    private DialogHelper mDialog;
    /**
     * Request code used to open MyResourceDetails_New from onItemClick.
     */
    private int REFRESH_MYRESOURCE_LIST = 101;
    private ListViewWhichPageListener listViewWhichPageListener;
    RelativeLayout rl_tag_;
    RelativeLayout rl_send_;
    RelativeLayout rl_delete_;
    LinearLayout floatbar;
    String DEL_SUCCESS = "del_success";
    /**
     * XUE_KE, XUE_DUAN and NIAN_JI are nullable filters that only shaixuan assigns; getDataForNet
     * sends them as they are.
     */
    Integer XUE_KE = null;
    Integer XUE_DUAN = null;
    Integer NIAN_JI = null;
    String biaoQianId = "";
    /**
     * Built by delResource with one slot per row: the row's own index if it was checked, or -1.
     * deleteZiYuanSuccess reads it to decide which rows to remove.
     */
    int[] delary;
    /**
     * Request code for the tag picker; any result for it clears the current selection through the
     * handler.
     */
    public static int TAGE_RESULT = 100;
    private View headerLayout;
    private View footerLayout;
    private View onItemView;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    private ProgressBar progressBar;
    private UpOrDownListener upOrDownListener;
    private CleanableSerachEditText et_search_content;

    /**
     * Stores both arguments in the Bundle, so onCreate can read them back after the system
     * re-creates the fragment.
     */
    public static FragmentBaseResourceType newInstance(String param1, String param2) {
        FragmentBaseResourceType fragment = new FragmentBaseResourceType();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentBaseResourceType() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the empty constructor is used directly; mParam1 and mParam2
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The ViewPager listener is only kept when the parent fragment implements it; otherwise
        // the field stays null.
        if (getParentFragment() instanceof ForbitViewpagerListener) {
            forbitViewpagerListener = (ForbitViewpagerListener) getParentFragment();
        }
        ((Activity_MyResource) getActivity()).registerMyTouchListener(onTouchForListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_resource_type, container, false);
        // findViews must run before initData, which configures listView and mRefreshLayout.
        // initData creates the presenter, which getDataForNet needs or it sends nothing.
        findViews(view);
        initData();
        //获取到动态内容立刻请求后台数据
        getDataForNet();
        return view;
    }

    /**
     * Binds the list, the empty-state panel, the refresh layout, the first-load progress bar and
     * the selection float bar with its three buttons from the inflated layout.
     */
    private void findViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_folder);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_container);
        progressBaring = (ProgressBar) view.findViewById(R.id.progressBaring);
        floatbar = (LinearLayout) view.findViewById(R.id.floatbar);
        rl_tag_ = (RelativeLayout) view.findViewById(R.id.rl_tag_);
        rl_send_ = (RelativeLayout) view.findViewById(R.id.rl_send_);
        rl_delete_ = (RelativeLayout) view.findViewById(R.id.rl_delete_);


        tv_empty_msg = (TextView) view.findViewById(R.id.tv_empty_msg);
        tv_empty_msg.setText(getActivity().getResources().getString(R.string.empty_resource_));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void registerListOnScrollListener(ListViewWhichPageListener listViewWhichPageListener) {
        this.listViewWhichPageListener = listViewWhichPageListener;
    }

    /**
     * Does nothing until initData has created the presenter. The last three presenter arguments
     * are always null from this fragment.
     */
    public void getDataForNet() {

        if (myResourcePresenter != null) {
            myResourcePresenter.huoquWoDeZiYuan(numPerPage, pageNum, ziYuanLaiYuan, souSuo, XUE_KE, XUE_DUAN, NIAN_JI, ziYuanLeiXing, biaoQianId, null, null, null);
        }
    }

    /**
     * The tag id is stored even while a load is running, so a later request picks it up. Only when
     * idle does it reset to page 1 and show the refresh spinner.
     */
    public void fileterByTag(String biaoQianId) {
        this.biaoQianId = biaoQianId;
        if (!isLoding) {
            isLoding = true;
            isPullDown = true;
            pageNum = 1;
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(true);
            }
            getDataForNet();
        }
    }

    /**
     * Wires the adapter to the same myResces list object the callbacks change, so calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private void initData() {
        mDialog = new DialogHelper(getActivity());
        mDialog.initProgressDialog("", false);
        myResourcePresenter = new IMyResourcePresenterImpl(this);
        myResces = new ArrayList<>();
        myResourceAdapter = new MyResourceAdapter(getActivity(), myResces);
        headerLayout = View.inflate(getActivity(), R.layout.search_layout, null);
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);

        // Looked up in the fragment's own layout, not in headerLayout.
        et_search_content = (CleanableSerachEditText) view.findViewById(R.id.et_search_content);
        progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView after an adapter is set. The footer holds the "loading" and "all loaded"
        // rows.
        listView.addFooterView(footerLayout);

        listView.setAdapter(myResourceAdapter);
        mRefreshLayout.setChildView(listView);

        mRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red,
                R.color.google_yellow);
        initCtrol();
    }

    private void initCtrol() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // getCount includes the footer. For example, 3 items plus the footer give 4, so
                // short lists neither load more nor toggle the top button.
                if (view.getCount() < 5) {
                    return;
                }
                // With 20 items plus the footer, getCount is 21; when scrolling stops with
                // position 20 visible, the footer is on screen and the next page is requested.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onLoad1();
                }

                if (listViewWhichPageListener != null) {
                    // The go-to-top button is shown once the last visible position is past 10 and
                    // hidden otherwise.
                    if (view.getLastVisiblePosition() > 10) {
                        listViewWhichPageListener.showToTopButton();
                    } else {
                        listViewWhichPageListener.hindToTopButton();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        rl_tag_.setOnClickListener(this);
        rl_send_.setOnClickListener(this);
        rl_delete_.setOnClickListener(this);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps souSuo in step with the field on every keystroke, so even a scroll load
                // sends the typed text before search is pressed. Clearing the field turns it back
                // into null.
                souSuo = TextUtils.isEmpty(s.toString())?null:s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // pageNum and souSuo are updated even while a load is running; only the request
                // itself is skipped then. Returning false leaves the editor's default handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String sousuo = et_search_content.getText().toString();
                    pageNum = 1;
                    souSuo = sousuo;
                    if (!isLoding) {
                        isLoding = true;
                        isPullDown = true;
                        mRefreshLayout.setRefreshing(true);
                        getDataForNet();
                    }
                    KeyBoardUtils.closeKeybord(getActivity());
                }
                return false;
            }
        });


    }

    /**
     * Moves to the next page only when no request is in flight; huoQuWoDeZiYuanfail undoes the
     * increment if this load fails.
     */
    private void onLoad1() {
        if (!isLoding) {
            isLoding = true;
            isPullDown = false;
            pageNum++;
            getDataForNet();
        }
    }


    /**
     * Clears the loading flag, stops the spinner for refreshes and hides the first-load progress
     * bar before parsing the response into a MyResourceResult.
     */
    @Override
    public void huoQuWoDeZiYuanSuccess(JSONObject jsonObject) {

        isLoding = false;
        CLog.i("Fragment_WoChuangJianDe", jsonObject.toString());
        if (isPullDown ) {
            mRefreshLayout.setRefreshing(false);

        }
        if (progressBaring.getVisibility() == View.VISIBLE) {
            progressBaring.setVisibility(View.GONE);
        }
        try {
            MyResourceResult myResourceResult = JSON.parseObject(jsonObject.toString(), MyResourceResult.class);
            // A code of "1" marks a usable response; any other code shows the server message and
            // leaves the list unchanged.
            if (myResourceResult.getCode().equals("1")) {
                if (pageNum == 1)
                    myResces.clear();
                if (myResourceResult.getList()
                        != null && myResourceResult.getList().size() != 0) {
                    myResces.addAll(myResourceResult.getList());
                    // Compares the whole list, not the page, with numPerPage. If page 1 returns 12
                    // rows, 12 < 20 shows "all loaded"; if it returns 20, the loading row stays
                    // until a page comes back empty.
                    if (myResces.size() < numPerPage) {
                        rl_complete_loading.setVisibility(View.VISIBLE);
                        rl_loding.setVisibility(View.GONE);
                    } else {
                        rl_complete_loading.setVisibility(View.GONE);
                        rl_loding.setVisibility(View.VISIBLE);
                    }

                    if (!myResces.isEmpty()) {
                        noEmpty();
                    } else {
                        onEmpty();
                    }

                }


                // Runs whether or not rows arrived. An empty list shows the empty panel. A
                // non-empty list with an empty page switches the footer to "all loaded".
                if (myResces.isEmpty()) {
                    onEmpty();
                } else if (myResces.size() != 0 && myResourceResult.getList().size() == 0) {
                    rl_complete_loading.setVisibility(View.VISIBLE);
                    rl_loding.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showShortToast(myResourceResult.getMessage());
            }
            myResourceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            isLoding = false;
            myResourceAdapter.notifyDataSetChanged();
            if (isPullDown ) {
                mRefreshLayout.setRefreshing(false);
            }

        }
        isLoding = false;
    }

    /**
     * Shows the list and hides the empty panel, changing each only when it is not already in the
     * wanted state.
     */
    private void noEmpty() {
        if (ll_empty.getVisibility() == View.VISIBLE) {
            ll_empty.setVisibility(View.GONE);
        }
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opposite of noEmpty: shows the empty panel and hides the list.
     */
    private void onEmpty() {
        if (ll_empty.getVisibility() == View.GONE) {
            ll_empty.setVisibility(View.VISIBLE);
        }
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
        }

    }

    /**
     * For a failed scroll load, pageNum goes back one step. For example, a failed page 3 returns
     * it to 2, so the next scroll asks for page 3 again. Page 1 and refreshes keep their value.
     */
    @Override
    public void huoQuWoDeZiYuanfail(JSONObject jsonObject) {
        isLoding = false;
        mRefreshLayout.setRefreshing(false);
        if (!isPullDown && pageNum > 1) {
            pageNum--;
        }
    }

    /**
     * Dismisses the progress dialog first. Rows are removed only when the code is "1", but the
     * message toast and the selection-clearing handler message are sent either way.
     */
    @Override
    public void deleteZiYuanSuccess(JSONObject jsonObject) {
        mDialog.dismissProgressDialog();
        try {
            if (jsonObject.getString("code").equals("1")) {
                // Walks from the end so that removing a row never shifts the index of a row still
                // to be removed. For delary {0, -1, 2}, row 2 is removed, then row 0.
                for (int i = delary.length - 1; i >= 0; i--) {
                    if (delary[i] != -1) {
                        myResces.remove(i);
                    }
                }
            }
            myResourceAdapter.notifyDataSetChanged();
            ToastUtil.showShortToast(jsonObject.optString("message"));
            handler.sendEmptyMessage(OPERA_SUCCESS);
            // When fewer than 3 rows remain, the list is reloaded from page 1 so the screen does
            // not stay nearly empty.
            if (myResces.size() < 3) {
                onRefresh();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteZiYuanfail(JSONObject jsonObject) {
        mDialog.dismissProgressDialog();
        ToastUtil.showShortToast("网络错误");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * onRefresh does not set isLoding itself. While a request is in flight, it only stops the
     * spinner the gesture started.
     */
    @Override
    public void onRefresh() {
        if (!isLoding) {
            isPullDown = true;
            pageNum = 1;
            getDataForNet();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Left empty because paging is triggered by the scroll listener through onLoad1.
     */
    @Override
    public void onLoad() {

    }

    /**
     * In selection mode a tap toggles that row's checkbox. Otherwise the tapped row, offset by the
     * header count, opens MyResourceDetails_New.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SysooLin.i("mesage" + myResourceAdapter.isShowCheckBox);
        if (myResourceAdapter.isShowCheckBox) {
            myResourceAdapter.setCheckt(position);
        } else {
            try {

                Intent intent = new Intent(getActivity(), MyResourceDetails_New.class);
                intent.putExtra("title", myResces.get(position - listView.getHeaderViewsCount()).getZiYuanBiaoTi() + "");
                intent.putExtra("type", myResces.get(position - listView.getHeaderViewsCount()).getZiYuanLeiXing() + "");
                intent.putExtra("resourceId", myResces.get(position - listView.getHeaderViewsCount()).getWoDeZiYuanId() + "");
                intent.putExtra("myResces", myResces.get(position - listView.getHeaderViewsCount()));
                intent.putExtra("position", position - listView.getHeaderViewsCount());
                onItemView = view;
                // Records which row was opened, so the ClearPaper and DelSuccessEvent handlers
                // know whether a row has been opened.
                onItemposition = position - listView.getHeaderViewsCount();
                startActivityForResult(intent, REFRESH_MYRESOURCE_LIST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A long press enters selection mode. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        floatBarin();
        return false;
    }

    /**
     * Acts only when the bar is hidden, so repeated long presses post the event once. The event
     * tells listeners to lock paging, and carries the resource type and source.
     */
    public void floatBarin() {
        if (floatbar != null && getActivity() != null && floatbar.getVisibility() == View.GONE) {
            floatbar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom));
            floatbar.setVisibility(View.VISIBLE);
            MyResourceEvent myResourceEvent = new MyResourceEvent();
            myResourceEvent.setForbitViewPager(true);
            myResourceEvent.setZiYuanLeiXing(ziYuanLeiXing);
            if (ziYuanLaiYuan != null) {
                myResourceEvent.setZiYuanLaiYuan(ziYuanLaiYuan);
            }
            EventBus.getDefault().post(myResourceEvent);
            notifyShowCkBox(true);
        }

    }


    /**
     * Only hides the bar; the checkbox visibility and the checked flags are left as they are.
     */
    public void floatOut() {
        if (floatbar != null && getActivity() != null && floatbar.getVisibility() == View.VISIBLE) {
            floatbar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_out_bottom));
            floatbar.setVisibility(View.GONE);
        }

    }


    public void notifyShowCkBox(boolean isShow) {
        myResourceAdapter.isShowCkBox(isShow);

    }

    /**
     * Sets every loaded row's checked flag to the same value, then redraws.
     */
    public void allSeletdorUnSelect(boolean isSelected) {
        for (MyResc myResc : myResces) {
            myResc.setChecBoxIsCheck(isSelected);
        }
        myResourceAdapter.notifyDataSetChanged();

    }

    /**
     * Handles OPERA_SUCCESS, sent after a delete response or a tag-picker result. It unchecks
     * every row and posts an event with the operaSuccess flag and the type and source of this
     * list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == OPERA_SUCCESS) {
                for (MyResc myResc : myResces) {
                    myResc.setChecBoxIsCheck(false);
                }
                myResourceAdapter.notifyDataSetChanged();

                MyResourceEvent myResourceEvent = new MyResourceEvent();
                myResourceEvent.setOperaSuccess(true);
                myResourceEvent.setZiYuanLeiXing(ziYuanLeiXing);
                if (ziYuanLaiYuan != null) {
                    myResourceEvent.setZiYuanLaiYuan(ziYuanLaiYuan);
                }
                EventBus.getDefault().post(myResourceEvent);
            }
        }


    };

    /**
     * Message code matched in handleMessage; no other code is sent to this handler.
     */
    private final int OPERA_SUCCESS = 12;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tag_:
                tagResource();
                break;
            case R.id.rl_send_:
                sendResource();
                break;
            case R.id.rl_delete_:
                delResource();
                break;
        }
    }

    /**
     * Collects the checked rows in list order and passes them to the contacts screen; with none
     * checked it only shows a toast.
     */
    private void sendResource() {
        Intent intent = new Intent(getActivity(), Activity_SelectedContacts.class);
        List<MyResc> list = new ArrayList<>();
        for (MyResc myResc : myResces) {
            if (myResc.isChecBoxIsCheck()) {
                list.add(myResc);
            }
        }
        if (list.size() > 0) {
            intent.putExtra("myResces", (Serializable) list);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "请选择", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Joins the ids of the checked rows with commas and trims the last comma, so checked ids 7 and
     * 9 become "7,9". It needs a parent fragment attached to an activity.
     */
    private void tagResource() {
        String resourceIds = "";
        boolean isNotSelect = true;
        int k = 0;
        for (MyResc myResc : myResces) {
            if (myResc.isChecBoxIsCheck()) {
                resourceIds = resourceIds + myResces.get(k).getWoDeZiYuanId() + ",";
                isNotSelect = false;
            }
            k++;
        }
        if (isNotSelect) {
            ToastUtil.showShortToast("请选择");
            return;
        }
        if (!TextUtils.isEmpty(resourceIds)) {
            resourceIds = resourceIds.substring(0, resourceIds.length() - 1);
        }

        Intent intent = new Intent(getParentFragment().getActivity(), Activity_SeleTag.class);
        intent.putExtra("resouceId", resourceIds);
        startActivityForResult(intent, TAGE_RESULT);


    }

    /**
     * Builds "id/type" pairs, so ids 7 and 9 of types 2 and 1 give "7/2,9/1". It fills delary in
     * step with the loop index and asks for confirmation before deleting.
     */
    private void delResource() {
        delary = new int[myResces.size()];
        String woDeZiYuanIdHeLeiXings = "";
        boolean isNotSelect = true;
        int k = 0;
        for (MyResc myResc : myResces) {
            if (myResc.isChecBoxIsCheck()) {
                woDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings + myResces.get(k).getWoDeZiYuanId() + "/" + myResces.get(k).getZiYuanLeiXing() + ",";
                delary[k] = k;
                isNotSelect = false;
            } else {
                delary[k] = -1;
            }
            k++;
        }

        if (isNotSelect) {
            ToastUtil.showShortToast("请选择");
            return;
        }
        if (!TextUtils.isEmpty(woDeZiYuanIdHeLeiXings)) {
            woDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings.substring(0, woDeZiYuanIdHeLeiXings.length() - 1);
        }
        final String finalWoDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings;
        DialogHelper.showComfirm(getActivity(), "", "确定删除",
                "取消", "确认", new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int viewId = view.getId();
                        // Any button other than btn_1 goes on to delete.
                        if (viewId != R.id.btn_1) {
                            deletRes(finalWoDeZiYuanIdHeLeiXings);
                        }
                    }
                });
    }

    /**
     * The progress dialog shown here is dismissed by either delete callback.
     */
    public void deletRes(String woDeZiYuanIdHeLeiXings) {
        mDialog.showProgress();
        myResourcePresenter.deletRes(woDeZiYuanIdHeLeiXings);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //标记结束
        if (requestCode == TAGE_RESULT) {
            handler.sendEmptyMessage(OPERA_SUCCESS);
        } else if (requestCode == REFRESH_MYRESOURCE_LIST) {
        }
    }

    /**
     * lastY and lastX hold the previous touch point for direction checks. onItemposition stays -1
     * until a row has been opened from the list.
     */
    private float lastY = 0;
    private float lastX = 0;
    private int onItemposition = -1;

    /**
     * Always returns false, so touches forwarded by the activity are never consumed here.
     */
    OnTouchForListener onTouchForListener = new OnTouchForListener() {

        @Override
        public boolean myToucherEvent(MotionEvent event) {
            float y = event.getY();
            float x = event.getX();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录当前y轴坐标点
                    lastY = y - 1;
                    lastX = x;

                    break;
                case MotionEvent.ACTION_MOVE:
                    // 计算坐标偏移量
                    float distanceY = Math.abs(y - lastY);
                    float distanceX = Math.abs(x - lastX);
                    // 判断滑动方向
                    boolean isScrollUp = y > lastY ? true : false;
                    // 记录当前y轴坐标点
                    lastY = y;
                    lastX = x;
                    // 判断是否需要上移/恢复ActionBar
                    try {
                        // Acts only on mostly vertical moves: horizontal less than 8 and vertical
                        // more than 8. A finger moving up hides the title through up(); moving
                        // down while hidden restores it. Each path flips the parent's
                        // mIsTitleHide.
                        if (distanceX < 8 && distanceY > 8 && isScrollUp == false && !((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide//当向上滑动的时候
                                ) {
                            upOrDownListener.up();
                            ((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide = !((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide;
                        } else if (distanceX < 8 && distanceY > 8 && isScrollUp == true && ((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide//当向下滑倒的时候
                                ) {
                            upOrDownListener.down();
                            ((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide = !((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;

            }
            return false;
        }
    };


    /**
     * Updates the row opened last with the state carried by the event; does nothing until a row
     * has been opened.
     */
    public void onEvent(ClearPaper clearPaper) {
        SysooLin.i("look look ");
        if (onItemposition != -1) {
            myResces.get(onItemposition).setShiJuanDaTiZhuangTai(clearPaper.getDaTiZhuangTai());
            myResourceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Removes the row at the index carried by the event, not onItemposition, and only once some
     * row has been opened.
     */
    public void onEvent(DelSuccessEvent delSuccessEvent) {
        SysooLin.i("look look ");
        if (onItemposition != -1) {
            myResces.remove(delSuccessEvent.delPositiojn);
            myResourceAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Sets all four filters and reloads page 1. It leaves isLoding, isPullDown and the spinner
     * untouched.
     */
    public void shaixuan(Integer xueDuan, Integer nianJi, Integer xueKe, Integer myResouceLaiYuan) {
        XUE_DUAN = xueDuan;
        NIAN_JI = nianJi;
        XUE_KE = xueKe;
        ziYuanLaiYuan = myResouceLaiYuan;
        pageNum = 1;
        getDataForNet();
    }

    /**
     * Keeps the current source filter and changes only the other three.
     */
    public void shaixuan(Integer xueDuan, Integer nianJi, Integer xueKe) {
        shaixuan(xueDuan, nianJi, xueKe, ziYuanLaiYuan);
    }

    /**
     * Replaces the search text and reloads page 1 directly, bypassing the isLoding guard.
     */
    public void setSouSuo(String souSuo) {
        this.souSuo = souSuo;
        pageNum = 1;
        getDataForNet();
    }

    /**
     * Scrolls to the top only when the position matches this fragment's mParam2 index. Non-numeric
     * text in mParam2 makes parseInt throw.
     */
    public void returnToToP(int position) {
        if (mParam2 != null && position == Integer.parseInt(mParam2)) {
            if (listView != null) {
                listView.setSelection(0);
            }
        }
    }

    /**
     * up() and down() are called from the touch listener; until this is set those calls fail
     * inside its try block.
     */
    public void setUpOrDownListener(UpOrDownListener up) {
        this.upOrDownListener = up;
    }

}
