/*
 * Checks the main screen through Host against the stub server. Each test sets a member number and
 * launches MainActivity, then covers the home feed and banner, the tab switch, the shortcuts, the
 * profile and relatives list, binding and unbinding a relative, and the server address setting.
 * M1001 has data the server knows; M1002 is used where relatives are added or removed; NOBODY is
 * refused by the server.
 */
package com.weldeto.wellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldeto.wellness.net.API;
import com.weldeto.wellness.net.selectserver.SelectServerActivity;
import com.weldeto.wellness.ui.bill.BillActivity;
import com.weldeto.wellness.ui.main.MainActivity;
import com.weldeto.wellness.ui.nursingrecords.NursingRecordsActivity;
import com.weldeto.wellness.ui.setting.SettingActivity;
import com.weldeto.wellness.ui.video.VideoActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

public class MainTest extends HostCase {

    private void openAs(String memberNumber) throws Exception {
        MyApplication.setUserId(memberNumber);
        host.launch(MainActivity.class);
    }

    /**
     * Counts the adapter's items, not the rows laid out on screen.
     */
    private int relatives() {
        return ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount();
    }

    @Test
    public void tabsSwitchBetweenHomeAndMe() throws Exception {
        openAs("M1001");
        assertShows("nav1: 关于我们");
        host.step("tap tv_me");
        assertShows("tv_add: 绑定老人");
        // screen() skips views that are not visible, so an absent id means the home tab is hidden.
        assertFalse(host.screen().contains("nav1"));
        host.step("tap tv_home");
        assertShows("nav1: 关于我们");
        assertFalse(host.screen().contains("tv_add"));
    }

    @Test
    public void homeFeedShowsMessagesAndBannerAdsAndRefreshes() throws Exception {
        openAs("M1001");
        // Each message line is the date, two spaces, then the text.
        assertShows("tv: 2026-12-10  本周六上午社区义诊，欢迎家属陪同。", "tv: 2026-12-02  冬季流感高发，探视请佩戴口罩。");
        // The server sends two banner ads.
        assertEquals(2, ((Banner) host.find("banner")).getRealCount());
        host.step("pull swipe_refresh_layout");
        // After the pull and its settle, the spinner has stopped.
        assertFalse(((SwipeRefreshLayout) host.find("swipe_refresh_layout")).isRefreshing());
    }

    @Test
    public void homeKeepsLocalBannerAndStopsSpinnerWhenServerRefuses() throws Exception {
        openAs("NOBODY");
        assertShows("toast: 会员不存在");
        // With the server refusing the member, the banner keeps a single local image.
        assertEquals(1, ((Banner) host.find("banner")).getRealCount());
        assertFalse(((SwipeRefreshLayout) host.find("swipe_refresh_layout")).isRefreshing());
    }

    @Test
    public void shortcutsOpenTheirScreensAndMiniProgram() throws Exception {
        openAs("M1001");
        host.step("tap nav1");
        assertShows("tv_title: 关于我们");
        assertEquals(API.GUANYU, shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
        // The about page is a web screen closed by back; the records screen below uses its own
        // tv_back view.
        host.step("back");
        host.step("tap nav2");
        assertTrue(host.top() instanceof NursingRecordsActivity);
        host.step("tap tv_back");
        host.step("tap nav3");
        assertTrue(host.top() instanceof BillActivity);
        host.step("back");
        host.step("tap nav4");
        assertTrue(host.top() instanceof VideoActivity);
        host.step("back");
        host.step("tap nav5");
        // The fifth shortcut goes to a WeChat mini program, so a request is recorded instead of a
        // screen opening.
        assertTrue(FakeWeChat.REQUESTS.get(0).contains("pages/ordermeal/index"));
    }

    @Test
    public void meShowsProfileAndRelativesWithSexAndAge() throws Exception {
        openAs("M1001");
        host.step("tap tv_me");
        // Ages are computed at run time from the birth dates the server holds, counting completed
        // years only, so the expected text stays right as time passes.
        int father = Period.between(LocalDate.of(1945, 3, 12), LocalDate.now()).getYears();
        int mother = Period.between(LocalDate.of(1948, 8, 23), LocalDate.now()).getYears();
        assertShows("tv_userName: 李晓华", "tv_userId: 2024-03-15", "tv_userName: 李建国", "tv_userId: 男  " + father + "岁",
                "tv_userName: 王秀英", "tv_userId: 女  " + mother + "岁");
    }

    @Test
    public void bindRefusesEmptyFieldsAndBadIdThenAddsRow() throws Exception {
        openAs("M1002");
        host.step("tap tv_me");
        int before = relatives();
        host.step("tap tv_add");
        host.step("tap tv_submit");
        assertShows("toast: 请输入老人姓名~");
        host.step("type et_userName 张三");
        host.step("tap tv_submit");
        assertShows("toast: 请输入老人身份证号~");
        host.step("type et_cardNum 1234");
        host.step("tap tv_submit");
        assertShows("toast: 请输入与老人关系~");
        host.step("type et_relation 舅舅");
        host.step("tap tv_submit");
        // The checks run in order: name, id, relation, and then the length of 18, which "1234"
        // fails. No row is added.
        assertShows("toast: 身份证号应为18位");
        assertEquals(before, relatives());
        host.step("tap tv_add");
        host.step("type et_userName 张三");
        // The birth date digits 19500101 and the even 17th digit give 1950-01-01 and 女, following
        // the national id layout.
        host.step("type et_cardNum 11010119500101002X");
        host.step("type et_relation 舅舅");
        host.step("tap tv_submit");
        int age = Period.between(LocalDate.of(1950, 1, 1), LocalDate.now()).getYears();
        assertShows("toast: 绑定成功", "tv_userName: 张三", "tv_userId: 女  " + age + "岁");
        assertEquals(before + 1, relatives());
    }

    @Test
    public void unbindAsksThenRemovesRow() throws Exception {
        openAs("M1002");
        host.step("tap tv_me");
        int before = relatives();
        // Clicks tv_setting inside the first relative's row, which asks before unbinding;
        // cancelling leaves the count unchanged.
        host.step("row recyclerView 0 tv_setting");
        host.step("tap tv_cancel");
        assertEquals(before, relatives());
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        // Child 0 is the holder at position 0 while the list is not scrolled.
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_userName)).getText().toString();
        host.step("row recyclerView 0 tv_setting");
        assertShows("tv_name: 确定解除与" + name + "的绑定吗？");
        host.step("tap tv_confirm");
        assertShows("toast: 解除绑定成功");
        assertEquals(before - 1, relatives());
        // The trailing newline makes the check match the whole name line, not just a line that
        // starts with the name.
        assertFalse(host.screen().contains("tv_userName: " + name + "\n"));
    }

    @Test
    public void settingsReachServerAddressWhichIsSaved() throws Exception {
        openAs("M1001");
        host.step("tap tv_me");
        host.step("tap tv_setting");
        assertTrue(host.top() instanceof SettingActivity);
        host.step("tap tv_server");
        assertTrue(host.top() instanceof SelectServerActivity);
        host.step("tap tv_showRelease");
        assertShows("api_address: " + API.RELEASE);
        // The text is only spaces, which the step trims away, so the field is cleared.
        host.step("type api_address  ");
        host.step("tap tv_sumit");
        assertShows("toast: 请输入api接口地址");
        host.step("type api_address http://127.0.0.1:8765/app/");
        host.step("tap tv_sumit");
        // A submitted address becomes the API server and is added to the saved address set.
        assertEquals("http://127.0.0.1:8765/app/", API.getSERVER());
        assertTrue(MyApplication.getContext().getSharedPreferences("API", 0)
                .getStringSet(SelectServerActivity.APIADDRESS_SET, null).contains("http://127.0.0.1:8765/app/"));
    }
}
