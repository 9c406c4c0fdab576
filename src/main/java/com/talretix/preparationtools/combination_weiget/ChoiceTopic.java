/*
 * Four-option answer row: it inflates its layout into itself, finds the A–D radio buttons, and
 * listens to their group so each selection goes to a ChoiceTopicListener as the row's stored
 * position plus an option index from 0 to 3. setPosition and setInterface must both be called
 * before the user can pick an option, because every recognised selection goes straight to the
 * listener.
 */
package com.talretix.preparationtools.combination_weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talretix.preparationtools.R;

public class ChoiceTopic extends BaseTopic implements RadioGroup.OnCheckedChangeListener {

    RadioGroup rg_xuanzeti_daan;
    RadioButton rb_A;
    RadioButton rb_B;
    RadioButton rb_C;
    RadioButton rb_D;
    private int position;
    /**
     * Must be set through setInterface before any option is checked, since resPonseChoice calls it
     * directly.
     */
    private ChoiceTopicListener choiceTopicListener;

    public ChoiceTopic(Context context) {
        this(context, null);
    }

    public ChoiceTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.choice_topic, this, true);
        initView();
        initCtrol();
    }

    private void initView() {
        rb_A = (RadioButton) findViewById(R.id.rb_A);
        rb_B = (RadioButton) findViewById(R.id.rb_B);
        rb_C = (RadioButton) findViewById(R.id.rb_C);
        rb_D = (RadioButton) findViewById(R.id.rb_D);
        rg_xuanzeti_daan = (RadioGroup) findViewById(R.id.rg_xuanzeti_daan);
    }

    private void initCtrol() {
        rg_xuanzeti_daan.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps button ids to option indexes, so checking rb_C sends whiecSelect(position, 2); any
        // id outside the four buttons is ignored.
        switch (checkedId) {
            case R.id.rb_A:
                  resPonseChoice(0);
                break;
            case R.id.rb_B:
                  resPonseChoice(1);
                break;
            case R.id.rb_C:
                  resPonseChoice(2);
                break;
            case R.id.rb_D:
                  resPonseChoice(3);
                break;

            default:
                break;
        }
    }

    private void resPonseChoice(int postion) {
        // position is the row's field set by setPosition, while postion is the option index passed
        // in.
        choiceTopicListener.whiecSelect(position, postion);
    }


    public interface ChoiceTopicListener {
        void whiecSelect(int position, int requst);
    }

    public void setInterface(ChoiceTopicListener choiceTopicListener) {
        this.choiceTopicListener = choiceTopicListener;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setTopicTitle(String name, float wenDaFenZhi, boolean isShuJuanFenXi, boolean isShitiItem) {

    }
}
