/*
 * Shows a paged, filterable list of market resources and opens a detail screen for a tapped row.
 * Lifecycle setup inflates and binds the layout, builds the presenter, filter popup and adapter,
 * and wires listeners; onActivityCreated then requests page 1 unless the fragment is in search
 * mode. Every request goes through getMResources, which sends the current page plus each non-null
 * filter field. The presenter answers through the success or fail callback. The isloading,
 * dangQianYeMa and refreshPending fields coordinate paging and refreshes across those calls, and
 * the popup callbacks change the filter fields and trigger a refresh from page 1.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.Activity_ZiYuan_ShiChang;
import com.talretix.preparationtools.adapter.ResourceAdapter1;
import com.talretix.preparationtools.enmu_.FilterType;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.interface_.FilterCallBack;
import com.talretix.preparationtools.mvp.presenters.IShiChangZiYuanPresenterImpl;
import com.talretix.preparationtools.mvp.view.IShiChangZiYuanView;
import com.talretix.preparationtools.popup.Filter_Popup;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.RefreshLayout;
import com.loopj.android.http.RequestParams;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the presenter, the listener for the tab bar, filter chips, list rows and
 * pull-to-refresh, and the receiver for both filter-popup callbacks.
 */
public class Fragment_ShiChangZiYuan extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IShiChangZiYuanView, AdapterView.OnItemClickListener, FilterCallBack ,Filter_Popup.OnClickItemText{


    /**
     * Argument keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Created in initDate with this fragment as its view; its list request answers through
     * huoQuShiChangZiYuanLieBiaoSuccess or huoQuShiChangZiYuanLieBiaoFail.
     */
    private IShiChangZiYuanPresenterImpl shiChangZiYuanPresenter;
    //底部翻页
    private RelativeLayout rl_loding, rl_complete_loading;
    /**
     * Footer row appended to the list. It holds two states: rl_loding while more pages may follow,
     * and rl_complete_loading after a short page.
     */
    private View footerLayout;
    private boolean isloading;
    /**
     * Page number sent as dangQianYeMa. It starts at 1, onRefresh resets it, onLoad1 raises it,
     * and the fail handler lowers it.
     */
    private int dangQianYeMa = 1;
    /**
     * Filter values. A null value leaves its key out of the request entirely, so null means "no
     * filter" rather than a value.
     */
    private Integer ziYuanLeiXing;
    private Integer xueDuan;
    private Integer xueKe;
    private Integer nianJi;
    private Double jiaGeQi;
    private Double jiaGeZhi;
    private Integer mianFeiBiaoZhi;
    /**
     * Sort value sent on every request. It starts at 2 and is replaced by the mapped value picked
     * in the sort tab.
     */
    private Integer paiXu = 2;
    private ResourceAdapter1 adapter;
    private List<MarketResours> marketResourses;


    @BindView(R.id.ll_sort_)
    LinearLayout ll_sort_;//排序
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;
    @BindView(R.id.iv_paixu_arrow)
    ImageView iv_paixu_arrow;

    @BindView(R.id.ll_price)
    LinearLayout ll_price;//价格
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.iv_jiage_arrow)
    ImageView iv_jiage_arrow;


    @BindView(R.id.ll_type)
    LinearLayout ll_type;//类型
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_type_arrow)
    ImageView iv_type_arrow;

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;//筛选
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.iv_filter_arrow)
    ImageView iv_filter_arrow;

    @BindView(R.id.rl_filter)
    View rl_filter;
    @BindView(R.id.tv_xueke)
    TextView tv_xueke;

    @BindView(R.id.tv_xueduan)
    TextView tv_xueduan;

    @BindView(R.id.tv_nianji)
    TextView tv_nianji;

    @BindView(R.id.lv_marketmsg)
    ListView lv_marketmsg;


    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.emtpy_view)
    View emtpy_view;


    @BindView(R.id.emtpy_textview)
    TextView emtpy_textview;
    @BindView(R.id.filter_divider)
    View filter_divider;
    /**
     * Set by the tab click before the popup opens; selectData reads it to decide which filter the
     * picked text belongs to.
     */
    private FilterType filterType;


    public Filter_Popup filter_Popup;

    @BindView(R.id.tv_clear)
    TextView tv_clear;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Keyword sent as souSuo only when non-empty; setSearchKeyWord sets it.
     */
    public String souSuo;
    private Drawable up_arrow;
    private Drawable down_arrow;
    @BindView(R.id.ll_head_layout)
    View ll_head_layout;
    private View title_search_new;

    /**
     * Search mode must be set before the view is created. initView reads it to hide the header,
     * and onActivityCreated reads it to skip the automatic first load.
     */
    public boolean ISSEARCH = false;

    /**
     * Passed to the Filter_Popup constructor in initDate, so it must be set before onCreateView.
     * When false, the subject filter is never written by selectData, setectData2 or the clear
     * chip.
     */
    public boolean isNianji = true;
    /**
     * Record that a subject or grade came in through setSearchXueke or setSearchNianji. resetUi
     * and resetFilterUi then treat that value as a default that does not by itself keep the chip
     * row visible.
     */
    private boolean defaultXueKe = false;
    private boolean defaultNianJI = false;

    /**
     * Stores both strings in the argument bundle; onCreate copies them into mParam1 and mParam2.
     */
    public static Fragment_ShiChangZiYuan newInstance(String param1, String param2) {
        Fragment_ShiChangZiYuan fragment = new Fragment_ShiChangZiYuan();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam1;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载主界面
        view = inflater.inflate(R.layout.fragment_shichang_ziyuan_old, container, false);
        ButterKnife.bind(this, view);
        initView();
        initDate();
        initCtrol();
        return view;
    }

    /**
     * Runs after onCreateView, so the presenter and adapter already exist when the first page is
     * requested here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!ISSEARCH) {
            getMResources();
        }

    }


    /*
     * 获取需要展示的市场资源列表
     */
    private void getMResources() {

        // Only one list request may be in flight. The flag is cleared only in the success and
        // failure callbacks, so tab clicks and scroll paging are ignored, and a refresh waits,
        // until the current response arrives.
        if (!isloading) {
            isloading = true;
            RequestParams params = new RequestParams();
            params.put("dangQianYeMa", dangQianYeMa);
            // Page size is fixed at 10. The success handler uses the same 10 to decide whether
            // more pages may follow.
            params.put("meiYeShuLiang", 10);
            if (!TextUtil.isEmpty(souSuo)) {
                params.put("souSuo", souSuo);
            }
//        筛选变量
            if (mianFeiBiaoZhi != null) {
                params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
            }
            if (jiaGeQi != null) {
                params.put("jiaGeQi", jiaGeQi);
            }
            if (jiaGeZhi != null) {
                params.put("jiaGeZhi", jiaGeZhi);
            }
            if (xueKe != null) {
                params.put("xueKe", xueKe);
            }
            if (xueDuan != null) {
                params.put("xueDuan", xueDuan);
            }
            if (nianJi != null) {
                params.put("nianJi", nianJi);
            }
            if (ziYuanLeiXing != null) {
                params.put("ziYuanLeiXing", ziYuanLeiXing);
            }
//        排序
            if (paiXu != null) {
                params.put("paiXu", paiXu);
            }

            shiChangZiYuanPresenter.huoQuShiChangZiYuanLieBiao(params);
        }
    }

    /**
     * The default flag is set even when the text is empty. Setting a subject clears any grade, so
     * the two defaults never hold together.
     */
    public void setSearchXueke(String xueKe) {
        defaultXueKe = true;
        if (TextUtil.isEmpty(xueKe)) return;
        this.xueKe = Dictionary.getXueKeValue(xueKe);
        this.nianJi = null;
    }

    /**
     * Mirror of setSearchXueke: setting a grade clears the subject filter.
     */
    public void setSearchNianji(String nianji) {
        defaultNianJI = true;
        if (TextUtil.isEmpty(nianji)) return;
        nianJi = Dictionary.getNianJiValue(nianji);
        this.xueKe = null;
    }

    /**
     * Replaces the keyword, grade, stage, price range and type together. A null argument removes
     * that filter. The method then reloads from page 1.
     */
    public void setSearchKeyWord(String dSouSuo, Integer xueDuan, Integer nianJi, Double jiage1, Double jiage2, Integer ziyuanleixing) {
        souSuo = dSouSuo;
        jiaGeQi = jiage1;
        jiaGeZhi = jiage2;
        this.xueDuan = xueDuan;
        this.nianJi = nianJi;
        ziYuanLeiXing = ziyuanleixing;
        onRefresh();

    }

    /**
     * The footer must be added before initDate calls setAdapter on the list.
     */
    private void initView() {
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
        lv_marketmsg = (ListView) view.findViewById(R.id.lv_marketmsg);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_container);

        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);

        // Because the footer counts as a row, list positions and getCount include it. The scroll
        // listener and onItemClick both rely on this.
        lv_marketmsg.addFooterView(footerLayout);

        mRefreshLayout.setChildView(lv_marketmsg);

        //设置刷新时的动画的颜色，可以设置4个
        mRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red, R.color.google_yellow);


        if (ISSEARCH) {
            ll_head_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the presenter, the popup and the adapter. The adapter and the success handler share
     * the same marketResourses list, so changes to that list appear after notifyDataSetChanged.
     */
    private void initDate() {

        SoftReference<Fragment_ShiChangZiYuan> activitySoftReference = new SoftReference<>(this);
        shiChangZiYuanPresenter = new IShiChangZiYuanPresenterImpl(this);


        // The popup is anchored to filter_divider and calls back into this fragment through both
        // selectData and iTemText.
        filter_Popup = new Filter_Popup(getActivity(), filter_divider, true, isNianji, this);
        filter_Popup.setFilterInterface(this);

        marketResourses = new ArrayList<>();
        adapter = new ResourceAdapter1(getActivity(), marketResourses);
        lv_marketmsg.setAdapter(adapter);


        //箭头
        up_arrow = getActivity().getResources().getDrawable(R.drawable.icon_up_arrow_);
        down_arrow = getActivity().getResources().getDrawable(R.drawable.icon_down_arrow_);


    }

    /**
     * Routes the tab, chip and clear clicks to onClick, pull-down to onRefresh, and row taps to
     * onItemClick.
     */
    private void initCtrol() {

        ll_sort_.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_type.setOnClickListener(this);

        tv_xueke.setOnClickListener(this);
        tv_xueduan.setOnClickListener(this);
        tv_nianji.setOnClickListener(this);
        tv_clear.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        lv_marketmsg.setOnItemClickListener(this);

        lv_marketmsg.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // getCount includes the footer, so a list showing fewer than four items plus the
                // footer never triggers paging.
                if (view.getCount() < 5) {
                    return;
                }

                // 滚动停止且最后一项可见时，加载更多
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // The last position is the footer. For example, 10 items plus the footer give
                    // a count of 11, so stopping with position 10 visible loads page 2.
                    onLoad1();
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }


    /**
     * Load-more entry point reached only from the scroll listener.
     */
    private void onLoad1() {
        SysooLin.i("isloading = " + isloading);
        if (isloading) return;
        // The page number is advanced before the request and rolled back only if it fails. The
        // isloading check above keeps repeated idle scroll events from skipping a page.
        dangQianYeMa++;
        getMResources();

    }

    /**
     * Counts responses with fewer than 10 items since the last refresh; onRefresh resets it to 0.
     */
    int kidding = 0;
    /**
     * Set when a refresh arrives while a request is in flight. Whichever callback runs next
     * discards its own outcome and requests page 1 again.
     */
    private boolean refreshPending;


    /**
     * The page is reset before the in-flight check. If a load-more is still running, getMResources
     * is a no-op here, and the pending request reissued by the callback already uses page 1.
     */
    @Override
    public void onRefresh() {

        kidding = 0;
        dangQianYeMa = 1;
        if (isloading) {
            refreshPending = true;
        }

        SysooLin.i("defaultXueKe =" + xueKe);
        getMResources();

    }

    /**
     * Handles a server answer. Code "1" means success, and the list is replaced on page 1 or
     * appended on later pages. Any other code shows the server message.
     */
    @Override
    public void huoQuShiChangZiYuanLieBiaoSuccess(JSONObject jsonObject) {
        isloading = false;
        // If the activity is gone or finishing, the response is dropped before any view is
        // touched.
        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) return;
        // A refresh queued during this request wins: this response belongs to old filters or an
        // old page, so it is discarded and page 1 is fetched.
        if (refreshPending) {
            refreshPending = false;
            getMResources();
            return;
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (jsonObject.optString("code").equals("1")) {

            // Only page 1 clears old rows, so a refresh replaces the list while paging appends to
            // it.
            if (dangQianYeMa == 1) {
                marketResourses.clear();
            }

            if (jsonObject.has("list")) {
                try {

                    List<MarketResours> list = JSON.parseArray(jsonObject.getString("list"), MarketResours.class);
                    // A page shorter than the page size switches the footer to its completed
                    // state. For example, 23 results arrive as 10, 10 and then 3, and the third
                    // page shows the completed footer.
                    if (list.isEmpty() || list.size() < 10) {
                        kidding++;
                        rl_complete_loading.setVisibility(View.VISIBLE);
                        rl_loding.setVisibility(View.GONE);
                    } else {
                        rl_complete_loading.setVisibility(View.GONE);
                        rl_loding.setVisibility(View.VISIBLE);
                    }

                    // addAll copies the elements into the adapter's list, so clearing the parsed
                    // list further down leaves the shown rows intact.
                    marketResourses.addAll(list);
                    if (marketResourses.size() == 0) {
                        emtpy_view.setVisibility(View.VISIBLE);

                        emtpy_textview.setText(getActivity().getResources().getString(R.string.empty_resource));
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_no_resouce);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        emtpy_textview.setCompoundDrawables(null, drawable, null, null);
                        emtpy_textview.setCompoundDrawablePadding(20);
                    } else {

                        if (emtpy_view != null) {
                            emtpy_view.setVisibility(View.GONE);
                        }
                    }
                    list.clear();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }

            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShortToast(jsonObject.optString("message"));
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Clears the loading flag first so later scrolls and clicks work again. A queued refresh is
     * served before the page rollback, which would otherwise act on the already-reset page 1.
     */
    @Override
    public void huoQuShiChangZiYuanLieBiaoFail(JSONObject jsonObject) {

        isloading = false;
        if (refreshPending) {
            refreshPending = false;
            getMResources();
            return;
        }
        // Undoes the increment from onLoad1 so the next scroll retries the same page. For example,
        // if page 3 fails the page goes back to 2, and the next scroll asks for 3 again. Page 1 is
        // never lowered.
        if (dangQianYeMa > 1) {
            dangQianYeMa--;
        }
        try {
            mRefreshLayout.setRefreshing(false);

            ToastUtil.showShortToast("加载失败");
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The four tabs record which filter is active and which tab index was used, then highlight
     * that tab and open or switch the popup. The clear button and the three chips remove filters
     * and reload from page 1.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_sort_:
                // A null result means a request is in flight, so tab clicks are ignored until it
                // completes.
                if (unOnclickIfProcessNet() == null) return;
                filterType = FilterType.PAIXU;
                currentPositon = 0;
                changeTextColorAndImge(true, false, false, false);
                showPopup();
                lastPosition = 0;
                break;
            case R.id.ll_price:
                if (unOnclickIfProcessNet() == null) return;
                filterType = FilterType.JIAGE;
                currentPositon = 1;
                changeTextColorAndImge(false, true, false, false);
                showPopup();
                lastPosition = 1;
                break;
            case R.id.ll_type:
                if (unOnclickIfProcessNet() == null) return;
                filterType = FilterType.LEIXING;
                currentPositon = 2;
                changeTextColorAndImge(false, false, true, false);
                showPopup();
                lastPosition = 2;
                break;
            case R.id.ll_filter:
                if (unOnclickIfProcessNet() == null) return;
                filterType = FilterType.SHAIXUAN;
                currentPositon = 3;
                changeTextColorAndImge(false, false, false, true);
                showPopup();
                lastPosition = 3;
                break;

            // Resets the popup's multi-select state and hides all three chips before clearing the
            // values behind them.
            case R.id.tv_clear:
                filter_Popup.myShaiXuanAdapter.clearFilter();
                tv_xueke.setVisibility(View.GONE);
                tv_xueduan.setVisibility(View.GONE);
                tv_nianji.setVisibility(View.GONE);
                tv_xueke.setText(null);
                tv_xueduan.setText(null);
                tv_nianji.setText(null);
                SysooLin.i("defaultXueKe =" + xueKe);
                // The subject is kept when isNianji is false, so a subject set through
                // setSearchXueke survives a clear.
                if (isNianji) {
                    xueKe = null;
                }
                SysooLin.i("defaultXueKe =" + xueKe);
                xueDuan = null;
                nianJi = null;

                resetUi();
                onRefresh();
                break;

            // Each chip removes only its own filter. resetUi then hides the chip row if nothing
            // else is left.
            case R.id.tv_xueke:
                tv_xueke.setVisibility(View.GONE);
                tv_xueke.setText(null);
                xueKe = null;
                resetUi();
                onRefresh();
                break;

            case R.id.tv_xueduan:
                tv_xueduan.setVisibility(View.GONE);
                tv_xueduan.setText(null);
                xueDuan = null;
                resetUi();
                onRefresh();
                break;
            case R.id.tv_nianji:
                tv_nianji.setVisibility(View.GONE);
                tv_nianji.setText(null);
                nianJi = null;
                resetUi();
                onRefresh();
                break;
        }


    }


    /**
     * Hides the chip row when the filters that are still set are all defaults. When a default
     * grade was given, only stage and subject are checked; when a default subject was given, only
     * stage and grade are checked; otherwise all three must be null. The row is never shown from
     * here.
     */
    private void resetUi() {
        if (defaultNianJI && xueDuan == null && xueKe == null) {
            rl_filter.setVisibility(View.GONE);
        } else if (defaultXueKe && xueDuan == null && nianJi == null) {
            rl_filter.setVisibility(View.GONE);
        } else if (xueDuan == null && nianJi == null && xueKe == null) {
            rl_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null while loading and an empty string otherwise. Callers only test for null.
     */
    private String unOnclickIfProcessNet() {
        if (isloading) return null;
        return "";
    }

    /**
     * Tab index chosen by the current click and by the previous click; showPopup compares them.
     * Both start at -1, which matches no tab.
     */
    int currentPositon = -1;
    int lastPosition = -1;

    /**
     * Selects exactly the tabs passed as true and gives them the up arrow; all others get the down
     * arrow. Calling it with four false values clears the tab bar.
     */
    public void changeTextColorAndImge(boolean paixu, boolean jiage, boolean leixing, boolean shaixuan) {
        tv_paixu.setSelected(paixu);
        tv_jiage.setSelected(jiage);
        tv_type.setSelected(leixing);
        tv_filter.setSelected(shaixuan);

        if (paixu) {
            iv_paixu_arrow.setImageDrawable(up_arrow);
        } else {
            iv_paixu_arrow.setImageDrawable(down_arrow);
        }
        if (jiage) {
            iv_jiage_arrow.setImageDrawable(up_arrow);
        } else {
            iv_jiage_arrow.setImageDrawable(down_arrow);
        }
        if (leixing) {
            iv_type_arrow.setImageDrawable(up_arrow);
        } else {
            iv_type_arrow.setImageDrawable(down_arrow);
        }
        if (shaixuan) {
            iv_filter_arrow.setImageDrawable(up_arrow);
        } else {
            iv_filter_arrow.setImageDrawable(down_arrow);
        }
    }

    boolean isFirstClick = true;


    /**
     * Loads the list for the current tab into the popup, then decides how to display it. The first
     * click ever opens it. A repeat click on the same tab while it is open closes it and clears
     * the highlight. Another tab while it is open swaps the list in place. Any other case toggles
     * it, which opens it.
     */
    private void showPopup() {
        filter_Popup.changeList(currentPositon);
        //判断是否点开popup
        if (isFirstClick) {
            isFirstClick = false;
            filter_Popup.showOrDisPop();
        } else {
            // For example, tapping price (1) twice closes the popup, and tapping sort (0) after
            // price while it is open only swaps the list.
            if (currentPositon == lastPosition && filter_Popup.popupWindow.isShowing()) {
                filter_Popup.showOrDisPop();
                changeTextColorAndImge(false, false, false, false);
            } else {
                if (currentPositon != lastPosition && filter_Popup.popupWindow.isShowing()) {
                    filter_Popup.showList();
                } else {
                    filter_Popup.showOrDisPop();
                }
            }
        }
    }

    //    点击资源列表项事件
    @Override
    public void onItemClick(AdapterView<?> parent, View itemClickView, int position, long id) {

        try {
            Intent intent = new Intent(getActivity(), Activity_ResourceDetail_New_Two.class);
            // Subtracting the header count turns a list position into an index in marketResourses.
            // A tap on the footer gives an index equal to the list size; get then throws and the
            // catch drops it, so nothing opens.
            intent.putExtra("rid", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getShiChangZiYuanId());
            intent.putExtra("ziYuanLeiXing", 0 + marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getZiYuanLeiXing());
            intent.putExtra("jiage", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getJiaGe());
            intent.putExtra("resourceInfo", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()));
            intent.putExtra("xiaZaiShu", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getXiaZaiShu());
            startActivityForResult(intent, REFRESH_CODE);
            // Keeps the tapped row so onActivityResult can update its counters in place without
            // reloading the list.
            this.itemClickView = itemClickView;
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    private View view;
    private View itemClickView;
    /**
     * Request code that pairs the detail screen with onActivityResult.
     */
    private static int REFRESH_CODE = 11;

    /**
     * Takes the comment, like and download counts returned by the detail screen and writes them
     * into the remembered row. A count of 0, or a missing extra, leaves that text unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REFRESH_CODE && data != null) {
            int pignlun = data.getIntExtra("pingLunShu",0);
            int zan = data.getIntExtra("zanShu",0);
            int xiazai = data.getIntExtra("xiaZaiShu",0);
            KeyBoardUtils.closeKeybord(getActivity());
            if (itemClickView != null) {
                if (pignlun > 0) {
                    ((TextView)itemClickView.findViewById(R.id.tv_pinglun)).setText(pignlun+"");
                }
                if (zan > 0) {
                    ((TextView)itemClickView.findViewById(R.id.tv_zan)).setText(zan+"");
                }
                if (xiazai > 0) {
                    ((TextView)itemClickView.findViewById(R.id.tv_xiazai)).setText(xiazai+"");
                }

            }

        }

    }


    /*
        处理筛选数据
         */
    @Override
    public void selectData(String obj) {
        // filterType tells which tab opened the popup, so one string callback can serve all four
        // tabs. Every branch ends in the same refresh from page 1 with the tab bar cleared.
        switch (filterType) {
            case PAIXU:

                paiXu = Dictionary.getZiyuanPaixuValue(obj);
                break;
            case JIAGE:

                // Price labels map to bounds. "全部" and "不限" remove both bounds, and "1000以上"
                // becomes 1000.0 to 100000.0. Any other label is split on "~", so "100~500" gives
                // 100.0 and 500.0. A label without "~" leaves the old bounds as they were.
                if (obj.equals("全部") || obj.equals("不限")) {
                    jiaGeQi = null;
                    jiaGeZhi = null;
                } else {
                    if (obj.equals("1000以上")) {
                        jiaGeQi = 1000.0;
                        jiaGeZhi = 100000.0;
                    } else {
                        String[] strings = obj.split("~");


                        if (strings.length > 1) {
                            jiaGeQi = Double.parseDouble(strings[0]);
                            jiaGeZhi = Double.parseDouble(strings[1]);
                        }
                    }
                }

                break;
            case LEIXING:

                ziYuanLeiXing = Dictionary.getZiyuanLeixingValue(obj);
                break;
            case SHAIXUAN:
                if (isNianji) {
                    xueKe = Dictionary.getXueKeValue(obj);
                }
                if (getActivity() instanceof Activity_ZiYuan_ShiChang && ((Activity_ZiYuan_ShiChang) getActivity()).isNianJI) {
                    tv_filter.setText(obj);
                }
                break;
        }
        // Shows the refresh spinner at once, because a popup pick does not come from a pull
        // gesture.
        mRefreshLayout.setRefreshing(true);
        onRefresh();
        changeTextColorAndImge(false, false, false, false);
    }

    /*
    处理学段、年级、学科筛选
     */
    @Override
    public void setectData2(HashMap<Integer, String> resultStrings) {


        // The popup reports stage, grade and subject under keys 0, 1 and 2.
        String xueduan = resultStrings.get(0);
        String nianji = resultStrings.get(1);
        String xueke = resultStrings.get(2);
        // The stage is always overwritten. The grade changes only when a non-empty name came back,
        // and the subject changes only when a name came back and isNianji is true.
        xueDuan = Dictionary.getXueDuanValue(xueduan);

        if (!TextUtil.isEmpty(nianji)) {
            this.nianJi = Dictionary.getNianJiValue(nianji);
        }
        if (isNianji) {
            if (!TextUtil.isEmpty(xueke)) {
                this.xueKe = Dictionary.getXueKeValue(xueke);
            }
        }
        resetFilterUi(xueduan, nianji, xueke);
        mRefreshLayout.setRefreshing(true);
        onRefresh();
        changeTextColorAndImge(false, false, false, false);
    }

    /**
     * The upper-case fields hold the mapped values, while the lower-case arguments hold the picked
     * labels. The labels are what the chips show.
     */
    private void resetFilterUi(String xueduan, String nianji, String xueke) {

        // The chip row is hidden when no stage, grade or subject filter is held; grade and subject
        // also count as unset when they came in as defaults. Otherwise each chip is shown with its
        // label unless that label is null or the "all" text.
        if ((xueDuan == null || xueDuan.equals(getActivity().getResources().getString(R.string.all)))
                && (nianJi == null || nianJi.equals(getActivity().getResources().getString(R.string.all)) || defaultNianJI)
                && (xueKe == null || xueKe.equals(getActivity().getResources().getString(R.string.all)) || defaultXueKe)) {
            rl_filter.setVisibility(View.GONE);
        } else {
            rl_filter.setVisibility(View.VISIBLE);
            if (xueke == null || xueke.equals(getActivity().getResources().getString(R.string.all))) {
                tv_xueke.setVisibility(View.GONE);
            } else {
                tv_xueke.setVisibility(View.VISIBLE);
                tv_xueke.setText(xueke);
            }
            if (xueduan == null || xueduan.equals(getActivity().getResources().getString(R.string.all))) {
                tv_xueduan.setVisibility(View.GONE);
            } else {
                tv_xueduan.setVisibility(View.VISIBLE);
                tv_xueduan.setText(xueduan);
            }
            if (nianji == null || nianji.equals(getActivity().getResources().getString(R.string.all))) {
                tv_nianji.setVisibility(View.GONE);
            } else {
                tv_nianji.setVisibility(View.VISIBLE);
                tv_nianji.setText(nianji);
            }
        }
    }

    /**
     * Part of FilterCallBack; this fragment takes no action on these selections.
     */
    @Override
    public void selectData3(String paixu, String leixing, String jiage, String shaixuan) {
    }

    @Override
    public void selectData4(String leixing, String paixu, String jiage) {
    }

    @Override
    public void selectDataLaiYuan(String laiyuan) {
    }

    /**
     * The popup reports the text of the picked item for tab types 0 to 2, and it becomes the tab
     * caption. Other types change nothing here; the filter tab caption is set in selectData
     * instead.
     */
    @Override
    public void iTemText(int type, String itemName) {
        switch (type) {
            case 0:
                tv_paixu.setText(itemName);
                break;
            case 1:
                tv_jiage.setText(itemName);
                break;
            case 2:
                tv_type.setText(itemName);
                break;
        }

    }
}
