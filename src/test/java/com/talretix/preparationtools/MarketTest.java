/*
 * Exercises the market side of the app under Robolectric against the same StubServer store: home
 * feed, subject markets and filters, keyword and topic search, rankings, detail previews and
 * channels. Most tests begin with loginToMain, which logs in, runs the base-data service by hand
 * and builds MainActivity from the intent the launcher screen started. Fragments are then found
 * through the support FragmentManager by fragment(), and list helpers read titles straight from
 * adapters past header and footer positions. channelRows forces a tall layout so every
 * RecyclerView row has a holder. Channel tests seed extra resources or memberships into the store
 * before opening screens, and loadMore drives the main looper by hand until a new page arrives.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.activity.ActivityRankingList;
import com.talretix.preparationtools.activity.Activity_Channel_Detail;
import com.talretix.preparationtools.activity.Activity_Channel_Filter_News;
import com.talretix.preparationtools.activity.Activity_Channel_List;
import com.talretix.preparationtools.activity.Activity_Second_Channel_Detail;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.Activity_ZiYuan_ShiChang;
import com.talretix.preparationtools.activity.IndexActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.SearchKeywordActivity;
import com.talretix.preparationtools.adapter.SubListAdapter;
import com.talretix.preparationtools.entity.HuoQuPinDaoLieBiaoEntity;
import com.talretix.preparationtools.entity.LeiMuChildListEntity;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.RankingListEntity;
import com.talretix.preparationtools.fragment.FragmentFirst_Merge;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_ShiJuan_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_ShiPin_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_ShiTi_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_XueXiDan_Preview;
import com.talretix.preparationtools.fragment.Fragment_ShiChangZiYuan;
import com.talretix.preparationtools.service.LoadBaseDataService;
import com.talretix.preparationtools.utils.Dictionary;
import com.squareup.picasso.PicassoProvider;
import com.tencent.mmkv.MMKV;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Home feed, market by subject and filter, keyword search, ranking, detail and previews, channels. */
public class MarketTest extends AppTestBase {

    /** The platform creates the libraries' providers at start; Robolectric leaves Picasso's to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talretix.preparationtools.com.squareup.picasso");
    }

    /**
     * Logs in once, then starts the program from the launcher: it logs in by itself, starts the
     * base-data service (run here, as Robolectric does not run services) and opens the main
     * screen, whose first tab is home.
     */
    private static MainActivity loginToMain() {
        // Only the signed-in state of this first login is kept; the intent it started is
        // discarded.
        nextStarted(StartTest.login("13800000001", "123456"));
        // splashed is stored as true before the launcher screen is built.
        MMKV.defaultMMKV().encode("splashed", true);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent main = nextStarted(index);
        Intent service;
        // Started services are drained one by one until LoadBaseDataService's intent comes up; any
        // other started service is skipped.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!LoadBaseDataService.class.getName().equals(service.getComponent().getClassName()));
        // create and startCommand with flags 0 and start id 1 run the service's start path inline.
        Robolectric.buildService(LoadBaseDataService.class, service).create().startCommand(0, 1);
        // A value for 初中 in Dictionary is taken as the sign that base data has loaded.
        waitFor(() -> Dictionary.getXueDuanValue("初中") != null);
        // The main screen is built from the launcher's own intent, so it carries whatever extras
        // the launcher set.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments whose view exists are returned, so one that is attached but not yet
            // created yields null and the caller waits again; the first match in manager order
            // wins.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Lays the activity's window out at the screen's size, as it shows, and returns its root view. */
    private static View layOut(Activity a) {
        android.util.DisplayMetrics screen = a.getResources().getDisplayMetrics();
        View root = a.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the full screen, so positions read afterwards, as
        // in the scroll and stacking checks, match a shown screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return root;
    }

    private static FragmentFirst_Merge home(MainActivity main) {
        waitFor(() -> fragment(main, FragmentFirst_Merge.class) != null);
        FragmentFirst_Merge home = fragment(main, FragmentFirst_Merge.class);
        ListView quality = home.getView().findViewById(R.id.rc_quanlity_resources);
        // A set adapter on the quality list is the sign that home's data has been bound.
        waitFor(() -> quality.getAdapter() != null);
        return home;
    }

    /** The titles the market list shows once its request has answered. */
    private static List<String> marketTitles(Fragment_ShiChangZiYuan list) {
        ListView lv = list.getView().findViewById(R.id.lv_marketmsg);
        List<String> titles = new ArrayList<>();
        // The adapter counts headers and footers, so the loop covers only the items between them
        // and shifts each index by the header count; with 1 header, 3 items and 1 footer the count
        // is 5, i runs 0 to 2 and reads positions 1 to 3.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount(); i++) {
            titles.add(((MarketResours) lv.getAdapter().getItem(i + lv.getHeaderViewsCount())).getZiYuanBiaoTi());
        }
        return titles;
    }

    private static Fragment_ShiChangZiYuan loaded(FragmentActivity a, String firstTitle) {
        waitFor(() -> fragment(a, Fragment_ShiChangZiYuan.class) != null);
        Fragment_ShiChangZiYuan list = fragment(a, Fragment_ShiChangZiYuan.class);
        // Waiting for a known title, not just a non-empty list, keeps an earlier result from
        // passing.
        waitFor(() -> marketTitles(list).contains(firstTitle));
        return list;
    }

    @Test
    public void homeShowsBannersSubjectsChannelsAndQualityResourcesOfTheUsersPeriod() {
        FragmentFirst_Merge home = home(loginToMain());
        View v = home.getView();
        assertEquals("初中", ((TextView) v.findViewById(R.id.tv_xueduan_selector)).getText().toString());
        // Two banners in the pager, then two channel cells and four quality resources from the
        // seeded store.
        assertEquals(2, ((UltraViewPager) v.findViewById(R.id.vp)).getViewPager().getAdapter().getCount());
        // 7 junior subjects: the grid shows the first 5 and the market entry offers all of them.
        assertEquals(5, ((RecyclerView) v.findViewById(R.id.recycler_xuekeleibie)).getAdapter().getItemCount());
        assertEquals(2, ((android.widget.GridView) v.findViewById(R.id.gd_pindao)).getAdapter().getCount());
        ListView quality = v.findViewById(R.id.rc_quanlity_resources);
        assertEquals(4, quality.getAdapter().getCount());
        // A channel's cover is the picture its data names on market.example (160 px wide), not the 24 px placeholder.
        android.widget.ImageView cover = ((android.widget.GridView) v.findViewById(R.id.gd_pindao)).getChildAt(0).findViewById(R.id.imageView);
        // Only a bitmap 160 px wide passes, so the placeholder, or a bitmap of any other width,
        // keeps the wait going.
        waitFor(() -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 160);
        // A tap on a quality resource's title opens it.
        waitFor(() -> quality.getChildCount() > 0);
        // The banner keeps its own height, so the first quality resource is on the first screen.
        View root = layOut(home.getActivity());
        int top = 0;
        // Walks from the first quality row up to the root, adding each view's top and taking off
        // its scroll, which gives the row's y inside the root; tops of 300 and 900 with a scroll
        // of 100 give 1100, which must be below the root's height.
        for (View at = quality.getChildAt(0); at != root; at = (View) at.getParent()) {
            top += at.getTop() - at.getScrollY();
        }
        assertTrue(top + " px", top < root.getHeight());
        TextView title = quality.getChildAt(0).findViewById(R.id.tv_channel_title);
        assertShown(title);
        // The tap goes to the title's parent, the clickable part of the row.
        tap((View) title.getParent());
        Intent detail = nextStarted(home.getActivity());
        assertEquals(Activity_ResourceDetail_New_Two.class.getName(), detail.getComponent().getClassName());
    }

    /** A teacher whose bound period the server gives no name gets the home page of 小学, not an endless loading. */
    @Test
    public void homeOfATeacherWhosePeriodHasNoNameShowsPrimarySchool() {
        // The user's xueDuan is changed in the store before loginToMain, so the login already sees
        // it.
        stubserver.StubServer.start().store.user("userName", "zhanglaoshi").addProperty("xueDuan", 9);
        MainActivity main = loginToMain();
        waitFor(() -> fragment(main, FragmentFirst_Merge.class) != null);
        View v = fragment(main, FragmentFirst_Merge.class).getView();
        // Waiting on the subject adapter rather than on text means the page has got past loading
        // before the selector is read.
        waitFor(() -> ((RecyclerView) v.findViewById(R.id.recycler_xuekeleibie)).getAdapter() != null);
        assertEquals("小学", ((TextView) v.findViewById(R.id.tv_xueduan_selector)).getText().toString());
    }

    @Test
    public void subjectOpensItsMarketAndTypeFilterNarrowsIt() {
        MainActivity main = loginToMain();
        FragmentFirst_Merge home = home(main);
        RecyclerView subjects = home.getView().findViewById(R.id.recycler_xuekeleibie);
        waitFor(() -> subjects.findViewHolderForAdapterPosition(0) != null);
        // The first subject cell is 语文, and the tap starts the subject market with it as xueke.
        tap(subjects.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ZiYuan_ShiChang.class.getName(), intent.getComponent().getClassName());
        assertEquals("语文", intent.getStringExtra("xueke"));

        Activity_ZiYuan_ShiChang market = Robolectric.buildActivity(Activity_ZiYuan_ShiChang.class, intent).setup().get();
        // loaded waits until 七年级语文《春》教案 is listed, the second of the three expected titles.
        Fragment_ShiChangZiYuan list = loaded(market, "七年级语文《春》教案");
        // Junior Chinese only, most downloaded first (the list's default order).
        assertEquals(List.of("七年级语文《济南的冬天》课件", "七年级语文《春》教案", "七年级语文古诗文默写练习"), marketTitles(list));

        tapRow((ListView) list.getView().findViewById(R.id.lv_marketmsg), 0);
        assertEquals(Activity_ResourceDetail_New_Two.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
        tap(list.getView().findViewById(R.id.ll_type));
        // filter_Popup.popupWindow is read straight from the fragment; lv_right is the popup's
        // type column.
        ListView types = list.filter_Popup.popupWindow.getContentView().findViewById(R.id.lv_right);
        int kejian = -1;
        // Finds the row holding 课件; with several matches the last wins, and -1 stays if there is
        // none.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if ("课件".equals(types.getAdapter().getItem(i))) {
                kejian = i;
            }
        }
        tapRow(types, kejian);
        // Only the courseware remains once the type filter applies.
        waitFor(() -> marketTitles(list).size() == 1);
        assertEquals(List.of("七年级语文《济南的冬天》课件"), marketTitles(list));
    }

    /** Taps the home page's search box and returns the search screen it opens. */
    private static SearchKeywordActivity searchScreen(FragmentFirst_Merge home) {
        tap(home.getView().findViewById(R.id.et_search_content_));
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchKeywordActivity.class, intent).setup().get();
    }

    @Test
    public void keywordSearchFindsByTitleAndAnUnknownWordShowsTheEmptyState() {
        FragmentFirst_Merge home = home(loginToMain());
        SearchKeywordActivity search = searchScreen(home);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("数学");
        // tv_rignt is the search button; its results show in a Fragment_ShiChangZiYuan inside the
        // search screen.
        tap(search.findViewById(R.id.tv_rignt));
        Fragment_ShiChangZiYuan list = loaded(search, "九年级数学期中试卷");
        assertEquals(List.of("八年级数学一次函数微课", "九年级数学期中试卷"), marketTitles(list));

        ((EditText) search.findViewById(R.id.et_search_content)).setText("火星");
        tap(search.findViewById(R.id.tv_rignt));
        // The unknown word's answer replaces the first word's results entirely: the list turns
        // empty and emtpy_view shows.
        waitFor(() -> marketTitles(list).isEmpty());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.emtpy_view).getVisibility());

        // The second banner is the topic 语文: it lists the resources whose title holds the word.
        androidx.viewpager.widget.ViewPager pager = ((UltraViewPager) home.getView().findViewById(R.id.vp)).getViewPager();
        // setCurrentItem without smooth scroll, then idling the looper, settles the pager on the
        // second banner.
        pager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View banner = null;
        // The pager keeps neighbouring pages as children, so the loop picks the one whose left
        // edge falls inside the scroll window from scrollX to scrollX plus width; with width 1080
        // and scrollX 1080 the page at left 1080 is chosen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            banner = page.getLeft() >= pager.getScrollX() && page.getLeft() < pager.getScrollX() + pager.getWidth() ? page.findViewById(R.id.iv_banner) : banner;
        }
        tap(banner);
        Intent topicIntent = nextStarted(home.getActivity());
        com.talretix.preparationtools.activity.Activity_ZhuTi_Search topic =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_ZhuTi_Search.class, topicIntent).setup().get();
        ListView lv = topic.findViewById(R.id.lv_markeresource);
        // This list has no header, so items start at 0 and only footers are left out.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getFooterViewsCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            titles.add(((MarketResours) lv.getAdapter().getItem(i)).getZiYuanBiaoTi());
        }
        assertEquals(List.of("七年级语文《春》教案", "七年级语文古诗文默写练习", "七年级语文《济南的冬天》课件"), titles);
        // Tapping the first topic result opens the resource detail.
        tapRow(lv, 0);
        assertEquals(Activity_ResourceDetail_New_Two.class.getName(), nextStarted(topic).getComponent().getClassName());
    }

    /** A word searched before the last word's results have come shows its own results, not the last word's. */
    @Test
    public void aWordSearchedWhileTheLastOneLoadsShowsItsOwnResults() {
        SearchKeywordActivity search = searchScreen(home(loginToMain()));
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("数学");
        tap(search.findViewById(R.id.tv_rignt));
        // The keyboard's search key sends the second word at once, while the first is still loading.
        box.setText("火星");
        // The first tap starts loading 数学; the editor action then sends 火星 before that answer is
        // shown.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Fragment_ShiChangZiYuan list = fragment(search, Fragment_ShiChangZiYuan.class);
        // The test passes only if the final state is the empty view with no titles, so a late 数学
        // answer must not overwrite it.
        waitFor(() -> list.getView().findViewById(R.id.emtpy_view).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), marketTitles(list));
    }

    private static List<String> rankingTitles(ListView lv) {
        List<String> titles = new ArrayList<>();
        // Starts past the headers and stops before the footers, reading each row as a
        // RankingEntity title.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            titles.add(((RankingListEntity.RankingEntity) lv.getAdapter().getItem(i)).getZiYuanBiaoTi());
        }
        return titles;
    }

    @Test
    public void rankingListsKeepTheServersOrderForFreeAndPaid() {
        FragmentFirst_Merge home = home(loginToMain());
        tap(home.getView().findViewById(R.id.rl_quality_resources));
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ActivityRankingList.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, so isShown on rows below reflects the whole view chain.
        ActivityRankingList ranking = Robolectric.buildActivity(ActivityRankingList.class, intent).setup().visible().get();
        ListView lv = ranking.findViewById(R.id.list_ranking);
        waitFor(() -> lv.getAdapter() != null && !rankingTitles(lv).isEmpty());
        // The free ranking keeps the server's order for its two titles.
        assertEquals(List.of("七年级语文古诗文默写练习", "七年级语文《春》教案"), rankingTitles(lv));
        // The list shown is marked: 免费榜 green, 畅销榜 grey.
        int green = ranking.getResources().getColor(R.color.green_39C66E);
        assertEquals(green, ((TextView) ranking.findViewById(R.id.tv_free_ranking)).getCurrentTextColor());
        assertTrue(green != ((TextView) ranking.findViewById(R.id.tv_best_selling_ranking)).getCurrentTextColor());
        // No row is pinned: none shows 置顶.
        waitFor(() -> lv.getChildCount() >= lv.getHeaderViewsCount() + 2);
        for (int i = lv.getHeaderViewsCount(); i < lv.getHeaderViewsCount() + 2; i++) {
            // Adapter position i maps to child i minus the first visible position, since the list
            // holds views only for what is on screen.
            View row = lv.getChildAt(i - lv.getFirstVisiblePosition());
            assertShown(row);
            assertFalse(row.findViewById(R.id.tv_zhiding).isShown());
        }

        // The paid tab swaps the same list to three titles in the server's order.
        tap(ranking.findViewById(R.id.tv_best_selling_ranking));
        waitFor(() -> rankingTitles(lv).size() == 3);
        assertEquals(List.of("九年级数学期中试卷", "八年级数学一次函数微课", "七年级语文《济南的冬天》课件"), rankingTitles(lv));
        tapRow(lv, 0);
        assertEquals(Activity_ResourceDetail_New_Two.class.getName(), nextStarted(ranking).getComponent().getClassName());
    }

    @Test
    public void detailShowsTitleAndPrice() {
        // The intent carries only rid, without ziYuanLeiXing, and is built before login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ResourceDetail_New_Two.class).putExtra("rid", "sc004");
        loginToMain();
        Activity_ResourceDetail_New_Two detail = Robolectric.buildActivity(Activity_ResourceDetail_New_Two.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_resdetail_title);
        waitFor(() -> "九年级数学期中试卷".equals(title.getText().toString()));
        // Only .00 is removed here, so ￥20.00 compares equal to ￥20.
        assertEquals("￥20", ((TextView) detail.findViewById(R.id.tv_resource_price)).getText().toString().replace(".00", ""));
        // The author (the owner's nickname) shows on the preview's uploader row.
        waitFor(() -> fragment(detail, Fragment_Market_Rescorce_ShiJuan_Preview.class) != null);
        Fragment_Market_Rescorce_ShiJuan_Preview preview = fragment(detail, Fragment_Market_Rescorce_ShiJuan_Preview.class);
        assertEquals("李老师", ((TextView) preview.getView().findViewById(R.id.tv_transtor_name)).getText().toString());
    }
    /** The rows a channel screen's list fragment shows: sub-channel names or resource titles. */
    private static List<String> channelRows(FragmentActivity a) {
        List<String> rows = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            View v = f.getView();
            // Fragments without a view, or without scrollview_listview, are passed over.
            RecyclerView list = v == null ? null : v.findViewById(R.id.scrollview_listview);
            if (list == null) {
                continue;
            }
            // When the sub-channel list is hidden, the resource list sublistview is read instead.
            if (list.getVisibility() != View.VISIBLE) {
                list = v.findViewById(R.id.sublistview);
            }
            // measure(0, 0) passes unspecified specs; the layout that follows is 1000 px wide and
            // at least 5000 px tall so the RecyclerView binds a holder for each row and
            // findViewHolderForAdapterPosition finds it.
            list.measure(0, 0);
            list.layout(0, 0, 1000, Math.max(5000, list.getMeasuredHeight()));
            // itemCount minus one rows are read; the last adapter position is left out.
            for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                TextView name = row.findViewById(R.id.parent_textview);
                // A sub-channel row has parent_textview; otherwise the row's tv_list_item title is
                // used.
                rows.add((name != null ? name : (TextView) row.findViewById(R.id.tv_list_item)).getText().toString());
            }
        }
        return rows;
    }

    private static void clickChannelRow(FragmentActivity a, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The tap goes to every fragment holding scrollview_listview and needs its holders
            // laid out, which callers ensure by waiting on channelRows first.
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.scrollview_listview);
            if (list != null) {
                tap(list.findViewHolderForAdapterPosition(position).itemView);
            }
        }
    }

    @Test
    public void channelListOpensAChannelItsSubChannelAndItsResources() {
        FragmentFirst_Merge home = home(loginToMain());
        tap(home.getView().findViewById(R.id.rl_more_chennal));
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        Activity_Channel_List channels = Robolectric.buildActivity(Activity_Channel_List.class, intent).setup().get();
        ListView lv = channels.findViewById(R.id.listview_channel);
        // The count leaves out the single footer; two channels are listed.
        waitFor(() -> lv.getAdapter().getCount() - lv.getFooterViewsCount() == 2);
        assertEquals(1, lv.getFooterViewsCount());
        // Item 1 is 初中语文频道 with count 3, the sum over its two sub-channels, while item 0 counts 2.
        HuoQuPinDaoLieBiaoEntity.ListBean chinese = (HuoQuPinDaoLieBiaoEntity.ListBean) lv.getAdapter().getItem(1);
        assertEquals("初中语文频道", chinese.getPinDaoMingCheng());
        // Its resources are those of its two sub-channels.
        assertEquals(3, chinese.getPinDaoZiYuanCount());
        assertEquals(2, ((HuoQuPinDaoLieBiaoEntity.ListBean) lv.getAdapter().getItem(0)).getPinDaoZiYuanCount());

        tapRow(lv, 1);
        Intent detailIntent = nextStarted(channels);
        // The tapped channel's id travels as pinDaoId 9102.
        assertEquals("9102", detailIntent.getStringExtra("pinDaoId"));
        Activity_Channel_Detail detail = Robolectric.buildActivity(Activity_Channel_Detail.class, detailIntent).setup().get();
        waitFor(() -> channelRows(detail).size() == 2);
        assertEquals(List.of("七年级现代文", "古诗文"), channelRows(detail));

        clickChannelRow(detail, 0);
        Intent subIntent = nextStarted(detail);
        assertEquals(Activity_Second_Channel_Detail.class.getName(), subIntent.getComponent().getClassName());
        Activity_Second_Channel_Detail sub = Robolectric.buildActivity(Activity_Second_Channel_Detail.class, subIntent).setup().get();
        waitFor(() -> channelRows(sub).size() == 2);
        // The first sub-channel lists its two resources.
        assertEquals(List.of("七年级语文《春》教案", "七年级语文《济南的冬天》课件"), channelRows(sub));
    }

    @Test
    public void channelFilterOffersTheChannelsOwnValuesAndNarrowsItsList() {
        loginToMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Channel_Detail.class)
                .putExtra("pinDaoId", "9101").putExtra("pinDaoMingCheng", "初中数学精品频道");
        Activity_Channel_Detail detail = Robolectric.buildActivity(Activity_Channel_Detail.class, intent).setup().get();
        waitFor(() -> channelRows(detail).size() == 2);
        assertEquals(List.of("八年级数学一次函数微课", "九年级数学期中试卷"), channelRows(detail));

        tap(detail.findViewById(R.id.tv_filter));
        Intent filterIntent = nextStarted(detail);
        Activity_Channel_Filter_News filter = Robolectric.buildActivity(Activity_Channel_Filter_News.class, filterIntent).setup().get();
        android.widget.GridView types = filter.findViewById(R.id.gridview_leixing);
        waitFor(() -> types.getAdapter() != null);
        List<String> typeNames = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            typeNames.add((String) types.getAdapter().getItem(i));
        }
        // The type choices are 全部 plus only the types found in this channel, and the subject grid
        // holds only 数学.
        assertEquals(List.of("全部", "视频", "试卷"), typeNames);
        android.widget.GridView subjects = filter.findViewById(R.id.gridview_xueke);
        assertEquals(1, subjects.getAdapter().getCount());
        assertEquals("数学", subjects.getAdapter().getItem(0));

        waitFor(() -> types.getChildCount() > 2);
        // Child 2 of the type grid is 试卷; its btn_shaixuan selects it before ok.
        tap(types.getChildAt(2).findViewById(R.id.btn_shaixuan));
        tap(filter.findViewById(R.id.ok));
        // The filter was built as a separate activity, so its result code and intent are handed to
        // the channel with receiveResult, as a return from it would.
        shadowOf(detail).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> channelRows(detail).size() == 1);
        // The paper alone is left.
        assertEquals(List.of("九年级数学期中试卷"), channelRows(detail));
    }

    /** A channel of eleven resources lists ten; tapping 加载更多 lists the eleventh at once. */
    @Test
    public void channelLoadsItsNextPageOnLoadMore() {
        loginToMain();
        // Nine copies join the channel's two resources, eleven in all, so one spills past the
        // first page of ten.
        addPapers(9, "sc1", "九年级数学练习", false);
        Activity_Channel_Detail detail = channelResources();
        assertEquals("九年级数学练习2", channelRows(detail).get(9));
        // The resource rows are compact: three of them take less than a phone screen's height.
        RecyclerView list = channelPage(detail).findViewById(R.id.sublistview);
        // The third row's bottom must fit within the screen height.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.getBottom() <= detail.getResources().getDisplayMetrics().heightPixels);
        // Each row spans the screen (the adapter inflates it without the list as parent).
        assertEquals(detail.getResources().getDisplayMetrics().widthPixels, list.getChildAt(0).getWidth());
        loadMore(detail);
        // After 加载更多 the eleventh row is the first copy.
        assertEquals(11, channelRows(detail).size());
        assertEquals("九年级数学练习1", channelRows(detail).get(10));
    }

    /** With the channel filtered to free resources, its next page holds only the free ones left. */
    @Test
    public void freeFilterHoldsOnTheChannelsNextPage() {
        loginToMain();
        // Eleven free copies are added; the eleven rows expected after filtering are these copies,
        // split over two pages.
        addPapers(11, "sc2", "九年级数学免费练习", true);
        Activity_Channel_Detail detail = channelResources();

        tap(detail.findViewById(R.id.tv_filter));
        Intent filterIntent = nextStarted(detail);
        Activity_Channel_Filter_News filter = Robolectric.buildActivity(Activity_Channel_Filter_News.class, filterIntent).setup().get();
        android.widget.GridView prices = filter.findViewById(R.id.gridview_jiage);
        waitFor(() -> prices.getAdapter() != null && prices.getChildCount() > 1);
        // Every price cell is checked, and 免费 is tapped wherever it appears.
        for (int i = 0; i < prices.getChildCount(); i++) {
            TextView price = prices.getChildAt(i).findViewById(R.id.btn_shaixuan);
            if ("免费".contentEquals(price.getText())) {
                tap(price);
            }
        }
        tap(filter.findViewById(R.id.ok));
        shadowOf(detail).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Waits for a full first page that begins with copy 11, which shows the filtered list is
        // the one on screen.
        waitFor(() -> channelRows(detail).size() == 10 && channelRows(detail).get(0).equals("九年级数学免费练习11"));

        loadMore(detail);
        assertEquals(11, channelRows(detail).size());
        assertEquals("九年级数学免费练习1", channelRows(detail).get(10));
    }

    /** Adds copies of the sample paper (marketResources' fourth) to the channel, numbered from 1 and dated that day of January 2026. */
    private static void addPapers(int count, String idPrefix, String title, boolean free) {
        // The copies go into the store's marketResources and are built from its fourth entry,
        // index 3, with deepCopy so that entry is not changed.
        com.google.gson.JsonArray resources = stubserver.StubServer.start().store.section("marketResources");
        com.google.gson.JsonObject paper = resources.get(3).getAsJsonObject();
        for (int i = 1; i <= count; i++) {
            com.google.gson.JsonObject copy = paper.deepCopy();
            // Each copy gets its own id, idPrefix plus i, and a numbered title such as 九年级数学练习3.
            copy.addProperty("shiChangZiYuanId", idPrefix + i);
            copy.addProperty("ziYuanBiaoTi", title + i);
            // Free copies get jiaGe 0; the others keep the paper's price.
            if (free) {
                copy.addProperty("jiaGe", 0);
            }
            // The creation time differs by copy number, with the day padded to two digits.
            copy.addProperty("chuangJianShiJian", String.format("2026-01-%02d 10:00:00", i));
            resources.add(copy);
        }
    }

    /** The sample channel's detail on its resource tab, once its first page of ten is listed. */
    private static Activity_Channel_Detail channelResources() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Channel_Detail.class)
                .putExtra("pinDaoId", "9101").putExtra("pinDaoMingCheng", "初中数学精品频道");
        // visible() here lets row sizes be checked against the shown window.
        Activity_Channel_Detail detail = Robolectric.buildActivity(Activity_Channel_Detail.class, intent).setup().visible().get();
        // Title 1 is the resource tab; the tap goes to its parent, the clickable tab.
        tap((View) ((com.flyco.tablayout.SlidingTabLayout) detail.findViewById(R.id.slidingTabLayout)).getTitleView(1).getParent());
        // Ten rows make the first page.
        waitFor(() -> channelRows(detail).size() == 10);
        return detail;
    }

    /** The view of the channel's page that holds the resource list and its 加载更多. */
    private static View channelPage(Activity_Channel_Detail detail) {
        View page = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Picks the fragment whose view contains tv_load_more; if several do, the last one in
            // manager order is kept.
            if (f.getView() != null && f.getView().findViewById(R.id.tv_load_more) != null) {
                page = f.getView();
            }
        }
        return page;
    }

    /**
     * Taps 加载更多 and waits until the channel's list changes. The list loads its next page by itself a second
     * after it is laid out; the tap comes first, and the clock stays still until its page shows.
     */
    private static void loadMore(Activity_Channel_Detail detail) {
        // The row count before the tap is what the loop below waits to see change.
        int rows = channelRows(detail).size();
        tap(channelPage(detail).findViewById(R.id.tv_load_more));
        long end = System.currentTimeMillis() + 20000;
        // Each turn idles the main looper, running posted work without moving the clock, then
        // sleeps 20 ms so work outside the looper can progress; after 20 s without a change the
        // assertion fails with no next page.
        while (channelRows(detail).size() == rows) {
            assertTrue("no next page", System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** A membership as the purchase (CommerceApi) stores it. */
    private static void member(String pinDaoId) {
        com.google.gson.JsonObject m = new com.google.gson.JsonObject();
        m.addProperty("userName", "zhanglaoshi");
        m.addProperty("pinDaoId", pinDaoId);
        // 30L makes the arithmetic long: 30 × 24 × 3600 × 1000 is 2,592,000,000 ms, past the int
        // maximum of 2,147,483,647, so the term ends thirty days from now.
        m.addProperty("until", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // gouMaiQiXian is the term text the channel shows after 会员期限：.
        m.addProperty("gouMaiQiXian", "1个月");
        // The membership is written to the store directly; no payment is involved.
        stubserver.StubServer.start().store.section("memberships").add(m);
    }

    @Test
    public void channelShowsPriceToOthersTermToItsMembersAndFreeBelowAMembersChannel() {
        loginToMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Channel_Detail.class)
                .putExtra("pinDaoId", "9101").putExtra("pinDaoMingCheng", "初中数学精品频道");
        Activity_Channel_Detail detail = Robolectric.buildActivity(Activity_Channel_Detail.class, intent).setup().get();
        TextView price = detail.findViewById(R.id.tv_channel_price);
        // Not a member: the cheapest of the channel's prices (CommerceApi's), and the buy button.
        waitFor(() -> price.getText().toString().startsWith("￥"));
        // The cheapest price shows as ￥30 1个月 once .00 is removed.
        assertEquals("￥30 1个月", price.getText().toString().replace(".00", ""));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_channel_vip).getVisibility());

        member("9101");
        // A fresh detail from the same intent picks up the added membership.
        Activity_Channel_Detail again = Robolectric.buildActivity(Activity_Channel_Detail.class, intent).setup().get();
        TextView term = again.findViewById(R.id.tv_channel_price);
        waitFor(() -> term.getText().toString().startsWith("会员期限"));
        assertEquals("会员期限：1个月", term.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.tv_channel_vip).getVisibility());

        // A member of 初中语文频道 finds its sub-channel free.
        member("9102");
        // 9104 is a sub-channel of 9102; a member of 9102 sees rl_channel_free and neither buy
        // control.
        Intent sub = new Intent(RuntimeEnvironment.getApplication(), Activity_Second_Channel_Detail.class)
                .putExtra("pinDaoId", "9104").putExtra("pinDaoMingCheng", "古诗文");
        Activity_Second_Channel_Detail poems = Robolectric.buildActivity(Activity_Second_Channel_Detail.class, sub).setup().get();
        waitFor(() -> channelRows(poems).size() == 1);
        assertEquals(View.VISIBLE, poems.findViewById(R.id.rl_channel_free).getVisibility());
        assertEquals(View.GONE, poems.findViewById(R.id.rl_buy_vip).getVisibility());
        assertEquals(View.GONE, poems.findViewById(R.id.tv_channel_vip).getVisibility());
    }

    private static Activity_ResourceDetail_New_Two openDetail(String rid) {
        // Unlike CommerceTest's helper, no ziYuanLeiXing is passed and nothing is awaited; callers
        // wait on the preview fragment instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ResourceDetail_New_Two.class).putExtra("rid", rid);
        return Robolectric.buildActivity(Activity_ResourceDetail_New_Two.class, intent).setup().get();
    }

    /** The text the document viewer shows: the title and the pages it may show of all. */
    private static String docShown(Fragment preview) {
        View doc = preview.getView().findViewById(R.id.dv_doc);
        // The viewer's first child is taken to be the TextView holding the title and the page
        // count.
        return ((TextView) ((android.view.ViewGroup) doc).getChildAt(0)).getText().toString();
    }

    @Test
    public void documentPreviewShowsAFifthOfAPaidDocumentAndAllOfAFreeOne() {
        loginToMain();
        Activity_ResourceDetail_New_Two paid = openDetail("sc006");
        waitFor(() -> fragment(paid, Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview.class) != null);
        Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview courseware = fragment(paid, Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview.class);
        waitFor(() -> !docShown(courseware).isEmpty());
        // 12 pages times a fifth is 2.4, and the preview shows 3 of them, followed by the
        // preview-end note.
        assertEquals("七年级语文《济南的冬天》课件\n3/12", docShown(courseware));
        assertEquals(View.VISIBLE, courseware.getView().findViewById(R.id.tv_resource_preview_end).getVisibility());

        Activity_ResourceDetail_New_Two free = openDetail("sc001");
        waitFor(() -> fragment(free, Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview.class) != null);
        Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview plan = fragment(free, Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview.class);
        waitFor(() -> !docShown(plan).isEmpty());
        // The free plan shows all 4 of its 4 pages and hides the end note.
        assertEquals("七年级语文《春》教案\n4/4", docShown(plan));
        assertEquals(View.GONE, plan.getView().findViewById(R.id.tv_resource_preview_end).getVisibility());
    }

    @Test
    public void videoPreviewOffersAFifthOfAPaidVideo() {
        loginToMain();
        Activity_ResourceDetail_New_Two detail = openDetail("sc002");
        waitFor(() -> fragment(detail, Fragment_Market_Rescorce_ShiPin_Preview.class) != null);
        Fragment_Market_Rescorce_ShiPin_Preview video = fragment(detail, Fragment_Market_Rescorce_ShiPin_Preview.class);
        TextView hint = video.getView().findViewById(R.id.tv_video_preview_content);
        waitFor(() -> !hint.getText().toString().isEmpty());
        // The hint speaks of 20%, a fifth of the video's length.
        assertEquals("可免费预览视频时长的20%~", hint.getText().toString());
        assertEquals("一次函数图像与性质讲解视频", ((TextView) video.getView().findViewById(R.id.tv_title)).getText().toString());
        // The upload time shows as a date only.
        assertEquals("2026-02-08", ((TextView) video.getView().findViewById(R.id.tv_transtime)).getText().toString());
    }

    @Test
    public void questionPreviewShowsTheQuestionsContent() {
        loginToMain();
        Activity_ResourceDetail_New_Two detail = openDetail("sc003");
        waitFor(() -> fragment(detail, Fragment_Market_Rescorce_ShiTi_Preview.class) != null);
        View v = fragment(detail, Fragment_Market_Rescorce_ShiTi_Preview.class).getView();
        TextView time = v.findViewById(R.id.tv_transtime);
        waitFor(() -> !time.getText().toString().isEmpty());
        assertEquals("2026-02-03", time.getText().toString());
        assertEquals("张老师", ((TextView) v.findViewById(R.id.tv_transtor_name)).getText().toString());
        // The question HTML goes through loadDataWithBaseURL, whose data must hold the paragraph
        // and load the MathJax script.
        String shown = shadowOf((android.webkit.WebView) v.findViewById(R.id.tv_shiTiNeiRong)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("<p>默写《观沧海》中描写大海吞吐日月的诗句。</p>"));
        assertTrue(shown.contains("src=\"https://www.exam-host.example/p/js/MathJax-2.7.8/MathJax.js"));
    }

    /** The texts a preview's content layout shows, in order, trimmed. */
    private static List<String> texts(View v, List<String> out) {
        // TextView is checked first, so buttons and edit fields, being TextViews, add their text
        // too; other groups are walked depth-first in child order.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString().trim());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void paperPreviewShowsTheFirstFiveOfAPaidPapersQuestions() {
        loginToMain();
        Activity_ResourceDetail_New_Two detail = openDetail("sc004");
        waitFor(() -> fragment(detail, Fragment_Market_Rescorce_ShiJuan_Preview.class) != null);
        View v = fragment(detail, Fragment_Market_Rescorce_ShiJuan_Preview.class).getView();
        android.view.ViewGroup content = v.findViewById(R.id.ll_content);
        waitFor(() -> content.getChildCount() > 0);
        // Seven questions in two blocks; a paid paper not bought previews five, across the blocks.
        assertEquals(List.of("1、单选题", "2、单选题", "3、单选题", "4、单选题", "5、解答题"), texts(content, new ArrayList<>()));
        // The preview-end note shows because the paper is paid and not bought.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_resource_preview_end).getVisibility());
        assertEquals("2026-01-26", ((TextView) v.findViewById(R.id.tv_transtime)).getText().toString());
    }

    @Test
    public void studySheetPreviewOfAPaidSheetDropsItsLastPage() {
        loginToMain();
        Activity_ResourceDetail_New_Two detail = openDetail("sc005");
        waitFor(() -> fragment(detail, Fragment_Market_Rescorce_XueXiDan_Preview.class) != null);
        View v = fragment(detail, Fragment_Market_Rescorce_XueXiDan_Preview.class).getView();
        android.view.ViewGroup content = v.findViewById(R.id.ll_xuexidan_content);
        waitFor(() -> content.getChildCount() > 0);
        // Seven entries under a root make two pages of five; the paid preview shows the first
        // section (课前预习 with its note, sub-entries and link) and not 课堂练习.
        assertEquals(List.of("一般过去时学习单", "课前预习", "阅读课本第三单元", "规则动词的过去式", "过去式发音规则", "不规则动词表"),
                texts(content, new ArrayList<>()));
        // The entries read one under another, the last below the first.
        layOut(detail);
        // After layout the last child's top lies below the first's, so the entries stack
        // vertically rather than in a row.
        assertTrue(content.getChildAt(content.getChildCount() - 1).getTop() > content.getChildAt(0).getTop());
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_resource_preview_end).getVisibility());
        assertEquals("一般过去时学习单", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("张老师", ((TextView) v.findViewById(R.id.tv_transtor_name)).getText().toString());
    }

    @Test
    public void removingTheOnlyEntryOfAChannelsSubListEmptiesIt() {
        // A bare FragmentActivity hosts the adapter alone, apart from any channel screen.
        Activity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<LeiMuChildListEntity> entries = new ArrayList<>(List.of(new LeiMuChildListEntity()));
        SubListAdapter adapter = new SubListAdapter(a, entries);
        RecyclerView rows = new RecyclerView(a);
        rows.setLayoutManager(new LinearLayoutManager(a));
        rows.setAdapter(adapter);
        a.setContentView(rows);
        layOut(a);
        // One entry yields two child rows.
        assertEquals(2, rows.getChildCount());
        // Removing position 0 must leave no rows at all after the next layout.
        adapter.removePositionView(0);
        layOut(a);
        waitFor(() -> rows.getChildCount() == 0);
    }
}
