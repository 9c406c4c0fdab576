/*
 * Lists learning periods from Dictionary.XUE_DUAN, minus the "全部" entry, and opens
 * Activity_Subject_New with the tapped period as "currentPeriod". BaseActivity drives the hooks:
 * setContentView, initView, initUtils and Control, and Control relies on views found in initView.
 * An "isLogin" extra switches to a chained mode. The back row is hidden, the subject page is
 * started for a result, and any returned result closes this page with RESULT_OK. The hardware back
 * key is swallowed in both modes.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择学段
 */
public class ActivityPeriod extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_degree;
    private List<String> data;
    private MyAdapter adapter;
    private RelativeLayout rl_back_degree;
    /**
     * Subject cached by the caller, forwarded only when the tapped period equals tempDegree.
     */
    private String tempSubject; // 当前学科(缓存)
    private String tempDegree;   // 当前学段(缓存)
    /**
     * Any non-empty value selects the chained mode and is passed on to the subject page.
     */
    private String isLogin1;   //  用于区分是否登录进来的

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_period);
    }

    @Override
    public void initView() {
        data = new ArrayList<>();
        // The "全部" entry is dropped, so every listed row is a concrete period.
        for (String s : Dictionary.XUE_DUAN) {
            if ("全部".equals(s)) {
                continue;
            }
            data.add(s);
        }

        tempSubject = getIntent().getStringExtra("tempSubject");
        tempDegree = getIntent().getStringExtra("tempDegree");
        isLogin1 = getIntent().getStringExtra("isLogin");    //  判断用户是否登录
        rl_back_degree = (RelativeLayout) findViewById(R.id.rl_back_degree);
        lv_degree = (ListView) findViewById(R.id.lv_degree);

        if (!TextUtil.isEmpty(isLogin1)) {
            rl_back_degree.setVisibility(View.GONE);
        }

        adapter = new MyAdapter();
        lv_degree.setAdapter(adapter);
    }

    /**
     * Inflates a new row on every call without reusing convertView; each row only shows the period
     * text.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields zero rows.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getApplicationContext(), R.layout.item_period, null);
            TextView tv_subName = (TextView) view.findViewById(R.id.tv_subname);
            tv_subName.setText(data.get(position));
            return view;
        }
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
        // The activity itself handles both the back row and the list taps.
        rl_back_degree.setOnClickListener(this);
        lv_degree.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_degree:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent i = new Intent(this, Activity_Subject_New.class);
        // The cached degree and subject go along only if the same period is tapped again; picking
        // another period starts without them.
        if (!TextUtil.isEmpty(tempDegree)) {
            if (tempDegree.equals(data.get(position))) {
                i.putExtra("tempDegree", tempDegree);
                i.putExtra("tempSubject", tempSubject);
            }
        }
        i.putExtra("currentPeriod", data.get(position));//学段

        if (TextUtil.isEmpty(isLogin1)) {

            startActivity(i);
        } else {   // 登录进来的：选择完成后本页面也随之关闭
            i.putExtra("isLogin", isLogin1);
            // In the chained mode the result for request code 1011 comes back to onActivityResult.
            startActivityForResult(i, 1011);
        }
    }

    /**
     * Every result, whatever its codes or data, sets RESULT_OK and finishes, so the chain closes
     * back to this page's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Returns true for KEYCODE_BACK, so back is consumed and does nothing. Other keys return false
     * without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
        }

        return result;
    }
}
