/*
 * Fragment base tying a presenter to the fragment's view: onCreateView builds a new presenter each
 * time the view is made, and onDestroyView detaches it and unbinds the views.
 */
package com.weldeto.wellness.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates and binds the content view, then runs initView and the first loadData.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    public abstract void initView(View rootView);

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // Created after binding but before initView and loadData, since both may call into
        // mPresenter.
        mPresenter = createPresenter();
        initView(rootView);
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView() returns null, so late results can check for it instead of touching
        // views that unbind() is about to release.
        mPresenter.detachView();
        mUnbinder.unbind();
    }
}
