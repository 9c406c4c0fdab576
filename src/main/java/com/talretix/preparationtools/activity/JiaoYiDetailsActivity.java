/*
 * Shows one transaction's details, taken entirely from Intent extras, in five text views, and
 * offers a button that opens the phone dialer with a fixed support number.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

public class JiaoYiDetailsActivity extends BaseToolBarActivity {
    private TextView tv_jinqian;
    private TextView tv_time;
    private TextView tv_foods;
    private TextView tv_number;
    private TextView tv_beizhu;

    @Override
    protected int getTitleText() {
        // Title string resource handed to the toolbar base class.
        return R.string.jiaoyixaingqing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyi_details);
        tv_jinqian = (TextView) findViewById(R.id.tv_jinqian);
        tv_foods = (TextView) findViewById(R.id.tv_foods);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
            }
        });
        // The amount is shown with a ￥ prefix; if the "jinQian" extra is missing, string
        // concatenation gives "￥null".
        tv_jinqian.setText("￥" + getIntent().getStringExtra("jinQian"));
        // Each extra key must match the one the launching screen puts in, or that field receives
        // null.
        tv_foods.setText(getIntent().getStringExtra("caoZuoLeiXingStr"));
        tv_time.setText(getIntent().getStringExtra("caoZuoRiQiStr"));
        tv_number.setText(getIntent().getStringExtra("jiaoYiHao"));
        tv_beizhu.setText(getIntent().getStringExtra("shuoMing"));
    }
}
