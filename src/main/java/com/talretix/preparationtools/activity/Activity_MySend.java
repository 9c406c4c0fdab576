/*
 * Shows the logged-in user's own published market resources in a pull-to-refresh list, loaded page
 * by page from the server with optional keyword, price, subject, stage, grade, type and free-only
 * filters. initView reads the user id and tag list, builds the list and its adapter, and requests
 * page 1. Control wires clicks, keyboard search and the two pull directions, and these all send
 * requests through getData. Each response reaches the nested handler, which holds the activity
 * through a SoftReference, replaces or extends marketResourses depending on pageNum, and tells
 * MyAdapter to redraw. Results from the filter screen come back through onActivityResult, which
 * turns labels into codes with Dictionary; pageNum, isLoading, searchContent and the filter fields
 * are the state all these paths share.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.database.MyDataBaseHelp;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.RoundImageView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item clicks open a resource's detail screen, and the two pull callbacks do the paging; button
 * clicks reach onClick through the listeners set in Control.
 */
public class Activity_MySend extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Request code used when starting Activity_Filter_News; onActivityResult matches it to read
     * the chosen labels back.
     */
    public static int FILTER_RESULT = 123;

    private RelativeLayout rl_back_mysend;
    private PullToRefreshListView lv_mysend;
    private MyAdapter adapter;
    /**
     * Created once in initView and reused for every request, so all pages are delivered to the
     * same handler instance.
     */
    private MysendJsonHttpResponseHandler sendHandler;
    private EditText edit_query;
    /**
     * Rows bound by MyAdapter; a page 1 response clears it first, and later pages are appended.
     */
    private List<MarketResours> marketResourses;
    /**
     * Holds only the most recent parsed page; each response replaces it, and it is emptied once
     * its items are copied into marketResourses.
     */
    private List<MarketResours> tempmarketResourses;
    private Button btn_selecttype1;
    private TextView tv_seacher;
    private View view_line_filter;
    private View view_line_tag;
    // 数据库
    private MyDataBaseHelp database;

    /**
     * Set to 0 on pull-down and 1 on pull-up.
     */
    private int flag;
    // popupwindow
    private PopupWindow popupwindow;
    // 标签
    private List<String> tags;
    private RelativeLayout rl_filter;
    private ProgressBar progressBar4;
    private Button btn_filter;
    private TextView tv_empty;
    private Picasso picasso;
    /**
     * Becomes true the first time the search box gains focus and is never reset, so the tv_seacher
     * hint is not shown again after that.
     */
    private boolean isFistGetFoucs;

    /**
     * Read from the MMKV store "loginstate" under "userId" and sent as yongHuId on every request;
     * it is null when nothing is stored.
     */
    private String userid;

    /**
     * Placeholder and error image for rows whose resource type is 7.
     */
    private Drawable mplaceHolder7;

    /**
     * mDrawable1 to mDrawable5 are the placeholder and error images for resource types 1 to 5, in
     * that order.
     */
    Drawable mDrawable1;

    Drawable mDrawable2;

    Drawable mDrawable3;

    Drawable mDrawable4;

    Drawable mDrawable5;

    /**
     * Lower and upper price bounds; a null bound is left out of the request.
     */
    Double jiaGeQi = null;
    Double jiaGeZhi = null;

    /**
     * Set only by the filter result branch: 0 when "免费" is chosen, null otherwise. getData reads
     * it from this field, and neither keyword search resets it.
     */
    private Integer  mianFeiBiaoZhi;
    /**
     * Filter codes used by the initial load, the searches and both pull directions; null leaves
     * that field out of the request.
     */
    private Integer subject = null;
    private Integer semester = null;
    private Integer grade = null;
    private Integer type = null;
    /**
     * Page size sent as meiYeShuLiang; the filter result branch passes the literal 20, which
     * equals it.
     */
    private static int MaxNumu =20;
    /**
     * Second copy of the filter codes, written only together with type, semester, grade and
     * subject in the filter result branch and used just for that branch's request.
     */
    private Integer leixing;
    private Integer xueduan;
    private Integer nianji;
    private Integer xueke;


    /**
     * Fills tags with "全部" followed by every path returned by database.querypath(), then reads the
     * user id that getData sends.
     */
    private void initParams() {
        database = new MyDataBaseHelp(this);
        tags = new ArrayList<String>();
        tags.add("全部");
        List<String> LabelList = database.querypath();
        for (int i = 0; i < LabelList.size(); i++) {
            tags.add(LabelList.get(i));
        }
        MMKV mmkv = MMKV.mmkvWithID("loginstate");
        userid = mmkv.decodeString("userId", null);
    }

    @Override
    public void initView() {
        // Has to run first, because the getData call at the end of this method reads userid and
        // the popup adapter reads tags.
        initParams();

        // The handler must exist before getData below, because the request is handed this
        // instance.
        sendHandler = new MysendJsonHttpResponseHandler(this);
        picasso = Picasso.get();

        marketResourses = new ArrayList<MarketResours>();
        tempmarketResourses = new ArrayList<MarketResours>();

        lv_mysend = (PullToRefreshListView) findViewById(R.id.lv_mysend);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page,
        // through onPullDownToRefresh and onPullUpToRefresh.
        lv_mysend.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyAdapter();
        lv_mysend.setAdapter(adapter);
        lv_mysend.setOnItemClickListener(this);

        rl_back_mysend = (RelativeLayout) findViewById(R.id.rl_back_mysend);
        edit_query = (EditText) findViewById(R.id.edit_query);
        btn_selecttype1 = (Button) findViewById(R.id.btn_selecttype1);
        tv_seacher = (TextView) findViewById(R.id.tv_seacher);

        view_line_filter = findViewById(R.id.view_line_filter);
        view_line_tag = findViewById(R.id.view_line_tag);
        rl_filter = (RelativeLayout) findViewById(R.id.rl_filter);

        progressBar4 = (ProgressBar) findViewById(R.id.progressBar4);
        btn_filter = (Button) findViewById(R.id.btn_filter);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        // Hides the tv_seacher hint while the box has focus; because isFistGetFoucs is already
        // true by the time focus is lost, the hint stays hidden.
        edit_query.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isFistGetFoucs = true;
                tv_seacher.setVisibility(View.GONE);
            } else {
                if (!isFistGetFoucs)
                    tv_seacher.setVisibility(View.VISIBLE);
            }

        });

        // Type icons are loaded once here instead of once per row in getView.
        mDrawable1 = getResources().getDrawable(R.drawable.icon_jiaoan);

        mDrawable2 = getResources().getDrawable(R.drawable.icon_shiping);

        mDrawable3 = getResources().getDrawable(R.drawable.icon_shiti);

        mDrawable4 = getResources().getDrawable(R.drawable.icon_shijuan);

        mDrawable5 = getResources().getDrawable(R.drawable.icon_xuexidang);


        mplaceHolder7 = getResources().getDrawable(
                R.drawable.icon_kejian);

        // 请求数据
        getData(pageNum,MaxNumu,  searchContent,jiaGeQi, jiaGeZhi,subject,semester,grade,type);
    }

    //我发布的资源筛选条件组合
    private void getData(int pageNum,int numPerPage,  String term,Double priceRangeBeg, Double priceRangeEnd,
                         Integer subject,Integer semester,Integer grade,Integer type) {
        // The user id, page number and page size are always sent. Each filter is added only when
        // it is non-null, and the keyword only when it is non-empty. Example: page 2, term "abc",
        // type 3 and all else null gives yongHuId, dangQianYeMa=2, meiYeShuLiang=20,
        // guanJianZi=abc, leiXing=3. This method neither clears the list nor touches isLoading;
        // that happens in the caller or in the handler.
        RequestParams params = new RequestParams();
        params.put("yongHuId", userid);
        params.put("dangQianYeMa", pageNum);
        params.put("meiYeShuLiang", numPerPage);
        if(!TextUtil.isEmpty(term))
        {
            params.put("guanJianZi",term);
        }
        if(priceRangeBeg!=null)
        {
            params.put("jiaGeQi",priceRangeBeg);
        }
        if(priceRangeEnd!=null)
        {
            params.put("jiaGeZhi",priceRangeEnd);
        }
        if(subject!=null)
        {
            params.put("xueKe",subject);
        }
        if(semester!=null)
        {
            params.put("xueDuan",semester);
        }
        if(grade!=null)
        {
            params.put("nianJi",grade);
        }
        if(type!=null)
        {
            params.put("leiXing",type);
        }
        // Read from the field instead of a parameter, so it applies to every request until the
        // filter result changes it.
        if(mianFeiBiaoZhi!=null)
        {
            params.put("mianFeiBiaoZhi",mianFeiBiaoZhi);
        }

        Log.v("url", "fabu url = " + APPFINAL.getMyPublish + "?"
                + params.toString());
        // Asynchronous POST through the shared client; the outcome arrives later in sendHandler's
        // onSuccess or onFailure.
        MyApplication.ahc.post(APPFINAL.getMyPublish, params, sendHandler);
    }

    @Override
    public void Control() {

        // These views all share this activity as click listener, and onClick tells them apart by
        // view id.
        rl_back_mysend.setOnClickListener(this);

        lv_mysend.setOnRefreshListener(this);
        btn_selecttype1.setOnClickListener(this);

        rl_filter.setOnClickListener(this);
        btn_filter.setOnClickListener(this);
        // Keyboard search action. Empty text shows a toast and sends nothing. Otherwise it goes
        // back to page 1, clears the price bounds and the four codes (mianFeiBiaoZhi is kept), and
        // requests. Unlike the tv_search path, it does not trim the text and does not clear
        // marketResourses here; the page 1 response clears it. The box is emptied afterwards, but
        // searchContent keeps the term for later pulls.
        edit_query.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = edit_query.getText().toString();
                if (searchContent.isEmpty()) {
                    Toast.makeText(Activity_MySend.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

                } else {
                    if (marketResourses != null) {
                        pageNum = 1;
                        lv_mysend.setRefreshing();

                        jiaGeQi = null;
                        jiaGeZhi = null;
                        subject = null;
                        semester = null;
                        grade = null;
                        type = null;

                        getData(pageNum,MaxNumu,  searchContent,jiaGeQi, jiaGeZhi,subject,semester,grade,type);
                        edit_query.setText("");
                    }
                }
            }
            // Returning false marks the editor action as not consumed.
            return false;
        });
    }

    /**
     * 1-based number of the last requested page. Pull-up increments it before the request, and the
     * handler steps it back when a later page fails or comes back empty.
     */
    private int pageNum = 1;
    /**
     * Keyword reused by the pulls and the initial load; set by both search paths and cleared by
     * the requestCode 3 result. The filter result branch reads the edit box directly instead.
     */
    String searchContent = null;
    /**
     * Blocks a second pull while a pulled request is outstanding; both handler callbacks clear it.
     * Requests from search, the filter result and initView do not set it.
     */
    private boolean isLoading = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mysend);
    }

    /**
     * Static, so it holds no implicit reference to the activity. The SoftReference allows the
     * activity to be collected while a request is in flight, and each callback returns at once if
     * get() is null.
     */
    private static class MysendJsonHttpResponseHandler extends JsonHttpResponseHandler {
        SoftReference<Activity_MySend> main;

        public MysendJsonHttpResponseHandler(Activity_MySend activity_mySend) {
            main = new SoftReference<Activity_MySend>(activity_mySend);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (main.get() == null) {
                return;
            }
            // Undoes the pull-up increment so the next pull asks for the same page again. Example:
            // a pull from 2 to 3 fails, so pageNum goes back to 2; page 1 stays 1.
            if (main.get().pageNum > 1) {
                main.get().pageNum--;
            }
            main.get().lv_mysend.onRefreshComplete();
            main.get().progressBar4.setVisibility(View.GONE);
            main.get().isLoading = false;
            ToastUtil.showShortToast("网络超时");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (main.get() == null) {
                return;
            }
            // Cleared before parsing, so a malformed response cannot leave both pull handlers
            // blocked.
            main.get().isLoading = false;
            try {
                System.out.println("kankan = asdfasdfasd" + response.toString());
                // A code of "1" means success. Any other code shows "获取失败" and leaves the list
                // unchanged, though the indicators are still stopped below.
                if (response.getString("code").equals("1")) {
                    // 如果请求成功
                    if (main.get().pageNum == 1) {
                        // 如果是请求的新的数据.
                        main.get().marketResourses.clear();
                    }
                    // "list" is read as a JSON string and parsed by fastjson into MarketResours
                    // objects. If the key is missing, a JSONException jumps to the catch, which
                    // stops the indicators but does not notify the adapter.
                    String marketResoursedata = response.getString("list");
                    main.get().tempmarketResourses = JSON.parseArray(
                            marketResoursedata, MarketResours.class);
                    if (main.get().tempmarketResourses.size() != 0) {
                        main.get().marketResourses
                                .addAll(main.get().tempmarketResourses);
                        main.get().tempmarketResourses.clear();
                    } else {
                        // An empty page means nothing more to load, so the counter goes back.
                        // Example: page 4 comes back empty, pageNum becomes 3 and "加载完毕" is shown.
                        // On page 1 the list was already cleared, so the empty text appears below.
                        if (main.get().pageNum > 1) {
                            main.get().pageNum--;
                        }
                        Toast.makeText(main.get(), "加载完毕",
                                Toast.LENGTH_SHORT).show();
                    }
                    // Chooses the empty text or the list from the total row count, not from the
                    // size of this page.
                    if (main.get().marketResourses.size() > 0) {
                        main.get().tv_empty.setVisibility(View.INVISIBLE);
                        main.get().lv_mysend.setVisibility(View.VISIBLE);
                    } else {
                        main.get().tv_empty.setVisibility(View.VISIBLE);
                        main.get().lv_mysend.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(main.get(), "获取失败", Toast.LENGTH_SHORT)
                            .show();
                }

                // Runs for both success and error codes, so the pull indicator always stops after
                // a parsed response.
                main.get().lv_mysend.onRefreshComplete();
                main.get().progressBar4.setVisibility(View.GONE);
                main.get().adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                main.get().lv_mysend.onRefreshComplete();
                main.get().progressBar4.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds marketResourses to item_mysend5 rows, finding the child views once per inflated row
     * and keeping them in a MyHolder stored as the view's tag.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Treats a null list as empty, so the adapter can be attached before data exists.
            return marketResourses == null ? 0 : marketResourses.size();
        }

        @Override
        public Object getItem(int position) {
            return marketResourses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            MyHolder holder;
            if (convertView == null) {
                holder = new MyHolder();
                view = View.inflate(Activity_MySend.this,
                        R.layout.item_mysend5, null);
                holder.im_mark = (RoundImageView) view
                        .findViewById(R.id.im_mark);
                holder.iv_state = (ImageView) view.findViewById(R.id.iv_state);
                holder.tv_item_nianji = (TextView) view
                        .findViewById(R.id.tv_item_nianji);
                holder.tv_item_xueduan = (TextView) view
                        .findViewById(R.id.tv_item_xueduan);
                holder.tv_item_xueke = (TextView) view
                        .findViewById(R.id.tv_item_xueke);
                holder.tv_jiage = (TextView) view.findViewById(R.id.tv_jiage);
                holder.tv_pinglun = (TextView) view
                        .findViewById(R.id.tv_pinglun);
                holder.tv_sendname = (TextView) view
                        .findViewById(R.id.tv_sendname);
                holder.tv_xiazai = (TextView) view.findViewById(R.id.tv_xiazai);
                holder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
                holder.tv_item_time = (TextView) view
                        .findViewById(R.id.tv_item_time);
                holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
                holder.ll_jiage = (LinearLayout) view.findViewById(R.id.ll_jiage);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (MyHolder) view.getTag();
            }

            // shang is built only when the grade name is non-empty, joining the grade, subject and
            // type names with single spaces; empty names stay as "". Example: a grade name with no
            // subject or type name gives the name followed by two spaces, which is not empty, so
            // the view is shown.
            holder.tv_item_nianji.setText(Dictionary.NianJi(marketResourses.get(position).getNianJi()));
            String shang = "";
            if (TextUtil.isEmpty(Dictionary.NianJi(marketResourses.get(position).getNianJi()))) {
                shang = "";
            } else {
                String nj = TextUtil.isEmpty(Dictionary.NianJi(marketResourses.get(position).getNianJi())) ? "" : Dictionary.NianJi(
                        marketResourses.get(position).getNianJi());
                String xk = TextUtil.isEmpty(Dictionary.getXueKeName(marketResourses.get(position).getXueKe())) ? "" : Dictionary.getXueKeName(
                        marketResourses.get(position).getXueKe());
                String lx = TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(marketResourses.get(position).getLeiXing())) ? ""
                        : Dictionary.getZiyuanLeixingName(marketResourses.get(position).getLeiXing());
                shang = nj + " " + xk + " " + lx;
            }

            holder.tv_item_xueduan.setText(shang);
            // shang is empty exactly when the grade name is empty, and then the line is hidden.
            if (TextUtil.isEmpty(shang)) {
                holder.tv_item_xueduan.setVisibility(View.GONE);
            } else {
                holder.tv_item_xueduan.setVisibility(View.VISIBLE);
            }

            String xueke = Dictionary.XueKe(marketResourses.get(position)
                    .getXueKe());
            holder.tv_item_xueke.setText(xueke);
            if (TextUtil.isEmpty(xueke)) {
                holder.tv_item_xueke.setVisibility(View.GONE);
            } else {
                holder.tv_item_xueke.setVisibility(View.GONE);
            }
            // The price is formatted as a float with a "￥" prefix; the branch below replaces this
            // text with "免费" when the price is not above zero.
            String jiageStr = DecimalFormatUtil.format(marketResourses.get(position)
                    .getJiaGe().floatValue());
            holder.tv_jiage.setText("￥" + jiageStr);
            if (marketResourses.get(position).getPingLunShu() != null) {
                holder.tv_pinglun.setText(marketResourses.get(position)
                        .getPingLunShu() + "");
            } else {
                holder.tv_pinglun.setText("");
            }

            holder.tv_sendname.setText(marketResourses.get(position)
                    .getZiYuanBiaoTi());
            holder.tv_xiazai.setText(marketResourses.get(position).getXiaZaiShu() + "");
            holder.tv_zan.setText(marketResourses.get(position).getZanShu() + "");

            holder.tv_item_time.setText(DateTimeFormatUtil.getDefault(marketResourses.get(position).getChuangJianShiJian(), "yy-MM-dd"));

            // A positive price colours the price and tv_state red. Zero or negative shows "免费" in
            // gray_yellow instead.
            if (marketResourses.get(position).getJiaGe().floatValue() > 0) {
                holder.tv_state.setTextColor(Activity_MySend.this.getResources().getColor(R.color.red));
                holder.tv_jiage.setTextColor(Activity_MySend.this.getResources().getColor(R.color.red));

            } else {
                holder.tv_jiage.setText("免费");
                holder.tv_state.setTextColor(Activity_MySend.this.getResources().getColor(R.color.gray_yellow));
                holder.tv_jiage.setTextColor(Activity_MySend.this.getResources().getColor(R.color.gray_yellow));

            }

            // Review status 1, 2 and 3 map to pending, passed and rejected. Any other value is
            // labelled unknown. Only status 2 shows a background on iv_state.
            holder.iv_state.setBackground(null);
            // The background was cleared just above because a recycled row may still carry the
            // pass icon from an earlier status 2 item.
            if (marketResourses.get(position).getShenHeZhuangTai() == 1) {
                holder.im_mark.setTagText("待审核");
                holder.im_mark.setTagBgColor(Activity_MySend.this.getResources().getColor(R.color.red_FF4B44));
            } else if (marketResourses.get(position).getShenHeZhuangTai() == 2) {
                holder.im_mark.setTagText("通过");
                holder.im_mark.setTagBgColor(Activity_MySend.this.getResources().getColor(R.color.green_3AC66F));
                holder.iv_state.setBackground(Activity_MySend.this.getResources().getDrawable(R.drawable.icon_pass_));
            } else if (marketResourses.get(position).getShenHeZhuangTai() == 3) {
                holder.im_mark.setTagText("未通过");
                holder.im_mark.setTagBgColor(Activity_MySend.this.getResources().getColor(R.color.black_666666));
            } else {
                holder.im_mark.setTagText("未知");
                holder.im_mark.setTagBgColor(Activity_MySend.this.getResources().getColor(R.color.black_666666));
            }

            // The resource image is loaded into im_mark at 100x100, and the type picks the
            // matching placeholder and error icon. A non-null type outside 1 to 5 and 7 starts no
            // load, and a null type falls back to ic_launcher.
            if (marketResourses.get(position).getLeiXing() != null) {
                switch (marketResourses.get(position).getLeiXing()) {
                    case 1:
                        picasso.load(
                                URLHelper.encodedURL(marketResourses.get(
                                        position).getZiYuanTuPian())).resize(
                                100,
                                100).error(mDrawable1).placeholder(
                                mDrawable1).into(holder.im_mark);
                        break;
                    case 2:
                        picasso.load(
                                URLHelper.encodedURL(marketResourses.get(
                                        position).getZiYuanTuPian())).resize(100,
                                100).error(mDrawable2).placeholder(mDrawable2)
                                .into(holder.im_mark);
                        break;
                    case 3:
                        picasso.load(
                                URLHelper.encodedURL(marketResourses.get(
                                        position).getZiYuanTuPian())).resize(
                                100,
                                100).error(mDrawable3).placeholder(
                                mDrawable3).into(holder.im_mark);
                        break;
                    case 4:
                        picasso.load(
                                URLHelper.encodedURL(marketResourses.get(
                                        position).getZiYuanTuPian())).resize(
                                100,
                                100).error(mDrawable4).placeholder(
                                mDrawable4).into(holder.im_mark);
                        break;
                    case 5:
                        picasso.load(
                                URLHelper.encodedURL(marketResourses.get(
                                        position).getZiYuanTuPian())).resize(
                                100,
                                100).error(mDrawable5).placeholder(
                                mDrawable5).into(holder.im_mark);
                        break;
                    case 7:
                        picasso.load(
                                URLHelper.encodedURL(marketResourses.get(
                                        position).getZiYuanTuPian())).resize(
                                100,
                                100).error(mplaceHolder7).placeholder(
                                mplaceHolder7).into(holder.im_mark);
                        break;
                }
            } else {
                picasso.load(
                        URLHelper.encodedURL(marketResourses.get(
                        position).getZiYuanTuPian())).resize(100,
                        100).error(R.drawable.ic_launcher)
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.im_mark);
            }
            return view;
        }
    }

    /**
     * Child views of one row, looked up once when the row is inflated and kept in the row's tag.
     */
    class MyHolder {
        private RoundImageView im_mark;
        private TextView tv_item_nianji;
        private TextView tv_item_xueduan;
        private TextView tv_item_xueke;
        private TextView tv_jiage;
        private TextView tv_pinglun;
        private TextView tv_sendname;
        private TextView tv_xiazai;
        private TextView tv_zan;
        private TextView tv_item_time;
        private TextView tv_state;
        private ImageView iv_state;
        private LinearLayout ll_jiage;
    }

    /**
     * Builds the tag popup: full width, wrapped height, listing tags. onClick calls this only on
     * the first show. Tapping a row sets that row's green check icon and closes the popup; nothing
     * else changes.
     */
    public void initmPopupWindowView() {
        View customView = View.inflate(this, R.layout.item_myresourspopu,
                null);
        popupwindow = new PopupWindow(customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lv_itemPopu = (ListView) customView
                .findViewById(R.id.lv_itemPopu);
        final lvPopuAdapter popuAdapter = new lvPopuAdapter();
        lv_itemPopu.setAdapter(popuAdapter);

        lv_itemPopu.setOnItemClickListener((parent, view, position, id) -> {
            ImageView selectView = (ImageView) view.findViewById(R.id.im_popuse);

            selectView.setImageResource(R.drawable.btn_select_green_small2);
            popupwindow.dismiss();
        });

    }

    /**
     * Lists tags in the popup; every call inflates a fresh item view and ignores convertView.
     */
    class lvPopuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = View.inflate(Activity_MySend.this,
                    R.layout.item_poputags, null);
            TextView tv_poputagname = (TextView) itemView
                    .findViewById(R.id.tv_poputagname);
            tv_poputagname.setText(tags.get(position));
            return itemView;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_mysend:
                closekey();
                // 返回关闭当前页面
                finish();
                break;

            // Toggle: if the popup is showing, a tap dismisses it and restores the white triangle.
            // Otherwise the popup is created on first use, shown 5 pixels below view_line_tag, and
            // the triangle turns green. The tag underline is shown and the filter underline hidden
            // either way.
            case R.id.btn_selecttype1:
                Drawable whiteImage = getResources().getDrawable(
                        R.drawable.btn_triangle2);
                Drawable greenImage = getResources().getDrawable(
                        R.drawable.btn_triangle1);
                view_line_tag.setVisibility(View.VISIBLE);
                view_line_filter.setVisibility(View.INVISIBLE);
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    btn_selecttype1.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, whiteImage, null);
                    return;
                } else {
                    if (null == popupwindow) {
                        initmPopupWindowView();
                    }
                    // 显示popupwindow
                    popupwindow.showAsDropDown(view_line_tag, 0, 5);
                    btn_selecttype1.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, greenImage, null);
                }
                break;
            case R.id.tv_search:

                // Button search trims the text, clears marketResourses at once, goes back to page
                // 1 and resets the same filters as the keyboard path before requesting; the edit
                // box keeps its text.
                searchContent = edit_query.getText().toString().trim();
                if (searchContent.isEmpty()) {
                    Toast.makeText(Activity_MySend.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

                } else {
                    if (marketResourses != null) {
                        marketResourses.clear();
                        pageNum = 1;
                        lv_mysend.setRefreshing();

                        jiaGeQi = null;
                        jiaGeZhi = null;
                        subject = null;
                        semester = null;
                        grade = null;
                        type = null;

                        getData(pageNum,MaxNumu,  searchContent,jiaGeQi, jiaGeZhi,subject,semester,grade,type);
                    }
                }

                break;
            case R.id.btn_filter:

                // Sends the current labels so the filter screen can preselect them; the answer
                // comes back under FILTER_RESULT.
                Intent intent = new Intent(this, Activity_Filter_News.class);
                intent.putExtra(Activity_Filter_News.XUEDUAN_STR, xueduan_str);
                intent.putExtra(Activity_Filter_News.XUEKE_STR, xueke_str);
                intent.putExtra(Activity_Filter_News.NIANJI_STR, nianji_str);
                intent.putExtra(Activity_Filter_News.JIAGE_STR, jiage_str);
                intent.putExtra(Activity_Filter_News.LEIXING_STR, leixing_str);
                startActivityForResult(intent,FILTER_RESULT);

                break;

            default:
                break;
        }
    }

    /**
     * Labels last returned by the filter screen, all starting as "全部"; they are sent out again on
     * the next btn_filter click.
     */
    String xueke_str = "全部";
    String jiage_str = "全部";
    String leixing_str = "全部";
    String xueduan_str = "全部";
    String nianji_str = "全部";

    /**
     * Request code for the detail screen; its result is only logged in onActivityResult.
     */
    private int REFRESH_CODE =11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no result data, both filter branches are skipped; the REFRESH_CODE check below runs
        // either way.
        if(data!=null)
        {
            // The extras "subject", "stages", "grade" and "type" are turned into codes by
            // Dictionary, and "price" into a two-element bound array; a null array leaves both
            // bounds null. The keyword is cleared, and this branch calls setRefreshing instead of
            // getData.
            if(requestCode==3)
            {
                jiaGeQi = null;;
                jiaGeZhi = null;;
                subject =  Dictionary.getXueKeValue(data.getStringExtra("subject"));
                semester =  Dictionary.getXueDuanValue(data.getStringExtra("stages"));
                grade =  Dictionary.getNianJiValue(data.getStringExtra("grade"));
                type = Dictionary.getZiyuanLeixingValue(data.getStringExtra("type"));
                searchContent = null;

                Double jiageStr[] = Dictionary.getJiaGeValues(data.getStringExtra("price"));

                if (null != jiageStr) {
                    jiaGeQi = jiageStr[0];
                    jiaGeZhi = jiageStr[1];
                }

                searchContent = null;
                lv_mysend.setRefreshing();
            }else if(requestCode==FILTER_RESULT)
            {
                // The raw labels are kept so the next btn_filter launch can pass them back.
                xueke_str = data.getStringExtra(Activity_Filter_News.XUEKE_STR);
                jiage_str = data.getStringExtra(Activity_Filter_News.JIAGE_STR);
                leixing_str = data.getStringExtra(Activity_Filter_News.LEIXING_STR);
                xueduan_str = data.getStringExtra(Activity_Filter_News.XUEDUAN_STR);
                nianji_str = data.getStringExtra(Activity_Filter_News.NIANJI_STR);


                // Each code is written to both sets of fields, so the request below (using xueke
                // and the rest) and later pulls (using subject and the rest) send the same
                // filters.
                xueke = subject = Dictionary.getXueKeValue(xueke_str);
                leixing = type = Dictionary.getZiyuanLeixingValue(leixing_str);
                xueduan = semester = Dictionary.getXueDuanValue(xueduan_str);
                nianji = grade = Dictionary.getNianJiValue(nianji_str);

                jiage_str = data.getStringExtra(Activity_Filter_News.JIAGE_STR);

                // Price label mapping: "全部" removes the bounds and the flag, "免费" sets
                // mianFeiBiaoZhi to 0, and "100以上" becomes 100 to 10000. Any other label is split
                // on "-", and the last character of the upper part is dropped. Example: "20-50x"
                // gives 20.0 and 50.0. An empty or null label matches no branch, so the earlier
                // bounds and flag stay.
                if(!TextUtil.isEmpty(jiage_str)&&jiage_str.equals("全部"))
                {
                    jiaGeQi=null;
                    jiaGeZhi = null;
                    mianFeiBiaoZhi = null;
                }else if(!TextUtil.isEmpty(jiage_str)&&jiage_str.equals("免费"))
                {
                    jiaGeQi=null;
                    jiaGeZhi = null;
                    mianFeiBiaoZhi = 0;
                }else  if(!TextUtil.isEmpty(jiage_str)&&jiage_str.equals("100以上"))
                {
                    jiaGeQi=100d;
                    jiaGeZhi = 10000d;
                    mianFeiBiaoZhi = null;
                }else if(!TextUtil.isEmpty(jiage_str))
                {
                    // A label without "-" leaves the bounds as they were and only clears the flag.
                    // Non-numeric parts make Double.parseDouble throw NumberFormatException, which
                    // is not caught here.
                    String[] jiaGes = jiage_str.split("-");
                    if(jiaGes.length>1)
                    {
                        jiaGeQi=Double.parseDouble(jiaGes[0]);
                        jiaGeZhi=Double.parseDouble(jiaGes[1].substring(0,jiaGes[1].length()-1));
                    }
                    mianFeiBiaoZhi = null;
                }
                // Goes back to page 1 so that later pull-ups continue from this result. The
                // keyword is taken from the current edit box text, trimmed, not from
                // searchContent.
                pageNum = 1;
                getData(1,20,edit_query.getText().toString().trim(),jiaGeQi,jiaGeZhi,xueke,xueduan,nianji,leixing);
            }
        }
        if(requestCode==REFRESH_CODE)
        {
            Log.i("test","adsfasdf");
        }
    }

    @Override
    public void initUtils() {
    }

    /**
     * One is subtracted from position to index marketResourses, so the first list row has no item
     * behind it. The resource id goes out as "rid", and the result returns under REFRESH_CODE.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(this, Activity_ResourceDetail_New_Two.class);
            Log.i("test", "arg2 = " + position);
            intent.putExtra("rid", marketResourses.get(position-1).getShiChangZiYuanId());
            startActivityForResult(intent,REFRESH_CODE);
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Ignored while a pulled request is outstanding; otherwise reloads page 1 with the current
        // keyword and the subject, semester, grade and type filters.
        if (!isLoading) {
            isLoading = true;
            flag = 0;
            pageNum = 1;
            getData(pageNum,MaxNumu,  searchContent,jiaGeQi, jiaGeZhi,subject,semester,grade,type);
        }
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // The page is incremented before the request; the handler decrements it again on failure
        // or when the page comes back empty.
        if (!isLoading) {
            isLoading = true;
            flag = 1;
            pageNum++;
            getData(pageNum,MaxNumu,  searchContent,jiaGeQi, jiaGeZhi,subject,semester,grade,type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field does not cancel a request already given to MyApplication.ahc. The
        // popup is dismissed so it is not left showing over a finished activity.
        sendHandler = null;
        if (popupwindow != null) {
            popupwindow.dismiss();
        }
    }
}
