package com.telverio.yueh.base;

/**
 * Base of every screen's view interface; the presenter hands itself to its view.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
