/*
 * Runs the purchase of a VIP membership. The screen starts from a HuiYuanInfo passed under
 * INTENT_DATA, shows it, and asks the presenter for the full detail; onVipDetailSuccess turns that
 * detail into mPrices, with one-month, three-month, half-year and one-year tiers. The buy button
 * opens a dialog where the chosen radio button sets the purchase type, mCost and mTime. Confirming
 * that choice starts a balance check. If the balance covers mCost, buyVip runs; if it does not,
 * the user is sent to Activity_Pay for the shortfall, and a result of 1001 leads to the success
 * screen. The price dialog is built on the first buy click and reused after that.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.HuiYuanInfo;
import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.PinDaoInfo;
import com.talretix.preparationtools.entity.VipPriceInfo;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.mvp.presenters.VipBuyPresenterImpl;
import com.talretix.preparationtools.mvp.view.IVipBuyView;
import com.talretix.preparationtools.utils.BigDecimalUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.ExpandGridView;
import com.talretix.preparationtools.view.MulRadioGroup;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipBuyActivity extends BaseToolBarActivity implements IVipBuyView,MulRadioGroup.OnCheckedChangeListener {

    /**
     * Key for the HuiYuanInfo extra that init reads; init uses it straight away, so the extra must
     * be present.
     */
    public static final String INTENT_DATA = "VipDetail";
    /**
     * Request code for the payment screen, checked again in onActivityResult.
     */
    private static final int REQUEST_PAY_VIP = 100;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.vip_icon)
    RoundedImageView vip_icon;
    @BindView(R.id.tv_vip_name)
    TextView tv_vip_name;
    @BindView(R.id.tv_vip_detail)
    TextView tv_vip_detail;
    @BindView(R.id.gridview1)
    ExpandGridView gridview1;
    @BindView(R.id.gridview2)
    ExpandGridView gridview2;
    private VipBuyPresenterImpl mVipBuyPresenterImpl;
    private HuiYuanInfo mVipInfo;
    private List<VipPriceInfo> mPrices;
    private Dialog mDialog;
    private HuiYuanXiangQingInfo mVipDetail;

    /**
     * Purchase-type values sent to buyVip and to the payment screen; they follow the order of
     * radio buttons rb_1 to rb_4 and of the tiers in mPrices.
     */
    public static final int VIP_TYPE_TIME_ONE_MONTH=0;
    public static final int VIP_TYPE_TIME_THERE_MONTH=1;
    public static final int VIP_TYPE_TIME_HALF_YEAR=2;
    public static final int VIP_TYPE_TIME_ONE_YEAR=3;

    /**
     * Sales price of the selected tier; the balance check compares it against the available
     * amount.
     */
    private double mCost;

    /**
     * Starts as the one-month type, matching the defaults that onVipDetailSuccess sets for mCost
     * and mTime.
     */
    private int huiYuanGouMaiType=0;
    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PAY_VIP:
                // 1001: payment succeeded, 1000: payment failed
                if (resultCode == 1001) {
                     showBuySuccess(getResources().getString(R.string.title_activity_vip_succeed));
                } else if (resultCode == 1000) {
                    ToastUtil.showShortToast("充值失败");
                }
                break;
        }
    }

    private void init() {
        mVipBuyPresenterImpl = new VipBuyPresenterImpl(this);
        mVipInfo = (HuiYuanInfo) getIntent().getSerializableExtra(INTENT_DATA);
        // A HuoQuBiaoZhi of 1 labels the button as a repurchase; any other value shows the plain
        // buy label.
        String buy= mVipInfo.getHuoQuBiaoZhi()==1?getResources().getString(R.string.repurchase):getResources().getString(R.string.buy);
        btn_buy.setText(buy);
        bindView();
        // The loading indicator stays up until one of the detail callbacks dismisses it.
        showLoading();
        vipDetail();
    }

    /**
     * Fills only the fields that have text, so empty values leave the layout's defaults in place.
     * It runs again after the detail loads and refreshes the header from it.
     */
    private void bindView() {
        if (mVipInfo != null) {
            if (!TextUtil.isEmpty(mVipInfo.getHuiYuanMing())) {
                tv_vip_name.setText(mVipInfo.getHuiYuanMing());
            }
            if (!TextUtil.isEmpty(mVipInfo.getHuiYuanMiaoShu())) {
                tv_vip_detail.setText(mVipInfo.getHuiYuanMiaoShu());
            }
            if (!TextUtil.isEmpty(mVipInfo.getHuiYuanTuPian())) {
                Picasso.get()
                        .load(URLHelper.encodedURL(mVipInfo.getHuiYuanTuPian()))
                        .resize(200, 200)
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(vip_icon);
            }
        }
    }


    public void onBuyClick(View v) {
        // Refuses to open the dialog until onVipDetailSuccess has filled the price list.
        if (mVipInfo == null || ListUtil.isEmpty(getPrices())) {
            ToastUtil.showShortToast("会员不存在");
            return;
        }
        // The dialog starts from the first price tier and gets its radio listener only once; later
        // clicks show the same dialog again with the last selection.
        if (mDialog == null) {
            mDialog = DialogHelper.vipBuy(this, getPrices().get(0));
            ((MulRadioGroup) mDialog.findViewById(R.id.rg)).setOnCheckedChangeListener(this);
        }
        mDialog.show();
    }

    /**
     * Takes the tier at index 0 to 3 for rb_1 to rb_4, so mPrices has to hold the four tiers in
     * the order they were added. An unmatched id leaves both prices at 0, which also sets mCost to
     * 0.
     */
    @Override
    public void onCheckedChanged(MulRadioGroup group, int checkedId) {

        double origalPrice = 0;
        double salesPrice = 0;

        switch (checkedId){
            case R.id.rb_1:
                huiYuanGouMaiType=VIP_TYPE_TIME_ONE_MONTH;
                origalPrice=getPrices().get(0).getOrigalPrice();
                salesPrice = getPrices().get(0).getSalesPrice();
                mTime=getString(R.string.vip_time_one_month);
                break;
            case R.id.rb_2:
                huiYuanGouMaiType=VIP_TYPE_TIME_THERE_MONTH;
                origalPrice=getPrices().get(1).getOrigalPrice();
                salesPrice = getPrices().get(1).getSalesPrice();
                mTime=getString(R.string.vip_time_three_month);
                break;
            case R.id.rb_3:
                huiYuanGouMaiType=VIP_TYPE_TIME_HALF_YEAR;
                origalPrice=getPrices().get(2).getOrigalPrice();
                salesPrice = getPrices().get(2).getSalesPrice();
                mTime=getString(R.string.vip_time_half_year);
                break;
            case R.id.rb_4:
                huiYuanGouMaiType=VIP_TYPE_TIME_ONE_YEAR;
                origalPrice=getPrices().get(3).getOrigalPrice();
                salesPrice = getPrices().get(3).getSalesPrice();
                mTime=getString(R.string.vip_time_one_year);
                break;
        }
        mCost = salesPrice;
        // A sales price of 27.0, for example, shows as "￥27.0元"; the original price goes into the
        // second text view the same way.
        String tv_price1 = "￥" +salesPrice + "元";
        ((TextView) mDialog.findViewById(R.id.tv_price1)).setText(tv_price1);
        String tv_price2 = "￥" +origalPrice + "元";
        ((TextView) mDialog.findViewById(R.id.tv_price2)).setText(tv_price2);
    }

    public void onOkClick(View v) {
        mDialog.dismiss();
        // The first button (btn_1) only dismisses the loading indicator; the other button starts
        // the purchase through buy, which begins with the balance check.
        DialogHelper.showComfirm(this, "", "确认购买?", "取消", "确认", new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_1) {
                    dismissLoading();
                } else {
                    buy();
                }
            }
        });
    }

    private void buy() {
        checkYue();
    }

    public void onCancleClick(View v) {
        mDialog.dismiss();
    }

    @Override
    public void buyVip() {
        // Sends the type chosen in the dialog, or the one-month type if nothing was changed.
        mVipBuyPresenterImpl.buyVip(mVipInfo.getHuiYuanId(), huiYuanGouMaiType);
    }

    @Override
    public void vipDetail() {
        mVipBuyPresenterImpl.vipDetail(mVipInfo.getHuiYuanId());
    }

    @Override
    public void checkYue() {
        // Asks for the current user's balance; the result comes back through onCheckYueSuccess,
        // onCheckYueError or onCheckYueFailure.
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
        changeProgressText(message, 1000);
    }

    @Override
    public void onVipBuyEmpty() {
        dismissProgress();
    }

    @Override
    public void onVipBuySuccess(String message) {
        showBuySuccess(message);
    }

    /**
     * Also used for the result of an external payment, so the name falls back to the intent data
     * if the detail never loaded.
     */
    private void showBuySuccess(String message) {
        changeProgressText(message, true);
        HashMap<String, Object> map = new HashMap<>();
        // Uses mVipDetail once the detail has loaded, otherwise the info passed in the intent.
        map.put("VipName", mVipDetail != null ? mVipDetail.getHuiYuanMing() : mVipInfo.getHuiYuanMing());
        map.put("VipTime",mTime);
        skipIntent(VipSucceedActivity.class, map, true);
    }

    @Override
    public void onVipBuyFailure(Throwable throwable) {
        changeProgressText("操作失败", 1000);
    }

    @Override
    public void onVipDetailError(String message) {
        changeProgressText(message, 1000);
    }

    @Override
    public void onCheckYueSuccess(YuEResult result) {
        // The available amount arrives as a string and is parsed as a float. With a balance of
        // "12.5" and an mCost of 30, the difference is -17.5, so the balance is short and needPay
        // is 30 - 12.5 = 17.5. With enough balance, needPay stays at mCost.
        boolean yuEZu = (BigDecimalUtil.sub(Float.parseFloat(result.getKeYongJinE()), mCost) >= 0) ? true : false;//是否余额足够
        double needPay = yuEZu ? mCost : BigDecimalUtil.sub(mCost, Float.parseFloat(result.getKeYongJinE()));//需要付出
        if (!yuEZu) {
            dismissLoading();
            // Copied into a final local so the click listener below can use it.
            final double JinQian = needPay;
            DialogHelper.showComfirm(VipBuyActivity.this, "", "余额不足，需要充值" + needPay + "，您确认继续吗？", "取消", "确认", new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button goes on to payment. The pay screen gets the
                    // shortfall as both jinQian and total_fee, along with the membership id and
                    // purchase type, and is started for a result under REQUEST_PAY_VIP.
                    if (v.getId() != R.id.btn_1) {
                        Intent intent = new Intent(VipBuyActivity.this, Activity_Pay.class);
                        intent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                        intent.putExtra("caoZuoLeiXing", 4);
                        intent.putExtra("caoZuoId", mVipInfo.getHuiYuanId());
                        intent.putExtra("jinQian", JinQian);
                        intent.putExtra("total_fee", JinQian);
                        intent.putExtra("miaoShu", "考拉资源");
                        intent.putExtra("subject", "购买考拉资源");
                        intent.putExtra("body", "考拉账户充值");
                        intent.putExtra("huiYuanGouMaiType", huiYuanGouMaiType);
                        startActivityForResult(intent, REQUEST_PAY_VIP);
                    }
                }
            });
        }else {

            // The balance covers the cost, so the purchase goes straight to the presenter.
            buyVip();
        }
    }

    @Override
    public void onCheckYueFailure(Throwable throwable) {
        changeProgressText("请求失败", 1000);
    }


    @Override
    public void onCheckYueError(String message) {
        changeProgressText(message, 1000);
    }

    @Override
    public void onVipDetailEmpty() {
        dismissProgress();
        // Both buttons close the screen, because there is no membership to buy.
        DialogHelper.showComfirm(this, "", "会员不存在", getResources().getString(R.string.cancel),getResources().getString(R.string.ok), new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onVipDetailSuccess(HuiYuanXiangQingInfo vipDetail) {
        dismissProgress();
        this.mVipDetail = vipDetail;
        // The detail is also stored as mVipInfo, so the later id lookups and the bindView refresh
        // read the loaded data and no longer the intent data.
        mVipInfo = vipDetail;
        bindView();
        // Copies the detail's id into HuiYuanId, which buyVip, vipDetail and the payment extras
        // read.
        mVipInfo.setHuiYuanId(vipDetail.getId());
        mPrices = new ArrayList<>();
         float origalPrice= vipDetail.getOriginalPrice();
        if (!TextUtil.isEmpty(vipDetail.getYiGeYueJiaGe() + "")) {
            // Each tier's original price is the base originalPrice times its number of months. For
            // a base of 10, three months lists 30 as the original price next to the three-month
            // sales price. The one-month sales price is the base itself.
            VipPriceInfo vipPrice = new VipPriceInfo(BigDecimalUtil.mul(origalPrice,1), origalPrice, vipDetail.getHuiYuanMing(), getString(R.string.vip_time_one_month));
            mPrices.add(vipPrice);
        }
        if (!TextUtil.isEmpty(vipDetail.getSanGeYueJiaGe() + "")) {
            VipPriceInfo vipPrice = new VipPriceInfo(BigDecimalUtil.mul(origalPrice,3), vipDetail.getSanGeYueJiaGe(), vipDetail.getHuiYuanMing(), getString(R.string.vip_time_three_month));
            mPrices.add(vipPrice);
        }
        if (!TextUtil.isEmpty(vipDetail.getBanNianJiaGe() + "")) {
            VipPriceInfo vipPrice = new VipPriceInfo(BigDecimalUtil.mul(origalPrice,6), vipDetail.getBanNianJiaGe(), vipDetail.getHuiYuanMing(), getString(R.string.vip_time_half_year));
            mPrices.add(vipPrice);
        }
        if (!TextUtil.isEmpty(vipDetail.getYiNianJiaGe() + "")) {
            VipPriceInfo vipPrice = new VipPriceInfo(BigDecimalUtil.mul(origalPrice,12), vipDetail.getYiNianJiaGe(), vipDetail.getHuiYuanMing(), getString(R.string.vip_time_one_year));
            mPrices.add(vipPrice);
        }
        // Defaults to the first tier, so confirming without touching the radio group charges that
        // price. This line requires at least one tier in the list.
        mCost = mPrices.get(0).getSalesPrice();
        mTime=mPrices.get(0).getTermString();
    }

    @Override
    public void onVipDetailFailure(Throwable throwable) {
        dismissProgress();
    }

    public List<PinDaoInfo> getPinDaoList() {
        // Reads the loaded detail, so it may only be called after onVipDetailSuccess.
        return mVipDetail.getPinDaoList();
    }

    public List<VipPriceInfo> getPrices() {
        return mPrices;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getTitleText() {
        return R.string.title_activity_vip_buy;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

}
