/*
 * Shows the cities of one province taken from a bundled XML resource and saves the tapped city and
 * its province to the "persondata" preferences. initView parses the whole XML into parallel
 * province and city lists, then reads the province index from the launching intent. It also reads
 * the previously saved province and city. The adapter lists only the cities at that index. A tap
 * stores the pair, sets result code 11 and closes the page.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市的页面
 */
public class Activity_City extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_city_city;
    private List<String> data_province;
    /**
     * Entry i holds the cities of the province at index i in data_province, because getData adds
     * one city list per closing p tag.
     */
    private List<List<String>> data_city;//集合中装的集合--把所有的城市信息作为一个集合
    /**
     * Index of the province whose cities are shown, from the "position" extra, 0 when absent; it
     * must be a valid index into both lists.
     */
    private int position;
    private RelativeLayout rl_back_city;
    private MyAdapter adapter;
    private TextView tv_selectedcity;
    private RelativeLayout rl_selectedcity;
    private View v_selectedcity;
    private String city;
    private String province;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back_city:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // Parsing must run before the adapter is created and before the saved-city check, since
        // both read data_province and data_city.
        getData();//解析省市数据，创建适配器的时候需要
        initParams();
//        1.城市的listview
        lv_city_city = (ListView) findViewById(R.id.lv_city_city);
        adapter = new MyAdapter();
//        2.listview设置数据适配器
        lv_city_city.setAdapter(adapter);
        lv_city_city.setOnItemClickListener(this);
        tv_selectedcity = (TextView) findViewById(R.id.tv_selectedcity);//选中的城市
        rl_selectedcity = (RelativeLayout) findViewById(R.id.rl_selectedcity);
        v_selectedcity = findViewById(R.id.v_selectedcity);
        // The saved city is shown as the current choice only when the saved province matches the
        // province being listed, e.g. saved "A" while position points at "A".
        if(province.equals(data_province.get(position))&&city!=null){
            rl_selectedcity.setVisibility(View.VISIBLE);
            v_selectedcity.setVisibility(View.VISIBLE);
            tv_selectedcity.setText(city);
        }
        rl_back_city = (RelativeLayout) findViewById(R.id.rl_back_city);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The result intent carries an empty "musicname" extra and code 11; the chosen values
        // travel through the preferences written below instead.
        intent.putExtra("musicname", "");//市的值
        setResult(11, intent);

        SharedPreferences sp = getSharedPreferences("persondata", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // this.position selects the province, while the position parameter is the tapped row
        // inside that province's city list.
        ed.putString("province", data_province.get(this.position));
        ed.putString("city", data_city.get(this.position).get(position));
        // commit() writes synchronously, so the caller sees the new values once this page
        // finishes.
        ed.commit();

        finish();
    }

    private void initParams() {
        // Preferences default to empty strings, so province is never null in the equals check in
        // initView.
        position = getIntent().getIntExtra("position", 0);
        SharedPreferences sp = getSharedPreferences("persondata", MODE_PRIVATE);
        city = sp.getString("city", "");
        province = sp.getString("province", "");

    }

    @Override
    public void Control() {
        rl_back_city.setOnClickListener(this);
    }


//    解析xml文件中的省市数据
    public void getData(){
        XmlResourceParser parser = getResources().getXml(R.xml.citys_weather);

        try {
            //判断当前事件是否是文档结束事件，
            int eventType = parser.getEventType();//获取当前节点的事件类型
            List<String> list_city = null;
            // Walks every pull-parser event once; the lists are created at START_DOCUMENT, so they
            // exist before any tag is handled.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {//判断当前事件是否是文档开始事件

                    data_province = new ArrayList<String>();
                    data_city  = new ArrayList<List<String>>();
                } else if (eventType == XmlPullParser.START_TAG) {//判断当前事件是否是标签元素开始事件
                    //获取节点名称
                    String name = parser.getName();
                    // Each pn tag adds a province name and starts a fresh city list; each
                    // following d tag adds one city to it. For example, p(pn A, d X, d Y) gives
                    // provinces [A] and cities [[X, Y]].
                    if ("pn".equals(name)) {
                        //获取当前节点下一个文本节点的值
                        data_province.add(parser.nextText());
                        //该省份的城市集合
                        list_city = new ArrayList<String>();
                    } else if ("d".equals(name)) {
                        list_city.add(parser.nextText());
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // The city list is stored only at the end of a p element, which keeps
                    // data_city aligned index by index with data_province.
                    if ("p".equals(parser.getName())) {
                        //城市保存到城市集合中
                        data_city.add(list_city);//把list_city作为item存入到data_city集合中
                    }
                }
                eventType = parser.next();//获取下一个事件
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count comes from the selected province's list only; the outer field position is
            // used here because this method has no parameter of that name.
            return data_city.get(position) == null ? 0 : data_city.get(position).size();
        }

        @Override
        public Object getItem(int position) {
            return data_city.get(Activity_City.this.position).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused.
            convertView = View.inflate(getApplicationContext(), R.layout.item_city, null);
            TextView tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            tv_city.setText(data_city.get(Activity_City.this.position).get(position));
            return convertView;
        }
    }
}
