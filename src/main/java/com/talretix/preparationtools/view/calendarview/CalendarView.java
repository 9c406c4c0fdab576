/*
 * Turns the shown month or week (mShowYear, mShowMonth, mWeekAnchor and mMonthMode) into mItems
 * through buildItems. mItems is a row-major list of whole weeks that onMeasure, onDraw and dayAt
 * all read, at index row times seven plus column. For that reason, the methods that move the view
 * rebuild mItems and call requestLayout before the next draw. Touches go through one
 * GestureDetector: taps and long presses end in onDayClick, which either changes the single
 * selection through select or, in range mode, the range ends through onRangeClick, while flings
 * call moveBy. Listeners are called after the grid has been rebuilt, so they see the new state.
 */
package com.talretix.preparationtools.view.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: a row of weekday names over the weeks of the month shown (days of the
 * neighbouring months greyed). Each day shows its number and lunar day, the marks given with
 * setSchemeDate, today in green and the selection as a green disc. A sideways swipe, scrollToNext
 * or scrollToPre change month (week, when CalendarLayout has shrunk it to one row), reported to
 * OnYearChangeListener / OnMonthChangeListener.
 * <p>
 * Single selection: a tap selects a day (one of another month moves there); on a month change the
 * first day of the month, or today in the current month, is selected. Each selection goes to
 * OnCalendarSelectListener, and setting that listener reports the current one (today at first).
 * Once an OnCalendarRangeSelectListener is set the calendar picks ranges instead: a tap starts a
 * range, a later tap ends it, each reported with onCalendarRangeSelect; setSelectCalendarRange
 * shows a range chosen by the caller. Days before 1971 or after 2055 are out of range.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);

        /** Both ends of a range the user has just finished picking. */
        void onCalendarRangeSelect(Calendar start, Calendar end);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnCalendarInterceptListener {
        /** True keeps the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    /**
     * isInRange compares only the year, so every day from 1 January 1971 to 31 December 2055 is
     * accepted; moveBy refuses to step outside these years.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    /**
     * ARGB colours. COLOR_RANGE is COLOR_SELECTED's RGB at alpha 0x33, so the band behind the
     * inner days of a range is a pale tint of the selection green.
     */
    private static final int COLOR_SELECTED = 0xFF36C96B;
    private static final int COLOR_RANGE = 0x3336C96B;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_MONTH = 0xFFCCCCCC;
    private static final int COLOR_LUNAR = 0xFF999999;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWeekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    /**
     * Pixel sizes computed once from dp in the constructor; every row of the grid is mItemHeight
     * tall under a bar of mWeekBarHeight.
     */
    private final int mWeekBarHeight;
    private final int mItemHeight;

    private Calendar mToday;
    /**
     * Uses java.util.Calendar's DAY_OF_WEEK numbering (SUNDAY 1, MONDAY 2); buildItems and the
     * weekday names in onDraw both depend on it.
     */
    private int mWeekStart = java.util.Calendar.SUNDAY;
    private int mShowYear;
    private int mShowMonth;
    private boolean mMonthMode = true;
    /** In the one-week view, a day of the week shown. */
    private Calendar mWeekAnchor;
    /**
     * Its length is always a multiple of seven after buildItems: seven in the one-week view, at
     * most 42 in the month view.
     */
    private final List<Calendar> mItems = new ArrayList<>();
    /**
     * Only the single-selection mode changes this field; in range mode taps go to mRangeStart and
     * mRangeEnd and moveBy selects nothing.
     */
    private Calendar mSelected;
    /**
     * mRangeEnd stays null while only the start of a range has been picked; onRangeClick uses that
     * to tell a first tap from a second.
     */
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private boolean mModel;
    /**
     * Keyed by each day's toString(); the caller's map is kept as given, so changes to it show on
     * the next redraw.
     */
    private Map<String, Calendar> mSchemes = new HashMap<>();

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnCalendarLongClickListener mLongClickListener;
    /**
     * When true, a long press only notifies mLongClickListener and leaves the selection unchanged.
     */
    private boolean mPreventLongPressedSelected;
    private OnCalendarInterceptListener mInterceptListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnWeekChangeListener mWeekChangeListener;
    private OnYearViewChangeListener mYearViewChangeListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity also follows the user's font size, so the text grows with that setting
        // while the cell sizes do not; at density 2 the week bar is 64 px and each row 104 px.
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        mWeekBarHeight = (int) (32 * density);
        mItemHeight = (int) (52 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * scaled);
        mLunarPaint.setTextAlign(Paint.Align.CENTER);
        mLunarPaint.setTextSize(10 * scaled);
        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mWeekPaint.setTextSize(13 * scaled);
        mWeekPaint.setColor(COLOR_LUNAR);
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setTextSize(9 * scaled);

        // Starts on today's month with today selected; setOnCalendarSelectListener later reports
        // this selection.
        mToday = Calendar.of(java.util.Calendar.getInstance());
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
        mSelected = mToday;
        mWeekAnchor = mToday;
        // Builds the grid here so the first onMeasure already knows how many rows there are.
        buildItems();

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the view goes on receiving the move and up
                // events that taps, long presses and flings need.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    onDayClick(day);
                }
                // A tap on the weekday bar or below the last row is not consumed.
                return day != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day == null || mLongClickListener == null) {
                    return;
                }
                // A day outside 1971 to 2055 only reaches the out-of-range callback, and it is
                // never selected.
                if (!isInRange(day)) {
                    mLongClickListener.onCalendarLongClickOutOfRange(day);
                    return;
                }
                mLongClickListener.onCalendarLongClick(day);
                // The listener hears of the long press before the day is selected.
                if (!mPreventLongPressedSelected) {
                    onDayClick(day);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are more vertical than horizontal are ignored. A leftward fling
                // (negative velocity) shows the next month or week, a rightward one the previous.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    scrollToNext();
                } else {
                    scrollToPre();
                }
                return true;
            }
        });
    }

    /**
     * Returns today's year and month, not the month on screen.
     */
    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    /** Re-reads today's date, for a calendar left open past midnight. */
    public void updateCurrentDate() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        // Only the today colour is redrawn; the shown month and the selection stay as they were.
        if (!today.isSameDay(mToday)) {
            mToday = today;
            invalidate();
        }
    }

    public void setWeekStarWithMon() {
        mWeekStart = java.util.Calendar.MONDAY;
        // The change of week start shifts the leading days and can change the row count. For
        // example, a 30-day month starting on a Sunday has 5 rows with a Sunday start but 6 with a
        // Monday start (lead 6, (6+30+6)/7 = 6), hence requestLayout.
        buildItems();
        requestLayout();
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        // null is treated as no marks at all.
        mSchemes = schemes == null ? new HashMap<>() : schemes;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
        // Reports the current selection at once with isClick false, but only in single-selection
        // mode and only for a day within the year range.
        if (listener != null && mRangeSelectListener == null && mSelected != null && isInRange(mSelected)) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
        // Setting or clearing this listener switches onDraw between the single disc and range
        // drawing, and onDayClick between selecting and picking ranges.
        invalidate();
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        mLongClickListener = listener;
        mPreventLongPressedSelected = preventLongPressedSelected;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    /** Kept for the caller; this calendar has no year overview to open or close. */
    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        mYearViewChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    /**
     * True when the next range handed to setSelectCalendarRange comes from a tap on the month
     * shown; false when it is set from outside, so the calendar moves to show it.
     */
    public void setModel(boolean model) {
        mModel = model;
    }

    /**
     * Shows the range from start to end. type 1 means the start is being edited, any other value
     * the end; when the range is set from outside (setModel(false)) the calendar moves to the
     * month of the end being edited.
     */
    public void setSelectCalendarRange(Calendar start, Calendar end, int type) {
        // Stores the ends as given and calls no listener; onDraw bands only the days strictly
        // between them.
        mRangeStart = start;
        mRangeEnd = end;
        // type 1 follows the start and any other value the end, as in the Javadoc example of
        // editing one end.
        Calendar shown = type == 1 ? start : end;
        // When mModel is true the view stays where the user tapped. Otherwise the month and the
        // one-week anchor both jump to that end, with no year or month listener call.
        if (!mModel && shown != null) {
            mShowYear = shown.getYear();
            mShowMonth = shown.getMonth();
            mWeekAnchor = shown;
            buildItems();
            requestLayout();
        }
        invalidate();
    }

    public void scrollToNext() {
        moveBy(1);
    }

    public void scrollToPre() {
        moveBy(-1);
    }

    boolean isMonthMode() {
        return mMonthMode;
    }

    /** Switches between the whole month and the one week holding the selection. */
    void setMonthMode(boolean monthMode) {
        // Returns when nothing changes, so onViewChange is never reported twice for one state.
        if (mMonthMode == monthMode) {
            return;
        }
        mMonthMode = monthMode;
        if (!monthMode) {
            // In range mode the week to keep is the one holding the range start.
            Calendar selected = mRangeSelectListener == null ? mSelected : mRangeStart;
            // The selection is kept only if it is in the month on screen; for example, March shown
            // with the selection in February anchors the week at 1 March.
            mWeekAnchor = selected != null && selected.getYear() == mShowYear && selected.getMonth() == mShowMonth
                    ? selected : day(mShowYear, mShowMonth, 1);
        }
        // The row count changes (for example from 5 to 1), so both layout and drawing are redone.
        buildItems();
        requestLayout();
        invalidate();
        if (mViewChangeListener != null) {
            mViewChangeListener.onViewChange(monthMode);
        }
    }

    /** One month (or, in the one-week view, one week) forward or back. */
    private void moveBy(int step) {
        // The old values decide afterwards which of the year and month listeners to call.
        int oldYear = mShowYear;
        int oldMonth = mShowMonth;
        Calendar select;
        if (mMonthMode) {
            // GregorianCalendar is lenient by default, so month indexes of -1 or 12 roll the year.
            // For example, January 2024 with step -1 gives month -1, which becomes December 2023.
            java.util.Calendar first = new GregorianCalendar(mShowYear, mShowMonth - 1 + step, 1);
            // Past the year limits nothing changes and no listener is called.
            if (first.get(java.util.Calendar.YEAR) < MIN_YEAR || first.get(java.util.Calendar.YEAR) > MAX_YEAR) {
                return;
            }
            mShowYear = first.get(java.util.Calendar.YEAR);
            mShowMonth = first.get(java.util.Calendar.MONTH) + 1;
            // Today is selected when its month is shown, otherwise the 1st of the month.
            select = mShowYear == mToday.getYear() && mShowMonth == mToday.getMonth()
                    ? mToday : day(mShowYear, mShowMonth, 1);
        } else {
            // Moves the anchor seven days per step, again normalised by leniency; 28 January plus
            // one step is 4 February.
            java.util.Calendar date = new GregorianCalendar(mWeekAnchor.getYear(), mWeekAnchor.getMonth() - 1,
                    mWeekAnchor.getDay() + 7 * step);
            select = Calendar.of(date);
            if (!isInRange(select)) {
                return;
            }
            // The shown month follows the anchor, so a week step that crosses into another month
            // also fires onMonthChange.
            mWeekAnchor = select;
            mShowYear = select.getYear();
            mShowMonth = select.getMonth();
        }
        buildItems();
        requestLayout();
        invalidate();
        // Year is reported before month, the same order onDayClick and select use.
        if (mShowYear != oldYear && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(mShowYear);
        }
        if ((mShowYear != oldYear || mShowMonth != oldMonth) && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
        }
        if (!mMonthMode && mWeekChangeListener != null) {
            // Hands the listener a new list of the week's days, so clearing or adding to it leaves
            // the grid alone.
            mWeekChangeListener.onWeekChange(new ArrayList<>(mItems));
        }
        if (mRangeSelectListener == null) {
            // In either mode the day to select is on the rebuilt grid, and itemFor hands the
            // listener the grid's own instance.
            select(itemFor(select), false);
        }
    }

    /**
     * Checks run in a fixed order: year range, then the intercept listener, then range picking,
     * then the single selection.
     */
    private void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(day);
            } else if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        // The intercept runs before range picking too; when it returns true only
        // onCalendarInterceptClick is called and nothing is selected.
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (mRangeSelectListener != null) {
            onRangeClick(day);
            return;
        }
        // Only the month grid shows greyed days of neighbouring months. Tapping one moves to that
        // month first, so the selection is always in the month shown.
        if (mMonthMode && (day.getYear() != mShowYear || day.getMonth() != mShowMonth)) {
            int oldYear = mShowYear;
            mShowYear = day.getYear();
            mShowMonth = day.getMonth();
            buildItems();
            requestLayout();
            if (mShowYear != oldYear && mYearChangeListener != null) {
                mYearChangeListener.onYearChange(mShowYear);
            }
            if (mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
            }
            // Swaps in the new grid's Calendar for the tapped date.
            day = itemFor(day);
        }
        select(day, true);
    }

    private void onRangeClick(Calendar day) {
        // A tap starts a new range when there is no start, when a range is already complete, or
        // when the tap lies before the start. For example, with a start on the 10th, tapping the
        // 5th makes the 5th the start, and then tapping the 12th ends the range there. Tapping the
        // start day itself gives a one-day range, because equal keys do not count as before.
        if (mRangeStart == null || mRangeEnd != null || day.dateKey() < mRangeStart.dateKey()) {
            mRangeStart = day;
            mRangeEnd = null;
            invalidate();
            mRangeSelectListener.onCalendarRangeSelect(day, false);
        } else {
            mRangeEnd = day;
            invalidate();
            // The end is reported on its own first, then both ends together.
            mRangeSelectListener.onCalendarRangeSelect(day, true);
            mRangeSelectListener.onCalendarRangeSelect(mRangeStart, mRangeEnd);
        }
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = day;
        // In the one-week view the selection carries the anchor and the shown month with it. Every
        // caller passes a day of the week on screen, so the grid needs no rebuild here.
        if (!mMonthMode) {
            int oldYear = mShowYear;
            int oldMonth = mShowMonth;
            mWeekAnchor = day;
            mShowYear = day.getYear();
            mShowMonth = day.getMonth();
            if (mShowYear != oldYear && mYearChangeListener != null) {
                mYearChangeListener.onYearChange(mShowYear);
            }
            if ((mShowYear != oldYear || mShowMonth != oldMonth) && mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
            }
        }
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, isClick);
        }
    }

    private static boolean isInRange(Calendar day) {
        return day.getYear() >= MIN_YEAR && day.getYear() <= MAX_YEAR;
    }

    /**
     * Takes a 1-based month and converts it to GregorianCalendar's 0-based one.
     */
    private static Calendar day(int year, int month, int day) {
        return Calendar.of(new GregorianCalendar(year, month - 1, day));
    }

    /** The grid's own Calendar for that date, if it is on screen. */
    private Calendar itemFor(Calendar day) {
        // Linear scan over at most 42 cells.
        for (Calendar item : mItems) {
            if (item.isSameDay(day)) {
                return item;
            }
        }
        // Off-grid dates are returned unchanged.
        return day;
    }

    /** Fills mItems with the whole weeks of the month shown, or the one week of mWeekAnchor. */
    private void buildItems() {
        mItems.clear();
        java.util.Calendar cursor;
        int days;
        if (mMonthMode) {
            cursor = new GregorianCalendar(mShowYear, mShowMonth - 1, 1);
            // Counts the cells before the 1st in its first week. For example, a month starting on
            // Wednesday (DAY_OF_WEEK 4) has (4-1+7)%7 = 3 leading days with a Sunday start and 2
            // with a Monday start.
            int lead = (cursor.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
            int monthDays = cursor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            // Rounds up to whole weeks: a 31-day month with 3 leading days gives (3+31+6)/7*7 = 35
            // cells. The most any month can need is 42.
            days = (lead + monthDays + 6) / 7 * 7;
            // Steps the cursor back to the first cell, a day of the previous month unless lead is
            // 0.
            cursor.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        } else {
            cursor = new GregorianCalendar(mWeekAnchor.getYear(), mWeekAnchor.getMonth() - 1, mWeekAnchor.getDay());
            // The same offset taken from the anchor day gives the start of its week.
            int lead = (cursor.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
            days = 7;
            cursor.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        }
        for (int i = 0; i < days; i++) {
            mItems.add(Calendar.of(cursor));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private Calendar dayAt(float x, float y) {
        // Touches on the weekday bar, or before the view has been laid out, hit no day.
        if (y < mWeekBarHeight || getWidth() == 0) {
            return null;
        }
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - mWeekBarHeight) / mItemHeight);
        // The column is clamped so a touch at the very right edge (x equal to the width gives
        // column 7) still maps to the last column. Rows below the grid give an index past the end
        // and so null.
        int index = row * 7 + Math.max(0, Math.min(column, 6));
        return index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Weekday bar plus one row per seven items; for example, 5 rows at density 2 give 64 + 5 ×
        // 104 = 584 px, which resolveSize then fits to the parent's limits.
        int height = mWeekBarHeight + mItems.size() / 7 * mItemHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        Paint.FontMetrics weekMetrics = mWeekPaint.getFontMetrics();
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < 7; i++) {
            // The names are listed Sunday first; subtracting 1 from the DAY_OF_WEEK value makes a
            // Monday start begin at index 1 and wrap round to index 0 last.
            String name = names[(mWeekStart - 1 + i) % 7];
            canvas.drawText(name, cell * i + cell / 2,
                    mWeekBarHeight / 2f - (weekMetrics.ascent + weekMetrics.descent) / 2, mWeekPaint);
        }
        boolean rangeMode = mRangeSelectListener != null;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            float left = cell * (i % 7);
            float top = mWeekBarHeight + mItemHeight * (i / 7);
            float cx = left + cell / 2;
            float cy = top + mItemHeight / 2f;
            // The disc fits the smaller side of the cell with a 2 px margin.
            float radius = Math.min(cell, mItemHeight) / 2f - 2;
            boolean otherMonth = mMonthMode && (day.getYear() != mShowYear || day.getMonth() != mShowMonth);
            boolean highlighted;
            if (rangeMode) {
                int key = day.dateKey();
                boolean isEnd = day.isSameDay(mRangeStart) || day.isSameDay(mRangeEnd);
                // The band fills only the days strictly between two set ends, and the ends get the
                // disc instead; with only a start there is no band.
                if (mRangeStart != null && mRangeEnd != null
                        && key > mRangeStart.dateKey() && key < mRangeEnd.dateKey()) {
                    mFillPaint.setColor(COLOR_RANGE);
                    canvas.drawRect(left, cy - radius, left + cell, cy + radius, mFillPaint);
                }
                highlighted = isEnd;
            } else {
                highlighted = day.isSameDay(mSelected);
            }
            if (highlighted) {
                mFillPaint.setColor(COLOR_SELECTED);
                canvas.drawCircle(cx, cy, radius, mFillPaint);
            }
            // Colour priority: white on a highlight disc, then grey for other months, then green
            // for today, else the normal text colour.
            int textColor = highlighted ? 0xFFFFFFFF : otherMonth ? COLOR_OTHER_MONTH
                    : day.isSameDay(mToday) ? COLOR_SELECTED : COLOR_TEXT;
            mTextPaint.setColor(textColor);
            // The number sits just above the centre and the lunar text one text size below it.
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - 2, mTextPaint);
            mLunarPaint.setColor(highlighted ? 0xFFFFFFFF : otherMonth ? COLOR_OTHER_MONTH : COLOR_LUNAR);
            canvas.drawText(day.getLunar(), cx, cy + mLunarPaint.getTextSize() + 2, mLunarPaint);
            // Each cell finds its marks through its toString(), so the keys in the map passed to
            // setSchemeDate must match that form.
            drawScheme(canvas, mSchemes.get(day.toString()), cx, cy, radius);
        }
    }

    /** A marked day: its coloured dots under the day, and its scheme text in a small disc at top right. */
    private void drawScheme(Canvas canvas, Calendar scheme, float cx, float cy, float radius) {
        if (scheme == null) {
            return;
        }
        List<Calendar.Scheme> schemes = scheme.getSchemes();
        // Dots are a twelfth of the disc radius and spaced three dot radii apart, centred under
        // the day. For example, three dots sit at offsets -1, 0 and +1 times 3 × dot from cx.
        float dot = radius / 12;
        float dotY = cy + radius - dot * 2;
        for (int i = 0; i < schemes.size(); i++) {
            mFillPaint.setColor(schemes.get(i).color);
            canvas.drawCircle(cx + (i - (schemes.size() - 1) / 2f) * dot * 3, dotY, dot, mFillPaint);
        }
        String text = scheme.getScheme();
        if (text != null && !text.isEmpty()) {
            float badge = radius / 3;
            float bx = cx + radius * 0.7f;
            float by = cy - radius * 0.7f;
            // The badge takes the first mark's colour, or the lunar grey when there are no marks.
            mFillPaint.setColor(schemes.isEmpty() ? COLOR_LUNAR : schemes.get(0).color);
            canvas.drawCircle(bx, by, badge, mFillPaint);
            mSchemeTextPaint.setColor(scheme.getSchemeColor());
            Paint.FontMetrics fm = mSchemeTextPaint.getFontMetrics();
            canvas.drawText(text, bx, by - (fm.ascent + fm.descent) / 2, mSchemeTextPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector handles the event first; View's own handling runs only for events
        // it does not consume.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
