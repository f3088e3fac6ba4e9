/*
 * Shows the user's profile and the list of bound relatives, with pull-to-refresh. loadData turns
 * the refresh spinner on and asks MePresenter for both the relatives list and the member info; the
 * list result or any failure turns the spinner off. The add button shows a single reused
 * AddMyRelativeDialog whose confirm calls bingding. A row's tv_setting child click opens a confirm
 * dialog that calls relieveBinding with that row's customerUser.
 */
package com.weldeto.wellness.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseMvpFragment;
import com.weldeto.wellness.ui.setting.SettingActivity;
import com.weldeto.wellness.utils.ImageLoader;

import java.util.List;

public class MeFragment extends BaseMvpFragment<MePresenter> implements MeContract.IMeView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_userHead)
    ImageView ivUserHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyRelativesAdapter mMyRelativesAdapter;
    /**
     * This dialog is created once in initView and reused for every add tap.
     */
    private AddMyRelativeDialog mAddMyRelativeDialog;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }


    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyRelativesAdapter = new MyRelativesAdapter(null);
        recyclerView.setAdapter(mMyRelativesAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh calls the same loadData, so the two requests run again.
                loadData();
            }
        });

        mAddMyRelativeDialog = AddMyRelativeDialog.getInstance();
        mAddMyRelativeDialog.setOnPassWordConfirmListener(new AddMyRelativeDialog.onPassWordConfirmListener() {
            @Override
            public void onConfirm(String username, String idCard, String relation) {
                mPresenter.bingding(username, idCard, relation);
            }
        });

        mMyRelativesAdapter.setOnItemClickListener(this);
        mMyRelativesAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void loadData() {
        // The spinner is turned off by onMyRelatives or onFail only; the member-info success path
        // leaves it as it is.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadMyRelatives();
        mPresenter.loadMemberNumberInfo();
    }

    @Override
    public void onSuccess(MemberInfo data) {
        tvUserName.setText(data.getNickName());
        // The second text view shows the member's register time.
        tvUserId.setText(data.getRegisterTime());

        ImageLoader.loaderRounded(getContext(), data.getAvatar(), R.drawable.logo, ivUserHead);
    }

    @Override
    public void onFail(String msg) {
        // A failure from either request stops the spinner, even while the other request is still
        // pending.
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.tv_setting, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                SettingActivity.start(getContext());
                break;
            case R.id.tv_add:
                // The isAdded check keeps a quick second tap from showing the same fragment
                // instance twice.
                if (mAddMyRelativeDialog != null && !mAddMyRelativeDialog.isAdded()) {
                    mAddMyRelativeDialog.show(getChildFragmentManager(), "mAddMyRelativeDialog");
                }
                break;
        }
    }

    @Override
    public void onMyRelatives(List<MyRelativesInfo> data) {
        // setNewData replaces the whole list with the response data.
        mMyRelativesAdapter.setNewData(data);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's item is captured by the listener below, so the confirm uses that row's
        // customerUser.
        MyRelativesInfo myRelativesInfo = mMyRelativesAdapter.getItem(position);
        // Unlike the add dialog, a new removal dialog is created on each tap, and it is named
        // after the row's text.
        final ReleiveMyRelativeDialog relativeDialog = ReleiveMyRelativeDialog.getInstance();
        relativeDialog.setName(myRelativesInfo.getText());
        relativeDialog.setOnPassWordConfirmListener(new ReleiveMyRelativeDialog.onPassWordConfirmListener() {
            @Override
            public void onConfirm() {
                mPresenter.relieveBinding(myRelativesInfo.getCustomerUser());
                // The dialog is dismissed right after the request is sent; the list refreshes only
                // when the presenter's success handler reloads it.
                relativeDialog.dismiss();

            }
        });
        if (relativeDialog != null && !relativeDialog.isAdded()) {
            relativeDialog.show(getChildFragmentManager(), "mAddMyRelativeDialog");
        }


    }


}
