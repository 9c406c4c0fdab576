/*
 * Binds the activity's view fields to the widgets of its inflated layout and sends every tap on
 * its clickable widgets to the activity's single onViewClicked method. Construction looks up each
 * id under a root view, casts it to the field's widget class and assigns it to the activity. For
 * each clickable widget it also keeps a private copy here and attaches a debouncing click
 * listener. unbind undoes both halves: it clears the activity's fields, then uses the private
 * copies to detach and forget the listeners. The layout must be in place before construction, and
 * unbind may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

/**
 * Holds the bound activity plus one private reference per clickable widget. It implements the
 * binding library's Unbinder contract, so the activity can keep this object and release every view
 * and listener through it with one call.
 */
public class PaikeSetTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled at the very start of unbind,
   * and that null is how a second unbind call is detected and rejected.
   */
  private PaikeSetTimeActivity target;

  /**
   * Private copies of each widget that gets a click listener, 52 in all. They are needed because
   * unbind nulls the activity's fields before it removes listeners, so the listeners must still be
   * reachable through references that only this object controls.
   */
  private View llChongfuPinlvView;
  private View ivOneCheckView;
  private View ivOneClickView;
  private View rlOneSelectTimeClickView;
  private View rlOneSelectKeshiClickView;
  private View rlOneSelectXiuxiClickView;
  private View rlOneSelectEndClickView;
  private View ivTwoCheckView;
  private View ivTwoClickView;
  private View rlTwoSelectTimeClickView;
  private View rlTwoSelectKeshiClickView;
  private View rlTwoSelectXiuxiClickView;
  private View rlTwoSelectEndClickView;
  /**
   * Private copy of the widget bound from tv_three_check. The constructor casts it to ImageView,
   * the same class used for the other rows' check widgets.
   */
  private View tvThreeCheckView;
  private View ivThreeClickView;
  private View rlThreeSelectTimeClickView;
  private View rlThreeSelectKeshiClickView;
  private View rlThreeSelectXiuxiClickView;
  private View rlThreeSelectEndClickView;
  private View ivFourCheckView;
  private View rlFourSelectTimeClickView;
  private View rlFourSelectKeshiClickView;
  private View rlFourSelectXiuxiClickView;
  private View rlFourSelectEndClickView;
  private View ivFiveCheckView;
  private View rlFiveSelectTimeClickView;
  private View rlFiveSelectKeshiClickView;
  private View rlFiveSelectXiuxiClickView;
  private View rlFiveSelectEndClickView;
  private View ivSixCheckView;
  private View ivSixClickView;
  private View rlSixSelectTimeClickView;
  private View rlSixSelectKeshiClickView;
  private View rlSixSelectXiuxiClickView;
  private View rlSixSelectEndClickView;
  private View ivSevenCheckView;
  private View ivSevenClickView;
  private View rlSevenSelectTimeClickView;
  private View rlSevenSelectKeshiClickView;
  private View rlSevenSelectXiuxiClickView;
  private View rlSevenSelectEndClickView;
  /**
   * Private copies for the overall start-time row and end-time row. Both are bound after the
   * seventh numbered row's container and released in that same position in unbind.
   */
  private View rlStartTimeClickView;
  private View llEndTimeClickView;
  /**
   * Private copies for the click images of rows four and five. Unlike the click images of rows
   * one, two, three, six and seven, these are looked up after the overall end-time row, not inside
   * their own row's block.
   */
  private View ivFourClickView;
  private View ivFiveClickView;
  /**
   * Private copies for the seven Iv rows, one per numbered row. They are bound last in the
   * constructor and released last in unbind.
   */
  private View rlOneIvClickView;
  private View rlTwoIvClickView;
  private View rlThreeIvClickView;
  private View rlFourIvClickView;
  private View rlFiveIvClickView;
  private View rlSixIvClickView;
  private View rlSevenIvClickView;

  /**
   * Convenience form for an activity that uses the window's decor view as the lookup root, so an
   * id anywhere in the window's hierarchy is found. It must run after the activity's content view
   * is set, because every lookup in the other constructor is required and fails when the view is
   * absent.
   */
  @UiThread
  public PaikeSetTimeActivity_ViewBinding(PaikeSetTimeActivity target) {
    // Delegates so that all the lookup and wiring logic lives in one place, whatever root view is
    // used.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups and listener wiring against source. A required lookup throws
   * IllegalStateException naming the field when the id is missing. A cast throws when the found
   * view is not the stated class. So renaming, removing or retyping one of these widgets in the
   * layout makes construction fail at once instead of leaving a null field.
   */
  @UiThread
  public PaikeSetTimeActivity_ViewBinding(final PaikeSetTimeActivity target, View source) {
    this.target = target;

    // Scratch reference that is reused for every clickable widget. Each view is fetched once,
    // untyped, then cast for the activity field, stored in the private copy and given a listener,
    // so all three refer to the same object.
    View view;
    // Display-only views get no listener and no private copy. They are cleared in unbind along
    // with the other fields, but there is nothing to detach from them.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvChongfuPinlv = Utils.findRequiredViewAsType(source, R.id.tv_chongfu_pinlv, "field 'tvChongfuPinlv'", TextView.class);
    // The description string names both the field and onViewClicked, so a missing-view error
    // points at both users of the widget. The view is then cast to RelativeLayout, so the
    // activity's llChongfuPinlv field must accept a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_chongfu_pinlv, "field 'llChongfuPinlv' and method 'onViewClicked'");
    target.llChongfuPinlv = Utils.castView(view, R.id.ll_chongfu_pinlv, "field 'llChongfuPinlv'", RelativeLayout.class);
    llChongfuPinlvView = view;
    // Each listener is an anonymous DebouncingOnClickListener that captures the final target
    // parameter. Because every clickable widget here calls the same method, onViewClicked has to
    // tell widgets apart from the View it receives, for example by its id. The debouncing base
    // class ignores clicks that come too soon after an accepted one, so a fast double tap reaches
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    // Row one begins with two clickable ImageViews, a check image and a click image. They are
    // followed by four clickable RelativeLayouts, each bound right after a text view whose id has
    // the same time, keshi, xiuxi or end part.
    view = Utils.findRequiredView(source, R.id.iv_one_check, "field 'ivOneCheck' and method 'onViewClicked'");
    target.ivOneCheck = Utils.castView(view, R.id.iv_one_check, "field 'ivOneCheck'", ImageView.class);
    ivOneCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A separate lookup from the check image, with its own private copy, so the activity can react
    // differently to the check image and the click image of the same row.
    view = Utils.findRequiredView(source, R.id.iv_one_click, "field 'ivOneClick' and method 'onViewClicked'");
    target.ivOneClick = Utils.castView(view, R.id.iv_one_click, "field 'ivOneClick'", ImageView.class);
    ivOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view is bound just before the clickable row with the same id part; only the
    // clickable row gets a listener. All five start-time text views for rows one, two, three, six
    // and seven follow this same placement.
    target.tvStartOneTime = Utils.findRequiredViewAsType(source, R.id.tv_start_one_time, "field 'tvStartOneTime'", TextView.class);
    // The click target is the surrounding RelativeLayout, not the text view, so a tap anywhere on
    // the row reaches onViewClicked with the layout as p0.
    view = Utils.findRequiredView(source, R.id.rl_one_select_time_click, "field 'rlOneSelectTimeClick' and method 'onViewClicked'");
    target.rlOneSelectTimeClick = Utils.castView(view, R.id.rl_one_select_time_click, "field 'rlOneSelectTimeClick'", RelativeLayout.class);
    rlOneSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keshi pair repeats the same text-then-clickable-row order; the text view is never given
    // a listener.
    target.tvKeshiOne = Utils.findRequiredViewAsType(source, R.id.tv_keshi_one, "field 'tvKeshiOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_select_keshi_click, "field 'rlOneSelectKeshiClick' and method 'onViewClicked'");
    target.rlOneSelectKeshiClick = Utils.castView(view, R.id.rl_one_select_keshi_click, "field 'rlOneSelectKeshiClick'", RelativeLayout.class);
    rlOneSelectKeshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The xiuxi pair follows the same pattern.
    target.tvStartOneXiuxi = Utils.findRequiredViewAsType(source, R.id.tv_start_one_xiuxi, "field 'tvStartOneXiuxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_select_xiuxi_click, "field 'rlOneSelectXiuxiClick' and method 'onViewClicked'");
    target.rlOneSelectXiuxiClick = Utils.castView(view, R.id.rl_one_select_xiuxi_click, "field 'rlOneSelectXiuxiClick'", RelativeLayout.class);
    rlOneSelectXiuxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end pair closes the four clickable rows of row one.
    target.tvEndOneTime = Utils.findRequiredViewAsType(source, R.id.tv_end_one_time, "field 'tvEndOneTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_select_end_click, "field 'rlOneSelectEndClick' and method 'onViewClicked'");
    target.rlOneSelectEndClick = Utils.castView(view, R.id.rl_one_select_end_click, "field 'rlOneSelectEndClick'", RelativeLayout.class);
    rlOneSelectEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row one ends with its LinearLayout container, a plain field with no listener. Row one
    // therefore attaches six listeners, and rows two, three, six and seven repeat that same
    // six-listener shape.
    target.llSelectOneLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_one_layout, "field 'llSelectOneLayout'", LinearLayout.class);
    // Row two starts with the same check-then-click image pair as row one, bound to ids that carry
    // the word two.
    view = Utils.findRequiredView(source, R.id.iv_two_check, "field 'ivTwoCheck' and method 'onViewClicked'");
    target.ivTwoCheck = Utils.castView(view, R.id.iv_two_check, "field 'ivTwoCheck'", ImageView.class);
    ivTwoCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like row one, row two's click image gets its own listener next to the check image's.
    view = Utils.findRequiredView(source, R.id.iv_two_click, "field 'ivTwoClick' and method 'onViewClicked'");
    target.ivTwoClick = Utils.castView(view, R.id.iv_two_click, "field 'ivTwoClick'", ImageView.class);
    ivTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text-and-row pairs of row two keep row one's order: time, keshi, xiuxi, end.
    target.tvStartTwoTime = Utils.findRequiredViewAsType(source, R.id.tv_start_two_time, "field 'tvStartTwoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_two_select_time_click, "field 'rlTwoSelectTimeClick' and method 'onViewClicked'");
    target.rlTwoSelectTimeClick = Utils.castView(view, R.id.rl_two_select_time_click, "field 'rlTwoSelectTimeClick'", RelativeLayout.class);
    rlTwoSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeshiTwo = Utils.findRequiredViewAsType(source, R.id.tv_keshi_two, "field 'tvKeshiTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_two_select_keshi_click, "field 'rlTwoSelectKeshiClick' and method 'onViewClicked'");
    target.rlTwoSelectKeshiClick = Utils.castView(view, R.id.rl_two_select_keshi_click, "field 'rlTwoSelectKeshiClick'", RelativeLayout.class);
    rlTwoSelectKeshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTwoXiuxi = Utils.findRequiredViewAsType(source, R.id.tv_start_two_xiuxi, "field 'tvStartTwoXiuxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_two_select_xiuxi_click, "field 'rlTwoSelectXiuxiClick' and method 'onViewClicked'");
    target.rlTwoSelectXiuxiClick = Utils.castView(view, R.id.rl_two_select_xiuxi_click, "field 'rlTwoSelectXiuxiClick'", RelativeLayout.class);
    rlTwoSelectXiuxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTwoTime = Utils.findRequiredViewAsType(source, R.id.tv_end_two_time, "field 'tvEndTwoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_two_select_end_click, "field 'rlTwoSelectEndClick' and method 'onViewClicked'");
    target.rlTwoSelectEndClick = Utils.castView(view, R.id.rl_two_select_end_click, "field 'rlTwoSelectEndClick'", RelativeLayout.class);
    rlTwoSelectEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row two's container is bound without a listener before row three begins.
    target.llSelectTwoLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_two_layout, "field 'llSelectTwoLayout'", LinearLayout.class);
    // The check widget of row three is found under tv_three_check and cast to ImageView. The
    // activity field tvThreeCheck must therefore accept an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_three_check, "field 'tvThreeCheck' and method 'onViewClicked'");
    target.tvThreeCheck = Utils.castView(view, R.id.tv_three_check, "field 'tvThreeCheck'", ImageView.class);
    tvThreeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row three keeps the full shape, with a click image right after its check widget.
    view = Utils.findRequiredView(source, R.id.iv_three_click, "field 'ivThreeClick' and method 'onViewClicked'");
    target.ivThreeClick = Utils.castView(view, R.id.iv_three_click, "field 'ivThreeClick'", ImageView.class);
    ivThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartThreeTime = Utils.findRequiredViewAsType(source, R.id.tv_start_three_time, "field 'tvStartThreeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three_select_time_click, "field 'rlThreeSelectTimeClick' and method 'onViewClicked'");
    target.rlThreeSelectTimeClick = Utils.castView(view, R.id.rl_three_select_time_click, "field 'rlThreeSelectTimeClick'", RelativeLayout.class);
    rlThreeSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeshiThree = Utils.findRequiredViewAsType(source, R.id.tv_keshi_three, "field 'tvKeshiThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three_select_keshi_click, "field 'rlThreeSelectKeshiClick' and method 'onViewClicked'");
    target.rlThreeSelectKeshiClick = Utils.castView(view, R.id.rl_three_select_keshi_click, "field 'rlThreeSelectKeshiClick'", RelativeLayout.class);
    rlThreeSelectKeshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartThreeXiuxi = Utils.findRequiredViewAsType(source, R.id.tv_start_three_xiuxi, "field 'tvStartThreeXiuxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three_select_xiuxi_click, "field 'rlThreeSelectXiuxiClick' and method 'onViewClicked'");
    target.rlThreeSelectXiuxiClick = Utils.castView(view, R.id.rl_three_select_xiuxi_click, "field 'rlThreeSelectXiuxiClick'", RelativeLayout.class);
    rlThreeSelectXiuxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last pair of row three; its container follows on the next line.
    target.tvEndThreeTime = Utils.findRequiredViewAsType(source, R.id.tv_end_three_time, "field 'tvEndThreeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three_select_end_click, "field 'rlThreeSelectEndClick' and method 'onViewClicked'");
    target.rlThreeSelectEndClick = Utils.castView(view, R.id.rl_three_select_end_click, "field 'rlThreeSelectEndClick'", RelativeLayout.class);
    rlThreeSelectEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener count check: rows one, two, three, six and seven attach six each (30), and rows
    // four and five attach five each inside their blocks (10). Their two deferred click images add
    // 2. The chongfu pinlv, overall start and overall end rows add 3, and the seven Iv rows add 7.
    // That gives 30 + 10 + 2 + 3 + 7 = 52, matching the private fields.
    target.llSelectThreeLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_three_layout, "field 'llSelectThreeLayout'", LinearLayout.class);
    // Row four goes straight from its check image to its time row, because its click image is
    // bound further down. Binding order does not change behaviour here, since each lookup is
    // independent of the others.
    view = Utils.findRequiredView(source, R.id.iv_four_check, "field 'ivFourCheck' and method 'onViewClicked'");
    target.ivFourCheck = Utils.castView(view, R.id.iv_four_check, "field 'ivFourCheck'", ImageView.class);
    ivFourCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row four's four text-and-row pairs follow the same time, keshi, xiuxi, end order as the
    // earlier rows.
    target.tvStartFourTime = Utils.findRequiredViewAsType(source, R.id.tv_start_four_time, "field 'tvStartFourTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_four_select_time_click, "field 'rlFourSelectTimeClick' and method 'onViewClicked'");
    target.rlFourSelectTimeClick = Utils.castView(view, R.id.rl_four_select_time_click, "field 'rlFourSelectTimeClick'", RelativeLayout.class);
    rlFourSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeshiFour = Utils.findRequiredViewAsType(source, R.id.tv_keshi_four, "field 'tvKeshiFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_four_select_keshi_click, "field 'rlFourSelectKeshiClick' and method 'onViewClicked'");
    target.rlFourSelectKeshiClick = Utils.castView(view, R.id.rl_four_select_keshi_click, "field 'rlFourSelectKeshiClick'", RelativeLayout.class);
    rlFourSelectKeshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartFourXiuxi = Utils.findRequiredViewAsType(source, R.id.tv_start_four_xiuxi, "field 'tvStartFourXiuxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_four_select_xiuxi_click, "field 'rlFourSelectXiuxiClick' and method 'onViewClicked'");
    target.rlFourSelectXiuxiClick = Utils.castView(view, R.id.rl_four_select_xiuxi_click, "field 'rlFourSelectXiuxiClick'", RelativeLayout.class);
    rlFourSelectXiuxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row four's end pair; its container is bound next.
    target.tvEndFourTime = Utils.findRequiredViewAsType(source, R.id.tv_end_four_time, "field 'tvEndFourTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_four_select_end_click, "field 'rlFourSelectEndClick' and method 'onViewClicked'");
    target.rlFourSelectEndClick = Utils.castView(view, R.id.rl_four_select_end_click, "field 'rlFourSelectEndClick'", RelativeLayout.class);
    rlFourSelectEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row four's container, after which row five starts.
    target.llSelectFourLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_four_layout, "field 'llSelectFourLayout'", LinearLayout.class);
    // Row five has the same shape as row four: a check image, four clickable rows with their text
    // views, then the container. Its click image is also bound later.
    view = Utils.findRequiredView(source, R.id.iv_five_check, "field 'ivFiveCheck' and method 'onViewClicked'");
    target.ivFiveCheck = Utils.castView(view, R.id.iv_five_check, "field 'ivFiveCheck'", ImageView.class);
    ivFiveCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartFiveTime = Utils.findRequiredViewAsType(source, R.id.tv_start_five_time, "field 'tvStartFiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_five_select_time_click, "field 'rlFiveSelectTimeClick' and method 'onViewClicked'");
    target.rlFiveSelectTimeClick = Utils.castView(view, R.id.rl_five_select_time_click, "field 'rlFiveSelectTimeClick'", RelativeLayout.class);
    rlFiveSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeshiFive = Utils.findRequiredViewAsType(source, R.id.tv_keshi_five, "field 'tvKeshiFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_five_select_keshi_click, "field 'rlFiveSelectKeshiClick' and method 'onViewClicked'");
    target.rlFiveSelectKeshiClick = Utils.castView(view, R.id.rl_five_select_keshi_click, "field 'rlFiveSelectKeshiClick'", RelativeLayout.class);
    rlFiveSelectKeshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The xiuxi pair of row five, the same as in the other rows.
    target.tvStartFiveXiuxi = Utils.findRequiredViewAsType(source, R.id.tv_start_five_xiuxi, "field 'tvStartFiveXiuxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_five_select_xiuxi_click, "field 'rlFiveSelectXiuxiClick' and method 'onViewClicked'");
    target.rlFiveSelectXiuxiClick = Utils.castView(view, R.id.rl_five_select_xiuxi_click, "field 'rlFiveSelectXiuxiClick'", RelativeLayout.class);
    rlFiveSelectXiuxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndFiveTime = Utils.findRequiredViewAsType(source, R.id.tv_end_five_time, "field 'tvEndFiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_five_select_end_click, "field 'rlFiveSelectEndClick' and method 'onViewClicked'");
    target.rlFiveSelectEndClick = Utils.castView(view, R.id.rl_five_select_end_click, "field 'rlFiveSelectEndClick'", RelativeLayout.class);
    rlFiveSelectEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row five's container; rows six and seven return to the full shape.
    target.llSelectFiveLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_five_layout, "field 'llSelectFiveLayout'", LinearLayout.class);
    // Row six has both a check image and a click image at the top, like rows one to three.
    view = Utils.findRequiredView(source, R.id.iv_six_check, "field 'ivSixCheck' and method 'onViewClicked'");
    target.ivSixCheck = Utils.castView(view, R.id.iv_six_check, "field 'ivSixCheck'", ImageView.class);
    ivSixCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row six's click image, bound inside its own block.
    view = Utils.findRequiredView(source, R.id.iv_six_click, "field 'ivSixClick' and method 'onViewClicked'");
    target.ivSixClick = Utils.castView(view, R.id.iv_six_click, "field 'ivSixClick'", ImageView.class);
    ivSixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row six's four text-and-row pairs follow.
    target.tvStartSixTime = Utils.findRequiredViewAsType(source, R.id.tv_start_six_time, "field 'tvStartSixTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_six_select_time_click, "field 'rlSixSelectTimeClick' and method 'onViewClicked'");
    target.rlSixSelectTimeClick = Utils.castView(view, R.id.rl_six_select_time_click, "field 'rlSixSelectTimeClick'", RelativeLayout.class);
    rlSixSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeshiSix = Utils.findRequiredViewAsType(source, R.id.tv_keshi_six, "field 'tvKeshiSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_six_select_keshi_click, "field 'rlSixSelectKeshiClick' and method 'onViewClicked'");
    target.rlSixSelectKeshiClick = Utils.castView(view, R.id.rl_six_select_keshi_click, "field 'rlSixSelectKeshiClick'", RelativeLayout.class);
    rlSixSelectKeshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartSixXiuxi = Utils.findRequiredViewAsType(source, R.id.tv_start_six_xiuxi, "field 'tvStartSixXiuxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_six_select_xiuxi_click, "field 'rlSixSelectXiuxiClick' and method 'onViewClicked'");
    target.rlSixSelectXiuxiClick = Utils.castView(view, R.id.rl_six_select_xiuxi_click, "field 'rlSixSelectXiuxiClick'", RelativeLayout.class);
    rlSixSelectXiuxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row six's end pair, followed by its container.
    target.tvEndSixTime = Utils.findRequiredViewAsType(source, R.id.tv_end_six_time, "field 'tvEndSixTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_six_select_end_click, "field 'rlSixSelectEndClick' and method 'onViewClicked'");
    target.rlSixSelectEndClick = Utils.castView(view, R.id.rl_six_select_end_click, "field 'rlSixSelectEndClick'", RelativeLayout.class);
    rlSixSelectEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectSixLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_six_layout, "field 'llSelectSixLayout'", LinearLayout.class);
    // Row seven is the last numbered row and has the same full shape as row six.
    view = Utils.findRequiredView(source, R.id.iv_seven_check, "field 'ivSevenCheck' and method 'onViewClicked'");
    target.ivSevenCheck = Utils.castView(view, R.id.iv_seven_check, "field 'ivSevenCheck'", ImageView.class);
    ivSevenCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row seven's click image, bound inside its own block like row six's.
    view = Utils.findRequiredView(source, R.id.iv_seven_click, "field 'ivSevenClick' and method 'onViewClicked'");
    target.ivSevenClick = Utils.castView(view, R.id.iv_seven_click, "field 'ivSevenClick'", ImageView.class);
    ivSevenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row seven's four pairs keep the same time, keshi, xiuxi, end order.
    target.tvStartSevenTime = Utils.findRequiredViewAsType(source, R.id.tv_start_seven_time, "field 'tvStartSevenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seven_select_time_click, "field 'rlSevenSelectTimeClick' and method 'onViewClicked'");
    target.rlSevenSelectTimeClick = Utils.castView(view, R.id.rl_seven_select_time_click, "field 'rlSevenSelectTimeClick'", RelativeLayout.class);
    rlSevenSelectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeshiSeven = Utils.findRequiredViewAsType(source, R.id.tv_keshi_seven, "field 'tvKeshiSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seven_select_keshi_click, "field 'rlSevenSelectKeshiClick' and method 'onViewClicked'");
    target.rlSevenSelectKeshiClick = Utils.castView(view, R.id.rl_seven_select_keshi_click, "field 'rlSevenSelectKeshiClick'", RelativeLayout.class);
    rlSevenSelectKeshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartSevenXiuxi = Utils.findRequiredViewAsType(source, R.id.tv_start_seven_xiuxi, "field 'tvStartSevenXiuxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seven_select_xiuxi_click, "field 'rlSevenSelectXiuxiClick' and method 'onViewClicked'");
    target.rlSevenSelectXiuxiClick = Utils.castView(view, R.id.rl_seven_select_xiuxi_click, "field 'rlSevenSelectXiuxiClick'", RelativeLayout.class);
    rlSevenSelectXiuxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last pair of the numbered rows.
    target.tvEndSevenTime = Utils.findRequiredViewAsType(source, R.id.tv_end_seven_time, "field 'tvEndSevenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seven_select_end_click, "field 'rlSevenSelectEndClick' and method 'onViewClicked'");
    target.rlSevenSelectEndClick = Utils.castView(view, R.id.rl_seven_select_end_click, "field 'rlSevenSelectEndClick'", RelativeLayout.class);
    rlSevenSelectEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After row seven's container come the remaining clickable widgets: the overall start and end
    // rows, the click images held back for rows four and five, and the seven Iv rows.
    target.llSelectSevenLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_seven_layout, "field 'llSelectSevenLayout'", LinearLayout.class);
    // The overall start-time row is cast to RelativeLayout. The tvStartTime label bound at the top
    // has no listener, so taps are caught only by this layout.
    view = Utils.findRequiredView(source, R.id.rl_start_time_click, "field 'rlStartTimeClick' and method 'onViewClicked'");
    target.rlStartTimeClick = Utils.castView(view, R.id.rl_start_time_click, "field 'rlStartTimeClick'", RelativeLayout.class);
    rlStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llEndTimeClick is cast to RelativeLayout, so its activity field must accept a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_end_time_click, "field 'llEndTimeClick' and method 'onViewClicked'");
    target.llEndTimeClick = Utils.castView(view, R.id.ll_end_time_click, "field 'llEndTimeClick'", RelativeLayout.class);
    llEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Completes row four. Its click image uses the same onViewClicked as everything else, so where
    // it is bound does not affect how taps are handled.
    view = Utils.findRequiredView(source, R.id.iv_four_click, "field 'ivFourClick' and method 'onViewClicked'");
    target.ivFourClick = Utils.castView(view, R.id.iv_four_click, "field 'ivFourClick'", ImageView.class);
    ivFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Completes row five in the same way; after this line each of the seven numbered rows has its
    // click image bound.
    view = Utils.findRequiredView(source, R.id.iv_five_click, "field 'ivFiveClick' and method 'onViewClicked'");
    target.ivFiveClick = Utils.castView(view, R.id.iv_five_click, "field 'ivFiveClick'", ImageView.class);
    ivFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven Iv rows are all RelativeLayouts with the same listener. onViewClicked receives the
    // row view itself, not a child inside it.
    view = Utils.findRequiredView(source, R.id.rl_one_iv_click, "field 'rlOneIvClick' and method 'onViewClicked'");
    target.rlOneIvClick = Utils.castView(view, R.id.rl_one_iv_click, "field 'rlOneIvClick'", RelativeLayout.class);
    rlOneIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row two's Iv row, next in the one-to-seven sequence.
    view = Utils.findRequiredView(source, R.id.rl_two_iv_click, "field 'rlTwoIvClick' and method 'onViewClicked'");
    target.rlTwoIvClick = Utils.castView(view, R.id.rl_two_iv_click, "field 'rlTwoIvClick'", RelativeLayout.class);
    rlTwoIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_iv_click, "field 'rlThreeIvClick' and method 'onViewClicked'");
    target.rlThreeIvClick = Utils.castView(view, R.id.rl_three_iv_click, "field 'rlThreeIvClick'", RelativeLayout.class);
    rlThreeIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_four_iv_click, "field 'rlFourIvClick' and method 'onViewClicked'");
    target.rlFourIvClick = Utils.castView(view, R.id.rl_four_iv_click, "field 'rlFourIvClick'", RelativeLayout.class);
    rlFourIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row five's Iv row.
    view = Utils.findRequiredView(source, R.id.rl_five_iv_click, "field 'rlFiveIvClick' and method 'onViewClicked'");
    target.rlFiveIvClick = Utils.castView(view, R.id.rl_five_iv_click, "field 'rlFiveIvClick'", RelativeLayout.class);
    rlFiveIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row six's Iv row.
    view = Utils.findRequiredView(source, R.id.rl_six_iv_click, "field 'rlSixIvClick' and method 'onViewClicked'");
    target.rlSixIvClick = Utils.castView(view, R.id.rl_six_iv_click, "field 'rlSixIvClick'", RelativeLayout.class);
    rlSixIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. Once it returns, all 90 activity fields have been assigned and all 52 listeners
    // are attached.
    view = Utils.findRequiredView(source, R.id.rl_seven_iv_click, "field 'rlSevenIvClick' and method 'onViewClicked'");
    target.rlSevenIvClick = Utils.castView(view, R.id.rl_seven_iv_click, "field 'rlSevenIvClick'", RelativeLayout.class);
    rlSevenIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity. CallSuper obliges any subclass that overrides this method to call this
   * version, so the fields and listeners here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is nulled, so the rest of the method can still
    // reach the activity.
    PaikeSetTimeActivity target = this.target;
    // A second call finds target already null and throws here, before touching any view or private
    // copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first marks the binding as used up. Even if a later step fails, a retry stops at the
    // check above.
    this.target = null;

    // Clears all 90 view fields on the activity: the 52 clickable widgets plus 38 display-only
    // views and containers. Activity code that reads any of these fields after unbinding sees
    // null.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvChongfuPinlv = null;
    // The RelativeLayout fields are cleared along with the text views. Their listeners stay
    // attached until the private-copy pass below.
    target.llChongfuPinlv = null;
    target.ivOneCheck = null;
    target.ivOneClick = null;
    target.tvStartOneTime = null;
    target.rlOneSelectTimeClick = null;
    target.tvKeshiOne = null;
    target.rlOneSelectKeshiClick = null;
    target.tvStartOneXiuxi = null;
    target.rlOneSelectXiuxiClick = null;
    target.tvEndOneTime = null;
    target.rlOneSelectEndClick = null;
    target.llSelectOneLayout = null;
    target.ivTwoCheck = null;
    target.ivTwoClick = null;
    target.tvStartTwoTime = null;
    target.rlTwoSelectTimeClick = null;
    target.tvKeshiTwo = null;
    target.rlTwoSelectKeshiClick = null;
    target.tvStartTwoXiuxi = null;
    target.rlTwoSelectXiuxiClick = null;
    target.tvEndTwoTime = null;
    target.rlTwoSelectEndClick = null;
    target.llSelectTwoLayout = null;
    target.tvThreeCheck = null;
    target.ivThreeClick = null;
    target.tvStartThreeTime = null;
    target.rlThreeSelectTimeClick = null;
    target.tvKeshiThree = null;
    target.rlThreeSelectKeshiClick = null;
    target.tvStartThreeXiuxi = null;
    target.rlThreeSelectXiuxiClick = null;
    target.tvEndThreeTime = null;
    target.rlThreeSelectEndClick = null;
    target.llSelectThreeLayout = null;
    target.ivFourCheck = null;
    target.tvStartFourTime = null;
    target.rlFourSelectTimeClick = null;
    target.tvKeshiFour = null;
    target.rlFourSelectKeshiClick = null;
    target.tvStartFourXiuxi = null;
    target.rlFourSelectXiuxiClick = null;
    target.tvEndFourTime = null;
    target.rlFourSelectEndClick = null;
    target.llSelectFourLayout = null;
    target.ivFiveCheck = null;
    target.tvStartFiveTime = null;
    target.rlFiveSelectTimeClick = null;
    target.tvKeshiFive = null;
    target.rlFiveSelectKeshiClick = null;
    target.tvStartFiveXiuxi = null;
    target.rlFiveSelectXiuxiClick = null;
    target.tvEndFiveTime = null;
    target.rlFiveSelectEndClick = null;
    target.llSelectFiveLayout = null;
    target.ivSixCheck = null;
    target.ivSixClick = null;
    target.tvStartSixTime = null;
    target.rlSixSelectTimeClick = null;
    target.tvKeshiSix = null;
    target.rlSixSelectKeshiClick = null;
    target.tvStartSixXiuxi = null;
    target.rlSixSelectXiuxiClick = null;
    target.tvEndSixTime = null;
    target.rlSixSelectEndClick = null;
    target.llSelectSixLayout = null;
    target.ivSevenCheck = null;
    target.ivSevenClick = null;
    target.tvStartSevenTime = null;
    target.rlSevenSelectTimeClick = null;
    target.tvKeshiSeven = null;
    target.rlSevenSelectKeshiClick = null;
    target.tvStartSevenXiuxi = null;
    target.rlSevenSelectXiuxiClick = null;
    target.tvEndSevenTime = null;
    target.rlSevenSelectEndClick = null;
    target.llSelectSevenLayout = null;
    // The overall start and end rows are cleared here, in the same order they were bound.
    target.rlStartTimeClick = null;
    target.llEndTimeClick = null;
    target.ivFourClick = null;
    target.ivFiveClick = null;
    target.rlOneIvClick = null;
    target.rlTwoIvClick = null;
    target.rlThreeIvClick = null;
    target.rlFourIvClick = null;
    target.rlFiveIvClick = null;
    target.rlSixIvClick = null;
    target.rlSevenIvClick = null;

    // Listeners are removed through the private copies because the activity fields were just
    // nulled. Setting the listener to null drops the anonymous listener that holds the activity
    // through its captured target. Each private copy is then nulled as well.
    llChongfuPinlvView.setOnClickListener(null);
    llChongfuPinlvView = null;
    ivOneCheckView.setOnClickListener(null);
    ivOneCheckView = null;
    ivOneClickView.setOnClickListener(null);
    ivOneClickView = null;
    rlOneSelectTimeClickView.setOnClickListener(null);
    rlOneSelectTimeClickView = null;
    rlOneSelectKeshiClickView.setOnClickListener(null);
    rlOneSelectKeshiClickView = null;
    rlOneSelectXiuxiClickView.setOnClickListener(null);
    rlOneSelectXiuxiClickView = null;
    rlOneSelectEndClickView.setOnClickListener(null);
    rlOneSelectEndClickView = null;
    // Row two's widgets are released in the same order as row one's: check image, click image,
    // then the four rows.
    ivTwoCheckView.setOnClickListener(null);
    ivTwoCheckView = null;
    ivTwoClickView.setOnClickListener(null);
    ivTwoClickView = null;
    rlTwoSelectTimeClickView.setOnClickListener(null);
    rlTwoSelectTimeClickView = null;
    rlTwoSelectKeshiClickView.setOnClickListener(null);
    rlTwoSelectKeshiClickView = null;
    rlTwoSelectXiuxiClickView.setOnClickListener(null);
    rlTwoSelectXiuxiClickView = null;
    rlTwoSelectEndClickView.setOnClickListener(null);
    rlTwoSelectEndClickView = null;
    // The tv_three_check widget is released through tvThreeCheckView like the other check images.
    tvThreeCheckView.setOnClickListener(null);
    tvThreeCheckView = null;
    ivThreeClickView.setOnClickListener(null);
    ivThreeClickView = null;
    rlThreeSelectTimeClickView.setOnClickListener(null);
    rlThreeSelectTimeClickView = null;
    rlThreeSelectKeshiClickView.setOnClickListener(null);
    rlThreeSelectKeshiClickView = null;
    rlThreeSelectXiuxiClickView.setOnClickListener(null);
    rlThreeSelectXiuxiClickView = null;
    rlThreeSelectEndClickView.setOnClickListener(null);
    rlThreeSelectEndClickView = null;
    // Row four has no click-image pair here, because its deferred click image is released later,
    // alongside row five's.
    ivFourCheckView.setOnClickListener(null);
    ivFourCheckView = null;
    rlFourSelectTimeClickView.setOnClickListener(null);
    rlFourSelectTimeClickView = null;
    rlFourSelectKeshiClickView.setOnClickListener(null);
    rlFourSelectKeshiClickView = null;
    rlFourSelectXiuxiClickView.setOnClickListener(null);
    rlFourSelectXiuxiClickView = null;
    rlFourSelectEndClickView.setOnClickListener(null);
    rlFourSelectEndClickView = null;
    ivFiveCheckView.setOnClickListener(null);
    ivFiveCheckView = null;
    rlFiveSelectTimeClickView.setOnClickListener(null);
    rlFiveSelectTimeClickView = null;
    rlFiveSelectKeshiClickView.setOnClickListener(null);
    rlFiveSelectKeshiClickView = null;
    rlFiveSelectXiuxiClickView.setOnClickListener(null);
    rlFiveSelectXiuxiClickView = null;
    rlFiveSelectEndClickView.setOnClickListener(null);
    rlFiveSelectEndClickView = null;
    // Rows six and seven each release six listeners, matching the six attached to each in the
    // constructor.
    ivSixCheckView.setOnClickListener(null);
    ivSixCheckView = null;
    ivSixClickView.setOnClickListener(null);
    ivSixClickView = null;
    rlSixSelectTimeClickView.setOnClickListener(null);
    rlSixSelectTimeClickView = null;
    rlSixSelectKeshiClickView.setOnClickListener(null);
    rlSixSelectKeshiClickView = null;
    rlSixSelectXiuxiClickView.setOnClickListener(null);
    rlSixSelectXiuxiClickView = null;
    rlSixSelectEndClickView.setOnClickListener(null);
    rlSixSelectEndClickView = null;
    ivSevenCheckView.setOnClickListener(null);
    ivSevenCheckView = null;
    ivSevenClickView.setOnClickListener(null);
    ivSevenClickView = null;
    rlSevenSelectTimeClickView.setOnClickListener(null);
    rlSevenSelectTimeClickView = null;
    rlSevenSelectKeshiClickView.setOnClickListener(null);
    rlSevenSelectKeshiClickView = null;
    rlSevenSelectXiuxiClickView.setOnClickListener(null);
    rlSevenSelectXiuxiClickView = null;
    rlSevenSelectEndClickView.setOnClickListener(null);
    rlSevenSelectEndClickView = null;
    // The overall start and end rows are released after the numbered rows, matching their position
    // in the constructor.
    rlStartTimeClickView.setOnClickListener(null);
    rlStartTimeClickView = null;
    llEndTimeClickView.setOnClickListener(null);
    llEndTimeClickView = null;
    // The click images of rows four and five are released here, completing those two rows.
    ivFourClickView.setOnClickListener(null);
    ivFourClickView = null;
    ivFiveClickView.setOnClickListener(null);
    ivFiveClickView = null;
    // The seven Iv rows are released last, one per numbered row.
    rlOneIvClickView.setOnClickListener(null);
    rlOneIvClickView = null;
    rlTwoIvClickView.setOnClickListener(null);
    rlTwoIvClickView = null;
    rlThreeIvClickView.setOnClickListener(null);
    rlThreeIvClickView = null;
    rlFourIvClickView.setOnClickListener(null);
    rlFourIvClickView = null;
    rlFiveIvClickView.setOnClickListener(null);
    rlFiveIvClickView = null;
    rlSixIvClickView.setOnClickListener(null);
    rlSixIvClickView = null;
    rlSevenIvClickView.setOnClickListener(null);
    // After this pair every reference this object held is null, so it can be discarded. Calling
    // unbind again would throw at the target check.
    rlSevenIvClickView = null;
  }
}
