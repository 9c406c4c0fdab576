/*
 * Robolectric tests that drive the marking, exam-centre, analysis and preference screens against
 * StubServer's in-memory store. Every test except the preferences test logs in first, then opens
 * screens by tapping views and building each next activity from the intent the previous one
 * started. The tests check what is shown, or what the store holds afterwards. Private adapters and
 * popups are read by reflection to reach their lists and views, and dynamic-proxy recorders serve
 * as contract views when presenters are called directly. Tests change the store (classPaper), and
 * the screens change it too; paper, score and task read the results back.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talretix.preparationtools.activity.AnalyseDetailsActivityJava;
import com.talretix.preparationtools.activity.BlankAnswersCorrectActivity;
import com.talretix.preparationtools.activity.ExaminationActivity;
import com.talretix.preparationtools.activity.ExaminationAnswersCorrectActivity;
import com.talretix.preparationtools.activity.ExaminationDetailsActivity;
import com.talretix.preparationtools.activity.ExcelActivity;
import com.talretix.preparationtools.activity.Fragment_KaoQingFenXi;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.MarkingPreferencesActivity;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.activity.SchoolPaperDetailsActivity;
import com.talretix.preparationtools.activity.ShiTiPiYueActivity;
import com.talretix.preparationtools.activity.TestAnalyseActivityJava;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.fragment.OnlineMarkingeFragment;
import com.talretix.preparationtools.mvp.contract.ExcelContract;
import com.talretix.preparationtools.mvp.contract.ShiTiPiYueContract;
import com.talretix.preparationtools.mvp.contract.TestAnalyContract;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.mvp.model.bean.TestAnalyInfoBean;
import com.talretix.preparationtools.mvp.presenters.ExcelPresenterImpl;
import com.talretix.preparationtools.mvp.presenters.ShiTiPiYuePresenter;
import com.talretix.preparationtools.mvp.presenters.TestAnalyPresenter;
import com.talretix.preparationtools.view.SwitchButton;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;

/** Marking, exams, analysis. */
public class MarkingTest extends AppTestBase {

    @org.junit.Before
    public void picasso() {
        // Registers Picasso's content provider under the app's authority before each test.
        // Picasso's provider supplies the context its default instance is built with, so it must
        // be in place before any screen that loads images is built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.talretix.preparationtools.com.squareup.picasso");
    }

    private static MainActivity main() {
        // Logs in through StartTest.login, takes the intent the login screen started next and
        // builds MainActivity from it, so each call begins a new session and a new home screen.
        LoginActivity login = StartTest.login("13800000001", "123456");
        Intent main = nextStarted(login);
        return Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
    }

    private static OnlineMarkingeFragment markingTab(MainActivity home) {
        // Every tab whose text is 阅卷 is checked rather than stopping at the first; contentEquals
        // is used because getText returns a CharSequence, not a String.
        RadioGroup tabs = home.findViewById(R.id.rg_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if ("阅卷".contentEquals(tab.getText())) {
                tab.setChecked(true);
            }
        }
        // Checking the tab only starts the fragment transaction, so this waits until the fragment
        // is attached and has a view before casting it; callers still wait for its list to load.
        waitFor(() -> markingFragment(home) != null && markingFragment(home).getView() != null);
        return (OnlineMarkingeFragment) markingFragment(home);
    }

    private static Fragment markingFragment(MainActivity home) {
        // Returns the first OnlineMarkingeFragment the home screen's fragment manager holds, or
        // null while none is attached, which lets waitFor poll it.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineMarkingeFragment) {
                return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> titles(OnlineMarkingeFragment tab) {
        return titles(tab, OnlineMarkingeFragment.class);
    }

    private static List<String> titles(Object screen, Class<?> owner) {
        // Titles are read from the adapter's data list rather than from laid-out views, so rows
        // scrolled off screen are counted too, in adapter order. A null list yields an empty list,
        // which callers treat as not loaded yet.
        Object adapter = field(screen, owner, "myCorrectResourceAdapter");
        List<ShiJuanListBean> rows = field(adapter, com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter.class, "mDatas");
        List<String> titles = new ArrayList<>();
        if (rows != null) {
            for (ShiJuanListBean row : rows) {
                titles.add(row.getZiYuanBiaoTi());
            }
        }
        return titles;
    }

    /** A contract view that records each callback and its arguments. */
    @SuppressWarnings("unchecked")
    private static <V> V recorder(Class<V> view, Map<String, Object[]> calls) {
        // Calls inherited from Object are answered here (equals by identity, hashCode 0, toString
        // a fixed name), so the proxy can be compared and hashed without being recorded. Every
        // other call stores its arguments under the method name, replacing an earlier call of that
        // name, and returns null. The proxy therefore only fits interfaces whose methods return
        // void or an object type; a primitive return would fail on unboxing.
        return (V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? 0 : "recorder";
            }
            // A call without arguments arrives with args null; an empty array is stored instead,
            // which also matters because callers pass a ConcurrentHashMap, and that map rejects
            // null values.
            calls.put(m.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    private static JsonObject paper(String id) {
        // Returns the stored object itself, not a copy, so later reads see the scores the screens
        // have written since; null when no paper in markingPapers has the id.
        for (com.google.gson.JsonElement e : StubServer.start().store.section("markingPapers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The tab lists the papers of the first campus, its first grade and subject; a new grade changes the list. */
    @Test
    public void markingListFollowsCampusGradeAndSubject() {
        MainActivity home = main();
        OnlineMarkingeFragment tab = markingTab(home);
        // The list loads asynchronously after the tab appears, so it is polled before the first
        // exact comparison.
        waitFor(() -> !titles(tab).isEmpty());
        assertEquals(Collections.singletonList("七年级数学单元测验"), titles(tab));

        // 所有待批阅 lists by class: the grade's classes come with the first one chosen; another class has no paper.
        View classes = classFilter(tab);
        TextView chosenClass = tab.getView().findViewById(R.id.tv_type);
        // Row 1 of the middle list is the grade's second class. The label is awaited first, so the
        // empty list is only accepted after that choice has taken effect.
        tapRow(classes.findViewById(R.id.lv_middle), 1);
        waitFor(() -> "七年级2班".contentEquals(chosenClass.getText()));
        waitFor(() -> titles(tab).isEmpty());

        // Grade index 1 in the filter grid is the second grade; the list then holds only that
        // grade's paper.
        chooseGrade(tab, 1);
        waitFor(() -> titles(tab).contains("八年级数学期中"));
        assertEquals(Collections.singletonList("八年级数学期中"), titles(tab));
    }

    /** 所有待批阅, then the class filter opened on the grade's first class: the filter's view. */
    private static View classFilter(OnlineMarkingeFragment tab) {
        // Order matters here. Row 1 of the status popup switches the tab to listing by class, and
        // the label showing the first class proves the class list has loaded before the class
        // popup is opened. The popup views are reached by reflection: first the fragment's popup
        // field, then that popup's own view field.
        tap(tab.getView().findViewById(R.id.ll_correct));
        tapRow(((View) field(field(tab, OnlineMarkingeFragment.class, "aSelectShiJuanStatePop"),
                com.talretix.preparationtools.popup.SelectOnlineMarkingeShijuanStatusPop.class, "view")).findViewById(R.id.lv_left), 1);
        waitFor(() -> "七年级1班".contentEquals(((TextView) tab.getView().findViewById(R.id.tv_type)).getText()));
        tap(tab.getView().findViewById(R.id.ll_type_xueke));
        return field(field(tab, OnlineMarkingeFragment.class, "mClassListBySchoolPop"),
                com.talretix.preparationtools.popup.Select_ClassListBySchool_FilterPop.class, "view");
    }

    /** 所有待批阅's class filter offers the teacher's teaching class of the grade under 教学班级. */
    @Test
    public void classFilterOffersTeachingClasses() {
        OnlineMarkingeFragment tab = markingTab(main());
        waitFor(() -> !titles(tab).isEmpty());
        View classes = classFilter(tab);
        TextView chosenClass = tab.getView().findViewById(R.id.tv_type);
        // Row 1 of the left list picks the teaching-class group, and the label then names its one
        // class.
        tapRow(classes.findViewById(R.id.lv_left), 1);
        waitFor(() -> "七年级数学兴趣班".contentEquals(chosenClass.getText()));
        ListView names = classes.findViewById(R.id.lv_middle);
        // Both the adapter count and the laid-out child count are awaited, so the row is really
        // drawn before assertShown checks it.
        waitFor(() -> names.getCount() == 1 && names.getChildCount() == 1);
        assertShown(names.getChildAt(0));
        assertEquals("七年级数学兴趣班", names.getAdapter().getItem(0));
    }

    private static MainActivity meTab() {
        // Switches a new home screen to the 我的 tab. It returns once MeAndWalletTest.me finds that
        // tab's fragment with a view, so openRow can look up rows inside it.
        MainActivity home = main();
        SocialTest.tab(home, "我的").setChecked(true);
        waitFor(() -> MeAndWalletTest.me(home) != null && MeAndWalletTest.me(home).getView() != null);
        return home;
    }

    /** The me tab's row: its words are the title of the screen its tap opens. */
    private static <A extends android.app.Activity> A openRow(MainActivity home, int row, Class<A> screen) {
        // The row's first child must be a TextView, and its words must equal the opened screen's
        // tv_title. For example, tapping rl_my_correct, which reads 在线测验, must open a screen
        // titled 在线测验. The started intent is read from the home activity, which hosts the tab's
        // fragment.
        android.view.ViewGroup rowView = MeAndWalletTest.me(home).getView().findViewById(row);
        String words = ((TextView) rowView.getChildAt(0)).getText().toString();
        tap(rowView);
        A opened = Robolectric.buildActivity(screen, nextStarted(home)).setup().visible().get();
        assertEquals(words, ((TextView) opened.findViewById(R.id.tv_title)).getText().toString());
        return opened;
    }

    /** A paper of mine given to 七年级1班 in a state (1 waiting for marking, 2 marked), beside the unanswered 七年级数学期中测试. */
    private static void classPaper(String id, String title, int state) {
        // Copies the library resource 610004 with deepCopy, so the original entry keeps its
        // values. The copy then gets a new id, title and state and is tied to org fo1, class type
        // 0 and class fc1. The store must hold 610004; if several entries had that id, the last
        // one would be copied.
        com.google.gson.JsonArray mine = StubServer.start().store.section("libraryResources");
        JsonObject paper = null;
        for (com.google.gson.JsonElement e : mine) {
            if (e.getAsJsonObject().get("woDeZiYuanId").getAsString().equals("610004")) {
                paper = e.getAsJsonObject().deepCopy();
            }
        }
        paper.addProperty("woDeZiYuanId", id);
        paper.addProperty("ziYuanBiaoTi", title);
        paper.addProperty("shiJuanDaTiZhuangTai", state);
        paper.addProperty("orgId", "fo1");
        paper.addProperty("classType", 0);
        paper.addProperty("classId", "fc1");
        // Appending puts the copy after every existing resource, which the me-tab test relies on
        // when it indexes from the end and when it checks list order.
        mine.add(paper);
    }

    private static void chooseState(com.talretix.preparationtools.activity.OnlineMarkingeActivity tests, int row) {
        // Opens the activity's state popup and taps a row of its left list. In the me-tab test,
        // row 0 lists papers of every state and row 2 only the marked papers (state 2).
        tap(tests.findViewById(R.id.ll_correct));
        tapRow(((View) field(field(tests, com.talretix.preparationtools.activity.OnlineMarkingeActivity.class, "aSelectShiJuanPop"),
                com.talretix.preparationtools.popup.SelectOnlineMarkingeShijuanStatusPop.class, "view")).findViewById(R.id.lv_left), row);
    }

    /**
     * From the me tab: 在线测验 lists the papers given to the chosen class in the chosen state (全部 / 待批改 /
     * 已完成); 问题卷's paper filter lists the papers of the chosen class type.
     */
    @Test
    public void meTabMarkingListsFollowStateAndClassType() {
        classPaper("610901", "七年级数学周测", 1);
        classPaper("610902", "七年级数学练习", 2);
        // 周测's answerer is known; 练习's only its marker.
        com.google.gson.JsonArray mine = StubServer.start().store.section("libraryResources");
        // The two copies are the last two entries, in the order they were added: size minus 2 is
        // 周测, size minus 1 is 练习.
        mine.get(mine.size() - 2).getAsJsonObject().addProperty("shiJuanZuoDaRenName", "王小明");
        mine.get(mine.size() - 1).getAsJsonObject().addProperty("shiJuanPiYueRenName", "张老师");
        MainActivity home = meTab();
        Class<com.talretix.preparationtools.activity.OnlineMarkingeActivity> online = com.talretix.preparationtools.activity.OnlineMarkingeActivity.class;
        com.talretix.preparationtools.activity.OnlineMarkingeActivity tests = openRow(home, R.id.rl_my_correct, online);
        assertEquals("在线测验", ((TextView) tests.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> "七年级1班".contentEquals(((TextView) tests.findViewById(R.id.tv_type)).getText()));
        // With no state chosen yet, only 周测 (state 1) is listed; 练习 and 七年级数学期中测试 appear only once
        // row 0 is chosen.
        waitFor(() -> titles(tests, online).equals(Collections.singletonList("七年级数学周测")));
        RecyclerView rows = tests.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        // 周测 has an answerer name and its row shows rl_bottom_; 练习 has only a marker name, and the
        // same section must be GONE in its row.
        assertShown(rows.getChildAt(0).findViewById(R.id.rl_bottom_));
        chooseState(tests, 2);
        waitFor(() -> titles(tests, online).equals(Collections.singletonList("七年级数学练习")));
        // The title list changes before the RecyclerView has rebound its rows. The main looper is
        // idled first so the visibility check reads 练习's row and not a stale 周测 row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.rl_bottom_).getVisibility());
        chooseState(tests, 0);
        waitFor(() -> titles(tests, online).size() == 3);
        // Under row 0 the list keeps the store's order: the existing paper first, then the copies
        // as they were appended.
        assertEquals(java.util.Arrays.asList("七年级数学期中测试", "七年级数学周测", "七年级数学练习"), titles(tests, online));

        Class<com.talretix.preparationtools.activity.QuestionPaperActivity> problems = com.talretix.preparationtools.activity.QuestionPaperActivity.class;
        com.talretix.preparationtools.activity.QuestionPaperActivity paperList = openRow(home, R.id.rl_question_volume, problems);
        assertEquals("问题卷", ((TextView) paperList.findViewById(R.id.tv_title)).getText().toString());
        // The popup's view is read before it is shown. Its adapter already holds the two paper
        // names, but rows are only laid out after ll_shijuan is tapped, which is why the child
        // count is awaited separately.
        View pop = field(field(paperList, problems, "mSelectShiJuanPop"), com.talretix.preparationtools.popup.SelectShiJuanPop.class, "view");
        ListView papers = pop.findViewById(R.id.lv_left);
        waitFor(() -> papers.getAdapter().getCount() == 2);
        tap(paperList.findViewById(R.id.ll_shijuan));
        waitFor(() -> papers.getChildCount() == 2);
        assertShown(papers.getChildAt(1));
        assertEquals("七年级数学单元测验", papers.getAdapter().getItem(1));
        // Picking row 0 here, then row 1 of the class-type popup, leaves the reopened paper popup
        // with a single entry.
        tapRow(papers, 0);
        tap(paperList.findViewById(R.id.ll_filter_class_type));
        tapRow(((View) field(field(paperList, problems, "mClassTypePop"), com.talretix.preparationtools.popup.SelectShiJuanPop.class, "view"))
                .findViewById(R.id.lv_left), 1);
        tap(paperList.findViewById(R.id.ll_shijuan));
        waitFor(() -> papers.getCount() == 1);
        assertShown(papers.getChildAt(0));
        assertEquals("全部试卷", papers.getAdapter().getItem(0));
    }

    /**
     * From the me tab's 在线测验, a paper waiting for marking: its first question opened and the phone turned, a score
     * from the board goes to the question on the screen.
     */
    @Test
    public void questionMarkedAfterThePhoneTurnsTakesTheScore() {
        classPaper("610901", "七年级数学周测", 1);
        MainActivity home = meTab();
        com.talretix.preparationtools.activity.OnlineMarkingeActivity tests = openRow(home, R.id.rl_my_correct, com.talretix.preparationtools.activity.OnlineMarkingeActivity.class);
        RecyclerView papers = tests.findViewById(R.id.mRecyclerView);
        waitFor(() -> titles(tests, com.talretix.preparationtools.activity.OnlineMarkingeActivity.class).size() == 1 && papers.getChildCount() > 0);
        // touch sends real down and up events, so the row's own touch handling decides what opens,
        // not a direct performClick on the title.
        touch(papers.getChildAt(0).findViewById(R.id.tv_foldername));
        MyResourceDetails_New sheet = Robolectric.buildActivity(MyResourceDetails_New.class, nextStarted(tests)).setup().visible().get();
        waitFor(() -> !sheet.getSupportFragmentManager().getFragments().isEmpty()
                && sheet.getSupportFragmentManager().getFragments().get(0).getView() != null);
        ListView blocks = sheet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        // ListView counts header views before data rows, so this index is the first block's
        // position.
        int row = blocks.getHeaderViewsCount();
        waitFor(() -> blocks.getCount() > row);
        blocks.setSelection(row);
        // ListView keeps children only for visible rows, so the child index is the position minus
        // the first visible position; for example, position 1 with first visible 0 is child 1.
        waitFor(() -> row >= blocks.getFirstVisiblePosition() && row <= blocks.getLastVisiblePosition());
        tap(((GridView) blocks.getChildAt(row - blocks.getFirstVisiblePosition()).findViewById(R.id.gv_tihao)).getChildAt(0).findViewById(R.id.btn_tihao));
        org.robolectric.android.controller.ActivityController<com.talretix.preparationtools.activity.ShijuanDatiActivity> marking =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.ShijuanDatiActivity.class, nextStarted(sheet)).setup().visible();
        // recreate destroys and rebuilds the activity as a rotation would. The score is given on
        // the new instance, and its mDaans shows the rebuilt screen still holds the question being
        // marked.
        com.talretix.preparationtools.activity.ShijuanDatiActivity turned = marking.recreate().get();
        tapScore(turned, 5);
        assertEquals(5f, turned.mDaans.get(0).getMultList().get(0).getZiTiDeFen(), 0.001);
    }

    private static List<RemMultTopicEntity> score(String exerciseId, float value) {
        // A one-entry sub-score list for the exercise at sub position 0, in the shape shiTiCorrect
        // takes in mark.
        RemMultTopicEntity sub = new RemMultTopicEntity();
        sub.setExerciseId(exerciseId);
        sub.setSubPosition(0);
        sub.setZiTiDeFen(value);
        return Collections.singletonList(sub);
    }

    private static ShiJuanTiMuInfo question(String exerciseId) {
        ShiJuanTiMuInfo info = new ShiJuanTiMuInfo();
        info.setExerciseId(exerciseId);
        return info;
    }

    /** Taps a whole score on the marking screen's board (full mark down to 0, then 0.5); -1 taps the 0.5. */
    private static void tapScore(android.app.Activity screen, int value) {
        RecyclerView board = screen.findViewById(R.id.rv_dafen);
        // The portrait board lists whole scores from the full mark down to 0 and then 0.5, so the
        // index is counted from the end. With a full mark of 20 the board has 22 items: value 15
        // gives 22 - 17 = 5, the sixth item (20, 19, 18, 17, 16, 15); value 0 gives 20; -1 gives
        // 21, the 0.5.
        int i = board.getAdapter().getItemCount() - (value < 0 ? 1 : 2 + value);
        // findViewByPosition returns null for positions that are not laid out. Measuring and
        // laying the board out in a tall 1000 by 3000 box makes its layout manager create the item
        // views first.
        board.measure(0, 0);
        board.layout(0, 0, 1000, 3000);
        board.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_text).performClick();
    }

    private static double score(String answerId, String exerciseId) {
        // Looks up one answer of paper fa1 and its score for one exercise. It returns -1 when the
        // answer or the score is absent, which keeps waitFor polling until a screen has written
        // the score.
        for (com.google.gson.JsonElement a : paper("fa1").getAsJsonArray("answers")) {
            if (a.getAsJsonObject().get("answerId").getAsString().equals(answerId)) {
                JsonObject scores = a.getAsJsonObject().getAsJsonObject("scores");
                return scores.has(exerciseId) ? scores.get(exerciseId).getAsDouble() : -1;
            }
        }
        return -1;
    }

    /** A finger's tap on the middle of a shown view: the touch goes to whatever under it takes it. */
    private static void touch(View view) {
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is computed in window coordinates; a view at (0, 200) sized 100 by 40 is
        // touched at (50, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // The events go to the root view rather than to the view itself, so hit-testing and any
        // parent that intercepts touches decide the receiver, as they would on a device.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** From the 阅卷 tab's first paper to its answer sheet, then the button of a question of a block: the marking screen's intent. */
    private static Intent questionMarking(MainActivity home, OnlineMarkingeFragment tab, int block, int question) {
        // The walk runs in a fixed order. The first row's title is touched, the answer sheet is
        // built from the started intent, and its 阅读 line is checked to read like 阅读:3/10. Then the
        // block's row is scrolled into view and the question's number button tapped. block counts
        // data rows after the headers; question is the child index in that block's grid.
        RecyclerView papers = tab.getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> papers.getChildCount() > 0);
        touch(papers.getChildAt(0).findViewById(R.id.tv_foldername));
        MyResourceDetails_New sheet = Robolectric.buildActivity(MyResourceDetails_New.class, nextStarted(home)).setup().visible().get();
        waitFor(() -> !sheet.getSupportFragmentManager().getFragments().isEmpty()
                && sheet.getSupportFragmentManager().getFragments().get(0).getView() != null);
        ListView blocks = sheet.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        int row = blocks.getHeaderViewsCount() + block;
        waitFor(() -> blocks.getCount() > row);
        String read = ((TextView) sheet.findViewById(R.id.tv_liulanshu)).getText().toString();
        assertTrue(read, read.matches("阅读:\\d+/\\d+"));
        blocks.setSelection(row);
        waitFor(() -> row >= blocks.getFirstVisiblePosition() && row <= blocks.getLastVisiblePosition());
        GridView numbers = blocks.getChildAt(row - blocks.getFirstVisiblePosition()).findViewById(R.id.gv_tihao);
        tap(numbers.getChildAt(question).findViewById(R.id.btn_tihao));
        return nextStarted(sheet);
    }

    private static Intent questionTwoMarking(MainActivity home) {
        // Opens the 阅卷 tab and returns the marking intent for block 0, question index 1, which the
        // marking test checks is exercise fq2.
        OnlineMarkingeFragment tab = markingTab(home);
        waitFor(() -> !titles(tab).isEmpty());
        return questionMarking(home, tab, 0, 1);
    }

    /** A block marked as one: its question opens BlankAnswersCorrectActivity with the block's questions. */
    @Test
    public void mergedBlockOpensBlockMarking() {
        MainActivity home = main();
        OnlineMarkingeFragment tab = markingTab(home);
        waitFor(() -> !titles(tab).isEmpty());
        chooseGrade(tab, 1);
        waitFor(() -> titles(tab).contains("八年级数学期中"));
        // Block 1 of the second grade's paper starts BlankAnswersCorrectActivity from its first
        // question, not a single-question screen.
        Intent marking = questionMarking(home, tab, 1, 0);
        assertEquals(BlankAnswersCorrectActivity.class.getName(), marking.getComponent().getClassName());
        BlankAnswersCorrectActivity screen = Robolectric.buildActivity(BlankAnswersCorrectActivity.class, marking).setup().visible().get();
        TextView title = screen.findViewById(R.id.tv_title);
        assertEquals("二、填空题(2题)10.0分", title.getText().toString());
        RecyclerView rows = screen.findViewById(R.id.lv_short_anser);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        // The second row may not be bound yet, so the list is scrolled to it and its holder
        // awaited before its score field is checked.
        rows.scrollToPosition(1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertShown(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_scorea));
        // iv_rotate starts the landscape block screen, whose progress counts a single sheet.
        tap(screen.findViewById(R.id.iv_rotate));
        com.talretix.preparationtools.activity.BlanKShiTiHorizontalScreenPiYue landscape = Robolectric.buildActivity(
                com.talretix.preparationtools.activity.BlanKShiTiHorizontalScreenPiYue.class, nextStarted(screen)).setup().visible().get();
        TextView progress = landscape.findViewById(R.id.tv_bottom_jindu);
        waitFor(() -> "进度1/1张".contentEquals(progress.getText()));
    }

    private static void chooseGrade(OnlineMarkingeFragment tab, int grade) {
        // Opens the grade filter popup, taps a grid position (1 is the second grade in these
        // tests) and confirms with the popup's ok button.
        tap(tab.getView().findViewById(R.id.ll_filter_class));
        View pop = field(field(tab, OnlineMarkingeFragment.class, "mFilter_Resource_Pop"),
                com.talretix.preparationtools.popup.Filter_XueKe_Pop.class, "view");
        tapRow((GridView) pop.findViewById(R.id.gridview_nianji), grade);
        tap(pop.findViewById(R.id.ok));
    }

    /**
     * From the 阅卷 tab's paper to its answer sheet, question 2's marking screen: a score from the board is
     * stored and the next student's answer loads; over the full mark the board gives the full mark; when no answer is left
     * the screen returns to the paper; the total is the sum.
     */
    @Test
    public void markingQuestionStoresScoreAndMovesToNextAnswer() {
        Intent marking = questionTwoMarking(main());
        // The question info serialized into the intent confirms that question index 1 of block 0
        // is fq2.
        assertEquals("fq2", ((ShiJuanTiMuInfo) marking.getSerializableExtra("shiJuanTiMuInfo")).getExerciseId());

        ShiTiPiYueActivity screen = Robolectric.buildActivity(ShiTiPiYueActivity.class, marking).setup().visible().get();
        TextView progress = screen.findViewById(R.id.tv_shijuan_numb);
        waitFor(() -> "进度1/3张".contentEquals(progress.getText()));
        // 15 on the board, then next, stores the score for the first answer fs1 and advances the
        // progress.
        tapScore(screen, 15);
        screen.findViewById(R.id.rl_next).performClick();
        waitFor(() -> score("fs1", "fq2") == 15);
        waitFor(() -> "进度2/3张".contentEquals(progress.getText()));
        assertEquals("作答人：李小红", ((TextView) screen.findViewById(R.id.tv_jindu_two)).getText().toString());

        // 20 and then 0.5 would make 20.5, over fq2's full mark of 20. The toast appears, and 20
        // is what gets stored.
        tapScore(screen, 20);
        tapScore(screen, -1);
        assertEquals("超出最大分，已给最大分", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_next).performClick();
        waitFor(() -> score("fs2", "fq2") == 20);
        // After the last answer is scored the screen finishes on its own.
        waitFor(screen::isFinishing);
        // The sums include fq1 scores already in the store. Totals of 25 mean fs2 holds 5 and fs1
        // holds 10 for fq1, beside the 20 and 15 just given.
        assertEquals(25.0, score("fs2", "fq1") + score("fs2", "fq2"), 0.001);
        assertEquals(25.0, score("fs1", "fq1") + score("fs1", "fq2"), 0.001);
    }

    /**
     * Landscape: the marking screen's rotate button opens the landscape screen, which shows the student's
     * answer picture; the bars it hides come back on a tap of the picture (上一张, 下一张, the progress); its side
     * board's digits 1 and 5 give 15, which is stored, and the next student's answer loads.
     */
    @Test
    public void landscapeMarkingStoresScoreAndMovesToNextAnswer() {
        com.talretix.preparationtools.activity.ShiTiHorizontalScreenPiYue screen = landscapeMarking();
        TextView progress = screen.findViewById(R.id.tv_bottom_jindu);
        // The answer pictures sit in a pager. The first iv found is awaited, then a BitmapDrawable
        // of width 160 on it, so the picture has been decoded and set.
        waitFor(() -> !viewsWithId(screen.findViewById(R.id.image_pager), R.id.iv).isEmpty());
        android.widget.ImageView answer = (android.widget.ImageView) viewsWithId(screen.findViewById(R.id.image_pager), R.id.iv).get(0);
        waitFor(() -> answer.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) answer.getDrawable()).getBitmap().getWidth() == 160);
        // The landscape screen hides its bars while the picture is up; touching the picture shows
        // them again, and the rl_next wait proves it before the bar buttons are checked.
        waitFor(() -> !screen.findViewById(R.id.rl_next).isShown());
        touch(answer);
        waitFor(() -> screen.findViewById(R.id.rl_next).isShown());
        for (int id : new int[]{R.id.iv_top, R.id.iv_next}) {
            assertShown(screen.findViewById(id));
            assertTrue(screen.findViewById(id) instanceof com.talretix.preparationtools.view.WordImageView);
        }
        // Both bar buttons carry their words as content descriptions, so concatenating them checks
        // both at once.
        assertEquals("上一张下一张", "" + screen.findViewById(R.id.iv_top).getContentDescription() + screen.findViewById(R.id.iv_next).getContentDescription());
        assertShown(progress);
        // Side-board position p is digit 10 - p, so 10 - 1 taps 1 and 10 - 5 taps 5. The digits
        // append to give 15.
        tapBoard(screen, 10 - 1);
        tapBoard(screen, 10 - 5);
        assertEquals("15.0", ((TextView) screen.findViewById(R.id.tv_defen_cleana)).getText().toString());
        screen.findViewById(R.id.iv_next).performClick();
        waitFor(() -> score("fs1", "fq2") == 15);
        waitFor(() -> "进度2/3张".contentEquals(progress.getText()));
        // Moving to the next answer resets the score field to 待评分.
        assertEquals("待评分", ((TextView) screen.findViewById(R.id.tv_defen_cleana)).getText().toString());
    }

    /** Question 2's marking screen, turned to landscape by its rotate button, at the first answer. */
    private static com.talretix.preparationtools.activity.ShiTiHorizontalScreenPiYue landscapeMarking() {
        // Builds the portrait screen for fq2 and waits for its first answer. Then it taps rotate
        // and builds the landscape screen from the intent the portrait screen started, returning
        // once that screen also shows the first of three.
        ShiTiPiYueActivity portrait = Robolectric.buildActivity(ShiTiPiYueActivity.class, questionTwoMarking(main())).setup().visible().get();
        waitFor(() -> "进度1/3张".contentEquals(((TextView) portrait.findViewById(R.id.tv_shijuan_numb)).getText()));
        portrait.findViewById(R.id.iv_rotate).performClick();
        com.talretix.preparationtools.activity.ShiTiHorizontalScreenPiYue screen = Robolectric.buildActivity(
                com.talretix.preparationtools.activity.ShiTiHorizontalScreenPiYue.class, nextStarted(portrait)).setup().visible().get();
        waitFor(() -> "进度1/3张".contentEquals(((TextView) screen.findViewById(R.id.tv_bottom_jindu)).getText()));
        return screen;
    }

    /** Taps the landscape side board's key at a position: 0 满分, then the digits 9 down to 1, 0.5, 0. */
    private static void tapBoard(android.app.Activity screen, int position) {
        // The side board is laid out 400 wide and 3000 high so every key is created; the key's
        // text at the position is then clicked.
        RecyclerView board = screen.findViewById(R.id.rv_dafenban2);
        board.measure(0, 0);
        board.layout(0, 0, 400, 3000);
        board.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_text).performClick();
    }

    /** Landscape: a digit, then 满分 on the side board, gives the full mark (20), which is stored. */
    @Test
    public void landscapeFullMarkAfterADigitGivesTheFullMark() {
        com.talretix.preparationtools.activity.ShiTiHorizontalScreenPiYue screen = landscapeMarking();
        tapBoard(screen, 10 - 1);
        // 满分 after the digit 1 replaces the typed 1 with the full mark 20 rather than appending to
        // it.
        tapBoard(screen, 0);
        assertEquals("20.0", ((TextView) screen.findViewById(R.id.tv_defen_cleana)).getText().toString());
        screen.findViewById(R.id.iv_next).performClick();
        waitFor(() -> score("fs1", "fq2") == 20);
    }

    private static List<String> texts(View root, int id) {
        // Texts of every view with the id under root, in depth-first order; each such view must be
        // a TextView or the cast fails.
        List<String> out = new ArrayList<>();
        for (View v : viewsWithId(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The 阅卷中 list of one exam-centre tab (1 联考, 2 校内考试), opened by its title. */
    private static View reviewingList(ExaminationActivity centre, String title, int page) {
        // Selects the tab whose text equals title, then reads the page fragment at index page from
        // the private fragmentList. page must therefore be that tab's index (1 for 联考, 2 for
        // 校内考试).
        com.google.android.material.tabs.TabLayout tabs = centre.findViewById(R.id.sliding_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        Fragment tab = ((List<Fragment>) field(centre, ExaminationActivity.class, "fragmentList")).get(page);
        // Selecting a tab only starts loading its page, so the page's first child fragment and its
        // view are awaited before the list view is returned.
        waitFor(() -> !tab.getChildFragmentManager().getFragments().isEmpty()
                && tab.getChildFragmentManager().getFragments().get(0).getView() != null);
        return tab.getChildFragmentManager().getFragments().get(0).getView();
    }

    /** The exam centre's 联考 and 校内考试 tabs list the teacher's exams still being marked. */
    @Test
    public void examCentreListsJointAndSchoolExams() {
        // Only the login matters here; the started intent is discarded and the exam centre is
        // built without one.
        nextStarted(StartTest.login("13800000001", "123456"));
        ExaminationActivity centre = Robolectric.buildActivity(ExaminationActivity.class).setup().visible().get();
        View joint = reviewingList(centre, "联考", 1);
        waitFor(() -> !texts(joint, R.id.tv_scholl_name).isEmpty());
        assertEquals(Collections.singletonList("全区七年级联考"), texts(joint, R.id.tv_scholl_name));
        assertEquals(Collections.singletonList("阅卷中"), texts(joint, R.id.tv_clickaa));

        View school = reviewingList(centre, "校内考试", 2);
        waitFor(() -> !texts(school, R.id.tv_scholl_name).isEmpty());
        assertEquals(Collections.singletonList("校内七年级周测"), texts(school, R.id.tv_scholl_name));
    }

    /** The exam centre recreated by the system (a rotation) still lists the joint exams under 联考. */
    @Test
    public void examCentreKeepsJointExamsWhenRecreated() {
        nextStarted(StartTest.login("13800000001", "123456"));
        ActivityController<ExaminationActivity> centre = Robolectric.buildActivity(ExaminationActivity.class).setup().visible();
        reviewingList(centre.get(), "联考", 1);
        // recreate replaces the activity, so fragment views held before are stale. The new
        // window's whole view tree is searched instead, and both tabs' exams must appear in it
        // again.
        centre.recreate();
        View window = centre.get().getWindow().getDecorView();
        waitFor(() -> texts(window, R.id.tv_scholl_name).contains("校内七年级周测"));
        waitFor(() -> texts(window, R.id.tv_scholl_name).contains("全区七年级联考"));
    }

    private static JsonObject task(String taskId) {
        // Searches the tasks of the first joint exam's first paper's first block. It returns the
        // stored object itself, so later reads see what the marking screen submitted; null when no
        // task has the id.
        for (com.google.gson.JsonElement t : StubServer.start().store.section("jointExams").get(0).getAsJsonObject()
                .getAsJsonArray("papers").get(0).getAsJsonObject().getAsJsonArray("blocks").get(0).getAsJsonObject().getAsJsonArray("tasks")) {
            if (t.getAsJsonObject().get("taskId").getAsString().equals(taskId)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Exam centre -> 联考 -> a joint exam's block -> block marking: a typed score over the block's full mark
     * becomes the full mark; the score is submitted and the next task loads with the block's figures; a task marked
     * as a problem answer is set aside and the one after it loads.
     */
    @Test
    public void jointExamBlockMarking() {
        nextStarted(StartTest.login("13800000001", "123456"));
        ExaminationActivity centre = Robolectric.buildActivity(ExaminationActivity.class).setup().visible().get();
        View joint = reviewingList(centre, "联考", 1);
        waitFor(() -> !viewsWithId(joint, R.id.tv_click).isEmpty());
        viewsWithId(joint, R.id.tv_click).get(0).performClick();
        ExaminationDetailsActivity blocks = Robolectric.buildActivity(ExaminationDetailsActivity.class, nextStarted(centre)).setup().visible().get();
        waitFor(() -> !viewsWithId(blocks.getWindow().getDecorView(), R.id.tv_yuejuan_click).isEmpty());
        viewsWithId(blocks.getWindow().getDecorView(), R.id.tv_yuejuan_click).get(0).performClick();
        Intent marking = nextStarted(blocks);
        assertEquals("fb1", marking.getStringExtra("reviewBlockId"));

        ExaminationAnswersCorrectActivity screen = Robolectric.buildActivity(ExaminationAnswersCorrectActivity.class, marking).setup().visible().get();
        TextView progress = screen.findViewById(R.id.tv_shijuan_numb);
        waitFor(() -> "进度1/3张".contentEquals(progress.getText()));
        android.widget.EditText typed = screen.findViewById(R.id.et_score);
        // A typed 13 is cut back at once to the block's full mark, which the field then shows as
        // 12.0.
        typed.setText("13");
        assertEquals("12.0", typed.getText().toString());
        // 9 is the score actually submitted for task ft1.
        typed.setText("9");
        screen.findViewById(R.id.rl_next).performClick();
        waitFor(() -> "进度2/3张".contentEquals(progress.getText()));
        assertEquals(9.0, task("ft1").get("goal").getAsDouble(), 0.001);
        TextView figures = screen.findViewById(R.id.tv_pingjun_fen_);
        // The figures reload after submitting; every figure reads 9.0, matching the one score of 9
        // just given.
        waitFor(() -> figures.getText().toString().startsWith("平均分：9.0"));
        assertEquals("平均分：9.0  我的均分：9.0  最高分：9.0  最低分：9.0", figures.getText().toString());

        // tv_question_paper opens a confirmation dialog, and its confirm button sets the current
        // task ft2 aside as a problem answer.
        screen.findViewById(R.id.tv_question_paper).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_friend_sure).performClick();
        // The taskId field moving to ft3 shows ft2 was skipped. ft2 then has a difficultType and
        // no goal, and the progress label stays at 2/3.
        waitFor(() -> "ft3".equals(field(screen, ExaminationAnswersCorrectActivity.class, "taskId")));
        assertEquals("无法判定分数", task("ft2").get("difficultType").getAsString());
        assertFalse(task("ft2").has("goal"));
        assertEquals("进度2/3张", progress.getText().toString());
    }

    /** A school exam from the exam centre lists its questions with how many answers are marked. */
    @Test
    public void schoolExamListsQuestionsWithProgress() {
        nextStarted(StartTest.login("13800000001", "123456"));
        ExaminationActivity centre = Robolectric.buildActivity(ExaminationActivity.class).setup().visible().get();
        View school = reviewingList(centre, "校内考试", 2);
        waitFor(() -> !viewsWithId(school, R.id.tv_click).isEmpty());
        viewsWithId(school, R.id.tv_click).get(0).performClick();
        Intent intent = nextStarted(centre);
        // The exam's paper id travels in the intent as paperId.
        assertEquals("fp1", intent.getStringExtra("paperId"));
        SchoolPaperDetailsActivity paper = Robolectric.buildActivity(SchoolPaperDetailsActivity.class, intent).setup().visible().get();
        waitFor(() -> viewsWithId(paper.getWindow().getDecorView(), R.id.tv_my_num).size() == 3);
        assertEquals(java.util.Arrays.asList("  我阅数量： 3", "  我阅数量： 1", "  我阅数量： 1"),
                texts(paper.getWindow().getDecorView(), R.id.tv_my_num));
        assertEquals(java.util.Arrays.asList("一、1(共10分)", "一、2(共20分)", "一、3(共20分)"),
                texts(paper.findViewById(R.id.recyclerview), R.id.tv_title));
    }

    /** Marking preferences persist across screens; "default" restores the defaults. */
    @Test
    public void markingPreferencesPersist() {
        ActivityController<MarkingPreferencesActivity> first = Robolectric.buildActivity(MarkingPreferencesActivity.class).setup().visible();
        // Each assertion below reads MMKV with the opposite of the expected value as its fallback,
        // so it passes only if that value was really stored. For example, getBoolean(key, false)
        // returns true only when true was written. The first screen is destroyed before the second
        // is built, showing the values outlast the screen.
        tap(first.get().findViewById(R.id.sb_one));
        tap(first.get().findViewById(R.id.sb_two));
        first.destroy();
        MarkingPreferencesActivity again = Robolectric.buildActivity(MarkingPreferencesActivity.class).setup().visible().get();
        assertTrue(MMKV.mmkvWithID("Marking_setting").getBoolean("Automatic_next_chapter", false));
        assertFalse(MMKV.mmkvWithID("Marking_setting").getBoolean("Horizontal_display_of_scoreboard", true));
        // btn_default writes the defaults back: false for the automatic next chapter, true for the
        // horizontal scoreboard.
        tap(again.findViewById(R.id.btn_default));
        assertFalse(MMKV.mmkvWithID("Marking_setting").getBoolean("Automatic_next_chapter", true));
        assertTrue(MMKV.mmkvWithID("Marking_setting").getBoolean("Horizontal_display_of_scoreboard", false));
    }

    private static ExcelActivity analysisList() {
        // Builds the analysis list with selectSclectIdentityType false. The test builds a new
        // instance after scores change so the list loads again.
        return Robolectric.buildActivity(ExcelActivity.class, new Intent().putExtra("selectSclectIdentityType", false)).setup().visible().get();
    }

    private static View paperRow(ExcelActivity list) {
        // The first row is awaited until it is laid out and carries its status text.
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_status) != null);
        return rows.getChildAt(0);
    }

    private static void mark(ShiTiPiYuePresenter piYue, Map<String, Object[]> calls, String answerId, String exerciseId) {
        // The recorder is cleared first, so an earlier success callback cannot satisfy the wait.
        // The call gives the answer 5 points on the exercise of paper fp1, and the helper returns
        // once shiTiCorrectSuccess arrives.
        calls.clear();
        piYue.shiTiCorrect("fp1", score(exerciseId, 5f), "fo1", "100001", answerId, 1, question(exerciseId), 1, false, 0L);
        waitFor(() -> calls.containsKey("shiTiCorrectSuccess"));
    }

    /**
     * A paper still being marked offers no analysis; the class figures follow the stored scores; once every
     * answer is marked the list opens the analysis, a question number opens its answer analysis (Fragment_KaoQingFenXi);
     * export returns a file.
     */
    @Test
    public void analysisFromStoredScoresAndExport() {
        nextStarted(StartTest.login("13800000001", "123456"));
        View row = paperRow(analysisList());
        // While answers remain unmarked, the row reads 阅卷中 and hides the analysis button.
        assertEquals("阅卷中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertFalse(row.findViewById(R.id.tv_analysis_examination).isShown());

        Map<String, Object[]> marking = new ConcurrentHashMap<>();
        ShiTiPiYuePresenter piYue = new ShiTiPiYuePresenter();
        // Presenters are called directly with recorder views as their contract views. Each step
        // waits for the named success callback and reads its first argument.
        piYue.attachView(recorder(ShiTiPiYueContract.View.class, marking), org.robolectric.RuntimeEnvironment.getApplication());
        mark(piYue, marking, "fs1", "fq2");
        mark(piYue, marking, "fs1", "fq3");
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        TestAnalyPresenter presenter = new TestAnalyPresenter();
        presenter.attachView(recorder(TestAnalyContract.View.class, calls), org.robolectric.RuntimeEnvironment.getApplication());
        presenter.getClassAnalysis("fo1", "七年级", "数学", null, null, "fp1", "fc1", "2");
        waitFor(() -> calls.containsKey("getClassAnalysisSuccess"));
        // With fs1 marked on fq2 and fq3, the class figures show two answerers, an average of 32.0
        // and one below pass.
        TestAnalyInfoBean two = (TestAnalyInfoBean) calls.get("getClassAnalysisSuccess")[0];
        assertEquals(Integer.valueOf(2), two.getAnswerNum());
        assertEquals("32.0", two.getAvgGoal());
        assertEquals(Integer.valueOf(1), two.getNopassNum());

        mark(piYue, marking, "fs2", "fq2");
        mark(piYue, marking, "fs2", "fq3");
        // A new list is built so it loads the paper's status after every answer is marked; its row
        // then offers the analysis button.
        ExcelActivity list = analysisList();
        tap(paperRow(list).findViewById(R.id.tv_analysis_examination));
        Intent intent = nextStarted(list);
        assertEquals("fp1", intent.getStringExtra("paperId"));
        TestAnalyseActivityJava analysis = Robolectric.buildActivity(TestAnalyseActivityJava.class, intent).setup().visible().get();
        TextView total = analysis.findViewById(R.id.tv_one);
        waitFor(() -> total.getText().toString().endsWith("%"));
        assertEquals("52.7%", total.getText().toString());
        ListView questions = analysis.findViewById(R.id.list_view);
        waitFor(() -> questions.getChildCount() > 0);
        // The first block's grid lists question numbers; child 1 reads 2 and opens that question's
        // answer analysis.
        GridView numbers = questions.getChildAt(0).findViewById(R.id.gv_tihao);
        TextView second = numbers.getChildAt(1).findViewById(R.id.btn_tihao);
        assertEquals("2", second.getText().toString());
        tap(second);
        ActivityController<AnalyseDetailsActivityJava> shown = Robolectric.buildActivity(AnalyseDetailsActivityJava.class, nextStarted(analysis)).setup().visible();
        AnalyseDetailsActivityJava details = shown.get();
        assertAnalysisShown(details);
        // The question's page loads MathJax over https.
        assertTrue(shadowOf((android.webkit.WebView) details.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getView().findViewById(R.id.tv_title)).getLastLoadDataWithBaseURL().data.contains("src=\"https://www.exam-host.example/"));
        // Turning the phone builds the screen again, and the answer analysis shows again.
        assertAnalysisShown(shown.recreate().get());

        Map<String, Object[]> excel = new ConcurrentHashMap<>();
        ExcelPresenterImpl export = new ExcelPresenterImpl();
        export.attachView(recorder(ExcelContract.View.class, excel), org.robolectric.RuntimeEnvironment.getApplication());
        export.exportAnalysis("fo1", "七年级", "数学", null, null, "fp1", "zhanglaoshi", false);
        waitFor(() -> excel.containsKey("exportAnalysisSuccess"));
        // Export reports the file's address as the first argument of exportAnalysisSuccess.
        assertEquals("http://files.example/analysis-fp1.xls", excel.get("exportAnalysisSuccess")[0]);
    }

    private static void assertAnalysisShown(AnalyseDetailsActivityJava details) {
        // Waits until the container holds a Fragment_KaoQingFenXi with a view, then checks that
        // view is shown; it is used both before and after recreation.
        waitFor(() -> details.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Fragment_KaoQingFenXi
                && details.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null);
        assertShown(details.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
    }

    private static List<View> viewsWithId(View root, int id) {
        // Collects every view with the id under root, root included, in depth-first order.
        List<View> out = new ArrayList<>();
        if (root instanceof RecyclerView) {
            // A RecyclerView is measured exactly 1000 wide and at most 3000 high, then laid out,
            // so it creates child views for its rows; an unlaid list would have no children to
            // search. Nested RecyclerViews are laid out the same way when the walk reaches them.
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1000, root.getMeasuredHeight());
        }
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(viewsWithId(g.getChildAt(i), id));
            }
        }
        return out;
    }
}
