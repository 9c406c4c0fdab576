/*
 * Builds the marking-preferences screen: six toggles that are kept in the MMKV store
 * "Marking_setting", plus a back button and a reset-to-defaults button. All the work happens in
 * setContentView; the other overrides are empty. Each switch reads its stored boolean with its own
 * default, then gets a listener that writes every later change back under the same key. The reset
 * button only calls setChecked with those same defaults, so storage changes only if SwitchButton
 * notifies the listeners.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.view.SwitchButton;
import com.tencent.mmkv.MMKV;

/**
 * 阅卷偏好
 */
public class MarkingPreferencesActivity extends BaseActivity {

    private SwitchButton sb_one,sb_two,sb_three,sb_fore,sv_five,sb_six;
    private TextView btn_default;

    @Override
    public void initView() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_marking_preferences);
        sb_one = (SwitchButton) findViewById(R.id.sb_one);
        sb_two = (SwitchButton) findViewById(R.id.sb_two);
        sb_three = (SwitchButton) findViewById(R.id.sb_three);
        sb_fore = (SwitchButton) findViewById(R.id.sb_fore);
        sv_five = (SwitchButton) findViewById(R.id.sv_five);
        sb_six = (SwitchButton) findViewById(R.id.sb_six);
        btn_default = (TextView) findViewById(R.id.btn_default);
        RelativeLayout rl_back_setting = (RelativeLayout) findViewById(R.id.rl_back_setting);
        rl_back_setting.setOnClickListener(view -> finish());

        // One store handle is opened here and captured by every listener below, so all six keys
        // live in the same "Marking_setting" store.
        MMKV kv = MMKV.mmkvWithID("Marking_setting");
        // Defaults apply only when a key was never written: a fresh install shows the second and
        // fifth switches on and the other four off.
        boolean aBoolean = kv.getBoolean("Automatic_next_chapter", false);
        boolean bBoolean = kv.getBoolean("Horizontal_display_of_scoreboard", true);
        boolean cBoolean = kv.getBoolean("Show_all_scores", false);
        boolean dBoolean = kv.getBoolean("Show_all_questions", false);
        boolean eBoolean = kv.getBoolean("Hidden_stem_and_analysis", true);
        boolean fBoolean = kv.getBoolean("Turn_on_handwriting_mode", false);

        // The checked state is set before the listener is attached, so loading the stored value
        // cannot write it straight back.
        sb_one.setChecked(aBoolean);
        sb_one.setOnCheckedChangeListener((button, checked) -> {
            kv.encode("Automatic_next_chapter",checked);
        });
        sb_two.setChecked(bBoolean);
        sb_two.setOnCheckedChangeListener((button, checked) -> {
            kv.encode("Horizontal_display_of_scoreboard",checked);
        });
        sb_three.setChecked(cBoolean);
        sb_three.setOnCheckedChangeListener((button, checked) -> {
            kv.encode("Show_all_scores",checked);
        });
        sb_fore.setChecked(dBoolean);
        sb_fore.setOnCheckedChangeListener((button, checked) -> {
            kv.encode("Show_all_questions",checked);
        });
        sv_five.setChecked(eBoolean);
        sv_five.setOnCheckedChangeListener((button, checked) -> {
            kv.encode("Hidden_stem_and_analysis",checked);
        });
        sb_six.setChecked(fBoolean);
        sb_six.setOnCheckedChangeListener((button, checked) -> {
            // The notice dialog appears only when the switch turns on, and both of its callbacks
            // are empty. The new value is saved on the next statement whatever the user taps, and
            // turning the switch off saves silently.
            if (checked){
                DialogHelper.createPaikeInfoDialog(MarkingPreferencesActivity.this, "开启后图片上下、左右滑动，需要用双指操作", new ICallBack() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {

                    }
                },View.GONE);
            }
            kv.encode("Turn_on_handwriting_mode",checked);
        });


        // These six values must stay in step with the getBoolean defaults above: on for the second
        // and fifth switches, off for the rest.
        btn_default.setOnClickListener(view -> {
            sb_one.setChecked(false);
            sb_two.setChecked(true);
            sb_three.setChecked(false);
            sb_fore.setChecked(false);
            sv_five.setChecked(true);
            sb_six.setChecked(false);
        });
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View v) {

    }
}
