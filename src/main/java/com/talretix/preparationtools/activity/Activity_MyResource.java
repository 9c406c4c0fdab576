/*
 * Hosts a title bar and a one-page pager that cannot be swiped, whose only page is a
 * Fragment_WoHuoQuDe, and sends title-bar actions on to that fragment. initView builds the
 * fragment before the adapter is set, so the pager serves that instance; Control then attaches the
 * click, editor and page listeners. setUiRest switches the title bar between two modes: selection
 * mode, entered through forbitViewpager, and normal mode, restored by canCel after a cancel, a
 * finished operation or any activity result. currentPage, kept in step by onPageSelected and
 * onCheckedChanged, decides which calls reach the fragment, and the EventBus registration made in
 * initView is dropped in onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.dialog.ResourceMarketShaiXuanDialog;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.interface_.ForbitViewpagerListener;
import com.talretix.preparationtools.interface_.MyResourceTagCallBackListener;
import com.talretix.preparationtools.interface_.OnTouchForListener;
import com.talretix.preparationtools.popup.TagPopup;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Activity_MyResource extends BaseActivity implements ForbitViewpagerListener,
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, MyResourceTagCallBackListener {

    RelativeLayout rl_back;
    ImageView img_cancle;
    TextView tv_left_cancle;
    TextView tv_right;
    TextView btn_center;
    FrameLayout fl_container;
    TextView btn_right;
    View view_title;

    private Fragment_WoHuoQuDe fragmentWoHuoQuDe;
    private ViewPagerWithoutScroll viewPager;
    private MyFragmentAdapter mAdapter;
    /**
     * Index of the visible pager page; allSelectd and exitBottonView only forward to the fragment
     * while it is 0.
     */
    private int currentPage = 0;
    private ResourceMarketShaiXuanDialog mShaiXuanDialog;
    private EditText et_search_content;
    /**
     * Single touch observer set by registerMyTouchListener; a later registration replaces the
     * earlier one.
     */
    public OnTouchForListener onTouchForListener;

    /**
     * Whether the popup arrow is in its open state; popShowAndPicSwitch flips it on each call.
     */
    boolean isShow = false;
    TagPopup tagPopup;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_myresource_temp);
    }

    @Override
    public void initView() {
        view_title = findViewById(R.id.view_title);
        rl_back = findViewById(R.id.rl_back);
        tv_right = findViewById(R.id.tv_right);
        btn_center = findViewById(R.id.btn_center);
        img_cancle = findViewById(R.id.img_cancle);
        tv_left_cancle = findViewById(R.id.tv_left_cancle);
        fl_container = findViewById(R.id.fl_container);
        btn_right = findViewById(R.id.btn_right);
        et_search_content = findViewById(R.id.et_search_content);
        viewPager = findViewById(R.id.view_pager);

        // Must run before the adapter is created, since getItem hands out the fragment built here.
        intitDate();

        mAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With swiping off, the page changes only through setCurrentItem calls.
        viewPager.setCanScroll(false);
        viewPager.setCurrentItem(0);
        // Makes onEvent(String) receive EventBus posts; unregistered in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void Control() {
        viewPager.addOnPageChangeListener(this);
        img_cancle.setOnClickListener(this);
        tv_left_cancle.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);

        btn_center.setOnClickListener(this);

        et_search_content.setOnEditorActionListener((view, i, keyEvent) -> {
            // Returning false on blank input leaves the key to default handling; any other action
            // is consumed without searching.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtil.isEmpty(et_search_content.getText().toString().trim())) {
                    return false;
                }
                searcherALL();//重新加载数据
            }
            return true;
        });

    }

    @Override
    public void initUtils() {
    }

    private void intitDate() {
        // 标题
        btn_center.setText(getResources().getString(R.string.my_resource));
        fragmentWoHuoQuDe = Fragment_WoHuoQuDe.newInstance(null, null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_right has two roles. With no text it acts as the search icon, and the first tap
            // turns it into a search text button and swaps the title for the search box. Once it
            // has text, a tap runs the search.
            case R.id.btn_right:
                if (TextUtil.isEmpty(btn_right.getText().toString())) {
                    btn_right.setBackground(null);
                    btn_right.setText(getResources().getString(R.string.search));
                    btn_center.setVisibility(View.GONE);
                    et_search_content.setVisibility(View.VISIBLE);
                } else {
                    searcherALL();
                }
                break;
            // Finishes the screen and also hides the keyboard that the search box may have opened.
            case R.id.img_cancle:
                finish();
                closekey();
                break;
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_left_cancle:
                canCel();
                break;
            // tv_right is only visible in selection mode, where it selects every item in the
            // fragment.
            case R.id.tv_right:
                allSelectd(true);
                break;

            default:
                break;
        }
    }

    private void searcherALL() {//搜索
        // Hides the keyboard, then passes the box text to the fragment as it stands, untrimmed;
        // the editor-action path has already rejected blank input, but the button path does not
        // check.
        closekey();
        fragmentWoHuoQuDe.searchAllRes(et_search_content.getText().toString());//重新加载数据
    }

    private void popShowAndPicSwitch() { //处理切换
        // Shows the popup under the title bar first, then flips isShow and picks the arrow: up
        // when the flip makes it true, down when it makes it false. Bounds are set by hand because
        // setCompoundDrawables only draws a drawable whose bounds are already set.
        tagPopup.showPop(view_title);
        isShow = !isShow;
        if (isShow) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_up_myresource);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn_center.setCompoundDrawables(null, null, drawable, null);
            btn_center.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_2));
            isShow = true;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_dow_myresource);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn_center.setCompoundDrawables(null, null, drawable, null);
            btn_center.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_2));
            isShow = false;
        }

    }

    /**
     * Returns the screen to normal mode in three steps: clear every selection, restore the title
     * bar, then tell the fragment to leave its tag-deletion state.
     */
    private void canCel() {//取消
        allSelectd(false);
        setUiRest(false);
        exitBottonView();
    }

    private void exitBottonView() {//如果 打开恢复
        if (currentPage == 0) {
            if (fragmentWoHuoQuDe != null)
                fragmentWoHuoQuDe.exitTagDelSend();
        }
    }

    private void allSelectd(boolean isSelect) {//选择
        if (currentPage == 0) {
            if (fragmentWoHuoQuDe != null)
                fragmentWoHuoQuDe.allSelect(isSelect);
        }
    }


    @Override
    public void forbitViewpager(int index) {
        setUiRest(true);
    }

    /**
     * true shows select-all and the text cancel and hides the search button and the close icon;
     * false reverses all four.
     */
    private void setUiRest(boolean isCancel) {//设置选择UI上的参数
        if (isCancel) {
            tv_right.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.GONE);
            img_cancle.setVisibility(View.GONE);
            tv_left_cancle.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            img_cancle.setVisibility(View.VISIBLE);
            tv_left_cancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void operationSuccess(int sucNum) {//发送成功

        canCel();
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return fragmentWoHuoQuDe;


                default:
                    break;
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for
            // example after the activity is recreated, without calling getItem. Reading it back
            // here keeps fragmentWoHuoQuDe pointing at the attached instance that the title-bar
            // actions call.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                fragmentWoHuoQuDe = (Fragment_WoHuoQuDe) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {//切换 适配器
        switch (checkedId) {
            case R.id.radio_wochuajiande:
                currentPage = 1;
                viewPager.setCurrentItem(1);
                break;
            case R.id.radio_wohuoqude:
                currentPage = 0;
                viewPager.setCurrentItem(0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Records the selected page so the selection calls know whether to address the fragment.
        currentPage = arg0;

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any returning result, whatever its codes, ends selection mode through canCel.
        super.onActivityResult(requestCode, resultCode, data);
        SysooLin.i("requestCode = " + requestCode);
        canCel();
        SysooLin.i("");
    }

    @Override
    public void selecTags(List<MyTagsInfo> list) {

    }

    /**
     * EventBus delivery method for posted strings; only "fresh_tag_list" acts, making the
     * fragment's tag popup reload its data.
     */
    public void onEvent(String str) {
        SysooLin.i("refreshtag");
        if ("fresh_tag_list".equals(str)) {
            fragmentWoHuoQuDe.tagPopup.getDataForNet();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference, then unregisters from EventBus.
        fragmentWoHuoQuDe = null;
        EventBus.getDefault().unregister(this);
    }

    public void registerMyTouchListener(OnTouchForListener listener) {
        this.onTouchForListener = listener;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The observer sees every touch before normal dispatch but cannot consume it, because the
        // return value always comes from super.
        if (onTouchForListener != null) {
            onTouchForListener.myToucherEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void compeleteMultFilter() {

    }
}
