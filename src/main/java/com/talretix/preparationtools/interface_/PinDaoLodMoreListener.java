package com.talretix.preparationtools.interface_;

/**
 * Asks for more resources of a channel category (the group's "more" footer was tapped).
 */
public interface PinDaoLodMoreListener {
    void onLoadMore(int groupPosition);
}
