/*
 * Pairs a view that receives HomeMsgInfo with a presenter that loads home data.
 */
package com.weldeto.wellness.ui.home;

import com.weldeto.wellness.base.BaseListener;

public interface HomeContract {

    interface IHomeView extends BaseListener<HomeMsgInfo> {
    }

    interface IHomePresenter {
        void loadHomeMsg();
    }
}
