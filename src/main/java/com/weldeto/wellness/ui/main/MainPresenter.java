/*
 * Main screen presenter that only holds the view binding from BasePresenter.
 */
package com.weldeto.wellness.ui.main;

import com.weldeto.wellness.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainContract.IMainView> implements MainContract.IMainPresenter {

    public MainPresenter(MainContract.IMainView view) {
        super(view);
    }
}
