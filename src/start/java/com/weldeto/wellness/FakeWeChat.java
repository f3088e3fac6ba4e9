/*
 * Robolectric test support. install() gives the shadow package manager a WeChat package carrying
 * the certificate the SDK expects, and registers this class as the provider where the SDK sends
 * requests. From then on, each SDK query arrives in query() and is appended to REQUESTS.
 * miniProgramReply builds the intent that drives WXEntryActivity's return path. Call install
 * before any SDK call that should be recorded.
 */
package com.weldeto.wellness;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.weldeto.wellness.wxapi.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WeChat's part, which cannot be had here (not rebuilt): an installed WeChat package with the
 * signing certificate that the WeChat SDK checks, and WeChat's content provider, which records
 * each request the SDK sends; and the reply WeChat sends back to WXEntryActivity.
 */
public class FakeWeChat extends ContentProvider {
    /**
     * Static, so it is shared by every test in the process; install() clears it, so read it before
     * the next install.
     */
    public static final List<String> REQUESTS = new ArrayList<>();

    public static void install() throws ReflectiveOperationException {
        // The certificate comes from the SDK's own private constant by reflection, so it matches
        // whatever the bundled SDK checks.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // From here on, SDK queries to this authority reach query() below.
        Robolectric.setupContentProvider(FakeWeChat.class, "com.tencent.mm.sdk.comm.provider");
        // Cleared last, so requests from an earlier test do not carry into this one.
        REQUESTS.clear();
    }

    /** The intent WeChat sends when the user comes back from the mini program. */
    public static Intent miniProgramReply(Context context) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        Bundle bundle = new Bundle();
        // The Resp writes its fields, its type among them, into the bundle that becomes the
        // intent's extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=WX_APP_ID";
        int sdkVersion = 0x28000000;
        // The checksum comes from the SDK's own helper, computed over the same content, version
        // and package set beside it. The command type is the Resp's own type, which onResp
        // compares with COMMAND_LAUNCH_WX_MINIPROGRAM.
        return new Intent(context, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Logged as the last path segment followed by the args; for example, segment x with args a
        // and b gives "x [a, b]".
        String request = uri.getLastPathSegment() + " " + Arrays.toString(args);
        System.out.println("[WeChat] " + request);
        REQUESTS.add(request);
        // No cursor is returned, so every SDK query gets null back.
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
