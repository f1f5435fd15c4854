/*
 * Messages a presenter can show on its view.
 */
package com.welvira.jkhz.base.view;

/**
 * <br> description：BaseView
 */
public interface BaseView {

    void showMessage(String message);

    void showErrorMessage(String message);

}
