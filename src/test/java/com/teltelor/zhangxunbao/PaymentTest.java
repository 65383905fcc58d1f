/*
 * Tests the pay screen against the backend's orders for the signed-in user. It covers how the paid
 * amount follows the score and the chosen voucher, the voucher chooser, Alipay through PayTask's
 * test result, and WeChat pay through PayResp responses delivered to WXPayEntryActivity. openPay
 * holds a test back until the amount is shown and no loading dialog remains. click and tap add a
 * pause after each tap. notifyPaid posts the same form the pay service sends, so a WeChat success
 * can be confirmed by the backend. The WeChat tests depend on the pay_order_id preference written
 * when payment starts, which the response screen reads later.
 */
package com.teltelor.zhangxunbao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.teltelor.zhangxunbao.mvp.ui.activity.ChooseVoucherActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.PayOrderActivity;
import com.teltelor.zhangxunbao.util.PreferenceUtils;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import example.app.backend.Backend;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 7: the pay screen's amounts, choosing a voucher, Alipay and WeChat pay. */
public class PaymentTest extends AppTest {

    @Test
    public void payScreenAmountsFollowScoreAndChosenVoucher() {
        signIn(LI_MING, "123456");
        Activity pay = openPay(payIntent("4"));
        assertTrue(Ui.texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList(
                "更换启动电容：", "¥ 80.00", "补充制冷剂：", "¥ 170.00", "¥250.00", "-¥10.00")));
        // The order's preselected voucher is taken off: 250.00 - 10.00 = 240.00.
        assertEquals("240.00", Ui.text(pay, "tv_pay_cost"));
        // the balance (1800) limits the score below a tenth of the order (2500)
        assertEquals("共1800积分,可用1800积分,抵¥18.00", Ui.text(pay, "tv_jifen_total"));
        click(pay, "sv_jifen");
        assertTrue(Ui.view(pay, "ll_jifen").isShown());
        Ui.type(pay, "et_jifen", "2000");
        // Typing 2000 is clamped to the usable 1800, and 240.00 - 18.00 = 222.00.
        assertEquals("1800", Ui.text(pay, "et_jifen"));
        assertEquals("222.00", Ui.text(pay, "tv_pay_cost"));
        Ui.type(pay, "et_jifen", "");
        // Clearing the field sets it back to 0 rather than leaving it empty.
        assertEquals("0", Ui.text(pay, "et_jifen"));
        Ui.type(pay, "et_jifen", "350");
        assertEquals("¥3.50", Ui.text(pay, "tv_jifen_money"));
        // 350 points are worth 3.50, so 240.00 - 3.50 = 236.50.
        assertEquals("236.50", Ui.text(pay, "tv_pay_cost"));
        click(pay, "btn_pay");
        // Paying with no payment method chosen only shows a toast.
        assertToast("请选择支付方式...");

        // The chooser opens with voucher 1, the preselected one, ticked.
        Activity choose = chooseVoucher(pay, "1");
        tap(choose, 1);
        assertEquals(Arrays.asList(false, true), ticks(choose));
        click(choose, "btn_confirm");
        assertTrue(choose.isFinishing());
        assertEquals("-¥5.00", Ui.text(pay, "tv_voucher_money"));
        // A 5.00 voucher replaces the 10.00 one: 250.00 - 5.00 - 3.50 = 241.50.
        assertEquals("241.50", Ui.text(pay, "tv_pay_cost"));
        // tapping the ticked one again clears the choice
        choose = chooseVoucher(pay, "3");
        tap(choose, 1);
        assertEquals(Arrays.asList(false, false), ticks(choose));
        click(choose, "btn_confirm");
        assertFalse(Ui.view(pay, "tv_voucher_money").isShown());
        // With no voucher and 350 points used: 250.00 - 3.50 = 246.50.
        assertEquals("246.50", Ui.text(pay, "tv_pay_cost"));
        click(pay, "sv_jifen");
        assertFalse(Ui.view(pay, "ll_jifen").isShown());
        // Switching score off hides its input and drops the discount, back to the full 250.00.
        assertEquals("250.00", Ui.text(pay, "tv_pay_cost"));
    }

    @Test
    public void alipayFailsUnpaidThenPaysAndJumpsToTheOrder() {
        signIn(LI_MING, "123456");
        Activity pay = openPay(payIntent("4"));
        click(pay, "sv_jifen");
        Ui.type(pay, "et_jifen", "500");
        click(pay, "fl_zhifubao_pay");
        click(pay, "btn_pay");
        // Before any success result is set, the Alipay attempt reports failure and the pay screen
        // stays open.
        assertToast("支付失败");
        assertFalse(pay.isFinishing());

        // unpaid, but the order now holds its score and voucher: fixed when the screen opens again
        pay = openPay(payIntent("4"));
        // The user's local score still reads 1800, because the unpaid attempt spent nothing.
        assertEquals("1800", UserManager.getInstance(Ui.app()).getUser().getScore());
        assertFalse(Ui.view(pay, "sv_jifen").isShown());
        assertEquals("此订单使用500积分,抵5.00元", Ui.text(pay, "tv_jifen_total"));
        assertFalse(Ui.view(pay, "fl_voucher").isEnabled());
        // The amounts are now fixed by the order: 250.00 - 5.00 (500 points) - 10.00 voucher =
        // 235.00.
        assertEquals("235.00", Ui.text(pay, "tv_pay_cost"));

        // With is_automatic_jump set, a successful payment opens the order's details. The flag
        // must then be cleared, as the end of this test checks.
        PreferenceUtils.getInstance(Ui.app()).putBoolean("is_automatic_jump", true);
        // 9000 is Alipay's result status for a successful payment.
        PayTask.setTestResult("9000");
        click(pay, "fl_zhifubao_pay");
        click(pay, "btn_pay");
        assertToast("支付成功");
        assertTrue(pay.isFinishing());
        Intent next = Ui.nextStarted();
        assertEquals("4", next.getStringExtra("order_id"));
        Activity details = Ui.launch(next);
        assertTrue(Ui.until(8000, () -> "待评价".equals(Ui.text(details, "tv_order_detail_status"))));
        assertFalse(PreferenceUtils.getInstance(Ui.app()).getBoolean("is_automatic_jump", false));
    }

    @Test
    public void wechatPayEndsByTheResponseCode() throws Exception {
        signIn(WANG_FANG, "654321");
        // a tenth of a 30.00 order (300 score) limits the 500 of the balance
        assertEquals("共500积分,可用300积分,抵¥3.00", Ui.text(openPay(payIntent("18")), "tv_jifen_total"));
        Activity details = open(OrderDetailsActivity.class, "order_id", "15");
        assertTrue(Ui.until(8000, () -> "待支付".equals(Ui.text(details, "tv_order_detail_status"))));
        click(details, "btn_right");
        // The details' pay button passes order 15 to the pay screen.
        Activity pay = openPay(Ui.nextStarted());
        // no usable voucher; 500 score, a tenth of the order would be 1800
        assertFalse(Ui.view(pay, "tv_voucher_money").isShown());
        // Order 15 costs 180.00, and a tenth of it would be 1800 points, so the 500-point balance
        // is the limit.
        assertEquals("180.00", Ui.text(pay, "tv_pay_cost"));
        assertEquals("共500积分,可用500积分,抵¥5.00", Ui.text(pay, "tv_jifen_total"));
        click(pay, "fl_voucher");
        Activity choose = Ui.launch(Ui.nextStarted());
        // With no usable voucher, the chooser shows a toast and an empty-list text.
        assertToast("无数据");
        assertTrue(Ui.texts(choose.getWindow().getDecorView()).contains("暂无可用优惠券"));
        click(choose, "btn_confirm");
        click(pay, "sv_jifen");
        Ui.type(pay, "et_jifen", "500");
        // 500 points take 5.00 off: 180.00 - 5.00 = 175.00.
        assertEquals("175.00", Ui.text(pay, "tv_pay_cost"));
        click(pay, "fl_weixin_pay");
        click(pay, "btn_pay");
        // Starting WeChat pay stores the order id as pay_order_id, so the response screen knows
        // which order to confirm.
        assertTrue(Ui.until(8000, () -> "15".equals(PreferenceUtils.getInstance(Ui.app()).getString("pay_order_id"))));

        // WeChat's errCode -2 means the user cancelled. The response screen closes, and the pay
        // screen keeps the voucher locked.
        Activity result = Ui.launch(payResponse(-2));
        assertToast("支付已取消");
        assertTrue(result.isFinishing());
        assertFalse(Ui.view(pay, "fl_voucher").isEnabled());
        // errCode -1 is a general failure, so the pay screen stays open for another try.
        Ui.launch(payResponse(-1));
        assertToast("支付失败,请重试，错误码：-1");
        assertFalse(pay.isFinishing());

        // The backend must know the order is paid before the success response asks, and the amount
        // matches the 175.00 just shown.
        notifyPaid("2026111600015", "175.00");
        // errCode 0 is success. The response screen confirms with the server before finishing and
        // closing the pay screen.
        result = Ui.launch(payResponse(0));
        assertToast("支付成功");
        assertTrue(Ui.until(8000, result::isFinishing));
        assertTrue(pay.isFinishing());
        assertTrue(Ui.until(8000, () -> "待评价".equals(Ui.text(details, "tv_order_detail_status"))));
    }

    @Test
    public void payScreensEndTheirLoadingWhenTheOrderOrTheServerFails() {
        signIn(LI_MING, "123456");
        Activity pay = Ui.launch(payIntent("99"));
        // For unknown order 99 the loading dialog must still go away, and the voucher area must
        // refuse to open.
        assertTrue(Ui.until(8000, () -> Ui.dialog() == null));
        click(pay, "fl_voucher");
        assertToast("加载失败，请退回重新加载...");
        assertNull(Ui.nextStarted());

        // With the backend unavailable, both the pay screen and the voucher chooser must still
        // dismiss their loading dialogs.
        Backend.unavailable(true);
        Ui.launch(payIntent("4"));
        assertTrue("order loading ends", Ui.until(15000, () -> Ui.dialog() == null));
        Ui.launch(new Intent(Ui.app(), ChooseVoucherActivity.class).putExtra("order_amount", "250").putExtra("cat_id", "101"));
        assertTrue("voucher loading ends", Ui.until(15000, () -> Ui.dialog() == null));
    }

    @Test
    public void wechatPaySaysWhenTheServerDoesNotConfirmIt() {
        signIn(WANG_FANG, "654321");
        // pay_order_id is set by hand, as starting WeChat pay would set it.
        PreferenceUtils.getInstance(Ui.app()).putString("pay_order_id", "15");
        // WeChat took the money, but the pay service never heard of it
        Activity result = Ui.launch(payResponse(0));
        // A WeChat success the backend has no record of must end with an unconfirmed notice, not a
        // success.
        assertTrue(Ui.until(15000, result::isFinishing));
        assertToast("支付结果未确认，请稍后查看订单");
        Backend.unavailable(true);
        Activity unreachable = Ui.launch(payResponse(0));
        assertTrue(Ui.until(15000, unreachable::isFinishing));
        assertToast("支付结果查询失败，请稍后查看订单");
    }

    private static Intent payIntent(String orderId) {
        return new Intent(Ui.app(), PayOrderActivity.class).putExtra("order_id", orderId);
    }

    /** Opens the pay screen and waits until the order and the voucher offer are shown. */
    private static Activity openPay(Intent intent) {
        Activity pay = Ui.launch(intent);
        // The screen counts as loaded once an amount is shown and no dialog, such as the loading
        // one, is left.
        assertTrue(Ui.until(10000, () -> Ui.text(pay, "tv_pay_cost").length() > 0 && Ui.dialog() == null));
        Ui.settle(500);
        return pay;
    }

    /** A click, then a moment for the screen (taps are taken one per frame). */
    private static void click(Activity activity, String id) {
        Ui.click(activity, id);
        Ui.settle(200);
    }

    /** Opens the voucher screen from the pay screen; the current voucher (cou_id) is ticked. */
    private static Activity chooseVoucher(Activity pay, String couId) {
        click(pay, "fl_voucher");
        Intent intent = Ui.nextStarted();
        // The pay screen passes the current voucher as cou_id, so the chooser can tick it.
        assertEquals(couId, intent.getStringExtra("cou_id"));
        Activity choose = Ui.launch(intent);
        assertTrue(Ui.until(8000, () -> ticks(choose).contains(true)));
        // LI_MING has exactly two vouchers usable on this order.
        assertEquals(2, ticks(choose).size());
        return choose;
    }

    private static List<Boolean> ticks(Activity choose) {
        RecyclerView list = (RecyclerView) Ui.view(choose, "rv_voucher");
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as ticked when its tick image is shown.
            ticks.add(list.getChildAt(i).findViewById(Ui.id("iv_voucher_is_chooce")).isShown());
        }
        return ticks;
    }

    private static void tap(Activity choose, int row) {
        ((RecyclerView) Ui.view(choose, "rv_voucher")).getChildAt(row).performClick();
        Ui.settle(200);
    }

    /** What the pay service tells the backend once WeChat has taken the money. */
    private static void notifyPaid(String orderSn, String amount) throws Exception {
        // Posts a form with the order number, amount and a success status to the pay_notify
        // action.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://app.example/index.php?g=user&m=pay&a=pay_notify").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("out_trade_no=" + orderSn + "&total_amount=" + amount + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than HTTP 200 means the backend rejected the notice, and the test stops
        // here.
        assertEquals(200, connection.getResponseCode());
    }

    private static Intent payResponse(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Wraps the PayResp in an intent for WXPayEntryActivity, as WeChat would deliver it.
        return weixinResponse(WXPayEntryActivity.class, resp);
    }
}
