/*
 * Robolectric tests of what a logged-in teacher does from the timetable tab: month marks and the
 * day's lessons, lesson detail with roster attendance, absence and leave, rescheduling, scheduling
 * new lessons, assessments, moments, resources, sharing and deletion, plus the two month-grid
 * views tested on their own. Each scenario logs in through StartTest.login, builds MainActivity
 * from the intent it started, then walks from screen to screen by reading the intent each one
 * started and building the next activity from it, feeding results back with receiveResult where a
 * screen waits for one. Outcomes are checked on screen and in the stub server's JSON store, whose
 * lessons and classMoments sections the tests also edit to set up cases. Private fields are read
 * by reflection through field, and waitFor polls for answers that arrive asynchronously.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talretix.preparationtools.activity.AddClassAttendanceActivity;
import com.talretix.preparationtools.activity.ClassAttendanceActivity;
import com.talretix.preparationtools.activity.ClassAttendanceDetailActivity;
import com.talretix.preparationtools.activity.ClassAttendanceDraftBoxActivity;
import com.talretix.preparationtools.activity.EditorMomentsActivity;
import com.talretix.preparationtools.activity.KeCiDetailsActivityV2;
import com.talretix.preparationtools.activity.MomentsActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.PaiKeActivity;
import com.talretix.preparationtools.activity.PaiKeInfoActivity;
import com.talretix.preparationtools.entity.CommitPaiKeTimeBean;
import com.talretix.preparationtools.entity.ScheduleVoBean;
import com.talretix.preparationtools.activity.TeacherZhaoMuActivity;
import com.talretix.preparationtools.activity.TiaoKeTimeAdjustPlanActivityV2;
import com.talretix.preparationtools.activity.TiaoKeV2Activity;
import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;
import com.talretix.preparationtools.fragment.NewsKeBiaoFragment;
import com.talretix.preparationtools.fragment.NewsTingKeMingDanFragment;
import com.talretix.preparationtools.view.calendarview.Calendar;
import com.talretix.preparationtools.view.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The timetable tab, lesson detail and attendance, the booking route. */
public class TimetableTest extends AppTestBase {

    /** The app's manifest declares Picasso's provider (as the library's merged manifest would); start it. */
    @org.junit.Before
    public void picasso() {
        // Picasso's provider hands Picasso its context when it is created; registering it under
        // the app's authority lets screens that load images through Picasso work under
        // Robolectric.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.talretix.preparationtools.com.squareup.picasso");
    }

    /**
     * Logs in, then builds MainActivity from the intent login started and makes it visible, so
     * touch dispatch and visibility checks work on it.
     */
    private MainActivity main(String phone, String pwd) {
        Intent intent = nextStarted(StartTest.login(phone, pwd));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    }

    /**
     * Returns the timetable fragment at once if it is already attached, even without a view;
     * otherwise checks the 课表 tab and waits until the fragment has a view.
     */
    private static NewsKeBiaoFragment timetable(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsKeBiaoFragment) {
                return (NewsKeBiaoFragment) f;
            }
        }
        ((android.widget.RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(tabId(main, "课表"));
        waitFor(() -> timetableOrNull(main) != null);
        return timetableOrNull(main);
    }

    private static NewsKeBiaoFragment timetableOrNull(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsKeBiaoFragment && f.getView() != null) {
                return (NewsKeBiaoFragment) f;
            }
        }
        return null;
    }

    /**
     * Finds the tab by its text rather than by id, and fails the test if no radio button carries
     * that text.
     */
    private static int tabId(MainActivity main, String title) {
        android.widget.RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.RadioButton tab = (android.widget.RadioButton) tabs.getChildAt(i);
            if (title.equals(tab.getText().toString())) {
                return tab.getId();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sets only year, month 1 to 12 and day; the tests compare this day's toString with the keys
     * of the calendar's mSchemes map.
     */
    private static Calendar day(LocalDate date) {
        Calendar c = new Calendar();
        c.setYear(date.getYear());
        c.setMonth(date.getMonthValue());
        c.setDay(date.getDayOfMonth());
        return c;
    }

    /**
     * Searches the store's lessons by uuid, then that lesson's students by tssId, and returns the
     * store's own JsonObject; null if the lesson or the student is missing.
     */
    private static JsonObject student(String lesson, String tssId) {
        for (JsonElement l : StubServer.start().store.section("lessons")) {
            if (l.getAsJsonObject().get("uuid").getAsString().equals(lesson)) {
                for (JsonElement s : l.getAsJsonObject().getAsJsonArray("students")) {
                    if (s.getAsJsonObject().get("tssId").getAsString().equals(tssId)) {
                        return s.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The month marks the teacher's lesson days only; a day lists its lessons in time order. */
    @Test
    public void timetableMarksMonthAndListsDay() {
        MainActivity main = main("13800000001", "123456");
        NewsKeBiaoFragment tab = timetable(main);
        CalendarView calendar = main.findViewById(R.id.calendarView);
        // Marks arrive asynchronously; the map is read by reflection once it is no longer empty.
        waitFor(() -> !((Map<String, Calendar>) field(calendar, "mSchemes")).isEmpty());
        Map<String, Calendar> marked = field(calendar, "mSchemes");
        LocalDate today = LocalDate.now();
        // In the stub data this teacher has lessons yesterday and three days ahead; today's lesson
        // belongs to another teacher, so today stays unmarked.
        assertTrue(marked.containsKey(day(today.minusDays(1)).toString()));
        assertTrue(marked.containsKey(day(today.plusDays(3)).toString()));
        assertFalse("another teacher's lesson", marked.containsKey(day(today).toString()));

        // The test keeps this list reference and relies on the fragment refilling the same list,
        // so the waits below see each day's lessons arrive.
        List<HuoQuKeBiaoBean> lessons = field(tab, "mList");
        selectDay(tab, today.minusDays(1), () -> waitFor(() -> lessons.size() == 2));
        assertEquals("ks-101", lessons.get(0).getErpDaKeBiaoKeCiUuid());
        assertEquals("ks-102", lessons.get(1).getErpDaKeBiaoKeCiUuid());
        // Choosing today, where only another teacher has a lesson, must empty the list.
        tab.onCalendarSelect(day(today), true);
        waitFor(() -> lessons.isEmpty());
    }

    private KeCiDetailsActivityV2 openLesson(MainActivity main, int row) {
        // Yesterday lists two lessons, ks-101 first and ks-102 second, so row 0 or 1 picks between
        // them.
        return openLesson(main, LocalDate.now().minusDays(1), 2, row);
    }

    /** Chooses a day; the tab's own first load (today) may answer after it and replace its list: choose again then. */
    private static void selectDay(NewsKeBiaoFragment tab, LocalDate date, Runnable loaded) {
        // At most three tries, attempts 0, 1 and 2: a failed wait chooses the day again, and only
        // the third failure is rethrown.
        for (int attempt = 0; ; attempt++) {
            tab.onCalendarSelect(day(date), true);
            try {
                loaded.run();
                return;
            } catch (AssertionError e) {
                if (attempt == 2) {
                    throw e;
                }
            }
        }
    }

    /**
     * count is how many lessons the chosen day must list, and row is the one opened by touching
     * its class name.
     */
    private KeCiDetailsActivityV2 openLesson(MainActivity main, LocalDate date, int count, int row) {
        NewsKeBiaoFragment tab = timetable(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<HuoQuKeBiaoBean> lessons = field(tab, "mList");
        selectDay(tab, date, () -> {
            waitFor(() -> lessons.size() == count);
            // The month leaves a phone-size screen no room below it: the teacher drags it up to the week row.
            drag(main.findViewById(R.id.calendarView), -200);
            // After the drag both the list's size and the number of row views must equal count, so
            // the row about to be touched exists.
            waitFor(() -> lessons.size() == count && list.getChildCount() == count);
        });
        // A real touch at the view's centre rather than performClick, so a row still covered by
        // the month would not receive it.
        touch(list.getChildAt(row).findViewById(R.id.tv_class_name));
        Intent detail = nextStarted(main);
        assertEquals(KeCiDetailsActivityV2.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(KeCiDetailsActivityV2.class, detail).setup().visible().get();
    }

    /** Touches the middle of a shown view as a finger does: the clickable view under that point gets the tap. */
    private static void touch(View view) {
        drag(view, 0);
    }

    /** Puts a finger on the middle of the part of a view that is on the screen and moves it by dy before lifting it. */
    private static void drag(View view, int dy) {
        // The view must be shown and have a visible part on screen; the touch point is the centre
        // of that visible rectangle, not of the whole view.
        assertShown(view);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("off the screen: " + view, view.getGlobalVisibleRect(seen));
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        // All events share one down time; with a drag the moves at 20 and 40 ms split the distance
        // in halves, so dy -200 goes to y - 100 then y - 200, and the up lands at the final point.
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        if (dy != 0) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs what the gesture posted, a click or a scroll, before the caller goes on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Lays the list out at screen size (the generated layouts don't size it) and counts its rows. */
    private static int laidOut(RecyclerView list) {
        // Measures exactly 1080 by 1920 and lays the list out there, so the RecyclerView creates
        // the row views a screen of that size holds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    private static NewsTingKeMingDanFragment roster(KeCiDetailsActivityV2 detail) {
        // Waits until a roster fragment has a view, then returns the first roster fragment found.
        waitFor(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsTingKeMingDanFragment && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsTingKeMingDanFragment) {
                return (NewsTingKeMingDanFragment) f;
            }
        }
        return null;
    }

    /** The weekday of a date as the screens write it, after the prefix 星期 or 周. */
    private static String weekday(String prefix, LocalDate date) {
        // getDayOfWeek values run from 1 for Monday to 7 for Sunday, so the value minus 1 indexes
        // the seven characters: a Wednesday, 3, gives 三.
        return prefix + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1);
    }

    /** Shows a calendar view across a 1080 px wide screen (cells (1080 - 2 * 20) / 7 wide, weekday header 119 px high). */
    private static <T extends View> T onScreen(T calendar) {
        // The view's context must be an Activity; the view replaces that activity's content, is
        // measured at exactly 1080 wide with unbounded height, and is laid out at the height it
        // asked for.
        android.app.Activity screen = (android.app.Activity) calendar.getContext();
        screen.setContentView(calendar);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        return calendar;
    }

    /** Lets the screen run the layout passes asked for (as each frame does) and gives the view's height. */
    private static int laidOutAgain(View view) {
        // Advances the main looper by 100 ms so layout requests, such as those a new month raises,
        // are processed before the height is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return view.getHeight();
    }

    /**
     * Sends a down and an up at one point in the view's own coordinates straight to the view, not
     * through the root, and does not idle the looper afterwards.
     */
    private static void tapAt(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** July 2030 starts on a Monday, so its grid's first row is the 1st to the 7th. */
    private static java.util.Calendar july2030() {
        return new java.util.GregorianCalendar(2030, java.util.Calendar.JULY, 1);
    }

    /** September 2030 starts on a Sunday: its grid has six rows. */
    private static java.util.Calendar september2030() {
        return new java.util.GregorianCalendar(2030, java.util.Calendar.SEPTEMBER, 1);
    }

    /** The month grid reports the day tapped, even near its cell's right edge; a tap on the weekday header or the right border reports none. A six-row month shows all six rows. */
    @Test
    public void monthGridReportsTheTappedDayOnly() {
        com.talretix.preparationtools.view.MonthRiLiView month = new com.talretix.preparationtools.view.MonthRiLiView(
                Robolectric.buildActivity(android.app.Activity.class).setup().get());
        List<String> days = new java.util.ArrayList<>();
        month.setOnItemClickListener(days::add);
        month.setCalendar(july2030());
        onScreen(month);
        // y 60 falls inside the 119 px weekday header, so this tap reports no day.
        tapAt(month, 100, 60);
        // Cells are (1080 - 40) / 7, about 148.6 px, after a 20 px border: x 391 gives (391 - 20)
        // / 148.6, about 2.5, the third column, Wednesday; y 320 falls in the second week row, the
        // 10th.
        tapAt(month, 391, 320);
        // The last cell ends at 20 + 7 * 148.6 = 1060, so x 1070 is inside the right border and
        // reports nothing.
        tapAt(month, 1070, 320);
        // x 160 gives (160 - 20) / 148.6, about 0.94, the first column: Monday the 8th of the
        // second row.
        tapAt(month, 160, 320);
        // Only the two taps on cells are reported, in the order they were made.
        assertEquals(java.util.Arrays.asList("2030-7-10", "2030-7-8"), days);

        // July's grid needs five rows and September's, starting on a Sunday, six, so after the
        // next layout pass the view must be taller.
        int fiveRows = laidOutAgain(month);
        month.setCalendar(september2030());
        assertTrue("six rows shown", laidOutAgain(month) > fiveRows);
    }

    /** The lesson time calendar picks the day tapped near its cell's right edge; a tap on its right border picks none. A six-row month shows all six rows. */
    @Test
    public void timeCalendarPicksTheTappedDayOnly() {
        com.talretix.preparationtools.view.SelectTimeRiLiView month = new com.talretix.preparationtools.view.SelectTimeRiLiView(
                Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Map<Integer, String> picked = new java.util.HashMap<>();
        // The map from month key to picked days starts empty and the view fills it in place; the
        // month-change callback does nothing here.
        month.setCalendar(july2030(), java.util.Collections.singletonMap("2030-07", picked), (shown, days) -> { });
        onScreen(month);
        // x 1070 is past the cells' right edge at 1060, so this tap picks no day whatever its row.
        tapAt(month, 1070, 186);
        tapAt(month, 160, 320);
        // Only the Monday tap is stored, under day of month 8 in the month's map.
        assertEquals(java.util.Collections.singletonMap(8, "2030-07-08"), picked);

        int fiveRows = laidOutAgain(month);
        month.setCalendar(september2030(), java.util.Collections.emptyMap(), (shown, days) -> { });
        assertTrue("six rows shown", laidOutAgain(month) > fiveRows);
    }

    /** A lesson's detail shows its day and weekday and lists its students; marking one present is stored. */
    @Test
    public void lessonDetailListsStudentsAndStoresAttendance() {
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        android.widget.TextView when = page(detail, com.talretix.preparationtools.fragment.KeciInfoFragment.class).getView().findViewById(R.id.tv_count_keshi);
        waitFor(() -> when.getText().length() > 0);
        assertShown(when);
        LocalDate day = LocalDate.now().minusDays(1);
        // The expected text drops the year and its dash from the ISO date with substring(5), then
        // adds two spaces, 星期 with the weekday, two spaces and the stub lesson's hours.
        assertEquals(day.toString().substring(5) + "  " + weekday("星期", day) + "  09:00-10:30", when.getText().toString());
        NewsTingKeMingDanFragment roster = roster(detail);
        RecyclerView students = roster.getView().findViewById(R.id.keci_details_cyclerview);
        // laidOut lays the list out again on every poll, so the wait ends once all three students
        // have row views.
        waitFor(() -> laidOut(students) == 3);
        // Only the second student, t-2, is checked before 出勤 is tapped and confirmed.
        tap(students.getChildAt(1).findViewById(R.id.item_keci_details_check));
        tap(roster.getView().findViewById(R.id.keci_details_chuqin));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_kebiao_details_submit).performClick();
        // The store must hold status 7 for the checked student while the other two keep 0.
        waitFor(() -> student("ks-101", "t-2").get("keCiZhuangTai").getAsInt() == 7);
        assertEquals(0, student("ks-101", "t-1").get("keCiZhuangTai").getAsInt());
        assertEquals(0, student("ks-101", "t-3").get("keCiZhuangTai").getAsInt());
    }

    /** Booking permission opens scheduling; a teacher without it gets recruitment. */
    @Test
    public void bookingRoutesByPermission() {
        // Teacher 1 has booking permission, so 排课 starts PaiKeActivity; teacher 2 lacks it and the
        // same control starts the recruitment screen.
        MainActivity zhang = main("13800000001", "123456");
        tap(timetable(zhang).getView().findViewById(R.id.tv_order));
        assertEquals(PaiKeActivity.class.getName(), nextStarted(zhang).getComponent().getClassName());

        MainActivity li = main("13800000002", "654321");
        tap(timetable(li).getView().findViewById(R.id.tv_order));
        TeacherZhaoMuActivity recruit = open(li, TeacherZhaoMuActivity.class);
        android.widget.TextView apply = recruit.findViewById(R.id.tv_click_applay_teacher);
        // The recruitment screen shows the stub's rejected first review with its note before the
        // adverts are checked.
        waitFor(() -> "初审不通过,重新申请".equals(apply.getText().toString()));
        assertEquals("说明：教师资格证照片不清晰", ((android.widget.TextView) recruit.findViewById(R.id.tv_apply_shuoming)).getText().toString());
        RecyclerView adverts = recruit.findViewById(R.id.ry_gaogao_layout);
        waitFor(() -> adverts.getChildCount() == 2);
        assertShown(apply);
        // Tapping the first advert starts a screen that gets its title under the extra titile.
        tap(adverts.getChildAt(0).findViewById(R.id.rv_click_player));
        assertEquals("名师招募：初中数学", nextStarted(recruit).getStringExtra("titile"));
    }

    /**
     * Returns the store's own JsonObject, so removing a property on it changes the server's later
     * answers; null once the lesson has been deleted.
     */
    private static JsonObject lessonOf(String uuid) {
        for (JsonElement l : StubServer.start().store.section("lessons")) {
            if (l.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets the picker dialog's wheels (year, month, day, hour, minute) and presses 确定. */
    private static void pick(LocalDate date, int hour, int minute) {
        // Walks the picker dialog's layout: the content's first child is a column whose second
        // child holds the wheels at even indices i * 2, and whose first child holds 确定 as its
        // second view.
        Dialog picker = ShadowDialog.getLatestDialog();
        android.view.ViewGroup root = (android.view.ViewGroup) picker.findViewById(android.R.id.content);
        android.view.ViewGroup column = (android.view.ViewGroup) root.getChildAt(0);
        android.view.ViewGroup wheels = (android.view.ViewGroup) column.getChildAt(1);
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth(), hour, minute};
        for (int i = 0; i < values.length; i++) {
            ((android.widget.NumberPicker) wheels.getChildAt(i * 2)).setValue(values[i]);
        }
        ((android.view.ViewGroup) column.getChildAt(0)).getChildAt(1).performClick();
    }

    /** Chooses the lesson's first students, taps 调课 and confirms; returns the reschedule screen once it shows the lesson's time. */
    private static TiaoKeV2Activity reschedule(KeCiDetailsActivityV2 detail, int count) {
        // The first count students are checked from the top; count must equal the roster size the
        // wait expects.
        NewsTingKeMingDanFragment roster = roster(detail);
        RecyclerView students = roster.getView().findViewById(R.id.keci_details_cyclerview);
        waitFor(() -> laidOut(students) == count);
        for (int i = 0; i < count; i++) {
            tap(students.getChildAt(i).findViewById(R.id.item_keci_details_check));
        }
        tap(roster.getView().findViewById(R.id.keci_details_tiaoke));
        // Confirms the dialog 调课 opens; TiaoKeV2Activity is then built from the intent the detail
        // screen started.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_kebiao_details_submit).performClick();
        TiaoKeV2Activity tiaoKe = open(detail, TiaoKeV2Activity.class);
        android.widget.TextView time = tiaoKe.findViewById(R.id.keci_details_time);
        // The hint 请选择调课时间 reads 课时 too.
        waitFor(() -> time.getText().toString().contains("课时") && !time.getText().toString().startsWith("请选择"));
        return tiaoKe;
    }

    /** Rescheduling a whole lesson to an occupied slot is refused; to a free slot it moves. */
    @Test
    public void rescheduleRefusesOccupiedSlotAndMovesToFreeOne() {
        // All three students are checked, so the whole lesson moves.
        TiaoKeV2Activity tiaoKe = reschedule(openLesson(main("13800000001", "123456"), 0), 3);
        android.widget.TextView time = tiaoKe.findViewById(R.id.keci_details_time);
        RecyclerView moving = tiaoKe.findViewById(R.id.keci_details_cyclerview);
        // The lesson's time, with its weekday.
        String day = " " + weekday("周", LocalDate.now().minusDays(1)) + " ";
        // All three moving students must have rows, and the last one must be shown on screen.
        waitFor(() -> moving.getChildCount() == 3);
        assertShown(moving.getChildAt(2));
        assertShown(time);
        assertTrue(time.getText().toString(), time.getText().toString().contains(day));

        // Room round trip: the place screen is built from the started intent, row 1 is tapped, and
        // its result intent is handed back to tiaoKe as the answer to that request.
        tap(tiaoKe.findViewById(R.id.ll_tiaoke_place));
        Intent pickRoom = nextStarted(tiaoKe);
        com.talretix.preparationtools.activity.TiaoKePlaceActivity place = Robolectric.buildActivity(
                com.talretix.preparationtools.activity.TiaoKePlaceActivity.class, pickRoom).setup().visible().get();
        android.widget.ListView rooms = place.findViewById(R.id.lv_classroom);
        waitFor(() -> rooms.getAdapter().getCount() == 3);
        tapRow(rooms, 1);
        org.robolectric.Shadows.shadowOf(tiaoKe).receiveResult(pickRoom, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(place).getResultIntent());
        // Row 1 is room r-2, 102教室 at 阳光教学点, as the final store check confirms.
        assertEquals("102教室 阳光教学点", ((android.widget.TextView) tiaoKe.findViewById(R.id.keci_details_address)).getText().toString());

        tap(tiaoKe.findViewById(R.id.ll_tiaoke_time));
        Intent pickTime = nextStarted(tiaoKe);
        TiaoKeTimeAdjustPlanActivityV2 adjust = Robolectric.buildActivity(TiaoKeTimeAdjustPlanActivityV2.class, pickTime).setup().visible().get();
        LocalDate today = LocalDate.now();
        tap(adjust.findViewById(R.id.ll_tiaoke_new_time));
        // Three days ahead at 09:30 overlaps the teacher's lesson that day: the busy list shows
        // that one lesson, saving is refused with a toast, and the screen stays open.
        pick(today.plusDays(3), 9, 30);
        android.widget.ListView busy = adjust.findViewById(R.id.lv_teacher_time);
        android.widget.TextView newTime = adjust.findViewById(R.id.tv_tiaoke_new_time);
        waitFor(() -> busy.getAdapter().getCount() == 1 && newTime.getText().toString().endsWith(" 09:30"));
        tap(adjust.findViewById(R.id.base_toolbar_right_text));
        waitFor(() -> "老师该时段已有课".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(adjust.isFinishing());

        tap(adjust.findViewById(R.id.ll_tiaoke_new_time));
        // Tomorrow at 10:00 is free; saving finishes the screen, and its result goes back to
        // tiaoKe.
        pick(today.plusDays(1), 10, 0);
        waitFor(() -> ((android.widget.TextView) adjust.findViewById(R.id.tv_tiaoke_new_time)).getText().toString().endsWith(" 10:00"));
        tap(adjust.findViewById(R.id.base_toolbar_right_text));
        waitFor(adjust::isFinishing);
        org.robolectric.Shadows.shadowOf(tiaoKe).receiveResult(pickTime, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(adjust).getResultIntent());

        tap(tiaoKe.findViewById(R.id.tv_confirm_tiaoke));
        // btn_2 confirms; the store then holds ks-101 on the new date from 10:00 to 11:30, keeping
        // the 90 minutes of the original 09:00-10:30, in room r-2 with all three students.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(tiaoKe::isFinishing);
        JsonObject moved = lessonOf("ks-101");
        assertEquals(today.plusDays(1).toString(), moved.get("date").getAsString());
        assertEquals("10:00", moved.get("startTime").getAsString());
        assertEquals("11:30", moved.get("endTime").getAsString());
        assertEquals("r-2", moved.get("roomId").getAsString());
        assertEquals(3, moved.getAsJsonArray("students").size());
    }

    /** A busy slot chosen and chosen again is let go; the picked time then keeps the lesson's length. */
    @Test
    public void unchosenBusySlotLeavesPickedTimeWithLessonLength() {
        TiaoKeV2Activity tiaoKe = reschedule(openLesson(main("13800000001", "123456"), 0), 3);
        tap(tiaoKe.findViewById(R.id.ll_tiaoke_time));
        TiaoKeTimeAdjustPlanActivityV2 adjust = open(tiaoKe, TiaoKeTimeAdjustPlanActivityV2.class);
        LocalDate day = LocalDate.now().plusDays(3);
        tap(adjust.findViewById(R.id.ll_tiaoke_new_time));
        // 14:00 three days ahead meets the teacher's busy lesson; tapping its row twice chooses it
        // and then lets it go.
        pick(day, 14, 0);
        android.widget.ListView busy = adjust.findViewById(R.id.lv_teacher_time);
        waitFor(() -> busy.getAdapter().getCount() == 1);
        tapRow(busy, 0);
        tapRow(busy, 0);
        tap(adjust.findViewById(R.id.base_toolbar_right_text));
        waitFor(adjust::isFinishing);
        // With the busy slot let go the end is the picked start plus the lesson's 90 minutes:
        // 14:00 + 1:30 gives 15:30.
        assertEquals(day + " 15:30", org.robolectric.Shadows.shadowOf(adjust).getResultIntent().getStringExtra("endTimeString"));
    }

    /** A student without a photo is listed in the lesson's roster and on the reschedule screen. */
    @Test
    public void studentWithoutPhotoIsListedInRosterAndReschedule() {
        // Three days ahead lists a single lesson with one student, the one without a photo; its
        // roster and the reschedule list must each show that one row.
        TiaoKeV2Activity tiaoKe = reschedule(openLesson(main("13800000001", "123456"), LocalDate.now().plusDays(3), 1, 0), 1);
        RecyclerView moving = tiaoKe.findViewById(R.id.keci_details_cyclerview);
        waitFor(() -> moving.getChildCount() == 1);
        assertShown(moving.getChildAt(0));
    }

    /**
     * From PaikeSetTimeActivity's hand-over on: a course on one weekday in odd weeks over four
     * weeks plans two lessons; the one clashing with the teacher's lesson is left out; committing
     * creates the other on its date, and the batch syncs.
     */
    @Test
    public void schedulingCreatesLessonsOnCycleDatesSkippingClashes() {
        MainActivity main = main("13800000001", "123456");
        LocalDate first = LocalDate.now().plusDays(3);
        // ISO weekday number, 1 for Monday to 7 for Sunday, used as the schedule map's key and as
        // the cycle extra.
        String weekday = String.valueOf(first.getDayOfWeek().getValue());
        ScheduleVoBean time = new ScheduleVoBean();
        time.setStarTime("09:30");
        time.setEndTime("10:30");
        time.setRestTime("10");
        time.setTimeSum("1");
        java.util.HashMap<String, ScheduleVoBean> map = new java.util.HashMap<>();
        map.put(weekday, time);
        java.util.ArrayList<CommitPaiKeTimeBean> days = new java.util.ArrayList<>();
        // Four dates, one per week from first, weeks 0 to 3, as the time screen would hand them
        // over.
        for (int w = 0; w < 4; w++) {
            CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
            bean.setNianyueri(first.plusWeeks(w).toString());
            days.add(bean);
        }
        // The extras stand in for what PaikeSetTimeActivity passes on; intPinLvType 1 is the
        // odd-weeks frequency of the test's doc, which keeps weeks 0 and 2 of the four.
        Intent intent = new Intent(main, PaiKeInfoActivity.class)
                .putExtra("paiKeTimeInfoList", days).putExtra("organizationId", "org1").putExtra("companyIdWd", "co1")
                .putExtra("courseIdWd", "c-9").putExtra("nianJiName", "初三").putExtra("xueKeName", "物理")
                .putExtra("roomIdWd", "r-4").putExtra("banjiName", "初三物理班").putExtra("cycle", weekday)
                .putExtra("courseTimeStart", first.toString()).putExtra("courseTimeEnd", first.plusDays(27).toString())
                .putExtra("classScheduleMap", map).putExtra("intPinLvType", 1).putExtra("keciDanJia", "80")
                .putExtra("courseHour", "1");
        PaiKeInfoActivity info = Robolectric.buildActivity(PaiKeInfoActivity.class, intent).setup().visible().get();
        android.widget.TextView count = info.findViewById(R.id.tv_keci_name);
        // The planned count after clashes: weeks 0 and 2 give two dates, and week 0, three days
        // ahead, meets the teacher's existing lesson, leaving 1.
        waitFor(() -> "1".equals(count.getText().toString()));

        tap(info.findViewById(R.id.tv_commit));
        // The commit button's text turns to 已提交 once the commit has answered.
        waitFor(() -> "已提交".equals(((android.widget.TextView) info.findViewById(R.id.tv_commit)).getText().toString()));
        int created = 0;
        for (JsonElement l : StubServer.start().store.section("lessons")) {
            if ("初三物理班".equals(l.getAsJsonObject().get("className").getAsString())) {
                created++;
                // Only the week-2 date is created, starting 09:30, in room r-4, which the store
                // names 103教室.
                assertEquals(first.plusWeeks(2).toString(), l.getAsJsonObject().get("date").getAsString());
                assertEquals("09:30", l.getAsJsonObject().get("startTime").getAsString());
                assertEquals("103教室", l.getAsJsonObject().get("roomName").getAsString());
            }
        }
        assertEquals(1, created);
    }

    /** Starts the activity the given one started last, from its intent. */
    private static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        // Fails unless the last intent the given activity started targets type; the new activity
        // is set up and made visible.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * From a lesson's menu, an assessment saved as draft shows in the draft box only;
     * publishing it there moves it to the published list.
     */
    @Test
    public void assessmentDraftAppearsInDraftBoxAndPublishingListsIt() {
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        // The detail's toolbar menu is a popup; its assessment entry starts the screen of
        // published assessments.
        tap(menu(detail).getContentView().findViewById(R.id.rl_classroom_assessment));
        ClassAttendanceActivity published = open(detail, ClassAttendanceActivity.class);

        tap(published.findViewById(R.id.tv_add_class_attendance));
        AddClassAttendanceActivity add = open(published, AddClassAttendanceActivity.class);
        List<?> roster = field(add, "studentData");
        // studentData fills asynchronously; lesson ks-101 has three students.
        waitFor(() -> roster.size() == 3);
        tap(add.findViewById(R.id.rl_add_class_attendance_select_student));
        Intent chooseIntent = nextStarted(add);
        com.talretix.preparationtools.activity.SelectedStudentActivity choose = Robolectric.buildActivity(
                com.talretix.preparationtools.activity.SelectedStudentActivity.class, chooseIntent).setup().visible().get();
        android.widget.ListView rows = choose.findViewById(R.id.lv_selected_student);
        // performItemClick with a null view chooses rows 0 and 2 by position; the screen's result
        // intent is then delivered to add as its answer.
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 2, 2);
        tap(choose.findViewById(R.id.base_toolbar_right_text));
        org.robolectric.Shadows.shadowOf(add).receiveResult(chooseIntent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(choose).getResultIntent());
        // Two chosen students are summarised as the first name followed by 等...
        assertEquals("王小明等...", ((android.widget.TextView) add.findViewById(R.id.tv_selected_student)).getText().toString());
        ((android.widget.EditText) add.findViewById(R.id.et_today_lecture)).setText("认真听讲，积极发言");
        // Saving here stores a draft, not a published assessment, and closes the screen.
        tap(add.findViewById(R.id.base_toolbar_right_text));
        waitFor(add::isFinishing);

        tap(published.findViewById(R.id.base_toolbar_right_text));
        ClassAttendanceDraftBoxActivity drafts = open(published, ClassAttendanceDraftBoxActivity.class);
        RecyclerView draftList = drafts.findViewById(R.id.lv_class_attendance);
        // Waits for at least one adapter item and one laid-out row, so the tap on row 0 has a view
        // to hit.
        waitFor(() -> draftList.getAdapter().getItemCount() >= 1 && laidOut(draftList) >= 1);
        List<?> draftItems = field(drafts, "mList");
        assertEquals(1, draftItems.size());
        tap(draftList.getChildAt(0));
        ClassAttendanceDetailActivity draft = open(drafts, ClassAttendanceDetailActivity.class);
        tap(draft.findViewById(R.id.base_toolbar_right_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_publish).performClick();
        waitFor(draft::isFinishing);

        // A fresh list screen built from the original intent loads again from the server, rather
        // than relying on the open one to refresh.
        ClassAttendanceActivity list = Robolectric.buildActivity(ClassAttendanceActivity.class, published.getIntent()).setup().visible().get();
        List<com.talretix.preparationtools.entity.KeTangPinLunListBean.DataBean> items = field(list, "mList");
        waitFor(() -> items.size() == 1);
        assertEquals("认真听讲，积极发言", items.get(0).getNeiRong());
        assertEquals(2, items.get(0).getStudentList().size());
        // Rows 0 and 2 were 王小明 and 孙小刚, and the published assessment keeps them in that order.
        assertEquals("孙小刚", items.get(0).getStudentList().get(1).getHaiZiXingMing());
        ClassAttendanceDraftBoxActivity emptied = Robolectric.buildActivity(ClassAttendanceDraftBoxActivity.class, drafts.getIntent()).setup().get();
        List<?> left = field(emptied, "mList");
        // Waits until either the empty-state view shows or items arrive, then requires the list to
        // be empty, so a load still running cannot pass for an empty box.
        waitFor(() -> ((android.widget.TextView) emptied.findViewById(R.id.tv_no_data)).getVisibility() == View.VISIBLE || !left.isEmpty());
        assertTrue(left.isEmpty());
    }

    /**
     * In a lesson with one student the new assessment has that student chosen once both
     * roster requests have answered, and publishing it, with a photo from the camera (which takes no file Uri from
     * Android 7 on), lists it for that student alone with the photo.
     */
    @Test
    public void assessmentOfOneStudentLessonKeepsThatStudentChosenAndPublishes() throws Exception {
        // Row 1 of yesterday's lessons is the one with a single student.
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 1);
        menu(detail).getContentView().findViewById(R.id.rl_classroom_assessment).performClick();
        ClassAttendanceActivity published = open(detail, ClassAttendanceActivity.class);
        tap(published.findViewById(R.id.tv_add_class_attendance));
        AddClassAttendanceActivity add = open(published, AddClassAttendanceActivity.class);
        // data is set once the first roster request has answered.
        waitFor(() -> field(add, "data") != null);
        // The other roster request answers within this time too.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("周小丽", ((android.widget.TextView) add.findViewById(R.id.tv_selected_student)).getText().toString());
        assertEquals(1, ((List<?>) field(add, "studentData")).size());

        ((android.widget.EditText) add.findViewById(R.id.et_today_lecture)).setText("作业完成得很好");
        tap(add.findViewById(R.id.iv_upload_pic));
        // takePhoto taps the dialog's camera entry, writes a picture where the camera intent asks,
        // and returns it to the screen.
        takePhoto(add, ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        tap(add.findViewById(R.id.tv_publish));
        waitFor(add::isFinishing);
        ClassAttendanceActivity list = Robolectric.buildActivity(ClassAttendanceActivity.class, published.getIntent()).setup().visible().get();
        List<com.talretix.preparationtools.entity.KeTangPinLunListBean.DataBean> items = field(list, "mList");
        waitFor(() -> items.size() == 1);
        assertEquals(1, items.get(0).getStudentList().size());
        assertEquals("周小丽", items.get(0).getStudentList().get(0).getHaiZiXingMing());
        assertEquals(1, items.get(0).getFuJianList().size());
    }

    /** From a lesson's menu, a moment posted with a picture shows in the list as the teacher's own, and deleting it removes it. */
    @Test
    public void momentPostedShowsInListAndCanBeDeleted() throws Exception {
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        menu(detail).getContentView().findViewById(R.id.rl_moments).performClick();
        MomentsActivity moments = open(detail, MomentsActivity.class);
        tap(moments.findViewById(R.id.base_toolbar_right_icon));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_from_album).performClick();
        Intent album = nextStarted(moments);
        // A 64x64 PNG written to a temp file; its path goes back to MomentsActivity under the
        // extra paths, as the album's result.
        java.io.File photo = java.io.File.createTempFile("moment", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(photo.getPath());
        org.robolectric.Shadows.shadowOf(moments).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        // Android parcels the intent at startActivity; Robolectric keeps the list MomentsActivity clears right after.
        Intent toEditor = nextStarted(moments).putStringArrayListExtra("imgFilePathList", paths);
        EditorMomentsActivity editor = Robolectric.buildActivity(EditorMomentsActivity.class, toEditor).setup().visible().get();
        ((android.widget.EditText) editor.findViewById(R.id.et_editor_data)).setText("今天的实验课");
        tap(editor.findViewById(R.id.base_toolbar_right_text));
        waitFor(editor::isFinishing);

        MomentsActivity list = Robolectric.buildActivity(MomentsActivity.class, moments.getIntent()).setup().visible().get();
        List<com.talretix.preparationtools.entity.MomentInfoEntity> items = field(list, "mList");
        waitFor(() -> items.size() == 1);
        assertEquals("今天的实验课", items.get(0).getContent());
        // flag 1 marks the moment as the teacher's own, and the one picture posted is listed with
        // it.
        assertEquals(1, items.get(0).getFlag());
        assertEquals(1, items.get(0).getTsp().size());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> laidOut(rows) >= 1);
        // The delete control on the first row, then the confirming dialog's tv_save.
        tap(rows.getChildAt(0).findViewById(R.id.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        waitFor(items::isEmpty);
        // Deleting also empties the store's classMoments section.
        assertEquals(0, StubServer.start().store.section("classMoments").size());
    }

    /**
     * From a lesson's menu, a moment's photo from the camera, which takes no file Uri from Android 7 on, opens the editor;
     * there the add tile's camera adds another.
     */
    @Test
    public void momentPhotoFromTheCameraOpensTheEditor() throws Exception {
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        menu(detail).getContentView().findViewById(R.id.rl_moments).performClick();
        MomentsActivity moments = open(detail, MomentsActivity.class);
        tap(moments.findViewById(R.id.base_toolbar_right_icon));
        takePhoto(moments, ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        EditorMomentsActivity editor = open(moments, EditorMomentsActivity.class);
        RecyclerView pictures = editor.findViewById(R.id.recycler_view_pic);
        waitFor(() -> laidOut(pictures) >= 1);
        int shown = pictures.getAdapter().getItemCount();
        // The last tile in the picture grid is the add tile; its camera shot must add one item.
        tap(pictures.getChildAt(shown - 1).findViewById(R.id.item_photo_image));
        takePhoto(editor, ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        assertEquals(shown + 1, pictures.getAdapter().getItemCount());
    }

    /**
     * Taps a take-photo control with file Uris barred, as from Android 7 on, on a phone whose storage is mounted; the
     * camera writes a picture to the Uri it is given and returns.
     */
    private static void takePhoto(android.app.Activity screen, View control) throws Exception {
        // Storage is reported mounted, so the screen takes the path that starts the camera.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // What the screen leaves uncaught (RxJava hands it to the thread) ends the app on a phone.
        Throwable[] crash = new Throwable[1];
        // The handler is set on the current thread only and set back to null in finally, so later
        // tests run without it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            withFileUrisBarred(control::performClick);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
        Intent shot = nextStarted(screen);
        // The camera intent's EXTRA_OUTPUT Uri names the file: the picture is written under the
        // app's external Pictures directory with the Uri's last path segment, where the screen
        // looks for it.
        android.net.Uri photo = shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(
                screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()))) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data, as a camera that wrote to EXTRA_OUTPUT answers.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(shot, android.app.Activity.RESULT_OK, null);
    }

    /** A lesson with nine moments lists all nine. */
    @Test
    public void nineMomentsAreAllListed() {
        // Nine moments for ks-101 by zhanglaoshi are added straight to the store, each with a
        // later time than the one before.
        for (int i = 1; i <= 9; i++) {
            JsonObject moment = new JsonObject();
            moment.addProperty("id", "m-" + i);
            moment.addProperty("erpDaKeCiId", "ks-101");
            moment.addProperty("userName", "zhanglaoshi");
            moment.addProperty("content", "第" + i + "次实验");
            moment.addProperty("images", "moment.png");
            moment.addProperty("grade", "初二");
            moment.addProperty("section", "初中");
            moment.addProperty("subject", "数学");
            moment.addProperty("courseType", 1);
            moment.addProperty("time", "2026-09-0" + i + " 10:00:00");
            StubServer.start().store.section("classMoments").add(moment);
        }
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        menu(detail).getContentView().findViewById(R.id.rl_moments).performClick();
        MomentsActivity moments = open(detail, MomentsActivity.class);
        List<com.talretix.preparationtools.entity.MomentInfoEntity> items = field(moments, "mList");
        waitFor(() -> items.size() == 9);
        RecyclerView rows = moments.findViewById(R.id.recycler_view);
        // Scrolls to the end of the list, and the wait needs at least one row laid out there.
        rows.scrollToPosition(9);
        waitFor(() -> laidOut(rows) >= 1);
        // Index 8 holds moment 1, the one with the earliest time, so the list ends with the
        // oldest.
        assertEquals("第1次实验", items.get(8).getContent());
    }

    /** A character typed at the end of a full moment (100) is taken back and the cursor stays at the end. */
    @Test
    public void characterTypedPastAMomentsLimitIsTakenBack() {
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        menu(detail).getContentView().findViewById(R.id.rl_moments).performClick();
        MomentsActivity moments = open(detail, MomentsActivity.class);
        tap(moments.findViewById(R.id.base_toolbar_right_icon));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_from_album).performClick();
        // An empty album result still opens the editor, with no pictures.
        org.robolectric.Shadows.shadowOf(moments).receiveResult(nextStarted(moments), android.app.Activity.RESULT_OK, new Intent());
        EditorMomentsActivity editor = Robolectric.buildActivity(EditorMomentsActivity.class, nextStarted(moments)).setup().visible().get();
        // Fills exactly the 100-character limit, then types 。 past it.
        typePastTheLimit(editor.findViewById(R.id.et_editor_data), "今天的实验课大家认真观察了种子发芽的过程".repeat(5).substring(0, 100), "。");
    }

    private static <T extends Fragment> T page(KeCiDetailsActivityV2 detail, Class<T> type) {
        // Waits until a fragment of type has a view, then returns the first fragment of that type.
        waitFor(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A lesson whose unit price is not set opens with an empty total. */
    @Test
    public void lessonWithoutUnitPriceOpensWithEmptyTotal() {
        // Removing unitPrice from the stored lesson makes the detail's next load answer without
        // it.
        lessonOf("ks-101").remove("unitPrice");
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        View info = page(detail, com.talretix.preparationtools.fragment.KeciInfoFragment.class).getView();
        assertEquals("", ((android.widget.TextView) info.findViewById(R.id.tv_moenyj)).getText().toString());
    }

    /**
     * A lesson's resources list the lesson's own; the teacher removes one and the list reloads
     * without it; the lesson's group chat opens for the lesson's group.
     */
    @Test
    public void lessonResourcesListAndDeleteAndGroupChatOpens() {
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        com.talretix.preparationtools.fragment.KeciInfoFragment info = page(detail, com.talretix.preparationtools.fragment.KeciInfoFragment.class);
        // The info page counts the lesson's two resources.
        assertEquals("资源(2个)", ((android.widget.TextView) info.getView().findViewById(R.id.tv_resouce_count)).getText().toString());
        tap(info.getView().findViewById(R.id.ll_chakan_ziyuan));
        com.talretix.preparationtools.activity.KeciDetailsResourceActivity resources =
                open(detail, com.talretix.preparationtools.activity.KeciDetailsResourceActivity.class);
        List<com.talretix.preparationtools.entity.ChaKanKeciResourceBean.KeBiaoZiYuanBean> items = field(resources, "mList");
        waitFor(() -> items.size() == 2);
        assertEquals("一次函数教案", items.get(0).getZiYuanMingCheng());
        android.widget.ListView rows = resources.findViewById(R.id.lv_list);
        // Lays the list out at screen size so isShown reflects the finished list, under which the
        // loading row must not show.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertFalse("正在加载 under the finished list", rows.findViewById(R.id.rl_loding).isShown());
        tap(rows.getChildAt(0).findViewById(R.id.iv_resource_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_friend_sure).performClick();
        // Deleting row 0 leaves 课堂录音 alone in the list, and the store's resources array shrinks to
        // one.
        waitFor(() -> items.size() == 1 && "课堂录音".equals(items.get(0).getZiYuanMingCheng()));
        assertEquals(1, lessonOf("ks-101").getAsJsonArray("resources").size());

        tap(info.getView().findViewById(R.id.tv_go_ketang));
        Intent chat = nextStarted(detail);
        assertEquals(com.hyphenate.chatuidemo.ui.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("group-ks-101", chat.getStringExtra("groupId"));
        // The chat intent carries the group id built from the lesson uuid and chatType 2.
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    /** Leaving a lesson right after tapping 去课堂 lets the group's answer come without a crash. */
    @Test
    public void leavingTheLessonBeforeTheGroupAnswersDoesNotCrash() {
        Intent lesson = new Intent(main("13800000001", "123456"), KeCiDetailsActivityV2.class).putExtra("erpDaKeBiaoKeCiUuid", "ks-101");
        org.robolectric.android.controller.ActivityController<KeCiDetailsActivityV2> screen = Robolectric.buildActivity(KeCiDetailsActivityV2.class, lesson).setup().visible();
        tap(page(screen.get(), com.talretix.preparationtools.fragment.KeciInfoFragment.class).getView().findViewById(R.id.tv_go_ketang));
        Throwable[] crash = {null};
        // Unlike takePhoto's handler on the current thread, this default handler catches what any
        // thread leaves uncaught; the previous one is put back before the assertion.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        screen.pause().stop().destroy();
        // Two seconds after destroy are let pass for the group's answer to arrive.
        long answered = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > answered);
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(crash[0]);
    }

    private static android.widget.PopupWindow menu(KeCiDetailsActivityV2 detail) {
        // Waits for the roster page first, then taps the toolbar icon and returns the
        // application's latest popup.
        waitFor(() -> roster(detail) != null);
        tap(detail.findViewById(R.id.base_toolbar_right_icon));
        return org.robolectric.Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
    }

    /** The text of the QR code in the bitmap an ImageView shows, read back with zxing. */
    private static String qrText(android.widget.ImageView image) throws Exception {
        // The ImageView must hold a BitmapDrawable; its pixels are copied row by row as ARGB ints
        // and binarized for the QR reader, which throws if it finds no code.
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new com.google.zxing.qrcode.QRCodeReader().decode(
                new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source))).getText();
    }

    /**
     * An upcoming network lesson without students offers share (the share service answers
     * cancelled), shows its answer QR code, and its teacher deletes it; another teacher's delete is refused.
     */
    @Test
    public void lessonShareQrCodeAndTeachersOwnDelete() throws Exception {
        MainActivity main = main("13800000001", "123456");
        // Two days ahead lists one lesson, ks-104, a network lesson with no students.
        KeCiDetailsActivityV2 detail = openLesson(main, LocalDate.now().plusDays(2), 1, 0);
        android.widget.PopupWindow menu = menu(detail);
        View share = menu.getContentView().findViewById(R.id.rl_class_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        tap(share);
        // ll_2 picks a share target; the share service answers cancelled, which shows 取消分享.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_2).performClick();
        waitFor(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));

        tap(menu.getContentView().findViewById(R.id.qr_layotu));
        Dialog qr = ShadowDialog.getLatestDialog();
        // The QR code encodes the fixed prefix, liveCourseAnswer and the lesson uuid.
        assertEquals("talretix & liveCourseAnswer & ks-104", qrText(qr.findViewById(R.id.iv_crcode)));
        assertTrue(qr.findViewById(R.id.tv_down_qrcode).isEnabled());

        menu = menu(detail);
        View delete = menu.getContentView().findViewById(R.id.rl_delete_keci);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        waitFor(detail::isFinishing);
        assertNull(lessonOf("ks-104"));

        // ks-202 belongs to another teacher: its delete is refused with a toast, the screen stays
        // open and the lesson stays in the store.
        Intent others = new Intent(main, KeCiDetailsActivityV2.class).putExtra("erpDaKeBiaoKeCiUuid", "ks-202");
        KeCiDetailsActivityV2 foreign = Robolectric.buildActivity(KeCiDetailsActivityV2.class, others).setup().visible().get();
        tap(menu(foreign).getContentView().findViewById(R.id.rl_delete_keci));
        waitFor(() -> "无权删除该课次".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(foreign.isFinishing());
        assertTrue(lessonOf("ks-202") != null);
    }

    /**
     * Absence and leave act on one student at a time and need a reason: two chosen open no
     * panel, an empty reason sends nothing; a recorded absence and leave are stored and shown after the reload.
     */
    @Test
    public void absenceAndLeaveOneStudentWithReason() {
        KeCiDetailsActivityV2 detail = openLesson(main("13800000001", "123456"), 0);
        NewsTingKeMingDanFragment roster = roster(detail);
        RecyclerView students = roster.getView().findViewById(R.id.keci_details_cyclerview);
        waitFor(() -> laidOut(students) == 3);
        // Two students are checked, so 旷课 opens no panel and isShowPop stays false.
        tap(students.getChildAt(0).findViewById(R.id.item_keci_details_check));
        tap(students.getChildAt(1).findViewById(R.id.item_keci_details_check));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tap(roster.getView().findViewById(R.id.keci_details_kuangke));
        assertFalse((Boolean) field(detail, "isShowPop"));

        // Rows are laid out again, then the second is tapped once more, leaving only the first
        // student chosen.
        laidOut(students);
        tap(students.getChildAt(1).findViewById(R.id.item_keci_details_check));
        // ButterKnife's click listeners take one click per frame: let the looper run between clicks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tap(roster.getView().findViewById(R.id.keci_details_kuangke));
        assertTrue((Boolean) field(detail, "isShowPop"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // An empty reason sends nothing and the panel stays open.
        tap(detail.findViewById(R.id.btn_chuli));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue("no reason, nothing sent", (Boolean) field(detail, "isShowPop"));
        ((android.widget.EditText) detail.findViewById(R.id.ll_chuli_yuanyou_edittext)).setText("未到校");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tap(detail.findViewById(R.id.btn_chuli));
        // The reason filled, the absence goes to t-1, the one student chosen, and the panel
        // closes.
        waitFor(() -> student("ks-101", "t-1").get("keCiZhuangTai").getAsInt() == TimetableApiStatus.ABSENT);
        waitFor(() -> !(Boolean) field(detail, "isShowPop"));

        List<com.talretix.preparationtools.entity.KeciTingKeMingDanBean.DataBean> shown = field(roster, "mStudentList");
        // The reload must show t-1 absent with all three rows laid out before the state label is
        // read.
        waitFor(() -> shown.size() == 3 && shown.get(0).getKeCiZhuangTai() == TimetableApiStatus.ABSENT && laidOut(students) == 3);
        assertEquals("确认旷课", ((android.widget.TextView) students.getChildAt(0).findViewById(R.id.item_keci_details_state)).getText().toString());
        // Only the second row is checked now, so the leave goes to t-2 alone while t-1 keeps its
        // absence and t-3 stays at 0.
        tap(students.getChildAt(1).findViewById(R.id.item_keci_details_check));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tap(roster.getView().findViewById(R.id.keci_details_qingjia));
        ((android.widget.EditText) detail.findViewById(R.id.ll_chuli_yuanyou_edittext)).setText("生病");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tap(detail.findViewById(R.id.btn_chuli));
        waitFor(() -> student("ks-101", "t-2").get("keCiZhuangTai").getAsInt() == TimetableApiStatus.LEAVE);
        assertEquals(TimetableApiStatus.ABSENT, student("ks-101", "t-1").get("keCiZhuangTai").getAsInt());
        assertEquals(0, student("ks-101", "t-3").get("keCiZhuangTai").getAsInt());
    }

    /** keCiZhuangTai values the app shows: 确认请假, 确认旷课. */
    private interface TimetableApiStatus {
        int LEAVE = 2, ABSENT = 3;
    }

    /** Picks a row of the scheduling screen's shared choice popup and returns the row labels offered. */
    private static List<String> choose(PaiKeActivity paiKe, int row) {
        // Reads the application's latest popup; rows are laid out at screen size before the labels
        // are read and the tap is made, so every row index exists.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(paiKe.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_pop_list);
        laidOut(rows);
        List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.tv_pop_name)).getText().toString());
        }
        tap(rows.getChildAt(row).findViewById(R.id.rl_click_item));
        return labels;
    }

    /** The scheduling screen opened from the timetable's 排课, once the teaching point and its lists are loaded. */
    private PaiKeActivity scheduling() {
        MainActivity main = main("13800000001", "123456");
        tap(timetable(main).getView().findViewById(R.id.tv_order));
        PaiKeActivity paiKe = open(main, PaiKeActivity.class);
        // The teaching point's name and the section, subject and room lists must all have loaded
        // before any choice is made.
        waitFor(() -> "阳光教学点".equals(((android.widget.TextView) paiKe.findViewById(R.id.tv_jiaoxuedian_name)).getText().toString())
                && field(paiKe, "mMSectionListData") != null && field(paiKe, "mMSubjectList") != null && field(paiKe, "mRoomListBean") != null);
        return paiKe;
    }

    /**
     * First screens: the teacher's one teaching point is filled in; section, grade, subject,
     * course and room come from the point's lists (a combination without a course offers none);
     * the chosen ids go on to the time screen.
     */
    @Test
    public void schedulingChoicesComeFromTheTeachingPoint() {
        PaiKeActivity paiKe = scheduling();

        tap(paiKe.findViewById(R.id.rv_xueduan_i_layout));
        // Picks 初中, for which the grade list then loads.
        assertEquals(java.util.Arrays.asList("小学", "初中"), choose(paiKe, 1));
        waitFor(() -> field(paiKe, "mErpNianJiBean") != null);
        tap(paiKe.findViewById(R.id.rv_nianji_layout));
        assertEquals(java.util.Arrays.asList("初二", "初三"), choose(paiKe, 1));
        tap(paiKe.findViewById(R.id.rl_xueke_layout));
        assertEquals(java.util.Arrays.asList("数学", "物理"), choose(paiKe, 0));
        waitFor(() -> field(paiKe, "mTeacherPaikeKeChengBean") != null);
        tap(paiKe.findViewById(R.id.rl_kecheng_layout));
        // 初三 with 数学 has no course, so the course picker only shows a toast.
        assertEquals("暂无相关课程，请重新选择", ShadowToast.getTextOfLatestToast());

        tap(paiKe.findViewById(R.id.rl_xueke_layout));
        // Switching to 物理 loads a course list, which must be non-empty before a course is picked.
        choose(paiKe, 1);
        waitFor(() -> !((com.talretix.preparationtools.entity.TeacherPaikeKeChengBean) field(paiKe, "mTeacherPaikeKeChengBean")).getData().isEmpty());
        tap(paiKe.findViewById(R.id.rl_kecheng_layout));
        assertEquals(java.util.Collections.singletonList("初三物理"), choose(paiKe, 0));
        tap(paiKe.findViewById(R.id.rl_jiaoshi_layout));
        // Row 2 is 103教室, whose id r-4 goes on to the time screen.
        assertEquals(java.util.Arrays.asList("101教室", "102教室", "103教室"), choose(paiKe, 2));
        // Generates the class name that reaches the time screen as banjiName.
        tap(paiKe.findViewById(R.id.tv_banji_shengcheng));
        tap(paiKe.findViewById(R.id.tv_setting_time));

        Intent next = nextStarted(paiKe);
        assertEquals(com.talretix.preparationtools.activity.PaikeSetTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("org1", next.getStringExtra("organizationId"));
        assertEquals("erp-co1", next.getStringExtra("companyIdErp"));
        assertEquals("c-9", next.getStringExtra("courseIdWd"));
        assertEquals("r-4", next.getStringExtra("roomIdWd"));
        assertEquals("erp-g-9", next.getStringExtra("gradeIdErp"));
        assertEquals("erp-sub-3", next.getStringExtra("subjectIdErp"));
        // kechengTime is the course length, 60 minutes.
        assertEquals(60, next.getIntExtra("kechengTime", 0));
        assertEquals("80", next.getStringExtra("keciDanJia"));
        assertEquals("张老师初三物理一对一面授课", next.getStringExtra("banjiName"));
        com.talretix.preparationtools.activity.PaikeSetTimeActivity time = Robolectric.buildActivity(
                com.talretix.preparationtools.activity.PaikeSetTimeActivity.class, next).setup().visible().get();

        // Monday at 09:00, two lessons of 60 minutes: the first start picked applies to every day.
        tap(time.findViewById(R.id.rl_one_select_time_click));
        // The time dialog's custom view holds the hour wheel and then the minute wheel.
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.custom)).getChildAt(0);
        ((android.widget.NumberPicker) wheels.getChildAt(0)).setValue(9);
        ((android.widget.NumberPicker) wheels.getChildAt(1)).setValue(0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        tap(time.findViewById(R.id.rl_one_select_keshi_click));
        android.app.AlertDialog hours = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) ((android.view.ViewGroup) ((android.view.ViewGroup) hours.findViewById(android.R.id.custom))
                .getChildAt(0)).getChildAt(0)).setValue(1);
        hours.getButton(Dialog.BUTTON_POSITIVE).performClick();
        tap(time.findViewById(R.id.iv_one_check));
        // 09:00 plus two lessons of 60 minutes ends at 11:00.
        assertEquals("11:00", ((android.widget.TextView) time.findViewById(R.id.tv_end_one_time)).getText().toString());
        tap(time.findViewById(R.id.base_toolbar_right_text));
        Intent info = nextStarted(time);
        assertEquals(PaiKeInfoActivity.class.getName(), info.getComponent().getClassName());
        // cycle 1 is Monday's ISO number, and the schedule map's entry under that key carries
        // timeSum 2.
        assertEquals("1", info.getStringExtra("cycle"));
        assertEquals("2", ((Map<String, ScheduleVoBean>) info.getSerializableExtra("classScheduleMap")).get("1").getTimeSum());
    }

    /**
     * Picking the grade again after a course keeps the chosen subject, and a class name the teacher types,
     * even of one character, lets the time be set.
     */
    @Test
    public void typedOneCharacterClassNameAllowsSettingTheTimeAfterTheGradeIsPickedAgain() {
        PaiKeActivity paiKe = scheduling();
        tap(paiKe.findViewById(R.id.rv_xueduan_i_layout));
        choose(paiKe, 1);
        waitFor(() -> field(paiKe, "mErpNianJiBean") != null);
        tap(paiKe.findViewById(R.id.rv_nianji_layout));
        choose(paiKe, 1);
        tap(paiKe.findViewById(R.id.rl_xueke_layout));
        choose(paiKe, 1);
        waitFor(() -> field(paiKe, "mTeacherPaikeKeChengBean") != null
                && !((com.talretix.preparationtools.entity.TeacherPaikeKeChengBean) field(paiKe, "mTeacherPaikeKeChengBean")).getData().isEmpty());
        tap(paiKe.findViewById(R.id.rl_kecheng_layout));
        choose(paiKe, 0);
        tap(paiKe.findViewById(R.id.rl_jiaoshi_layout));
        choose(paiKe, 2);

        // Keeps the current course object, so the wait below can see it replaced once the grade is
        // picked again.
        Object courses = field(paiKe, "mTeacherPaikeKeChengBean");
        tap(paiKe.findViewById(R.id.rv_nianji_layout));
        choose(paiKe, 1);
        assertEquals("物理", ((android.widget.TextView) paiKe.findViewById(R.id.tv_xueke_name)).getText().toString());
        waitFor(() -> field(paiKe, "mTeacherPaikeKeChengBean") != courses);
        tap(paiKe.findViewById(R.id.rl_kecheng_layout));
        choose(paiKe, 0);
        ((android.widget.EditText) paiKe.findViewById(R.id.tv_banji_name)).setText("甲");
        // A one-character class name typed over the generated one still enables setting the time.
        assertTrue(paiKe.findViewById(R.id.tv_setting_time).isEnabled());
    }
}
