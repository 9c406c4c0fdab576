package com.talretix.preparationtools.interface_;

/**
 * Host of the my-resource pages: blocks ViewPager swiping while items are selected, and is told
 * when an operation on them succeeded.
 */
public interface ForbitViewpagerListener {
    void forbitViewpager(int forbitViewpager);

    void operationSuccess(int number);
}
