/*
 * Asks the chat SDK once, in onCreate, for the group's blocked users and shows each name as a
 * plain text row.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat user names the group (extra "groupId") keeps out.
 */
public class GroupBlacklistActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_blacklist);
        List<String> blocked = new ArrayList<>();
        // If the SDK call throws, a toast is shown and the list still gets an adapter over an
        // empty list.
        try {
            blocked.addAll(EMClient.getInstance().groupManager().getBlockedUsers(getIntent().getStringExtra("groupId")));
        } catch (Exception e) {
            ToastUtil.showShortToast("获取黑名单失败");
        }
        ((ListView) findViewById(R.id.list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, blocked));
    }
}
