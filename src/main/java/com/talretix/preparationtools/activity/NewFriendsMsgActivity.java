/*
 * Screen that lists invitation messages read from InviteMessgeDao through NewFriendsMsgAdapter.
 * Once the list is bound it resets the stored unread count to zero.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.NewFriendsMsgAdapter;

import java.util.List;

public class NewFriendsMsgActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends_msg);
        listView = (ListView) findViewById(R.id.list);
        InviteMessgeDao dao = new InviteMessgeDao(this);
        // The raw list from the DAO is passed to the adapter as it is, and its size is printed to
        // standard output.
        List msgs = dao.getMessagesList();
        System.out.println("zuo===InviteMessage=size="+msgs.size());
        NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, msgs);
        listView.setAdapter(adapter);
        // set all messages as read
        dao.saveUnreadMessageCount(0);
    }

    /**
     * Handler for the layout's back control; it only closes this screen.
     */
    @Override
    public void back(View view) {
        finish();
    }
}
