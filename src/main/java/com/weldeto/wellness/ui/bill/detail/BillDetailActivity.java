/*
 * Shows one bill. start puts the bill id in the intent, and initView reads it back and asks
 * BillDetailPresenter for that bill. The presenter answers through onSuccess or onFail. onSuccess
 * fills the number, price and name fields and gives the bill's detail rows to BuillDetailAdapter,
 * whose list is shown or hidden by tapping tv_chakan.
 */
package com.weldeto.wellness.ui.bill.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseMvpActivity;
import com.weldeto.wellness.utils.ToastUtils;
import com.weldeto.wellness.view.ChangeTextViewSpace;

public class BillDetailActivity extends BaseMvpActivity<BillDetailPresenter> implements BillDetailContract.IBillDetailView {
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_shuomin)
    TextView tvShuomin;
    @BindView(R.id.tv_chakan)
    TextView tvChakan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int mId;
    private BuillDetailAdapter mDetailAdapter;
    /**
     * Tracks whether the detail list is shown; starting at false means the first tv_chakan tap
     * reveals it.
     */
    private boolean show=false;
    /**
     * The id travels under the key "id", which initView reads back with the same key.
     */
    public static void start(Context context,int id) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the intent has no "id" extra, so the request is then made for id 0.
        mId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("交易记录");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows, and onSuccess supplies them through setNewData. The adapter must
        // exist before loadData, because onSuccess writes into it.
        mDetailAdapter = new BuillDetailAdapter(null);
        recyclerView.setAdapter(mDetailAdapter);
        mPresenter.loadData(mId);
    }

    @Override
    public void onSuccess(BillDetailInfo data) {
        tvNum.setText(data.getSerialNumber());
        tvJine.setText("¥" + String.valueOf(data.getPrice()));
        tvShuomin.setText(data.getConciseName());
        mDetailAdapter.setNewData(data.getBillDetailsList());

    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_back, R.id.tv_chakan,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_chakan:
                // Each tap flips the flag, so taps alternate between showing and hiding the list.
                show = !show;
                if (show) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {

                    // INVISIBLE hides the list but keeps its space in the layout, unlike GONE.
                    recyclerView.setVisibility(View.INVISIBLE);
                }
                break;

        }
    }
}
