/*
 * Shows each home message as one text row: its creation time, two spaces, then its content.
 */
package com.weldeto.wellness.ui.home;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.wellness.R;

import java.util.List;

public class HomeMsgAdapter extends BaseQuickAdapter<HomeMsgInfo.MessageListBean, BaseViewHolder> {

    @BindView(R.id.tv)
    TextView tv;

    public HomeMsgAdapter(List<HomeMsgInfo.MessageListBean> data) {
        super(R.layout.adapter_homemsg_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMsgInfo.MessageListBean item) {
        // The adapter's own tv field is rebound to this row's view on every convert, so it points
        // at the current row only during this call.
        ButterKnife.bind(this, helper.itemView);
        tv.setText(item.getCreateTime() + "  " + item.getContent());
    }
}
