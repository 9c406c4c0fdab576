package com.talretix.preparationtools.swipemenulistview;

/**
 * Fills the menu that a SwipeMenuListView row reveals when swiped to the left. Called once for
 * each row view the list creates.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
