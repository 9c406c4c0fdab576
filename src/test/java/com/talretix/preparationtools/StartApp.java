package com.talretix.preparationtools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talretix.preparationtools.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Starts the app from its launcher activity against the stand-in server,
 * answers the first-run consent dialog and follows the screens it opens, then logs the sample teacher in, saving each
 * screen as a PNG in target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(IndexActivity.class).setup().get();
        save(screen.getWindow().getDecorView(), "1-IndexActivity");
        Dialog consent = ShadowDialog.getLatestDialog();
        save(consent.getWindow().getDecorView(), "2-consent-dialog");
        consent.findViewById(R.id.btn_sure).performClick();
        for (int step = 3; step < 6; step++) {
            Intent next = nextStarted(screen);
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            waitFor(() -> true);
            save(screen.getWindow().getDecorView(), step + "-" + type.getSimpleName());
            if (screen instanceof FragmentActivity) {
                View image = screen.findViewById(R.id.pager);
                if (image != null) {
                    for (int page = 1; page < 4; page++) {
                        ((androidx.viewpager.widget.ViewPager) image).setCurrentItem(page);
                        waitFor(() -> true);
                    }
                    for (androidx.fragment.app.Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                        if (page instanceof com.talretix.preparationtools.fragment.SplashItemFragment2) {
                            page.getView().findViewById(R.id.iv_image).performClick();
                        }
                    }
                    continue;
                }
            }
            break;
        }
        // The sample teacher logs in (stubs/server/data.json): the home screen and its first tab.
        Intent main = nextStarted(StartTest.login("13800000001", "123456"));
        screen = Robolectric.buildActivity(com.talretix.preparationtools.activity.MainActivity.class, main).setup().get();
        waitFor(() -> true);
        save(screen.getWindow().getDecorView(), "6-MainActivity");
    }

    /** Draws the view as a 720x1280 screen into target/screens/NAME.png (a test using it needs @GraphicsMode(NATIVE)). */
    static void save(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
