/*
 * Lets the user pick the server base address, keeps it in the preference store named "API", and
 * then ends the process. befView loads the saved set of earlier addresses and adds built-in ones.
 * initView fills the input box with the last submitted address and offers the set as autocomplete
 * suggestions. The preset buttons only change the box text. Only submit writes anything: it stores
 * the trimmed input as the current address, adds it to the set, saves the set, shows a loading
 * dialog and calls System.exit two seconds later.
 */
package com.weldeto.wellness.net.selectserver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseActivity;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.utils.SPUtils;
import com.weldeto.wellness.utils.ToastUtils;
import com.weldeto.wellness.view.ChangeTextViewSpace;
import com.weldeto.wellness.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SelectServerActivity extends BaseActivity {
    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.tv_showDebug) TextView tvShowDebug;
    @BindView(R.id.tv_showRelease) TextView tvShowRelease;
    @BindView(R.id.api_address) AutoCompleteTextView mApiAddress;
    @BindView(R.id.tv_sumit) TextView tvSumit;
    @BindView(R.id.tv_title) ChangeTextViewSpace mTvTitle;
    @BindView(R.id.tv_showDemo) TextView tvShowDemo;

    private CustomDialog mDialog;

    /**
     * Starts empty and is replaced in befView by the stored set, or kept as the fallback when
     * nothing is stored yet.
     */
    private Set<String> apiaddressSet = new HashSet<>();
    private ArrayAdapter<String> mApiAdapter;
    private SPUtils mApi;
    /**
     * Preference keys: APIADDRESS_SET holds every address known so far, and INPUTAPIADDRESS holds
     * the last submitted one.
     */
    public static final String APIADDRESS_SET = "APIADDRESS_SET";
    public static final String INPUTAPIADDRESS = "INPUTAPIADDRESS";

    /**
     * Does nothing before initView has created mDialog, or while the dialog is already showing.
     */
    public void showLoading() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏加载的dilaog
     */
    public void hidLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static void start(Context mContext){
        mContext.startActivity(new Intent(mContext, SelectServerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_server;
    }

    @Override
    protected void befView() {
        super.befView();
        mApi = SPUtils.getInstance("API");
        // befView runs before initView, so mApi and the set are ready when initView reads them.
        apiaddressSet = mApi.getStringSet(APIADDRESS_SET, apiaddressSet);

        // The built-in addresses are added on every start. Because this is a set, the repeated
        // entry on the next lines is kept only once.
        apiaddressSet.add("http://203.0.113.10:8081/lzt/flat");
        apiaddressSet.add("https://app-server.example/app/");
        apiaddressSet.add("https://app-server.example/app/");

    }
    @Override
    protected void initView() {
        mDialog = new CustomDialog(mContext);
        mTvTitle.setText("接口路径设置");
        // Shows the last submitted address, or API.getSERVER() when none has been stored.
        mApiAddress.setText(mApi.getString(INPUTAPIADDRESS, API.getSERVER()));
        // The adapter gets a list copied from the set at this moment. An address added on submit
        // therefore does not appear in the suggestions until the activity is built again.
        mApiAdapter = new ArrayAdapter<>(this,android.R.layout.simple_dropdown_item_1line,new ArrayList<>(apiaddressSet));
        mApiAddress.setAdapter(mApiAdapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.tv_showDebug,R.id.tv_showDemo, R.id.tv_showRelease, R.id.tv_sumit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // The preset buttons only replace the text in the box; nothing is stored until submit
            // is pressed.
            case R.id.tv_showDebug:
                mApiAddress.setText("https://app-server.example/app/");
                ToastUtils.showToast("已切换成测试环境,请保存重启应用");
                break;
            case R.id.tv_showDemo:
                mApiAddress.setText("http://203.0.113.10:8081/lzt/flat");
                ToastUtils.showToast("已切换成测试环境,请保存重启应用");
                break;
            case R.id.tv_showRelease:
                mApiAddress.setText("https://app-server.example/app/");
                ToastUtils.showToast("已切换成正式环境,请保存重启应用");
                break;
            case R.id.tv_sumit:
                // The input is trimmed first, so a box holding only spaces counts as empty and is
                // rejected.
                String apiAddress = getInputApiAddress();
                if (TextUtils.isEmpty(apiAddress)){
                    ToastUtils.showToast("请输入api接口地址");
                    return;
                }
                // The current address is saved first, and then the set, which now includes that
                // address.
                mApi.put(INPUTAPIADDRESS , apiAddress);
                // 把这个ip地址添加到集合并保存
                apiaddressSet.add(apiAddress);
                mApi.put(APIADDRESS_SET , apiaddressSet);
                // 加载一个提示框 关闭程序
                showLoading();
                ToastUtils.showToast("正在配置接口路径，请稍后。。。");
                // Posting through a view runs the exit on the main thread. The 2000 ms delay lets
                // the dialog and toast show before System.exit ends the process.
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hidLoading();
                        System.exit(0);
                    }
                } , 2000);
                break;
        }
    }
    /**
     * 返回输入的 api 地址 并删除两端空格
     */
    private String getInputApiAddress(){
        return mApiAddress.getText().toString().trim();
    }
}
