/*
 * Shows one relative's bills for a chosen month and starts top-ups through a WeChat mini program.
 * Loading has two steps: loadData asks the presenter for the relatives, then onMyRelatives selects
 * the first one, shows its deposit and requests that month's bills, which onBillList puts into the
 * list and the month total. The type and time pickers change the shared customerUser and queryDate
 * and request the bills again. The recharge button opens a dialog whose confirm launches the mini
 * program. EventBus registration in initView is paired with unregistration in onDestroyView.
 */
package com.weldeto.wellness.ui.bill;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeto.wellness.MyApplication;
import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseMvpFragment;
import com.weldeto.wellness.ui.bill.detail.BillDetailActivity;
import com.weldeto.wellness.ui.me.MyRelativesInfo;
import com.weldeto.wellness.utils.TimePickerUtils;
import com.weldeto.wellness.utils.TimeUtils;
import com.weldeto.wellness.utils.ToastUtils;
import com.weldeto.wellness.wxapi.WxEvent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillRecordsFragment extends BaseMvpFragment<BillPresenter> implements BillContract.IBillView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_total_jine) TextView tvTotalJine;
    @BindView(R.id.tv_yue_jine) TextView tvYueJine;
    @BindView(R.id.tv_zhifu) TextView tvZhifu;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private BillRecordsAdapter mBillRecordsAdapter;
    RechargeDialog mRechargeDialog;
    /**
     * Stays null until the first non-empty relatives reply arrives; the type picker only opens
     * once it is set.
     */
    private List<MyRelativesInfo> optionsItems;
    /**
     * Stays 0, and the name stays empty, until relatives load. The recharge dialog receives these
     * values if it is opened earlier.
     */
    private int customerUser = 0;
    private String customerUserName = "";
    /**
     * Defaults to now, so the first query asks for the current month.
     */
    private Date queryDate = new Date();

    public static BillRecordsFragment newInstance() {
        BillRecordsFragment mBillRecordsFragment = new BillRecordsFragment();
        return mBillRecordsFragment;
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_bill_records;
    }

    @Override
    public void initView(View rootView) {
        // Registers once per view creation, matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; onBillList supplies them through setNewData.
        mBillRecordsAdapter = new BillRecordsAdapter(null);
        recyclerView.setAdapter(mBillRecordsAdapter);

        // The label shows the year and two-digit month followed by Chinese unit characters; the
        // same format is used after picking a month.
        tvTime.setText(TimeUtils.date2String(queryDate, new SimpleDateFormat("yyyy年MM月")));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mBillRecordsAdapter.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEvent(WxEvent wxEvent) {
        // Delivered on the main thread. Any WxEvent triggers the full reload, starting again from
        // the relatives.
        loadData();
    }

    @Override
    protected void loadData() {
        // The spinner is turned off by onMyRelatives or onFail. When bills are requested,
        // onBillList turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadMyRelatives();
    }

    private void showType() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), (options1, options2, options3, v) -> {//返回的分别是三个级别的选中位置

            // options1 indexes optionsItems directly, because the picker labels are built in the
            // same order.
            MyRelativesInfo myRelativesInfo = optionsItems.get(options1);
            customerUser = myRelativesInfo.getCustomerUser();
            customerUserName = myRelativesInfo.getText();
            tvType.setText(myRelativesInfo.getText());
            tvTotalJine.setText(String.valueOf(myRelativesInfo.getAdvanceDeposit()) + "元");

            Log.e("textId", "textId:-------------" + customerUser);

            // Reloads the bills for the newly picked relative, keeping the month already chosen.
            mPresenter.loadData(customerUser, queryDate);

        }).setCancelText("取消")
                .setSubmitText("确认")
                .setOutSideCancelable(true)
                .setSubmitColor(0xFF2EA1FB)
                .setCancelColor(0xFF2EA1FB)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .isDialog(false)
                .build();

        List<String> content = new ArrayList<>();
        // Each label keeps the index of its relative, so the chosen position maps back to
        // optionsItems.
        for (int i = 0; i < optionsItems.size(); i++) {
            content.add(optionsItems.get(i).getText());
        }


        pvOptions.setPicker(content);
        pvOptions.show();
    }

    private void showTime() {
        TimePickerUtils.showTimePicker(getContext(), TimePickerView.Type.YEAR_MONTH, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月")));
                // Storing the date means a later relative change or refresh queries this month as
                // well.
                queryDate = date;
                mPresenter.loadData(customerUser, queryDate);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_time, R.id.tv_type, R.id.tv_zhifu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTime();
                break;
            case R.id.tv_type:
                if (optionsItems != null) {
                    showType();
                }
                break;
            case R.id.tv_zhifu:
                RechargeDialog rechargeDialog = RechargeDialog.getInstance();
                // Passes the current selection, which may still be 0 and an empty name if
                // relatives have not loaded.
                rechargeDialog.setCustomerUser(customerUser, customerUserName);
                // A new listener replaces the old one on every click. It launches with the
                // customerUser that the dialog reports, not with this field.
                rechargeDialog.setOnPassWordConfirmListener(new RechargeDialog.onPassWordConfirmListener() {
                    @Override
                    public void onConfirm(String customerUserName, int customerUser, String topUpAmount) {
                        toWx(MyApplication.getMemberNumber(), topUpAmount, customerUser);
                        rechargeDialog.dismiss();
                    }
                });
                // The isAdded check stops the same dialog from being shown twice when the button
                // is tapped quickly.
                if (rechargeDialog != null && !rechargeDialog.isAdded()) {
                    rechargeDialog.show(getChildFragmentManager(), "rechargeDialog");
                }
                break;
            default:
                break;

        }
    }

    private void toWx(String memberNumber, String topUpAmount, int customerUser) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        // The parameters are joined into the query string without encoding. For example, member
        // "M1", amount "100" and relative 7 give
        // "/pages/apppay/index?memberNumber=M1&topUpAmount=100&customerUser=7".
        req.path = "/pages/apppay/index?memberNumber=" + memberNumber + "&topUpAmount=" + topUpAmount + "&customerUser=" + customerUser;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    @Override
    public void onMyRelatives(List<MyRelativesInfo> data) {

        swipeRefreshLayout.setRefreshing(false);

        // A null or empty list leaves the earlier selection and bills as they are; only the
        // spinner stops.
        if (data != null && data.size() > 0) {
            optionsItems = data;

            // Every reload resets the selection to the first relative, dropping any choice made in
            // the picker.
            tvType.setText(data.get(0).getText());
            customerUserName = data.get(0).getText();
            customerUser = data.get(0).getCustomerUser();

            tvTotalJine.setText(String.valueOf(data.get(0).getAdvanceDeposit()) + "元");

            mPresenter.loadData(customerUser, queryDate);
        }

    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBillList(BillListInfo data) {
        swipeRefreshLayout.setRefreshing(false);
        // A reply with no data shows an empty month.
        if (data == null) {
            data = new BillListInfo();
        }
        // setNewData replaces every row with the month's entries.
        mBillRecordsAdapter.setNewData(data.getBillMonthList());
        tvYueJine.setText(String.valueOf(data.getTotalPrice()) + "¥");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the bill id of the tapped row.
        BillDetailActivity.start(getContext(), mBillRecordsAdapter.getItem(position).getId());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in initView, so a recreated view does not
        // register twice.
        EventBus.getDefault().unregister(this);
    }
}
