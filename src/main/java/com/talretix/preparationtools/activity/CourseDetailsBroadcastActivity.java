/*
 * Shows a broadcast course detail page with a live video player and a buy button. setContentView
 * inflates the layout, binds the views and at once asks for the camera, audio and phone-state
 * permissions through RxPermissions. If all are granted, init runs; otherwise a toast lists the
 * denied permissions and the page closes. initView sets up the player's images, buttons and back
 * handling, and wires the buy button so a click opens CourseBroadcastBuyActivity.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.ijkplayer.LiveVideoPlayer;
import com.talretix.preparationtools.permission.MPermission;
import com.talretix.preparationtools.permission.annotation.OnMPermissionDenied;
import com.talretix.preparationtools.permission.annotation.OnMPermissionGranted;
import com.talretix.preparationtools.permission.annotation.OnMPermissionNeverAskAgain;
import com.talretix.preparationtools.permission.util.MPermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CourseDetailsBroadcastActivity extends BaseActivity {


    @InjectView(R.id.tv_buy)
    TextView tv_buy;
    @InjectView(R.id.player)
    LiveVideoPlayer mLivePlayer;


    /**
     * The annotation handlers below use this same value, 100.
     */
    protected final int LIVE_PERMISSION_REQUEST_CODE = 100;
    /**
     * Requested together, so a grant needs all three.
     */
    protected final static String[] LIVE_PERMISSIONS = { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE };
    @Override
    public void initView() {
        // Views must already be injected when this runs, or mLivePlayer and tv_buy are null.
        setUpVideo();
        tv_buy.setOnClickListener(this);
    }

    private void setUpVideo() {
        mLivePlayer.setShrinkImageRes(R.drawable.btn_shrink);
        mLivePlayer.setEnlargeImageRes(R.drawable.btn_full);
        mLivePlayer.setDownLoadVisible(true);
        mLivePlayer.setShareVisible(true);
        // The player's own back button ends playback and closes the page through exitActivity.
        mLivePlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        mLivePlayer.setOnFullClick(new LiveVideoPlayer.OnFullClickListener() {
            @Override
            public void skipToLiveFull() {
                // Returns at once when MyApplication holds no login bean.
                if (MyApplication.getInstance().getLoginBean() == null) {
                    return;
                }
            }


        });
    }




    private void exitActivity() {
        // The null check covers an exit before the player field has been bound.
        if (mLivePlayer != null) {
            mLivePlayer.onCompletion();
        }
        finish();
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        // Injection has to follow inflation so each id resolves inside the new layout.
        setContentView(R.layout.activity_course_details_broadcase);
        ButterKnife.inject(this);
        // Permissions are requested as soon as the content is set, before the user can interact
        // with the page.
        requestLivePermission();
    }

    @OnMPermissionGranted(100)
    public void onLivePermissionGranted() {
        init();
    }

    @OnMPermissionDenied(100)
    public void onLivePermissionDenied() {
        // Collects the still-missing entries of LIVE_PERMISSIONS for the toast, then closes the
        // page.
        List<String> deniedPermissions = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS);
        String tip = "\u60a8\u62d2\u7edd\u4e86\u6743\u9650" + MPermissionUtil.toString(deniedPermissions) + "\uff0c\u65e0\u6cd5\u5f00\u542f\u76f4\u64ad\u4e92\u52a8";
        showToast(tip);
        finish();
    }

    @OnMPermissionNeverAskAgain(100)
    public void onLivePermissionDeniedAsNeverAskAgain() {
        // Splits refusals into those that can still be asked for and those marked never ask again.
        List<String> deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS);
        List<String> neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS);
        StringBuilder sb = new StringBuilder();
        sb.append("\u65e0\u6cd5\u5f00\u542f\u76f4\u64ad\uff0c\u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u9875\u9762\u5f00\u542f\u6743\u9650");
        sb.append(MPermissionUtil.toString(neverAskAgainPermission));
        // The second part is added only when some permissions can still be asked for; a null or
        // empty list skips it.
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            sb.append(",\u4e0b\u6b21\u8be2\u95ee\u8bf7\u6388\u4e88\u6743\u9650");
            sb.append(MPermissionUtil.toString(deniedPermissions));
        }
        showToast(sb.toString());
        finish();
    }

    /**
     * Requests the live permissions; closes the page if any is denied.
     */
    private void requestLivePermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits a single Boolean, which is true only if every permission in the
        // array is granted.
        rxPermission.request(LIVE_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    init();
                } else {
                    // On refusal the toast names the denied permissions, and finish closes the
                    // page.
                    List<String> deniedPermissions = MPermission.getDeniedPermissions(CourseDetailsBroadcastActivity.this, LIVE_PERMISSIONS);
                    String tip = "\u60a8\u62d2\u7edd\u4e86\u6743\u9650" + MPermissionUtil.toString(deniedPermissions) + "\uff0c\u65e0\u6cd5\u89c2\u770b";
                    showToast(tip);
                    finish();
                }
            }
        });
    }

    private void init() {


    }

    @Override
    public void onClick(View v) {
        // Only tv_buy is handled; clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.tv_buy:
                Intent intent = new Intent(this, CourseBroadcastBuyActivity.class);
                startActivity(intent);

                break;
        }
    }
}
