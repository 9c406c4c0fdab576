/*
 * Fetches groups with one search request posted when the screen is created, and lists their names.
 * A tap opens the join page for the tapped group. The response is parsed into
 * HuoQuQunLieBiaoResult2. On code "1", the groups list and the adapter's strings are rebuilt in
 * the same order, so a row's position indexes the matching GroupInfo in groups.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult2;
import com.talretix.preparationtools.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * All groups the server finds (a search with an empty group number); a tap opens the group's join page.
 */
public class PublicGroupsActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {
    /**
     * Holds the GroupInfo objects in the same order as the adapter's names. The click listener
     * reads this list by row position, so both must be refilled together.
     */
    private final List<GroupInfo> groups = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_groups);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The adapter starts empty, so there are no rows to tap until the response has filled it.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, _JoinGroupDetailActivity.class).putExtra("GroupInfo", groups.get(position))));
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("qunHao", "");
        MyApplication.ahc.post(APPFINAL.souSuoQun, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                HuoQuQunLieBiaoResult2 result = JSON.parseObject(response.toString(), HuoQuQunLieBiaoResult2.class);
                // Any code other than "1" shows the server's message and leaves the current list
                // as it was.
                if (!"1".equals(result.getCode())) {
                    ToastUtil.showShortToast(result.getMessage());
                    return;
                }
                // The list is replaced rather than appended to, which keeps positions in groups
                // and in the adapter aligned.
                groups.clear();
                groups.addAll(result.getList());
                adapter.clear();
                for (GroupInfo group : groups) {
                    adapter.add(group.getMingCheng());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A network or HTTP failure only shows a "check the network" toast, and the list
                // stays as it was.
                ToastUtil.showShortToast("请检查网络");
            }
        });
    }
}
