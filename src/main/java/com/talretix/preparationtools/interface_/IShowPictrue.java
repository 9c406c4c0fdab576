package com.talretix.preparationtools.interface_;

/**
 * Shows the answer pictures of a paper.
 */
public interface IShowPictrue {
    void ShowPictrue(String imgs);
}
