/*
 * Hosts the bill screen. It sets the title, places one BillRecordsFragment in fl_content, and
 * closes when the back button is pressed.
 */
package com.weldeto.wellness.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseActivity;
import com.weldeto.wellness.view.ChangeTextViewSpace;

public class BillActivity extends BaseActivity {

    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.tv_title) ChangeTextViewSpace tvTitle;
    @BindView(R.id.fl_content) FrameLayout flContent;
    private BillRecordsFragment mFragment;

    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, BillActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        tvTitle.setText("账单管理");

        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into fl_content. Reusing it here prevents a second copy from being added on top.
        mFragment = (BillRecordsFragment) fm.findFragmentById(R.id.fl_content);
        if (mFragment == null) {
            mFragment = BillRecordsFragment.newInstance();
            fm.beginTransaction().add(R.id.fl_content, mFragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
