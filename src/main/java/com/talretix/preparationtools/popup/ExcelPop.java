/*
 * Wraps a SupportPopupWindow that shows the excel_pop layout below an anchor view and flips
 * between shown and dismissed on each showOrDisPop call. The window is built once, from the
 * constructor. It is sized to wrap its content, made focusable and outside-touchable, given a
 * background drawable and set to animation style 0. The slide-in animation is loaded on the first
 * show and kept in myAnimation.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.talretix.preparationtools.R;

public class ExcelPop {
    private  View view;
    private  View drownView;
    public Context mContext;
    public SupportPopupWindow popupWindow;
    private Animation myAnimation;
    LinearLayout ll_shaixuan;

    public ExcelPop(Context context) {
        mContext=context;
        init();
    }
    private void initPopupWown(){
        view= LayoutInflater.from(mContext).inflate(R.layout.excel_pop, null, false);
        drownView=view;
        popupWindow=new SupportPopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);

    }
    private void init(){
        initPopupWown();
    }
    /**
     * Toggles the popup. A showing popup is dismissed. A hidden one is shown below v.
     */
    public void showOrDisPop(View v){
        if (popupWindow!=null){
            if (popupWindow.isShowing()){
                popupWindow.dismiss();
            }else {
                if (drownView!=null){
                    popupWindow.showAsDropDown(v);
                    popupWindow.update();
                    // Loaded only on the first show; later toggles reuse the stored instance.
                    if (myAnimation==null){
                        myAnimation= AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);

                    }
                }
            }
        }
    }


}
