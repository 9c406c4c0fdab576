/*
 * Screen that lists one user's dynamics and has a back button. initView reads the userid extra,
 * attaches the adapter to the list, then starts a request for page 1 with 10 items per page. The
 * response goes to Activity_FriendRes$1, which is constructed with this activity. The adapter
 * reads the dynamics field directly, so the rows show whatever list that field holds.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.PeopleDynamic;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Activity_FriendRes extends BaseActivity {

    private RelativeLayout rlBack;
    private ListView listView;

    /**
     * Package-private so the adapter and the response handler in this package can read and fill
     * it.
     */
    List<PeopleDynamic> dynamics;

    private String userId;

    Activity_FriendRes$MyAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Must run before loadDynamics, which sends userId with the request; if the extra is
        // missing, userId stays null.
        readUserId();

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new Activity_FriendRes$MyAdapter(this);
        listView.setAdapter(adapter);

        loadDynamics(1, 10);

    }

    private void readUserId() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userid");
    }

    private void loadDynamics(int pageNum, int numPerPage) {
        // A fresh empty list replaces any earlier one before the request is built, so at this
        // point the adapter sees no rows.
        dynamics = new ArrayList<PeopleDynamic>();

        RequestParams params = new RequestParams();
        params.a("userid", userId);
        params.a("pageNum", pageNum);
        params.a("numPerPage", numPerPage);

        String url = "http://203.0.113.10:8880/market_gateway/getPeopleDynamic";
        MyApplication.httpClient.a(url, params, new Activity_FriendRes$1(this));
    }

    /**
     * rlBack is looked up in initView, so this must run after initView or the listener call would
     * hit a null field.
     */
    @Override
    public void initListener() {
        rlBack.setOnClickListener(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.ac_friendres);
    }

}
