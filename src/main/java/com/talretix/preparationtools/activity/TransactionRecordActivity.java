/*
 * Shows the signed-in user's transaction records as a paged, pull-to-refresh list with month
 * headers, and opens a detail screen for a tapped record. onCreate wires the XListView and sends
 * the first request. onRefresh and onLoadMore set pageNum and isLoadMore before calling
 * getDataForNet. Its callback reads isLoadMore to decide whether to clear the adapter and which
 * indicator to stop. A page holds 10 records, and the reply's size turns load-more on or off,
 * while a failed page request steps pageNum back. The adapter splits each record's date string to
 * build its time label and its month key.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ListViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.JiaoYiJiLuBean;
import com.talretix.preparationtools.entity.JiaoYiJiLuBean.JiaoYiItem;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.xlistviews.XListView;
import com.talretix.preparationtools.xlistviews.XListView.IXListViewListener;
import com.loopj.android.http.RequestParams;

/**
 * 交易记录
 *
 */
public class TransactionRecordActivity extends BaseToolBarActivity implements IXListViewListener {
    private XListView listview;
    private TransactionRecordAdapter mAdapter;
    private JiaoYiJiLuBean mJiaoYiJiLuBean;
    /**
     * 1-based page to request next: onLoadMore raises it, onRefresh resets it to 1, and a failed
     * request rolls it back.
     */
    private int pageNum = 1;
    /**
     * True while the request in flight came from a pull-up; it picks append over replace and
     * decides which indicator to stop.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getTitleText() {
        return R.string.jiaoyijilu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        listview = (XListView) findViewById(R.id.listview);
        mAdapter = new TransactionRecordAdapter(this);
        listview.setAdapter(mAdapter);
        listview.setPullRefreshEnable(true);
        // Load-more stays off until a full first page arrives; onOk decides from the reply's size.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by the list header
                JiaoYiItem mJiaoYiItem = mAdapter.getList().get(position - 1);
                Intent intent = new Intent(TransactionRecordActivity.this, JiaoYiDetailsActivity.class);
                // Amount and transaction number are joined with an empty string, so every extra
                // read by the detail screen is a String.
                intent.putExtra("jinQian", mJiaoYiItem.getJinQian() + "");
                intent.putExtra("caoZuoLeiXingStr", mJiaoYiItem.getCaoZuoLeiXingStr());
                intent.putExtra("caoZuoRiQiStr", mJiaoYiItem.getCaoZuoRiQiStr());
                intent.putExtra("jiaoYiHao", mJiaoYiItem.getJiaoYiHao() + "");
                intent.putExtra("shuoMing", mJiaoYiItem.getShuoMing());
                startActivity(intent);
            }
        });
        getDataForNet();
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        // The current user's id and name, plus the fixed source value, identify the caller;
        // transaction type and operation type are sent as 0 on every request.
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        params.put("jiaoYiLeiXing", "0");
        params.put("caoZuoLeiXing", "0");
        params.put("dangQianYeMa", String.valueOf(pageNum));
        // Page size 10 must match the size-below-10 last-page check in onOk.
        params.put("meiYeShuLiang", "10");
        SysooLin.i("交易记录>>>  " + APPFINAL.URL_JIAOYIJILU + "?" + params.toString());
        showProgressDialog("");
        NetUtils.doPost(this, APPFINAL.URL_JIAOYIJILU, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                mJiaoYiJiLuBean = JSON.parseObject(json, JiaoYiJiLuBean.class);
                // Only code "1" counts as success; any other code shows the server message and
                // keeps the list as it is.
                if ("1".equals(mJiaoYiJiLuBean.getCode())) {
                    // A refresh replaces the shown records, while a load-more appends to them.
                    if (!isLoadMore)
                        mAdapter.clearAll();
                    if (mJiaoYiJiLuBean.getList() != null && mJiaoYiJiLuBean.getList().size() > 0)
                        mAdapter.addList(mJiaoYiJiLuBean.getList());

                    // No list or fewer than 10 items marks the last page, so load-more is turned off. A full
                    // page turns it on, since another page may follow.
                    if (mJiaoYiJiLuBean.getList() == null || mJiaoYiJiLuBean.getList().size() < 10)
                        listview.setPullLoadEnable(false);
                    else
                        listview.setPullLoadEnable(true);
                    stopListRefresh();
                } else {
                    showToast(mJiaoYiJiLuBean.getMessage());
                    // Undoes the increment from onLoadMore so the same page is asked for again:
                    // pageNum 3 fails, becomes 2, and the next pull-up requests 3 again. Page 1 is
                    // never lowered.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    stopListRefresh();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String msg, Throwable t) {
                if (pageNum > 1) {
                    pageNum--;
                }
                stopListRefresh();
                dismissProgressDialog();
            }

            // Stops only the indicator that started this request, so a pull-up ends the footer
            // spinner and a refresh ends the header one.
            void stopListRefresh() {
                if (isLoadMore)
                    listview.stopLoadMore();
                else
                    listview.stopRefresh();
            }
        });
    }

    /**
     * Holds a row's views in the convertView tag so that recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView tv_year_month;
        TextView tv_caozuo_leixing;
        TextView tv_jinqian;
        TextView tv_beizhu;
        TextView tv_month_day_time;
    }

    class TransactionRecordAdapter extends ListViewAdapter<JiaoYiJiLuBean.JiaoYiItem> {

        public TransactionRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.adapter_jiaoyi_item, null);
                holder.tv_year_month = (TextView) convertView.findViewById(R.id.tv_year_month);
                holder.tv_caozuo_leixing = (TextView) convertView.findViewById(R.id.tv_caozuo_leixing);
                holder.tv_jinqian = (TextView) convertView.findViewById(R.id.tv_jinqian);
                holder.tv_beizhu = (TextView) convertView.findViewById(R.id.tv_beizhu);
                holder.tv_month_day_time = (TextView) convertView.findViewById(R.id.tv_month_day_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The header is hidden first because a recycled row may still show a header from the
            // record it displayed before.
            holder.tv_year_month.setVisibility(View.GONE);

            JiaoYiItem mJiaoYiItem = myList.get(position);
            holder.tv_caozuo_leixing.setText(mJiaoYiItem.getCaoZuoLeiXingStr());

            holder.tv_jinqian.setText("￥" + mJiaoYiItem.getJinQian());
            if (!TextUtils.isEmpty(mJiaoYiItem.getShuoMing())) {
                holder.tv_beizhu.setVisibility(View.VISIBLE);
                holder.tv_beizhu.setText(mJiaoYiItem.getShuoMing());
            } else {
                holder.tv_beizhu.setVisibility(View.GONE);
            }
            // date format: yyyy-MM-dd HH:mm:ss
            String[] split = mJiaoYiItem.getCaoZuoRiQiStr().split(" ");
            // For a value shaped yyyy-MM-dd HH:mm:ss, split[0] is the date and split[1] the time.
            // The label becomes "MM-dd  HH:mm" and the month key becomes yyyyMM. A value with no
            // space or with missing parts throws when an index is absent.
            String[] month_day = split[0].split("-");
            String[] time = split[1].split(":");
            String year = month_day[0];
            String month = month_day[1];
            String day = month_day[2];
            @SuppressWarnings("unused")
            String second = time[2];
            String minute = time[1];
            String hour = time[0];

            // Stores the month key on the item so that the row below can compare against it.
            mJiaoYiItem.setYear_month(year + month);

            holder.tv_month_day_time.setText(month + "-" + day + "  " + hour + ":" + minute);

            // show the month header on the first item of each month
            if (position == 0) {
                holder.tv_year_month.setVisibility(View.VISIBLE);
                holder.tv_year_month.setText(year + "年" + month + "月");
            } else {
                // A row after the first shows the header only when its month key differs from the
                // key on the item above it.
                if (!mJiaoYiItem.getYear_month().equals(myList.get(position - 1).getYear_month())) {
                    holder.tv_year_month.setVisibility(View.VISIBLE);
                    holder.tv_year_month.setText(year + "年" + month + "月");
                }
            }
            return convertView;
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1 in replace mode; load-more stays disabled until the reply shows a full
        // page.
        isLoadMore = false;
        pageNum = 1;
        listview.setPullLoadEnable(false);
        getDataForNet();
    }

    @Override
    public void onLoadMore() {
        // Switch to append mode and ask for the next page; onFail or a code other than "1" rolls
        // pageNum back.
        isLoadMore = true;
        pageNum++;
        getDataForNet();
    }

}
