/*
 * Runs a filter screen with five single-choice groups: leixing, jiage, xueke, nianji and xueduan.
 * Each group starts from a string extra under the matching public key. Adapter listeners write
 * each pick into mResult. OK returns all five under the same keys with RESULT_OK. Picking a
 * xueduan narrows the xueke and nianji lists from Dictionary and drops picks that are no longer
 * listed, and picking a xueke rebuilds the nianji list. The toolbar's right text resets every
 * group and sets the all-"全部" result at once.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.preparationtools.adapter.SingleSelectTagAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.talretix.preparationtools.view.singleselecttagview.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Activity_Filter_News extends BaseToolBarActivity {
    /**
     * Each key is used twice: to read the starting value from the launching intent and to write
     * the returned value.
     */
    public static String XUEKE_STR = "XUEKE_STR";
    public static String JIAGE_STR = "JIAGE_STR";
    public static String LEIXING_STR = "LEIXING_STR";
    public static String XUEDUAN_STR = "XUEDUAN_STR";
    public static String NIANJI_STR = "NIANJI_STR";
    /**
     * The "全部" defaults are replaced in initParams by the intent extras, which are null for any
     * key the caller did not supply.
     */
    public static final class ShaiXuanResult {
        public String xueke = "全部";
        public String jiage = "全部";
        public String leixing = "全部";
        public String xueduan = "全部";
        public String nianji = "全部";
    }

    private TextView clear;
    private TextView back;
    private Button ok;

    private ScrollViewWithGridView rg_jiage;
    private FlowTagLayout size_flow_layout_jiage;


    private ScrollViewWithGridView rg_leixing;

    private ScrollViewWithGridView gridview_xueduan;
    private ScrollViewWithGridView gridview_nianji;
    private ScrollViewWithGridView gridview_xueke;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueduan;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueke;

    /**
     * The single source of the returned selections; it is written by every adapter listener, by
     * the jiage tag layout and by resetFilter.
     */
    private ShaiXuanResult mResult;
    private SingleSelectTagAdapter<String> mSizeTagAdapter;


    /**
     * Copies of the incoming extras. After initParams, only jiage_str is read again, to preselect
     * a tag.
     */
    String xueke_str = "";
    String jiage_str = "";
    String leixing_str = "";
    String xueduan_str = "";
    String nianji_str = "";
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_leixing;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_jiage;

    /**
     * The same two list instances are cleared and refilled on each xueduan or xueke change, then
     * handed to the adapters through setRefresh.
     */
    private List<String> nianjiList = new ArrayList<>();
    private List<String> xuekeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData needs both the views from findView and the mResult built by
        // initParams.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_news);
        findView();
        initParams();
        initCtrol();
        initData();
    }

    private void initParams() {
        mResult = new ShaiXuanResult();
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

    private void findView() {
        rg_leixing = (ScrollViewWithGridView) findViewById(R.id.gridview_leixing);
        rg_jiage = (ScrollViewWithGridView) findViewById(R.id.gridview_jiage);

        gridview_xueke = (ScrollViewWithGridView) findViewById(R.id.gridview_xueke);
        gridview_nianji = (ScrollViewWithGridView) findViewById(R.id.gridview_nianji);
        gridview_xueduan = (ScrollViewWithGridView) findViewById(R.id.gridview_xueduan);

        size_flow_layout_jiage = (FlowTagLayout) findViewById(R.id.size_flow_layout_jiage);
        ok = (Button) findViewById(R.id.ok);
        clear = (TextView) findViewById(R.id.tv_clear);
        back = (TextView) findViewById(R.id.tv_back);

    }
    /**
     * Triggered by the right toolbar text (R.string.clear from getRightText).
     */
    @Override
    protected void onRightButtonTextClick(View view) {
        super.onRightButtonTextClick(view);
        resetFilter();
    }

    /**
     * Every grid adapter gets the current mResult value as its highlighted label through
     * clickPosition, which holds label text rather than an index. jiage has two widgets, a grid
     * and a flow tag layout, and both write mResult.jiage.
     */
    private void initData() {
        myGridShaiXuanAdapter_leixing = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_leixing.clickPosition = mResult.leixing;
        myGridShaiXuanAdapter_leixing.setSelectTextListener((value) -> mResult.leixing = value);
        myGridShaiXuanAdapter_leixing.setRefresh(Arrays.asList(Dictionary.ZIYUAN_LEIXING));
        rg_leixing.setAdapter(myGridShaiXuanAdapter_leixing);

        myGridShaiXuanAdapter_jiage = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_jiage.clickPosition = mResult.jiage;
        myGridShaiXuanAdapter_jiage.setSelectTextListener((value) -> mResult.jiage = value);
        myGridShaiXuanAdapter_jiage.setRefresh(Arrays.asList(Dictionary.JIA_GE));
        rg_jiage.setAdapter(myGridShaiXuanAdapter_jiage);

        mSizeTagAdapter = new SingleSelectTagAdapter<>(this);
        // single-selection mode
        size_flow_layout_jiage.setTagCheckedMode(1);
        size_flow_layout_jiage.setAdapter(mSizeTagAdapter);
        // Joins the labels at the selected indices; in single-select mode that is one label, so a
        // selection of [2] yields the item at index 2. A null or empty selection leaves
        // mResult.jiage unchanged.
        size_flow_layout_jiage.setOnTagSelectListener((parent, selectedList) -> {
            if (selectedList != null && selectedList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (Iterator iterator = selectedList.iterator(); iterator.hasNext(); ) {
                    int index = (Integer) iterator.next();
                    sb.append(parent.getAdapter().getItem(index));
                }
                mResult.jiage = sb.toString();
            }
        });
        mSizeTagAdapter.onlyAddAll(Arrays.asList(Dictionary.JIA_GE));
        // The tag is preselected by label only when an initial jiage value was supplied.
        if (!TextUtil.isEmpty(jiage_str)) {
            size_flow_layout_jiage.setChildSelect(jiage_str);
        }
        myGridShaiXuanAdapter_xueke = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_xueke.clickPosition = mResult.xueke;
        // Rebuilds nianjiList with "全部" first. With both xueke and xueduan at "全部", the full
        // FILTER_NIAN_JI is appended, but only if it has more than one entry. With only xueduan
        // chosen, the grade codes for that xueduan are mapped to names and empty names are
        // skipped. With a specific xueke, its codes are mapped without the empty check. This
        // listener does not reset mResult.nianji.
        myGridShaiXuanAdapter_xueke.setSelectTextListener((value) -> {
            mResult.xueke = value;
            nianjiList.clear();
            nianjiList.add("全部");
            if (value.equals("全部")) {
                if (mResult.xueduan.equals("全部")) {
                    if (Dictionary.FILTER_NIAN_JI.length > 1) {
                        nianjiList.addAll(Arrays.asList(Dictionary.FILTER_NIAN_JI));
                    }
                } else {
                    String[] list = Dictionary.getTempNianJiVelueByXueDuan(mResult.xueduan);
                    if (list != null) {
                        for (String x : list) {
                            // Dictionary entries must be numeric strings, or Integer.parseInt
                            // throws NumberFormatException inside the click handler.
                            String s = Dictionary.getNianjiName(Integer.parseInt(x));
                            if (!TextUtil.isEmpty(s)) {
                                nianjiList.add(s);
                            }
                        }
                    }

                }
            } else {
                if (Dictionary.getTempNianJiVelueByXueKe(mResult.xueke) != null) {
                    String[] list = Dictionary.getTempNianJiVelueByXueKe(mResult.xueke);
                    for (String x : list) {
                        nianjiList.add(Dictionary.getNianjiName(Integer.valueOf(Integer.parseInt(x))));
                    }
                }
            }
            // The nianji adapter field is assigned further down; this works because the field is
            // read when the listener fires, not when the lambda is created.
            myGridShaiXuanAdapter_nianji.setRefresh(nianjiList);
        });
        myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
        gridview_xueke.setAdapter(myGridShaiXuanAdapter_xueke);

        myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;
        myGridShaiXuanAdapter_nianji.setSelectTextListener((value) -> mResult.nianji = value);
        // Starts with the full FILTER_NIAN_JI list, whatever xueduan or xueke came in.
        myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.FILTER_NIAN_JI));
        gridview_nianji.setAdapter(myGridShaiXuanAdapter_nianji);

        myGridShaiXuanAdapter_xueduan = new MyGridShaiXuanAdapterThree(this);
        myGridShaiXuanAdapter_xueduan.clickPosition = mResult.xueduan;
        // "全部" restores both full lists but keeps the current xueke and nianji picks. Any other
        // value rebuilds both lists for that xueduan, each led by "全部".
        myGridShaiXuanAdapter_xueduan.setSelectTextListener( (value) -> {
            mResult.xueduan = value;
            nianjiList.clear();
            xuekeList.clear();
            if ("全部".equals(value)) {
                myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.FILTER_NIAN_JI));
                myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
            } else {
                String str = value;
                xuekeList.add(0, "全部");
                if (Dictionary.getTempXueKeVelueByXueDuan(str) != null) {
                    String[] list = Dictionary.getTempXueKeVelueByXueDuan(str);
                    for (String x : list) {
                        xuekeList.add(Dictionary.getXueKeName(Integer.valueOf(Integer.parseInt(x))));
                    }
                }
                // A previous xueke pick survives only if the new list still offers it. Otherwise
                // both the result and the highlight fall back to "全部"; the same rule is applied to
                // nianji below.
                if (!xuekeList.contains(mResult.xueke)) {
                    mResult.xueke = "全部";
                    myGridShaiXuanAdapter_xueke.clickPosition = "全部";
                }
                myGridShaiXuanAdapter_xueke.setRefresh(xuekeList);
                nianjiList.add(0, "全部");
                if (Dictionary.getTempNianJiVelueByXueDuan(str) != null) {
                    String[] list = Dictionary.getTempNianJiVelueByXueDuan(str);
                    for (String x : list) {
                        String s = Dictionary.getNianjiName(Integer.parseInt(x));
                        if (!TextUtil.isEmpty(s)) {
                            nianjiList.add(s);
                        }
                    }
                }
                if (!nianjiList.contains(mResult.nianji)) {
                    mResult.nianji = "全部";
                    myGridShaiXuanAdapter_nianji.clickPosition = "全部";
                }
                myGridShaiXuanAdapter_nianji.setRefresh(nianjiList);
            }
            mResult.xueduan = value;
        });
        myGridShaiXuanAdapter_xueduan.setRefresh(Arrays.asList(Dictionary.XUE_DUAN));
        gridview_xueduan.setAdapter(myGridShaiXuanAdapter_xueduan);

        // Returns all five current values and closes the screen.
        ok.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.putExtra(XUEKE_STR, mResult.xueke);
            intent.putExtra(LEIXING_STR, mResult.leixing);
            intent.putExtra(XUEDUAN_STR, mResult.xueduan);
            intent.putExtra(NIANJI_STR, mResult.nianji);
            intent.putExtra(JIAGE_STR, mResult.jiage);
            setResult(RESULT_OK, intent);
            finish();
        });

        clear.setOnClickListener((view) -> {
        });
        back.setOnClickListener(view -> {
        });

    }

    /**
     * Clears every highlight and result field and restores the full xueke and nianji lists. It
     * then selects the first jiage tag by position. It sets an all-"全部" RESULT_OK without
     * finishing, so the caller gets the reset values even if the screen is left without pressing
     * OK, unless OK later replaces them.
     */
    private void resetFilter() {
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

        mResult.xueke = "全部";
        mResult.jiage = "全部";
        mResult.leixing = "全部";
        mResult.xueduan = "全部";
        mResult.nianji = "全部";

        myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
        myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.FILTER_NIAN_JI));
        size_flow_layout_jiage.setChildSelect(0);
        Intent intent = new Intent();

        mResult.xueke = "全部";
        intent.putExtra(XUEKE_STR, "全部");

        mResult.leixing = "全部";
        intent.putExtra(LEIXING_STR, "全部");

        mResult.xueduan = "全部";
        intent.putExtra(XUEDUAN_STR, "全部");

        mResult.nianji = "全部";
        intent.putExtra(NIANJI_STR, "全部");

        mResult.jiage = "全部";
        intent.putExtra(JIAGE_STR, "全部");

        setResult(RESULT_OK, intent);

    }

    private void initCtrol() {
    }

    /**
     * Supplies the right toolbar text whose click reaches onRightButtonTextClick.
     */
    @Override
    protected int getRightText() {
        return R.string.clear;
    }

    @Override
    protected int getTitleText() {
        return R.string.filte;
    }

}
