package com.talretix.preparationtools.view.guideview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the guide overlays put on screen to point out features; dissMiss takes them all down.
 */
public class GuideViewHelper {

    private final List<View> mGuideViews = new ArrayList<>();

    public void dissMiss() {
        for (View guide : mGuideViews) {
            if (guide.getParent() instanceof ViewGroup) {
                ((ViewGroup) guide.getParent()).removeView(guide);
            }
        }
        mGuideViews.clear();
    }
}
