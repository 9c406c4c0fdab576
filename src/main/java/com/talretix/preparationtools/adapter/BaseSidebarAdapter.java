package com.talretix.preparationtools.adapter;

import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * A list adapter the contact Sidebar can jump through. Without sections of its own (the default) it has one
 * section per row, so a letter the adapter does not know jumps nowhere.
 */
public abstract class BaseSidebarAdapter extends BaseAdapter implements SectionIndexer {

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }
}
