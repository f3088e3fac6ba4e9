package com.weldeto.wellness.base;

/**
 * Holds the view until the screen is destroyed; getView() is null after that.
 */
public class BasePresenter<V> {
    private V mView;

    public BasePresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void detachView() {
        mView = null;
    }
}
