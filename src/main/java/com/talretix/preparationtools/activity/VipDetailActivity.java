/*
 * Shows a channel membership's details and runs its purchase. init reads the channel ID and
 * membership flag from the intent, then asks the presenter for details; onVipDetailSuccess fills
 * the header, the list adapters and the price list mPrices. The buy button opens a reusable dialog
 * of term rows, and confirming starts a balance check. That check's callback either buys directly
 * through the presenter or, when funds are short, opens the payment screen for the shortfall. A
 * completed purchase, reported by the presenter or by the payment screen's result, updates the
 * shared user counters and moves on to the success screen.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.VipBuyAdapter1_;
import com.talretix.preparationtools.adapter.VipBuyAdapter2;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.PinDaoInfo;
import com.talretix.preparationtools.entity.VipPriceInfo;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.mvp.presenters.VipBuyPresenterImpl;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.mvp.view.IVipBuyView;
import com.talretix.preparationtools.utils.BigDecimalUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.BuyVipRelativeLayout;
import com.talretix.preparationtools.view.ExpandGridView;
import com.talretix.preparationtools.view.MulRadioGroup;
import com.talretix.preparationtools.view.MyListView;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view, the click listener for the dialog's term rows and a radio-group
 * listener, all reading and writing the same selection fields.
 */
public class VipDetailActivity extends BaseToolBarActivity implements IVipBuyView,MulRadioGroup.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * Request code for the payment screen; onActivityResult reacts only to results carrying it.
	 */
	private static final int REQUEST_PAY_VIP = 100;
	public static final String INTENT_DATA = "VipDetail";
	@BindView(R.id.listview_vip)
	MyListView listview_vip;
	@BindView(R.id.btn_buy)
	Button btn_buy;
	@BindView(R.id.vip_icon)
	RoundedImageView vip_icon;
	@BindView(R.id.tv_vip_type)
	TextView tv_vip_type;
	@BindView(R.id.tv_vip_detail)
	TextView tv_vip_detail;
	@BindView(R.id.rl_pindao_zhuanxiang)
	RelativeLayout rl_pindao_zhuanxiang;


	@BindView(R.id.gridview2)
	ExpandGridView gridview2;
	/**
	 * Built in onVipDetailSuccess in term order (one month, three months, half year, one year) and
	 * null until then.
	 */
	private List<VipPriceInfo> mPrices;

	/**
	 * Created on the first buy click and reused afterwards, so its row views and listeners are
	 * wired only once.
	 */
	private Dialog mDialog;
	private String mTime;
	/**
	 * Sale price of the selected term; onCheckYueSuccess compares it with the available balance.
	 */
	private double mCost;
	private String pinDaoId;
	private boolean isPinDaoHuiYuan;
	private HuiYuanXiangQingInfo mVipDetail;
	private VipBuyPresenterImpl mVipBuyPresenterImpl;
	/**
	 * Term rows inside the purchase dialog, looked up from mDialog rather than bound, so they stay
	 * null until the first buy click.
	 */
	BuyVipRelativeLayout rl1_buy_vip;
	BuyVipRelativeLayout rl2_buy_vip;
	BuyVipRelativeLayout rl3_buy_vip;
	BuyVipRelativeLayout rl4_buy_vip;
	TextView tv_channel_name;

	/**
	 * Term codes stored in huiYuanGouMaiType and sent both to the presenter and to the payment
	 * screen; when all four prices exist, each code equals its term's index in mPrices.
	 */
	public static final int VIP_TYPE_TIME_ONE_MONTH = 0;
	public static final int VIP_TYPE_TIME_THERE_MONTH = 1;
	public static final int VIP_TYPE_TIME_HALF_YEAR = 2;
	public static final int VIP_TYPE_TIME_ONE_YEAR = 3;
	private int huiYuanGouMaiType =VIP_TYPE_TIME_ONE_MONTH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_detail);
		ButterKnife.bind(this);

		init();
	}

	/**
	 * 支付完成后调用
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode){
			case REQUEST_PAY_VIP://充值
				// 1001 counts as paid and runs the same success path as a direct purchase, 1000
				// shows a failure toast, and any other result code is ignored.
				if(resultCode== 1001){
					showBuySuccess(getResources().getString(R.string.title_activity_vip_succeed));
				}else if (resultCode== 1000){
					ToastUtil.showShortToast("充值失败");
				}
				break;
		}
	}

	private void init() {
		mVipBuyPresenterImpl = new VipBuyPresenterImpl(this);
		// The flag only changes the buy button label; the channel ID is what every presenter
		// request uses.
		isPinDaoHuiYuan = getIntent().getBooleanExtra("isPinDaoHuiYuan",false);
		pinDaoId = getIntent().getStringExtra("pinDaoId");
		if(isPinDaoHuiYuan){
			btn_buy.setText(getResources().getString(R.string.repurchase)); //重新购买
		}else{
			btn_buy.setText(getResources().getString(R.string.buy_vip)); //购买会员

		}
		// mVipDetail is still null at this point, so this call sets nothing; the header is filled
		// once details arrive.
		bindView();
		// The loading indicator stays up until a detail callback dismisses it or replaces its
		// text.
		showLoading();
		vipDetail();
	}

	private void bindView() {
		if(mVipDetail!=null) {
			if(!TextUtil.isEmpty(mVipDetail.getPinDaoMingCheng())) {
				tv_vip_type.setText(mVipDetail.getPinDaoMingCheng());
			}
			if(!TextUtil.isEmpty(mVipDetail.getPinDaoMiaoShu())) {
				tv_vip_detail.setText(mVipDetail.getPinDaoMiaoShu());
			}
			// The cover URL is encoded before loading and resized to 200×200, with the default
			// image shown while loading and on error.
			if(!TextUtil.isEmpty(mVipDetail.getPinDaoFengMianUrl())){
				//加载频道封面
				Picasso.get().load(URLHelper.encodedURL(mVipDetail.getPinDaoFengMianUrl()))
						.resize(200, 200).error(R.drawable.default_image)
						.placeholder(R.drawable.default_image).into(vip_icon);
			}
		}
	}

	/*点击购买按钮*/
	public void onBuyClick(View view) {
		// getPrices() is null before details arrive, so this relies on onVipDetailSuccess having
		// run.
		if(!getPrices().isEmpty() ) {
			if (mDialog == null) {
				mDialog = DialogHelper.vipBuy2(this, getPrices());
				rl1_buy_vip=mDialog.findViewById(R.id.rl1_buy_vip);
				rl2_buy_vip=mDialog.findViewById(R.id.rl2_buy_vip);
				rl3_buy_vip=mDialog.findViewById(R.id.rl3_buy_vip);
				rl4_buy_vip=mDialog.findViewById(R.id.rl4_buy_vip);
				tv_channel_name=mDialog.findViewById(R.id.tv_channel_name);
				// Reads mVipDetail, which is set together with mPrices in onVipDetailSuccess.
				if(!TextUtil.isEmpty(mVipDetail.getPinDaoMingCheng())){
					tv_channel_name.setText(mVipDetail.getPinDaoMingCheng());
				}
				rl1_buy_vip.setOnClickListener(this);
				rl2_buy_vip.setOnClickListener(this);
				rl3_buy_vip.setOnClickListener(this);
				rl4_buy_vip.setOnClickListener(this);
			}
			mDialog.show();
		}else{
			showToast("价格信息为空");
		}
	}

	@Override
	public void onCheckedChanged(MulRadioGroup radioGroup, int id) {
		double cost = 0.0;
		double finalCost = 0.0;
		// Each radio button maps to a fixed position in mPrices, so the list needs an entry at
		// that index. Example: rb_2 with a three-month entry of original 90 and sale 75 sets mCost
		// to 75 and shows "￥75.0元" and "￥90.0元", since a double prints with a decimal.
		switch (id) {
			case R.id.rb_1: // 一个月
				huiYuanGouMaiType = VIP_TYPE_TIME_ONE_MONTH;
				cost = getPrices().get(0).getOrigalPrice();
				finalCost = getPrices().get(0).getSalesPrice();
				mTime = getString(R.string.vip_time_one_month);
				break;
			case R.id.rb_2: // 三个月
				huiYuanGouMaiType = VIP_TYPE_TIME_THERE_MONTH;
				cost = getPrices().get(1).getOrigalPrice();
				finalCost = getPrices().get(1).getSalesPrice();
				mTime = getString(R.string.vip_time_three_month);
				break;
			case R.id.rb_3: // 半年
				huiYuanGouMaiType = VIP_TYPE_TIME_HALF_YEAR;
				cost = getPrices().get(2).getOrigalPrice();
				finalCost = getPrices().get(2).getSalesPrice();
				mTime = getString(R.string.vip_time_half_year);
				break;
			case R.id.rb_4: // 一年
				huiYuanGouMaiType = VIP_TYPE_TIME_ONE_YEAR;
				cost = getPrices().get(3).getOrigalPrice();
				finalCost = getPrices().get(3).getSalesPrice();
				mTime = getString(R.string.vip_time_one_year);
				break;
		}
		mCost = finalCost;
		TextView tv_price1 = (TextView) mDialog.findViewById(R.id.tv_price1);
		tv_price1.setText( "￥" + finalCost + "元");
		TextView tv_price2 = (TextView) mDialog.findViewById(R.id.tv_price2);

		tv_price2.setText( "￥" + cost + "元");
	}

	public void onOkClick(View view) {
		mDialog.dismiss();
		// The cancel button, btn_1, only dismisses loading; the other button starts the balance
		// check, which leads on to onCheckYueSuccess.
		DialogHelper.showComfirm(this, "", "确认购买?", "取消", "确认", new DialogHelper.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(view.getId()==R.id.btn_1){
					dismissLoading();
				}else{
					buy();
				}
			}
		});
	}

	private void buy() {
		checkYue();
	}

	public void onCancleClick(View view) {
		mDialog.dismiss();
	}

	/**
	 * Sends the term code last chosen in onClick or onCheckedChanged together with the channel ID.
	 */
	@Override
	public void buyVip() {
		mVipBuyPresenterImpl.buyVip(pinDaoId,huiYuanGouMaiType);
	}

	@Override
	public void vipDetail() {
		mVipBuyPresenterImpl.vipDetail(pinDaoId);
	}

	@Override
	public void checkYue() {
		// Checks the current user's balance; onCheckYueSuccess then chooses between paying and
		// topping up.
		mVipBuyPresenterImpl.checkYue(MyApplication.getInstance().getUser_2().getYongHuId());
	}


	@Override
	public void showLoading() {
		showProgress("", false);
	}

	@Override
	public void dismissLoading() {
		dismissProgress();
	}

	@Override
	public void onVipBuyError(String message) {
		changeProgressText(message,1000);
	}

	@Override
	public void onVipBuyEmpty() {
		dismissProgress();
	}

	@Override
	public void onVipBuySuccess(String message) {
		//跳转到购买成功页面
		showBuySuccess(message);
	}

	private void showBuySuccess(String message) {
		Toast.makeText(this,"购买成功",Toast.LENGTH_SHORT).show();
		// The shared user object gains one membership and one order and is stored back; listeners
		// are notified first with 0 and then with the new membership count.
		LaoShiInfo user = MyApplication.getInstance().getUser_2();
		user.setPinDaoHuiYuanCount(user.getPinDaoHuiYuanCount()+1);
		user.setDingDanShu(user.getDingDanShu()+1);//频道订单个数也自增加1，方便我的界面准确显示订单个数
		MyApplication.getInstance().setUser(user);
		WatchListener.getInstance().notifyUpdate(0);
		WatchListener.getInstance().notifyUpdate(MyApplication.getInstance().getUser_2().getPinDaoHuiYuanCount());
		HashMap<String,Object> map = new HashMap<String,Object>();
		// Name and term label go to the success screen; mTime is the term last set in
		// onVipDetailSuccess or onCheckedChanged.
		map.put("VipName", mVipDetail.getPinDaoMingCheng());
		map.put("VipTime", mTime);
		skipIntent(VipSucceedActivity.class, map, true);
	}

	@Override
	public void onVipBuyFailure(Throwable error) {
		Toast.makeText(this,"购买失败",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onVipDetailError(String message) {
		changeProgressText(message,1000);
	}

	@Override
	public void onCheckYueSuccess(YuEResult result) {
		boolean isEnough = true;
		float allPrice=0;
		// The balance arrives as a string and is parsed with Float.parseFloat, which throws on
		// non-numeric text.
		allPrice= Float.parseFloat(result.getKeYongJinE());//可用余额
		// Example: balance "30.5" and mCost 50 give yue -19.5, so funds are short and the top-up
		// becomes 50 - 30.5 = 19.5. With enough funds the amount stays mCost and is not used
		// further.
		double yue = BigDecimalUtil.sub(allPrice,mCost);
		isEnough=yue>=0?true:false;
		double chongzhimoney=mCost;
		if (isEnough){
			//余额充足，直接支付
			chongzhimoney=mCost;
		}else{
			//余额不足，跳转到充值界面，充值完成后继续支付
			chongzhimoney= BigDecimalUtil.sub(mCost,Float.parseFloat(result.getKeYongJinE()));
		}
		BigDecimal bigDecimal2 = new BigDecimal(chongzhimoney);
//		保留两位小数
		final float money =(float) bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		if(!isEnough){
			dismissLoading();
			DialogHelper.showComfirm(this, "", "余额不足，需要充值"+money+"，您确认继续吗？", "取消", "确认", new DialogHelper.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(view.getId()!=R.id.btn_1){
						// The payment screen gets operation type 4, the channel ID, the rounded
						// amount under two keys and the term code; its result comes back to
						// onActivityResult under REQUEST_PAY_VIP.
						Intent intent2=new Intent(VipDetailActivity.this,Activity_Pay.class);
						intent2.putExtra("yongHuId",  MyApplication.getInstance().getUser_2().getYongHuId());
						intent2.putExtra("caoZuoLeiXing", 4);
						intent2.putExtra("caoZuoId", pinDaoId);
						intent2.putExtra("jinQian", money);
						intent2.putExtra("total_fee", money);
						intent2.putExtra("miaoShu", "考拉资源");
						intent2.putExtra("subject", "购买考拉资源");
						intent2.putExtra("body", "考拉账户充值");
						intent2.putExtra("huiYuanGouMaiType", huiYuanGouMaiType);
						startActivityForResult(intent2,REQUEST_PAY_VIP);
					}
				}});
		}else{
			buyVip();
		}
	}

	@Override
	public void onCheckYueFailure(Throwable error) {
		changeProgressText("请求失败",1000);
	}

	@Override
	public void onCheckYueError(String message) {
		changeProgressText(message,1000);
	}

	@Override
	public void onVipDetailEmpty() {
		dismissProgress();

		// Both buttons close the activity, since the listener ignores which one was pressed.
		DialogHelper.showComfirm(this, "", "会员不存在", getResources().getString(R.string.cancel), getResources().getString(R.string.ok), new DialogHelper.OnClickListener() {
			@Override
			public void onClick(View view) {
				VipDetailActivity.this.finish();
			}
		});
	}

	@Override
	public void onVipDetailSuccess(HuiYuanXiangQingInfo info) {
		dismissProgress();
		// getList() must be non-null; a non-empty list reveals the exclusive section, and the same
		// list feeds listview_vip below.
		if(info.getList().size()>0){
			rl_pindao_zhuanxiang.setVisibility(View.VISIBLE);//显示频道专享
		}
		mVipDetail = info;
		bindView();
		mPrices = new ArrayList<>();
		//指导价
		float originalPrice = info.getOriginalPrice();

		if(!TextUtil.isEmpty(info.getYiGeYueJiaGe()+"")){
			VipPriceInfo priceInfo = new VipPriceInfo(BigDecimalUtil.mul(originalPrice, 1f), originalPrice, info.getHuiYuanMing(), getString(R.string.vip_time_one_month));
			mPrices.add(priceInfo);
		}
		if(!TextUtil.isEmpty(info.getSanGeYueJiaGe()+"")){
			VipPriceInfo priceInfo = new VipPriceInfo(BigDecimalUtil.mul(originalPrice, 3f), info.getSanGeYueJiaGe(), info.getHuiYuanMing(), getString(R.string.vip_time_three_month));
			mPrices.add(priceInfo);
		}
		if(!TextUtil.isEmpty(info.getBanNianJiaGe()+"")){
			VipPriceInfo priceInfo = new VipPriceInfo(BigDecimalUtil.mul(originalPrice, 6f), info.getBanNianJiaGe(), info.getHuiYuanMing(), getString(R.string.vip_time_half_year));
			mPrices.add(priceInfo);
		}
		if(!TextUtil.isEmpty(info.getYiNianJiaGe()+"")){
			VipPriceInfo priceInfo = new VipPriceInfo(BigDecimalUtil.mul(originalPrice, 12f), info.getYiNianJiaGe(), info.getHuiYuanMing(), getString(R.string.vip_time_one_year));
			mPrices.add(priceInfo);
		}
		// The first entry is the default selection, so mCost and mTime are set even if the user
		// never changes the term; this needs at least one entry.
		mCost = mPrices.get(0).getSalesPrice();
		mTime = mPrices.get(0).getTermString();
		listview_vip.setAdapter(new VipBuyAdapter1_(this,mVipDetail.getList()));
		gridview2.setAdapter(new VipBuyAdapter2(this));

	}

	@Override
	public void onVipDetailFailure(Throwable error) {
		dismissProgress();
	}

	public List<PinDaoInfo> getPinDaoList() {
		// Needs details loaded, because mVipDetail is null before onVipDetailSuccess.
		return mVipDetail.getPinDaoList();
	}

	public List<VipPriceInfo> getPrices() {
		return mPrices;
	}

	@Override
	protected int getTitleText() {
		return R.string.title_activity_vip_buy;
	}

	@Override
	protected int getLeftIcon() {
		return R.drawable.icon_back_2;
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
	public void onClick(View v) {
		// A row click changes only huiYuanGouMaiType and the row styling; mCost and mTime keep
		// their earlier values. The chosen row gets green text and the selected background, and
		// the other three get dark text and the plain background.
		switch (v.getId()){
			case R.id.rl1_buy_vip:
				huiYuanGouMaiType = VIP_TYPE_TIME_ONE_MONTH;
				rl1_buy_vip.setLeftTextColor(getResources().getColor(R.color.green_36c96b));
				rl1_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_select));
				rl2_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl3_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl4_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl2_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl3_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl4_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				break;
			case R.id.rl2_buy_vip:
				huiYuanGouMaiType = VIP_TYPE_TIME_THERE_MONTH;
				rl2_buy_vip.setLeftTextColor(getResources().getColor(R.color.green_36c96b));
				rl2_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_select));
				rl1_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl3_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl4_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl1_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl3_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl4_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				break;
			case R.id.rl3_buy_vip:
				huiYuanGouMaiType = VIP_TYPE_TIME_HALF_YEAR;
				rl3_buy_vip.setLeftTextColor(getResources().getColor(R.color.green_36c96b));
				rl3_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_select));
				rl2_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl1_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl4_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl2_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl1_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl4_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				break;
			case R.id.rl4_buy_vip:
				huiYuanGouMaiType = VIP_TYPE_TIME_ONE_YEAR;
				rl4_buy_vip.setLeftTextColor(getResources().getColor(R.color.green_36c96b));
				rl4_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_select));
				rl2_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl3_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl1_buy_vip.setBgDrawable(getResources().getDrawable(R.drawable.rl_bg_no_select));
				rl2_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl3_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));
				rl1_buy_vip.setLeftTextColor(getResources().getColor(R.color.black_333333));

				break;
		}
	}
}
