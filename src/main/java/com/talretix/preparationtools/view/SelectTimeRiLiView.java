/*
 * Draws a one-month calendar grid under a row of weekday labels and lets the user tap days to
 * toggle them in a selection map for that month. setCalendar stores the month, today's date, the
 * grid start date, the row count and the month's selection map, then requests layout and a redraw.
 * onMeasure derives cell size and view height from the width and the row count. onDraw walks the
 * grid one day per cell from the start date and picks colours by comparing each date with today
 * and the month's last day. onTouchEvent turns a tap into a day number, toggles it in the map, and
 * tells the listener when a day is added.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.SelectKeciTimeOnClick;
import com.talretix.preparationtools.utils.ToolLinlUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SelectTimeRiLiView extends View {

    private String TAG = "MonthRiLiView";
    /**
     * After setCalendar: calendar holds the date of the first grid cell, calendarCopy is the
     * cursor onDraw moves one day per cell, calendarCopyTotal holds the displayed month's last
     * day, and toDayCalendar holds the moment setCalendar ran.
     */
    private Calendar calendar, calendarCopy,calendarCopyTotal,calendarCopy2,toDayCalendar;
    private int upDate;
    /**
     * Grid row count from ToolLinlUtils.hangNum; it bounds the cell loop in onDraw (hangNum*7
     * cells) and sets the measured height.
     */
    private int hangNum;
    private float mViewWidth;
    private float mTextSize = 40;
    private float mTextKcSize = 40;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    /**
     * Days in the displayed month, from getActualMaximum; it is the highest day number a tap can
     * select.
     */
    private int totalDate;
    private int monthday;
    /**
     * Header labels start on Monday; label i is drawn centred in column i.
     */
    String[] weekNames = new String[]{"一","二","三","四","五","六","日"};
    private int monthMonth;
    private int monthYear;
    private int colorMain=0xffffffff;//主色
    private int color_stroke =0xffff0000;// 边框颜色
    private int color_gone_date =0xffcccccc;//过期默认色
    private int color_date =0xff666666;//默的认色
    private int color_date_green =0xff13c56d;
    private int color_date_bg =0xfff5f5f5;//选择后背景
    private int color_selected =0xffebf3ef;//点击后背景
    private int borderSize = 20;
    private int paddingSize =2;
    /**
     * Number of leading cells before day 1, from ToolLinlUtils.up_date; day d sits at cell index d
     * + lastMonthDay - 1.
     */
    private int lastMonthDay;
    private int today;
    private int todayMonth;
    private int todayYear;
    float geziWidth,geziHeight;
    Paint mPaint;
    private float mViewHeight;
    /**
     * Maps a day of the displayed month to its "yyyy-MM-dd" string. setCalendar replaces it with
     * the map found in the caller's map, and no copy is made, so toggles edit that same object.
     */
    Map<Integer,String> selectDate=new HashMap<Integer, String>();
    private float mLastX;
    private float mLastY;
    private boolean isClick=false;
    /**
     * Cell column and row found on ACTION_DOWN; both are -1 when the touch falls outside the grid.
     */
    private int selectedColumn=-1;
    private int selectedRow=-1;
    /**
     * Height of the weekday header band; grid rows are drawn below it.
     */
    private float topHeight;
    private boolean isLast;
    private boolean isNext;

    public SelectTimeRiLiView(Context context) {
        super(context);
        init();
    }

    public SelectTimeRiLiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        calendarCopy2= Calendar.getInstance();
        colorMain=getResources().getColor(R.color.white);
        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xffff0000);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(colorMain);
        // Fills the whole view with colorMain first; only in-month cells get their own background
        // afterwards.
        canvas.drawRect(0, 0, mViewWidth, mViewHeight, mPaint);
        mPaint.setColor(color_date);
        float baseLine=0;
        for (int i = 0; i < 7; i++) {
            // Baseline halfway down the header band; e.g. topHeight 82.8 and text size 30.4 give
            // about 56.6.
            baseLine = (topHeight + mTextSize) / 2f;

            float geziWidth=this.geziWidth;
            float jianju=geziWidth/2f;
            float startX=borderSize + i*geziWidth+jianju;
            canvas.drawText(weekNames[i], startX, baseLine, mPaint);

        }
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Half of ascent+descent is the offset from the baseline to the text's vertical centre, so
        // subtracting it from a cell's centre centres the digits in the cell.
        int dy = (fontMetricsInt.ascent + fontMetricsInt.descent) / 2;
        int cha=lastMonthDay;
        if(calendar!=null&&calendarCopy!=null) {
            // Resets the cursor to the grid start on every draw, because the loop advances it one
            // day per cell.
            calendarCopy.setTime(calendar.getTime());
            for (int i = 0; i < hangNum * 7; i++) {
                // Cell i is in row i/7 and column i%7; e.g. i=9 gives row 1, column 2.
                float baseLine2 = topHeight + geziHeight / 2f - dy + (i / 7) * geziHeight;
                float geziWidth=this.geziWidth;
                float jianju=geziWidth/2f;
                float startX=borderSize + (i % 7) * geziWidth+jianju;
                //选择的日期为 今天  同一个月
                if(calendarCopy.get(Calendar.YEAR)==todayYear&&calendarCopy.get(Calendar.MONTH)==todayMonth&&calendarCopy.get(Calendar.DATE)==today){
                    // Today's cell: its frame and "今天" label are drawn only when today lies in the
                    // displayed month. Otherwise it shows a plain grey number.
                    if(selectDate!=null&&selectDate.get(calendarCopy.get(Calendar.DATE))!=null) {
                        //选中
                if(calendarCopy.get(Calendar.YEAR)==monthYear&&calendarCopy.get(Calendar.MONTH)==monthMonth){

                        painGrayBg(canvas, i % 7, i / 7);

                        mPaint.setColor(color_selected);
                        String[] times = selectDate.get(calendarCopy.get(Calendar.DATE)).split("-");
                        // The stored string's day plus cha-1 is that day's cell index; e.g. day 5
                        // with cha 3 gives index 7, so column 0, row 1. The frame therefore lands
                        // on the current cell.
                        int yuShu=(Integer.parseInt(times[2]) + (cha - 1) )% 7;
                        int juShu=(Integer.parseInt(times[2]) + (cha - 1) )/ 7;
                        painSelete(canvas,yuShu,juShu);

                    mPaint.setColor(color_date_green);
                    canvas.drawText("今天", startX, baseLine2, mPaint);
                }else{//非法的取消选择
                    mPaint.setColor(color_gone_date);
                    canvas.drawText(calendarCopy.get(Calendar.DATE) + "", startX, baseLine2, mPaint);
                }
                    }else{
                    //非选中
                    if(calendarCopy.get(Calendar.YEAR)==monthYear&&calendarCopy.get(Calendar.MONTH)==monthMonth){//选择逆的是当月
                        painGrayBg(canvas, i % 7, i / 7);

                        mPaint.setColor(color_date_green);
                        canvas.drawText("今天", startX, baseLine2, mPaint);
                    }else{//非法的取消选择
                        mPaint.setColor(color_gone_date);
                        canvas.drawText(calendarCopy.get(Calendar.DATE) + "", startX, baseLine2, mPaint);
                    }
                }
                }else {
                    //选择日期不为  今天   判断  日期是否在今天之前
                    if (calendarCopy.after(toDayCalendar)) {// 而且是现在往后
                        // Dates after the month's last day are next-month padding and get grey
                        // text with no background.
                        if (calendarCopy.after(calendarCopyTotal)) {
                            //超出默认选择
                            mPaint.setColor(color_gone_date);
                            canvas.drawText(calendarCopy.get(Calendar.DATE) + "", startX, baseLine2, mPaint);
                        } else {
                            //先判断是不是同一月
                            if(calendarCopyTotal.get(Calendar.MONTH)==calendarCopy.get(Calendar.MONTH)) {
                                if (selectDate != null && selectDate.get(calendarCopy.get(Calendar.DATE)) != null) {//【选中状态】
                                    painGrayBg(canvas, i % 7, i / 7);

                                    mPaint.setColor(color_selected);
                                    String[] times = selectDate.get(calendarCopy.get(Calendar.DATE)).split("-");
                                    int yuShu=(Integer.parseInt(times[2]) + (cha - 1) )% 7;
                                    int juShu=(Integer.parseInt(times[2]) + (cha - 1) )/ 7;
                                    painSelete(canvas,yuShu,juShu);
                                } else {//可选
                                    painGrayBg(canvas, i % 7, i / 7);

                                }
                                mPaint.setColor(color_date);
                            }else{
                                mPaint.setColor(color_gone_date);
                            }
                            canvas.drawText(calendarCopy.get(Calendar.DATE) + "", startX, baseLine2, mPaint);
                        }
                    } else {//是过去
                        //去掉上月，下月日期
                        if(calendarCopyTotal.get(Calendar.MONTH)==calendarCopy.get(Calendar.MONTH)){
                            if(selectDate!=null&&selectDate.get(calendarCopy.get(Calendar.DATE))!=null){//【选中状态】
                            painGrayBg(canvas, i % 7, i / 7);

                            mPaint.setColor(color_selected);
                            String[] times=selectDate.get(calendarCopy.get(Calendar.DATE)).split("-");
                            int yuShu=(Integer.parseInt(times[2]) + (cha - 1) )% 7;
                            int juShu=(Integer.parseInt(times[2]) + (cha - 1) )/ 7;
                            painSelete(canvas,yuShu,juShu);
                        }else {//可选
                            painGrayBg(canvas, i % 7, i / 7);
                        }
                            mPaint.setColor(color_gone_date);
                        }else{
                            //其余月日期
                            mPaint.setColor(color_gone_date);
                        }
                        canvas.drawText(calendarCopy.get(Calendar.DATE) + "", startX, baseLine2, mPaint);
                    }
                }
                // Moves the cursor to the next cell's date; the loop depends on this single-day
                // step to stay in line with index i.
                calendarCopy.add(Calendar.DATE, 1);
            }
        }

    }
    //【选中】

    private void painSelete(Canvas canvas,float i,float j) {
        // Draws a green rectangle inset by paddingSize, then a color_selected rectangle 2px
        // smaller inside it. This leaves a 2px green frame, and onDraw then draws the day text on
        // top.
        mPaint.setColor(color_date_green);
        float geziWidth=this.geziWidth;
        float geziHeight=this.geziHeight;
        float topHeight=this.topHeight;
        // Cell bounds for column i, row j; e.g. i=1, j=0, geziWidth 101.43, border 20, padding 2
        // gives left 123.43 and right 221.86.
        canvas.drawRect(geziWidth*i+borderSize+paddingSize
                ,topHeight+paddingSize+geziHeight*j
                ,geziWidth+geziWidth*i+borderSize-paddingSize+1
                ,topHeight+geziHeight-paddingSize+geziHeight*j,mPaint);
        mPaint.setColor(color_selected);
        canvas.drawRect(geziWidth*i+borderSize+paddingSize+2
                ,topHeight+paddingSize+2+geziHeight*j
                ,geziWidth+geziWidth*i+borderSize-paddingSize-1
                ,topHeight+geziHeight-paddingSize-2+geziHeight*j,mPaint);
    }

    //背景色但无点击

    private void painGrayBg(Canvas canvas,float i,float j) {
        // Fills a cell with color_date_bg using the same bounds as the outer frame in painSelete.
        mPaint.setColor(color_date_bg);
        float geziWidth=this.geziWidth;
        float geziHeight=this.geziHeight;
        float topHeight=this.topHeight;
        canvas.drawRect(geziWidth*i+borderSize+paddingSize
                ,topHeight+paddingSize+geziHeight*j
                ,geziWidth+geziWidth*i+borderSize-paddingSize+1
                ,topHeight+geziHeight-paddingSize+geziHeight*j,mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // DOWN claims the gesture and records the cell. MOVE drops the click once the finger
        // strays more than 20px. UP toggles the recorded cell's day if it still counts as a click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                isClick = true;
                getSelectedDateByCoor(mLastX, mLastY);
                return true;

            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                if(isClick){
                    if(selectedColumn==-1||selectedRow==-1){
                        // A touch outside the grid is not handled.
                        return false;
                    }else {
                        // Turns the cell back into a day number; e.g. lastMonthDay 3, row 1,
                        // column 2 gives 7+2+1-3 = 7. Results below 1 or above totalDate are
                        // padding cells.
                        int selected=selectedRow*7+selectedColumn+1-lastMonthDay;
                        // In today's month, days before today are rejected as well as padding
                        // cells.
                        if(calendarCopyTotal.get(Calendar.YEAR)==todayYear&&calendarCopyTotal.get(Calendar.MONTH)==todayMonth){
                            //判断点击 位置在【不】可选范围 剪掉
                            if(selected< today||selected>totalDate){
                                isClick=false;
                                return true;
                            }
                        }else {
                            if(selected<1||selected>totalDate){
                                //只判断值大于日历范围
                                isClick=false;
                                return true;
                            }

                        }
                        //判断点击 是否选中
                        if(selectDate!=null&&selectDate.get(selected)!=null){//取消选择
                            // Removal does not call the listener; only the add branch below
                            // notifies it.
                            selectDate.remove(selected);
                        }else {//选择
                            String month = "";
                            // monthMonth is 0-based, so the check pads months 1 to 9; e.g. 8
                            // becomes "09" and 9 becomes "10".
                            if (monthMonth < 9) {
                                month = "0" + (monthMonth + 1);
                            } else {
                                month = monthMonth + 1 + "";
                            }
                            if (selected < 10) {
                                selectDate.put(selected, monthYear + "-" + month + "-0" + selected);
                                // The listener receives the month key in "yyyy-MM" form and the
                                // whole selection map, not just the new day.
                                selectKeciTimeOnClick.onDayClick(sdf.format(calendarCopyTotal.getTime()),selectDate);
                            } else {
                                selectDate.put(selected, monthYear + "-" + month + "-" + selected);
                                selectKeciTimeOnClick.onDayClick(sdf.format(calendarCopyTotal.getTime()),selectDate);
                            }
                        }
                        isClick=false;
                        // Redraws so the new frame or cleared frame appears.
                        invalidate();
                        return true;
                    }
                }else{
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                // Distance from the DOWN point; beyond 20px the gesture counts as a drag, not a
                // tap.
                double sqrt = Math.sqrt((mLastX - x) * (mLastX - x) + (mLastY - y) * (mLastY - y));
                if(sqrt>20){
                    isClick=false;
                    return false;
                }else{
                    isClick=true;
                    return true;
                }
        }

        // CANCEL and any other action fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 根据坐标获取日期
     */
    private void getSelectedDateByCoor(float x, float y) {
        // Columns start after the left border; a tap on the right border is outside the grid.
        if(y>topHeight&&y<topHeight+geziHeight*hangNum&&x<mViewWidth-borderSize){
            // The cast truncates toward zero; e.g. x=250, border 20 and cell width 101.43 give
            // 2.27, which is column 2.
            selectedColumn=(int) ((x-borderSize)/geziWidth);// 获取第几列
            selectedRow=(int) ((y -topHeight)/geziHeight);
            Log.d(TAG, "第" + selectedRow + "行，第" + selectedColumn + "列");

        }else{
            selectedColumn=-1;
            selectedRow=-1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes scale with the width; e.g. 750px gives geziWidth 101.43, topHeight 82.8 and
        // geziHeight 91.29.
        mViewWidth= getMeasuredWidth();
        geziWidth=(mViewWidth-borderSize*2)/7f;
        topHeight=92f*mViewWidth/750f*9f/10f;
        geziHeight=geziWidth*9f/10f;//比例1:0.9
        // Height depends on hangNum from setCalendar, which asks for a new layout pass. The extra 1
        // keeps the bottom edge of the last row inside the view.
        mViewHeight=topHeight+geziHeight*hangNum+1;
        // Day text is 30% of the cell width, about 30.4 for a 750px-wide view.
        mTextSize =geziWidth*3f/10f;
        mTextKcSize =geziHeight/5f;
        setMeasuredDimension((int)mViewWidth, (int)mViewHeight);
    }
    SelectKeciTimeOnClick selectKeciTimeOnClick;
    /**
     * Must run before the view can draw days or handle taps, since it fills in every calendar
     * field and the selection map.
     */
    public void setCalendar(Calendar calendar, Map<String, Map<Integer,String>> selectDateListMap, SelectKeciTimeOnClick selectKeciTimeOnClick) {
        this.selectKeciTimeOnClick=selectKeciTimeOnClick;
        // Fresh Calendar instances are used and only the time is copied, so the caller's calendar
        // is left unchanged.
        this.calendar = Calendar.getInstance();
        this.calendarCopy = Calendar.getInstance();
        this.calendarCopyTotal = Calendar.getInstance();
        this.toDayCalendar= Calendar.getInstance();
        this.calendar.setTime(calendar.getTime());
        if(this.calendar.after(toDayCalendar)){
            isNext=true;
            isLast=false;
        }else{
            isNext=false;
            isLast=true;
        }
        this.monthYear = this.calendar.get(Calendar.YEAR);
        this.monthMonth = this.calendar.get(Calendar.MONTH);
        this.monthday = this.calendar.get(Calendar.DATE);

        this.todayYear=toDayCalendar.get(Calendar.YEAR);
        this.todayMonth = toDayCalendar.get(Calendar.MONTH);
        this.today=toDayCalendar.get(Calendar.DATE);
        this.totalDate = this.calendar.getActualMaximum(Calendar.DATE);//最大日期
        this.calendarCopyTotal.setTime(this.calendar.getTime());
        // The last day of the month is used for the row count, the map key and the in-month checks
        // in onDraw.
        this.calendarCopyTotal.set(Calendar.DATE,totalDate);
        this.hangNum = ToolLinlUtils.hangNum(calendarCopyTotal);
        this.calendar.set(Calendar.DATE, 1);
        this.lastMonthDay=ToolLinlUtils.up_date(this.calendar);
        // Moves the calendar back lastMonthDay days so it holds the first grid cell's date; e.g. 3
        // makes the grid start three days before the 1st.
        this.calendar.add(Calendar.DATE, -lastMonthDay);
        // The key uses the same "yyyy-MM" format the listener receives. When no entry exists, the
        // new empty map below is not stored in the caller's map.
        selectDate=selectDateListMap.get(sdf.format(this.calendarCopyTotal.getTime()));
        if(selectDate==null){
            selectDate=new HashMap<Integer,String>();
        }

        // requestLayout is needed because hangNum can change the measured height; invalidate
        // redraws with the new month.
        requestLayout();
        invalidate();
    }

}
