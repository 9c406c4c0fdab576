/*
 * Builds, shows and wires up the app's dialogs, each from an inflated layout whose buttons either
 * call a callback the caller passes in or go through this object. The static builders make a new
 * dialog on each call, laid out in one of two ways: a centered box sized to its content, or a
 * full-width sheet pushed to the bottom of the screen with the main_menu_animstyle animation. The
 * AlertDialog-based builders keep their dialog in the shared static alertDialog so their button
 * handlers can dismiss it. Instance state backs three flows: mProgress for the progress dialogs;
 * mDialog and mView for one cached bottom sheet whose items all go through onClick to
 * mOnClickListener; and shaiXuanDialog, myadapter, listHEAD and listChild for the filter sheet.
 * The progress and filter builders only build, so the caller must follow with showProgress or
 * showOrDisDialogShaiXuan, and setOnClickListener should be called before the cached sheet's items
 * are tapped.
 */
package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.BlockDeFenAdapter;
import com.talretix.preparationtools.adapter.BlockInfoAdapter;
import com.talretix.preparationtools.adapter.ChannelPriceGridAdapter;
import com.talretix.preparationtools.adapter.MyShaiXuanAdapter;
import com.talretix.preparationtools.adapter.XiaoQuSelectAdapter;
import com.talretix.preparationtools.adapter.XingZhengBanJiSelectAdapter;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.entity.ReportBean;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.entity.VipPriceInfo;
import com.talretix.preparationtools.interface_.ChannelDialogInteface;
import com.talretix.preparationtools.interface_.DialogTapeNameLisenner;
import com.talretix.preparationtools.interface_.DialogiImageCodelISENNER;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.interface_.RightSelectListener;
import com.talretix.preparationtools.interface_.SelectItem;
import com.talretix.preparationtools.interface_.SelectItemXingZhengBanJi;
import com.talretix.preparationtools.interface_.SelectReportTypeItem;
import com.talretix.preparationtools.interface_.SelectSclectIdentityTypeItem;
import com.talretix.preparationtools.interface_.ShowChatTaPeDialogInterface;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;
import com.talretix.preparationtools.mvp.model.bean.DeFenBean;
import com.talretix.preparationtools.mvp.model.bean.FindDealJointExamPapeBean;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.view.BuyVipRelativeLayout;
import com.talretix.preparationtools.view.CleanableEditText;
import com.talretix.preparationtools.view.FullyGridLayoutManager;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.newzxing.utils.BGAQRCodeUtil;
import com.newzxing.utils.QRCodeEncoder;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DialogHelper implements View.OnClickListener, IOnButtonClickListener {

    /**
     * Shared by every AlertDialog.Builder-based method, static and instance alike. Each one stores
     * the result of builder.show() here, and its button handlers read this field when tapped
     * rather than holding their own dialog. A tap therefore dismisses whichever dialog was stored
     * most recently by any of those methods.
     */
    protected static AlertDialog alertDialog;
    /**
     * Created once, by whichever of initShaiXuan or initShiJuanDaFenBan runs first, and reused
     * afterwards. Because it survives between calls, the choices held in its hashMap carry over
     * from one showing of the filter sheet to the next, and from one of those two methods to the
     * other.
     */
    MyShaiXuanAdapter myadapter;

    /**
     * Used by the instance builders and the progress methods. dismiss, showProgress,
     * dismissProgressDialog and every cached bottom sheet cast it to Activity, so those paths need
     * an Activity here, not an application context.
     */
    Context mContext;
    /**
     * The cached bottom sheet. Every builder that caches its sheet tests this together with mView.
     * Once any of them has built a sheet, a later call of any of them re-shows that same dialog,
     * whatever layout it holds, and ignores its own arguments except where it updates a kept view.
     */
    Dialog mDialog;
    /**
     * Last dialog built by intiProgressHorizontal, initProgressDialog or
     * initTextReportCreateDialog. Each of them replaces the reference without dismissing the
     * dialog already there. showProgress, isShowing, dismiss and dismissProgressDialog all act on
     * the current value.
     */
    Dialog mProgress;
    /**
     * Rebuilt on every call to initShaiXuan or initShiJuanDaFenBan and toggled by
     * showOrDisDialogShaiXuan. It is null until one of those runs, and the toggle does nothing
     * while it is null.
     */
    Dialog shaiXuanDialog;
    /**
     * The bottom-sheet builders build only while this and mDialog are both null. The progress
     * builders keep their views in locals and leave this field alone.
     */
    View mView;
    /**
     * Receives the clicked view from onClick for every item of the cached bottom sheet. Callers
     * tell the items apart by view id, for example R.id.tv_cancel against R.id.tv_delete.
     */
    OnClickListener mOnClickListener;
    /**
     * Called by the confirm button of selectIdentity with the chosen role. It is invoked directly,
     * so it has to be set with setSelectWhichRoleListener before that button can be pressed.
     */
    SelectWhichRoleListener mSelectWhichRoleListener;
    /**
     * Kept so that showHuoquFenxiang can relabel this button when it re-shows the cached sheet
     * instead of rebuilding it.
     */
    Button button1 = null;
    /**
     * Set by myFloder4 so that later calls can change the report item's visibility on the cached
     * sheet. myFloder3 uses a local variable of the same name and leaves this field unchanged.
     */
    TextView tv_chakan_cepingbaogao = null;
    /**
     * Set only by intiProgressHorizontal. It keeps pointing at that bar even after another
     * initializer replaces mProgress, so setProgress still updates the old bar in that case.
     */
    ProgressBar mProgressHorizontalBar;

    /**
     * Stores the context only; nothing is inflated until a builder runs. With a null context the
     * three progress initializers return without building anything.
     */
    public DialogHelper(Context context) {

        this.mContext = context;
    }


    /**
     * Builds, without showing, a centered dialog from R.layout.down. It keeps the dialog's
     * ProgressBar in mProgressHorizontalBar so setProgress can drive it, and the caller shows it
     * with showProgress. The local mView hides the field of the same name, so the bottom-sheet
     * cache is left untouched.
     */
    public void intiProgressHorizontal(boolean cancelTouchOutside) {
        if (mContext == null) {
            return;
        }
        View mView = LayoutInflater.from(mContext).inflate(R.layout.down, null);
        mProgressHorizontalBar = (ProgressBar) mView.findViewById(R.id.download);
        mProgress = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mProgress.setContentView(mView, lp);
        // Zero offsets with WRAP_CONTENT width and height leave the window at its default centered
        // spot, sized to the layout. onWindowAttributesChanged then applies the edited attributes
        // to the window. The same sequence is used by every centered dialog below.
        LayoutParams params = mProgress.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mProgress.onWindowAttributesChanged(params);
        // Only touches outside the dialog are controlled here. The back key still cancels, because
        // setCancelable is left at its default of true.
        mProgress.setCanceledOnTouchOutside(cancelTouchOutside);
    }

    /**
     * Does nothing until intiProgressHorizontal has run. The value goes straight to the bar, whose
     * range comes from the layout; ProgressBar clamps values that fall outside it.
     */
    public void setProgress(int progress) {

        if (mProgressHorizontalBar != null) {

            mProgressHorizontalBar.setProgress(progress);
        }


    }

    public void dismiss() {

        // The cast to Activity is what lets the method check isFinishing, so it skips dismissing a
        // window whose Activity is being torn down. This method behaves the same as
        // dismissProgressDialog.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }

    }

    /**
     * Builds, without showing, a centered progress dialog. A null or empty progressMsg hides the
     * message view, so only the layout's indicator shows. Call showProgress afterwards to display
     * it.
     */
    public void initProgressDialog(String progressMsg, boolean cancelTouchOutside) {
        if (mContext == null) {
            return;
        }

        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_progerss, null);
        TextView message = (TextView) mView.findViewById(android.R.id.message);
        if (!TextUtils.isEmpty(progressMsg)) {
            message.setText(progressMsg);
        } else {
            message.setVisibility(View.GONE);
        }

        mProgress = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mProgress.setContentView(mView, lp);
        LayoutParams params = mProgress.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mProgress.onWindowAttributesChanged(params);
        mProgress.setCanceledOnTouchOutside(cancelTouchOutside);

    }

    /**
     * Builds the report-creation dialog and returns its view so the caller can fill or wire it.
     * The dialog is stored in mProgress and displayed later with showProgress. Returns null when
     * mContext is null.
     */
    public View initTextReportCreateDialog(String progressMsg, boolean cancelTouchOutside) {
        if (mContext == null) {
            return null;
        }

        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_text_report_create, null);

        mProgress = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mProgress.setContentView(mView, lp);
        LayoutParams params = mProgress.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mProgress.onWindowAttributesChanged(params);
        // Unlike the other two initializers, the flag here also decides whether the back key can
        // cancel, not only touches outside the dialog.
        mProgress.setCancelable(cancelTouchOutside);
        mProgress.setCanceledOnTouchOutside(cancelTouchOutside);


        return mView;

    }

    /**
     * Shows whichever dialog the last progress initializer stored. It does nothing when none
     * exists or when the Activity is finishing.
     */
    public void showProgress() {
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            if (mProgress != null) {

                mProgress.show();
            }
        }


    }

    /**
     * Returns false when no progress dialog has been built yet, as well as when the one built is
     * hidden.
     */
    public boolean isShowing() {
        if (mProgress != null) {

            return mProgress.isShowing();
        } else {

            return false;
        }


    }

    public void dismissProgressDialog() {
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }

    }

    /**
     * Same as the full overload, with cancelable set to true so both back and outside touches
     * close the dialog.
     */
    public static Dialog showComfirm(Context context, String title, String content, String strBtnLeft,
                                     String strBtnRight, OnClickListener listener) {
        return showComfirm(context, title, content, strBtnLeft, strBtnRight, true, listener);
    }

    /**
     * Centered confirm box. Each of the title, the content and the two button labels is hidden
     * when null or empty, so passing only strBtnRight gives a one-button dialog. Both buttons
     * dismiss first and then pass the clicked view to listener, so a listener compares v.getId()
     * with R.id.btn_1 or R.id.btn_2. Returns the dialog already shown, or null when context is
     * null.
     */
    public static Dialog showComfirm(Context context, String title, String content, String strBtnLeft,
                                     String strBtnRight,
                                     boolean cancelable,
                                     OnClickListener listener) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comfirm, null);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView contentView = (TextView) view.findViewById(R.id.alert_message);
        TextView btnLeft = (TextView) view.findViewById(R.id.btn_1);
        TextView btnRight = (TextView) view.findViewById(R.id.btn_2);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnLeft)) {
            btnLeft.setText(strBtnLeft);
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnRight)) {
            btnRight.setText(strBtnRight);
        } else {
            btnRight.setVisibility(View.GONE);
        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();

        // Setting the handlers after show() still catches every tap, because taps are handled on
        // the UI thread only after this method has returned.
        btnLeft.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        btnRight.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        return mDialog;
    }

    /**
     * Text-entry dialog. Save closes the keyboard and always reports the current text to listener,
     * even when it is empty. It dismisses only when the text is non-empty, so an empty save leaves
     * the dialog open for the caller to react to. Cancel dismisses with no callback. mContext and
     * listener are both used directly, so both must be non-null.
     */
    public static void showAddCharacteristic(Context mContext, boolean cancelable, final OnReplayResultListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teaching_characteristic_dialog, null);

        final EditText editText = (EditText) view.findViewById(R.id.et_characteristic_inputting);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView save = (TextView) view.findViewById(R.id.tv_save);
        final Dialog mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        save.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(editText, mContext);
            listener.onEdittextResult(editText.getText().toString());
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }

        });
        mDialog.show();

    }

    /**
     * Behaves like showComfirm: empty texts hide their views, both buttons dismiss and then
     * forward the view, and the shown dialog is returned. The only difference is the
     * dialog_tiaoke_comfirm layout.
     */
    public static Dialog showComfirmTwo(Context context, String title, String content, String strBtnLeft,
                                        String strBtnRight,
                                        boolean cancelable,
                                        OnClickListener listener) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tiaoke_comfirm, null);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView contentView = (TextView) view.findViewById(R.id.alert_message);
        TextView btnLeft = (TextView) view.findViewById(R.id.btn_1);
        TextView btnRight = (TextView) view.findViewById(R.id.btn_2);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnLeft)) {
            btnLeft.setText(strBtnLeft);
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnRight)) {
            btnRight.setText(strBtnRight);
        } else {
            btnRight.setVisibility(View.GONE);
        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();

        btnLeft.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        btnRight.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        return mDialog;
    }

    /**
     * Centered confirm box built from delete_moment_layout. Unlike showComfirm, a null or empty
     * title or button label keeps the layout's own text instead of hiding the view. Both buttons
     * dismiss and then pass the clicked view, R.id.tv_cancel or R.id.tv_save, to listener.
     */
    public static Dialog showDelete(Context context, String title, String content, String strBtnLeft,
                                    String strBtnRight,
                                    boolean cancelable,
                                    OnClickListener listener) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.delete_moment_layout, null);

        TextView btnLeft = (TextView) view.findViewById(R.id.tv_cancel);
        TextView btnRight = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_delete_title = (TextView) view.findViewById(R.id.tv_delete_title);


        if (!TextUtils.isEmpty(title)) {
            tv_delete_title.setText(title);
        }
        if (!TextUtils.isEmpty(strBtnLeft)) {
            btnLeft.setText(strBtnLeft);
        }

        if (!TextUtils.isEmpty(strBtnRight)) {
            btnRight.setText(strBtnRight);
        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();

        btnLeft.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        btnRight.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        return mDialog;
    }

    /**
     * Bottom sheet with a notice and two buttons. Only null values keep the layout's text; an
     * empty string replaces it with nothing. Each button dismisses the sheet if it is still
     * showing and then forwards the clicked view. context must be an Activity, because the display
     * height is read from its WindowManager.
     */
    public static void showConfirm(Context context, String notice, String leftStr, String rightStr,
                                   OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        TextView tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        Button button1 = (Button) view.findViewById(R.id.button1);
        Button button2 = (Button) view.findViewById(R.id.button2);
        if (notice != null) {
            tv_notice.setText(notice);
        }
        if (leftStr != null) {
            button1.setText(leftStr);
        }
        if (rightStr != null) {
            button2.setText(rightStr);
        }
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        // The offset is the full display height in pixels, for example 2340 on a screen 2340
        // pixels tall. That asks for a spot below the screen, and the window manager keeps the
        // window on screen, so the full-width sheet ends up against the bottom edge. Every bottom
        // sheet below places itself the same way.
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        button1.setOnClickListener(v -> {// dialog dismiss
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }

        });
        button2.setOnClickListener(v -> {// dialog dismiss
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });

    }

    /**
     * 从底部弹出显示长文本对话框
     */
    public static void showDetailText(Context context, View view, String text) {
        // Shows text in a full-width bottom sheet that has no buttons, so it closes only by an
        // outside touch or the back key. A new dialog is built on every call, and nothing keeps a
        // reference to it.
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_textdetail, null);
        TextView tv_detail = (TextView) mView.findViewById(R.id.tv_detail);
        tv_detail.setText(text);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(mView, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();


    }

    public void showHuoquFenxiang(Integer donwloadDeleteTag, String getState) {
        // The first call builds the sheet and sends all five buttons to onClick; later calls only
        // re-show it. When donwloadDeleteTag is 1, button0 is shown and button1 and button3 are
        // hidden, which takes effect only on the call that builds the sheet.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_huoqufenxiang, null);
            Button button0 = (Button) mView.findViewById(R.id.button0);
            button1 = (Button) mView.findViewById(R.id.button1);
            Button button2 = (Button) mView.findViewById(R.id.button2);
            Button button3 = (Button) mView.findViewById(R.id.button3);
            Button button4 = (Button) mView.findViewById(R.id.button4);
            // getState must be non-null, because equals is called on it. When it matches the
            // checkLook string, button1 takes that label.
            if (getState.equals(mContext.getResources().getString(R.string.checkLook))) {
                button1.setText(mContext.getResources().getString(R.string.checkLook));
            }
            if (donwloadDeleteTag != null) {
                if (donwloadDeleteTag == 1) {
                    button0.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                }
            }
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            button0.setOnClickListener(this);
            button1.setOnClickListener(this);
            button2.setOnClickListener(this);
            button3.setOnClickListener(this);
            button4.setOnClickListener(this);
        } else {
            // Re-show path: only button1's label can change here, because the visibility chosen by
            // donwloadDeleteTag was fixed when the sheet was built.
            SysooLin.i("getState = " + getState);
            if (getState.equals(mContext.getResources().getString(R.string.checkLook))) {
                if (button1 != null) {
                    button1.setText(mContext.getResources().getString(R.string.checkLook));
                }

            }

            mDialog.show();
        }

    }

    /**
     * 显示录音自定义的对话框
     *
     * @param showChatTaPeDialogInterface 录音控件的事件
     */
    public void showChatTapeDialog(ShowChatTaPeDialogInterface showChatTaPeDialogInterface) {
        // On the call that builds the sheet, the close, start/pause, timer, send and cancel views
        // and the dialog itself go to onSetView, so the caller wires all of their behavior. Later
        // calls re-show the cached dialog without calling onSetView again.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_chat_taype, null);
            ImageView iv_click_close = (ImageView) mView.findViewById(R.id.iv_click_close);
            ImageView iv_click_star_pause = (ImageView) mView.findViewById(R.id.iv_click_star_pause);
            Chronometer tv_player_time = (Chronometer) mView.findViewById(R.id.tv_player_time);
            LinearLayout ll_tape_send_dissmiss_layout = (LinearLayout) mView.findViewById(R.id.ll_tape_send_dissmiss_layout);
            TextView tv_tape_quxiao = (TextView) mView.findViewById(R.id.tv_tape_quxiao);
            TextView tv_tape_send = (TextView) mView.findViewById(R.id.tv_tape_send);
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            // Outside touches do not close the sheet, but the back key still does, because
            // setCancelable is left at its default.
            mDialog.setCanceledOnTouchOutside(false);
            showChatTaPeDialogInterface.onSetView(iv_click_close, iv_click_star_pause, tv_player_time, ll_tape_send_dissmiss_layout,
                    tv_tape_quxiao, tv_tape_send, mDialog);
            mDialog.show();
        } else {
            mDialog.show();
        }


    }


    /**
     * 分享
     */
    public void showSharePaiKe() {
        // Cached share sheet. tv_dissmiss closes it directly without any callback. ll_7 and ll_2
        // go through onClick and so reach mOnClickListener.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_paike, null);

            LinearLayout ll_7 = (LinearLayout) mView.findViewById(R.id.ll_7);
            LinearLayout ll_2 = (LinearLayout) mView.findViewById(R.id.ll_2);
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            Window window = mDialog.getWindow();
            TextView tv_dissmiss = (TextView) mView.findViewById(R.id.tv_dissmiss);
            tv_dissmiss.setOnClickListener(v -> mDialog.dismiss());
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            ll_7.setOnClickListener(this);
            ll_2.setOnClickListener(this);
        } else {

            mDialog.show();
        }


    }

    /**
     * 分享/的另一种显示Dialog
     */
    public void showShare(int isMe) {
        // Cached share sheet. isMe 1 hides only ll_5. isMe 2 hides every option except ll_2,
        // together with the cancel card and linearLayout_22. Any other value keeps the full
        // layout. These choices apply only on the call that builds the sheet, and every ll_ option
        // that remains is routed through onClick.
        if (mDialog == null && mView == null) {
            // Inflating against a throwaway FrameLayout with attachToRoot false keeps the root's
            // XML layout_width and layout_height as LayoutParams. Those values are copied into the
            // window size below, instead of the fixed values the other sheets use.
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, new FrameLayout(mContext), false);

            LinearLayout ll_1 = (LinearLayout) mView.findViewById(R.id.ll_1);
            LinearLayout ll_2 = (LinearLayout) mView.findViewById(R.id.ll_2);
            LinearLayout ll_3 = (LinearLayout) mView.findViewById(R.id.ll_3);


            LinearLayout ll_5 = (LinearLayout) mView.findViewById(R.id.ll_5);
            LinearLayout ll_6 = (LinearLayout) mView.findViewById(R.id.ll_6);

            LinearLayout ll_7 = (LinearLayout) mView.findViewById(R.id.ll_7);

            TextView tv_dissmiss = (TextView) mView.findViewById(R.id.tv_dissmiss);
            CardView cv_quxiao = (CardView) mView.findViewById(R.id.cv_quxiao);
            // The handler is attached before mDialog is assigned below. That works because the
            // lambda reads the field only when tapped, and by then it has been set.
            tv_dissmiss.setOnClickListener(v -> mDialog.dismiss());

            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);

            ViewGroup.LayoutParams lp = mView.getLayoutParams();
            mDialog.setContentView(mView);
            Window window = mDialog.getWindow();

            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            // Copies the size from the XML root into the window. A root declared as match_parent
            // by wrap_content gives the same full-width sheet as the other builders.
            params.width = lp.width;
            params.height = lp.height;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            if (isMe == 1) {
                ll_5.setVisibility(View.GONE);
            } else if (isMe == 2) {
                ll_1.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);
                ll_5.setVisibility(View.GONE);
                ll_6.setVisibility(View.GONE);
                ll_7.setVisibility(View.GONE);
                cv_quxiao.setVisibility(View.GONE);
                LinearLayout linearLayout_22 = (LinearLayout) mView.findViewById(R.id.linearLayout_22);
                linearLayout_22.setVisibility(View.GONE);
            }
            ll_1.setOnClickListener(this);
            ll_2.setOnClickListener(this);
            ll_3.setOnClickListener(this);
            ll_5.setOnClickListener(this);
            ll_6.setOnClickListener(this);
            ll_7.setOnClickListener(this);
        } else {

            mDialog.show();
        }


    }

    /**
     * Comment Dialog 使用的是覆盖屏幕的Dialog。在底部
     */
    public static void commentDialog(Context context, final OnReplayResultListener listener) {
        // Comment sheet with an emoji input filter. SOFT_INPUT_ADJUST_RESIZE lets the window
        // shrink to fit above the keyboard. Send always reports the text to listener but dismisses
        // only when the text is non-empty, so an empty send keeps the sheet open.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        final Button btn_send = (Button) view.findViewById(R.id.btn_send);
        final EditText et_comment = (EditText) view.findViewById(R.id.et_comment);
        InputFilter[] filters = {FilterUtil.FILTER_EMOJI};
        et_comment.setFilters(filters);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle2);

        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Window window = mDialog.getWindow();
        // STATE_HIDDEN keeps the keyboard down as the window opens. The show listener below then
        // asks for it explicitly for et_comment once the dialog is on screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        btn_send.setOnClickListener(v -> {
            listener.onEdittextResult(et_comment.getText().toString());
            if (!TextUtils.isEmpty(et_comment.getText().toString())) {
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });

        mDialog.setOnShowListener(dialog -> {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_comment, InputMethodManager.SHOW_IMPLICIT);
        });
        mDialog.show();

    }

    /**
     * Comment Dialog 使用的是覆盖屏幕的Dialog。在底部
     */
    public static void commentTwoDialog(Context context, final OnReplayResultListener listener) {
        // Same flow as commentDialog, using the dialog_comment_two layout. The difference is that
        // send first closes the keyboard through KeyBoardUtils before reporting the text.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_two, null);
        final Button btn_send = (Button) view.findViewById(R.id.btn_send);
        final EditText et_comment = (EditText) view.findViewById(R.id.et_comment);
        InputFilter[] filters = {FilterUtil.FILTER_EMOJI};
        et_comment.setFilters(filters);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle2);

        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Window window = mDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        btn_send.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(et_comment, context);
            listener.onEdittextResult(et_comment.getText().toString());
            if (!TextUtils.isEmpty(et_comment.getText().toString())) {
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });

        mDialog.setOnShowListener(dialog -> {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_comment, InputMethodManager.SHOW_IMPLICIT);
        });
        mDialog.show();

    }


    public static void marketDialog(Context context, final OnClickListener listener) {
        // Bottom sheet with three buttons. Here listener runs before the dismiss, the reverse of
        // showConfirm, so the sheet is still showing while the listener handles the tap. Nothing
        // is returned, so listener is the only way to react, including to the cancel button.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_market, null);
        final Button btn_send_resource = (Button) view.findViewById(R.id.btn_sendresource);
        final Button btn_send_xuanshang = (Button) view.findViewById(R.id.btn_sendxuanshang);
        final Button btn_canceladd = (Button) view.findViewById(R.id.btn_canceladd);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        btn_send_resource.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
        btn_send_xuanshang.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }

            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
        btn_canceladd.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }

            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 第一个Dialog布局
     */
    public void myFloder() {
        // Cached sheet built from myfloder_popu_detail; its four items all go through onClick. It
        // shares mDialog with the other cached builders, so calling it after any of them re-shows
        // their sheet instead.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.myfloder_popu_detail, null);
            TextView tv_send_resource = (TextView) mView.findViewById(R.id.tv_send_resource);
            TextView tv_tag_ = (TextView) mView.findViewById(R.id.tv_tag_);
            TextView tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
            TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            tv_send_resource.setOnClickListener(this);
            tv_tag_.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);


        } else {

            mDialog.show();
        }


    }

    /**
     * 第二个Dialog布局，隐藏标签和删除
     */
    public void myFloder2() {
        // Same layout as myFloder, with tv_tag_ and tv_delete hidden. The hidden items still get
        // the click handler but cannot be tapped while they are GONE.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.myfloder_popu_detail, null);
            TextView tv_send_resource = (TextView) mView.findViewById(R.id.tv_send_resource);
            TextView tv_tag_ = (TextView) mView.findViewById(R.id.tv_tag_);
            TextView tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
            TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
            tv_tag_.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            tv_send_resource.setOnClickListener(this);
            tv_tag_.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);


        } else {

            mDialog.show();
        }


    }

    /**
     * 第三个Dialog布局
     */
    public void myFloder3(int statues, boolean isCompressionTag) {
        // statues picks the text of the correction item: 1 gives inter_correction, 2 or 3 give
        // enter_read_mode, and any other value keeps the layout's text. isCompressionTag hides
        // tv_send_resource, and tv_delete is always hidden. As with the other cached sheets, the
        // arguments only matter on the call that builds it.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.myfloder_popu_detail3, null);
            TextView tv_send_resource = (TextView) mView.findViewById(R.id.tv_send_resource);
            TextView tv_tag_ = (TextView) mView.findViewById(R.id.tv_tag_);
            TextView tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
            TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
            TextView tv_correction_mode = (TextView) mView.findViewById(R.id.tv_correction_mode);
            TextView tv_chakan_cepingbaogao = (TextView) mView.findViewById(R.id.tv_chakan_cepingbaogao);
            TextView tv_send_yinchang = (TextView) mView.findViewById(R.id.tv_send_yinchang);
            if (isCompressionTag) {
                tv_send_resource.setVisibility(View.GONE);
            }

            tv_delete.setVisibility(View.GONE);

            if (statues == 1) {
                tv_correction_mode.setText(mContext.getResources().getString(R.string.inter_correction));
            } else if (statues == 2 || statues == 3) {
                tv_correction_mode.setText(mContext.getResources().getString(R.string.enter_read_mode));


            }
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            tv_send_resource.setOnClickListener(this);
            tv_tag_.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            tv_correction_mode.setOnClickListener(this);
            tv_send_yinchang.setOnClickListener(this);
            tv_chakan_cepingbaogao.setOnClickListener(this);


        } else {

            mDialog.show();
        }


    }

    /**
     * 第四个Dialog布局，可控制是否显示查看测评报告
     */
    public void myFloder4(boolean myselfBean, boolean isCompressionTag) {
        // Unlike the other cached sheets, this one recomputes the report item's visibility on
        // every call: hidden when myselfBean is false, shown otherwise. isCompressionTag and the
        // hidden tv_delete are fixed on the call that builds the sheet.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.myfloder_popu_detail4, null);
            TextView tv_send_resource = (TextView) mView.findViewById(R.id.tv_send_resource);
            TextView tv_tag_ = (TextView) mView.findViewById(R.id.tv_tag_);
            TextView tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
            TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
            if (isCompressionTag) {
                tv_send_resource.setVisibility(View.GONE);
            }

            tv_delete.setVisibility(View.GONE);

            TextView tv_send_yinchang = (TextView) mView.findViewById(R.id.tv_send_yinchang);
            tv_chakan_cepingbaogao = (TextView) mView.findViewById(R.id.tv_chakan_cepingbaogao);
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            tv_send_resource.setOnClickListener(this);
            tv_tag_.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            tv_send_yinchang.setOnClickListener(this);
            tv_chakan_cepingbaogao.setOnClickListener(this);
            if (tv_chakan_cepingbaogao != null && !myselfBean) {
                tv_chakan_cepingbaogao.setVisibility(View.GONE);
            } else {
                tv_chakan_cepingbaogao.setVisibility(View.VISIBLE);
            }


        } else {
            // Re-show path: works on the view stored in the field when the sheet was built, so the
            // report item tracks the latest myselfBean.
            if (tv_chakan_cepingbaogao != null && !myselfBean) {
                tv_chakan_cepingbaogao.setVisibility(View.GONE);
            } else {
                tv_chakan_cepingbaogao.setVisibility(View.VISIBLE);
            }

            mDialog.show();
        }


    }

    /**
     * 第五个Dialog布局，带阅读模式
     */
    public void myFloder5() {
        // Cached sheet built from myfloder_popu_detail5, which adds a read-mode item. All five
        // items go through onClick.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.myfloder_popu_detail5, null);
            TextView tv_send_resource = (TextView) mView.findViewById(R.id.tv_send_resource);
            TextView tv_tag_ = (TextView) mView.findViewById(R.id.tv_tag_);
            TextView tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
            TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);

            TextView tv_read_mode = (TextView) mView.findViewById(R.id.tv_read_mode);


            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            tv_send_resource.setOnClickListener(this);
            tv_tag_.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            tv_read_mode.setOnClickListener(this);


        } else {

            mDialog.show();
        }


    }

    /**
     * 从底部弹出显示拍照或选择图片的对话框
     */
    public void takePicture() {
        // Cached sheet with three items, all routed through onClick. mOnClickListener tells them
        // apart by R.id.tv_take_pic, R.id.tv_select_pic_from_album and R.id.tv_cancel.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.takepicturelayout, null);
            TextView tv_take_pic = (TextView) mView.findViewById(R.id.tv_take_pic);
            TextView tv_select_pic_from_album = (TextView) mView.findViewById(R.id.tv_select_pic_from_album);
            TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            tv_take_pic.setOnClickListener(this);
            tv_select_pic_from_album.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);


        } else {

            mDialog.show();
        }


    }


    /**
     * 点击内容编辑考勤页面. 发布 编辑 删除 取消
     */
    public void editAttendance() {
        // Cached sheet with four items, tv_publish, tv_edit, tv_delete and tv_cancel, all routed
        // through onClick and so on to mOnClickListener.
        if (mDialog == null && mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.editattendancelayout, null);
            TextView tv_publish = (TextView) mView.findViewById(R.id.tv_publish);
            TextView tv_edit = (TextView) mView.findViewById(R.id.tv_edit);
            TextView tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
            TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
            mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
            mDialog.setContentView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 使窗口位于Dialog的最下面
            LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            tv_publish.setOnClickListener(this);
            tv_edit.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);


        } else {

            mDialog.show();
        }

    }


    /**
     * 考勤点击显示删除的页面
     */
    public static Dialog deleteAttendance(Context context, OnClickListener listener) {
        // Builds a new bottom sheet on each call and returns it already shown, or returns null
        // when context is null. Both items dismiss the sheet if it is still showing and then
        // forward the clicked view, so the listener is also told about cancel.
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.deleteattendancelayout, null);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);


        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        tv_delete.setOnClickListener(v -> {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });

        tv_cancel.setOnClickListener(v -> {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });

        return mDialog;
    }

    public void showUpdate(Context mContext, String content, final OnClickListener listener) {

        // The mContext parameter hides the field of the same name, so the dialog is built with the
        // context passed in. Outside touches do not close it, though the back key still does. The
        // update button calls listener first and then dismisses; the cancel button only dismisses,
        // with no callback.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView contentView = (TextView) view.findViewById(R.id.alert_message);
        Button btnRight = (Button) view.findViewById(R.id.btn_update);
        Button btnLeft = (Button) view.findViewById(R.id.btn_cacel);

        if (!TextUtil.isEmpty(content)) {
            contentView.setText(content);
        }


        final Dialog mDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        btnRight.setOnClickListener(v -> {

            if (listener != null) {

                listener.onClick(v);
            }
            mDialog.dismiss();


        });

        btnLeft.setOnClickListener(v -> mDialog.dismiss());


    }

    public void putPwd(Context context, String content, final TextChangedListener textChangedListener) {
        // Every edit in ed_psw forwards the change along with the dialog, so the listener decides
        // when to close it, for example once the input reaches the expected length. The close icon
        // dismisses without any callback.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inputpwd, null);
        TextView contentView = (TextView) view.findViewById(R.id.alert_message);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final EditText ed_psw = (EditText) view.findViewById(R.id.ed_psw);

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        iv_close.setOnClickListener(v -> {

            mDialog.dismiss();
        });

        // The dialog is already showing when this watcher is attached, so only edits the user
        // makes reach the listener.
        ed_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s, start, before, count, mDialog);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Holds the typed name only while showCreateFloderDialog's right-button listener runs; it is
     * reset to an empty string right after. It must therefore be read synchronously inside that
     * onClick.
     */
    public static String fileName = "";

    public static Dialog showCreateFloderDialog(Context context, String title, String content, String strBtnLeft,
                                                String strBtnRight,
                                                OnClickListener listener,
                                                String defaultName) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_createfloder, null);

        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_alert_message = (TextView) view.findViewById(R.id.alert_message);
        CleanableEditText etFileName = (CleanableEditText) view.findViewById(R.id.ed_filename);
        // Input is limited to 20 characters, and the emoji filter runs on every edit.
        InputFilter[] filters = {FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(20)};
        etFileName.setFilters(filters);
        Button btnLeft = (Button) view.findViewById(R.id.btn_1);
        Button btnRight = (Button) view.findViewById(R.id.btn_2);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tv_alert_message.setText(content);
        } else {
            tv_alert_message.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnLeft)) {
            btnLeft.setText(strBtnLeft);
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnRight)) {
            btnRight.setText(strBtnRight);
        } else {
            btnRight.setVisibility(View.GONE);
        }

        // defaultName prefills the field only when non-empty; otherwise the field starts with the
        // layout's content.
        if (!TextUtil.isEmpty(defaultName)) {

            etFileName.setText(defaultName);
        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        btnLeft.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        btnRight.setOnClickListener(v -> {


            // The right button dismisses only when the field is non-empty, but it calls listener
            // either way. With an empty field the listener sees fileName as empty while the dialog
            // stays up, so it can warn the user.
            if (!TextUtil.isEmpty(etFileName.getText().toString())) {
                mDialog.dismiss();
            }
            if (listener != null) {
                fileName = etFileName.getText().toString();
                listener.onClick(v);
                fileName = "";
            }


        });

        return mDialog;
    }

    // 回调监听
    public OnClickListener getOnClickListener() {
        // Returns the listener that the cached bottom sheets report to; null until
        // setOnClickListener has been called.
        return mOnClickListener;
    }

    /**
     * Call this before the cached sheet's items are tapped; while it is null, onClick only
     * dismisses.
     */
    public void setOnClickListener(OnClickListener moOnClickListener) {
        this.mOnClickListener = moOnClickListener;
    }

    public void setSelectWhichRoleListener(SelectWhichRoleListener selectWhichRoleListener) {
        this.mSelectWhichRoleListener = selectWhichRoleListener;
    }

    /**
     * Shared handler for every item of the cached bottom sheets. It dismisses mDialog first and
     * then passes the view on, so the sheet is already closing when mOnClickListener runs. mDialog
     * is set by the builder that attaches this handler, so it exists by the time a tap arrives.
     */
    @Override
    public void onClick(View view) {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    /**
     * content is parsed with Html.fromHtml, so markup such as <b>3</b> renders in bold. Empty
     * content or labels hide their views. Both buttons dismiss and then forward the clicked view.
     * The local button1 hides the field of that name, which stays untouched.
     */
    public Dialog showParade(
            Context context,
            String content, String strBtnLeft, String strBtnRight, OnClickListener listener) {

        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_parade, null);

        TextView alert_message = (TextView) view.findViewById(R.id.alert_message);
        Button button1 = (Button) view.findViewById(R.id.btn_1);
        Button button2 = (Button) view.findViewById(R.id.btn_2);

        if (!TextUtils.isEmpty(content)) {
            alert_message.setText(Html.fromHtml(content));
        } else {
            alert_message.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(strBtnLeft)) {
            button1.setText(strBtnLeft);
        } else {
            button1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(strBtnRight)) {
            button2.setText(strBtnRight);
        } else {
            button2.setVisibility(View.GONE);
        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        button1.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        button2.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        return mDialog;
    }

    /**
     * 购买vip弹框
     */
    public static Dialog vipBuy(Context context, VipPriceInfo info) {
        // Returns a bottom sheet without showing it; the caller must call show(). The prices are
        // the raw values wrapped in ￥ and 元, so a sales price that prints as 68 reads ￥68元.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_buy, null);
        final TextView tv_vip_name = (TextView) view.findViewById(R.id.tv_vip_name);
        final TextView tv_price1 = (TextView) view.findViewById(R.id.tv_price1);
        final TextView tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
        tv_vip_name.setText(info.getVipName());
        tv_price1.setText("￥" + info.getSalesPrice() + "元");
        final String price2 = "￥" + info.getOrigalPrice() + "元";
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing,
        // which crosses out the original price.
        tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price2.setText(price2);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.setCancelable(true);
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);

        return mDialog;


    }

    /**
     * 频道价格选择弹框
     */
    public static Dialog vipBuy3(Context context, PinDaoXingQingEntity entity, final ChannelDialogInteface channelDialogInteface) {
        // Returns, unshown, a bottom sheet whose grid lists the channel prices from entity. A
        // price picked in the grid is passed to channelDialogInteface.setPrice together with its
        // vip name, when that interface is non-null.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_channel_buy_vip_v2, null);
        ScrollViewWithGridView gd_price_layout = (ScrollViewWithGridView) view.findViewById(R.id.gd_price_layout);
        ChannelPriceGridAdapter channelPriceGridAdapter = new ChannelPriceGridAdapter(context, entity.getChannelPriceList());
        gd_price_layout.setAdapter(channelPriceGridAdapter);

        final TextView tv_channel_name = (TextView) view.findViewById(R.id.tv_channel_name);
        tv_channel_name.setText(entity.getPinDaoMing());
        channelPriceGridAdapter.setSetPriceInterface((salesPrice, vipName) -> {
            if (channelDialogInteface != null) {
                channelDialogInteface.setPrice(salesPrice, vipName);
            }
        });
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.setCancelable(true);
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);

        return mDialog;


    }

    /**
     * 频道界面开通会员弹框，展示四档价格
     */
    public static Dialog vipBuy2(Context context, List<VipPriceInfo> vipPriceInfoList) {
        // Needs at least four entries: indexes 0 to 3 fill rl1_buy_vip to rl4_buy_vip in order,
        // and the title comes from entry 0. Each price goes through BigDecimalUtil.getDouble
        // before the ￥ prefix is added. The sheet is returned unshown, and no click handlers are
        // set here.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_channel_buy_vip, null);
        TextView tv_channel_name = (TextView) view.findViewById(R.id.tv_channel_name);
        BuyVipRelativeLayout rl1_buy_vip = (BuyVipRelativeLayout) view.findViewById(R.id.rl1_buy_vip);
        BuyVipRelativeLayout rl2_buy_vip = (BuyVipRelativeLayout) view.findViewById(R.id.rl2_buy_vip);
        BuyVipRelativeLayout rl3_buy_vip = (BuyVipRelativeLayout) view.findViewById(R.id.rl3_buy_vip);
        BuyVipRelativeLayout rl4_buy_vip = (BuyVipRelativeLayout) view.findViewById(R.id.rl4_buy_vip);

        String salesPrice0 = "￥" + BigDecimalUtil.getDouble(vipPriceInfoList.get(0).getSalesPrice());
        String salesPrice1 = "￥" + BigDecimalUtil.getDouble(vipPriceInfoList.get(1).getSalesPrice());
        String salesPrice2 = "￥" + BigDecimalUtil.getDouble(vipPriceInfoList.get(2).getSalesPrice());
        String salesPrice3 = "￥" + BigDecimalUtil.getDouble(vipPriceInfoList.get(3).getSalesPrice());
        rl1_buy_vip.setRightText(salesPrice0);
        rl2_buy_vip.setRightText(salesPrice1);
        rl3_buy_vip.setRightText(salesPrice2);
        rl4_buy_vip.setRightText(salesPrice3);
        tv_channel_name.setText(vipPriceInfoList.get(0).getVipName());
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.setCancelable(true);
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        return mDialog;


    }

    /**
     * 频道或我会员价格
     */
    public static Dialog channelOrMeVipBuy(Context context, VipPriceInfo info) {
        // Fills the same name, sale price and struck-through original price views as vipBuy, but
        // from the dialog_channel_buy_vip layout. The sheet is returned unshown for the caller to
        // display.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_channel_buy_vip, null);
        final TextView tv_vip_name = (TextView) view.findViewById(R.id.tv_vip_name);
        final TextView tv_price1 = (TextView) view.findViewById(R.id.tv_price1);
        final TextView tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
        tv_vip_name.setText(info.getVipName());
        tv_price1.setText("￥" + info.getSalesPrice() + "元");
        final String price2 = "￥" + info.getOrigalPrice() + "元";
        tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price2.setText(price2);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.setCancelable(true);
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);

        return mDialog;


    }

    /**
     * Centered dialog showing realName and an avatar loaded by Picasso, with icon_people as both
     * the placeholder and the error image. A null or empty path leaves the layout's avatar in
     * place. The three tappable views, tv_other_read_method, btn_1 and btn_2, each dismiss and
     * then forward the view to listener.
     */
    public static Dialog showLaoYueJuan(Context context, String profilePath, String realName, OnClickListener listener, boolean cancelable) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yuejuan, null);

        RoundedImageView avatar = (RoundedImageView) view.findViewById(R.id.avatar);
        TextView tv_nicheng = (TextView) view.findViewById(R.id.tv_nicheng);
        TextView tv_other_read_method = (TextView) view.findViewById(R.id.tv_other_read_method);
        Button btnLeft = (Button) view.findViewById(R.id.btn_1);
        Button btnRight = (Button) view.findViewById(R.id.btn_2);


        if (!TextUtil.isEmpty(realName)) {
            tv_nicheng.setText(realName);
        }

        if (!TextUtil.isEmpty(profilePath)) {
            Picasso.get().load(profilePath).placeholder(R.drawable.icon_people).error(R.drawable.icon_people).into(avatar);

        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();

        tv_other_read_method.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        btnLeft.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        btnRight.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        return mDialog;
    }

    /**
     * Builds the filter sheet without showing it; call showOrDisDialogShaiXuan to show it. Cancel
     * and confirm both call that toggle, which closes the sheet while it is showing.
     */
    public void initShaiXuan(Context context, final ShaiXuanListener shaiXuanListener) {


        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shaixuan, null);

        ListView listView = (ListView) view.findViewById(R.id.list);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);


        // The adapter and its data are made only once. Later calls wrap the same adapter, with the
        // earlier selections, in a new dialog. The adapter reports group taps to onButtonClicked,
        // which rebuilds the child lists it shows.
        if (myadapter == null) {

            initDataForShuaiXuan(context);
            myadapter = new MyShaiXuanAdapter(context, listHEAD, listChild);
            myadapter.setOnButtonClickListener(this);
        }


        listView.setAdapter(myadapter);
        shaiXuanDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        shaiXuanDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Window window = shaiXuanDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        shaiXuanDialog.setCancelable(true);
        shaiXuanDialog.onWindowAttributesChanged(params);
        shaiXuanDialog.setCanceledOnTouchOutside(true);

        tv_cancel.setOnClickListener(v -> showOrDisDialogShaiXuan());

        tv_sure.setOnClickListener(v -> {

            // Keys are group positions: 0 for the first header, 1 for the second and 2 for the
            // third. A group with no choice yields null, and the fourth argument passed on is
            // always null.
            HashMap<Integer, String> hashMap = myadapter.hashMap;


            String xuexiaoID = hashMap.get(0);

            String nianjiID = hashMap.get(1);
            String xuekeID = hashMap.get(2);

            if (shaiXuanListener != null) {
                shaiXuanListener.selectResult(xuexiaoID, nianjiID, xuekeID, null);
            }


            showOrDisDialogShaiXuan();
        });


    }

    /**
     * Shows the filter sheet when it is hidden and hides it when it is showing. It does nothing
     * before initShaiXuan or initShiJuanDaFenBan has built one.
     */
    public void showOrDisDialogShaiXuan() {

        if (shaiXuanDialog != null) {

            if (shaiXuanDialog.isShowing()) {

                shaiXuanDialog.dismiss();
            } else {

                shaiXuanDialog.show();
            }
        }

    }

    /**
     * Only taps in group 0 at positions 0 to 3 reload the child data, passing the position as the
     * choice. For example, a tap on position 2 calls initChildData(0, 2), which loads
     * NIAN_JI_CHUZHONG. Taps in other groups only refresh the list.
     */
    @Override
    public void onButtonClicked(int groupPosition, int who, int action) {

        if (groupPosition == 0 && who == 0) {

            initChildData(0, 0);

        } else if (groupPosition == 0 && who == 1) {

            initChildData(0, 1);
        } else if (groupPosition == 0 && who == 2) {

            initChildData(0, 2);
        } else if (groupPosition == 0 && who == 3) {

            initChildData(0, 3);
        } else {

            if (myadapter != null) {

                myadapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Required by IOnButtonClickListener; a click reported by position alone has no effect here.
     */
    @Override
    public void onButtonClicked(int postion) {

    }

    /**
     * 筛选条件 动态数据
     */

    List<String> listHEAD;
    /**
     * listHEAD holds the three group headers, and listChild holds one option list per row. The
     * adapter keeps these same list objects, so initChildData clears and refills listChild in
     * place rather than replacing it, which keeps the adapter's data current.
     */
    List<List<String>> listChild;

    /**
     * Creates the lists the adapter will hold and then loads the default child data. It runs
     * before the adapter exists, so the notify call in initChildData is skipped that first time.
     */
    private void initDataForShuaiXuan(Context context) {
        listHEAD = new ArrayList<String>();
        listChild = new ArrayList<List<String>>();
        listHEAD.add("学段");
        listHEAD.add("年级");
        listHEAD.add("学科");
        initChildData(0, 0);
    }

    /**
     * Index 0 always holds the XUE_DUAN options. nianji from 0 to 3 chooses the grade and subject
     * arrays that follow: for instance, nianji 1 adds NIAN_JI_XIAOXUE and XUE_KE_XIAO_XUE, and
     * XUE_KE is then appended last. Arrays.asList wraps each Dictionary array as a fixed-size list
     * backed by that array.
     */
    private void initChildData(int xueduan, int nianji) {
        listChild.clear();
        listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
        if (xueduan == 0 && nianji == 0) {
            listChild.add(Arrays.asList(Dictionary.NIAN_JI));
            listChild.add(Arrays.asList(Dictionary.XUE_KE));
        } else if (xueduan == 0 && nianji == 1) {
            listChild.add(Arrays.asList(Dictionary.NIAN_JI_XIAOXUE));
            listChild.add(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
        } else if (xueduan == 0 && nianji == 2) {
            listChild.add(Arrays.asList(Dictionary.NIAN_JI_CHUZHONG));
            listChild.add(Arrays.asList(Dictionary.XUE_KE));
        } else if (xueduan == 0 && nianji == 3) {
            listChild.add(Arrays.asList(Dictionary.NIAN_JI_GAOZHONG));
            listChild.add(Arrays.asList(Dictionary.XUE_KE));
        }
        listChild.add(Arrays.asList(Dictionary.XUE_KE));
        if (myadapter != null) {
            myadapter.notifyDataSetChanged();
        }
    }

    /**
     * Centered role picker with two checkboxes. Confirm refuses an empty choice with a toast;
     * otherwise it reports ROLE_JIAZHANG or ROLE_LAOSHI through mSelectWhichRoleListener, so a
     * preselected role of 3 comes back as ROLE_LAOSHI.
     */
    public Dialog selectIdentity(Context context, boolean cancelable, int selectRole) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_identity, null);

        CheckBox ck_parent = (CheckBox) view.findViewById(R.id.ck_parent);
        CheckBox ck_teacher = (CheckBox) view.findViewById(R.id.ck_teacher);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);


        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();


        // ROLE_JIAZHANG pre-checks ck_parent, ROLE_LAOSHI or 3 pre-checks ck_teacher, and any
        // other value checks neither. These presets run before the change listeners are attached
        // below, so they do not trigger the mutual unchecking.
        if (selectRole == Constants.ROLE_JIAZHANG) {
            ck_parent.setChecked(true);
            ck_teacher.setChecked(false);
        } else if (selectRole == Constants.ROLE_LAOSHI) {
            ck_parent.setChecked(false);
            ck_teacher.setChecked(true);

        } else if (selectRole == 3) {
            ck_parent.setChecked(false);
            ck_teacher.setChecked(true);
        }


        // Checking one box unchecks the other, but unchecking one leaves both clear; the confirm
        // button's check catches that case.
        ck_parent.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (ck_parent.isChecked()) {
                ck_teacher.setChecked(false);
            }

        });

        ck_teacher.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (ck_teacher.isChecked()) {
                ck_parent.setChecked(false);
            }
        });


        btn_sure.setOnClickListener(v -> {

            if (!ck_parent.isChecked() && !ck_teacher.isChecked()) {
                ToastUtil.showShortToast("请至少选择一位角色");
                return;

            }
            mDialog.dismiss();

            // whichRole could stay -1 only if neither box were checked, which the early return
            // above rules out.
            int whichRole = -1;
            if (ck_parent.isChecked()) {

                whichRole = Constants.ROLE_JIAZHANG;
            } else if (ck_teacher.isChecked()) {
                whichRole = Constants.ROLE_LAOSHI;

            }
            mSelectWhichRoleListener.whichRole(whichRole);
        });

        return mDialog;
    }

    /**
     * Centered dialog with copy, print and download checkboxes, whose states are reported as 1 or
     * 0. When update is true, the permission section is shown and rightBeanList.get(0) seeds the
     * boxes, so the list must then be non-empty. The right button dismisses and reports the three
     * tags with the view; the left button only dismisses.
     */
    public static Dialog showRightDialog(Context context, String title, String content, String strBtnLeft,
                                         String strBtnRight,
                                         boolean cancelable,
                                         RightSelectListener listener,
                                         boolean update, ArrayList<MyResc> rightBeanList) {
        if (context == null) {
            return null;
        }

        // One-element arrays give each checkbox lambda a mutable int, since captured locals must
        // be effectively final. They start at 0, meaning unchecked.
        final int[] copyTag = new int[1];
        final int[] printTag = new int[1];
        final int[] downTag = new int[1];
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_right, null);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        CheckBox copyView = (CheckBox) view.findViewById(R.id.ck_copy);
        CheckBox printView = (CheckBox) view.findViewById(R.id.ck_print);
        CheckBox downView = (CheckBox) view.findViewById(R.id.ck_down);

        Button btnLeft = (Button) view.findViewById(R.id.btn_1);
        Button btnRight = (Button) view.findViewById(R.id.btn_2);

        LinearLayout ll_xuanze_quanxian = (LinearLayout) view.findViewById(R.id.ll_xuanze_quanxian);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnLeft)) {
            btnLeft.setText(strBtnLeft);
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strBtnRight)) {
            btnRight.setText(strBtnRight);
        } else {
            btnRight.setVisibility(View.GONE);
        }

        // The listeners are attached before the update block below calls setChecked, so a box that
        // changes state there fires its listener and seeds its tag. A resource whose copy flag is
        // 1 starts with copyTag[0] equal to 1.
        copyView.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                copyTag[0] = 1;
            } else {

                copyTag[0] = 0;
            }
        });

        printView.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                printTag[0] = 1;
            } else {

                printTag[0] = 0;
            }
        });
        downView.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                downTag[0] = 1;
            } else {

                downTag[0] = 0;
            }
        });

        if (update) {
            ll_xuanze_quanxian.setVisibility(View.VISIBLE);
            MyResc myResc = rightBeanList.get(0);

            int fuZhiQuanXianBiaoZhi = myResc.getFuZhiQuanXianBiaoZhi();

            // Only a flag equal to exactly 1 checks its box; any other value leaves the box and
            // its tag at their defaults.
            if (fuZhiQuanXianBiaoZhi == 1) {
                copyView.setChecked(true);

            }
            int daYinQuanXianBiaoZhi = myResc.getDaYinQuanXianBiaoZhi();
            if (daYinQuanXianBiaoZhi == 1) {

                printView.setChecked(true);
            }
            int xiaZaiQuanXian = myResc.getXiaZaiQuanXian();
            if (xiaZaiQuanXian == 1) {

                downView.setChecked(true);
            }


        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();

        btnLeft.setOnClickListener(v -> mDialog.dismiss());

        btnRight.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.selectRightResult(copyTag[0], printTag[0], downTag[0], v);
            }

        });

        return mDialog;
    }

    /**
     * Receives the role picked in selectIdentity, either ROLE_JIAZHANG or ROLE_LAOSHI.
     */
    public interface SelectWhichRoleListener {

        public void whichRole(int whichRole);

    }

    /**
     * Receives each edit from putPwd together with its dialog, so the implementer can close the
     * dialog itself.
     */
    public interface TextChangedListener {

        public void onTextChanged(CharSequence s, int start, int before, int count, Dialog mDialog);

    }

    /**
     * Callback used by most builders here. Implementers receive the tapped view and switch on its
     * id to tell the buttons apart.
     */
    public interface OnClickListener {

        public void onClick(View v);
    }

    /**
     * Receives the text typed into the comment and characteristic dialogs, which may be empty.
     */
    public interface OnReplayResultListener {

        public void onEdittextResult(String text);
    }

    /**
     * Receives the three group selections from the filter sheets; both callers pass null for
     * isshangxiawu.
     */
    public interface ShaiXuanListener {

        public void selectResult(String xuexiaoID, String nianjiID, String xuekeID, String isshangxiawu);
    }


    /**
     * AlertDialog with a title and two text buttons, shown at once with the holo light theme.
     * Cancel only dismisses. Confirm dismisses and then calls iCallBack.confirm, so iCallBack must
     * be non-null.
     */
    public static void creatDialog(Context context, String title, final ICallBack iCallBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_del_friend, null);

        builder.setView(view);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);

        //设置主题
        dialog_del_friend_title.setText(title);
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            //取消dialog
            alertDialog.dismiss();
        });
        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.confirm();
        });
        // The handlers above read alertDialog only when tapped, so storing it here, after they
        // were set, is enough for them to find this dialog.
        alertDialog = builder.show();
    }

    /**
     * Same as creatDialog but with its own layout, and cancel also calls iCallBack.cancel before
     * dismissing.
     */
    public static void createJiaoXueDianDialog(Context context, String title, final ICallBack iCallBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jiaoxuedian_layout, null);

        builder.setView(view);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);

        //设置主题
        dialog_del_friend_title.setText(title);
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            iCallBack.cancel();
            //取消dialog
            alertDialog.dismiss();
        });
        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.confirm();
        });
        alertDialog = builder.show();
    }

    /**
     * 删除资源的确认dialog
     */
    public void createDeleteZiyuanDialogi(Context context, final ICallBack iCallBack) {
        // Two-button confirmation whose message comes from its layout. Cancel only dismisses;
        // confirm dismisses and then calls iCallBack.confirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_ziyuan_layout, null);

        builder.setView(view);
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);

        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            //取消dialog
            alertDialog.dismiss();
        });
        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.confirm();
        });
        alertDialog = builder.show();
    }

    /**
     * 音频文件的名字编辑Dialog
     */
    public void createTapeNameDialog(Context context, final DialogTapeNameLisenner dialogTapeNameLisenner, final boolean flag, String flagString) {
        // Name prompt that the back key cannot cancel. Confirm reports the text exactly as typed,
        // untrimmed and possibly empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_tapename, null);

        builder.setView(view);
        builder.setCancelable(false);
        final EditText dialoge_et_tape_name = (EditText) view.findViewById(R.id.dialoge_et_tape_name);
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);

        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            //取消dialog
            alertDialog.dismiss();
            // Cancel reports an empty name only when flag is true; otherwise it closes without
            // telling the caller.
            if (flag) {

                dialogTapeNameLisenner.setTapeNameLisenner("");
            }
        });
        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            dialogTapeNameLisenner.setTapeNameLisenner(dialoge_et_tape_name.getText().toString());
        });
        alertDialog = builder.show();
    }

    /**
     * 图形验证码Dialog
     */
    public void createImageCode(Context context, final DialogiImageCodelISENNER dialoge_imageCode, String imageCodeDialog) {
        // PhoneCodeUtils draws imageCodeDialog into the bitmap shown. tv_image_change closes the
        // dialog and calls setChangeImageCode so the caller can start a new round.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_code, null);

        builder.setView(view);
        builder.setCancelable(false);
        final EditText dialoge_et_tape_name = (EditText) view.findViewById(R.id.dialoge_et_tape_name);
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);
        TextView tv_image_change = (TextView) view.findViewById(R.id.tv_image_change);
        ImageView iv_image_code = (ImageView) view.findViewById(R.id.iv_image_code);

        PhoneCodeUtils phoneCodeUtils = PhoneCodeUtils.getInstance();
        phoneCodeUtils.createCode(imageCodeDialog);
        //设置验证码
        iv_image_code.setImageBitmap(phoneCodeUtils.createBitmap());

        tv_image_change.setOnClickListener(v -> {
            //取消dialog
            alertDialog.dismiss();
            //顯示其他的驗證碼
            dialoge_imageCode.setChangeImageCode();
        });
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            //取消dialog
            alertDialog.dismiss();
        });
        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            String trim = dialoge_et_tape_name.getText().toString().trim();
            // The trimmed input must equal imageCodeDialog exactly, with case and every character
            // matching. On a mismatch a toast is shown and the dialog stays open for another try.
            if (!imageCodeDialog.equals(trim)) {
                ToolLinlUtils.showToast(context, "验证码错误，请换一张再尝试");
                return;
            }
            alertDialog.dismiss();
            dialoge_imageCode.setQudingCode();
        });
        alertDialog = builder.show();
    }

    /**
     * 更改音频文件的名字的成功
     */
    public Dialog createTapeNameSuccessDialog(Context context) {
        // Shown at once with no buttons wired and outside touches turned off. The caller keeps the
        // returned dialog in order to dismiss it, though the back key still closes it.
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_update_taype_name_success, null);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(mView, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        return mDialog;
    }

    /**
     * 排课返回信息dialog
     */
    public static void createPaikeInfoDialog(Context context, String title, final ICallBack iCallBack, int dialog_del_friend_cancel_flag) {
        // Two-button notice that works like creatDialog. The visibility flag controls the cancel
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paike_layout, null);

        builder.setView(view);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);
        // The flag goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE; passing View.GONE leaves only the confirm button.
        dialog_del_friend_cancel.setVisibility(dialog_del_friend_cancel_flag);
        //设置主题
        dialog_del_friend_title.setText(title);
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            //取消dialog
            alertDialog.dismiss();
        });
        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.confirm();
        });
        alertDialog = builder.show();
    }

    /**
     * 会评信息dialog，按钮为是/否
     */
    public static void createHuiPingInfoDialog(Context context, String title, final ICallBack iCallBack, int dialog_del_friend_cancel_flag) {

        // Same layout and visibility flag as createPaikeInfoDialog, with the buttons relabelled 否
        // and 是.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paike_layout, null);

        builder.setView(view);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);
        dialog_del_friend_cancel.setVisibility(dialog_del_friend_cancel_flag);
        //设置主题
        dialog_del_friend_title.setText(title);
        dialog_del_friend_cancel.setText("否");
        dialog_del_friend_sure.setText("是");
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            //取消dialog
            alertDialog.dismiss();
        });
        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.confirm();
        });


        alertDialog = builder.show();
        // These settings are applied to the dialog already showing, which turns off both outside
        // touches and the back key for it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

    }

    /**
     * Centered notice with one button. An empty title or content hides its view. The button
     * dismisses and forwards the view; returns null when context is null.
     */
    public static Dialog showNoRegInErpDialog(
            boolean cancelable,
            Context context,
            String title,
            String content,
            final OnClickListener listener) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialg_noreg_erp, null);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView contentView = (TextView) view.findViewById(R.id.alert_message);
        Button btnRight = (Button) view.findViewById(R.id.btn_2);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }


        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        mDialog.show();


        btnRight.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        return mDialog;
    }

    /**
     * 创建课次二维码dialog
     */
    public void showKeCiQrCode(Context context, String paikeID, boolean isExpired) {
        // The QR code encodes "talretix & liveCourseAnswer & " + paikeID, so paikeID "123" gives
        // "talretix & liveCourseAnswer & 123". It is drawn 250 dp wide, converted to pixels with the
        // instance mContext. When isExpired is true the save button is greyed and disabled.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_keci_qr_code, null);


        // The dialog itself uses the context passed in, while the QR size and the failure toast
        // use the field mContext, so both must be set.
        final TextView tv_down_qrcode = (TextView) view.findViewById(R.id.tv_down_qrcode);
        ImageView iv_crcode = (ImageView) view.findViewById(R.id.iv_crcode);

        final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode("talretix & liveCourseAnswer & " + paikeID, BGAQRCodeUtil.dp2px(mContext, 250.0F));
        // When encoding fails, or the bitmap is already recycled, the image stays empty and a
        // toast reports the failure.
        if (bitmap != null && !bitmap.isRecycled()) {
            iv_crcode.setImageBitmap(bitmap);
        } else {

            Toast.makeText(mContext, "生成二维码失败", Toast.LENGTH_SHORT).show();
        }

        if (isExpired) {//如果失效
            tv_down_qrcode.setText("二维码已失效");
            tv_down_qrcode.setEnabled(false);
            tv_down_qrcode.setBackground(context.getResources().getDrawable(R.drawable.button_bg_gray));

        }

        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        // A negative y moves the centered window 50 pixels up from its default spot; the other
        // centered pickers below do the same.
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The bitmap is recycled once the dialog that shows it goes away.
        mDialog.setOnDismissListener(dialog -> {
            if (bitmap != null && !bitmap.isRecycled()) {
                // 回收
                bitmap.recycle();
            }
        });

        tv_down_qrcode.setOnClickListener(view1 -> {

            new BaseAsyncTask<Void, String>(context) {

                @Override
                public String doInBackground(Void... params) {
                    // doInBackground turns the boolean from saveBitmap2file into 0 or 1 as a
                    // string. onSuccess maps 0 to the success toast and anything else to the
                    // failure toast, and an exception reaches onFail with the same failure toast.
                    boolean isOk = DownloadUtils.saveBitmap2file(bitmap, DownFileUtils.getFileRootDownPath().getAbsolutePath() + "/二维码", "ErWeiMa.jpg");
                    if (isOk) {
                        return "0";
                    } else {

                        return "1";
                    }
                }

                @Override
                protected void onSuccess(String result) {
                    if ("0".equals(result)) {
                        ToolLinlUtils.showToast(context, "下载成功");
                    } else {

                        ToolLinlUtils.showToast(context, "下载失败");
                    }
                }

                @Override
                protected void onFail(Exception e) {
                    ToolLinlUtils.showToast(context, "下载失败");

                }
            }.execute();

        });
    }

    /**
     * Single-choice list over shiJuanTeacherOrgList, shown centered and shifted 50 pixels up. Taps
     * in the adapter replace item, and confirm passes item to mSelectItem when it is non-null,
     * then dismisses.
     */
    public void showFenPeiXiaoQu(Context context, List<ShiJuanTeacherOrgList> shiJuanTeacherOrgList, final SelectItem mSelectItem, String xiaoQu) {// 显示对话框

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fenpei_xiaoqu, null);
        ListView rv_org = (ListView) view.findViewById(R.id.rv_org);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tv_xiaoqu = (TextView) view.findViewById(R.id.tv_xiaoqu);

        if (!TextUtil.isEmpty(xiaoQu)) {

            tv_xiaoqu.setText(xiaoQu);
        } else {

            if (shiJuanTeacherOrgList != null) {

                // When no xiaoQu is given and the list is non-null, entry 0 is marked and stored
                // in item, so the list must have at least one entry. When xiaoQu is given it
                // becomes the header text, and item keeps whatever value earlier calls left.
                shiJuanTeacherOrgList.get(0).setSelect(true);
                item = shiJuanTeacherOrgList.get(0);


            }

        }

        XiaoQuSelectAdapter xiaoQuDialogAdapter = new XiaoQuSelectAdapter(context, shiJuanTeacherOrgList);

        xiaoQuDialogAdapter.setSelectItem(item -> DialogHelper.this.item = item);

        rv_org.setAdapter(xiaoQuDialogAdapter);


        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        tv_sure.setOnClickListener(v -> {
            if (item != null) {

                mSelectItem.onSelectItem(item);
            }

            mDialog.dismiss();

        });
        mDialog.show();

        tv_cancel.setOnClickListener(v -> mDialog.dismiss());


        mDialog.setOnDismissListener(dialog -> {
            //如果空，把第一个重新 设置
            if (TextUtil.isEmpty(xiaoQu) && shiJuanTeacherOrgList != null) {

                for (int i = 0; i < shiJuanTeacherOrgList.size(); i++) {

                    if (i == 0) {

                        shiJuanTeacherOrgList.get(i).setSelect(true);
                    } else {

                        shiJuanTeacherOrgList.get(i).setSelect(false);
                    }

                }
            }
        });

    }

    /**
     * Current pick for showFenPeiXiaoQu, kept between calls. It stays null until a list is shown
     * with entry 0 preselected or an entry is tapped.
     */
    ShiJuanTeacherOrgList item = null;

    /**
     * Choice made in sclectIdentityType: true after rl_duoke_layout is tapped, false after
     * tl_danke_layout. Each call resets it to false.
     */
    boolean sclectIdentityType = false;

    public void sclectIdentityType(Context context, final SelectSclectIdentityTypeItem selectSclectIdentityTypeItem) {// 显示对话框

        // Two-option picker. Tapping a row swaps the text colors and selection icons and records
        // the choice; confirm sends sclectIdentityType to the callback, if one was given, and then
        // dismisses. The colors are read through the field mContext, so it must be set even though
        // the dialog uses the context passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sclectidentityiype, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);


        TextView tv_danke = (TextView) view.findViewById(R.id.tv_danke);
        TextView tv_duoke = (TextView) view.findViewById(R.id.tv_duoke);
        final ImageView ib_delete_one = (ImageView) view.findViewById(R.id.ib_delete_one);
        final ImageView ib_delete_two = (ImageView) view.findViewById(R.id.ib_delete_two);

        RelativeLayout tl_danke_layout = (RelativeLayout) view.findViewById(R.id.tl_danke_layout);
        RelativeLayout rl_duoke_layout = (RelativeLayout) view.findViewById(R.id.rl_duoke_layout);


        sclectIdentityType = false;
        //选择多科
        rl_duoke_layout.setOnClickListener(v -> {

            tv_danke.setTextColor(mContext.getResources().getColor(R.color.textColor_gray));
            tv_duoke.setTextColor(mContext.getResources().getColor(R.color.xiaoqu_select));

            ib_delete_one.setImageResource(R.drawable.icon_selected_off);
            ib_delete_two.setImageResource(R.drawable.icon_selected_on);
            sclectIdentityType = true;
        });

        //选择单科
        tl_danke_layout.setOnClickListener(v -> {

            tv_danke.setTextColor(mContext.getResources().getColor(R.color.xiaoqu_select));
            tv_duoke.setTextColor(mContext.getResources().getColor(R.color.textColor_gray));

            ib_delete_one.setImageResource(R.drawable.icon_selected_on);
            ib_delete_two.setImageResource(R.drawable.icon_selected_off);

            sclectIdentityType = false;
        });


        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        tv_sure.setOnClickListener(v -> {
            if (selectSclectIdentityTypeItem != null) {

                selectSclectIdentityTypeItem.onSelectItem(sclectIdentityType);
            }

            mDialog.dismiss();

        });
        mDialog.show();

        tv_cancel.setOnClickListener(v -> mDialog.dismiss());

    }

    /**
     * 创建使用的是全新屏幕的dialog,在中部显示
     */
    public static Dialog createNewDialogForContentViewMid(Context mContext, int contextViewID) {
        // 创建全新屏幕dialog
        Dialog mDialog = new Dialog(mContext, R.style.MyAlertDialog);
        // 创建要显示的Dialog上的Layout
        View mView = LayoutInflater.from(mContext).inflate(contextViewID, null);
        // 添加底部Dialog动画
        Window window = mDialog.getWindow();
        // Returns, unshown, a dialog in the MyAlertDialog style holding the contextViewID layout.
        // It is centered, full width with 40 raw pixels of side padding on the decor view, and
        // resized by the keyboard. Unlike the builders above, it applies the size with
        // setAttributes before setting the content.
        window.setGravity(Gravity.CENTER);// 中部显示
        window.setWindowAnimations(R.style.AnimBottom);// 是Dialog出现和消失的动画

        //设置Dialog弹出框距离窗口的距离
        window.getDecorView().setPadding(40, 0, 40, 0);
        // 键盘适配模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置Dialog的高度和宽度
        LayoutParams params = window.getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;// 高度
        params.width = LayoutParams.MATCH_PARENT;
        // 把上面定义好的设置设置上去
        window.setAttributes(params);

        mDialog.setContentView(mView);

        return mDialog;
    }

    /**
     * 批阅未完成时的提交确认dialog
     */
    public void createPiGaiDialog(Context context, String title, final ICallBack iCallBack, int dialog_del_friend_cancel_flag) {
        // The back key cannot cancel this dialog. iv_point toggles a one-element flag and its
        // icon. The message is fixed HTML with a grey note. Cancel dismisses and then calls
        // cancel; the close icon only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pigai_layout, null);

        builder.setView(view);
        ImageView iv_point = (ImageView) view.findViewById(R.id.iv_point);
        final boolean[] isNeedPrompt = {false};
        iv_point.setOnClickListener(view1 -> {
            if (isNeedPrompt[0]) {
                //变为false点击之前为true
                iv_point.setImageResource(R.drawable.icon_sel_off);
            } else {
                iv_point.setImageResource(R.drawable.icon_sel_on);
            }
            //点击取反之前为false现在为true
            isNeedPrompt[0] = !isNeedPrompt[0];
        });
        builder.setCancelable(false);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        //设置主题
        dialog_del_friend_title.setText(Html.fromHtml("批阅未完成，是否提交当前批阅内容?<font color = #999999>（剩余题目可提交后继续批阅）</font>"));
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);
        dialog_del_friend_cancel.setVisibility(dialog_del_friend_cancel_flag);
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.cancel();
        });

        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            // With the flag set, confirm stores the current day of the year, a value from 1 to
            // 366, in the default MMKV under isToDay before dismissing and calling
            // iCallBack.confirm. With the flag clear, nothing is stored.
            if (isNeedPrompt[0]) {
                int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                MMKV.defaultMMKV().encode("isToDay", nowDay);
            }
            alertDialog.dismiss();
            iCallBack.confirm();
        });
        iv_close.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog = builder.show();
    }

    /**
     * 保存并提交的dialog
     */
    public static void createPigaiBaoCunDialog(Context context, String title, final ICallBack iCallBack) {
        // Same message and close icon as createPiGaiDialog, without the checkbox. Here cancel
        // calls iCallBack.cancel before dismissing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_pigai_layout, null);
        builder.setView(view);
        builder.setCancelable(false);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        //设置主题
        dialog_del_friend_title.setText(Html.fromHtml("批阅未完成，是否提交当前批阅内容？<font color = #999999>（剩余题目可提交后继续批阅）</font>"));
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            iCallBack.cancel();
            alertDialog.dismiss();
        });

        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.confirm();
        });
        iv_close.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog = builder.show();
    }

    /**
     * 手机号未注册提示dialog
     */
    public static void createNotRegisteredPhone(Context context, String title, final ICallBack iCallBack) {
        // Reuses dialog_save_pigai_layout, rendering title as HTML and relabelling the heading and
        // both buttons. Cancel calls iCallBack.cancel and then dismisses, confirm dismisses and
        // then confirms, and the close icon only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_pigai_layout, null);
        builder.setView(view);
        builder.setCancelable(false);
        TextView dialog_del_friend_title = (TextView) view.findViewById(R.id.dialog_del_friend_title);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        //设置主题
        dialog_del_friend_title.setText(Html.fromHtml(title));
        TextView dialog_del_friend_cancel = (TextView) view.findViewById(R.id.dialog_del_friend_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        dialog_del_friend_cancel.setText("重新编辑");
        TextView dialog_del_friend_sure = (TextView) view.findViewById(R.id.dialog_del_friend_sure);
        dialog_del_friend_sure.setText("前往注册");
        //设置取消监听
        dialog_del_friend_cancel.setOnClickListener(v -> {
            iCallBack.cancel();
            alertDialog.dismiss();
        });

        //设置确定操作
        dialog_del_friend_sure.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallBack.confirm();
        });
        iv_close.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog = builder.show();
    }

    /**
     * 试卷答辩分版弹框
     */
    public void initShiJuanDaFenBan(Context context, final ShaiXuanListener shaiXuanListener) {
        // Builds the same filter sheet as initShaiXuan, with the same shared adapter and data, so
        // choices made in either carry over to the other. It too must be shown with
        // showOrDisDialogShaiXuan.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shaixuan, null);

        ListView listView = (ListView) view.findViewById(R.id.list);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);


        if (myadapter == null) {

            initDataForShuaiXuan(context);
            myadapter = new MyShaiXuanAdapter(context, listHEAD, listChild);
            myadapter.setOnButtonClickListener(this);
        }


        listView.setAdapter(myadapter);
        shaiXuanDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        shaiXuanDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Window window = shaiXuanDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 使窗口位于Dialog的最下面
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        shaiXuanDialog.setCancelable(true);
        shaiXuanDialog.onWindowAttributesChanged(params);
        shaiXuanDialog.setCanceledOnTouchOutside(true);

        tv_cancel.setOnClickListener(v -> showOrDisDialogShaiXuan());

        tv_sure.setOnClickListener(v -> {

            HashMap<Integer, String> hashMap = myadapter.hashMap;


            String xuexiaoID = hashMap.get(0);

            String nianjiID = hashMap.get(1);
            String xuekeID = hashMap.get(2);

            if (shaiXuanListener != null) {
                shaiXuanListener.selectResult(xuexiaoID, nianjiID, xuekeID, null);
            }


            showOrDisDialogShaiXuan();
        });

    }

    /**
     * 加载提示dialog样式
     *
     * @param msg
     * @param canCel 点是否可以取消dialog
     * @return
     */
    public static Dialog showProgress2(Context context, boolean canCel, String msg) {
        // Returns, unshown, a centered loading dialog in progressDialogStyle; an empty msg keeps
        // the layout's text. canCel controls outside touches only, leaving the back key at its
        // default.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_progerss2, null);
        Dialog loadingDialog = new Dialog(context, R.style.progressDialogStyle);
        TextView loadingText = loadingView.findViewById(R.id.message);
        if (!TextUtils.isEmpty(msg)) {
            loadingText.setText(msg);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        loadingDialog.setContentView(loadingView, lp);
        LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        loadingDialog.onWindowAttributesChanged(params);
        loadingDialog.setCanceledOnTouchOutside(canCel);
        return loadingDialog;
    }

    /**
     * Current pick for showXingZhengBanJiSelect, kept between calls and replaced by taps in the
     * adapter.
     */
    ClassGroupStuEvaluateBean.ClassGroupListBean itemBean = null;

    public void showXingZhengBanJiSelect(Context context, List<ClassGroupStuEvaluateBean.ClassGroupListBean> classGroupListBeans, final SelectItemXingZhengBanJi selectItem, String banJiName) {// 显示对话框

        // banJiName, when given, becomes the header. Confirm passes itemBean to selectItem when it
        // is non-null, then dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fenpei_xiaoqu, null);
        ListView rv_org = (ListView) view.findViewById(R.id.rv_org);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tv_xiaoqu = (TextView) view.findViewById(R.id.tv_xiaoqu);

        if (!TextUtil.isEmpty(banJiName)) {

            tv_xiaoqu.setText(banJiName);
        }


        if (classGroupListBeans != null) {

            // Uses the first bean already marked as selected. If none is marked, it marks entry 0
            // and uses that, so a non-null list must not be empty.
            boolean falg = false;
            for (int i = 0; i < classGroupListBeans.size(); i++) {
                if (classGroupListBeans.get(i).isSelect()) {
                    itemBean = classGroupListBeans.get(i);

                    falg = true;
                    break;
                }
            }

            if (!falg) {
                classGroupListBeans.get(0).setSelect(true);
                itemBean = classGroupListBeans.get(0);
            }

        }

        XingZhengBanJiSelectAdapter xiaoQuDialogAdapter = new XingZhengBanJiSelectAdapter(context, classGroupListBeans);

        xiaoQuDialogAdapter.setSelectItem(item -> DialogHelper.this.itemBean = item);

        rv_org.setAdapter(xiaoQuDialogAdapter);


        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        tv_sure.setOnClickListener(v -> {
            if (itemBean != null) {

                selectItem.onSelectItem(itemBean);
            }

            mDialog.dismiss();

        });
        mDialog.show();

        tv_cancel.setOnClickListener(v -> mDialog.dismiss());


        mDialog.setOnDismissListener(dialog -> {
            //如果空，把第一个重新 设置
            if (TextUtil.isEmpty(banJiName)) {

                for (int i = 0; i < classGroupListBeans.size(); i++) {

                    if (i == 0) {

                        classGroupListBeans.get(i).setSelect(true);
                    } else {

                        classGroupListBeans.get(i).setSelect(false);
                    }

                }
            }
        });

    }

    /**
     * @param type 0表示视频讲解 1表示录音讲解 其他表示图片讲解
     */
    public void editResourceName(Context context, int type, final DialogTapeNameLisenner dialogTapeNameLisenner) {// 显示对话框

        // The header follows type: 0 and 1 get their own fixed labels, and any other value gets
        // the third.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ed_name, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tv_xiaoqu = (TextView) view.findViewById(R.id.tv_xiaoqu);
        final EditText et_search = (EditText) view.findViewById(R.id.et_search);
        if (type == 0) {
            tv_xiaoqu.setText("发布视频讲解");
        } else if (type == 1) {
            tv_xiaoqu.setText("发布录音讲解");
        } else {
            tv_xiaoqu.setText("发布图片讲解");

        }
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        tv_sure.setOnClickListener(v -> {
            // Confirm needs non-blank text and reports it trimmed, so input padded with spaces
            // arrives without them. Blank text shows a toast and keeps the dialog open.
            if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {

                if (dialogTapeNameLisenner != null) {

                    dialogTapeNameLisenner.setTapeNameLisenner(et_search.getText().toString().trim());
                }

                mDialog.dismiss();
            } else {

                ToastUtil.show("请编辑文件名");
            }


        });
        mDialog.show();

        tv_cancel.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * 任务提醒dialog
     */
    public void taskReminderDialog(Context context, FindDealJointExamPapeBean findDealJointExamPapeBeans, final ICallBack iCallBack) {
        // The message is the joint exam name followed by a fixed suffix. The go button dismisses
        // and then calls iCallBack.confirm. The close icon only dismisses, and outside touches do
        // nothing.
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_task_reminder_layout, null);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        TextView tv_goto_examination = mView.findViewById(R.id.tv_goto_examination);
        TextView tv_goto = mView.findViewById(R.id.tv_goto);
        ImageView iv_close = mView.findViewById(R.id.iv_close);
        tv_goto.setText(findDealJointExamPapeBeans.getJointExamName() + "阅卷已开始，请前往阅卷");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(mView, lp);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(false);
        tv_goto_examination.setOnClickListener(v -> {
            mDialog.dismiss();
            iCallBack.confirm();
        });
        iv_close.setOnClickListener(v -> mDialog.dismiss());
        mDialog.show();
    }

    /**
     * 注销账号
     */
    public void accountCancellationDialog(Context context, final ICallBack iCallBack, int type) {// 显示对话框

        // Centered dialog shifted 50 pixels up. Confirm calls iCallBack.confirm before dismissing,
        // so the callback runs while the dialog is still up; cancel only dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_account_cancellation, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        tv_sure.setOnClickListener(v -> {

            iCallBack.confirm();
            mDialog.dismiss();
        });
        mDialog.show();

        tv_cancel.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * The title comes from the first block of the first entry: block "第1题" with a score of 5 reads
     * "第1题(5分)". The outer list and its first inner list must both be non-empty, and that element
     * must be a FindReviewBlockInfoBean or reading it throws.
     */
    public void questionBlockDetailsDialog(Context context, final ICallBack iCallBack, List<FindReviewBlockInfo> findReviewBlockInfoList) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_question_block_detail, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(findReviewBlockInfoList.get(0).getList().get(0).getBlockName() + "("
                + findReviewBlockInfoList.get(0).getList().get(0).getBlockScore() + "分)");
        // The list shows every entry vertically through BlockInfoAdapter. Confirm calls
        // iCallBack.confirm and then dismisses.
        RecyclerView rv_layout = (RecyclerView) view.findViewById(R.id.rv_layout);
        rv_layout.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_layout.setAdapter(new BlockInfoAdapter(context, R.layout.item_block_details, findReviewBlockInfoList));
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        tv_sure.setOnClickListener(v -> {
            iCallBack.confirm();
            mDialog.dismiss();
        });
        mDialog.show();
    }

    /**
     * 进入批阅页面会评的页面
     */
    public void huiPingShaiXuan(Context context, final ICallBack iCallBack, List<DeFenBean> deFenBeans) {// 显示对话框

        // Centered dialog whose three rows act as a radio group: a tap shows the on icon for its
        // own row and the off icon for the other two. deFenBeans are laid out in a grid of three
        // columns. Confirm calls iCallBack.confirm and then dismisses; cancel only dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_huiping_shaixuan, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final ImageView iv_three = (ImageView) view.findViewById(R.id.iv_three);
        final ImageView iv_two = (ImageView) view.findViewById(R.id.iv_two);
        final ImageView iv_one = (ImageView) view.findViewById(R.id.iv_one);
        LinearLayout ll_one_layout = (LinearLayout) view.findViewById(R.id.ll_one_layout);
        LinearLayout ll_two_layout = (LinearLayout) view.findViewById(R.id.ll_two_layout);
        LinearLayout ll_three_layout = (LinearLayout) view.findViewById(R.id.ll_three_layout);
        ll_one_layout.setOnClickListener(v -> {
            iv_two.setImageResource(R.drawable.icon_sel_check_off);
            iv_one.setImageResource(R.drawable.icon_sel_check_on);
            iv_three.setImageResource(R.drawable.icon_sel_check_off);
        });
        ll_two_layout.setOnClickListener(v -> {
            iv_two.setImageResource(R.drawable.icon_sel_check_on);
            iv_one.setImageResource(R.drawable.icon_sel_check_off);
            iv_three.setImageResource(R.drawable.icon_sel_check_off);
        });
        ll_three_layout.setOnClickListener(v -> {
            iv_two.setImageResource(R.drawable.icon_sel_check_off);
            iv_one.setImageResource(R.drawable.icon_sel_check_off);
            iv_three.setImageResource(R.drawable.icon_sel_check_on);
        });
        RecyclerView rv_defen = (RecyclerView) view.findViewById(R.id.rv_defen);
        rv_defen.setLayoutManager(new FullyGridLayoutManager(context, 3));
        BlockDeFenAdapter blockDeFenAdapter = new BlockDeFenAdapter(context, R.layout.item_huiping_defen, deFenBeans);
        blockDeFenAdapter.setOnSelect(item -> {
        });
        rv_defen.setAdapter(blockDeFenAdapter);
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        tv_sure.setOnClickListener(v -> {

            iCallBack.confirm();
            mDialog.dismiss();
        });
        mDialog.show();

        tv_cancel.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * 举报聊天内容
     */
    public void reportChat(Context context, final SelectReportTypeItem selectItem) {// 显示对话框

        // Each row toggles one ReportBean and its icon. rl_political_sensitivity drives index 2
        // and rl_breaking drives index 3, which matches the order in which the beans are added
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report_chat, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final ImageView ib_one = (ImageView) view.findViewById(R.id.ib_delete_one);
        final ImageView ib_two = (ImageView) view.findViewById(R.id.ib_delete_two);
        final ImageView ib_three = (ImageView) view.findViewById(R.id.ib_delete_three);
        final ImageView ib_fore = (ImageView) view.findViewById(R.id.ib_delete_fore);
        RelativeLayout rl_vulgar = (RelativeLayout) view.findViewById(R.id.rl_vulgar);
        RelativeLayout rl_gambling_fraud = (RelativeLayout) view.findViewById(R.id.rl_gambling_fraud);
        RelativeLayout rl_breaking = (RelativeLayout) view.findViewById(R.id.rl_breaking);
        RelativeLayout rl_political_sensitivity = (RelativeLayout) view.findViewById(R.id.rl_political_sensitivity);

        // Order matters here: the indexes used by the row handlers and the order of the joined
        // report text both follow this list.
        List<ReportBean> reportBeans = new ArrayList<>();
        reportBeans.add(new ReportBean(false, "色情低俗"));
        reportBeans.add(new ReportBean(false, "赌博诈骗"));
        reportBeans.add(new ReportBean(false, "整治敏感"));
        reportBeans.add(new ReportBean(false, "违法"));
        rl_vulgar.setOnClickListener(v -> {
            if (reportBeans.get(0).isReport()) {
                //false
                ib_one.setImageResource(R.drawable.icon_selected_off);
                reportBeans.get(0).setReport(false);
            } else {
                //true
                ib_one.setImageResource(R.drawable.icon_selected_on);
                reportBeans.get(0).setReport(true);
            }
        });
        rl_gambling_fraud.setOnClickListener(v -> {
            if (reportBeans.get(1).isReport()) {
                //false
                ib_two.setImageResource(R.drawable.icon_selected_off);
                reportBeans.get(1).setReport(false);
            } else {
                //true
                ib_two.setImageResource(R.drawable.icon_selected_on);
                reportBeans.get(1).setReport(true);
            }
        });
        rl_political_sensitivity.setOnClickListener(v -> {
            if (reportBeans.get(2).isReport()) {
                //false
                ib_three.setImageResource(R.drawable.icon_selected_off);
                reportBeans.get(2).setReport(false);
            } else {
                //true
                ib_three.setImageResource(R.drawable.icon_selected_on);
                reportBeans.get(2).setReport(true);
            }
        });
        rl_breaking.setOnClickListener(v -> {
            if (reportBeans.get(3).isReport()) {
                //false
                ib_fore.setImageResource(R.drawable.icon_selected_off);
                reportBeans.get(3).setReport(false);

            } else {
                //true
                ib_fore.setImageResource(R.drawable.icon_selected_on);
                reportBeans.get(3).setReport(true);
            }
        });
        final Dialog mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mDialog.setContentView(view, lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -50;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);


        tv_sure.setOnClickListener(v -> {
            if (selectItem != null) {
                // Selected names are joined in list order with commas, and the trailing comma is
                // removed: picking indexes 0 and 3 gives 色情低俗,违法. With nothing picked no callback
                // is made, but the dialog still closes.
                String content = "";
                for (int i = 0; i < reportBeans.size(); i++) {
                    if (reportBeans.get(i).isReport()) {
                        content += reportBeans.get(i).getReportString() + ",";
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    selectItem.onSelectItem(content.endsWith(",") ? content.substring(0, content.length() - 1) : content);

                }
            }

            mDialog.dismiss();

        });
        mDialog.show();

        tv_cancel.setOnClickListener(v -> mDialog.dismiss());
    }

}
