/*
 * Fetches home data from API.HOME for the current member and reports it to the attached home view.
 */
package com.weldeto.wellness.ui.home;

import com.weldeto.wellness.MyApplication;
import com.weldeto.wellness.base.BasePresenter;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.net.HttpUtil;
import com.weldeto.wellness.net.callback.BaseResult;
import com.weldeto.wellness.net.callback.MyCallBack;
import com.weldeto.wellness.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {

    public HomePresenter(HomeContract.IHomeView view) {
        super(view);
    }

    /**
     * Asks for home data by the current member number. A response whose data is null goes to onFail
     * with its message. Nothing is called once the view is gone.
     */
    @Override
    public void loadHomeMsg() {
        HttpParams params = new HttpParams();
        // The member number is read from MyApplication at call time, so each refresh uses
        // whichever member is current then.
        params.put("memberNumber", MyApplication.getMemberNumber());
        HttpUtil.get(API.HOME, params)
                .execute(new MyCallBack<BaseResult<HomeMsgInfo>>() {
                    @Override
                    public void success(BaseResult<HomeMsgInfo> body) {
                        HomeMsgInfo data = body.getData();
                        if (getView() == null) {
                            return;
                        }
                        // A null data field counts as a failure, so a reply that carries only a
                        // message goes to onFail.
                        if (data != null) {
                            getView().onSuccess(data);
                        } else {
                            getView().onFail(body.getMessage());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // This toast shows whether or not the view is still attached; the view's
                        // onFail runs only when it is.
                        ToastUtils.showToast(msg);
                        if (getView() != null) {
                            getView().onFail(msg);
                        }
                    }
                });
    }
}
