package com.talretix.preparationtools.interface_;

/**
 * Scroll direction of a resource list.
 */
public interface UpOrDownListener {
    void up();

    void down();
}
