/*
 * Lists the people the user can transfer money to in two labelled groups, filters them as a name
 * is typed, and opens the transfer screen for the tapped person. getDataForNet loads both groups
 * in one request, writes each item's group label into sortLetters and appends the groups to the
 * adapter. It then keeps the adapter's list as sourceList. filterData rebuilds the shown list from
 * sourceList on every text change. The adapter puts a group header above the first item of each
 * group by way of its SectionIndexer methods. The available balance given by the caller is passed
 * to the detail screen unchanged.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ListViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.ZhuanZhangYongHuLieBiaoBean;
import com.talretix.preparationtools.entity.ZhuanZhangYongHuLieBiaoBean.ZuiJinZhuanZhangRenBean;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.CharacterParser;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包转账
 *
 */
public class TransferActivity extends BaseToolBarActivity {

    private ListView listview;
    private EditText et_name;
    private ZhuanZhangYongHuLieBiaoBean mZhuanZhangYongHuLieBiaoBean;
    private CharacterParser characterParser;
    /**
     * Unfiltered list that filterData searches; it starts empty, so typing before the reply
     * arrives shows nothing.
     */
    private List<ZuiJinZhuanZhangRenBean> sourceList = new ArrayList<ZuiJinZhuanZhangRenBean>();
    private List<ZuiJinZhuanZhangRenBean> zuiJinList;
    private List<ZuiJinZhuanZhangRenBean> haoYouList;
    private TransferAdapter mAdapter;
    /**
     * Balance string from the launching intent, read in onCreate and only forwarded to the detail
     * screen.
     */
    private String keYongJinE;

    @Override
    protected int getTitleText() {
        return R.string.transmoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        listview = (ListView) findViewById(R.id.listview);
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on each keystroke with the trimmed text, so leading or trailing
                // spaces do not affect matching.
                filterData(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter = new TransferAdapter(this);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TransferActivity.this, TransferDetailsActivity.class);
                // Position indexes the adapter list directly, because no header view is added to
                // this ListView.
                ZuiJinZhuanZhangRenBean mZuiJinZhuanZhangRenBean = mAdapter.getList().get(position);
                intent.putExtra("yongHuId", mZuiJinZhuanZhangRenBean.getYongHuId());
                intent.putExtra("xianShiMing", mZuiJinZhuanZhangRenBean.getXianShiMing());
                intent.putExtra("touXiangUrl", mZuiJinZhuanZhangRenBean.getTouXiangUrl());
                intent.putExtra("keYongJinE", keYongJinE);
                intent.putExtra("userName", mZuiJinZhuanZhangRenBean.getUserName());
                startActivity(intent);
            }
        });
        characterParser = CharacterParser.getInstance();
        keYongJinE = getIntent().getStringExtra("keYongJinE");
        getDataForNet();
    }

    // filters by display name or its pinyin spelling
    private void filterData(String content) {
        List<ZuiJinZhuanZhangRenBean> filterDateList = new ArrayList<ZuiJinZhuanZhangRenBean>();
        // Empty or whitespace-only text restores the full source list.
        if (TextUtils.isEmpty(content)) {
            filterDateList = sourceList;
        } else {
            for (ZuiJinZhuanZhangRenBean sortModel : sourceList) {
                String name = sortModel.getXianShiMing();
                // An item matches when the typed text occurs in its display name or in the
                // spelling CharacterParser gives for that name; both tests use String methods, so
                // matching is case-sensitive.
                if (name.indexOf(content.toString()) != -1 || characterParser.getSelling(name).startsWith(content.toString()) || characterParser.getSelling(name).indexOf(content.toString()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The matches replace the shown list in their sourceList order, so group items stay
        // contiguous for the header logic.
        mAdapter.setList(filterDateList);
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        SysooLin.i("转账用户列表>>>  " + APPFINAL.huoQuQianBaoZhuanZhangYongHuLieBiao + "?" + params.toString());
        showProgressDialog("");
        NetUtils.doPost(this, APPFINAL.huoQuQianBaoZhuanZhangYongHuLieBiao, params, new HttpCallBack() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
            }

            @Override
            public void onOk(String json) {
                mZhuanZhangYongHuLieBiaoBean = JSON.parseObject(json, ZhuanZhangYongHuLieBiaoBean.class);
                if ("1".equals(mZhuanZhangYongHuLieBiaoBean.getCode())) {
                    zuiJinList = mZhuanZhangYongHuLieBiaoBean.getZuiJinZhuanZhangRenList();
                    haoYouList = mZhuanZhangYongHuLieBiaoBean.getHaoYouList();
                    if (zuiJinList != null && zuiJinList.size() > 0) {
                        for (ZuiJinZhuanZhangRenBean mZuiJinZhuanZhangRenBean : zuiJinList) {
                            // The label doubles as the header text and as the group key read by
                            // getSectionForPosition.
                            mZuiJinZhuanZhangRenBean.setSortLetters("最近转账的人");
                        }
                        // Recent recipients are appended before friends, so that group appears
                        // first and each group stays in one contiguous run.
                        mAdapter.addList(zuiJinList);
                    }
                    if (haoYouList != null && haoYouList.size() > 0) {
                        for (ZuiJinZhuanZhangRenBean mZuiJinZhuanZhangRenBean : haoYouList) {
                            mZuiJinZhuanZhangRenBean.setSortLetters("我的朋友");
                        }
                        mAdapter.addList(haoYouList);
                    }
                    if (mAdapter.getList() != null && mAdapter.getList().size() > 0) {
                        // sourceList keeps the adapter's list; when both groups are empty it gets
                        // a fresh empty list instead.
                        sourceList = mAdapter.getList();
                    } else {
                        sourceList = new ArrayList<ZuiJinZhuanZhangRenBean>();
                    }
                } else {
                    // A code other than "1" shows the server message and leaves the list
                    // unchanged.
                    showToast(mZhuanZhangYongHuLieBiaoBean.getMessage(), Toast.LENGTH_SHORT);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String msg, Throwable t) {
                // A failed request only closes the dialog, and the list stays as it was.
                dismissProgressDialog();
            }
        });
    }

    class TransferAdapter extends ListViewAdapter<ZuiJinZhuanZhangRenBean> implements SectionIndexer {

        public TransferAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_zhuanzhangren, null);
                holder.ll_headView = (LinearLayout) convertView.findViewById(R.id.ll_headView);
                holder.tv_headView = (TextView) convertView.findViewById(R.id.tv_headView);
                holder.cir_touXiang = (CircleImageView) convertView.findViewById(R.id.cir_touXiang);
                holder.tv_friend_name = (TextView) convertView.findViewById(R.id.tv_friend_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ZuiJinZhuanZhangRenBean mZuiJinZhuanZhangRenBean = myList.get(position);
            // The header is hidden first, since a recycled row may still show a header from its
            // previous item.
            holder.ll_headView.setVisibility(View.GONE);
            // icon_empty is shown while the avatar loads and stays in place if the load fails.
            Glide.with(context).load(mZuiJinZhuanZhangRenBean.getTouXiangUrl()).placeholder(R.drawable.icon_empty).error(R.drawable.icon_empty).into(holder.cir_touXiang);
            holder.tv_friend_name.setText(mZuiJinZhuanZhangRenBean.getXianShiMing());
            // show the group header on the first item of each group
            int section = getSectionForPosition(position);
            // The section is the first character of the item's label, and getPositionForSection
            // returns the first index with that character. As a result, only the first item of a
            // group matches. With 2 recent recipients followed by friends, positions 0 and 2 get
            // headers.
            int position2 = getPositionForSection(section);
            if (position == position2) {
                holder.ll_headView.setVisibility(View.VISIBLE);
                holder.tv_headView.setText(mZuiJinZhuanZhangRenBean.getSortLetters());
            } else {
                holder.ll_headView.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Linear scan that compares the first character of each uppercased label, as an int,
            // with sectionIndex; it returns -1 when no item matches.
            for (int i = 0; i < getCount(); i++) {
                String sortLetter = myList.get(i).getSortLetters();
                char firstChar = sortLetter.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the label's first character as its int code, which is the value
            // getPositionForSection looks for.
            return myList.get(position).getSortLetters().charAt(0);
        }

    }

    /**
     * Caches a row's header container, header text, avatar and name in the convertView tag for
     * reuse.
     */
    static class ViewHolder {
        LinearLayout ll_headView;
        TextView tv_headView;
        CircleImageView cir_touXiang;
        TextView tv_friend_name;
    }
}
