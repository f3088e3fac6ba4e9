/*
 * Activity base owning a presenter that is built before setup runs and detached from its view on
 * destroy.
 */
package com.weldeto.wellness.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, because that call runs initView and initData, which may
        // already use mPresenter.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
