package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.activity.ActivityRankingList;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.Activity_ZiYuan_ShiChang;
import com.talretix.preparationtools.activity.IndexActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.SearchKeywordActivity;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.RankingListEntity;
import com.talretix.preparationtools.fragment.FragmentFirst_Merge;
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

/** Part B, jobs 15-19: home feed, market by subject and filter, keyword search, ranking, detail. */
public class BTest extends AppTestBase {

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
        nextStarted(StartTest.login("13800000001", "123456"));
        MMKV.defaultMMKV().encode("splashed", true);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent main = nextStarted(index);
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!LoadBaseDataService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(LoadBaseDataService.class, service).create().startCommand(0, 1);
        waitFor(() -> Dictionary.getXueDuanValue("初中") != null);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static FragmentFirst_Merge home(MainActivity main) {
        waitFor(() -> fragment(main, FragmentFirst_Merge.class) != null);
        FragmentFirst_Merge home = fragment(main, FragmentFirst_Merge.class);
        ListView quality = home.getView().findViewById(R.id.rc_quanlity_resources);
        waitFor(() -> quality.getAdapter() != null);
        return home;
    }

    /** The titles the market list shows once its request has answered. */
    private static List<String> marketTitles(Fragment_ShiChangZiYuan list) {
        ListView lv = list.getView().findViewById(R.id.lv_marketmsg);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount(); i++) {
            titles.add(((MarketResours) lv.getAdapter().getItem(i + lv.getHeaderViewsCount())).getZiYuanBiaoTi());
        }
        return titles;
    }

    private static Fragment_ShiChangZiYuan loaded(FragmentActivity a, String firstTitle) {
        waitFor(() -> fragment(a, Fragment_ShiChangZiYuan.class) != null);
        Fragment_ShiChangZiYuan list = fragment(a, Fragment_ShiChangZiYuan.class);
        waitFor(() -> marketTitles(list).contains(firstTitle));
        return list;
    }

    @Test
    public void homeShowsBannersSubjectsChannelsAndQualityResourcesOfTheUsersPeriod() {
        FragmentFirst_Merge home = home(loginToMain());
        View v = home.getView();
        assertEquals("初中", ((TextView) v.findViewById(R.id.tv_xueduan_selector)).getText().toString());
        assertEquals(2, ((UltraViewPager) v.findViewById(R.id.vp)).getViewPager().getAdapter().getCount());
        // 7 junior subjects: the grid shows the first 5 and the market entry offers all of them.
        assertEquals(5, ((RecyclerView) v.findViewById(R.id.recycler_xuekeleibie)).getAdapter().getItemCount());
        assertEquals(2, ((android.widget.GridView) v.findViewById(R.id.gd_pindao)).getAdapter().getCount());
        ListView quality = v.findViewById(R.id.rc_quanlity_resources);
        assertEquals(4, quality.getAdapter().getCount());
    }

    @Test
    public void subjectOpensItsMarketAndTypeFilterNarrowsIt() {
        MainActivity main = loginToMain();
        FragmentFirst_Merge home = home(main);
        RecyclerView subjects = home.getView().findViewById(R.id.recycler_xuekeleibie);
        subjects.measure(0, 0);
        subjects.layout(0, 0, 1000, 1000);
        subjects.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ZiYuan_ShiChang.class.getName(), intent.getComponent().getClassName());
        assertEquals("语文", intent.getStringExtra("xueke"));

        Activity_ZiYuan_ShiChang market = Robolectric.buildActivity(Activity_ZiYuan_ShiChang.class, intent).setup().get();
        Fragment_ShiChangZiYuan list = loaded(market, "七年级语文《春》教案");
        // Junior Chinese only, most downloaded first (the list's default order).
        assertEquals(List.of("七年级语文《济南的冬天》课件", "七年级语文《春》教案", "七年级语文古诗文默写练习"), marketTitles(list));

        list.getView().findViewById(R.id.ll_type).performClick();
        ListView types = list.filter_Popup.popupWindow.getContentView().findViewById(R.id.lv_right);
        int kejian = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if ("课件".equals(types.getAdapter().getItem(i))) {
                kejian = i;
            }
        }
        types.performItemClick(null, kejian, kejian);
        waitFor(() -> marketTitles(list).size() == 1);
        assertEquals(List.of("七年级语文《济南的冬天》课件"), marketTitles(list));
    }

    @Test
    public void keywordSearchFindsByTitleAndAnUnknownWordShowsTheEmptyState() {
        FragmentFirst_Merge home = home(loginToMain());
        home.getView().findViewById(R.id.et_search_content_).performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        SearchKeywordActivity search = Robolectric.buildActivity(SearchKeywordActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_content)).setText("数学");
        search.findViewById(R.id.tv_rignt).performClick();
        Fragment_ShiChangZiYuan list = loaded(search, "九年级数学期中试卷");
        assertEquals(List.of("八年级数学一次函数微课", "九年级数学期中试卷"), marketTitles(list));

        ((EditText) search.findViewById(R.id.et_search_content)).setText("火星");
        search.findViewById(R.id.tv_rignt).performClick();
        waitFor(() -> marketTitles(list).isEmpty());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.emtpy_view).getVisibility());
    }

    private static List<String> rankingTitles(ListView lv) {
        List<String> titles = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            titles.add(((RankingListEntity.RankingEntity) lv.getAdapter().getItem(i)).getZiYuanBiaoTi());
        }
        return titles;
    }

    @Test
    public void rankingListsKeepTheServersOrderForFreeAndPaid() {
        FragmentFirst_Merge home = home(loginToMain());
        home.getView().findViewById(R.id.rl_quality_resources).performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ActivityRankingList.class.getName(), intent.getComponent().getClassName());
        ActivityRankingList ranking = Robolectric.buildActivity(ActivityRankingList.class, intent).setup().get();
        ListView lv = ranking.findViewById(R.id.list_ranking);
        waitFor(() -> lv.getAdapter() != null && !rankingTitles(lv).isEmpty());
        assertEquals(List.of("七年级语文古诗文默写练习", "七年级语文《春》教案"), rankingTitles(lv));

        ranking.findViewById(R.id.tv_best_selling_ranking).performClick();
        waitFor(() -> rankingTitles(lv).size() == 3);
        assertEquals(List.of("九年级数学期中试卷", "八年级数学一次函数微课", "七年级语文《济南的冬天》课件"), rankingTitles(lv));
    }

    @Test
    public void detailShowsTitleAndPrice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ResourceDetail_New_Two.class).putExtra("rid", "sc004");
        loginToMain();
        Activity_ResourceDetail_New_Two detail = Robolectric.buildActivity(Activity_ResourceDetail_New_Two.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_resdetail_title);
        waitFor(() -> "九年级数学期中试卷".equals(title.getText().toString()));
        assertEquals("￥20", ((TextView) detail.findViewById(R.id.tv_resource_price)).getText().toString().replace(".00", ""));
    }
}
