/*
 * Pairs a view that receives BillDetailInfo through BaseListener with a presenter that loads one
 * bill by id.
 */
package com.weldeto.wellness.ui.bill.detail;

import com.weldeto.wellness.base.BaseListener;

public interface BillDetailContract {
    interface IBillDetailView extends BaseListener<BillDetailInfo> {

    }

    interface IBillDetailPresenter {
        void loadData(int id);
    }
}
