package com.talretix.preparationtools.base;

/**
 * View contract for showing and hiding a loading indicator.
 */
public interface IBaseView {
    void showLoad();

    void dismissLoading();
}
