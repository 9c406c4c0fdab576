package com.talretix.preparationtools.activity;

/**
 * A paper fragment shown in MyResourceDetails_New that the title bar's buttons drive: marking mode
 * on or off, choosing which parts to hide, clearing the paper.
 */
public interface SwitchModeForPaper {

    void switcherMode(boolean mode);

    void hindAnswer();

    void clearPaper(int correctModel);
}
