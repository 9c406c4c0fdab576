/*
 * Connects the views of an inflated layout to fields of KeCiDetailsActivityV2 and sends clicks on
 * three of them to its onClick method. The constructor looks up each view by resource id, casts it
 * to the field's type and stores it in the activity, and unbind later reverses this. The binder
 * keeps its own references to the three clickable views so that their listeners can be removed.
 * Unbind may run only once per binder, because a second call throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CircleImageView;

public class KeCiDetailsActivityV2_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private KeCiDetailsActivityV2 target;

    /**
     * Untyped views kept only so unbind can detach their click listeners; the activity fields hold
     * the cast versions.
     */
    private View llChuliCallView;
    private View llChuliChatView;
    private View btnChuliView;


    @UiThread
    public KeCiDetailsActivityV2_ViewBinding(KeCiDetailsActivityV2 target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeCiDetailsActivityV2_ViewBinding(final KeCiDetailsActivityV2 target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

        target.kebiaoChuliTopTishi = Utils.findRequiredViewAsType(source, R.id.kebiao_chuli_top_tishi, "field 'kebiaoChuliTopTishi'", TextView.class);
        target.imgChuliTouxiang = Utils.findRequiredViewAsType(source, R.id.img_chuli_touxiang, "field 'imgChuliTouxiang'", CircleImageView.class);
        target.textChuliName = Utils.findRequiredViewAsType(source, R.id.text_chuli_name, "field 'textChuliName'", TextView.class);

        // Found untyped first so the same View can be cast into the field and also receive a
        // listener; the message names both uses because either depends on this view.
        view = Utils.findRequiredView(source, R.id.ll_chuli_call, "field 'llChuliCall' and method 'onClick'");
        target.llChuliCall = Utils.castView(view, R.id.ll_chuli_call, "field 'llChuliCall'", LinearLayout.class);
        llChuliCallView = view;
        // DebouncingOnClickListener drops quick repeated clicks, then hands the clicked view to
        // onClick so one handler can serve the call row, the chat row and the button.
        llChuliCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_chuli_chat, "field 'llChuliChat' and method 'onClick'");
        target.llChuliChat = Utils.castView(view, R.id.ll_chuli_chat, "field 'llChuliChat'", LinearLayout.class);
        llChuliChatView = view;
        llChuliChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.textChuliYuanyouText = Utils.findRequiredViewAsType(source, R.id.text_chuli_yuanyou_text, "field 'textChuliYuanyouText'", TextView.class);
        target.llChuliYuanyouEdittext = Utils.findRequiredViewAsType(source, R.id.ll_chuli_yuanyou_edittext, "field 'llChuliYuanyouEdittext'", EditText.class);
        target.textChuliNum = Utils.findRequiredViewAsType(source, R.id.text_chuli_num, "field 'textChuliNum'", TextView.class);
        target.llChuliShuomingEdittext = Utils.findRequiredViewAsType(source, R.id.ll_chuli_shuoming_edittext, "field 'llChuliShuomingEdittext'", RelativeLayout.class);
        target.llChuliYuanyouShuoming = Utils.findRequiredViewAsType(source, R.id.ll_chuli_yuanyou_shuoming, "field 'llChuliYuanyouShuoming'", TextView.class);
        target.llChuliShuomingText = Utils.findRequiredViewAsType(source, R.id.ll_chuli_shuoming_text, "field 'llChuliShuomingText'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_chuli, "field 'btnChuli' and method 'onClick'");
        target.btnChuli = Utils.castView(view, R.id.btn_chuli, "field 'btnChuli'", Button.class);
        btnChuliView = view;
        btnChuliView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llPopLayout = Utils.findRequiredViewAsType(source, R.id.ll_pop_layout, "field 'llPopLayout'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and clears the field before any other work, so a second call
        // throws IllegalStateException instead of repeating the cleanup.
        KeCiDetailsActivityV2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each bound field lets the activity release its view references; this list must
        // match the fields set in the constructor.
        target.slidingTabLayout = null;
        target.viewpager = null;

        target.kebiaoChuliTopTishi = null;
        target.imgChuliTouxiang = null;
        target.textChuliName = null;

        target.llChuliCall = null;
        target.llChuliChat = null;

        target.textChuliYuanyouText = null;
        target.llChuliYuanyouEdittext = null;
        target.textChuliNum = null;
        target.llChuliShuomingEdittext = null;
        target.llChuliYuanyouShuoming = null;
        target.llChuliShuomingText = null;

        target.btnChuli = null;
        target.llPopLayout = null;


        // Removing the listeners breaks the link from each view to its anonymous listener, which
        // captures target; nulling the fields then drops the binder's own hold on the views.
        llChuliCallView.setOnClickListener(null);
        llChuliCallView = null;
        llChuliChatView.setOnClickListener(null);
        llChuliChatView = null;
        btnChuliView.setOnClickListener(null);
        btnChuliView = null;
    }
}
