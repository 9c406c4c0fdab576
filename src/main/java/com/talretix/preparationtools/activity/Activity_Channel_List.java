/*
 * Shows a paged, pull-to-refresh list of channels fetched through
 * IHuoQuPinDaoLieBiaoPresenterImpl, ten rows per request, and opens Activity_Channel_Detail for a
 * tapped row. setContentView builds the views, sends the first page request and attaches the
 * refresh listener, and Control wires row taps and bottom-of-list loading. The presenter answers
 * through huoQuPinDaoLieBiaoSuccess or huoQuPinDaoLieBiaoFail. The scroll, refresh and callback
 * paths share currentPage, isLoading and refreshPending: isLoading lets one request be
 * outstanding, and a refresh pulled meanwhile waits in refreshPending until that request answers.
 * An answer for page 1 replaces the rows; later pages are appended.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.CommonAdapter;
import com.talretix.preparationtools.entity.HuoQuPinDaoLieBiaoEntity;
import com.talretix.preparationtools.mvp.presenters.IHuoQuPinDaoLieBiaoPresenterImpl;
import com.talretix.preparationtools.mvp.view.IHuoQuPinDaoLieBiaoView;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 频道列表
 */

public class Activity_Channel_List extends BaseActivity implements IHuoQuPinDaoLieBiaoView {
    private ListView listview_channel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressbar;
    /**
     * Footer below the rows; its two children switch between a loading view and an end-of-list
     * view, depending on how many rows the last page held.
     */
    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    private MyAdapter myAdapter;
    private IHuoQuPinDaoLieBiaoPresenterImpl huoQuPinDaoLieBiaoPresenter;
    /**
     * Passed to myAdapter; the activity clears and fills it, then calls notifyDataSetChanged. Row
     * taps index it with the ListView position, which lines up because no header views are added.
     */
    private List<HuoQuPinDaoLieBiaoEntity.ListBean> list = new ArrayList<HuoQuPinDaoLieBiaoEntity.ListBean>();
    /**
     * Page number sent as dangQianYeMa: set to 1 by a refresh, raised before a next-page request,
     * and lowered again when that request fails.
     */
    int currentPage = 1;
    int meiYeShuLiang;

    @Override
    public void initView() {
        // setContentView has already run it (before the refresh listener is attached); BaseActivity calls it again.
        if (myAdapter != null) return;
        listview_channel = (ListView) findViewById(R.id.listview_channel);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        footerLayout = View.inflate(this, R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        // The footer counts in getCount, which the scroll listener uses to detect the bottom.
        listview_channel.addFooterView(footerLayout);
        myAdapter = new MyAdapter<HuoQuPinDaoLieBiaoEntity.ListBean>(Activity_Channel_List.this, list);
        listview_channel.setAdapter(myAdapter);
        // The presenter must exist before getDateInforNet, which hands it the first request.
        huoQuPinDaoLieBiaoPresenter = new IHuoQuPinDaoLieBiaoPresenterImpl(this);
        getDateInforNet();

        // Closed by dismissProgress in both presenter callbacks.
        showProgress("", false);
    }

    @Override
    public void Control() {
        // Tapping the footer gives position list.size(), so list.get throws and the catch drops
        // the tap. A row tap passes that channel's id and name to the detail screen.
        listview_channel.setOnItemClickListener((parent, view, position, id) -> {
            try {
                startActivity(new Intent(Activity_Channel_List.this, Activity_Channel_Detail.class).putExtra("pinDaoId", list.get(position).getPinDaoId())
                .putExtra("pinDaoMingCheng",list.get(position).getPinDaoMingCheng()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        listview_channel.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                SysooLin.i("view getLastVisiblePosition = " + view.getLastVisiblePosition());
                SysooLin.i("view getCount = " + view.getCount());
                // getCount includes the footer: with 10 rows the count is 11, and the bottom is
                // reached when position 10, the footer, is the last visible one. The check runs
                // only when scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onLoad1();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {


            }
        });
        findViewById(R.id.rl_com_changepd).setOnClickListener((v) -> startActivity(new Intent(Activity_Channel_List.this, Activity_Protocol.class).putExtra("Type", "pinDaoHuiYuan")));
        findViewById(R.id.rl_back_changepd).setOnClickListener((v) -> finish());
    }

    @Override
    public void initUtils() {

    }

    /**
     * Sets the same click and scroll listeners as Control; each call replaces the listeners
     * already set rather than adding more.
     */
    private void initCtrol() {
        listview_channel.setOnItemClickListener((parent, view, position, id) -> {
            try {
                startActivity(new Intent(Activity_Channel_List.this, Activity_Channel_Detail.class).putExtra("pinDaoId", list.get(position).getPinDaoId())
                .putExtra("pinDaoMingCheng",list.get(position).getPinDaoMingCheng()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        listview_channel.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                SysooLin.i("view getLastVisiblePosition = " + view.getLastVisiblePosition());
                SysooLin.i("view getCount = " + view.getCount());
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onLoad1();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

    }

    private void initSwipeRefreshLayout() {
        // 设置下拉进度的主题颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green,
                R.color.google_red, R.color.google_yellow);

        // 设置下拉动画的大小
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //指定进度的位置，第一个参数表示是否需要缩放动画，第二个参数为动画结束时刷新圆圈停止的位置
        swipeRefreshLayout.setProgressViewEndTarget(true, 150);
        // Pull-to-refresh restarts at page 1. If a request is still pending, the refresh is sent
        // once that request has answered.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (isLoading) {
                refreshPending = true;
                return;
            }
                // The reset comes before the request so that page 1 is sent and the success
                // handler clears the old rows.
                currentPage = 1;
            getDateInforNet();
        });


    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void setContentView() {
        // initView runs before initSwipeRefreshLayout because the refresh setup needs
        // swipeRefreshLayout to be found. isLoading is therefore already true when the refresh
        // listener is attached.
        setContentView(R.layout.activity_channel_list);

        initView();
        initSwipeRefreshLayout();
    }

    /**
     * Sends one request for currentPage with a fixed size of 10, the same number the success
     * handler compares against. It returns without sending while an earlier request is unanswered.
     */
    private void getDateInforNet() {
        if (isLoading) {
            return;
        }
        // Set here and cleared only by the two presenter callbacks.
        isLoading = true;


        RequestParams requestParams = new RequestParams();
        requestParams.put("dangQianYeMa", currentPage);
        requestParams.put("meiYeShuLiang", 10);
        huoQuPinDaoLieBiaoPresenter.huoQuPinDaoLieBiao(requestParams);

    }

    boolean isLoading = false;
    /**
     * Set by a pull-to-refresh that arrived while a request was pending; runPendingRefresh
     * consumes it in the next callback.
     */
    boolean refreshPending = false;

    /**
     * Returns true after sending a page-1 request in place of handling the current answer.
     * isLoading must already be cleared, or getDateInforNet would return without sending. Example:
     * page 3 is loading and the user pulls; the page-3 answer is discarded, and page 1 is
     * requested and then refills the list.
     */
    private boolean runPendingRefresh() {
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        currentPage = 1;
        getDateInforNet();
        return true;
    }


    /**
     * The page is raised only when no request is pending, so a second scroll stop during a load
     * cannot skip a page.
     */
    private void onLoad1() {
        // 加载下一页
        if (isLoading) {
            return;
        }
        currentPage++;
        getDateInforNet();
    }

    @Override
    public void huoQuPinDaoLieBiaoSuccess(JSONObject object) {
        dismissProgress();
        isLoading = false;
        // On this path the spinner keeps turning until the page-1 answer stops it.
        if (runPendingRefresh()) {
            return;
        }
        HuoQuPinDaoLieBiaoEntity entity = JSON.parseObject(object.toString(), HuoQuPinDaoLieBiaoEntity.class);
        boolean isEmpty = false;
        // Page 1 means a first load or a refresh, so the earlier rows are dropped before this page
        // is added.
        if (currentPage == 1) {
            list.clear();
            myAdapter.notifyDataSetChanged();
        }

        // An empty page adds nothing and leaves the footer as it was.
        if (entity.getList().size() == 0) {
            isEmpty = true;
        } else if (entity.getList().isEmpty() || entity.getList().size() < 10) {
            isEmpty = false;
            rl_complete_loading.setVisibility(View.VISIBLE);
            rl_loding.setVisibility(View.GONE);
        } else {
            rl_complete_loading.setVisibility(View.GONE);
            rl_loding.setVisibility(View.VISIBLE);
            isEmpty = false;

        }
        if (!isEmpty) {
            list.addAll(entity.getList());
            myAdapter.notifyDataSetChanged();
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void huoQuPinDaoLieBiaoFail(JSONObject object) {
        dismissProgress();
        isLoading = false;
        // Rolls back the increment made by onLoad1 so the next bottom scroll asks for the same
        // page. Example: page 3 fails, currentPage drops to 2, and the next scroll requests 3
        // again.
        if (currentPage > 1) {
            currentPage--;
        }
        try {
            // The try keeps a failed toast, for example from a null object, from stopping the
            // handler.
            ToastUtil.showShortToast(object.optString("message"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // A pending refresh is sent only after the toast and leaves the spinner turning for its
        // own answer.
        if (runPendingRefresh()) {
            return;
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Renders each row with item_channel_list and reuses recycled row views through the ViewHolder
     * kept in their tag.
     */
    public class MyAdapter<T> extends CommonAdapter<T> {

        public MyAdapter(Context context, List<T> mDatas) {
            super(context, mDatas);

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflating with a null parent means the item root's layout params are not
                // applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The cast ties this adapter to ListBean items whatever T is.
            final HuoQuPinDaoLieBiaoEntity.ListBean listBean = (HuoQuPinDaoLieBiaoEntity.ListBean) getItem(position);
            viewHolder.tv_channel_title.setText(listBean.getPinDaoMingCheng());
            // bindao_bg shows while the cover loads and stays if it fails.
            Picasso.get().load(listBean.getFengMianUrl()).placeholder(R.drawable.bindao_bg).error(R.drawable.bindao_bg).into(viewHolder.img_channel);
            // The count is formatted into howmany_resource and parsed as HTML, so markup in that
            // string styles the number.
            viewHolder.tv_channel_resource_count.setText(Html.fromHtml(String.format(getResources().getString(R.string.howmany_resource), listBean.getPinDaoZiYuanCount())));

            return convertView;
        }
    }

    /**
     * Holds a row's three views, looked up once when the row is inflated.
     */
    static class ViewHolder {
        private ImageView img_channel;
        private TextView tv_channel_title;
        private TextView tv_channel_resource_count;

        public ViewHolder(View view) {
            img_channel = (ImageView) view.findViewById(R.id.img_channel);
            tv_channel_title = (TextView) view.findViewById(R.id.tv_channel_title);
            tv_channel_resource_count = (TextView) view.findViewById(R.id.tv_channel_resource_count);
        }
    }

}
