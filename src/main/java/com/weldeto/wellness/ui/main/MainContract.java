/*
 * Declares the main screen's view and presenter contracts; both interfaces are empty.
 */
package com.weldeto.wellness.ui.main;

public interface MainContract {
    public interface IMainView {
    }

    public interface IMainPresenter {
    }
}
