package com.talretix.preparationtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.talretix.preparationtools.mvp.presenters.WatchListener;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs each test against the stand-in server, reset to its data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Resets the server, and what a fresh process would start without: Picasso's provider (Robolectric doesn't
     * create it from the manifest) and the app-wide WatchListener, which screens a test never destroys stay on.
     */
    @Before
    public void resetServer() throws Exception {
        StubServer.reset();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        java.lang.reflect.Field watchers = WatchListener.class.getDeclaredField("instance");
        watchers.setAccessible(true);
        watchers.set(null, null);
    }

    /** Lets what the test started on the main thread finish (pending layout passes, posted re-enables). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds or 20 s pass. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Fails unless the view is on the screen: it and its parents visible, and laid out with a size. */
    protected static void assertShown(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown: " + view + " " + view.getWidth() + "x" + view.getHeight());
        }
    }

    /** Taps a view as a user does: only one that is shown. */
    protected static void tap(android.view.View view) {
        assertShown(view);
        view.performClick();
    }

    /**
     * Does what a tap does with file Uris barred from other apps, as from Android 7 on; FileProvider's roots, a static,
     * are read afresh for this test's storage.
     */
    protected static void withFileUrisBarred(Runnable tap) throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.os.StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            tap.run();
        } finally {
            org.robolectric.util.ReflectionHelpers.callStaticMethod(android.os.StrictMode.class, "disableDeathOnFileUriExposure");
        }
    }

    /** Scrolls a list to the row at the position, as a user does, and taps it: the row must be laid out and shown. */
    protected static void tapRow(android.widget.AbsListView list, int position) {
        waitFor(() -> list.getCount() > position && list.getChildCount() > 0);
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        waitFor(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertShown(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Fills the field to its limit with text, types one more character at the end and checks it is taken back with the cursor at the end. */
    protected static void typePastTheLimit(android.widget.EditText field, String text, String extra) {
        field.setText(text);
        field.setSelection(text.length());
        field.getText().insert(field.getSelectionStart(), extra);
        org.junit.Assert.assertEquals(text, field.getText().toString());
        org.junit.Assert.assertEquals(text.length(), field.getSelectionStart());
    }
}
