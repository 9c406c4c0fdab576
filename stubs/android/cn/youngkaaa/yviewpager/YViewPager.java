// Stand-in for cn.youngkaaa.yviewpager.YViewPager (a vertical ViewPager, not served): here the androidx
// ViewPager, paging sideways. YViewPager.OnPageChangeListener is the inherited ViewPager.OnPageChangeListener.
package cn.youngkaaa.yviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class YViewPager extends ViewPager {

    public YViewPager(Context context) {
        super(context);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
