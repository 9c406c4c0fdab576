package com.talretix.preparationtools.mvp.view;

/**
 * View accepted by the IShiJuanPresenterImpl(IShijuanBaseView, int) constructor. The presenter
 * calls nothing on it.
 */
public interface IShijuanBaseView {
}
