/*
 * Binds each monthly bill entry to a row showing its name, its bill time, and its price followed
 * by "¥".
 */
package com.weldeto.wellness.ui.bill;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.wellness.R;

import java.util.List;

public class BillRecordsAdapter extends BaseQuickAdapter<BillListInfo.BillMonthListBean, BaseViewHolder> {


    /**
     * These fields are shared by all rows. They point at the views of whichever row convert filled
     * last.
     */
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_money) TextView tvMoney;

    public BillRecordsAdapter(List<BillListInfo.BillMonthListBean> data) {
        super(R.layout.adapter_billrecords_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListInfo.BillMonthListBean item) {
        // Binding again for every row makes the shared fields point at this row's views, so the
        // setText calls below change only this row.
        ButterKnife.bind(this, helper.itemView);

        tvTitle.setText(item.getConciseName());
        tvTime.setText(item.getBillTime());
        // The price is printed with String.valueOf and then the sign, so a price of 30 shows as
        // "30¥".
        tvMoney.setText(String.valueOf(item.getPrice()) + "¥");
    }
}
