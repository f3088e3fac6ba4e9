/*
 * Checks the bill screens through Host against the stub server's data. Each test sets the member
 * number with MyApplication.setUserId before launching BillActivity, so the screen asks the server
 * for that member's relatives. The steps then pick a relative or a month, open a row or the top-up
 * dialog, and compare the printed screen lines.
 */
package com.weldeto.wellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weldeto.wellness.ui.bill.BillActivity;
import com.weldeto.wellness.ui.healthreport.HealthReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.YearMonth;

public class BillTest extends HostCase {

    private void openBills() throws Exception {
        MyApplication.setUserId("M1001");
        host.launch(BillActivity.class);
    }

    @Test
    public void billsOfFirstRelativeThenPickedRelativeAndMonth() throws Exception {
        openBills();
        // These figures are the stub server's bills for the first relative of M1001.
        assertShows("tv_type: 李建国", "tv_total_jine: 1200.5元", "tv_yue_jine: 1950.5¥",
                "tv_title: 护理费", "tv_money: 1500.0¥", "tv_title: 餐费", "tv_money: 450.5¥");
        host.step("tap tv_type");
        host.step("pick 1");
        assertShows("tv_type: 王秀英", "tv_total_jine: 800.0元", "tv_yue_jine: 88.0¥", "tv_title: 药费");
        host.step("tap tv_type");
        host.step("pick 0");
        host.step("tap tv_time");
        // YearMonth prints as YYYY-MM, the form the month step parses, and the record time shown
        // starts with the same text.
        YearMonth last = YearMonth.now().minusMonths(1);
        host.step("month " + last);
        assertShows("tv_time: " + String.format("%d年%02d月", last.getYear(), last.getMonthValue()),
                "tv_yue_jine: 1400.0¥", "tv_time: " + last + "-03 09:30");
    }

    @Test
    public void leavingBeforeRelativesArriveIsNoCrash() throws Exception {
        MyApplication.setUserId("M1001");
        synchronized (host.server) { // the server answers only once the screen is gone
            // The activity is built outside Host, so Host's stack stays empty. The settle that
            // follows lets the reply reach a destroyed screen, and the test passes if nothing
            // throws.
            Robolectric.buildActivity(BillActivity.class).setup().pause().stop().destroy();
        }
        host.settle();
    }

    @Test
    public void topUpRefusesEmptyAmountThenAsksWeChat() throws Exception {
        openBills();
        host.step("tap tv_zhifu");
        assertShows("tv_name: 充值对象：李建国");
        host.step("tap tv_submit");
        assertShows("toast: 请输入充值金额~");
        // A refused amount leaves the top-up dialog open.
        assertNotNull(host.topDialog());
        host.step("type et_money 100");
        host.step("tap tv_submit");
        // WeChat is not opened; the first recorded request must carry the member number and the
        // amount.
        assertTrue(FakeWeChat.REQUESTS.get(0).contains("/pages/apppay/index?memberNumber=M1001&topUpAmount=100&customerUser=1"));
    }

    @Test
    public void backFromWeChatReloadsBills() throws Exception {
        openBills();
        host.step("tap tv_type");
        host.step("pick 1");
        assertShows("tv_type: 王秀英");
        // After the reply the top is still a BillActivity, now back on the first relative, which
        // shows that the bills were loaded again.
        host.launch(FakeWeChat.miniProgramReply(host.top()));
        assertTrue(host.top() instanceof BillActivity);
        assertShows("tv_type: 李建国", "tv_yue_jine: 1950.5¥");
    }

    @Test
    public void billRowOpensDetailWhoseItemsToggle() throws Exception {
        openBills();
        host.step("row recyclerView 0");
        assertShows("tv_num: SN0000011", "tv_jine: ¥1500.0", "tv_shuomin: 护理费");
        View items = host.top().findViewById(R.id.recyclerView);
        // The detail items start hidden; each tap on tv_chakan toggles them.
        assertEquals(View.INVISIBLE, items.getVisibility());
        host.step("tap tv_chakan");
        assertShows("tv_title: 床位费", "tv_money: ¥900.0", "tv_title: 护理服务");
        host.step("tap tv_chakan");
        assertEquals(View.INVISIBLE, items.getVisibility());
    }

    @Test
    public void healthReportShowsTitleAndBackCloses() throws Exception {
        host.launch(BillActivity.class);
        host.launch(HealthReportActivity.class);
        assertShows("tv_title: 健康报告");
        host.step("tap tv_back");
        assertTrue(host.top() instanceof BillActivity);
    }
}
