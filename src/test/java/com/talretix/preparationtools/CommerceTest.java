package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talretix.preparationtools.activity.Activity_Pay;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Part C, jobs 20-23 and 25-27: buying, comments, reports, sharing, memberships, orders. */
public class CommerceTest extends AppTestBase {

    /** Logs in as zhang laoshi through the login screen and waits for the home screen. */
    private static void login() {
        assertEquals(MainActivity.class.getName(), nextStarted(StartTest.login("13800000001", "123456")).getComponent().getClassName());
        waitFor(() -> MyApplication.getInstance().getUser_2() != null);
    }

    /** Opens the detail as the market lists and the order list do, and waits for it to load. */
    private static Activity_ResourceDetail_New_Two openDetail(String rid) {
        Intent intent = new Intent().putExtra("rid", rid).putExtra("ziYuanLeiXing", 3);
        Activity_ResourceDetail_New_Two detail = Robolectric.buildActivity(Activity_ResourceDetail_New_Two.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_resdetail_title)).getText().length() > 0);
        return detail;
    }

    /** Clicks the right-hand (confirm) button of the latest confirm dialog. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_2).performClick();
    }

    private static JsonObject store() {
        return StubServer.start().store.data;
    }

    private static JsonArray section(String name) {
        return store().getAsJsonArray(name);
    }

    private static double balance(String userName) {
        return store().getAsJsonObject("c_balances").get(userName).getAsDouble();
    }

    private static boolean has(String section, String userName, String rid) {
        for (JsonElement e : section(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userName").getAsString().equals(userName) && o.get("shiChangZiYuanId").getAsString().equals(rid)) {
                return true;
            }
        }
        return false;
    }

    private static TextView huoqu(Activity_ResourceDetail_New_Two detail) {
        return detail.findViewById(R.id.tv_huoqu);
    }

    @Test
    public void obtainingFreeResourceAddsItToMyResources() {
        login();
        Activity_ResourceDetail_New_Two detail = openDetail("9001");
        huoqu(detail).performClick();
        confirm();
        waitFor(() -> "查看".equals(huoqu(detail).getText().toString()));
        assertTrue(has("c_myResources", "zhanglaoshi", "9001"));
        assertEquals(50.0, balance("zhanglaoshi"), 0.001);
        assertEquals(0, section("c_orders").size());
    }
}
