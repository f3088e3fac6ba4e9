/*
 * Settings screen that routes taps on its title bar and server row: the server row opens
 * SelectServerActivity, and back finishes this screen.
 */
package com.weldeto.wellness.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseActivity;
import com.weldeto.wellness.net.selectserver.SelectServerActivity;
import com.weldeto.wellness.view.ChangeTextViewSpace;

/**
 * Settings; its one entry opens the server address screen.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.tv_title) ChangeTextViewSpace tvTitle;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
    }

    @OnClick({R.id.tv_back, R.id.tv_server})
    public void onClick(View view) {
        // Any bound click other than tv_server is treated as back, so a new id added to @OnClick
        // would finish the screen unless it is handled above.
        if (view.getId() == R.id.tv_server) {
            // mContext is this activity, set in BaseActivity.onCreate, so the start call needs no
            // new-task flag.
            SelectServerActivity.start(mContext);
        } else {
            finish();
        }
    }
}
