package com.talretix.preparationtools.activity;

import android.os.Bundle;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.fragment.Fragment_ShiChangZiYuan;

/**
 * 作用：资源市场（一个学科的市场资源）
 * Opened from the home page and the subject list with the subject's name ("xueke") and the
 * learning period ("xueDuanLeiXing", 0 or missing for none). Hosts Fragment_ShiChangZiYuan preset
 * to that subject and period; its filter bar narrows the list further.
 */
public class Activity_ZiYuan_ShiChang extends BaseToolBarActivity {

    /** Read by Fragment_ShiChangZiYuan: its filter entry lists subjects here, and the chosen one names it. */
    public boolean isNianJI = true;

    private Fragment_ShiChangZiYuan fragment_shiChangZiYuan;
    private Integer xueDuan;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziyuan_shichang);
        String xueke = getIntent().getStringExtra("xueke");
        int xueDuanLeiXing = getIntent().getIntExtra("xueDuanLeiXing", 0);
        xueDuan = xueDuanLeiXing == 0 ? null : xueDuanLeiXing;
        setTitleText(xueke);

        fragment_shiChangZiYuan = (Fragment_ShiChangZiYuan) getSupportFragmentManager()
                .findFragmentById(R.id.fl_shichang_content);
        boolean restored = fragment_shiChangZiYuan != null;
        if (!restored) {
            fragment_shiChangZiYuan = Fragment_ShiChangZiYuan.newInstance("", "");
        }
        fragment_shiChangZiYuan.setSearchXueke(xueke);
        // The first load waits for the period (onStart), so only one request goes out.
        fragment_shiChangZiYuan.ISSEARCH = true;
        if (!restored) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_shichang_content, fragment_shiChangZiYuan)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view and presenter exist once the screen has started.
        if (!loaded) {
            loaded = true;
            fragment_shiChangZiYuan.setSearchKeyWord(null, xueDuan, null, null, null, null);
        }
    }

    @Override
    protected int getLeftIcon() {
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
