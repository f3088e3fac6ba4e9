/*
 * Screen that only sets its title bar text to 护理记录 in code; the back label finishes the activity.
 */
package com.weldeto.wellness.ui.nursingrecords;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseActivity;
import com.weldeto.wellness.view.ChangeTextViewSpace;

public class NursingRecordsActivity extends BaseActivity {

    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.tv_title) ChangeTextViewSpace tvTitle;

    /**
     * Takes no extras. Pass an activity Context, because FLAG_ACTIVITY_NEW_TASK is not added for
     * other contexts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NursingRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nursing_records;
    }

    @Override
    protected void initView() {
        tvTitle.setText("护理记录");
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
