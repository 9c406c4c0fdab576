/*
 * Shows a group's detail page from the "GroupInfo" intent extra: avatar, creation time,
 * introduction and name over a decoded background bitmap. It then requests the group's member list
 * through EasemobModel. When the response code is "1", the first list entry becomes mGroup, and
 * updateGroup refreshes the group from the chat server on a background StopingRunnable. The
 * joinGroup click handler uses mGroup to choose between a toast and opening _JoinGroupActivity.
 * onDestroy recycles the bitmap and cancels the runnable.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunChengYuanLieBiaoResult;
import com.talretix.preparationtools.entity.QuQunChengYuanLieBiaoInfo;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.BitmapUtil;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecorUtils;
import com.talretix.preparationtools.utils.StopingRunnable;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.List;

public class _JoinGroupDetailActivity extends com.talretix.preparationtools.base.BaseActivity {
	private ViewHolder mViews;
	private GroupInfo mGroupInfo;
	private QuQunChengYuanLieBiaoInfo mGroup;
	private EasemobModel model = new EasemobModel(1);
	private HuoQuQunChengYuanLieBiaoMCacheRequest huoQuQunChengYuanLieBiaoMCacheRequest;
	private StopingRunnable mRunnable;
	private Bitmap join_group_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_group_detail);
		mViews = new ViewHolder(this);
		setSupportActionBar(mViews.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		DecorUtils.marginForStatusBar(mViews.toolbar);
		// The bitmap is kept in a field so onDestroy can recycle it once the screen is gone.
		join_group_bg = BitmapUtil.getBitmap(getResources(), R.drawable.join_group_bg);
		mViews.iv_image.setImageBitmap(join_group_bg);
		mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("GroupInfo");
		Glide.with(getApplicationContext()).load(mGroupInfo.getTouXiang()).into(mViews.iv_avatar);
		mViews.tv_time.setText("本群创建于 " + DateTimeFormatUtil.getDefaultTwo(mGroupInfo.getChuangJianShiJian()));
		mViews.tv_miao.setText(mGroupInfo.getJianJie());
		mViews.toolbar_title.setText(mGroupInfo.getMingCheng());
		huoQuQunChengYuanLieBiao();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapUtil.recycle(join_group_bg);
		if (mRunnable != null) {
			mRunnable.cancel();
		}
		huoQuQunChengYuanLieBiaoMCacheRequest = null;
		mViews = null;
	}

	public void joinGroup(View v) {
		ViewFreezUtil.freez(v);
		// mGroup stays null until the member-list request succeeds with code "1", so taps made
		// before that do nothing.
		if (mGroup== null) {
			return;
		}
		// The branch is entered when the current user is the group owner, or when the user is
		// missing from the member list. An owner who is also listed as a member still enters it,
		// through the first clause. A listed non-owner falls to the "already a member" toast.
		if ((mGroup.getYongHuId() != null && !"".equals(mGroup.getYongHuId()) && mGroup.getYongHuId().equals(EMClient.getInstance().getCurrentUser()))
				|| !checkIsMember(MyApplication.getInstance().getUser_2().getYongHuId(), mGroup.getQunChengYuan())) {
			// Separates the owner case from the non-member case. Only a non-member is sent to the
			// join screen, with the same GroupInfo passed on.
			if (EMClient.getInstance().getCurrentUser().equals(mGroup.getYongHuId())) {
				ToastUtil.showShortToast("你是群主，不需要申请加入");

			} else {
				startActivity(new Intent(this, _JoinGroupActivity.class).putExtra("GroupInfo", mGroupInfo));

			}
		} else {
			ToastUtil.showShortToast("你已经是该群组的成员了");
		}
	}

	/**
	 * 获取群成员列表和群信息
	 */
	public void huoQuQunChengYuanLieBiao() {
		// The request object is kept in a field so onDestroy can drop the reference.
		huoQuQunChengYuanLieBiaoMCacheRequest = new HuoQuQunChengYuanLieBiaoMCacheRequest(this);
		model.huoQuQunChengYuanLieBiao(mGroupInfo.getQunId(), huoQuQunChengYuanLieBiaoMCacheRequest);
	}

	/**
	 * Static nested class with an explicit activity reference. It parses the server reply and
	 * passes a successful result back into the activity.
	 */
	private static class HuoQuQunChengYuanLieBiaoMCacheRequest extends MCacheRequest<BaseInfo> {
		_JoinGroupDetailActivity mActivity;

		public HuoQuQunChengYuanLieBiaoMCacheRequest(_JoinGroupDetailActivity mActivity) {
			this.mActivity =mActivity;
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData originData) {
			String json = originData.toString();
			// The parsed object is returned as BaseInfo, and onRequestSuccess casts it back to
			// HuoQuQunChengYuanLieBiaoResult.
			return JSONObject.parseObject(json, HuoQuQunChengYuanLieBiaoResult.class);
		}

		@Override
		public void onRequestSuccess(BaseInfo data) {
			// Code "1" means success. Only element 0 of the list is used, so the list must be
			// non-empty; code "-3" and any other code leave mGroup unchanged.
			if (data.getCode().equals("1")) {
				mActivity.mGroup = ((HuoQuQunChengYuanLieBiaoResult) data).getList().get(0);
				mActivity.updateGroup();

			} else if (data.getCode().equals("-3")) {

			}
		}

		@Override
		public void onRequestFail(FailData failData) {

			super.onRequestFail(failData);
		}

	}

	/**
	 * Linear scan comparing each member's id with id. It returns false for an empty list and true
	 * at the first match.
	 */
	private boolean checkIsMember(String id, List<UserInfo> qunChengYuan) {
		for (UserInfo m : qunChengYuan) {
			if (m.getYongHuId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	private void updateGroup() {
		// Refreshes the group from the server off the UI thread. The fetched group is not used
		// here, and exceptions are only printed, so a failure leaves the page unchanged.
		mRunnable = new StopingRunnable() {
			@Override
			public void doInBackground() {
				try {
					EMClient.getInstance().groupManager().getGroupFromServer(mGroupInfo.getQunId());
				} catch (Exception e) { e.printStackTrace(); }

			}

			@Override
			protected void onCancel() {
				super.onCancel();
			}

			@Override
			public void onFinish(boolean success) {

			}
		};
		// Each call starts a new thread. Only the latest runnable is held in mRunnable for
		// onDestroy to cancel.
		new Thread(mRunnable).start();
	}



	private class ViewHolder {

		private ImageView iv_avatar;
		private TextView tv_time;
		private ImageView iv_image;
		private TextView tv_miao;
		private TextView toolbar_title;
		private Button btn_apply_group;
		private Toolbar toolbar;

		public ViewHolder(Activity activity) {
			toolbar = Views.find(activity, R.id.toolbar);
			iv_avatar = Views.find(activity, R.id.iv_avatar);
			tv_time = Views.find(activity, R.id.tv_time);
			iv_image = Views.find(activity, R.id.iv_image);
			tv_miao = Views.find(activity, R.id.tv_miao);
			toolbar_title = Views.find(activity, R.id.toolbar_title);
			btn_apply_group = Views.find(activity, R.id.btn_apply_group);

		}

	}

}
