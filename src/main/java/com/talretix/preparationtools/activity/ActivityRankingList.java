/*
 * Shows a paged ranking of resources in two tabs: free (flag 0) and best-selling (flag 1).
 * requestRankingData POSTs the tab flag, xueDuan, the page number and a page size of 10. The
 * handler counts only if it is the latest one created; it then fills mData and the adapter and
 * switches the list footer between loading and complete. Swipe-to-refresh and tab taps reset to
 * page 1 and replace the request in flight, while scrolling to the footer asks for the next page.
 * Tapping a row opens a detail screen, and the counts it returns are written back into that row's
 * views.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.RankingResourceAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.RankingListEntity;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityRankingList extends BaseToolBarActivity implements View.OnClickListener {


    @BindView(R.id.tv_free_ranking)
    TextView tv_free_ranking;
    @BindView(R.id.tv_best_selling_ranking)
    TextView tv_best_selling_ranking;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.list_ranking)
    ListView list_ranking;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Tab flag sent as mianFeiBiaoZhi: 0 for the free tab, 1 for best-selling; changed only in
     * onClick.
     */
    private Integer mianFeiBiaoZhi = 0;
    /**
     * Read from the launching intent in initData, default 1, and sent unchanged with every
     * request.
     */
    private Integer xueDuan = 1;
    /**
     * 1-based number of the page being requested; a page-1 response replaces mData, later pages
     * append to it.
     */
    private Integer dangQianYeMa = 1;
    /**
     * Page size sent as MeiYeShuLiang.
     */
    private Integer meiYeShuLiang = 10;
    /**
     * True while a request is in flight. Set in requestRankingData and cleared in the handler
     * callbacks, so overlapping next-page requests are dropped. Refresh and tab taps replace the
     * request in flight.
     */
    private boolean isLoading;
    /**
     * Backing list shared with the adapter; changed only in the handler's onSuccess, each change
     * followed by notifyDataSetChanged.
     */
    private List<RankingListEntity.RankingEntity> mData = new ArrayList<>();
    private RankingResourceAdapter adapter;
    /**
     * Footer inflated once in initData; rl_loding shows while more pages may follow,
     * rl_complete_loading once a short or empty page arrives.
     */
    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    /**
     * Request code that ties onActivityResult to the detail screen started from a row tap.
     */
    private static int REFRESH_CODE = 11;
    /**
     * Row view last tapped; onActivityResult writes returned counts into this view directly, not
     * into mData.
     */
    private View itemClickView;
    /**
     * The most recent handler; callbacks arriving on any other handler return early.
     */
    private RankingListHandler rankingListHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        // Views must be bound before initData, which adds the footer and adapter to list_ranking
        // and sends the first request.
        ButterKnife.bind(this);
        initData();
        initCtrol();

    }

    private void initCtrol() {
        tv_free_ranking.setOnClickListener(this);
        tv_best_selling_ranking.setOnClickListener(this);

        initSwipeRefreshLayout();

        list_ranking.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so the last position is visible only when the
                // footer is on screen: with 10 rows plus the footer, count is 11 and position 10
                // being visible loads the next page.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onLoad1();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        list_ranking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityRankingList.this, Activity_ResourceDetail_New_Two.class);
                // position indexes mData directly because the list has no header and the footer
                // was added as not selectable.
                intent.putExtra("rid", mData.get(position).getShiChangZiYuanId());
                int ziYuanLeiXing = mData.get(position).getZiYuanLeiXing() + 0;
                intent.putExtra("ziYuanLeiXing", ziYuanLeiXing);
                intent.putExtra("jiage", mData.get(position).getJiaGe());
                intent.putExtra("resourceInfo", (Serializable) mData.get(position));
                intent.putExtra("xiaZaiShu", mData.get(position).getXiaZaiShu());
                ActivityRankingList.this.startActivityForResult(intent, REFRESH_CODE);
                // Kept after starting the detail screen so its result can update this row.
                itemClickView = view;
            }
        });
    }


    @Override
    protected int getTitleText() {
        return R.string.ranking_list;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only results from the detail screen that carry data are used; a missing or zero count
        // leaves that text as is, e.g. zanShu 5 sets tv_zan to "5".
        if (requestCode == REFRESH_CODE && data != null) {
            int pingLunShu = data.getIntExtra("pingLunShu", 0);
            int zanShu = data.getIntExtra("zanShu", 0);
            int xiaZaiShu = data.getIntExtra("xiaZaiShu", 0);
            KeyBoardUtils.closeKeybord(this);

            if (itemClickView != null) {
                if (pingLunShu > 0) {
                    ((TextView) itemClickView.findViewById(R.id.tv_pinglun))
                            .setText(pingLunShu + "");
                }
                if (zanShu > 0) {
                    ((TextView) itemClickView.findViewById(R.id.tv_zan))
                            .setText(zanShu + "");
                }
                if (xiaZaiShu > 0) {
                    ((TextView) itemClickView.findViewById(R.id.tv_xiazai))
                            .setText(xiaZaiShu + "");
                }
            }
        }

    }


    private void initData() {

        xueDuan = getIntent().getIntExtra("xueDuan", 1);

        rankingListHandler = new RankingListHandler(this);

        footerLayout = View.inflate(this, R.layout.listview_footer_v2, null);
        rl_complete_loading = footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = footerLayout.findViewById(R.id.rl_loding);

        // Added before setAdapter and marked not selectable, so it sits below all rows and takes
        // no item clicks.
        list_ranking.addFooterView(footerLayout, null, false);
        adapter = new RankingResourceAdapter(this, mData);
        list_ranking.setAdapter(adapter);

        requestRankingData();
    }

    private void initSwipeRefreshLayout() {
        swipeLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red,
                R.color.google_yellow);
        swipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner scales in as it is pulled and settles 150 pixels from the top.
        swipeLayout.setProgressViewEndTarget(true, 150);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dangQianYeMa = 1;
                // Clearing isLoading lets the refresh go out even while a page is loading; the new
                // handler makes the older response be ignored.
                isLoading = false;
                requestRankingData();
            }

        });
    }

    /**
     * Advances to the next page unless a request is in flight; if that request fails, onFailure
     * steps the page back so the same page is retried.
     */
    private void onLoad1() {
        if (isLoading) {
            return;
        }
        dangQianYeMa = dangQianYeMa + 1;
        requestRankingData();
    }


    /**
     * Does nothing while isLoading is set; a fresh handler per request means replacing
     * rankingListHandler marks every older handler stale.
     */
    private void requestRankingData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        rankingListHandler = new RankingListHandler(this);
        RequestParams params = new RequestParams();
        params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
        params.put("xueDuan", xueDuan);
        params.put("dangQianYeMa", dangQianYeMa);
        params.put("MeiYeShuLiang", meiYeShuLiang);

        CLog.v("url", " " + APPFINAL.appHuoQuPaiHangBangXiangQing + "?" + params.toString());

        MyApplication.ahc.post(APPFINAL.appHuoQuPaiHangBangXiangQing, params, rankingListHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_best_selling_ranking:
                tv_free_ranking.setTextColor(getResources().getColor(R.color.black_666666));
                tv_best_selling_ranking.setTextColor(getResources().getColor(R.color.green_39C66E));
                mianFeiBiaoZhi = 1;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Switching tab resets to page 1; the first page-1 response clears the old tab's
                // rows.
                dangQianYeMa = 1;
                isLoading = false;
                requestRankingData();
                break;
            case R.id.tv_free_ranking:
                tv_free_ranking.setTextColor(getResources().getColor(R.color.green_39C66E));
                tv_best_selling_ranking.setTextColor(getResources().getColor(R.color.black_666666));
                mianFeiBiaoZhi = 0;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                dangQianYeMa = 1;
                isLoading = false;
                requestRankingData();
                break;

        }
    }


    /**
     * Created on the main thread for each request, so its callbacks update views and mData on that
     * thread. Callbacks of a handler that is no longer current are ignored.
     */
    private class RankingListHandler extends JsonHttpResponseHandler {
        SoftReference<ActivityRankingList> main;

        public RankingListHandler(ActivityRankingList activity) {
            this.main = new SoftReference<ActivityRankingList>(activity);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A handler superseded by a refresh or tab tap leaves the views and mData untouched.
            if (rankingListHandler != this) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            isLoading = false;

            // The response is reparsed with fastjson; code "1" means success, and any other code
            // only shows the server message and leaves mData as is.
            RankingListEntity rankingListEntity = JSON.parseObject(response.toString(), RankingListEntity.class);
            if (rankingListEntity.getCode().equals("1")) {
                if (rankingListEntity.getList() != null && !rankingListEntity.getList().isEmpty()) {
                    // Page 1 clears only once its data has arrived, so old rows stay visible while
                    // a refresh runs.
                    if (dangQianYeMa == 1) {
                        mData.clear();
                    }
                    // Fewer than 10 rows, the page size, means no more pages: 7 rows shows the
                    // complete footer, exactly 10 keeps the loading footer.
                    if (rankingListEntity.getList().size() < 10) {
                        rl_complete_loading.setVisibility(View.VISIBLE);
                        rl_loding.setVisibility(View.GONE);
                    } else {
                        rl_complete_loading.setVisibility(View.GONE);
                        rl_loding.setVisibility(View.VISIBLE);
                    }
                    mData.addAll(rankingListEntity.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page switches the footer. On page 1 the rows already in mData are
                    // cleared.
                    if (dangQianYeMa == 1) {
                        mData.clear();
                        adapter.notifyDataSetChanged();
                    }
                    rl_complete_loading.setVisibility(View.VISIBLE);
                    rl_loding.setVisibility(View.GONE);
                }
            } else {
                showToast(rankingListEntity.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (rankingListHandler != this) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            isLoading = false;
            // The failed page is asked for again on the next scroll.
            if (dangQianYeMa > 1) {
                dangQianYeMa = dangQianYeMa - 1;
            }
            showToast("网络异常");
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // The JSONObject and String failure overloads both delegate to the JSONArray one, so
            // they share its reset and page rollback.
            onFailure(statusCode, headers, throwable, (JSONArray) null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, headers, throwable, (JSONArray) null);
        }
    }
}
