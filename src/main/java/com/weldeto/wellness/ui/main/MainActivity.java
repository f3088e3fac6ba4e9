/*
 * Main screen with two tabs. initView adds both fragments to one container in a single transaction
 * with Me hidden, and each tab click switches which fragment is shown and which label is selected.
 * Neither fragment is removed, so both keep their views and state while hidden.
 */
package com.weldeto.wellness.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseMvpActivity;
import com.weldeto.wellness.ui.home.HomeFragment;
import com.weldeto.wellness.ui.me.MeFragment;

/**
 * Home and Me tabs; both fragments stay added and the tabs show one and hide the other.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.IMainView {

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_me)
    TextView tvMe;
    private HomeFragment mHomeFragment;
    private MeFragment mMeFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        // MainPresenter adds nothing to BasePresenter, so this mainly gives onDestroy a view
        // binding to release.
        return new MainPresenter(this);
    }

    @Override
    protected void initView() {
        mHomeFragment = HomeFragment.newInstance();
        mMeFragment = MeFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, mHomeFragment)
                .add(R.id.fl_content, mMeFragment)
                .hide(mMeFragment)
                .commit();
        // Matches the selected label to Home, the fragment left visible.
        tvHome.setSelected(true);
    }

    @OnClick({R.id.tv_home, R.id.tv_me})
    public void onClick(View view) {
        // Any click that is not tv_home counts as the Me tab.
        boolean home = view.getId() == R.id.tv_home;
        tvHome.setSelected(home);
        tvMe.setSelected(!home);
        // Show and hide run in one transaction, so both fragments are never visible together;
        // clicking the current tab again just reapplies the same state.
        getSupportFragmentManager().beginTransaction()
                .show(home ? mHomeFragment : mMeFragment)
                .hide(home ? mMeFragment : mHomeFragment)
                .commit();
    }
}
