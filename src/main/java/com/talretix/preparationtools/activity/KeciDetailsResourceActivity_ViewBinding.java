/*
 * Connects views from an inflated layout to fields of KeciDetailsResourceActivity, covering an
 * empty-state block, a list and a player panel, and sends clicks on three player views to
 * onViewClicked. The constructor finds each view by id, casts it and stores it in the activity.
 * Unbind clears those fields and detaches the listeners, and it may run only once per binder.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CircleProgressBar;

public class KeciDetailsResourceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private KeciDetailsResourceActivity target;

    /**
     * Untyped references to the three clickable views, kept so unbind can remove their listeners.
     */
    private View ivPlayerLayoutDissmissView;
    private View ivResourcePlayerView;
    private View rlPalyerLayoutView;

    @UiThread
    public KeciDetailsResourceActivity_ViewBinding(KeciDetailsResourceActivity target) {
        // Uses the decor view as the search root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeciDetailsResourceActivity_ViewBinding(final KeciDetailsResourceActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws here, with the quoted field name in the
        // message.
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);

        view = Utils.findRequiredView(source, R.id.iv_player_layout_dissmiss, "field 'ivPlayerLayoutDissmiss' and method 'onViewClicked'");
        // The layout must declare this id as a RelativeLayout or a subclass of it, or the cast
        // fails.
        target.ivPlayerLayoutDissmiss = Utils.castView(view, R.id.iv_player_layout_dissmiss, "field 'ivPlayerLayoutDissmiss'", RelativeLayout.class);
        ivPlayerLayoutDissmissView = view;
        // Each of the three listeners passes the clicked view to onViewClicked after quick
        // repeated clicks are filtered out.
        ivPlayerLayoutDissmissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_resource_player, "field 'ivResourcePlayer' and method 'onViewClicked'");
        target.ivResourcePlayer = Utils.castView(view, R.id.iv_resource_player, "field 'ivResourcePlayer'", ImageView.class);
        ivResourcePlayerView = view;
        ivResourcePlayerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvPlayName = Utils.findRequiredViewAsType(source, R.id.tv_play_name, "field 'tvPlayName'", TextView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_palyer_layout, "field 'rlPalyerLayout' and method 'onViewClicked'");
        target.rlPalyerLayout = Utils.castView(view, R.id.rl_palyer_layout, "field 'rlPalyerLayout'", RelativeLayout.class);
        rlPalyerLayoutView = view;
        rlPalyerLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.customProgress4 = Utils.findRequiredViewAsType(source, R.id.custom_progress4, "field 'customProgress4'", CircleProgressBar.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before any other work means a repeat call fails at once instead of
        // nulling the fields twice.
        KeciDetailsResourceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgEmpty = null;
        target.tvEmptyMsg = null;
        target.llEmpty = null;
        target.listView = null;

        target.ivPlayerLayoutDissmiss = null;
        target.ivResourcePlayer = null;
        target.tvPlayName = null;
        target.tvPlayTime = null;
        target.rlPalyerLayout = null;
        target.customProgress4 = null;


        // Removing the listeners drops the views' references to listeners that capture the
        // activity.
        ivPlayerLayoutDissmissView.setOnClickListener(null);
        ivPlayerLayoutDissmissView = null;
        ivResourcePlayerView.setOnClickListener(null);
        ivResourcePlayerView = null;
        rlPalyerLayoutView.setOnClickListener(null);
        rlPalyerLayoutView = null;
    }
}
