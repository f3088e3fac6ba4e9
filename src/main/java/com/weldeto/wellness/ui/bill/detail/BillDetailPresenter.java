package com.weldeto.wellness.ui.bill.detail;

import com.weldeto.wellness.base.BasePresenter;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.net.HttpUtil;
import com.weldeto.wellness.net.callback.BaseResult;
import com.weldeto.wellness.net.callback.MyCallBack;
import com.lzy.okgo.model.HttpParams;

public class BillDetailPresenter extends BasePresenter<BillDetailContract.IBillDetailView> implements BillDetailContract.IBillDetailPresenter {

    public BillDetailPresenter(BillDetailContract.IBillDetailView view) {
        super(view);
    }

    /**
     * Requests one bill by its id. The response data goes to the view unchanged, and request or
     * server errors, or a reply with no data, go to onFail with their message. Nothing is called
     * once the view is gone.
     */
    @Override
    public void loadData(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtil.get(API.QUERY_BILL_DETAIL, params)
                .execute(new MyCallBack<BaseResult<BillDetailInfo>>() {
                    @Override
                    public void success(BaseResult<BillDetailInfo> body) {
                        if (getView() == null) {
                            return;
                        }
                        if (body.getData() != null) {
                            getView().onSuccess(body.getData());
                        } else {
                            getView().onFail(body.getMessage());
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
}
