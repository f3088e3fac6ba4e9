/*
 * Activity that WeChat returns to. Both onCreate and onNewIntent pass the intent to the SDK, which
 * may call onReq or onResp. Both callbacks and a rejected intent finish the activity.
 */
package com.weldeto.wellness.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat calls back. A mini program's reply posts WxEvent so the bills reload.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false for intents the SDK does not accept, and those finish at once
        // without any callback.
        if (!WXAPIFactory.createWXAPI(this, "WX_APP_ID").handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the mini program launch reply posts the event; other reply types just finish.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            EventBus.getDefault().post(new WxEvent());
        }
        finish();
    }
}
