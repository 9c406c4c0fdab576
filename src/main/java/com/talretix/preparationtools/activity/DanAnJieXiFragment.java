/*
 * Shows up to two rows, the answer and its analysis, each rendered as HTML in a BrowserView after
 * ShijuanDatiActivity.getExamWebHeader wraps the content. newInstance stores daan, jiexi and
 * subType in both fields and the arguments bundle, and onCreate reads them back from the bundle.
 * findViews builds the row list during onCreateView: the answer row appears only when subType is
 * 3, and the analysis row only when jiexi is non-empty. When neither applies, the EmptyWrapper
 * shows the empty layout.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class DanAnJieXiFragment extends BaseFragment {
    private View view;
    private String daan;
    private String jiexi;
    /**
     * 3 is the only value that adds the answer row in findViews.
     */
    private int subType;
    private RecyclerView rv_layout;
    private EmptyWrapper mAlbumEmptyAdapter;

    /**
     * The values are kept in fields and in the arguments bundle. They must be set before
     * onCreateView, because findViews reads them.
     */
    public static DanAnJieXiFragment newInstance(String daan,String jiexi,int subType) {
        DanAnJieXiFragment filmEssayaFragment = new DanAnJieXiFragment();
        // The bundle must exist before the setters run; each setter writes to the arguments only
        // when they are non-null.
        filmEssayaFragment.setArguments(new Bundle());
        filmEssayaFragment.setDaan(daan);
        filmEssayaFragment.setJieXi(jiexi);
        filmEssayaFragment.setSubType(subType);
        return filmEssayaFragment;
    }
    private void setJieXi(String jiexi) {
        this.jiexi = jiexi;
        if (getArguments() != null) getArguments().putString("jiexi", jiexi);
    }

    public void setSubType(int subType) {
        this.subType = subType;
        if (getArguments() != null) getArguments().putInt("subType", subType);
    }
    private void setDaan(String daan) {
        this.daan = daan;
        if (getArguments() != null) getArguments().putString("daan", daan);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing string keys come back as null and replace the field values.
            daan = args.getString("daan");
            jiexi = args.getString("jiexi");
            // The current field value is the default when the key is absent.
            subType = args.getInt("subType", subType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_da_an_jiexia, null);
        findViews(view);
        init();
        initCtrol();
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void findViews(View view) {
        rv_layout = view.findViewById(R.id.rv_layout);
        List<DaAnJiXiBean> mData = new ArrayList<>();
        // The answer row is added even when daan is empty. For subType 3, daan "" and jiexi "x",
        // there are two rows, and the first shows only the 【答案】 title with no page loaded.
        if (subType == 3){
            DaAnJiXiBean daAnJiXiBean = new DaAnJiXiBean();
            daAnJiXiBean.content = daan;
            daAnJiXiBean.type = 0;
            mData.add(daAnJiXiBean);
        }
        if (!TextUtil.isEmpty(jiexi)){
            DaAnJiXiBean daAnJiXiBean = new DaAnJiXiBean();
            daAnJiXiBean.content = jiexi;
            daAnJiXiBean.type = 1;
            mData.add(daAnJiXiBean);
        }
        // Each DaAnJiXiBean in mData becomes one item_daanjiexi row.
        DaAnJieXiAdapter daAnJieXiAdapter = new DaAnJieXiAdapter(getContext(),R.layout.item_daanjiexi,mData);
        mAlbumEmptyAdapter = new EmptyWrapper(daAnJieXiAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        rv_layout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_layout.setAdapter(mAlbumEmptyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {

    }

    private void initCtrol() {

    }

    public class DaAnJieXiAdapter extends CommonRyAdapter<DaAnJiXiBean>{

        public DaAnJieXiAdapter(Context context, int layoutId, List<DaAnJiXiBean> datas) {
            super(context,datas,layoutId);
        }

        @Override
        public void convert(CommonRyViewHolder holder, DaAnJiXiBean daAnJiXiBean, int position) {
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            BrowserView web_view = (BrowserView) holder.getView(R.id.web_view);
            // Type 0 gets the answer title; every other type gets the analysis title.
            if (daAnJiXiBean.type == 0){
                tv_title.setText("【答案】");
            }else {
                tv_title.setText("【解析】");
            }
            // Empty content skips loading, so the web view is left as it is.
            if (!TextUtil.isEmpty(daAnJiXiBean.content)){
                String imgUrl = daAnJiXiBean.content;
                String examWebHeader = ShijuanDatiActivity.getExamWebHeader(imgUrl);
                // The HTML is loaded as a string with no base URL, decoded as UTF-8.
                web_view.loadDataWithBaseURL(null, examWebHeader, "text/html", "UTF-8", null);
            }
        }
    }
    /**
     * An inner, non-static class, so each instance is tied to the fragment that creates it in
     * findViews.
     */
    public class DaAnJiXiBean{
        public String content;
        public int type;//0是答案，1是解析
    }
}
