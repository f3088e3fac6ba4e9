/*
 * Fetches data for the bill view. loadMyRelatives sends a GET to API.OLD_MAN with the member
 * number. loadData posts JSON to API.QUERY_BILL_LIST with the chosen relative, the member number
 * and the query date. Each reply is passed to the matching view callback only while getView() is
 * non-null, so replies that arrive after the view has detached are dropped.
 */
package com.weldeto.wellness.ui.bill;

import com.weldeto.wellness.MyApplication;
import com.weldeto.wellness.base.BasePresenter;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.net.HttpUtil;
import com.weldeto.wellness.net.callback.BaseResult;
import com.weldeto.wellness.net.callback.MyCallBack;
import com.weldeto.wellness.ui.me.MyRelativesInfo;
import com.weldeto.wellness.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BillPresenter extends BasePresenter<BillContract.IBillView> implements BillContract.IBillPresenter {


    public BillPresenter(BillContract.IBillView view) {
        super(view);
    }

    @Override
    public void loadData(int customerUser, Date value) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("customerUser", customerUser);
        params.put("memberNumber", MyApplication.getMemberNumber());
        // value must not be null. It is sent as epoch milliseconds, so any instant inside the
        // chosen month is passed through exactly as the picker returned it.
        params.put("queryDate", value.getTime());
        HttpUtil.postJson(API.QUERY_BILL_LIST, params, API.QUERY_BILL_LIST).execute(new MyCallBack<BaseResult<BillListInfo>>() {
            @Override
            public void success(BaseResult<BillListInfo> body) {
                // The data may be null; the view turns null into an empty bill list.
                BillListInfo data = body.getData();
                if (getView() != null) {
                    getView().onBillList(data);
                }
            }

            @Override
            public void error(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }

    @Override
    public void loadMyRelatives() {

        HttpParams httpParams = new HttpParams();
        httpParams.put("memberNumber", MyApplication.getMemberNumber());
        HttpUtil.get(API.OLD_MAN, httpParams).execute(new MyCallBack<BaseResult<List<MyRelativesInfo>>>() {
            @Override
            public void success(BaseResult<List<MyRelativesInfo>> body) {
                List<MyRelativesInfo> data = body.getData();
                // A null list reaches the view too, which then only stops refreshing.
                if (getView() != null) {
                    getView().onMyRelatives(data);
                }
            }

            @Override
            public void error(String msg) {
                // The toast is shown even when the view is already gone; onFail only runs while a
                // view is attached.
                ToastUtils.showToast(msg);
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }

}
