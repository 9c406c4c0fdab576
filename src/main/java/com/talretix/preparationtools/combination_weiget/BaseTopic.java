package com.talretix.preparationtools.combination_weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base for question views. Subclasses take a title with a score and a position, and can be told to
 * hide the question stem.
 */
public abstract class BaseTopic extends LinearLayout {
    protected boolean isGoneTiGan = false;

    public BaseTopic(Context context) {
        this(context, null);
    }

    public BaseTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width where code adds a topic without params (the answer list's rows); a layout's own params replace these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    public  void setisGoneTiGan(boolean isGoneTiGan){
        this.isGoneTiGan=isGoneTiGan;
    }

    public abstract void setTopicTitle(String name, float wenDaFenZhi, boolean isShuJuanFenXi, boolean isShitiItem);

    /**
     * Package-private, so only classes in this package can implement it.
     */
    abstract void setPosition(int position);


}
