/*
 * Shows one of three web pages in a BrowserView, with a matching title, chosen by the "Type"
 * string extra. The back view finishes the activity through a ButterKnife binding made in
 * setContentView.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;

public class Activity_Protocol extends BaseActivity {
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.web_protocol)
    BrowserView web_protocol;

    @Override
    public void initUtils() {

    }

    @OnClick(R.id.rl_left)
    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        String type = getIntent().getStringExtra("Type");
        // "Protocol" and "YinSiTiaoKuan" select the first two pages. Any other type falls through
        // to the else branch and its page and title.
        if (!TextUtil.isEmpty(type) && type.equals("Protocol")) {
            tv_center.setText(getResources().getString(R.string.protocol_));
            String url = "http://one.api.service.example/onehour_gateway/css/app/useDeal/beiKe.html";
            web_protocol.loadUrl(url);
        } else if (!TextUtil.isEmpty(type) && type.equals("YinSiTiaoKuan")) {
            String url = "http://one.api.service.example/onehour_gateway/css/app/beiKe.html";
            web_protocol.loadUrl(url);
            tv_center.setText(getResources().getString(R.string.yinsi_));

        } else {
            String url = "http://beike.api.service.example/service-api/resources/exam/bk/app/channelInstructions.html";
            web_protocol.loadUrl(url);
            tv_center.setText(getResources().getString(R.string.shuoming_));

        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_protocol);
        // Binding must follow setContentView so that the ids exist, and initView relies on
        // tv_center and web_protocol already being bound.
        ButterKnife.bind(this);
    }

    @Override
    public void Control() {


    }


}
