/*
 * Shows a search keyword panel with two tag rows: recent searches and hot keywords. Recent
 * searches are stored in MMKV under "recently_search" as one comma-joined string, and hot keywords
 * are fetched through the presenter, which calls back souSuoByKeywordsSuccess to fill the second
 * row. onActivityCreated runs initData, then initCtrol, then the presenter request, so tagList,
 * mmkv and the presenter exist before any tag click or result arrives. Tapping a tag in either row
 * closes the keyboard and passes the text to the listener given to setInterface, which must be set
 * before the first tap. localRecordsKeyWrod keeps the recent list free of duplicates, newest first
 * and at most ten entries, and updates the tag view and the stored string to match.
 */
package com.talretix.preparationtools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.HotKeyWordEntity;
import com.talretix.preparationtools.mvp.presenters.ISearchKeyword_PresenterImpl;
import com.talretix.preparationtools.mvp.view.ISearchKeywordInteractorView;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 搜索关键字界面
 */

public class Fragment_Search_KeyWrod extends BaseFragment implements ISearchKeywordInteractorView {
    /**
     * The view fields below are assigned by ButterKnife.bind in onCreateView and stay null until
     * then.
     */
    @BindView(R.id.imgbtn_delete)
    ImageButton imgbtn_delete;
    @BindView(R.id.tagcontainerLayout1)
    TagContainerLayout tagcontainerLayout1;
    @BindView(R.id.rl_recently_search)
    RelativeLayout rlRecentlySearch;
    @BindView(R.id.tagcontainerLayout2)
    TagContainerLayout tagcontainerLayout2;
    @BindView(R.id.tv_empty_search)
    TextView tv_empty_search;
    @BindView(R.id.ll_hotkeyworld)
    LinearLayout ll_hotkeyworld;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate, and stays 0 if no arguments were set.
     */
    private int WHICH_LIEBIAO_SEARCH;     //从哪个界面跳转的，2 时不显示热词
    private String mParam2;
    private ISearchKeyword_PresenterImpl iSearchKeyword_PresenterImpl;

    private MMKV mmkv;

    /*标签数据*/
    private List<String> tagList;
    /**
     * Holds the hot keywords from the latest successful response and is cleared before each
     * refill.
     */
    private List<String> listHotKeyWord = new ArrayList<>();

    /**
     * Set through setInterface and called by both tag rows when a tag is clicked.
     */
    private ReturnKeyWordListener returnKeyWordListener;

    public Fragment_Search_KeyWrod() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_Search_KeyWrod.
     */
    public static Fragment_Search_KeyWrod newInstance(int param1, String param2) {
        // Values go into the arguments Bundle so they survive re-creation of the fragment;
        // onCreate reads them back.
        Fragment_Search_KeyWrod fragment = new Fragment_Search_KeyWrod();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            WHICH_LIEBIAO_SEARCH = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_search_keywrod, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData creates the presenter and the list, and these must exist before the request
        // below and before any click handler runs.
        initData();
        initCtrol();
        iSearchKeyword_PresenterImpl.souSuoByKeywords();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /*初始化数据*/
    private void initData() {
        iSearchKeyword_PresenterImpl = new ISearchKeyword_PresenterImpl(this);
        tagList = new ArrayList<>();
        mmkv = MMKV.defaultMMKV();
        // The default "" takes the empty branch, so a first launch shows the empty-history text
        // and hides the delete button.
        String string = mmkv.decodeString("recently_search", "");
        if (!TextUtil.isEmpty(string)) {
            // Splits the stored string back into tags in stored order, e.g. "b,a" gives the tags
            // "b" then "a".
            for (int j = 0; j < string.split(",").length; j++) {
                tagList.add(string.split(",")[j]);
            }
            tagcontainerLayout1.setTags(tagList);
            tv_empty_search.setVisibility(View.GONE);
            imgbtn_delete.setVisibility(View.VISIBLE);
        } else {
            tv_empty_search.setVisibility(View.VISIBLE);
            imgbtn_delete.setVisibility(View.GONE);
        }
        //搜索建议型无热词
        if (WHICH_LIEBIAO_SEARCH == 2){
            ll_hotkeyworld.setVisibility(View.GONE);
        }
    }

    /*每个控件的监听事件*/
    private void initCtrol() {
        // Recent-search row: a tap sends the tag text back as the chosen keyword.
        tagcontainerLayout1.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                KeyBoardUtils.closeKeybord(getActivity());
                // 键盘搜索框  最近搜索栏 点击标签
                returnKeyWordListener.keyWrod(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        // Hot-keyword row: behaves the same as the recent-search row.
        tagcontainerLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                KeyBoardUtils.closeKeybord(getActivity());
                // 键盘搜索框  热词栏目 点击标签
                returnKeyWordListener.keyWrod(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

    }

    /*清空最近搜索记录*/
    @OnClick(R.id.imgbtn_delete)
    public void delRecentlySearch() {
        // Clears the tag view, the in-memory list and the stored key together so that all three
        // stay empty.
        tagcontainerLayout1.removeAllTags();
        tagList.clear();
        tv_empty_search.setVisibility(View.VISIBLE);
        mmkv.removeValueForKey("recently_search");
        imgbtn_delete.setVisibility(View.GONE);
    }

    public void localRecordsKeyWrod(String KeyWrod) {
        // Blank or whitespace-only input returns early and records nothing.
        if (TextUtil.isEmpty(KeyWrod.trim()))
            return;
        //点击关键字时，吧相同的关键字去除
        int index = 0;
        // index tracks the position in both tagList and the tag view, which hold the same order,
        // so one index removes the entry from both.
        for (String s : tagList) {
            if (KeyWrod.trim().equals(s)) {
                tagcontainerLayout1.removeTag(index);
                tagList.remove(index);
                // Breaking right after the removal stops the for-each loop from going on over a
                // list it has just changed, which would throw ConcurrentModificationException.
                break;
            }
            index++;
        }
        // The trimmed keyword goes to the front, so the newest search is shown first.
        tagcontainerLayout1.addTag(KeyWrod.trim(), 0);
        tagList.add(0, KeyWrod.trim());
        // Caps the list at ten entries, e.g. ten existing entries plus a new one gives eleven, so
        // the oldest (last) entry is dropped.
        if (tagList.size() > 10) {
            tagcontainerLayout1.removeTag(tagList.size() - 1);
            tagList.remove(tagList.size() - 1);
        }
        // Builds "b,a," from ["b","a"], then drops the trailing comma. The list is never empty at
        // this point, so the substring cannot go negative.
        String s = "";
        for (String string : tagList) {
            s = s + string + ",";
        }
        mmkv.encode("recently_search", s.substring(0, s.length() - 1));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void souSuoByKeywordsSuccess(JSONObject o) {
        try {
            // The org.json object is converted to text and parsed into the entity with fastjson.
            HotKeyWordEntity hotKeyWordEntity = JSON.parseObject(o.toString(), HotKeyWordEntity.class);

            // tagcontainerLayout2 becomes null once the bindings are cleared by unbind.
            if (tagcontainerLayout2 != null)
                tagcontainerLayout2.removeAllTags();

            listHotKeyWord.clear();

            for (HotKeyWordEntity.ListBean listBean : hotKeyWordEntity.getList()) {
                // Empty keywords are skipped, so they never show as blank tags.
                if (!TextUtil.isEmpty(listBean.getGuanJianZi())){
                    listHotKeyWord.add(listBean.getGuanJianZi());
                }
            }

            tagcontainerLayout2.setTags(listHotKeyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void souSuoByKeywordsFail(JSONObject o) {

    }

    public void setInterface(ReturnKeyWordListener returnKeyWordListener) {
        this.returnKeyWordListener = returnKeyWordListener;
    }

    /**
     * Implemented by the host to receive the keyword chosen from either tag row.
     */
    public interface ReturnKeyWordListener {
        void keyWrod(String keyWrod);
    }

}
