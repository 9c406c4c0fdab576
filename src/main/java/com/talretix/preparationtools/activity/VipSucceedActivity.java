/*
 * Shows a purchase-success message and tells other screens when the user leaves it. init fills the
 * buy_vip_succeed format with the name and time extras, then colours each value red where it first
 * occurs in the message. The title switches to the QR-code variant when VIP_VIA_QRCODE is true.
 * Leaving through onViewVipRights or the back key posts a CloseEvent on the default EventBus, and
 * VipGuideActivity responds by requesting its list again.
 */
package com.talretix.preparationtools.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

import de.greenrobot.event.EventBus;

public class VipSucceedActivity extends BaseToolBarActivity
{

	@BindView(R.id.tv_show)
	TextView tv_show;

	public static final String VIP_NAME = "VipName";
	public static final String VIP_TIME = "VipTime";
	public static final String VIP_VIA_QRCODE = "VipViaQrcode";

	/**
	 * Empty marker type; subscribers react to the type alone.
	 */
	public static class CloseEvent
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_succeed);
		ButterKnife.bind(this);
		init();
	}

	private void init()
	{
		String succeedFormat =getResources().getString(R.string.buy_vip_succeed);
		String vipName = getIntent().getStringExtra(VIP_NAME);
		String vipTime = getIntent().getStringExtra(VIP_TIME);

		// The format string takes two arguments, in the order name, then time.
		String succeedMsg = String.format(succeedFormat,vipName,vipTime);
		tv_show.setText(succeedMsg);

		SpannableStringBuilder builder = new SpannableStringBuilder(tv_show.getText().toString());

		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);

		// indexOf finds the first occurrence. For "You bought Gold" with vipName "Gold", start is
		// 11 and end is 15. If the name also appears earlier in the fixed text, that earlier spot
		// is coloured instead.
		int start = succeedMsg.indexOf(vipName);
		int end = start + vipName.length();
		// EXCLUSIVE_INCLUSIVE means text inserted at the span's end would take the colour, but
		// text inserted at its start would not.
		builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// A second span object is needed because setting the same object again would move it
		// rather than add a copy.
		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
		int start1 = succeedMsg.indexOf(vipTime);
		int end1 = start1 + vipTime.length();
		builder.setSpan(span1, start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		tv_show.setText(builder);

		// Defaults to false when the extra is absent, keeping the title from getTitleText.
		boolean isViaQrcode = getIntent().getBooleanExtra(VIP_VIA_QRCODE,false);
		if(isViaQrcode){
			setTitleText(getResources().getString(R.string.title_activity_vip_via_qrcode_succeed));
		}
	}

	@Override
	protected int getLeftIcon()
	{
		return R.drawable.icon_back_2;
	}

	@Override
	protected int getRightIcon()
	{
		return 0;
	}

	@Override
	protected int getRightText()
	{
		return 0;
	}

	@Override
	protected int getTitleText()
	{
		return R.string.title_activity_vip_succeed;
	}

	public void onViewVipRights(View view)
	{
		// Posted before navigating, so subscribers refresh while this screen is leaving.
		notifyClose();
		skipIntent(Activity_Channel_List.class,true);
	}

	@Override
	protected boolean needInterceptBackPressed()
	{
		return true;
	}

	@Override
	protected void onInterceptBackPressed()
	{
		// Replaces the base back handling entirely: this notifies subscribers and closes the
		// screen without calling super.
		notifyClose();
		finish();
	}

	private void notifyClose() {
		CloseEvent event = new CloseEvent();
		EventBus.getDefault().post(event);
	}
}
