/*
 * Sets up a non-looping string wheel picker with a green divider line and green selected text,
 * then passes each pick on to the callback given to the constructor.
 */
package com.talretix.preparationtools.view;

import android.app.Activity;
import android.graphics.Color;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import java.util.List;

public class MySinglePicker  extends SinglePicker<String> {
    private mYcoItemCallBack mMYcoItemCallBack;

    public MySinglePicker(Activity activity, List<String> data, mYcoItemCallBack callBack) {
        super(activity, data);
        mMYcoItemCallBack=callBack;
        // Runs after super so the picker already holds the data list before it is styled.
        init();
    }

    private void init() {
        setCanLoop(false);//禁止循环滚动
        setLineVisible(true);//显示上下两条线
        setTextSize(18);
        // Preselects the second entry (index 1), not the first.
        setSelectedIndex(1);

        setWheelModeEnable(false);
        setWeightEnable(true);
        setLineColor(Color.parseColor("#39C66E"));
        setWeightWidth(1);
        setSelectedTextColor(Color.parseColor("#39c66e"));//设置选中的字体色

        setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // A null callback is allowed, and picks are then dropped.
                if (mMYcoItemCallBack != null) {
                    mMYcoItemCallBack.mYcoItemCallBack(index, item);
                }
            }
        });
    }

    public  interface mYcoItemCallBack{
        void mYcoItemCallBack(int index, String item);
    }
}
