/*
 * Runs the profile screen's four requests and routes the results to MeContract.IMeView. The two
 * loads feed onMyRelatives and onSuccess, and each load error shows a toast and calls onFail so
 * the view can stop its spinner. bingding posts a JSON body and relieveBinding sends query
 * parameters. Both show the server message and call loadMyRelatives on success, so the list
 * reflects the change without a manual refresh; their errors only show a toast.
 */
package com.weldeto.wellness.ui.me;

import com.weldeto.wellness.MyApplication;
import com.weldeto.wellness.base.BasePresenter;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.net.HttpUtil;
import com.weldeto.wellness.net.callback.BaseResult;
import com.weldeto.wellness.net.callback.MyCallBack;
import com.weldeto.wellness.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.List;

/**
 * Every request sends MyApplication.getMemberNumber() as memberNumber.
 */
public class MePresenter extends BasePresenter<MeContract.IMeView> implements MeContract.IMePresenter {
    public MePresenter(MeContract.IMeView view) {
        super(view);
    }

    @Override
    public void loadMyRelatives() {
        HttpParams params = new HttpParams();
        params.put("memberNumber", MyApplication.getMemberNumber(), new boolean[0]);
        HttpUtil.get(API.OLD_MAN, params).execute(new MyCallBack<BaseResult<List<MyRelativesInfo>>>() {
            @Override
            public void success(BaseResult<List<MyRelativesInfo>> body) {
                List<MyRelativesInfo> data = body.getData();
                // Null data leaves the list unchanged and goes to onFail, which stops refreshing.
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().onMyRelatives(data);
                } else {
                    // With null data, onFail gets the server message and the list keeps its old
                    // rows.
                    getView().onFail(body.getMessage());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }

        });
    }

    @Override
    public void loadMemberNumberInfo() {
        HttpParams params = new HttpParams();
        params.put("memberNumber", MyApplication.getMemberNumber(), new boolean[0]);
        HttpUtil.get(API.GET_MEMBERNUMBER, params).execute(new MyCallBack<BaseResult<MemberInfo>>() {
            @Override
            public void success(BaseResult<MemberInfo> body) {
                MemberInfo data = body.getData();
                // Null data or a missing view does nothing here, so this success path never
                // touches the spinner.
                if (data != null && getView() != null) {
                    getView().onSuccess(data);
                }
            }
            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
                if (getView() != null) {
                    // A member-info failure also calls onFail, so it stops the spinner even if the
                    // list request is still pending.
                    getView().onFail(msg);
                }
            }


        });
    }

    @Override
    public void bingding(String name, String cardNum, String relation) {
        // The JSON keys are memberNumber, username, identity and relative; the card number is sent
        // as identity.
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberNumber", MyApplication.getMemberNumber());
        map.put("username", name);
        map.put("identity", cardNum);
        map.put("relative", relation);
        HttpUtil.postJson(API.BINDING, map, API.BINDING).execute(new MyCallBack<BaseResult>() {
            @Override
            public void success(BaseResult body) {
                ToastUtils.showToast(body.getMessage());
                // The list is reloaded only on success; an error leaves the list as it was.
                loadMyRelatives();
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void relieveBinding(int customerUser) {
        HttpParams params = new HttpParams();
        params.put("memberNumber", MyApplication.getMemberNumber(), new boolean[0]);
        // The row's customerUser id is sent alongside memberNumber to pick which binding to
        // remove.
        params.put("customerUser", customerUser, new boolean[0]);
        HttpUtil.get(API.RELIEVE_BINDING, params).execute(new MyCallBack<BaseResult>() {

            @Override
            public void success(BaseResult body) {
                ToastUtils.showToast(body.getMessage());
                // As with bingding, a successful removal reloads the list so the removed row
                // disappears.
                loadMyRelatives();
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });

    }
}
