package com.talretix.preparationtools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.fragment.OnlineMarkingeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Part F: marking, exams, analysis (jobs 42-48). */
public class FTest extends AppTestBase {

    /** Job 42 (join only): after login the marking tab "阅卷" of MainActivity shows OnlineMarkingeFragment. */
    @Test
    public void markingTabShowsMarkingList() {
        LoginActivity login = StartTest.login("13800000001", "123456");
        Intent main = nextStarted(login);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RadioGroup tabs = home.findViewById(R.id.rg_main_tabs);
        RadioButton marking = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if ("阅卷".contentEquals(tab.getText())) {
                marking = tab;
            }
        }
        assertNotNull(marking);
        marking.setChecked(true);
        waitFor(() -> markingFragment(home) != null && markingFragment(home).getView() != null);
        assertTrue(markingFragment(home).isVisible());
    }

    private static Fragment markingFragment(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineMarkingeFragment) {
                return f;
            }
        }
        return null;
    }
}
