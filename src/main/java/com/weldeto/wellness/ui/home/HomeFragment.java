/*
 * Drives the home tab. initView shows a local banner image and an empty message list, and
 * loadData, which pull-to-refresh also calls, shows the spinner and asks HomePresenter for home
 * data. onSuccess fills the message list, sorts ads by location into the banner and the image
 * slot, and stops the spinner; onFail also stops it. The nav entries open other screens or a
 * WeChat mini program.
 */
package com.weldeto.wellness.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseMvpFragment;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.ui.bill.BillActivity;
import com.weldeto.wellness.ui.nursingrecords.NursingRecordsActivity;
import com.weldeto.wellness.ui.video.VideoActivity;
import com.weldeto.wellness.ui.web.WebActivity;
import com.weldeto.wellness.utils.ImageLoader;
import com.weldeto.wellness.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.IHomeView {

    @BindView(R.id.nav1)
    TextView nav1;
    @BindView(R.id.nav2)
    TextView nav2;
    @BindView(R.id.nav3)
    TextView nav3;
    @BindView(R.id.nav4)
    TextView nav4;
    @BindView(R.id.nav5)
    TextView nav5;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeMsgAdapter mHomeMsgAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Local drawable ids for the fallback banner.
     */
    private List<Integer> bannerlist = new ArrayList<>();
    /**
     * Ads with location 1, shown in the banner; this list is cleared and refilled on each success.
     */
    private ArrayList<HomeMsgInfo.AdListBean> bannerData = new ArrayList<>();
    /**
     * Ads with any other location; only the first one is loaded into image.
     */
    private ArrayList<HomeMsgInfo.AdListBean> bannerData2 = new ArrayList<>();

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        // Must be filled before iniBanner, because the banner adapter is built from this list.
        bannerlist.add(R.drawable.mmexport1);
        iniBanner();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeMsgAdapter = new HomeMsgAdapter(null);
        recyclerView.setAdapter(mHomeMsgAdapter);
        // Pull-to-refresh reruns the same load path, so onSuccess or onFail ends the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * Sets a banner adapter over the local bannerlist, loading each drawable with Glide at a
     * 30-pixel corner radius. It also ties the banner to this fragment's lifecycle and adds a
     * circle indicator.
     */
    private void iniBanner() {
        // 设置轮播图
        banner.setAdapter(new BannerImageAdapter<Integer>(bannerlist) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
    }

    @Override
    protected void loadData() {
        // The spinner is shown here and stopped only in onSuccess or onFail.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadHomeMsg();
    }

    @OnClick({R.id.nav1, R.id.nav2, R.id.nav3, R.id.nav4, R.id.nav5, R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav1:
                WebActivity.start(getContext(), "关于我们", API.GUANYU);
                break;
            case R.id.nav2:
                NursingRecordsActivity.start(getContext());
                break;
            case R.id.nav3:
                BillActivity.start(getContext());
                break;
            case R.id.nav4:
                VideoActivity.start(getContext());
                break;
            case R.id.nav5:
                // Launches the release build of a WeChat mini program at pages/ordermeal/index
                // through the WeChat open SDK.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";//拉起的小程序的username
                req.path = "pages/ordermeal/index";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
        }

    }

    @Override
    public void onSuccess(HomeMsgInfo data) {
        // Stops the spinner that loadData started.
        swipeRefreshLayout.setRefreshing(false);
        mHomeMsgAdapter.setNewData(data.getMessageList());
        // Both lists are emptied before refilling, so ads from an earlier load don't pile up. The
        // current banner adapter still holds bannerData, so its contents change here too.
        bannerData.clear();
        bannerData2.clear();
        List<HomeMsgInfo.AdListBean> adList = data.getAdList();
        // A null or empty ad list leaves both lists empty, so the local banner returns and image
        // keeps its current picture.
        if (adList != null && adList.size() > 0) {
            for (HomeMsgInfo.AdListBean adListBean : adList) {
                // Location 1 goes to the banner, and every other value, such as 2 or 0, goes to
                // bannerData2.
                if (adListBean.getLocation() == 1) {
                    bannerData.add(adListBean);
                } else {
                    bannerData2.add(adListBean);
                }
            }
        }

        // A new banner adapter is set when at least one location-1 ad arrived, else the local one.
        if (bannerData.size() > 0) {
            // 设置轮播图
            banner.setAdapter(new BannerImageAdapter<HomeMsgInfo.AdListBean>(bannerData) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeMsgInfo.AdListBean data, int position, int size) {

                    // Loads the ad's remote image URL with the same 30-pixel rounded corners as
                    // the local banner.
                    Glide.with(holder.itemView)
                            .load(data.getImageUrl())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        } else {
            // The previous adapter held the now emptied bannerData, so the local banner returns.
            iniBanner();
        }

        if (bannerData2.size() > 0) {
            // Only the first ad without location 1 is shown here; ImageLoader also receives
            // R.drawable.j2 along with the URL.
            ImageLoader.glideLoader(getContext(), bannerData2.get(0).getImageUrl(), R.drawable.j2, image);
        }


    }

    @Override
    public void onFail(String msg) {
        // Stops the spinner and shows the message; the list and banner keep what they last showed.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(msg);
    }
}
