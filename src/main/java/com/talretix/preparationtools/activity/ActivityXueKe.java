/*
 * Shows the subject list passed in the allXueKeList extra in a four-column grid, titled from the
 * xueDuanLeiXing extra through Dictionary.NewXueDuan. Tapping an item starts
 * Activity_ZiYuan_ShiChang with that item's name as "xueke" and the same xueDuanLeiXing.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.XueKeMoreAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.view.FullyGridLayoutManager;

import java.util.ArrayList;

/**
 * 作用：学科列表页
 */
public class ActivityXueKe extends BaseToolBarActivity {

    RecyclerView recycler_xueke;
    XueKeMoreAdapter adapter;

    int xueDuanLeiXing;
    ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xueKeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueke);
        // The order matters: initDate needs recycler_xueke from initView, and initCorl needs the
        // adapter that initDate creates.
        initView();
        initDate();
        initCorl();
    }

    private void initCorl() {

        // The adapter hands back its item as Object, so it is cast to the list's bean type.
        adapter.setOnItemClickListener((view, data) -> {
            HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean leiXingListBean = (HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean) data;
            startActivity(new Intent(ActivityXueKe.this, Activity_ZiYuan_ShiChang.class).putExtra("xueke", leiXingListBean.getXueKeLeiXingMingCheng()).putExtra("xueDuanLeiXing", xueDuanLeiXing));
        });
    }

    private void initView() {
        recycler_xueke = findViewById(R.id.recycler_xueke);
    }

    private void initDate() {
        // Falls back to 0 when the extra is absent, and the value is forwarded unchanged on item
        // taps.
        xueDuanLeiXing = getIntent().getIntExtra("xueDuanLeiXing", 0);
        setTitleText(Dictionary.NewXueDuan(xueDuanLeiXing) + "学科");
        xueKeList = (ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean>) getIntent().getSerializableExtra("allXueKeList");
        // The four columns set how many subjects share one row.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4);
        recycler_xueke.setNestedScrollingEnabled(false);
        recycler_xueke.setLayoutManager(gridLayoutManager);
        adapter = new XueKeMoreAdapter(this, xueKeList);
        recycler_xueke.setAdapter(adapter);
    }

    @Override
    protected void setTitleText(String title) {
        super.setTitleText(title);
    }

    @Override
    protected int getLeftIcon() {
        // Only a left back icon is supplied; the text slot and both right slots return 0.
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }
}
