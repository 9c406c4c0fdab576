package com.talretix.preparationtools.utils.basepopup.base;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Base of full-width popups. The subclass supplies the content (getPopupView, usually via
 * getPopupViewById), the view a tap on which dismisses it (getClickToDismissView), the view to
 * animate (getAnimaView), and optional show/exit animations or animators (null for none). The
 * content is in mPopupView and the window in mPopupWindow as soon as the constructor returns;
 * the subclass decides where to show it.
 */
public abstract class BasePopupWindow {

    protected Activity mContext;
    protected View mPopupView;
    protected View mAnimaView;
    protected PopupWindow mPopupWindow;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupView.setFocusableInTouchMode(true);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mAnimaView = getAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    public abstract View getPopupView();

    public abstract View getAnimaView();

    public abstract Animator getShowAnimator();

    public abstract Animation getExitAnimation();

    public abstract Animator getExitAnimator();

    /** Inflates a layout to be the popup's content. */
    protected View getPopupViewById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    /**
     * Closes the popup, after the exit animation or animator when the subclass gives one.
     */
    public void dismiss() {
        Animation exitAnimation = getExitAnimation();
        Animator exitAnimator = getExitAnimator();
        if (exitAnimation != null && mAnimaView != null) {
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mPopupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mAnimaView.startAnimation(exitAnimation);
        } else if (exitAnimator != null) {
            exitAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mPopupWindow.dismiss();
                }
            });
            exitAnimator.start();
        } else {
            mPopupWindow.dismiss();
        }
    }
}
