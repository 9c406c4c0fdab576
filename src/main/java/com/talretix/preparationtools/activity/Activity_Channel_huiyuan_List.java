/*
 * Shows the member channel list in a toolbar screen: a paged list filled through
 * IHuoQuPinDaoLieBiaoPresenterImpl ten rows per request, with pull-to-refresh, loading on scroll,
 * and a tap that opens Activity_Channel_Detail with the channel id. onCreate sets the layout,
 * initView sends the first request, and initSwipeRefreshLayout and initCtrol then attach
 * listeners. isLoading allows one outstanding request; scroll loads and refreshes that arrive
 * while it is set are dropped, not queued. A page-1 answer replaces the rows, and later pages are
 * appended.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.CommonAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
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
 * 频道列表-会员频道列表
 */


public class Activity_Channel_huiyuan_List extends BaseToolBarActivity implements IHuoQuPinDaoLieBiaoView {
    private ListView listview_channel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    private MyAdapter myAdapter;
    private IHuoQuPinDaoLieBiaoPresenterImpl huoQuPinDaoLieBiaoPresenter;
    /**
     * Handed to myAdapter and indexed directly by row taps; it is cleared and refilled here before
     * each notifyDataSetChanged.
     */
    private List<HuoQuPinDaoLieBiaoEntity.ListBean> list = new ArrayList<>();
    /**
     * Page sent as dangQianYeMa: 1 after a refresh, raised for each next-page load, lowered when
     * that load fails.
     */
    int currentPage = 1;
    int meiYeShuLiang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        // initView must run first because the next two calls use the views it looks up.
        initView();
        initSwipeRefreshLayout();
        initCtrol();
    }

    private void initCtrol() {
        listview_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // Only the id is passed here. A footer tap gives position list.size();
                    // list.get then throws, and the catch drops the tap.
                    startActivity(new Intent(Activity_Channel_huiyuan_List.this, Activity_Channel_Detail.class).putExtra("pinDaoId", list.get(position).getPinDaoId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listview_channel.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                SysooLin.i("view getLastVisiblePosition = " + view.getLastVisiblePosition());
                SysooLin.i("view getCount = " + view.getCount());
                // getCount includes the footer, so the bottom is reached when the footer's
                // position, list.size(), is the last visible one.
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
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green,
                R.color.google_red,
                R.color.google_yellow);

        // 设置下拉动画的大小
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //指定进度的位置，第一个参数表示是否需要缩放动画，第二个参数为动画结束时刷新圆圈停止的位置
        swipeRefreshLayout.setProgressViewEndTarget(true, 150);
        // Resets to page 1. If a load is in flight, this refresh is dropped and the page is kept.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoading) {
                    // The pull's spinner keeps turning until the running request answers and the
                    // callback stops it.
                    return;
                }
                currentPage = 1;
                getDateInforNet();
            }
        });


    }

    private void initView() {
        listview_channel = (ListView) findViewById(R.id.listview_channel);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        footerLayout = View.inflate(this, R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        // The footer is part of getCount, which the scroll listener compares against.
        listview_channel.addFooterView(footerLayout);
        myAdapter = new MyAdapter<HuoQuPinDaoLieBiaoEntity.ListBean>(Activity_Channel_huiyuan_List.this, list);
        listview_channel.setAdapter(myAdapter);
        // The presenter must be created before getDateInforNet hands it the first request.
        huoQuPinDaoLieBiaoPresenter = new IHuoQuPinDaoLieBiaoPresenterImpl(this);
        getDateInforNet();
    }


    /**
     * Sends one request for currentPage with page size 10, which the success handler uses to spot
     * the last page. It returns without sending while a request is unanswered.
     */
    private void getDateInforNet() {
        if (isLoading) {
            return;
        }
        isLoading = true;

        RequestParams requestParams = new RequestParams();
        requestParams.put("dangQianYeMa", currentPage);
        requestParams.put("meiYeShuLiang", 10);
        huoQuPinDaoLieBiaoPresenter.huoQuPinDaoLieBiao(requestParams);
    }

    /**
     * Set by getDateInforNet and cleared only in the two presenter callbacks.
     */
    boolean isLoading = false;


    /**
     * Returns before raising the page while a load is pending, so no page is skipped.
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
        isLoading = false;
        HuoQuPinDaoLieBiaoEntity entity = JSON.parseObject(object.toString(), HuoQuPinDaoLieBiaoEntity.class);
        boolean isEmpty = false;
        // Page 1 is a first load or a refresh, so the old rows go before this page is added.
        if (currentPage == 1) {
            list.clear();
            myAdapter.notifyDataSetChanged();
        }

        // An empty page changes neither the rows nor the footer.
        if (entity.getList().size() == 0) {
            isEmpty = true;
        } else if (entity.getList().isEmpty() || entity.getList().size() < 10) {
            isEmpty = false;
            rl_complete_loading.setVisibility(View.VISIBLE);
            rl_loding.setVisibility(View.GONE);
        } else {
            // A full page of 10 keeps the loading view, since more pages may exist.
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
        isLoading = false;
        // Undoes the increment from onLoad1; e.g. a failed page 2 sets currentPage back to 1, and
        // the next bottom scroll asks for 2 again.
        if (currentPage > 1) {
            currentPage--;
        }
        try {
            // The try keeps a failed toast, such as one on a null object, from stopping the
            // handler.
            ToastUtil.showShortToast(object.optString("message"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Stops a spinner started by a pull, including one the refresh listener dropped during
        // this request.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getTitleText() {
        // Returns the channel string resource as this screen's title text.
        return R.string.channel;
    }

    /**
     * Same row rendering as the channel list, except for the placeholder image.
     */
    public class MyAdapter<T> extends CommonAdapter<T> {

        public MyAdapter(Context context, List<T> mDatas) {
            super(context, mDatas);

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // With a null parent, the item root's layout params are not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final HuoQuPinDaoLieBiaoEntity.ListBean listBean = (HuoQuPinDaoLieBiaoEntity.ListBean) getItem(position);
            viewHolder.tv_channel_title.setText(listBean.getPinDaoMingCheng());
            // default_avatar shows while the cover loads and stays if it fails.
            Picasso.get().load(listBean.getFengMianUrl()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(viewHolder.img_channel);
            // The count is formatted into howmany_resource and parsed as HTML, so the string's
            // markup styles it.
            viewHolder.tv_channel_resource_count.setText(Html.fromHtml(String.format(getResources().getString(R.string.howmany_resource), listBean.getPinDaoZiYuanCount())));

            return convertView;
        }
    }

    /**
     * Caches a row's three views in the row's tag so recycled rows skip the lookups.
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
