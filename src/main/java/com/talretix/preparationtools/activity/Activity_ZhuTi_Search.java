/*
 * Searches market resources by a keyword and a type taken from the intent, and shows the results
 * 20 per page in a ListView with pull-to-refresh and load-more on scroll. onCreate binds the views
 * and sets the listeners, and onPostCreate runs the first search. Every request reuses one
 * requestData map and one SearchMCacheRequest callback, which fills searchResult, the list given
 * to the adapter. isloading keeps refresh and load-more from overlapping, and isPullDown tells the
 * callback which kind of request finished. A failed load-more rolls currentPage back.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ResourceAdapter1;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResourceResult;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.RefreshLayout;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_ZhuTi_Search extends  BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private static final String TAG = "Activity_ZhuTi_Search";
    /**
     * 用来保存搜索的结果
     */
    private List<MarketResours> searchResult;
    private LinearLayoutManager linearLayoutManager;
    private boolean isLastPage;
    /**
     * Reused for every request. A key stays in the map once it is put, so refresh and load-more
     * only overwrite the dangQianYeMa page number.
     */
    private Map<String, Object> requestData;
    private PreparationModel2 model;
    private ResourceAdapter1 searchAdapter;

    /**
     * 当前页数
     */
    private int currentPage;
    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;


    /**
     * The value -1 means unset. init adds each of these filters to requestData only when its value
     * differs from -1.
     */
    private int priceFlag=-1;

    private int xueKe=-1;
    private int xueDuan=-1;
    private int nianJi=-1;
    private int ziYuanLeiXing=-1;
    private double jiaGeQi=-1.0;
    private double jiaGeZhi=-1.0;

    RelativeLayout rl_left;
    TextView tv_center;

    String biaoTiGuanJianZi;
    boolean isloading=false;
    boolean isPullDown=false;

    int type;
    String title;

    @BindView(R.id.lv_markeresource)
    ListView lv_markeresource;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;

    /**
     * The list, the map and the model are created here, so they exist before onCreate and
     * findViews use them. Paging starts at page 1.
     */
    public Activity_ZhuTi_Search() {
        searchResult = new ArrayList<MarketResours>();
        requestData = new HashMap<String, Object>();
        model = new PreparationModel2(1);
        currentPage = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and findViews needs the bound
        // lv_markeresource and mRefreshLayout, so these three calls must keep this order.
        setContentView(R.layout.activity_zhu_ti_search);
        ButterKnife.bind(this);
        findViews();
        initCtrol();
        // Defaults to 0 when the extra is absent, and 0 selects the souSuo key in init.
        type = getIntent().getIntExtra("type",0);
        title = getIntent().getStringExtra("title");
        biaoTiGuanJianZi = getIntent().getStringExtra("biaoTiGuanJianZi");
        tv_center.setText(title);
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first search runs here, after onCreate has set up the views, the adapter and the
        // listeners.
        onSearch(biaoTiGuanJianZi,type);
    }

    /**
     * 查询
     *
     * @ 搜索的关键字
     */
    private void onSearch(String biaoTiGuanJianZi,int type) {
        this.biaoTiGuanJianZi=biaoTiGuanJianZi;
        // Resets paging before init, so that page 1 is the number written into requestData.
        // isloading is not set on this path.
        currentPage = 1;
        init(type);
        progressBar.setVisibility(View.VISIBLE);
        huoQuShiChangZiYuanLieBiao();
    }
    /**
     * Fills requestData for currentPage with 20 items per page. Example: type 2 and keyword "x"
     * give dangQianYeMa=1, meiYeShuLiang=20 and biaoTiGuanJianZi="x"; any other type puts the
     * keyword under souSuo instead.
     */
    private void init(int type) {
        requestData.put("dangQianYeMa", currentPage);
        requestData.put("meiYeShuLiang", 20);
        if (type==2){
            requestData.put("biaoTiGuanJianZi", biaoTiGuanJianZi);
        }else{
            requestData.put("souSuo", biaoTiGuanJianZi);
        }
        //免费/收费标志
        if (priceFlag != -1) {
            requestData.put("mianFeiBiaoZhi", priceFlag);
        }

        //价格起始区间
        if (jiaGeQi != -1) {
            requestData.put("jiaGeQi", jiaGeQi);
        }
        //价格截止区间
        if (jiaGeZhi != -1) {
            requestData.put("jiaGeZhi", jiaGeZhi);
        }


        //学科
        if (xueKe != -1) {
            requestData.put("xueKe", xueKe);
        }
        //学段
        if (xueDuan != -1) {
            requestData.put("xueDuan", xueDuan);
        }
        //年级
        if (nianJi != -1) {
            requestData.put("nianJi", nianJi);
        }
        //资源类型
        if (ziYuanLeiXing != -1) {
            requestData.put("ziYuanLeiXing", ziYuanLeiXing);
        }
    }

    private void huoQuShiChangZiYuanLieBiao() {
        model.huoQuShiChangZiYuanLieBiao(requestData, searchHandler);
    }

    @Override
    public void onRefresh() {
        SysooLin.i("++++++++aaaaaaaa");
        if (!isloading) {
            SysooLin.i("++++++++bbbbbbb");
            isPullDown = true;
            isloading = true;
            currentPage = 1;
            requestData.put("dangQianYeMa", currentPage);
            huoQuShiChangZiYuanLieBiao();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * currentPage is raised before the request, and onRequestFail lowers it again. Example: on
     * page 2 a scroll to the end asks for page 3; if that fails, currentPage returns to 2, so the
     * next scroll retries page 3.
     */
    private void onLoad1() {
        if (!isloading) {
            isPullDown = false;
            isloading = true;
            currentPage = currentPage + 1;
            requestData.put("dangQianYeMa", currentPage);
            huoQuShiChangZiYuanLieBiao();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as an index into searchResult. The footer row sits after the last
        // item, so its position is out of range; the catch absorbs that exception.
        try {
            startActivity(new Intent(this, Activity_ResourceDetail_New_Two.class)
                    .putExtra("rid", searchResult.get(position).getShiChangZiYuanId())
                    .putExtra("ziYuanLeiXing",searchResult.get(position).getZiYuanLeiXing()+0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class SearchMCacheRequest extends MCacheRequest<BaseEntity<MarketResours>> {
        public SearchMCacheRequest() {
        }

        @Override
        public BaseEntity<MarketResours> processOriginDataFromServer(JsonData originData) {

            // The parsed MarketResourceResult is returned as a BaseEntity<MarketResours>, so it
            // must be a subtype of it.
            MarketResourceResult result = JSON.parseObject(originData.toString(), MarketResourceResult.class);

            return result;

        }

        @Override
        public void onRequestSuccess(BaseEntity<MarketResours> result) {
            // Cleared first, whatever the response code, so another refresh or load-more can start
            // after any successful response.
            isloading=false;
            if (isPullDown) {
                mRefreshLayout.setRefreshing(false);
            }
            progressBar.setVisibility(View.GONE);
            if (result.getCode().equals("1")) {
                // Page 1 means an initial search or a refresh, so the response replaces the list;
                // later pages are appended.
                if (currentPage == 1) {
                    searchResult.clear();
                }
                if (result.getList()!=null) {
                    // A page of fewer than 20 items marks the end, and the footer shows the
                    // completion row. A full page shows the loading row instead. Example: pages of
                    // 20, 20 and 7 items leave 47 items with the completion row shown.
                    if (result.getList().size() < 20) {
                        rl_complete_loading.setVisibility(View.VISIBLE);
                        rl_loding.setVisibility(View.GONE);
                    } else {
                        rl_complete_loading.setVisibility(View.GONE);
                        rl_loding.setVisibility(View.VISIBLE);
                    }
                    searchResult.addAll(result.getList());
                    searchAdapter.notifyDataSetChanged();
                }

                // Checked after merging, so this toast appears only when the whole accumulated
                // list is empty.
                if (searchResult.isEmpty()) {
                    ToastUtil.showShortToast("没有找到相关资源");
                }
            } else {
                // Any code other than "1" keeps the current list and shows the server's message.
                ToastUtil.showShortToast(result.getMessage());


            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
            progressBar.setVisibility(View.GONE);
            isloading=false;
            // A failed refresh only stops the spinner, and currentPage stays at 1. A failed
            // load-more rolls the page number back.
            if (isPullDown) {
                mRefreshLayout.setRefreshing(false);
            } else if (currentPage > 1) {
                currentPage = currentPage - 1;
            }
        }
    }

    /**
     * One callback instance, created when the activity object is built, serves every request this
     * activity makes.
     */
    MCacheRequest<BaseEntity<MarketResours>> searchHandler = new SearchMCacheRequest();

    @Override
    public void setContentView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }


    @Override
    public void onClick(View v) {

    }
    public void findViews() {
        rl_left = (RelativeLayout) findViewById(R.id.rl_left);
        tv_center = (TextView) findViewById(R.id.tv_center);


        // The footer is inflated without a parent and added before setAdapter is called. It holds
        // the completion and loading rows that onRequestSuccess switches between.
        footerLayout = View.inflate(this, R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        lv_markeresource.addFooterView(footerLayout);
        mRefreshLayout.setChildView(lv_markeresource);
        mRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);


        searchAdapter = new ResourceAdapter1(this, searchResult);
        lv_markeresource.setAdapter(searchAdapter);
    }

    private void initCtrol() {
        mRefreshLayout.setOnRefreshListener(this);
        lv_markeresource.setOnItemClickListener(this);
        lv_markeresource.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With fewer than 5 rows, counting the footer, load-more never fires. Otherwise
                // onLoad1 runs only when scrolling stops with the last row, the footer, visible.
                if (view.getCount() < 5) {
                    return;
                }
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {

                    onLoad1();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }
}
