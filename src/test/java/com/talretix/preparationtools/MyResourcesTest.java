/*
 * Drives the app's resource-library screens under Robolectric against a stub server. Tests seed
 * that server's JSON sections (libraryResources, tags, friends, resourceSends) before opening a
 * screen, then read the sections back to confirm what the app sent. Static helpers chain one
 * screen to the next: log in, open the me tab, open the library, find its visible page fragment
 * and read its titles. The waitFor helper runs the looper until a condition holds, so checks
 * happen once asynchronous loads land. Some helpers read private fields by reflection, and state
 * shared across tests is reset before use.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talretix.preparationtools.activity.Activity_New_MyResource;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.fragment.resourcetypefragment.FragmentBaseResourceType_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** My resources. */
public class MyResourcesTest extends AppTestBase {

    @Before
    public void imageLoader() {
        // Robolectric.setupContentProvider creates and attaches the provider for this test, so
        // code that expects Picasso's provider to be running finds it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Screens of earlier tests are never destroyed here, so they would stay registered with this singleton.
        ((List<?>) field(com.talretix.preparationtools.mvp.presenters.WatchListener.getInstance(), "listeners")).clear();
    }

    static JsonArray section(String name) {
        // The returned array belongs to the server's store, so adding, editing or removing its
        // rows changes what the app is served next. This is how tests seed data before opening a
        // screen and how they confirm server-side effects afterward.
        return StubServer.start().store.section(name);
    }

    static JsonObject resource(String id) {
        // Linear scan by woDeZiYuanId over the live rows. Each row must carry that key, because
        // get() on a missing key yields null and getAsString() then throws.
        for (JsonElement e : section("libraryResources")) {
            if (id.equals(e.getAsJsonObject().get("woDeZiYuanId").getAsString())) {
                // The live object is returned, not a copy, so callers that edit it change the
                // served data directly.
                return e.getAsJsonObject();
            }
        }
        // Null means no row has the id; the deletion tests rely on this to prove a resource is
        // gone from the server.
        return null;
    }

    /** Logs in, opens the me tab and from it the resource library; waits for its first page. */
    static Activity_New_MyResource library(String phone, String password) {
        MainActivity main = meTab(phone, password);
        // The folder row lives in the me fragment's view, which meTab has already waited for, so
        // the lookup cannot hit a null view.
        MeAndWalletTest.me(main).getView().findViewById(R.id.rl_my_sourcefolder).performClick();
        Activity_New_MyResource library = (Activity_New_MyResource) MeAndWalletTest.start(main, Activity_New_MyResource.class);
        // The wait ends only when the page fragment has a view and a non-empty list, so callers
        // can read titles at once; a library that loads no rows makes this wait fail.
        waitFor(() -> page(library) != null && page(library).myResces != null && !page(library).myResces.isEmpty());
        return library;
    }

    /** Logs in (with the chat login the app starts) and opens the me tab "我的". */
    static MainActivity meTab(String phone, String password) {
        MainActivity main = SocialTest.loginToMain(phone, password);
        android.widget.RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        // Tabs are matched by their label, not by position, so their order in the group does not
        // matter. A label with no match checks nothing, and the wait below then fails.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.RadioButton tab = (android.widget.RadioButton) tabs.getChildAt(i);
            if ("我的".contentEquals(tab.getText())) {
                tab.setChecked(true);
            }
        }
        // Callers click views inside the me fragment, so both the fragment and its view must exist
        // before returning.
        waitFor(() -> MeAndWalletTest.me(main) != null && MeAndWalletTest.me(main).getView() != null);
        return main;
    }

    static FragmentBaseResourceType_ page(Activity_New_MyResource library) {
        // Fragments whose view is not yet created are skipped. The result is null until the page
        // is attached, which is why library() waits on this helper.
        for (Fragment f : library.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentBaseResourceType_ && f.getView() != null) {
                return (FragmentBaseResourceType_) f;
            }
        }
        return null;
    }

    static List<String> titles(FragmentBaseResourceType_ page) {
        List<String> titles = new ArrayList<>();
        // Titles are copied in the page's list order, so the equality check in shows() is
        // order-sensitive and expected titles must be given in the order the server returns them.
        for (MyResc r : page.myResces) {
            titles.add(r.getZiYuanBiaoTi());
        }
        return titles;
    }

    /** Runs the looper until the list shows exactly these titles. */
    static void shows(FragmentBaseResourceType_ page, String... expected) {
        List<String> want = java.util.Arrays.asList(expected);
        try {
            // waitFor reports a timeout as an AssertionError. Catching it and asserting again with
            // assertEquals turns a bare timeout into a failure that prints both the expected and
            // the actual lists.
            waitFor(() -> titles(page).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, titles(page));
        }
    }

    @Test
    public void libraryListsMyResourcesAndTypeFilterTagAndSearchNarrowIt() {
        Activity_New_MyResource library = library("13800000001", "123456");
        FragmentBaseResourceType_ page = page(library);
        // Unfiltered, the page holds all six of the account's resources in server order.
        shows(page, "勾股定理课件", "《背影》学习单", "七年级数学期中测试", "一元一次方程练习题", "分数加法微课", "《春》第一课时教案");

        // The source tab lists the channels my resources came from; picking one narrows the list to it.
        tap(library.findViewById(R.id.ll_laiyuan));
        // The filter popup is held in the private field mResourceFilterPop, so it is read by
        // reflection; its lv_left list holds the source labels.
        ListView sources = ((com.talretix.preparationtools.popup.ResoucreTypeFilterPop) field(library, "mResourceFilterPop")).popupWindow.getContentView().findViewById(R.id.lv_left);
        waitFor(() -> sources.getCount() == 5);
        // Row 3 of the five sources is the channel from which only the study sheet came.
        assertEquals("初中语文频道-......-七年级现代文", sources.getItemAtPosition(3));
        tapRow(sources, 3);
        shows(page, "《背影》学习单");
        // Picking a source also writes that source's label into the header's tv_laiyuan.
        assertEquals("初中语文频道-......-七年级现代文", ((android.widget.TextView) library.findViewById(R.id.tv_laiyuan)).getText().toString());

        // getDataForNet takes nine positional filter arguments. Each call here sets some of them
        // and leaves the rest null, and the titles expected after it are what the stub server
        // returns for that combination.
        page.getDataForNet(null, null, null, null, 4, null, null, null, null);
        shows(page, "七年级数学期中测试");
        page.getDataForNet(null, 2, 2, 7, null, null, null, null, null);
        shows(page, "七年级数学期中测试", "一元一次方程练习题");
        page.getDataForNet(1, null, null, null, null, null, null, null, null);
        shows(page, "《背影》学习单", "一元一次方程练习题");
        page.getDataForNet(null, null, null, null, null, "620001", null, null, null);
        shows(page, "七年级数学期中测试", "《春》第一课时教案");

        // All nulls clears every filter. The test waits for the full six rows before searching, so
        // the search starts from the whole list and not from the last filtered one.
        page.getDataForNet(null, null, null, null, null, null, null, null, null);
        waitFor(() -> page.myResces.size() == 6);
        // btn_right opens the search field. The query runs only on the IME search action, not on
        // text changes, so setText alone would not narrow the list.
        library.findViewById(R.id.btn_right).performClick();
        EditText search = library.findViewById(R.id.et_search_content);
        search.setText("方程");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(page, "一元一次方程练习题");
    }

    /** A marked paper whose answerer is not known shows no answerer, not that of the paper its row showed before. */
    @Test
    public void aMarkedPaperWithoutItsAnswererShowsNoneInAReusedRow() {
        // The paper is marked as answered (state 2) with an answerer id and name. Its deep copy
        // below becomes a second paper that keeps the name but has no answerer id and has a
        // marker.
        JsonObject answered = resource("610004");
        answered.addProperty("shiJuanDaTiZhuangTai", 2);
        answered.addProperty("shiJuanZuoDaRenId", "s1");
        answered.addProperty("shiJuanZuoDaRenName", "王小明");
        JsonObject graded = answered.deepCopy();
        graded.addProperty("woDeZiYuanId", "610098");
        graded.addProperty("ziYuanBiaoTi", "七年级数学单元测试");
        graded.addProperty("chuangJianShiJian", "2026-02-13 07:00:00");
        graded.remove("shiJuanZuoDaRenId");
        graded.addProperty("shiJuanPiYueRenName", "张老师");
        // The row is added before the library opens, so the first page load already includes it.
        section("libraryResources").add(graded);
        Activity_New_MyResource library = library("13800000001", "123456");
        FragmentBaseResourceType_ page = page(library);
        ListView list = page.getView().findViewById(R.id.lv_folder);
        library.findViewById(R.id.btn_right).performClick();
        EditText search = library.findViewById(R.id.et_search_content);
        search.setText("测试");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search matches both papers' titles, and they come back in this order.
        shows(page, "七年级数学期中测试", "七年级数学单元测试");
        // The rows and the list's footer.
        waitFor(() -> list.getChildCount() == 3);
        // The first row shows the answered paper, whose bottom bar is visible.
        assertShown(list.getChildAt(0).findViewById(R.id.rl_bottom_));
        search.setText("单元");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Now only the copy matches, and it lands in row 0, the position the answered paper held.
        shows(page, "七年级数学单元测试");
        waitFor(() -> list.getChildCount() == 2);
        // ListView hands the old row 0 view back to the adapter for reuse. GONE here proves that
        // the adapter hides the bar for this paper rather than leaving it visible from the earlier
        // row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rl_bottom_).getVisibility());
    }

    /** A pull-down that cannot reach the server stops spinning. */
    @Test
    public void aPullDownThatFailsStopsTheSpinner() {
        FragmentBaseResourceType_ page = page(library("13800000001", "123456"));
        com.talretix.preparationtools.view.RefreshLayout pull = page.getView().findViewById(R.id.swipe_container);
        // With the server stopped, the refresh request cannot succeed, so the only way the spinner
        // stops is through the failure path.
        StubServer.stop();
        try {
            // setRefreshing(true) puts the layout into the state a real pull-down gesture would,
            // before the handler is called directly.
            pull.setRefreshing(true);
            page.onRefresh();
            waitFor(() -> !pull.isRefreshing());
        } finally {
            // Restarted in finally so that later tests, and the section() helper that calls
            // start(), find a running server even if the wait above failed.
            StubServer.start();
        }
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, so
            // the field must be declared on the exact class of o.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError, so callers fail the test without
            // having to handle checked exceptions.
            throw new AssertionError(e);
        }
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Same search as page(), but for any fragment type: the first instance that has a
            // view, or null.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String text(Fragment f, int id) {
        // The fragment's view must already exist and the id must name a TextView; otherwise this
        // throws instead of returning.
        return ((android.widget.TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps the row with this title in the library list and returns the screen it starts. */
    static Intent tap(Activity_New_MyResource library, String title) {
        FragmentBaseResourceType_ page = page(library);
        ListView list = page.getView().findViewById(R.id.lv_folder);
        // The row index comes from the page's data list. It matches the adapter position only
        // while the list shows that data unfiltered by the view.
        int row = titles(page).indexOf(title);
        // setSelection scrolls the row into range. tapRow needs a laid-out child for the row, so
        // the wait confirms it lies between the first and last visible positions.
        list.setSelection(row);
        waitFor(() -> list.getFirstVisiblePosition() <= row && row <= list.getLastVisiblePosition());
        tapRow(list, row);
        return nextStarted(library);
    }

    static com.talretix.preparationtools.activity.MyResourceDetails_New details(Intent intent) {
        // setup() takes the activity through create, start and resume, so its fragments are
        // created by the time this returns.
        return Robolectric.buildActivity(com.talretix.preparationtools.activity.MyResourceDetails_New.class, intent).setup().get();
    }

    /** How the chat opens a resource (ChatRowMyRource): the type, and the id on a MyResc. */
    static Intent chatOpens(String id, int type) {
        MyResc resc = new MyResc();
        resc.setWoDeZiYuanId(id);
        resc.setZiYuanLeiXing(type);
        // The type goes in as a string, for example type 1 becomes "1", matching the "type" extra
        // a library tap carries, as the question check asserts against "3".
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.talretix.preparationtools.activity.MyResourceDetails_New.class)
                .putExtra("type", "" + type).putExtra("resourceId", id).putExtra("from", 1).putExtra("myResces", resc);
    }

    @Test
    public void eachTypeOpensItsDetail() {
        Activity_New_MyResource library = library("13800000001", "123456");
        Intent question = tap(library, "一元一次方程练习题");
        // A question row carries type "3" in its intent.
        assertEquals("3", question.getStringExtra("type"));
        com.talretix.preparationtools.activity.MyResourceDetails_New shiTi = details(question);
        com.tencent.smtt.sdk.WebView web = fragment(shiTi, com.talretix.preparationtools.activity.ActivityShiTi_Fragment3.class).getView().findViewById(R.id.wv_Show_Document);
        // The question detail loads an HTML page in the web view. The URL names the detail
        // endpoint and the resource id 610003 as query parameters, and the URL itself is the
        // failure message.
        assertTrue(web.getUrl(), web.getUrl().contains("huoQuWoDeShiTiZiYuanXiangQingHTML?"));
        assertTrue(web.getUrl().contains("woDeZiYuanId=610003"));

        com.talretix.preparationtools.activity.MyResourceDetails_New sheet = details(tap(library, "《背影》学习单"));
        // The study sheet page loads asynchronously, so the wait covers both the fragment
        // appearing and its source label filling in.
        waitFor(() -> fragment(sheet, com.talretix.preparationtools.activity.ActivityXueXiDan_Fragment5_Native_UI_.class) != null);
        Fragment sheetPage = fragment(sheet, com.talretix.preparationtools.activity.ActivityXueXiDan_Fragment5_Native_UI_.class);
        waitFor(() -> "来源：频道".equals(text(sheetPage, R.id.tv_laiyuan)));

        com.talretix.preparationtools.activity.MyResourceDetails_New paper = details(tap(library, "七年级数学期中测试"));
        waitFor(() -> fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class) != null);
        Fragment answering = fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class);
        // The answer card of the paper page is the ListView with id list.
        ListView card = answering.getView().findViewById(R.id.list);
        // The answer card, below the paper's title: its block is named once, after its numeral.
        waitFor(() -> card.getAdapter() != null);
        card.setSelection(1);
        waitFor(() -> card.getFirstVisiblePosition() <= 1 && card.getLastVisiblePosition() >= 1);
        // getChildAt takes an index among the visible children, not an adapter position. If the
        // first visible position is 0, row 1 is child 1; if the list scrolled so that row 1 is
        // first, it is child 0.
        android.widget.TextView block = card.getChildAt(1 - card.getFirstVisiblePosition()).findViewById(R.id.tv_timu_leixing);
        assertShown(block);
        // The block header combines the numeral, the question type and the count of questions in
        // the block.
        assertEquals("一、解答题(2题)", block.getText().toString());

        com.talretix.preparationtools.activity.MyResourceDetails_New plan = details(chatOpens("610001", 1));
        Fragment planPage = fragment(plan, com.talretix.preparationtools.activity.ActivityJiaoAn_Fragment1_New.class);
        waitFor(() -> "《春》第一课时教案".equals(text(planPage, R.id.tv_title)));
        // getTags returns an array; Arrays.toString gives "[...]", so a single tag yields exactly
        // one bracketed name.
        assertEquals("[期中复习]", java.util.Arrays.toString(((me.gujun.android.taggroup.TagGroup) planPage.getView().findViewById(R.id.tag_group)).getTags()));

        // Opened as the chat would open it, with type 2, without going through the library list.
        com.talretix.preparationtools.activity.MyResourceDetails_New video = details(chatOpens("610002", 2));
        Fragment videoPage = fragment(video, com.talretix.preparationtools.activity.ActivityShiPin_Fragment2_New.class);
        waitFor(() -> "分数加法微课".equals(text(videoPage, R.id.tv_title)));

        // A video row opens the player on the stored video's first segment.
        Intent play = tap(library, "分数加法微课");
        // The intent a video row starts is fed straight into the player activity.
        Activity player = Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_ShowVideo.class, play).setup().get();
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer view = player.findViewById(R.id.player_list_video);
        // playing() reads the player's private url, so the check is on the address handed to the
        // player, not on any playback state.
        waitFor(() -> "http://res.app.example/files/fenshu.mp4".equals(playing(view)));
    }

    @Test
    public void aLessonPlanOrCoursewareIsDownloadedAndHandedToTheViewer() throws Exception {
        // Each row holds the title, the file extension, the MIME type, and an entry that must
        // exist inside the saved file. Both formats are zip containers, so finding that entry
        // shows real file bytes were saved.
        String[][] files = {{"《春》第一课时教案", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "word/document.xml"},
                {"勾股定理课件", "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "ppt/presentation.xml"}};
        for (String[] file : files) {
            // A document viewer on the phone.
            android.content.pm.ResolveInfo viewer = new android.content.pm.ResolveInfo();
            // A fake activity is registered per MIME type, so an ACTION_VIEW intent of that type
            // resolves to an activity in the shadow package manager.
            viewer.activityInfo = new android.content.pm.ActivityInfo();
            viewer.activityInfo.packageName = "viewer.app";
            viewer.activityInfo.name = "viewer.app.View";
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType(file[2]), viewer);
        }
        // Robolectric gives each test its own storage, while the app's download folder (a static) stays that of the first
        // test: the storage is pointed at it, and FileProvider (whose roots are static too) reads them again.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                new java.io.File(com.talretix.preparationtools.model.Constants.filePath).getParentFile().toPath());
        // FileProvider's path cache is a private static map, so it is reached by reflection and
        // cleared before any file URI is built in this test.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // A lesson plan whose address the server doesn't serve.
        JsonObject lost = section("libraryResources").get(0).getAsJsonObject().deepCopy();
        // The copy keeps the first row's other fields but gets a new id, a new title, and an
        // address the stub server does not serve.
        lost.addProperty("woDeZiYuanId", "610099");
        lost.addProperty("ziYuanBiaoTi", "丢失的教案");
        lost.addProperty("url", "http://res.app.example/gone/lost.docx");
        section("libraryResources").add(lost);
        Activity_New_MyResource library = library("13800000001", "123456");
        tapRow(page(library).getView().findViewById(R.id.lv_folder), titles(page(library)).indexOf("丢失的教案"));
        // The failed download surfaces only as this toast; the wait watches the latest toast text.
        waitFor(() -> "下载链接错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        for (String[] file : files) {
            // Downloaded afresh (the folder outlives a test).
            java.io.File saved = new java.io.File(com.talretix.preparationtools.model.Constants.filePath, file[0] + "." + file[1]);
            // The return value of delete is ignored, so a file that was never there is fine;
            // either way the tap below must download it again.
            saved.delete();
            tapRow(page(library).getView().findViewById(R.id.lv_folder), titles(page(library)).indexOf(file[0]));
            // The intent for the viewer is the next one the library starts after the download.
            Intent view = nextStarted(library);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(file[2], view.getType());
            // ZipFile throws if the saved body is not a zip; try-with-resources closes the file
            // even when the assertion fails.
            try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(saved)) {
                assertTrue(zip.getEntry(file[3]) != null);
            }
        }
    }

    static Object playing(fm.jiecao.jcvideoplayer_lib.JCVideoPlayer player) {
        try {
            // The field is looked up on JCVideoPlayer itself, unlike field(), so this works when
            // the view is an instance of a subclass.
            java.lang.reflect.Field url = fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.class.getDeclaredField("url");
            url.setAccessible(true);
            return url.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Ticks rows of the library page by title (as the check boxes of multi-select do). */
    static void check(FragmentBaseResourceType_ page, String... titles) {
        // floatBarin is called with the position of the first named title. At least one title is
        // required, because titles[0] throws on an empty list.
        page.floatBarin(titles(page).indexOf(titles[0]));
        for (MyResc r : page.myResces) {
            // Every row is set explicitly, so rows not named are unticked, not left as they were.
            r.setChecBoxIsCheck(java.util.Arrays.asList(titles).contains(r.getZiYuanBiaoTi()));
        }
    }

    @Test
    public void tagCreatedAndPutOnResourcesShowsOnThemAndDeletingItTakesItOff() {
        Activity_New_MyResource library = library("13800000001", "123456");
        FragmentBaseResourceType_ page = page(library);
        check(page, "分数加法微课", "勾股定理课件");
        tap(page.getView().findViewById(R.id.rl_tag_));
        Activity seleTag = MeAndWalletTest.start(library, com.talretix.preparationtools.activity.Activity_SeleTag.class);
        ListView tags = seleTag.findViewById(R.id.lv_tag);
        // Before anything is created, the tag screen lists three rows.
        waitFor(() -> tags.getAdapter().getCount() == 3);

        // getView with a null convertView inflates a fresh row, which is enough to click its
        // create button without laying out the list.
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.rl_creatnew).performClick();
        Activity create = MeAndWalletTest.start(seleTag, com.talretix.preparationtools.activity.Activity_CreatTag.class);
        ((EditText) create.findViewById(R.id.ed_creattag)).setText("期中复习");
        create.findViewById(R.id.rl_selcreat).performClick();
        // A name that already exists only produces a toast, and the create screen stays open; the
        // second, new name below makes it finish.
        waitFor(() -> "标签已存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((EditText) create.findViewById(R.id.ed_creattag)).setText("分层作业");
        create.findViewById(R.id.rl_selcreat).performClick();
        waitFor(create::isFinishing);
        // The new tag appears as a fourth row.
        waitFor(() -> tags.getAdapter().getCount() == 4);

        // Row 3 is the last row, which is where the created tag is expected.
        View row = tags.getAdapter().getView(3, null, tags);
        assertEquals("分层作业", ((android.widget.TextView) row.findViewById(R.id.tv_subname)).getText().toString());
        ((android.widget.CheckBox) row.findViewById(R.id.im_seb)).setChecked(true);
        seleTag.findViewById(R.id.rl_seltagok).performClick();
        // Confirming with the box ticked puts the tag on the two checked resources and closes the
        // screen.
        waitFor(seleTag::isFinishing);
        // The new tag's id is taken from the last element of the server's tags section, which is
        // where the new tag was appended.
        String tagId = section("tags").get(section("tags").size() - 1).getAsJsonObject().get("biaoQianId").getAsString();
        // Multi-select took the first ticked row's type as the list's type; a tag filter from the popup clears it.
        page.getDataForNet(null, null, null, null, null, tagId, null, null, null);
        // Both tagged resources come back, in server order.
        shows(page, "勾股定理课件", "分数加法微课");

        com.talretix.preparationtools.activity.MyResourceDetails_New video = details(chatOpens("610002", 2));
        Fragment videoPage = fragment(video, com.talretix.preparationtools.activity.ActivityShiPin_Fragment2_New.class);
        waitFor(() -> "分数加法微课".equals(text(videoPage, R.id.tv_title)));

        // The extra key is spelled resouceId, as the screen reads it.
        Activity again = Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_SeleTag.class,
                new Intent().putExtra("resouceId", "610002")).setup().get();
        ListView tags2 = again.findViewById(R.id.lv_tag);
        waitFor(() -> tags2.getAdapter().getCount() == 4);
        // The long-click listener is called directly, with position and id both 3 (the created
        // tag) and no row view.
        tags2.getOnItemLongClickListener().onItemLongClick(tags2, null, 3, 3);
        // btn_2 on the latest dialog confirms the deletion.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // Deleting a tag takes it out of the tags section, bringing it back to three rows.
        waitFor(() -> section("tags").size() == 3);
        // It also strips the tag from the resource's biaoQianIds, leaving that array empty.
        assertEquals(0, resource("610002").getAsJsonArray("biaoQianIds").size());
        page.getDataForNet(null, null, null, null, null, tagId, null, null, null);
        // Filtering by the deleted tag's id now returns no rows.
        waitFor(() -> page.myResces.isEmpty());
    }

    static void friends(String a, String b) {
        // Friendship is stored as two rows, one per direction, each with an empty remark name, so
        // each side sees the other.
        for (String[] pair : new String[][]{{a, b}, {b, a}}) {
            JsonObject row = new JsonObject();
            row.addProperty("owner", pair[0]);
            row.addProperty("friend", pair[1]);
            row.addProperty("beiZhuMing", "");
            section("friends").add(row);
        }
    }

    static JsonObject sendOf(String woDeZiYuanId) {
        // Returns the first send row whose original id matches, or null until the app has recorded
        // a send.
        for (JsonElement e : section("resourceSends")) {
            if (woDeZiYuanId.equals(e.getAsJsonObject().get("woDeZiYuanId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void resourceSentToAFriendArrivesInTheirChatAndReadRecordsShowWhenTheyOpenIt() {
        friends("zhanglaoshi", "lilaoshi");
        Activity_New_MyResource library = library("13800000001", "123456");
        FragmentBaseResourceType_ page = page(library);
        // Only the study sheet, 610005, is ticked for sending.
        check(page, "《背影》学习单");
        tap(page.getView().findViewById(R.id.rl_send_));
        Activity contacts = MeAndWalletTest.start(library, com.talretix.preparationtools.activity.Activity_SelectedContacts.class);
        ListView people = contacts.findViewById(R.id.lv_selectedcontacts);
        // The contact list must hold exactly one person, the seeded friend.
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        waitFor(() -> people.getChildCount() == 1);
        tap(people.getChildAt(0).findViewById(R.id.rl_select_contact));
        tap(contacts.findViewById(R.id.rl_sure));
        // The last dialog confirms the send.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> sendOf("610005") != null);
        // The send row links the original to a new resource id.
        String copy = sendOf("610005").get("woDeZiYuanIdNew").getAsString();
        // The copy belongs to the friend, so sending duplicates the resource into the recipient's
        // library.
        assertEquals("lilaoshi", resource(copy).get("owner").getAsString());

        // The friend's chat holds the resource; opening it (as the chat row does) counts as reading it.
        SocialTest.loginToMain("13800000002", "654321");
        // The conversation is keyed by the sender's id and must hold exactly one message, the
        // send.
        waitFor(() -> com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation("zhanglaoshi") != null
                && com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation("zhanglaoshi").getAllMsgCount() == 1);
        com.hyphenate.chat.EMMessage message = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation("zhanglaoshi").getLastMessage();
        // The message carries the copy's id and title as string attributes.
        assertEquals(copy, message.getStringAttribute("woDeZiYuanIdNew", null));
        assertEquals("《背影》学习单", message.getStringAttribute("ziYuanBiaoTi", null));
        // yueDuShiJian stays JSON null until the recipient opens the copy.
        assertTrue(sendOf("610005").get("yueDuShiJian").isJsonNull());
        details(chatOpens(copy, 5));
        // Opening the copy's detail sets the read time on the send row.
        waitFor(() -> !sendOf("610005").get("yueDuShiJian").isJsonNull());

        // Logging back in as the sender switches the view back to the original owner.
        SocialTest.loginToMain("13800000001", "123456");
        com.talretix.preparationtools.activity.MyResourceDetails_New mine = details(chatOpens("610005", 5));
        Fragment sheet = fragment(mine, com.talretix.preparationtools.activity.ActivityXueXiDan_Fragment5_Native_UI_.class);
        // The read count is shown as readers over recipients, so one reader out of one recipient
        // gives 1/1.
        waitFor(() -> "阅读：1/1".equals(text(sheet, R.id.tv_yuedu)));
        sheet.getView().findViewById(R.id.tv_scanmore).performClick();
        Activity records = MeAndWalletTest.start(mine, com.talretix.preparationtools.activity.ActivityBrowseRecord.class);
        // mYiDu and mWeiDu hold the read and unread records; both are private and read by
        // reflection.
        List<?> read = (List<?>) field(records, "mYiDu");
        waitFor(() -> read.size() == 1);
        assertEquals("李老师", ((com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLu) read.get(0)).getNiCheng());
        assertTrue(((List<?>) field(records, "mWeiDu")).isEmpty());
    }

    @Test
    public void publishedListShowsWhatIPublishedInTheMarket() {
        MainActivity main = meTab("13800000001", "123456");
        MeAndWalletTest.me(main).getView().findViewById(R.id.rl_my_send).performClick();
        Activity published = MeAndWalletTest.start(main, com.talretix.preparationtools.activity.Activity_MySend.class);
        // The list object is captured once, so the wait only works if the activity fills this same
        // list instead of assigning a new one.
        List<?> rows = (List<?>) field(published, "marketResourses");
        waitFor(() -> rows.size() == 4);
        List<String> titles = new ArrayList<>();
        for (Object r : rows) {
            titles.add(((com.talretix.preparationtools.entity.MarketResours) r).getZiYuanBiaoTi());
        }
        // The published list shows exactly these four titles, in this order.
        assertEquals(java.util.Arrays.asList("七年级语文《春》教案", "七年级语文古诗文默写练习", "八年级英语语法学习单", "高一物理牛顿第二定律视频"), titles);
    }

    /** Opens the published list from the me tab and waits for its four rows. */
    static com.talretix.preparationtools.activity.Activity_MySend published() {
        // AccountTest.loadDictionary runs before login, and both filter tests reach the published
        // list through this helper.
        AccountTest.loadDictionary();
        MainActivity main = meTab("13800000001", "123456");
        tap(MeAndWalletTest.me(main).getView().findViewById(R.id.rl_my_send));
        com.talretix.preparationtools.activity.Activity_MySend published =
                (com.talretix.preparationtools.activity.Activity_MySend) MeAndWalletTest.start(main, com.talretix.preparationtools.activity.Activity_MySend.class);
        // Four rows means the first page of published resources has loaded.
        waitFor(() -> publishedTitles(published).size() == 4);
        return published;
    }

    static List<String> publishedTitles(Activity published) {
        List<String> titles = new ArrayList<>();
        // The field is read again on each call, so the titles stay current even if the activity
        // replaces the list.
        for (Object r : (List<?>) field(published, "marketResourses")) {
            titles.add(((com.talretix.preparationtools.entity.MarketResours) r).getZiYuanBiaoTi());
        }
        return titles;
    }

    /** Opens the filter screen from the published list. */
    static com.talretix.preparationtools.activity.Activity_Filter_News filter(Activity published, Intent[] opened) {
        // The filter button starts the filter screen through an intent rather than opening it in
        // place.
        tap(published.findViewById(R.id.btn_filter));
        // opened is a one-element holder, so the caller keeps the exact intent and can hand the
        // filter's result back against it with receiveResult.
        opened[0] = nextStarted(published);
        return Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_Filter_News.class, opened[0]).setup().get();
    }

    /** Taps the choice shown with this text in the filter's grid. */
    static void choose(Activity filter, int grid, String text) {
        // The grid is searched by the text shown on each choice, not by position.
        android.widget.GridView g = filter.findViewById(grid);
        // A one-element array lets the lambda hand the matched view out, since captured locals
        // must be effectively final.
        android.widget.TextView[] shown = new android.widget.TextView[1];
        // Idling the main looper lets pending work, such as laying out grid children, run before
        // the first scan.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> {
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView choice = g.getChildAt(i).findViewById(R.id.btn_shaixuan);
                if (text.contentEquals(choice.getText())) {
                    shown[0] = choice;
                    return true;
                }
            }
            return false;
        });
        // Only a choice that is laid out can be found; if the text never appears, waitFor fails
        // before the tap.
        tap(shown[0]);
    }

    /**
     * After the list's end was reached, a subject filter lists only that subject's resources, and a pull-down
     * keeps the filter.
     */
    @Test
    public void publishedListFilteredAfterItsEndKeepsTheFilterOnRefresh() {
        com.talretix.preparationtools.activity.Activity_MySend published = published();
        com.talretix.pulltorefresh.PullToRefreshListView list = published.findViewById(R.id.lv_mysend);
        // Pulling up loads pages until the server has no more; the toast below marks that the end
        // was reached.
        published.onPullUpToRefresh(list);
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("加载完毕"));
        Intent[] opened = new Intent[1];
        com.talretix.preparationtools.activity.Activity_Filter_News filter = filter(published, opened);
        choose(filter, R.id.gridview_xueke, "语文");
        tap(filter.findViewById(R.id.ok));
        // The filter's result code and intent are delivered to the published list as if the filter
        // had returned to it.
        shadowOf(published).receiveResult(opened[0], shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        List<String> chinese = java.util.Arrays.asList("七年级语文《春》教案", "七年级语文古诗文默写练习");
        // Same pattern as shows(): a timeout becomes an assertEquals failure that prints both
        // lists.
        try {
            waitFor(() -> publishedTitles(published).equals(chinese));
        } catch (AssertionError e) {
            assertEquals(chinese, publishedTitles(published));
        }

        published.onPullDownToRefresh(list);
        // isLoading must be a boolean field; once it is false, the refresh has finished and the
        // check below sees its result.
        waitFor(() -> !(Boolean) field(published, "isLoading"));
        // The refreshed list still holds only the two titles of the chosen subject.
        assertEquals(chinese, publishedTitles(published));
    }

    /** A subject and grade the chosen stage does not teach are dropped from the filter, which returns 全部 for them. */
    @Test
    public void filterDropsSubjectAndGradeTheChosenStageLacks() {
        com.talretix.preparationtools.activity.Activity_Filter_News filter = filter(published(), new Intent[1]);
        // Grade and subject are chosen first, then the stage, so the stage choice has to drop the
        // earlier ones.
        choose(filter, R.id.gridview_nianji, "八年级");
        choose(filter, R.id.gridview_xueke, "物理");
        choose(filter, R.id.gridview_xueduan, "小学");
        tap(filter.findViewById(R.id.ok));
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals("小学", chosen.getStringExtra(com.talretix.preparationtools.activity.Activity_Filter_News.XUEDUAN_STR));
        // A subject that the stage lacks comes back as 全部, not as the subject chosen earlier; the
        // grade in the next line is treated the same way.
        assertEquals("全部", chosen.getStringExtra(com.talretix.preparationtools.activity.Activity_Filter_News.XUEKE_STR));
        assertEquals("全部", chosen.getStringExtra(com.talretix.preparationtools.activity.Activity_Filter_News.NIANJI_STR));
    }

    /** The picture viewer saves a shown picture, and says so when the picture cannot be fetched. */
    @Test
    public void pictureViewerSavesAPictureAndSaysWhenItCannot() {
        // Each pair is a picture address and the toast expected after tapping download: one
        // address the server serves and one it does not.
        for (String[] picture : new String[][] {{"http://market.example/img/banner1.png", "图片已储存"},
                {"http://market.example/img/gone.png", "图片保存失败"}}) {
            Intent intent = new Intent().putStringArrayListExtra("ImageUrl", new ArrayList<>(java.util.Arrays.asList(picture[0])));
            Activity viewer = Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_ImageReview.class, intent)
                    .setup().get();
            // Toasts are reset after the viewer is built, so only a toast raised by the download
            // tap can satisfy the wait.
            org.robolectric.shadows.ShadowToast.reset();
            tap(viewer.findViewById(R.id.download));
            // The wait is for any toast at all, and the text is then asserted, so a wrong message
            // fails with both texts shown.
            waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            assertEquals(picture[1], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void deletingFromTheDetailMenuRemovesTheResource() {
        Activity_New_MyResource library = library("13800000001", "123456");
        com.talretix.preparationtools.activity.MyResourceDetails_New question = details(tap(library, "一元一次方程练习题"));
        tap(question.findViewById(R.id.iv_menu));
        // The menu dialog offers delete, and a second dialog then asks for confirmation through
        // btn_2.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(question::isFinishing);
        // The detail screen finishes only after the server row for 610003 is gone.
        assertEquals(null, resource("610003"));
        // The library list drops the deleted row without a manual refresh.
        shows(page(library), "勾股定理课件", "《背影》学习单", "七年级数学期中测试", "分数加法微课", "《春》第一课时教案");
    }

    @Test
    public void deletingSeveralFromTheListAndRefusingOthersResources() {
        Activity_New_MyResource library = library("13800000001", "123456");
        FragmentBaseResourceType_ page = page(library);
        check(page, "勾股定理课件", "分数加法微课");
        tap(page.getView().findViewById(R.id.rl_delete_));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // Both ticked rows leave the list; the other four keep their order.
        shows(page, "《背影》学习单", "七年级数学期中测试", "一元一次方程练习题", "《春》第一课时教案");
        assertEquals(null, resource("610006"));
        // Another teacher's resource, and a wrong type, are not deleted.
        page.deletRes("610101/1,610001/4");
        // Either toast is accepted, as long as the request is refused.
        waitFor(() -> "网络错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                || "资源不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Neither resource is removed from the server.
        assertTrue(resource("610101") != null && resource("610001") != null);
    }

    @Test
    public void answersSavedOnAPaperWithPictureAndVoiceComeBackWhenReopened() throws Exception {
        Activity_New_MyResource library = library("13800000001", "123456");
        com.talretix.preparationtools.activity.MyResourceDetails_New paper = details(tap(library, "七年级数学期中测试"));
        waitFor(() -> fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class) != null);
        com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati card =
                fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class);
        // onButtonClicked(0, 0, 0) opens answering for the first question; the intent it starts is
        // kept for receiveResult later.
        card.onButtonClicked(0, 0, 0);
        Intent answerIntent = shadowOf(paper).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.talretix.preparationtools.activity.ShijuanDatiActivity> answering =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.ShijuanDatiActivity.class, answerIntent).setup();
        waitFor(() -> fragment(answering.get(), com.talretix.preparationtools.fragment.ShijuanNewJiedatiFragment_new.class) != null);
        // A photo from the camera, which takes no file Uri from Android 7 on.
        withFileUrisBarred(() -> tap(fragment(answering.get(), com.talretix.preparationtools.fragment.ShijuanNewJiedatiFragment_new.class).getView().findViewById(R.id.btn_camera)));
        // The camera request is taken from the answering activity's started-for-result intents,
        // together with its request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(answering.get()).getNextStartedActivityForResult();
        // The camera is told where to write through the EXTRA_OUTPUT Uri; its last path segment
        // names the file.
        android.net.Uri photo = shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Bytes are written at that name in the app's pictures directory, so the result handler
        // finds the file.
        java.nio.file.Files.write(new java.io.File(answering.get().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()).toPath(), new byte[]{4, 5, 6});
        // The phone turns while the camera is open: the answer screen is built again, with the question on it, and takes the photo.
        com.talretix.preparationtools.activity.ShijuanDatiActivity answer = answering.recreate().get();
        // After recreation the answering fragment is built again before the camera result is
        // delivered.
        waitFor(() -> fragment(answer, com.talretix.preparationtools.fragment.ShijuanNewJiedatiFragment_new.class) != null);
        // The result carries no data intent, so the photo must be found through the output
        // location the screen kept across recreation.
        shadowOf(answer).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        com.talretix.preparationtools.fragment.ShijuanNewJiedatiFragment_new first =
                fragment(answer, com.talretix.preparationtools.fragment.ShijuanNewJiedatiFragment_new.class);
        // The text answer goes into sub-question 0 of the first question.
        first.answerText("2x=4, x=2", 0);
        // A picture from the gallery and a voice answer go up to the server too.
        java.io.File picture = new java.io.File(answer.getCacheDir(), "work.jpg");
        // A three-byte file in the cache directory is the gallery pick; its name must survive into
        // the saved answer.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        first.choicePicFromPhone(0);
        Intent pick = shadowOf(answer).getNextStartedActivity();
        // The pick comes back as a file Uri in the result data.
        shadowOf(answer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Pressing and releasing on the touch handler records a voice answer. The arguments to
        // obtain are down time, event time, action, x, y and meta state.
        first.onTouch(null, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0), 0);
        first.onTouch(null, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0), 0);
        // Two image addresses, from the camera and the gallery, plus a voice address mean all
        // three uploads have finished.
        waitFor(() -> answer.mDaans.get(0).getMultList() != null && answer.mDaans.get(0).getMultList().get(0).getmImgsUrl().size() == 2
                && answer.mDaans.get(0).getMultList().get(0).getVoicePathUrl() != null);
        answer.onBackPressed();
        // Result code 1000 is handed back to the paper screen for the answering intent, as the
        // answering screen's return.
        shadowOf(paper).receiveResult(answerIntent, 1000, new Intent());
        card.getView().findViewById(R.id.btn_commit).performClick();
        // Committing moves the paper to state 1 on the server.
        waitFor(() -> resource("610004").get("shiJuanDaTiZhuangTai").getAsInt() == 1);
        // Reopened from the list, the handed-in paper shows where its answer sheet stands.
        com.talretix.preparationtools.activity.MyResourceDetails_New handedIn = details(tap(library, "七年级数学期中测试"));
        // Once handed in, the paper opens on its waiting-for-marking page, not on the answering
        // page.
        waitFor(() -> fragment(handedIn, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_DaiPiGai.class) != null);
        // APPUtil holds totolNum and currentNum as statics; the paper page sets both to 1 here.
        waitFor(() -> com.talretix.preparationtools.utils.APPUtil.totolNum == 1 && com.talretix.preparationtools.utils.APPUtil.currentNum == 1);

        // Reopened, the paper waits for marking and carries the answers.
        com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult[] loaded = new com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult[1];
        // The presenter is driven directly with a PaperView, so the saved answers are read without
        // any screen.
        new com.talretix.preparationtools.mvp.presenters.IShiJuanPresenterImpl(new PaperView() {
            @Override
            public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult result) {
                loaded[0] = result;
            }
        }).huoQuShiTiHuoShiJuanQuZuoDa("610004", null, 0);
        // loaded is a one-element holder that the callback fills.
        waitFor(() -> loaded[0] != null);
        // The paper's answering state is 1.
        assertEquals(Integer.valueOf(1), loaded[0].getList().get(0).getShiJuanDaTiZhuangTai());
        com.talretix.preparationtools.entity.ShiJuanTiMuInfo q1 = loaded[0].getShiJuanList().getList().get(0).getXuanXiang().get(0);
        assertEquals("2x=4, x=2", q1.getCompoundProblemAnswerVoList().get(0).getZiTiZuoDaNeiRong());
        // The saved picture address keeps the original file name.
        assertTrue(q1.getCompoundProblemAnswerVoList().get(0).getZiTiZuoDaTuPian().contains("work.jpg"));
        // The voice answer is stored as an .amr file.
        assertTrue(q1.getCompoundProblemAnswerVoList().get(0).getZiTiZuoDaYuYin().endsWith(".amr"));
        // The second question was never answered, so its flag is 0.
        assertEquals(0, loaded[0].getShiJuanList().getList().get(0).getXuanXiang().get(1).getShiFouZuoDa());
    }

    /** A paper of a single choice, a multiple choice and a true-or-false question is built again, each on its page, when the phone turns. */
    @Test
    public void choiceAndJudgementPagesAreBuiltAgainWhenThePhoneTurns() {
        // Edits the first paper block of 610004 in the server data before the library opens.
        JsonArray questions = resource("610004").getAsJsonArray("shiJuan").get(0).getAsJsonObject().getAsJsonArray("xuanXiang");
        // The first question is kept as a template, and the next one is dropped.
        JsonObject first = questions.remove(0).getAsJsonObject();
        questions.remove(0);
        for (int type = 0; type < 3; type++) {
            JsonObject q = first.deepCopy();
            // Types 0, 1 and 2 each get their own exerciseId and a matching subType on the first
            // sub-answer, so each copy is handled as a different question kind.
            q.addProperty("type", type);
            q.addProperty("exerciseId", "ex-choice" + type);
            q.getAsJsonArray("compoundProblemAnswerVoList").get(0).getAsJsonObject().addProperty("subType", type);
            questions.add(q);
        }
        Activity_New_MyResource library = library("13800000001", "123456");
        com.talretix.preparationtools.activity.MyResourceDetails_New paper = details(tap(library, "七年级数学期中测试"));
        waitFor(() -> fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class) != null);
        // Starts answering at the first question; the intent is then taken from the paper screen.
        fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class).onButtonClicked(0, 0, 0);
        org.robolectric.android.controller.ActivityController<com.talretix.preparationtools.activity.ShijuanDatiActivity> answering =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.ShijuanDatiActivity.class, shadowOf(paper).getNextStartedActivity()).setup();
        Class<?>[] pages = {com.talretix.preparationtools.fragment.ShijuanXuanzetiSingleFragment.class,
                com.talretix.preparationtools.fragment.ShijuanXuanzetiMulFragment.class, com.talretix.preparationtools.fragment.ShijuanPanDuanTiFragment.class};
        // The pages are checked in the order of the types 0, 1 and 2 added above.
        for (Class<?> page : pages) {
            waitFor(() -> fragment(answering.get(), page.asSubclass(Fragment.class)) != null);
        }
        // recreate() rebuilds the activity, and each page has to be built again after it.
        com.talretix.preparationtools.activity.ShijuanDatiActivity turned = answering.recreate().get();
        for (Class<?> page : pages) {
            waitFor(() -> fragment(turned, page.asSubclass(Fragment.class)) != null);
        }
        // The single choice page shows its question again.
        View single = fragment(turned, com.talretix.preparationtools.fragment.ShijuanXuanzetiSingleFragment.class).getView();
        // The question text comes from the template question, loaded into the page's web view as
        // data with a base URL.
        assertTrue(shadowOf((android.webkit.WebView) single.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("2x+1=5"));
    }

    @Test
    public void linkWithAShiJuanIdOpensThatPaper() {
        // Logging in starts the next screen; nextStarted consumes it so the link's started
        // activity is the next one read.
        nextStarted(StartTest.login("13800000001", "123456"));
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("talretix://shijuan?shiJuanId=610004"));
        // setPackage limits resolution to the app's own activities.
        link.setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo target = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // The manifest routes this link to Activity_Broserables.
        assertEquals(com.talretix.preparationtools.activity.Activity_Broserables.class.getName(), target.activityInfo.name);
        Activity broser = Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_Broserables.class, link).setup().get();
        Intent opened = shadowOf(broser).getNextStartedActivity();
        // That screen starts the paper and finishes itself.
        assertTrue(broser.isFinishing());
        com.talretix.preparationtools.activity.MyResourceDetails_New paper = details(opened);
        waitFor(() -> fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class) != null);
        // The opened paper is the one named by shiJuanId, 610004.
        assertEquals("七年级数学期中测试", text(fragment(paper, com.talretix.preparationtools.activity.ActivityShiJuan_Fragment4_Dati.class), R.id.tv_title));
    }

    /** A paper screen that only takes the paper load. */
    abstract static class PaperView implements com.talretix.preparationtools.mvp.view.IShiJuanView {
        /**
         * The error callback is empty too, so a failed load leaves loaded null and the test's wait
         * times out.
         */
        public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(in.srain.cube.request.FailData failData) { }
        public void baoCunShiJuanZuoDaResult() { }
        public void baoCunShiJuanZuoDaResult(String studentId) { }
        public void baoCunShiJuanTiZuoDaError(String message) { }
        public void baoCunShiJuanTiZuoDaError(in.srain.cube.request.FailData failData) { }
        public void baoCunShiJuanTiZuoDaError(int statusCode, org.apache.http.Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) { }
        public void baoCunShiTiZuoDaResult(String result) { }
        public void baoCunShiTiZuoDaError(in.srain.cube.request.FailData failData) { }
        public void shiTiHuoShiJuanPiGaiResutl(com.talretix.preparationtools.entity.PiGaiSuccessBean successBean, int type, int updatePiGai, boolean imMarker) { }
        public void shiTiHuoShiJuanPiGaiError(String message) { }
    }
}
