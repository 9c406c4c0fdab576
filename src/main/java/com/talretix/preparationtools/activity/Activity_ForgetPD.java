/*
 * Lets the user pick phone or email password recovery, both handled by Activity_PhoneFind. It
 * closes itself when a ClosePdActivity event with isClose set arrives, and it is registered with
 * EventBus from initView until onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.event.ClosePdActivity;

import de.greenrobot.event.EventBus;

public class Activity_ForgetPD extends BaseActivity {

    private RelativeLayout rl_back_fpd;

    private RelativeLayout rl_findbyemail;
    private RelativeLayout rl_findbyphone;

    @Override
    public void onClick(View v) {
        // Each tap disables the tapped view and a Handler re-enables it three seconds later, so a
        // double tap cannot open the next screen twice.
        v.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, 3000);
        switch (v.getId()) {
            case R.id.rl_back_fpd:
                finish();
                break;
            case R.id.rl_findbyphone:
                startActivity(new Intent(Activity_ForgetPD.this, Activity_PhoneFind.class));
                break;
            case R.id.rl_findbyemail:

                // Email recovery opens the same screen as phone recovery; the two are told apart
                // only by the "mail" extra set to true.
                Intent intent = new Intent(Activity_ForgetPD.this, Activity_PhoneFind.class);
                intent.putExtra("mail", true);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        rl_back_fpd = (RelativeLayout) findViewById(R.id.rl_back_fpd);
        rl_findbyemail = (RelativeLayout) findViewById(R.id.rl_findbyemail);
        rl_findbyphone = (RelativeLayout) findViewById(R.id.rl_findbyphone);

        EventBus.getDefault().register(this);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
        rl_back_fpd.setOnClickListener(this);

        rl_findbyphone.setOnClickListener(this);
        rl_findbyemail.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_fogetpd);
    }

    /**
     * EventBus calls this for a posted ClosePdActivity, letting a later recovery screen close this
     * chooser; an event with isClose false is ignored.
     */
    public void onEvent(ClosePdActivity event) {
        if (event.isClose) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
