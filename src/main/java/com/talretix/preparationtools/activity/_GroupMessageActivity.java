/*
 * Lists group join notices read from the local invite-message table and opens a detail screen for
 * each one. onCreate loads the list and writes each status back. bindData then attaches
 * NewFriendsMsgAdapter and asks the server once for the profiles of all senders, and the reply
 * becomes a map keyed by user name that the adapter receives. Item clicks are ignored until that
 * map holds the sender. After that they open _BeRefuseJoinGroupActivity for BEREFUSED notices, or
 * _AgreeJoinGroupActivity with request code 100, whose RESULT_OK reloads the list from the table.
 * Deletion goes through a confirm dialog and removes both the table row and the list entry.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.NewFriendsMsgAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.HashMap;
import java.util.List;

/**
 * 群通知
 */
public class _GroupMessageActivity extends BaseToolBarActivity implements NewFriendsMsgAdapter.OnDeleteClickListener, AdapterView.OnItemClickListener {

    private ViewHolder mViews;
    /**
     * The same list object is handed to the adapter, so reloads clear and refill it rather than
     * replace it.
     */
    private List<InviteMessage> mMsgs;
    private NewFriendsMsgAdapter mAdapter;
    private InviteMessgeDao mInviteMessgeDao;
    /**
     * Kept so onDestroy can close a dialog that is still open.
     */
    private Dialog deleteConfirm;
    private EasemobModel model = new EasemobModel(1);
    private SwipeRefreshLayout rfl_new_friend;
    /**
     * One callback instance serves the sender profile request made from bindData.
     */
    private HuoQuYiZuYongHuXinXiMCacheRequest huoQuYiZuYongHuXinXiMCacheRequest = new HuoQuYiZuYongHuXinXiMCacheRequest();

    @Override
    protected int getTitleText() {
        return R.string.quntongzhi;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group);
        mViews = new ViewHolder(this);
        mInviteMessgeDao = new InviteMessgeDao(this);
        mMsgs = mInviteMessgeDao.getGroupApplyMessages();
        rfl_new_friend = findViewById(R.id.rfl_new_friend);
        // Disabling the refresh layout turns off its pull gesture, so the list changes only on
        // delete or on a result from the detail screen.
        rfl_new_friend.setEnabled(false);
        updateReadStatus();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here stops its window from outliving the destroyed activity.
        if (deleteConfirm != null && deleteConfirm.isShowing()) {
            deleteConfirm.dismiss();
            deleteConfirm = null;
        }
    }

    @Override
    public void onDelete(View v, int pos) {
        deleteConfirm = DialogHelper.showComfirm(this,
                "", "确定删除", "取消", "确认",
                new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any button other than btn_1 counts as confirmation.
                        if (v.getId() != R.id.btn_1) {
                            // The row is deleted by sender id and the list entry by position,
                            // using the pos captured when the dialog opened.
                            mInviteMessgeDao.deleteMessage(mMsgs.get(pos).getFrom());
                            mMsgs.remove(pos);
                            // When the last notice is removed, WatchListener is notified with 2
                            // and the empty text is shown.
                            if (mMsgs.isEmpty()) {
                                WatchListener.getInstance().notifyUpdate(2);
                                mViews.tv_empty.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onAvaterClick(View v, int pos) {
        // Opens the sender's detail screen, passing the sender id as "haoyouId".
        startActivity(new Intent(_GroupMessageActivity.this, Activity_AddFriendDetail.class).putExtra("haoyouId", mAdapter.getItem(pos).getFrom()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used for _AgreeJoinGroupActivity in onItemClick. Clearing and
        // then calling addAll keeps the adapter's list instance, and the profile map is not
        // requested again.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mMsgs.clear();
            mMsgs.addAll(mInviteMessgeDao.getGroupApplyMessages());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InviteMessage message = mAdapter.getItem(position);
        String nicheng = "";
        String avatar = "";
        if (message.getFrom() != null) {
            // Without a loaded profile for the sender, the click is dropped. A notice with no
            // sender goes on with an empty name and avatar.
            if (mAdapter.getUsersInfo() == null || mAdapter.getUsersInfo().get(message.getFrom()) == null) {
                return;
            }
            nicheng = mAdapter.getUsersInfo().get(message.getFrom()).getNiCheng();
            avatar = mAdapter.getUsersInfo().get(message.getFrom()).getTouXiang();
        }
        // Only statuses accepted by isGroupApplyMessage open a screen, and the BEREFUSED screen is
        // started without asking for a result.
        if (InviteMessgeDao.isGroupApplyMessage(message.getStatus())) {
            if (message.getStatus() == InviteMessage.InviteMessageStatus.BEREFUSED) {
                startActivity(new Intent(_GroupMessageActivity.this, _BeRefuseJoinGroupActivity.class)
                        .putExtra("msg", message)
                        .putExtra("nicheng", nicheng)
                        .putExtra("avatar", avatar));
            } else {
                startActivityForResult(new Intent(_GroupMessageActivity.this, _AgreeJoinGroupActivity.class)
                        .putExtra("msg", message)
                        .putExtra("nicheng", nicheng)
                        .putExtra("avatar", avatar), 100);
            }
        }
    }

    private static final class ViewHolder {
        private ListView lv_apply_group;
        private TextView tv_empty;

        public ViewHolder(_GroupMessageActivity activity) {
            lv_apply_group = Views.find(activity, R.id.lv_apply_group);
            // The activity itself handles item clicks.
            lv_apply_group.setOnItemClickListener(activity);
            tv_empty = Views.find(activity, R.id.tv_empty);
        }
    }

    /**
     * Issues one update per notice, writing the ordinal of its current status to the row with its
     * id; an empty list writes nothing.
     */
    private void updateReadStatus() {
        for (InviteMessage inviteMessage : mMsgs) {
            ContentValues values = new ContentValues();
            values.put("status", inviteMessage.getStatus().ordinal());
            mInviteMessgeDao.updateMessage(inviteMessage.getId(), values);
        }
    }

    private void bindData() {
        mAdapter = new NewFriendsMsgAdapter(this, mMsgs);
        String huo = "";
        // Builds one comma list of senders for a single profile request, e.g. senders u1 and u2
        // give "u1,u2," and then "u1,u2". Repeated senders stay repeated.
        for (InviteMessage m : mMsgs) {
            huo += m.getFrom() + ",";
        }
        // With no notices the string stays empty, and huoQuYiZuYongHuXinXi then returns without a
        // request.
        if (!huo.isEmpty()) {
            huo = huo.substring(0, huo.length() - 1);
        }
        huoQuYiZuYongHuXinXi(huo);
        // The adapter is set after the request is sent, and the response updates it later through
        // setUsersInfo.
        mViews.lv_apply_group.setAdapter(mAdapter);
    }

    public void huoQuYiZuYongHuXinXi(String yongHuMing) {
        String yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
        // Skips the request when no user id is available or there are no names to look up.
        if (null == yongHuId || TextUtils.isEmpty(yongHuMing)) {
            return;
        }
        model.huoQuYiZuYongHuXinXi(yongHuId, yongHuMing, huoQuYiZuYongHuXinXiMCacheRequest);
    }

    private class HuoQuYiZuYongHuXinXiMCacheRequest extends MCacheRequest<BaseInfo> {
        @Override
        public BaseInfo processOriginDataFromServer(JsonData jsonData) {
            // Parses into the subclass HuoQuYongHuXiangQingResult, which the cast in
            // onRequestSuccess relies on.
            return JSON.parseObject(jsonData.toString(), HuoQuYongHuXiangQingResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo baseInfo) {
            List<UserInfo> list = ((HuoQuYongHuXiangQingResult) baseInfo).getList();
            // The keys must match the sender ids that onItemClick looks up; for a repeated user
            // name the later entry wins.
            HashMap<String, UserInfo> map = new HashMap<>();
            for (UserInfo info : list) {
                map.put(info.getYongHuMing(), info);
            }
            mAdapter.setUsersInfo(map);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestFail(FailData failData) {
            // On failure setUsersInfo is never reached, so no profile map is supplied to the
            // adapter.
            super.onRequestFail(failData);
        }
    }
}
