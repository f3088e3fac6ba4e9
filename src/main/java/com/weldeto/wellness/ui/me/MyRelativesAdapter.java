/*
 * Fills each row of adapter_my_relatives_view from a MyRelativesInfo, showing the name, a sex
 * label and the age text. tv_setting is registered as a child-click target, which lets
 * MeFragment's onItemChildClick offer removal.
 */
package com.weldeto.wellness.ui.me;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.wellness.R;

import java.util.List;

public class MyRelativesAdapter extends BaseQuickAdapter<MyRelativesInfo, BaseViewHolder> {

    @BindView(R.id.iv_userHead)
    ImageView ivUserHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    public MyRelativesAdapter(List<MyRelativesInfo> data) {
        super(R.layout.adapter_my_relatives_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRelativesInfo item) {
        // The fields are rebound to the current row's views on every convert call, so the setText
        // calls below write into the row being filled.
        ButterKnife.bind(this, helper.itemView);
        tvUserName.setText(item.getText());
        // A getSex value of "0" gives 男; any other value, including null, gives 女. For example,
        // "1" gives 女.
        String sex=TextUtils.equals("0", item.getSex())?"男":"女";
        tvUserId.setText(sex+"  "+item.getAgeStr());
        // Registering this child view routes its taps to the adapter's OnItemChildClickListener
        // with the row position.
        helper.addOnClickListener(R.id.tv_setting);
    }
}
