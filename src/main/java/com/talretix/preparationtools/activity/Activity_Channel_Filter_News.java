/*
 * Lets the user pick one value in each of five filter categories for a channel and returns the
 * picks to the calling activity. The current picks arrive as intent extras and are copied into a
 * ShaiXuanResult, which then holds the live selection. The options are fetched from the server by
 * channel id. When a successful reply arrives, the first dictionary entry is turned into five
 * string lists, and each list is bound to its own grid whose clicks write back into that shared
 * result. The OK button returns all five values with RESULT_OK. The reset button sets every
 * category back to "全部" and returns that as the result.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.preparationtools.adapter.SingleSelectTagAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseDataResult;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.talretix.preparationtools.view.singleselecttagview.FlowTagLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_Channel_Filter_News extends BaseToolBarActivity
{
    /**
     * The single shared selection state: every grid listener, the price tag listener, OK and reset
     * all read or write these five fields.
     */
    private ShaiXuanResult mResult;
    private ScrollViewWithGridView rg_leixing;
    private ScrollViewWithGridView rg_jiage;
    private ScrollViewWithGridView gridview_xueke;
    private ScrollViewWithGridView gridview_nianji;
    private ScrollViewWithGridView gridview_xueduan;
    private FlowTagLayout size_flow_layout_jiage;

    private TextView clear, ok;
    private TextView mReset_filter;
    private TextView back;

    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueke;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_leixing;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_jiage;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueduan;
    private SingleSelectTagAdapter<String> mSizeTagAdapter;

    /**
     * Each key is used both to read the incoming selection in initParams and to write the outgoing
     * selection on OK and on reset, so callers use the same constant for both directions.
     */
    public static String JIAGE_STR = "JIAGE_STR";
    public static String LEIXING_STR = "LEIXING_STR";
    public static String NIANJI_STR = "NIANJI_STR";
    public static String XUEDUAN_STR = "XUEDUAN_STR";
    public static String XUEKE_STR = "XUEKE_STR";
    /**
     * Kept as received. Only jiage_str is read again later, to preselect a price tag once the data
     * has loaded.
     */
    String xueke_str = "";//学科
    String jiage_str = "";//价格
    String leixing_str = "";//资源类型

    String xueduan_str = "";//学段
    String nianji_str = "";//年级
    String pinDaoId;
    HuoQuShaiXuanZiDianHandler huoQuShaiXuanZiDianHandler;
    /**
     * Assigned only in the success handler, immediately before initData runs. A non-null value
     * therefore means the adapters exist, which the reset button relies on.
     */
    BaseDataResult.ZiYuanLeiXingInfo ziYuanLeiXingInfo;
    /**
     * These five lists are filled once from the server reply and handed to the adapters. They are
     * only appended to and never cleared.
     */
    private List<String> nianjiList = new ArrayList<String>();
    private List<String> xuekeList = new ArrayList<String>();
    private List<String> xueDuanList = new ArrayList<String>();
    private List<String> leiXingList = new ArrayList<String>();
    private List<String> jiaGeList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters: findView creates the response handler that getShaiXuanZiDian posts
        // with, and initParams fills mResult before initData later seeds the adapters from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_filter_news);
        findView();
        initParams();
        initCtrol();
        getShaiXuanZiDian();
    }

    private void initParams()
    {
        mResult = new ShaiXuanResult();
        // getStringExtra returns null when an extra is absent, so a missing key replaces the "全部"
        // default in mResult with null.
        xueduan_str = getIntent().getStringExtra(XUEDUAN_STR);
        xueke_str = getIntent().getStringExtra(XUEKE_STR);
        nianji_str = getIntent().getStringExtra(NIANJI_STR);
        jiage_str = getIntent().getStringExtra(JIAGE_STR);
        leixing_str = getIntent().getStringExtra(LEIXING_STR);
        mResult.xueduan = xueduan_str;
        mResult.nianji = nianji_str;
        mResult.leixing = leixing_str;
        mResult.xueke = xueke_str;
        mResult.jiage = jiage_str;

    }

    @Override
    protected int getTitleText()
    {
        return R.string.filte;
    }

    private void findView()
    {
        huoQuShaiXuanZiDianHandler = new HuoQuShaiXuanZiDianHandler(this);
        rg_leixing = (ScrollViewWithGridView) findViewById(R.id.gridview_leixing);
        rg_jiage = (ScrollViewWithGridView) findViewById(R.id.gridview_jiage);
        gridview_xueke = (ScrollViewWithGridView) findViewById(R.id.gridview_xueke);
        gridview_nianji = (ScrollViewWithGridView) findViewById(R.id.gridview_nianji);
        gridview_xueduan = (ScrollViewWithGridView) findViewById(R.id.gridview_xueduan);
        size_flow_layout_jiage = (FlowTagLayout) findViewById(R.id.size_flow_layout_jiage);
        ok = (TextView) findViewById(R.id.ok);
        clear = (TextView) findViewById(R.id.tv_clear);
        back = (TextView) findViewById(R.id.tv_back);
        mReset_filter = (TextView) findViewById(R.id.reset_filter);
    }

    @Override
    protected void onRightButtonTextClick(View view)
    {
        super.onRightButtonTextClick(view);
    }

    //获取筛选的字典
    private void getShaiXuanZiDian()
    {
        // The channel id is the only request parameter. The reply arrives later, in
        // HuoQuShaiXuanZiDianHandler.
        pinDaoId = getIntent().getStringExtra("pinDaoId");
        RequestParams params = new RequestParams();
        params.put("pinDaoId", pinDaoId);
        SysooLin.i(APPFINAL.appHuoQuPinDaoGuoLvTiaoJian + "?" + params.toString());
        // The request is sent through the application-wide client. The grids stay without adapters
        // until a successful reply has been parsed.
        MyApplication.ahc.post(APPFINAL.appHuoQuPinDaoGuoLvTiaoJian, params, huoQuShaiXuanZiDianHandler);
    }

    /**
     * Handles the filter dictionary reply. It calls outer-class methods directly and fills the
     * outer instance's fields.
     */
    private class HuoQuShaiXuanZiDianHandler extends JsonHttpResponseHandler
    {
        SoftReference<Activity_Channel_Filter_News> main;

        public HuoQuShaiXuanZiDianHandler(Activity_Channel_Filter_News main)
        {
            this.main = new SoftReference<>(main);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
            super.onSuccess(statusCode, headers, response);
            BaseDataResult baseDataResult = JSON.parseObject(response.toString(), BaseDataResult.class);
            // A code other than "1", or an empty list, leaves the screen without data.
            // ziYuanLeiXingInfo then stays null, so reset does nothing either.
            if (baseDataResult.getCode().equals("1"))
            {
                if (baseDataResult.getList() != null && baseDataResult.getList().size() > 0)
                {
                    // Only the first dictionary entry is used. Any further entries are ignored.
                    ziYuanLeiXingInfo = baseDataResult.getList().get(0);
                    getXueKeList();
                    getXueDuanList();
                    getNianJiList();
                    getJiaGeList();
                    getLeiXingList();
                    // initData must run after the five list builders, because setRefresh is handed
                    // the lists as they stand at that moment.
                    initData();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
        {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // A failed request only shows a toast. No lists are built and no adapters are set.
            showToast("获取失败");
        }
    }

    public void getXueKeList()
    {
        // Names are appended in server order. Because nothing clears the list first, calling this
        // again would add duplicates.
        if (ziYuanLeiXingInfo != null && ziYuanLeiXingInfo.getXueKeLeiXingListV2() != null && ziYuanLeiXingInfo.getXueKeLeiXingListV2().size() > 0)
        {
            for (BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingListEntity xueKeLeiXingListEntity : ziYuanLeiXingInfo.getXueKeLeiXingListV2())
            {
                xuekeList.add(xueKeLeiXingListEntity.getXueKeLeiXingMingCheng());
            }
            // "全部" is put at index 0 only when there are at least two real options. For example,
            // three subjects give four items, but a single subject stays alone with no "全部".
            if (xuekeList.size() > 1)
            {
                xuekeList.add(0, "全部");
            }
        }
    }

    public void getXueDuanList()
    {
        if (ziYuanLeiXingInfo != null && ziYuanLeiXingInfo.getXueDuanLeiXingListV2() != null && ziYuanLeiXingInfo.getXueDuanLeiXingListV2().size() > 0)
        {
            for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity xueDuanLeiXingListEntity : ziYuanLeiXingInfo.getXueDuanLeiXingListV2())
            {
                xueDuanList.add(xueDuanLeiXingListEntity.getXueDuanLeiXingMingCheng());
            }
            // Same rule as for subjects: "全部" is added only when more than one stage exists.
            if (xueDuanList.size() > 1)
            {
                xueDuanList.add(0, "全部");
            }
        }
    }

    public void getNianJiList()
    {
        if (ziYuanLeiXingInfo != null && ziYuanLeiXingInfo.getNianJiLeiXingListV2() != null && ziYuanLeiXingInfo.getNianJiLeiXingListV2().size() > 0)
        {
            for (BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingListEntity nianJiLeiXingListEntity : ziYuanLeiXingInfo.getNianJiLeiXingListV2())
            {

                nianjiList.add(nianJiLeiXingListEntity.getNianJiLeiXingMingCheng());

            }
            // "全部" is prepended only when at least two grades were added.
            if (nianjiList.size() > 1)
            {
                nianjiList.add(0, "全部");
            }
        }
    }

    public void getLeiXingList()
    {
        if (ziYuanLeiXingInfo != null && ziYuanLeiXingInfo.getZiYuanLeiXingList() != null && ziYuanLeiXingInfo.getZiYuanLeiXingList().size() > 0)
        {
            for (BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingListEntity ziYuanLeiXingListEntity : ziYuanLeiXingInfo.getZiYuanLeiXingList())
            {

                // Entries named "试题" are dropped before counting. So a reply of ["试题", "A"] yields
                // just ["A"], with no "全部".
                if (!ziYuanLeiXingListEntity.getZiYuanLeiXingMingCheng().equals("试题"))
                {
                    leiXingList.add(ziYuanLeiXingListEntity.getZiYuanLeiXingMingCheng());
                }
            }
            if (leiXingList.size() > 1)
            {
                leiXingList.add(0, "全部");
            }
        }
    }

    public void getJiaGeList()
    {
        if (ziYuanLeiXingInfo != null && ziYuanLeiXingInfo.getJiaGeLeiXingList() != null && ziYuanLeiXingInfo.getJiaGeLeiXingList().size() > 0)
        {
            for (BaseDataResult.ZiYuanLeiXingInfo.JiaGeLeiXingListEntity jiaGeLeiXingListEntity : ziYuanLeiXingInfo.getJiaGeLeiXingList())
            {
                // Unlike the other four lists, the price list never gets a "全部" entry at index 0.
                jiaGeList.add(jiaGeLeiXingListEntity.getJiaGeXingMingCheng());
            }
        }
    }

    /**
     * Every grid adapter is set up in the same order. Its highlighted value comes from mResult,
     * its click listener writes the chosen text back into mResult, and then it receives its list
     * and is attached to its grid.
     */
    private void initData()
    {
        myGridShaiXuanAdapter_leixing = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_leixing.clickPosition = mResult.leixing;
        myGridShaiXuanAdapter_leixing.setSelectTextListener(leixing -> mResult.leixing = leixing);
        myGridShaiXuanAdapter_leixing.setRefresh(leiXingList);
        rg_leixing.setAdapter(myGridShaiXuanAdapter_leixing);

        // Price has two controls, this grid and the tag layout below. Both write mResult.jiage, so
        // whichever was used last sets the returned price.
        myGridShaiXuanAdapter_jiage = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_jiage.clickPosition = mResult.jiage;
        myGridShaiXuanAdapter_jiage.setSelectTextListener(jiage -> mResult.jiage = jiage);
        myGridShaiXuanAdapter_jiage.setRefresh(jiaGeList);
        rg_jiage.setAdapter(myGridShaiXuanAdapter_jiage);

        mSizeTagAdapter = new SingleSelectTagAdapter<String>(Activity_Channel_Filter_News.this);
        // single selection mode
        size_flow_layout_jiage.setTagCheckedMode(1);
        size_flow_layout_jiage.setAdapter(mSizeTagAdapter);
        // The text of every selected tag is concatenated into one string. With checked mode 1 that
        // is a single item. An empty selection leaves mResult.jiage unchanged.
        size_flow_layout_jiage.setOnTagSelectListener((parent, selectedList) -> {
            if (null != selectedList && selectedList.size() > 0)
            {
                StringBuilder sb = new StringBuilder();
                for (int i : selectedList)
                {
                    sb.append(parent.getAdapter().getItem(i));
                }
                mResult.jiage = sb.toString();
            }
        });

        mSizeTagAdapter.onlyAddAll(jiaGeList);
        // The incoming price string is used to preselect a tag only when it is non-empty.
        // Otherwise no tag is preselected.
        if (!TextUtil.isEmpty(jiage_str))
        {
            size_flow_layout_jiage.setChildSelect(jiage_str);
        }
        myGridShaiXuanAdapter_xueke = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_xueke.clickPosition = mResult.xueke;
        myGridShaiXuanAdapter_xueke.setSelectTextListener(xueke -> mResult.xueke = xueke);
        myGridShaiXuanAdapter_xueke.setRefresh(xuekeList);
        gridview_xueke.setAdapter(myGridShaiXuanAdapter_xueke);

        myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;
        myGridShaiXuanAdapter_nianji.setSelectTextListener(nianji -> mResult.nianji = nianji);
        myGridShaiXuanAdapter_nianji.setRefresh(nianjiList);
        gridview_nianji.setAdapter(myGridShaiXuanAdapter_nianji);

        int[] i = new int[]{-1};
        int[] i2 = new int[]{-2};

        myGridShaiXuanAdapter_xueduan = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_xueduan.clickPosition = mResult.xueduan;
        myGridShaiXuanAdapter_xueduan.setSelectTextListener(xueduan -> mResult.xueduan = xueduan);
        myGridShaiXuanAdapter_xueduan.setRefresh(xueDuanList);
        gridview_xueduan.setAdapter(myGridShaiXuanAdapter_xueduan);

        // Returns whatever mResult holds at this moment. A category the user never touched keeps
        // its incoming value, which may be null.
        ok.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra(XUEKE_STR, mResult.xueke);
            intent.putExtra(LEIXING_STR, mResult.leixing);
            intent.putExtra(XUEDUAN_STR, mResult.xueduan);
            intent.putExtra(NIANJI_STR, mResult.nianji);
            intent.putExtra(JIAGE_STR, mResult.jiage);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        mReset_filter.setOnClickListener(v -> {
            // The null check keeps the reset from touching adapters that initData has not created
            // yet, for example before the reply arrives or after it failed.
            if (ziYuanLeiXingInfo != null)
            {
                resetFilter();
            }

        });
        clear.setOnClickListener(v -> {

        }); back.setOnClickListener(v -> {
        });
    }

    private void resetFilter()
    {
        // The highlight is set to "全部" before notifyDataSetChanged, so the grids redraw with the
        // reset value.
        myGridShaiXuanAdapter_leixing.clickPosition = "全部";
        myGridShaiXuanAdapter_jiage.clickPosition = "全部";
        myGridShaiXuanAdapter_xueke.clickPosition = "全部";
        myGridShaiXuanAdapter_nianji.clickPosition = "全部";
        myGridShaiXuanAdapter_xueduan.clickPosition = "全部";
        myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
        myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
        myGridShaiXuanAdapter_xueduan.notifyDataSetChanged();
        myGridShaiXuanAdapter_leixing.notifyDataSetChanged();
        myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
        // mResult is reset as well. Otherwise a following OK would return the old selections.
        mResult.xueke = "全部";
        mResult.jiage = "全部";
        mResult.leixing = "全部";
        mResult.xueduan = "全部";
        mResult.nianji = "全部";
        // Only the subject and grade adapters receive their lists again. The other three rely on
        // the notify calls above.
        myGridShaiXuanAdapter_xueke.setRefresh(xuekeList);
        myGridShaiXuanAdapter_nianji.setRefresh(nianjiList);
        // The int overload selects the tag at index 0, which is the first price name from the
        // server.
        size_flow_layout_jiage.setChildSelect(0);
        Intent intent = new Intent();
        intent.putExtra(XUEKE_STR, mResult.xueke = "全部");
        intent.putExtra(LEIXING_STR, mResult.leixing = "全部");
        intent.putExtra(XUEDUAN_STR, mResult.xueduan = "全部");
        intent.putExtra(NIANJI_STR, mResult.nianji = "全部");
        intent.putExtra(JIAGE_STR, mResult.jiage = "全部");
        // The activity stays open after the reset. Since the last setResult before finishing is
        // the one delivered, a later OK replaces this all-"全部" result.
        setResult(Activity.RESULT_OK, intent);
    }

    private void initCtrol()
    {

    }

    /**
     * Holds one string per category. Each field starts as "全部", but initParams overwrites all five
     * with the incoming extras.
     */
    public final static class ShaiXuanResult
    {
        public String xueke = "全部";
        public String jiage = "全部";
        public String leixing = "全部";
        public String xueduan = "全部";
        public String nianji = "全部";
    }
}
