/*
 * Shows a group join application opened from the notice list for messages with BEREFUSED status,
 * filling in the applicant name, reason, group name and avatar from the intent. Its agree and
 * refuse actions follow the same path as in _AgreeJoinGroupActivity. Agree goes through
 * EasemobModel.qunTianJiaDuoGeChengYuan and GroupMCacheRequest, refuse goes through
 * declineApplication on a worker thread, and both report to MHandle as what 1, 2 or 3. No buttons
 * are looked up or toggled here, and a decline finishes without setting a result. The list starts
 * this screen without a request code, so it does not reload when the user returns.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

public class _BeRefuseJoinGroupActivity extends BaseToolBarActivity {
    private InviteMessage mMsg;
    private ViewHolder mViews;
    private InviteMessgeDao inviteMessgeDao;
    private String mNicheng;
    private String mAvatar;
    private Thread mThread;
    private EasemobModel model = new EasemobModel(1);
    /**
     * Reused for each agree request; it holds this activity to reach mHandle and the progress.
     */
    GroupMCacheRequest groupMCacheRequest = new GroupMCacheRequest(this);
    /**
     * Built on the main thread together with the activity, so its handleMessage runs there.
     */
    private MHandle mHandle = new MHandle(this);

    @Override
    protected int getTitleText() {
        return R.string.activity_agree_join_group_title;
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
    protected int getLeftIcon() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berefuse_join_group);
        inviteMessgeDao = new InviteMessgeDao(this);
        mViews = new ViewHolder(this);
        mNicheng = getIntent().getStringExtra("nicheng");
        mAvatar = getIntent().getStringExtra("avatar");
        // The intent must carry "msg" as an InviteMessage, because the text setters below read it
        // directly.
        mMsg = (InviteMessage) getIntent().getSerializableExtra("msg");
        mViews.tv_name.setText(mNicheng);
        mViews.tv_join_reason.setText(mMsg.getReason());
        mViews.tv_group_name.setText(mMsg.getGroupName());
        // The people icon covers both the loading time and a failed load.
        Picasso.get().load(mAvatar).placeholder(R.drawable.icon_people).error(R.drawable.icon_people).into(mViews.iv_avatar);
    }

    /**
     * 拒绝
     *
     * @param view
     */
    public void refuse(View view) {
        ViewFreezUtil.freez(view);
        showProgress("", false);
        // Success posts what 2 and a HyphenateException posts what 3; the worker never touches
        // views itself.
        mThread = new Thread(() -> {
            try {
                EMClient.getInstance().groupManager().declineApplication(mMsg.getFrom(), mMsg.getGroupId(),
                        "你被拒绝加入" + mMsg.getGroupName());
                mHandle.sendEmptyMessage(2);
            } catch (HyphenateException e) {
                e.printStackTrace();
                mHandle.sendEmptyMessage(3);
            }
        });
        mThread.start();
    }

    /**
     * 同意
     *
     * @param view
     */
    public void agree(View view) {
        ViewFreezUtil.freez(view);
        showProgress("", false);
        // Sends only the applicant id; GroupMCacheRequest receives the result.
        addMembersToGroup(new String[]{mMsg.getFrom()});
    }

    /**
     * Stores the enum ordinal under "status" for the row with this message id, so saved values
     * follow the declaration order of InviteMessageStatus.
     */
    private void updataMessageState(InviteMessage.InviteMessageStatus state) {
        mMsg.setStatus(state);
        ContentValues values = new ContentValues();
        values.put("status", mMsg.getStatus().ordinal());
        inviteMessgeDao.updateMessage(mMsg.getId(), values);
    }

    /**
     * 群里添加成员
     */
    private void addMembersToGroup(String[] newmembers) {
        // The early return keeps substring from getting an end index of -1 on an empty string.
        if (newmembers.length == 0) {
            return;
        }
        // Comma-joins the ids and cuts the last comma, e.g. {"u1"} gives "u1," and then "u1".
        String names = "";
        for (int i = 0; i < newmembers.length; i++) {
            names += newmembers[i] + ",";
        }
        names = names.substring(0, names.length() - 1);
        model.qunTianJiaDuoGeChengYuan(mMsg.getGroupId(), names, groupMCacheRequest);
    }

    private static class MHandle extends Handler {
        _BeRefuseJoinGroupActivity mActivity;

        MHandle(_BeRefuseJoinGroupActivity activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 marks the message AGREED and returns RESULT_OK before closing.
            if (msg.what == 1) {
                mActivity.updataMessageState(InviteMessage.InviteMessageStatus.AGREED);
                mActivity.dismissProgress();
                ToastUtil.showShortToast("已同意");
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else if (msg.what == 2) {
                mActivity.dismissProgress();
                mActivity.updataMessageState(InviteMessage.InviteMessageStatus.REFUSED);
                ToastUtil.showShortToast("已拒绝");
                mActivity.finish();
            } else if (msg.what == 3) {
                mActivity.dismissProgress();
                ToastUtil.showShortToast("失败");
            }
        }
    }

    private static class GroupMCacheRequest extends MCacheRequest<BaseInfo> {
        _BeRefuseJoinGroupActivity mActivity;

        GroupMCacheRequest(_BeRefuseJoinGroupActivity activity) {
            mActivity = activity;
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData jsonData) {
            return JSON.parseObject(jsonData.toString(), BaseInfo.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo baseInfo) {
            // Only code "1" posts what 1. Other codes close the progress and show the server message.
            if (baseInfo.getCode().equals("1")) {
                mActivity.mHandle.sendEmptyMessage(1);
            } else {
                // Called directly here rather than posted to mHandle as the success path does.
                mActivity.dismissProgress();
                ToastUtil.showShortToast(baseInfo.getMessage());
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            // Request failures share what 3 with a decline exception.
            mActivity.mHandle.sendEmptyMessage(3);
        }
    }

    private class ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_join_reason;
        private TextView tv_group_name;

        /**
         * This must run after setContentView, so the lookups find the views of
         * activity_berefuse_join_group.
         */
        public ViewHolder(Activity activity) {
            iv_avatar = Views.find(activity, R.id.iv_avatar);
            tv_group_name = Views.find(activity, R.id.tv_group_name);
            tv_join_reason = Views.find(activity, R.id.tv_group_join_reason);
            tv_name = Views.find(activity, R.id.tv_name);
        }
    }
}
