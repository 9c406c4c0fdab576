/*
 * Runs a keyword search screen in which a typed keyword, or one picked in the keyword fragment
 * through the keyWrod callback, reaches searchJump. initView calls initData, initFragment and
 * initCtrol in that order, because initFragment needs the fragment manager, the open transaction
 * and the search mode that initData reads. Both fragments share one container. The keyword
 * fragment is visible first. In mode 1 the resource fragment is added hidden and is swapped in on
 * the first search, and the search filters from the intent go with every keyword it receives.
 * tempSearchKey holds the last keyword handled, so a repeated keyword is neither recorded nor sent
 * again.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.Fragment_Search_KeyWrod;
import com.talretix.preparationtools.fragment.Fragment_ShiChangZiYuan;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;

public class SearchKeywordActivity extends BaseActivity implements
        Fragment_Search_KeyWrod.ReturnKeyWordListener {

       @BindView(R.id.rl_left)
       RelativeLayout rl_left;
       @BindView(R.id.et_search_content)
       EditText et_search_content;
       @BindView(R.id.tv_rignt)
       TextView tv_rignt;


    /**
     * Intent extra key for the search mode; initData falls back to -1 when the caller leaves it
     * out.
     */
    static public String LIEBIAO_SEARCH_WAY = "liebiao_search_way";
    private int WHICH_LIEBIAO_SEARCH = -1; // 1：市场资源搜索，-1：未指定

    /**
     * Keys for preset subject and grade strings; at most one of them is applied to a newly created
     * resource fragment.
     */
    public static String XUEKE = "XUEKE";
    public static String NIANJI = "NIANJI";
    private String xueke;
    private String nainji;


    /**
     * Keys for filter extras read with getSerializableExtra; the caller must store them as Integer
     * or Double to match the casts in initData, and absent ones stay null.
     */
    public static String XUEDUAN = "XUEDUAN";
    public static String NIANJI_ = "NIANJI_";
    public static String JAIGEQI = "JAIGEQI";
    public static String JAIGEZHI = "JAIGEZHI";
    public static String ZIYUANLEIXING = "ZIYUANLEIXING";
    public static String PAIXU = "PAIXU";
    public static String XUEKEINTEGER = "XUEKEINTEGER";

    private Integer xueduan_integer;
    private Integer nianji_integer;
    private Double jaigeqi_integer;
    private Double jaigezhi_integer;
    private Integer paixu_integer;
    private Integer xueKe_integer;
    private Integer ziYuanLeiXing;

    /**
     * The transaction is opened in initData and committed once in initFragment; later show and
     * hide steps open fresh transactions, because a committed one cannot be reused.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private Fragment_Search_KeyWrod fragment_search_keyWrod;
    private Fragment_ShiChangZiYuan fragment_shiChangZiYuan;

    private static final String TAG_KEYWROD = "fragment_search_keyWrod";
    private static final String TAG_SHICHANGZIYUAN = "fragment_shiChangZiYuan";

    /**
     * Compared with each new keyword in searchJump; its non-null starting value lets equals run
     * before any search has happened.
     */
    private String tempSearchKey = "nicaibudao";

    /**
     * The keyboard is closed after finish(), while the window still exists.
     */
    @OnClick(R.id.rl_left)
    public void back() {
        finish();
        closekey();
    }


    /**
     * Unlike the keyboard's search action, this path has no empty check: an empty keyword skips
     * recording but is still passed to the resource fragment in mode 1.
     */
    @OnClick(R.id.tv_rignt)
    public void search() {
        closekey();
        searchJump(et_search_content.getText().toString().trim(), false);
    }

    /**
     * Returns true, after showing a toast, when the trimmed input is empty, so the caller can
     * stop; only the editor action uses it.
     */
    private boolean noAllowEmptySearchContent() {
        if (TextUtil.isEmpty(et_search_content.getText().toString().trim())) {
            Toast.makeText(SearchKeywordActivity.this,
                    "输入不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_keyword);
        ButterKnife.bind(this);
    }

    /**
     * The order matters, because initFragment uses the manager, transaction and mode set by
     * initData.
     */
    @Override
    public void initView() {
        initData();
        initFragment();
        initCtrol();
    }

    @Override
    public void initUtils() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 数据初始化
     */
    private void initData() {

        WHICH_LIEBIAO_SEARCH = getIntent().getIntExtra(LIEBIAO_SEARCH_WAY, -1);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        xueke = getIntent().getStringExtra(XUEKE);
        nainji = getIntent().getStringExtra(NIANJI);

        xueduan_integer = (Integer) getIntent().getSerializableExtra(XUEDUAN);
        nianji_integer = (Integer) getIntent().getSerializableExtra(NIANJI_);
        jaigeqi_integer = (Double) getIntent().getSerializableExtra(JAIGEQI);
        jaigezhi_integer = (Double) getIntent().getSerializableExtra(JAIGEZHI);
        ziYuanLeiXing = (Integer) getIntent().getSerializableExtra(ZIYUANLEIXING);
        paixu_integer = (Integer) getIntent().getSerializableExtra(PAIXU);
        xueKe_integer = (Integer) getIntent().getSerializableExtra(XUEKEINTEGER);

    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // After the activity is recreated, the fragment manager restores fragments by tag; reusing
        // them avoids adding a second copy, and setInterface points the restored fragment at this
        // new activity instance.
        Fragment restoredKeyWrod = fragmentManager.findFragmentByTag(TAG_KEYWROD);
        if (restoredKeyWrod instanceof Fragment_Search_KeyWrod) {
            fragment_search_keyWrod = (Fragment_Search_KeyWrod) restoredKeyWrod;
            fragment_search_keyWrod.setInterface(this);
        } else {
            fragment_search_keyWrod = Fragment_Search_KeyWrod.newInstance(
                    WHICH_LIEBIAO_SEARCH, "");
            fragment_search_keyWrod.setInterface(this);
            transaction.add(R.id.framen_keyword_contain, fragment_search_keyWrod, TAG_KEYWROD);
        }

        // Only mode 1 builds the resource fragment; in other modes fragment_shiChangZiYuan stays
        // null and searchJump never touches it.
        if (WHICH_LIEBIAO_SEARCH != -1) {
            if (WHICH_LIEBIAO_SEARCH == 1) {
                Fragment restoredZiYuan = fragmentManager.findFragmentByTag(TAG_SHICHANGZIYUAN);
                if (restoredZiYuan instanceof Fragment_ShiChangZiYuan) {
                    fragment_shiChangZiYuan = (Fragment_ShiChangZiYuan) restoredZiYuan;
                    fragment_shiChangZiYuan.ISSEARCH = true;
                } else {
                    fragment_shiChangZiYuan = Fragment_ShiChangZiYuan.newInstance(
                            "", "");
                    // The subject takes precedence: when both strings are set, only xueke is
                    // passed, and a restored fragment gets neither.
                    if (!TextUtil.isEmpty(xueke)) {
                        fragment_shiChangZiYuan.setSearchXueke(xueke);
                    } else if (!TextUtil.isEmpty(nainji)) {
                        fragment_shiChangZiYuan.setSearchNianji(nainji);
                    }
                    transaction.add(R.id.framen_keyword_contain,
                            fragment_shiChangZiYuan, TAG_SHICHANGZIYUAN);
                    // It starts hidden so the keyword list stays visible until the first search
                    // swaps the two.
                    transaction.hide(fragment_shiChangZiYuan);
                    fragment_shiChangZiYuan.ISSEARCH = true;
                }
            }
        }
        // A single commit applies every add and hide queued above.
        transaction.commit();
    }


    private void initCtrol() {
        et_search_content.setHint("搜索海量精品资源");
        // Strips emoji as the user types, so they never reach a search keyword.
        et_search_content.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // An empty input returns false, which leaves the action unconsumed; every other
                // case, including other IME actions, returns true.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (noAllowEmptySearchContent()) {
                        return false;
                    }
                    closekey();
                    searchJump(et_search_content.getText().toString().trim(),false);
                }
                return true;
            }
        });

    }


    /**
     * Records the keyword in the keyword fragment and then, in mode 1, hands it and the intent
     * filters to the resource fragment, showing that fragment if it is still hidden.
     */
    private void searchJump(String keyWord, boolean fromLabel){
        if (!TextUtil.isEmpty(keyWord)) {
            if (!fromLabel) {
                // A keyword is recorded only when it differs from the last one; searching "abc"
                // twice records it once.
                if (!tempSearchKey.equals(keyWord)) {
                    tempSearchKey = keyWord;
                    fragment_search_keyWrod.localRecordsKeyWrod(keyWord);
                }
            }
        }

        if (WHICH_LIEBIAO_SEARCH != -1) {
            if (WHICH_LIEBIAO_SEARCH == 1) {
                // An added fragment receives the keyword on every call, even one that repeats the
                // previous keyword.
                if (fragment_shiChangZiYuan.isAdded()) {
                    SysooLin.i("------>>已添加直接搜索");
                    fragment_shiChangZiYuan.setSearchKeyWord(keyWord,xueduan_integer,nianji_integer,
                            jaigeqi_integer,jaigezhi_integer,ziYuanLeiXing);
                }
                // On the first search the resource fragment is still hidden, so it is shown and
                // the keyword fragment is hidden; the keyword fragment is passed twice so that
                // both branches of showOrHindFragment hide it.
                if (fragment_shiChangZiYuan.isHidden()) {
                    showOrHindFragment(fragment_shiChangZiYuan,
                            fragment_search_keyWrod,
                            fragment_search_keyWrod);

                } else {
                    SysooLin.i("------>>已显示 keyWord = " + keyWord);
                    // A non-empty new keyword has already been stored in tempSearchKey above, so
                    // this branch sends again only for a keyword that skipped recording, such as
                    // an empty string after a real search.
                    if (!tempSearchKey.equals(keyWord)) {
                        tempSearchKey = keyWord;
                        fragment_shiChangZiYuan.setSearchKeyWord(keyWord,xueduan_integer,nianji_integer,
                                jaigeqi_integer,jaigezhi_integer,ziYuanLeiXing);
                    }
                }
            }
        }

    }


    /**
     * 显示 currentFragment，并按搜索方式隐藏另一个 Fragment
     */
    public void showOrHindFragment(Fragment currentFragment,
                                   Fragment beginSearchFragment, Fragment keyWordSearchFragment) {
        // Mode 1 hides beginSearchFragment and mode 2 hides keyWordSearchFragment; any other mode
        // changes nothing.
        if (WHICH_LIEBIAO_SEARCH != -1) {
            if (WHICH_LIEBIAO_SEARCH == 1) {
                getSupportFragmentManager().beginTransaction()
                        .show(currentFragment).hide(beginSearchFragment)
                        .commit();
            } else if (WHICH_LIEBIAO_SEARCH == 2) {
                getSupportFragmentManager().beginTransaction()
                        .show(currentFragment).hide(keyWordSearchFragment)
                        .commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the fragment references when the activity is destroyed.
        fragment_search_keyWrod = null;
        fragment_shiChangZiYuan = null;

    }

    //////////////////////////////////////////
    // 交互
    //////////////////////////////////////////

    @Override
    public void keyWrod(String keyWrod) {
        // Puts the picked keyword into the box so the input matches the search, and passes false
        // so that it is recorded like a typed one.
        et_search_content.setText(keyWrod);
        searchJump(keyWrod,false);
    }

    @Override
    public void Control() {

    }

}
