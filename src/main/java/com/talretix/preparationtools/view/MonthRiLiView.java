/*
 * Draws a month calendar as a seven-column grid under a weekday header labelled Monday first, with
 * day numbers, cell backgrounds and course counts, and reports taps on day cells as date strings.
 * setCalendar must run before the grid appears: it fixes the date of the top-left cell, the row
 * count and the leading offset, which onMeasure, onDraw and the touch code all read. onDraw walks
 * calendarCopy forward one day per cell from that first date and colours each cell by its place
 * relative to today and the shown month. Taps are mapped to a row and column on DOWN and turned
 * into a date on UP; setselectedDay and setInvalidate reset the highlight.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MontDate;
import com.talretix.preparationtools.utils.ToolLinlUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthRiLiView extends View {

    private String TAG = "MonthRiLiView";
    private float mTextSize = 40;
    private float mTextKcSize = 40;

    /**
     * Header labels, one per column, Monday first; the header loop reads exactly seven.
     */
    String[] weekNames = {"一", "二", "三", "四", "五", "六", "日"};

    Paint mPaint;

    private int colorMain = 0xFFFFFFFF;

    private int color_stroke = 0xFFFF0000;
    private int color_gone_date = 0xFFCCCCCC;
    private int color_date = 0xFF666666;
    private int color_date_green = 0xFF39C66E;
    private int color_date_bg = Color.parseColor("#F5F5F5");
    private int color_selected = 0xFFEBF3EF;

    private int borderSize = 20;
    private int paddingSize = 2;

    /**
     * Course entries drawn under the day numbers; setList replaces its contents, but the list
     * object itself is never swapped.
     */
    private List<MontDate.ListEntity> mList = new ArrayList<>();


    /**
     * After setCalendar this holds the date of the top-left cell, not the date passed in; onDraw
     * and the tap handler count days forward from it.
     */
    private Calendar calendar;
    private Calendar calendarCopy;//每一天的位置信息
    private Calendar calendarCopyTotal;//本月最后一天
    /**
     * Reset to the current time on every setCalendar call, so the today colouring reflects the
     * last setCalendar, not the time of drawing.
     */
    private Calendar toDayCalendar;//今天的时间
    private Calendar calendarCopy2;//点击的日期
    private int today, monthYear, monthMonth, monthday, todayYear, todayMonth;

    private int up_date;//上一月的日期
    private int hangNum;//行数
    /**
     * Also the number of leading cells taken from the previous month, so a day's cell index is day
     * + lastMonthDay - 1.
     */
    private int lastMonthDay;//上月位置一日对应下标位置;
    private int totalDate;//总天数
    private float geziHeight;
    private float geziWidth;
    private float mViewHeight;
    private float mViewWidth;
    private float topHeight;//头部高度
    private float mLastX, mLastY;
    /**
     * isNext is true when the date passed to setCalendar is later than now; it decides whether
     * course counts outside the current month are green or gray.
     */
    boolean isLast, isNext;
    /**
     * Set on DOWN and cleared by a move of more than 20 px, so UP only fires for a near-stationary
     * tap.
     */
    private boolean isClick = false;

    private int clickCol = -1;//点击的 column
    private int clickRow = -1;//点击的 row
    /**
     * -2 means no cell was clicked. It differs from the -1 used for taps outside the grid, which
     * fire nothing, so after a reset any tap on a cell counts as a change.
     */
    private int lastClickRow = -2;//最后点击的
    private int lastClickCol = -2;//最后点击的
    /**
     * When true, the cell at lastClickRow/lastClickCol is drawn as selected; setselectedDay and
     * setInvalidate clear it.
     */
    private boolean isLastClick = false;

    /**
     * A day of the month waiting to be turned into selectedX/selectedY at the next draw, -1
     * meaning none pending; selectedX/Y stay set until a tap or reset clears them.
     */
    int selectedDay = -1;
    int selectedX = -1;
    int selectedY = -1;

    public MonthRiLiView(Context context) {
        super(context);
        init();
    }

    public MonthRiLiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {
        // Every tap reuses this instance to compute the clicked date, so it is created once here.
        calendarCopy2 = Calendar.getInstance();

        colorMain = getResources().getColor(R.color.white);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFFFF0000);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Text size comes from onMeasure, so drawing relies on an earlier measure pass.
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(colorMain);
        // Fills the whole view with colorMain first, under both the header and the grid.
        canvas.drawRect(0, 0, mViewWidth, mViewHeight, mPaint);
        mPaint.setColor(color_stroke);

        mPaint.setColor(color_date);
        float y;
        for (int i = 0; i < 7; i++) {
            float x = borderSize + geziWidth * i + geziWidth/2 ;

            // Centres the weekday names vertically in the header band using its height and the
            // text size.
            y = (topHeight + mTextSize) / 2;
            //画星期标题
            canvas.drawText(weekNames[i], x, y, mPaint);
        }

        mPaint.setColor(color_selected);
        // Converts the pending day to a cell once. Example: selectedDay 10 with lastMonthDay 3
        // gives index 12, so row 1, column 5; selectedDay is then cleared and later draws keep the
        // cell.
        if (selectedDay != -1) {
            int l = selectedDay + lastMonthDay - 1;
            selectedY = l / 7;
            selectedX = l % 7;
            selectedDay = -1;
        }

        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Half the sum of ascent and descent; subtracting it below shifts the baseline so the
        // glyphs sit centred on the computed y.
        int baseline = (fontMetrics.ascent + fontMetrics.descent) / 2;

        int k;
        float x, y2;
        if (calendar != null && calendarCopy != null) {
            // Restarts from the top-left date on each draw, because the loop below moves
            // calendarCopy forward one day per cell.
            calendarCopy.setTime(calendar.getTime());
            for (int i = 0; i < hangNum * 7; i++) {
                k = i % 7; //0 1 2 3 4 5 6
                x = borderSize + geziWidth * k + geziWidth/2 ;

                // Row is i / 7 and column i % 7; the date sits half a text size above the cell
                // centre, leaving room for the course count below it.
                y = topHeight + geziHeight/2 - baseline
                        + geziHeight * (i / 7) - mTextSize/2;

                // Today's cell, when selected or inside the shown month, shows the word for today
                // in green; otherwise it is a gray number.
                if (calendarCopy.get(Calendar.YEAR) == todayYear && calendarCopy.get(Calendar.MONTH) == todayMonth
                        && calendarCopy.get(Calendar.DATE) == today) {

                    if ((k == selectedX && (i / 7) == selectedY) || (lastClickCol == k && lastClickRow == (i / 7) && isLastClick)) {
                        painSelete(canvas, k, (i / 7));
                        mPaint.setColor(color_date_green);
                        canvas.drawText("今天", x, y, mPaint);
                    } else if (calendarCopy.get(Calendar.YEAR) == monthYear && calendarCopy.get(Calendar.MONTH) == monthMonth) {
                        painGrayBg(canvas, k, (i / 7));
                        mPaint.setColor(color_date_green);
                        canvas.drawText("今天", x, y, mPaint);
                    } else {
                        mPaint.setColor(color_gone_date);
                        canvas.drawText("" + calendarCopy.get(Calendar.DATE), x, y, mPaint);
                    }

                } else if (calendarCopy.after(toDayCalendar)) {
                    //今天之后的日期
                    if (calendarCopy.after(calendarCopyTotal)) {
                        // Past the shown month's last day: trailing cells from the next month,
                        // gray and never highlighted.
                        mPaint.setColor(color_gone_date);
                        canvas.drawText("" + calendarCopy.get(Calendar.DATE), x, y, mPaint);

                    } else {
                        // Compares months only; a grid spans a few weeks, so a matching month
                        // means a cell of the shown month.
                        if (calendarCopyTotal.get(Calendar.MONTH) == calendarCopy.get(Calendar.MONTH)) {

                            if ((k == selectedX && (i / 7) == selectedY) || (lastClickCol == k && lastClickRow == (i / 7) && isLastClick)) {
                                painSelete(canvas, k, (i / 7));
                                mPaint.setColor(color_date_green);
                            }else {
                                painGrayBg(canvas, k, (i / 7));
                                mPaint.setColor(color_date);
                            }

                        } else {
                            mPaint.setColor(color_gone_date);
                        }
                        canvas.drawText("" + calendarCopy.get(Calendar.DATE), x, y, mPaint);

                    }

                } else {
                    //今天之前的日期
                    if (calendarCopyTotal.get(Calendar.MONTH) == calendarCopy.get(Calendar.MONTH)) {
                        // Earlier days of the shown month can still be selected, but unselected
                        // ones keep the gray text colour.
                        if ((k == selectedX && (i / 7) == selectedY) || (lastClickCol == k && lastClickRow == (i / 7) && isLastClick)) {
                            painSelete(canvas, k, (i / 7));
                            mPaint.setColor(color_date_green);
                        }else {
                            painGrayBg(canvas, k, (i / 7));
                            mPaint.setColor(color_gone_date);
                        }
                        canvas.drawText("" + calendarCopy.get(Calendar.DATE), x, y, mPaint);
                    } else {
                        mPaint.setColor(color_gone_date);
                        canvas.drawText("" + calendarCopy.get(Calendar.DATE), x, y, mPaint);
                    }
                }

                // Advances one day per cell; Calendar carries over month and year ends.
                calendarCopy.add(Calendar.DATE, 1);
            }
        }

        // Course counts get their own size and baseline, set after the date loop so the dates keep
        // their size.
        mPaint.setTextSize(mTextKcSize);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        int baseline2 = (fontMetricsInt.ascent + fontMetricsInt.descent) / 2;

        float y3;
        if (mList != null && mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {

                // In the current month, the entry's day is rebuilt from its column and row: column
                // 2 in week 2 with lastMonthDay 3 gives 2 + 1 + 7 - 3 = 7. Days from today on are
                // green, earlier ones gray.
                if (monthYear == todayYear && monthMonth == todayMonth) {
                    //当前月份
                    //===============与今日比较，今日之前灰色，其余重点色。
                    if ((mList.get(i).getDayOfWeek() + 1 + (mList.get(i).getWeekOfMonth() - 1) * 7 - lastMonthDay == today)) {
                        mPaint.setColor(color_date_green);
                    } else if ((mList.get(i).getDayOfWeek() + 1 + (mList.get(i).getWeekOfMonth() - 1) * 7 - lastMonthDay > today)) {
                        mPaint.setColor(color_date_green);
                    } else {
                        mPaint.setColor(color_gone_date);
                    }

                } else if (isNext) {
                    //未来月
                    //==================重点色
                    mPaint.setColor(color_date_green);
                } else {
                    //之前月
                    //===============灰色
                    mPaint.setColor(color_gone_date);
                }

                // dayOfWeek is the zero-based column and weekOfMonth the one-based row, matching
                // the cell layout above.
                x = borderSize + geziWidth * mList.get(i).getDayOfWeek() + geziWidth/2 ;
                // Puts the count a third of a text size below the cell centre, under the date,
                // then shifts it by baseline2 for the smaller font.
                y3 = topHeight + geziHeight/2  - baseline
                        + geziHeight * (mList.get(i).getWeekOfMonth() - 1) + mTextSize / 3;
                canvas.drawText(mList.get(i).getKeCiZongShu() + "节课", x, y3 - baseline2, mPaint);
            }
        }

    }

    //====================================画 选中状态 边框，中间白心
    private void painSelete(Canvas canvas, float k, float i) {
        // A green rectangle, then one inset 2 px in the selected colour, leaves a 2 px green
        // frame. The literal offsets assume borderSize 20: 22 is 2 px inside the cell's left edge
        // and 19 is 1 px inside its right edge.
        mPaint.setColor(color_date_green);
        //从左上角->右下角画
        canvas.drawRect(geziWidth * k + 22, geziHeight * i + topHeight + 2, geziWidth + geziWidth * k + 19, geziHeight * i + topHeight + geziHeight - 2, mPaint);
        mPaint.setColor(color_selected);
        canvas.drawRect(geziWidth * k + 24, geziHeight * i + topHeight + 4, geziWidth + geziWidth * k + 17, geziHeight * i + topHeight + geziHeight - 4, mPaint);
    }

    //====================================画淡灰色背景
    private void painGrayBg(Canvas canvas, float k, float i) {
        // Same outer rectangle as painSelete, filled with the pale background instead of a frame.
        mPaint.setColor(color_date_bg);
        canvas.drawRect(geziWidth * k + 22, geziHeight * i + topHeight + 2, geziWidth + geziWidth * k + 19, geziHeight * i + topHeight + geziHeight - 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The DOWN point anchors the 20 px move test and is mapped to a cell at once.
                mLastX = x;
                mLastY = y;
                isClick = true;

                getSelectedDateByCoor(mLastX, mLastY);
                // Returning true keeps the rest of the gesture coming to this view.
                return true;

            case MotionEvent.ACTION_UP:
                if (isClick) {
                    // Tapping the same cell as last time, or outside the grid, fires nothing.
                    if (onItemClickListener != null && clickRow != -1 && (clickCol != lastClickCol || clickRow != lastClickRow)) {
                        //横坐标和竖坐标不重叠即可

                        if (calendar != null && calendarCopy2 != null) {
                            isLastClick = true;
                            selectedDay = -1;

                            calendarCopy2.setTime(calendar.getTime());
                            // The tapped cell's date is the top-left date plus row * 7 + column
                            // days.
                            calendarCopy2.add(Calendar.DATE, clickRow * 7 + clickCol);
                            // Both branches record the cell as last clicked and report the date,
                            // but only a tap inside the shown month calls invalidate.
                            if (calendarCopy2.get(Calendar.YEAR) == monthYear && calendarCopy2.get(Calendar.MONTH) == monthMonth) {
                                //当前月

                                lastClickCol = clickCol;
                                lastClickRow = clickRow;
                                selectedX = -1;
                                selectedY = -1;
                                // Sends year-month-day with no zero padding; Calendar months are
                                // zero-based, hence the + 1.
                                onItemClickListener.OnItemClick(calendarCopy2.get(Calendar.YEAR) + "-" + (calendarCopy2.get(Calendar.MONTH) + 1) + "-"
                                        + calendarCopy2.get(Calendar.DATE));
                                invalidate();
                            } else {
                                lastClickCol = clickCol;
                                lastClickRow = clickRow;
                                selectedX = -1;
                                selectedY = -1;

                                onItemClickListener.OnItemClick(calendarCopy2.get(Calendar.YEAR) + "-" + (calendarCopy2.get(Calendar.MONTH) + 1) + "-"
                                        + calendarCopy2.get(Calendar.DATE));
                            }


                        }


                    }
                    // Cleared so that a second UP without a new DOWN fires nothing.
                    isClick = false;

                    return true;
                } else {

                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                // Straight-line distance from the DOWN point; beyond 20 px the gesture counts as a
                // drag and UP fires no click.
                double distance = Math.sqrt((mLastX - x) * (mLastX - x) + (mLastY - y) * (mLastY - y));
                if (distance > 20) {
                    isClick = false;
                    return false;
                } else {
                    isClick = true;
                    return true;
                }
            default:
                return super.onTouchEvent(event);

        }
    }

    private void getSelectedDateByCoor(float x, float y) {
        // Taps on the header, below the last row or on the right border give -1/-1. Columns start
        // after the left border.
        if (y > topHeight && y < (topHeight + (hangNum) * geziHeight) && x < mViewWidth - borderSize) {
            // The cast truncates toward zero, so a tap in the left border still maps to column 0:
            // x 10 with geziWidth 100 gives -0.1, then 0.
            clickCol = (int) ((x - borderSize) / geziWidth);
            clickRow = (int) ((y - topHeight) / geziHeight);
        } else {
            clickCol = -1;
            clickRow = -1;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height measured by super is overwritten below; only the measured width is used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewWidth = getMeasuredWidth();
        // Example at width 750: geziWidth = 710 / 7 ≈ 101.4, topHeight = 82.8, geziHeight ≈ 91.3,
        // and with 5 rows the height is about 540.
        geziWidth = (mViewWidth - (borderSize * 2)) / 7;
        topHeight = mViewWidth * 92 / 750 * 9 / 10;
        geziHeight = (geziWidth) * 9 / 10;
        // Height depends on hangNum at measure time, so setCalendar asks for a new layout pass.
        mViewHeight = hangNum * geziHeight + topHeight + 1;//最后加一是占着底层绘制
        // Text sizes scale with the cells, about 30.4 and 18.3 at width 750.
        mTextSize = geziWidth * 3 / 10;
        mTextKcSize = geziHeight / 5;
        setMeasuredDimension((int) mViewWidth, (int) mViewHeight);
    }

    public void setCalendar(Calendar calendar) {
        // New instances on each call, so the caller's calendar is only read and never changed.
        this.calendar = Calendar.getInstance();
        this.calendarCopy = Calendar.getInstance();
        this.calendarCopyTotal = Calendar.getInstance();
        this.toDayCalendar = Calendar.getInstance();
        this.calendar.setTime(calendar.getTime());
        // after compares full timestamps, time of day included.
        if (this.calendar.after(toDayCalendar)) {
            isNext = true;
            isLast = false;
        } else {
            isNext = false;
            isLast = true;
        }
        this.monthYear = this.calendar.get(Calendar.YEAR);
        this.monthMonth = this.calendar.get(Calendar.MONTH);
        this.monthday = this.calendar.get(Calendar.DATE);


        todayYear = toDayCalendar.get(Calendar.YEAR);
        todayMonth = toDayCalendar.get(Calendar.MONTH);
        today = toDayCalendar.get(Calendar.DATE);

        // Days in the shown month; calendarCopyTotal moves to that last day and marks the month's
        // end in onDraw.
        totalDate = this.calendar.getActualMaximum(Calendar.DATE);

        calendarCopyTotal.setTime(this.calendar.getTime());
        calendarCopyTotal.set(Calendar.DATE, totalDate);//本月

        // The row count comes from the month's last day via ToolLinlUtils; onMeasure turns it into
        // the view height.
        hangNum = ToolLinlUtils.hangNum(calendarCopyTotal);

        this.calendar.set(Calendar.DATE, 1);//开始值设置成1号
        up_date = ToolLinlUtils.up_date(this.calendar);//上月
        lastMonthDay = up_date;
        // Steps back up_date days from the 1st, so the first up_date cells show the end of the
        // previous month.
        this.calendar.add(Calendar.DATE, -up_date);//上个月

        requestLayout();
        invalidate();
    }

    public void setList(List<MontDate.ListEntity> l) {
        this.mList.clear();
        // Copies the entries into the view's own list; ArrayList.addAll throws on a null argument.
        this.mList.addAll(l);

        invalidate();
    }

    public void setselectedDay(String dateStr) {
        // Expects three dash-separated parts and uses only the third, as a day of the shown month;
        // a non-numeric part makes parseInt throw. Click state is cleared even when the format
        // does not match.
        String[] split = dateStr.split("-");
        isLastClick = false;
        selectedX = -1;
        selectedY = -1;
        lastClickRow = -2;
        lastClickCol = -2;

        if (split.length == 3) {
            selectedDay = Integer.parseInt(split[2]);

            invalidate();
        }
    }

    public void setInvalidate() {
        // Drops both the pending-selection cell and the tap highlight, then redraws.
        isLastClick = false;
        selectedX = -1;
        selectedY = -1;
        lastClickRow = -2;
        lastClickCol = -2;

        invalidate();
    }


    public interface OnItemClickListener {
        /**
         * Receives the tapped date as year-month-day text.
         */
        void OnItemClick(String dateStr);
    }

}
