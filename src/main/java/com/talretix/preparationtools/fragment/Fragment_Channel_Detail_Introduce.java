/*
 * Fragment that shows a channel's description, expiry date and either its price or a free or
 * member notice. newInstance packs a string argument, and onCreate copies it into mParam1.
 * onCreateView inflates the layout and binds the view fields. updateData then fills those views
 * from a PinDaoXingQingEntity, so it must not be called before onCreateView. A null entity leaves
 * every view as it was.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;

public class Fragment_Channel_Detail_Introduce extends BaseFragment
{

    /**
     * Bundle key shared by newInstance, which writes the argument, and onCreate, which reads it.
     */
    private static final String ARG_PARAM1 = "param1";
    private View view;
    /**
     * Filled from the arguments in onCreate; stays null if the fragment was built without
     * arguments.
     */
    private String mParam1;
    @BindView(R.id.tv_channel_miaoshu)
    TextView tv_channel_miaoshu;
    @BindView(R.id.rl_buy_vip)
    RelativeLayout rl_buy_vip;
    @BindView(R.id.tv_channel_price)
    TextView tv_channel_price;
    @BindView(R.id.tv_channel_daoqi)
    TextView tv_channel_daoqi;
    @BindView(R.id.rl_channel_free)
    RelativeLayout rl_channel_free;

    /**
     * Preferred way to create this fragment: the argument goes into the arguments Bundle, so it is
     * still available if the system re-creates the fragment.
     */
    public static Fragment_Channel_Detail_Introduce newInstance(String param1)
    {
        Fragment_Channel_Detail_Introduce fragment = new Fragment_Channel_Detail_Introduce();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this constructor
     * must stay public and take no arguments.
     */
    public Fragment_Channel_Detail_Introduce()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created with the constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without a parent; the fragment manager attaches the returned view
        // to the container.
        view = View.inflate(getActivity(), R.layout.fragment_channel_detail_introduce, null);
        // Binding here sets the @BindView fields, and updateData depends on them being set.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Decides among three states: free, current member, or paid with the cheapest option shown.
     */
    public void updateData(PinDaoXingQingEntity entity)
    {
        if (entity != null) {
            if (!TextUtil.isEmpty(entity.getPinDaoMiaoShu())) {
                tv_channel_miaoshu.setText(entity.getPinDaoMiaoShu());
            } else {
                tv_channel_miaoshu.setVisibility(View.GONE);
            }
            // The date is shown, with the fixed suffix appended, only when formatting yields a
            // non-empty string; otherwise the view keeps its layout text.
            if (!TextUtil.isEmpty(DateTimeFormatUtil.getDefault(entity.getGuoQiShiJian(), "yyyy-MM-dd"))) {
                tv_channel_daoqi.setText(DateTimeFormatUtil.getDefault(entity.getGuoQiShiJian(), "yyyy-MM-dd")+"到期");
            }
            boolean isFree =false;

            // Any option priced zero or below makes the whole channel free; for example, prices 30
            // and 0 give isFree = true.
            if (entity.getChannelPriceList()!=null&&entity.getChannelPriceList().size()>0){
                for (PinDaoXingQingEntity.channePriceBean channePriceBean : entity.getChannelPriceList()) {
                    if (channePriceBean.getChannelPrice()<=0){
                        isFree =true;
                    }
                }
            }
            // The free state takes priority over both membership checks below.
            if (isFree){
                rl_buy_vip.setVisibility(View.GONE);
                rl_channel_free.setVisibility(View.VISIBLE);
            }else {
                rl_buy_vip.setVisibility(View.VISIBLE);
                // A member flag equal to "1" together with the current-member flag 1 shows the
                // expiry date and, if present, the purchase term instead of a price.
                if (!TextUtil.isEmpty(entity.getPinDaoHuiYuanFlag())&&entity.getPinDaoHuiYuanFlag().equals("1")&&1==entity.getIfZhiShiDangQianHuiYuanFlag()){
                    tv_channel_daoqi.setVisibility(View.VISIBLE);
                    if (!TextUtil.isEmpty(entity.getGouMaiQiXian())){
                        tv_channel_price.setText("会员期限："+entity.getGouMaiQiXian());
                    }
                }
                else if (!TextUtil.isEmpty(entity.getPinDaoHuiYuanFlag())&&entity.getPinDaoHuiYuanFlag().equals("1")){
                    // When the member flag is "1" but the current-member flag is not 1, the free
                    // panel replaces the buy panel.
                    rl_channel_free.setVisibility(View.VISIBLE);
                    rl_buy_vip.setVisibility(View.GONE);
                }
                else {
                    // Non-member path: the expiry date is hidden and the cheapest option's price
                    // and name are shown.
                    tv_channel_daoqi.setVisibility(View.GONE);
                    if (entity.getChannelPriceList() != null && !entity.getChannelPriceList().isEmpty()) {
                        // show the cheapest price option
                        double temp = entity.getChannelPriceList().get(0).getChannelPrice();
                        // Starts from the first option and scans the rest for a strictly lower
                        // price.
                        String price = entity.getChannelPriceList().get(0).getChannelPriceName();
                        for (int i = 0; i < entity.getChannelPriceList().size(); i++) {
                            if (i != 0) {
                                // Strict comparison keeps the earliest option on ties; for
                                // example, (50,"A"),(30,"B"),(30,"C") ends with 30 and "B".
                                if (temp > entity.getChannelPriceList().get(i).getChannelPrice()) {
                                    temp = entity.getChannelPriceList().get(i).getChannelPrice();
                                    price = entity.getChannelPriceList().get(i).getChannelPriceName();
                                }
                            }
                        }
                        // The double is converted to its string form before formatting, so 30
                        // passes "30.0" to DecimalFormatUtil.format; the option name follows after
                        // one space.
                        String channelPrice = "￥" + DecimalFormatUtil.format("" + temp) + " "+price;
                        tv_channel_price.setText(channelPrice);
                    }

                }
            }
        }
    }

}
