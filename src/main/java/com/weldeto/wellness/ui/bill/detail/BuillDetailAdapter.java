/*
 * Binds each bill detail row to adapter_builldetail_view, showing its item name, time and price.
 */
package com.weldeto.wellness.ui.bill.detail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.wellness.R;

import java.util.List;

public class BuillDetailAdapter extends BaseQuickAdapter<BillDetailInfo.BillDetailsListBean, BaseViewHolder> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    public BuillDetailAdapter(List<BillDetailInfo.BillDetailsListBean> data) {
        super(R.layout.adapter_builldetail_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailInfo.BillDetailsListBean item) {
        // The bound fields belong to the adapter, not to the row, so each convert call rebinds
        // them to this row's view before writing. They point at the current row only within this
        // call.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getItemName());
        tvTime.setText(item.getBillTime());
        tvMoney.setText("¥"+item.getPrice());

    }
}
