/*
 * Shows the education levels from Dictionary.XUELI as a list and returns the tapped level's text
 * to the caller with RESULT_OK. The caller may pass the current choice as a 1-based Integer in
 * "intent_rl_degree". The adapter then shows the selected icon on that row.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SysooLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择学历
 *
 */
public class Activity_Degree extends BaseActivity implements AdapterView.OnItemClickListener {
    private List<String> data;
    private RelativeLayout rl_back_degree;
    private ListView lv_degree;
    private MyAdapter adapter;
    /**
     * 1-based index of the currently chosen level, or null when the caller passed none; it is
     * compared with 0-based rows in getView.
     */
    private Integer xl;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_degree);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back_degree:
                finish();
                break;
        }

    }

    @Override
    public void initView() {
//        1.初始化数据
        data = new ArrayList<String>();
        // The list is a fixed-size view over the XUELI array, so the adapter only reads from it.
        data = Arrays.asList(Dictionary.XUELI);

//        2.上面布局
        rl_back_degree = (RelativeLayout) findViewById(R.id.rl_back_degree);

//        3.下面listview布局
        lv_degree = (ListView) findViewById(R.id.lv_degree);
        adapter = new MyAdapter();
        lv_degree.setAdapter(adapter);
        // The extra must be an Integer; a missing extra leaves xl null and no row is marked.
        xl = (Integer)getIntent().getSerializableExtra("intent_rl_degree");
        if(xl!=null){
            SysooLin.i(xl);
        }
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
//        1.点击返回
        rl_back_degree.setOnClickListener(this);
        lv_degree.setOnItemClickListener(this);
    }

    //listview条目的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
//        返回的结果 父类的静态常量
        intent.putExtra("degree",data.get(position));//往这个意图传值
        setResult(RESULT_OK,intent);
        finish();
    }
    /**
     * 给listview设置的数据适配器
     * 
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives an empty list view instead of an exception.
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
            // A fresh row is inflated on each call, so a recycled row never keeps the selected
            // icon from another position.
            convertView = View.inflate(getApplicationContext(), R.layout.item_sub, null);
            TextView tv_subname = (TextView) convertView.findViewById(R.id.tv_subname);
            tv_subname.setText(data.get(position));
            // The 1-based xl is shifted to the 0-based row, e.g. xl = 3 marks row 2, the third
            // entry.
            if(xl != null && xl - 1 == position){
                ImageView im_seb = (ImageView) convertView.findViewById(R.id.im_seb);
                Drawable drawable_selected = getResources().getDrawable(R.drawable.icon_educational_background_selected);
                im_seb.setImageDrawable(drawable_selected);
            }
            return convertView;
        }
    }
}
