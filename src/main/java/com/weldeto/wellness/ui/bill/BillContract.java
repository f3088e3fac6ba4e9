/*
 * Declares the bill screen's contract: the presenter loads relatives and a month's bills, and the
 * view receives lists or a failure message.
 */
package com.weldeto.wellness.ui.bill;

import com.weldeto.wellness.ui.me.MyRelativesInfo;

import java.util.Date;
import java.util.List;

public interface BillContract {

    interface IBillPresenter {


        void loadData(int customerUser, Date value);

        void loadMyRelatives();
    }

    interface IBillView {


        void onBillList(BillListInfo data);

        void onMyRelatives(List<MyRelativesInfo> data);

        void onFail(String msg);
    }
}
