package com.welvira.jkhz.base.view;

/**
 * description：PresenterFactory
 */
public abstract class PresenterFactory<T extends BasePresenter> {

    // 通过create()创建Presenter，这是一个抽象方法。
    public abstract T create();
}
