/*
 * Opens a health report screen that only sets its title and closes on tv_back; its presenter and
 * contract declare no calls.
 */
package com.weldeto.wellness.ui.healthreport;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseMvpActivity;
import com.weldeto.wellness.view.ChangeTextViewSpace;

public class HealthReportActivity extends BaseMvpActivity<HealthReportPresenter> implements HealthReportContract.IHealthReportView{

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    /**
     * Needs no extras, since the screen reads nothing from the intent.
     */
    public static void start(Context context)
    {
        Intent intent=new Intent(context,HealthReportActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_report;
    }

    @Override
    protected HealthReportPresenter createPresenter() {
        return new HealthReportPresenter(this);
    }

    @Override
    protected void initView() {
        // The title text is set in code rather than taken from the layout.
        tvTitle.setText("健康报告");
    }


    /**
     * Tapping tv_back finishes the activity, returning to the screen below it.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
