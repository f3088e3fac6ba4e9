/*
 * Checks the login screen through Host against the stub server: the privacy dialog, SMS code
 * sending, the order in which the login fields are checked, and the agreement pages. Typed values
 * are fed by steps, and the code the server sent is read back from it.
 */
package com.weldeto.wellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.weldeto.wellness.net.API;
import com.weldeto.wellness.ui.login.LoginActivity;
import com.weldeto.wellness.ui.main.MainActivity;
import com.weldeto.wellness.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends HostCase {

    @Test
    public void privacyDialogOnFirstLaunchOnlyAndVersionChecked() throws Exception {
        host.launch(LoginActivity.class);
        assertShows("tv_login: 登录", "tv_confirm: 同意");
        // A log under the PgyUtils tag shows that the version check ran during launch.
        assertFalse(ShadowLog.getLogsForTag("PgyUtils").isEmpty());
        // Back does not dismiss the privacy dialog.
        host.step("back");
        assertShows("tv_confirm: 同意");
        host.step("tap tv_confirm");
        assertNull(host.topDialog());
        // The second launch pushes a fresh LoginActivity, and no dialog appears on it, so the
        // agreement is remembered.
        host.launch(LoginActivity.class);
        assertNull(host.topDialog());
    }

    @Test
    public void getCodeSendsSmsAndCountsDown() throws Exception {
        host.launch(LoginActivity.class);
        host.step("tap tv_getCode");
        assertShows("toast: 请输入手机号", "tv_getCode: 获取验证码");
        host.step("type et_userName 13900000002");
        host.step("tap tv_getCode");
        assertShows("toast: 验证码发送成功");
        assertTrue(host.screen().contains("秒后可重新发送"));
        // The stub server records the code it sent, and it has six digits.
        assertEquals(6, host.server.lastCode().length());
    }

    @Test
    public void loginRefusesMissingFieldsUntickedBoxAndWrongCode() throws Exception {
        host.launch(LoginActivity.class);
        host.step("tap tv_login");
        assertShows("toast: 请输入手机号");
        host.step("type et_userName 13800000001");
        host.step("tap tv_login");
        assertShows("toast: 请输入验证码");
        host.step("tap tv_getCode");
        // Always types a code that differs from the sent one: "111111" if "000000" was sent,
        // otherwise "000000".
        host.step("type et_pwd " + (host.server.lastCode().equals("000000") ? "111111" : "000000"));
        host.step("tap tv_login");
        assertShows("toast: 请先阅读并同意用户协议及隐私政策");
        host.step("tap cb");
        host.step("tap tv_login");
        // The fields are checked in order: phone, code, agreement box, and only then the server's
        // code check.
        assertShows("toast: 验证码错误");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void loginWithSentCodeOpensMainScreen() throws Exception {
        host.launch(LoginActivity.class);
        host.step("type et_userName 13800000001");
        host.step("tap tv_getCode");
        // Copies the code the server actually sent into the code field.
        host.step("code et_pwd");
        host.step("tap cb");
        host.step("tap tv_login");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("M1001", MyApplication.getMemberNumber());
    }

    @Test
    public void agreementAndPrivacyPagesOpenInWebScreen() throws Exception {
        host.launch(LoginActivity.class);
        host.step("tap tv_xieyi");
        assertShows("tv_title: 用户协议");
        assertEquals(API.XIEYI, shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
        // tv_back closes the web screen, returning to login before the second link is tapped.
        host.step("tap tv_back");
        host.step("tap tv_yinsi");
        assertTrue(host.top() instanceof WebActivity);
        assertShows("tv_title: 隐私政策");
        assertEquals(API.YINGSI, shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
    }
}
