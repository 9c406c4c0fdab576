/*
 * Lists market resources page by page, with pull-to-refresh and load-more when the list is
 * scrolled to its last row. onSearch, onRefresh and onLoad1 each set currentPage, rebuild
 * requestData in init and hand it with searchHandler to PreparationModel2. SearchMCacheRequest
 * then replaces or extends searchResult, switches the footer between its loading and complete
 * views, and reports a SearchResultCode to the parent listener. The isloading flag keeps refresh
 * and load-more from overlapping. onSearch instead detaches the running handler. setParentFragment
 * must be called before attach, since onAttach and onCreateView cast parent to the listener.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.adapter.ResourceAdapter1;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResourceResult;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFirstSearch extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Assigned by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.lv_markeresource)
    ListView lv_markeresource;
    private String mParam1;
    private String mParam2;
    private final static String TAG = "SearchFragment";

    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    private Activity mActivity;

    private RelativeLayout rl_complete_loading;
    private Drawable market_bg_yellow_money;
    private Drawable bg_resource_red;
    private ResourceAdapter1 searchAdapter;
    private List<MarketResours> searchResult = new ArrayList<>();
    private View footerLayout;
    private View mRootView;
    private RelativeLayout rl_loding;
    private Map<String, Object> requestData = new HashMap<>();
    private PreparationModel2 model = new PreparationModel2(1);
    /**
     * Pages are numbered from 1; page 1 replaces the list and later pages append to it.
     */
    private int currentPage = 1;
    /**
     * The -1 value in these filter fields means "not set"; init leaves such a filter out of
     * requestData.
     */
    private int priceFlag = -1;
    private int xueKe = -1;
    private int xueDuan = -1;
    private int nianJi = -1;
    private int ziYuanLeiXing = -1;
    private double jiaGeQi = -1;
    private double jiaGeZhi = -1;
    private String keyWord = null;
    /**
     * Must implement OnFragmentInteractionListener; a null parent just leaves mListener null.
     */
    Fragment parent;

    /**
     * The last search type, reused by onRefresh and onLoad1 so that paging keeps the same keyword
     * key.
     */
    int type = 0;

    @Override
    public void onResume() {
        super.onResume();
        CLog.i(TAG, "onResume");
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }


    /**
     * Replaced by onSearch while a request is in flight, so each reply goes to the handler that
     * sent it.
     */
    MCacheRequest<BaseEntity<MarketResours>> searchHandler = new SearchMCacheRequest(this);

    /**
     * Handles replies for every page request. Both callbacks clear isloading, which lets the next
     * onRefresh or scroll load run. An onSearch during a request clears main, so that reply is
     * ignored.
     */
    private class SearchMCacheRequest extends MCacheRequest<BaseEntity<MarketResours>> {
        /**
         * Set to null to make this handler ignore any reply still on its way.
         */
        FragmentFirstSearch main;

        public SearchMCacheRequest(FragmentFirstSearch main) {
            this.main = main;
        }

        @Override
        public BaseEntity<MarketResours> processOriginDataFromServer(JsonData jsondata) {
            return JSON.parseObject(jsondata.toString(), MarketResourceResult.class);
        }

        @Override
        public void onRequestSuccess(BaseEntity<MarketResours> data) {
            if (null != main) {
                // Cleared first so the next refresh or load-more can start whatever this reply
                // holds.
                main.isloading = false;
                if (main.isPullDown) {
                    mRefreshLayout.setRefreshing(false);
                }
                // "1" is the success code; any other code shows the server message and reports
                // FAILED.
                if (data.getCode().equals("1")) {
                    if (main.currentPage == 1) {
                        main.searchResult.clear();
                    }
                    // onDestroyView nulls the adapter, so a new one is built over the same
                    // searchResult list.
                    if (main.searchAdapter == null) {
                        main.searchAdapter = new ResourceAdapter1(mActivity, searchResult);
                    }
                    main.searchResult.addAll(data.getList());
                    // This can only be empty when page 1 returned nothing, because later pages add
                    // to rows already shown.
                    if (main.searchResult.isEmpty()) {
                        main.onButtonPressed(SearchResultCode.EMPTY);
                        ToastUtil.showShortToast("没有找到相关资源");
                    } else {
                        main.searchAdapter.notifyDataSetChanged();
                        main.onButtonPressed(SearchResultCode.NOTEMPTY);
                        // Matches the page size of 20 set in init. A reply of 13 rows shows the
                        // complete footer. Exactly 20 rows keeps the loading footer, so the next
                        // scroll asks for another page.
                        if (data.getList().size() < 20) {
                            main.rl_complete_loading.setVisibility(View.VISIBLE);
                            main.rl_loding.setVisibility(View.GONE);
                        } else {
                            main.rl_complete_loading.setVisibility(View.GONE);
                            main.rl_loding.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    ToastUtil.showShortToast(data.getMessage());

                    main.onButtonPressed(SearchResultCode.FAILED);
                }
            }

        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);

            if (null != main) {
                main.isloading = false;
                if (main.isPullDown) {
                    mRefreshLayout.setRefreshing(false);
                } else if (main.currentPage > 1) {
                    main.currentPage--;
                }
                main.onButtonPressed(SearchResultCode.ERROR);
            }
        }
    }

    private boolean isLastPage;

    private OnFragmentInteractionListener mListener;

    public FragmentFirstSearch() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.i(TAG, "onCreate");
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CLog.i(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, mRootView);
        // Resolved here again because onDestroyView clears mListener and the view can be recreated
        // while the fragment stays attached.
        mListener = (OnFragmentInteractionListener) parent;
        findViews();
        initCtrol();
        return mRootView;
    }

    private void findViews() {
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        // The footer is added before setAdapter, which older ListView versions require.
        lv_markeresource.addFooterView(footerLayout);
        mRefreshLayout.setChildView(lv_markeresource);
        mRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        // The adapter shares the searchResult list, so the callbacks' changes appear after
        // notifyDataSetChanged.
        searchAdapter = new ResourceAdapter1(getActivity(), searchResult);
        lv_markeresource.setAdapter(searchAdapter);
    }

    private void initCtrol() {
        mRefreshLayout.setOnRefreshListener(this);
        lv_markeresource.setOnItemClickListener(this);
        lv_markeresource.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so a list with fewer than 4 result rows never
                // triggers load-more.
                if (view.getCount() < 5) return;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    onLoad1();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totaoItemCount) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CLog.i(TAG, "onActivityResult");
    }

    public void onButtonPressed(SearchResultCode code) {
        if (mListener != null) {
            mListener.onFragmentInteraction(code);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        CLog.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Context.getDrawable(int) exists from API 21; every other version goes through
        // Resources.getDrawable.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            market_bg_yellow_money = getActivity().getDrawable(R.drawable.market_bg_yellow_money);
            bg_resource_red = getActivity().getDrawable(R.drawable.bg_resource_red);
        } else {
            market_bg_yellow_money = getActivity().getResources().getDrawable(R.drawable.market_bg_yellow_money);
            bg_resource_red = getActivity().getResources().getDrawable(R.drawable.bg_resource_red);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        CLog.i(TAG, "onAttach");
        super.onAttach(activity);
        mActivity = activity;
        try {
            mListener = (OnFragmentInteractionListener) parent;
        } catch (ClassCastException e) {
            throw new ClassCastException(parent.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CLog.i(TAG, "onDetach");
        super.onDetach();
        // If a drawable is still null, the NullPointerException is caught and the clears after it
        // in this block are skipped.
        try {
            market_bg_yellow_money.setCallback(null);
            market_bg_yellow_money = null;
            bg_resource_red.setCallback(null);
            bg_resource_red = null;
            searchAdapter = null;
            // Clearing the shared list empties the adapter's data as well.
            searchResult.clear();
            requestData.clear();
            mListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * type 1 sends the keyword as a title key, and any other type sends it as a general search
     * term. A new search restarts at page 1, and the reply of a request still running is ignored.
     */
    public void onSearch(String str, int type) {
        this.type = type;
        keyWord = str;
        currentPage = 1;
        init(type);
        // The old handler's main is nulled so its late reply cannot overwrite the new search, and
        // the new request goes through a fresh handler.
        if (isloading) {
            ((SearchMCacheRequest) searchHandler).main = null;
            searchHandler = new SearchMCacheRequest(this);
        }
        isloading = true;
        huoQuShiChangZiYuanLieBiao();
    }

    public enum SearchResultCode {
        EMPTY, NOTEMPTY, ERROR, FAILED
    }

    boolean isloading = false;
    boolean isPullDown = false;

    @Override
    public void onRefresh() {
        if (!isloading) {
            isPullDown = true;
            isloading = true;
            currentPage = 1;
            init(type);
            huoQuShiChangZiYuanLieBiao();
        } else {
            // Stops the spinner that the swipe gesture started, since no request is sent.
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void onLoad1() {
        if (!isloading) {
            isPullDown = false;
            isloading = true;
            // Incremented before init so that requestData carries the next page number.
            currentPage++;
            init(type);
            huoQuShiChangZiYuanLieBiao();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Tapping the footer gives an index equal to searchResult.size(); get then throws, and
            // the catch swallows it.
            startActivity(
                    new Intent(getActivity(), Activity_ResourceDetail_New_Two.class)
                            .putExtra("rid",
                                    searchResult.get(i).getShiChangZiYuanId())
                            .putExtra("ziYuanLeiXing",
                                    searchResult.get(i).getZiYuanLeiXing().intValue() + 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(SearchResultCode code);
    }

    /**
     * 分页处理
     */
    private void init(int type) {
        // Keys are only added or overwritten here, except that the other keyword key is dropped
        // when type changes. Any other key from an earlier call stays in the map until
        // onDestroyView clears it.
        requestData.put("dangQianYeMa", currentPage);
        // Page size; onRequestSuccess treats any reply shorter than this as the last page.
        requestData.put("meiYeShuLiang", 20);
        if (type == 1) {
            requestData.put("biaoTiGuanJianZhi", keyWord);
            requestData.remove("souSuo");
        } else {
            requestData.put("souSuo", keyWord);
            requestData.remove("biaoTiGuanJianZhi");
        }

        // Filters are sent only once they hold a value other than -1.
        if (priceFlag != -1) {
            requestData.put("mianFeiBiaoZhi", priceFlag);
        }
        if (jiaGeQi != -1) {
            requestData.put("jiaGeQi", jiaGeQi);
        }
        if (jiaGeZhi != -1) {
            requestData.put("jiaGeZhi", jiaGeZhi);
        }
        if (xueKe != -1) {
            requestData.put("xueKe", xueKe);
        }
        if (xueDuan != -1) {
            requestData.put("xueDuan", xueDuan);
        }
        if (nianJi != -1) {
            requestData.put("nianJi", nianJi);
        }
        if (ziYuanLeiXing != -1) {
            requestData.put("ziYuanLeiXing", ziYuanLeiXing);
        }

    }

    private void huoQuShiChangZiYuanLieBiao() {
        // Sends the shared requestData map, so it reflects the latest init call.
        model.huoQuShiChangZiYuanLieBiao(requestData, searchHandler);
    }

    /**
     * Must be called before onAttach, which reads parent to obtain the listener.
     */
    public void setParentFragment(Fragment fragment) {
        parent = fragment;
    }
}
