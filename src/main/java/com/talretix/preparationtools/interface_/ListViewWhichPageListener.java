package com.talretix.preparationtools.interface_;

/**
 * Told by resource lists when the back-to-top button should appear or hide.
 */
public interface ListViewWhichPageListener {
    void showToTopButton();

    void hindToTopButton();
}
