/*
 * Exercises the order tab and the order details screen against the backend's fixed orders for the
 * signed-in user. The screen is tall so that both pages of rows are laid out at once. The list
 * tests read each row as its status and left-button text, joined by commas (rows), so one string
 * compares a whole tab. The detail tests read status and button texts as "status|left|right"
 * (state). orders and details open screens and wait until they are filled. act and answer click a
 * button and answer its dialog, and pull sends raw touch events to the order tab's refresh layout.
 */
package com.teltelor.zhangxunbao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.ui.activity.EvaluationActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MainActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MaintainerDetailsActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.PayOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: orders by status tab with paging and refresh, row buttons, details by status and their actions, evaluation. */
// a tall screen, so that both pages of rows are laid out at once
@Config(qualifiers = "h2400dp")
public class OrdersTest extends AppTest {

    @Test
    public void ordersListUnderTheirTabsPageAndRefresh() {
        signIn(LI_MING, "123456");
        Activity main = orders();
        View first = list(main).getChildAt(0);
        // A row's texts come in order: visit time, status, appliance type, description, left
        // button, right button.
        assertEquals("上门时间：2026-12-22 08:30 等待接单 家电类型：水管维修 服务描述：水管漏水 取消订单 订单详情", String.join(" ", Ui.texts(first)));
        // An order waiting to be accepted shows its status in the red colour resource.
        assertEquals(main.getColor(R.color.red), ((TextView) first.findViewById(Ui.id("tv_order_status"))).getCurrentTextColor());
        // The first page holds ten rows across every status, newest first.
        assertEquals("等待接单 取消订单,已完成 评价详情,服务商已接单 取消订单,已取消 重新指派,等待取消确认 同意取消,已取消,"
                + "已完成 评价详情,待评价 去评价,待付款 立即付款,受理中 取消订单", rows(main));

        // Pulling up loads the next page and appends it to the list.
        pull(main, -600);
        assertTrue(Ui.until(8000, () -> rows(main).endsWith("受理中 取消订单,服务商已接单 取消订单,等待接单 取消订单")));
        // that page was short, so it was the last
        pull(main, -600);
        Ui.settle(1500);
        // The first page had 10 rows and the second added 2, fewer than a full page. A further
        // pull adds nothing, leaving 10 + 2 = 12.
        assertEquals(12, list(main).getChildCount());
        pull(main, 600);
        // Pulling down reloads from the first page, so only its 10 rows remain.
        assertTrue(Ui.until(8000, () -> list(main).getChildCount() == 10));

        // Each tab filters the same orders by status. Tab 1 holds the four in-progress orders.
        assertEquals("服务商已接单 取消订单,等待取消确认 同意取消,受理中 取消订单,服务商已接单 取消订单", tab(main, 1));
        assertEquals("待付款 立即付款", tab(main, 2));
        assertEquals("已完成 评价详情,已完成 评价详情,待评价 去评价", tab(main, 3));
        assertEquals("已取消 重新指派,已取消", tab(main, 4));
    }

    @Test
    public void rowButtonsActAsTheirLabelsSay() {
        signIn(LI_MING, "123456");
        Activity main = orders();
        tab(main, 1);
        // The left button of an in-progress row asks for confirmation before anything is sent.
        clickRow(main, 0, "btn_left");
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("您确定要取消订单吗？"));
        // Dismissing with the dialog's other button changes nothing, so all four rows stay.
        answer("取消");
        Ui.settle(1000);
        assertEquals(4, list(main).getChildCount());
        // cancel, agree to the worker's cancel, cancel, cancel: none left in progress
        for (String left : new String[]{"等待取消确认 同意取消,受理中 取消订单,服务商已接单 取消订单", "受理中 取消订单,服务商已接单 取消订单",
                "服务商已接单 取消订单", "暂无订单"}) {
            // Each confirmed action moves the head row out of this tab, and the next expected
            // string drops it.
            clickRow(main, 0, "btn_left");
            answer("确定");
            assertTrue(Ui.until(8000, () -> rows(main).equals(left)));
        }
        // The four orders acted on now appear among the cancelled ones, so this tab holds six
        // rows.
        assertEquals("已取消,已取消 重新指派,已取消 重新指派,已取消,已取消,已取消", tab(main, 4));
        // Reassigning the cancelled order in row 1 takes it out of this tab, so six rows become
        // five.
        clickRow(main, 1, "btn_left");
        answer("确定");
        assertTrue(Ui.until(8000, () -> list(main).getChildCount() == 5));
        // The reassigned order reappears in the all-orders tab as waiting to be accepted.
        assertTrue(tab(main, 0).startsWith("等待接单 取消订单,已完成 评价详情,已取消,等待接单 取消订单,"));

        // In the all-orders tab, row 8 is the order awaiting payment. Its pay button passes order
        // 4.
        clickRow(main, 8, "btn_left");
        assertEquals("4", assertStarted(PayOrderActivity.class).getStringExtra("order_id"));
        clickRow(main, 7, "btn_left");
        // The evaluate button passes the order id and its company and worker ids, taken from that
        // row's order.
        assertEquals("Bundle[{user_company_id=1, order_id=5, user_master_id=3}]", assertStarted(EvaluationActivity.class).getExtras().toString());
        clickRow(main, 0, "btn_right");
        assertEquals("12", assertStarted(OrderDetailsActivity.class).getStringExtra("order_id"));
        // A tap on the row body opens the details, like the right button does.
        list(main).getChildAt(2).performClick();
        assertEquals("10", assertStarted(OrderDetailsActivity.class).getStringExtra("order_id"));
        // the evaluation details have no screen
        Ui.drainStarted();
        // On a finished order the left button shows the evaluation details, and nothing is
        // started.
        clickRow(main, 1, "btn_left");
        assertNull(Ui.nextStarted());
    }

    @Test
    public void detailsShowTheOrderByItsStatus() {
        signIn(LI_MING, "123456");
        StringBuilder shown = new StringBuilder();
        // The array has 11 slots so that the index equals the order id, from 1 to 10. Slot 0 stays
        // unused.
        Activity[] details = new Activity[11];
        for (int id = 1; id <= 10; id++) shown.append(state(details[id] = details(String.valueOf(id)))).append(',');
        // Each entry is status|left|right, with an empty part for a hidden button. For example,
        // "已取消||" is a cancelled order with both buttons hidden.
        assertTrue(shown.toString().startsWith("等待接单||取消订单,服务商已接单|取消订单|联系服务人员,受理中|取消订单|联系服务人员,待支付||立即付款,"
                + "待评价||评价服务,已完成||评价详情,已取消||,等待取消确认|同意取消|联系服务人员,已取消||重新指派,"));
        // For order 8, the status description adds the worker's cancellation reason on a second
        // line.
        assertEquals("服务人员发起取消订单申请\n原因：配件缺货，无法按时上门", Ui.text(details[8], "tv_order_detail_status_desc"));

        // Worker information is hidden before the order is accepted and shown while work is in
        // progress.
        assertTrue(!Ui.view(details[1], "ll_maintainer_info").isShown() && Ui.view(details[3], "ll_maintainer_info").isShown());
        assertEquals(1, ((ViewGroup) Ui.view(details[1], "ngv_picture")).getChildCount());
        // a worker of no company comes from his district; one of a company shows it
        assertEquals("韦师傅 广西壮族自治区 南宁市 西乡塘区民族大道70号", Ui.text(details[3], "tv_nick_name") + " " + Ui.text(details[3], "tv_source"));
        assertEquals("南宁安家家电维修有限公司", Ui.text(details[4], "tv_source"));
        // The repair lines add up to the total: 80.00 + 170.00 = 250.00.
        assertEquals("[维修明细, 更换启动电容：, ¥ 80.00, 补充制冷剂：, ¥ 170.00, 订单总金额：, ¥ 250.00]", Ui.texts(Ui.view(details[4], "ll_weixiu")).toString());
        assertEquals("[订单总金额：, ¥ 120.00, 实付金额：, ¥ 120.00]", Ui.texts(Ui.view(details[5], "ll_weixiu_total_cost")).toString());
        // An order with no brand shows a placeholder text in place of a brand.
        assertEquals("无 服务信息", Ui.text(details[10], "tv_appliance_brand") + " " + Ui.text(details[10], "tv_service_infor_title"));
    }

    @Test
    public void detailsStayRightWhenTheOrderFailsToLoadOrMovesOn() throws Exception {
        signIn(LI_MING, "123456");
        // Order 99 does not exist. Neither the right button nor the price button may start a
        // screen once its load has failed.
        Activity unknown = open(OrderDetailsActivity.class, "order_id", "99");
        Ui.settle(1000);
        Ui.click(unknown, "btn_right");
        Ui.click(unknown, "btn_price");
        assertNull(Ui.nextStarted());

        OrderDetailsActivity details = (OrderDetailsActivity) details("1");
        // the worker's side moves the order on, and a status event reloads it
        JsonObject taken = orderDetail("3");
        taken.addProperty("order_status", "1");
        details.showOrderDetail(new Gson().fromJson(taken, OrderDetail.class));
        assertEquals("受理中|取消订单|联系服务人员", state(details));
        // The worker's location is offered while work is in progress and withdrawn once the order
        // awaits payment.
        assertTrue(Ui.view(details, "see_staff_location").isShown());
        details.showOrderDetail(new Gson().fromJson(orderDetail("4"), OrderDetail.class));
        assertEquals("待支付||立即付款", state(details));
        assertFalse(Ui.view(details, "see_staff_location").isShown());
        // After the second switch the repair breakdown from order 4 fills the same section.
        assertTrue(Ui.texts(Ui.view(details, "ll_weixiu")).containsAll(Arrays.asList("补充制冷剂：", "订单总金额：")));
    }

    @Test
    public void detailsActionsMoveTheOrderAndTheListFollows() {
        signIn(LI_MING, "123456");
        // With CALL_PHONE granted, the call dialog can go straight on to a dial intent.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = orders();
        // Row 4 of the first page is the order waiting for the cancellation to be confirmed.
        list(main).getChildAt(4).performClick();
        Activity details = Ui.launch(assertStarted(OrderDetailsActivity.class));
        assertTrue(Ui.until(8000, () -> state(details).equals("等待取消确认|同意取消|联系服务人员")));
        act(details, "btn_left", "确定", "已取消||重新指派");
        // The list tab picks up the change made on the details screen without a manual refresh.
        assertTrue(Ui.until(8000, () -> rows(main).contains(",已取消 重新指派,已取消 重新指派,")));
        act(details, "btn_right", "确定", "等待接单||取消订单");
        act(details, "btn_right", "确定", "已取消||");
        assertTrue(Ui.until(8000, () -> rows(main).contains(",已取消 重新指派,已取消,已取消,")));

        Activity inProgress = details("3");
        Ui.click(inProgress, "btn_right");
        answer("拨打");
        // Confirming the call starts a tel: intent carrying the worker's number.
        assertEquals("tel:13607715004", Ui.nextStarted().getDataString());
        act(inProgress, "btn_left", "确定", "已取消||");
        // no worker yet: the company is called
        Ui.click(details("2"), "btn_right");
        Ui.settle(500);
        assertTrue(Ui.texts(Ui.dialog().getWindow().getDecorView()).contains("07715551001"));

        Activity toPay = details("4");
        Ui.click(toPay, "rl_maintainer_info_content");
        // Tapping the worker section opens that worker's profile with work_id 3.
        assertEquals("3", assertStarted(MaintainerDetailsActivity.class).getStringExtra("work_id"));
        Ui.settle(500);
        Ui.click(toPay, "btn_right");
        assertEquals("4", assertStarted(PayOrderActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void evaluationSendsRatingTextAndPicturesAndTheOrderIsEvaluated() throws Exception {
        signIn(LI_MING, "123456");
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity details = details("5");
        Ui.click(details, "btn_right");
        Activity evaluation = Ui.launch(assertStarted(EvaluationActivity.class));
        ((RatingBar) Ui.view(evaluation, "rating_bar")).setRating(4.5f);
        Ui.type(evaluation, "et_evaluation_content", "师傅很专业");
        RecyclerView pictures = (RecyclerView) Ui.view(evaluation, "rv_pictures");
        for (int i = 0; i < 2; i++) {
            // Each pass adds a picture in the slot at index i. The picker choice is answered, a
            // stream is registered for the content URI so the app can read it, and the picker's
            // result is delivered back to the screen.
            pictures.getChildAt(i).findViewById(Ui.id("ibtn_add_picture")).performClick();
            answer("从相册选择");
            Uri picked = Uri.parse("content://media/external/images/media/" + i);
            shadowOf(Ui.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) i}));
            shadowOf(evaluation).receiveResult(Ui.nextStarted(), Activity.RESULT_OK, new Intent().setData(picked));
            Ui.settle(300);
        }
        // Deletes one of the two pictures. Two children remain, and the submitted order ends up
        // with exactly one photo.
        pictures.getChildAt(0).findViewById(Ui.id("ibtn_delete_picture")).performClick();
        Ui.settle(300);
        assertEquals(2, pictures.getChildCount());
        Ui.click(evaluation, "btn_submit");
        assertTrue(Ui.until(10000, evaluation::isFinishing));
        assertTrue(Ui.until(8000, () -> state(details).equals("已完成||评价详情")));

        // The worker's comment list on the server must now hold the rating and the text.
        assertTrue(bespeak("app_work_comment_list&p3=3&p4=1&p5=10").contains("\"star\":\"4.5\",\"content\":\"师傅很专业\""));
        // The order details on the server must list exactly one comment photo with a non-empty
        // original image path.
        assertTrue(bespeak("app_order_detail&p3=5&p4=1").matches(".*\"comment_photos\":\\[\\{\"img_original\":\"[^\"]+\"}].*"));
    }

    private static Activity orders() {
        Activity main = Ui.launch(MainActivity.class);
        Ui.click(main, "rb_tab_order");
        // The order tab is filled once its first page of ten rows is laid out.
        assertTrue(Ui.until(10000, () -> list(main).getChildCount() == 10));
        return main;
    }

    private static Activity details(String orderId) {
        Activity details = open(OrderDetailsActivity.class, "order_id", orderId);
        // The details are ready once a status is shown and no loading dialog is left.
        assertTrue(Ui.until(8000, () -> Ui.text(details, "tv_order_detail_status").length() > 0 && Ui.dialog() == null));
        return details;
    }

    private static RecyclerView list(Activity main) {
        return (RecyclerView) Ui.view(main, "rv_order_list");
    }

    /** Each row's status and shown left button, or the empty view's text. */
    private static String rows(Activity main) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list(main).getChildCount(); i++) {
            List<String> texts = Ui.texts(list(main).getChildAt(i));
            // Fewer than five texts means the empty view, whose first text is used. Otherwise
            // index 1 is the status, and index 4 the left button when more than five texts show.
            // For example, the six-text first row gives "等待接单 取消订单", while a five-text row gives
            // only its status.
            rows.append(i > 0 ? "," : "").append(texts.size() < 5 ? texts.get(0) : texts.get(1) + (texts.size() > 5 ? " " + texts.get(4) : ""));
        }
        return rows.toString();
    }

    /** The details' status and the texts of its shown buttons. */
    private static String state(Activity details) {
        String state = Ui.text(details, "tv_order_detail_status");
        // A hidden button adds an empty part, so both buttons hidden gives "status||".
        for (String id : new String[]{"btn_left", "btn_right"}) state += "|" + (Ui.view(details, id).isShown() ? Ui.text(details, id) : "");
        return state;
    }

    private static String tab(Activity main, int index) {
        ((ViewGroup) ((ViewGroup) Ui.view(main, "tab_layout")).getChildAt(0)).getChildAt(index).performClick();
        // The result of this wait is not checked. The rows compared afterwards catch a tab that
        // never loaded.
        Ui.until(8000, () -> Ui.dialog() == null);
        Ui.settle(300);
        return rows(main);
    }

    private static void clickRow(Activity main, int row, String button) {
        list(main).getChildAt(row).findViewById(Ui.id(button)).performClick();
        Ui.settle(300);
    }

    /** Clicks the button or list item of that text in the dialog on top. */
    private static void answer(String text) {
        Ui.settle(300);
        View view = Ui.withText(Ui.dialog().getWindow().getDecorView(), text);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        Ui.settle(300);
    }

    /** Clicks a details button and answers its dialog; the details then show that state. */
    private static void act(Activity details, String button, String answer, String after) {
        Ui.click(details, button);
        answer(answer);
        // The result of the wait is ignored, so the assertEquals after it reports the state
        // actually reached.
        Ui.until(8000, () -> after.equals(state(details)));
        assertEquals(after, state(details));
    }

    /** Pulls the order tab's refresh layout (not the hidden home tab's) down (dy > 0) or up. */
    private static void pull(Activity main, int dy) {
        // The order list's own parent is used because a lookup by id could find the hidden home
        // tab's refresh layout first.
        View layout = (View) list(main).getParent();
        // Sends ACTION_DOWN at y 1000, then moves by a tenth of dy and by all of it, then
        // ACTION_UP. For dy = -600 the y values are 1000, 940, 400 and 400, which is an upward
        // pull.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 10}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}};
        for (int[] move : moves) layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, 1000 + move[1], 0));
        Ui.settle(300);
    }

    private static JsonObject orderDetail(String orderId) throws Exception {
        // Fetches the order detail action for the signed-in user and returns its "array" member,
        // which is what the screen's showOrderDetail is fed.
        return server("g=user&m=bespeak&a=app_order_detail" + login() + "&p3=" + orderId + "&p4=1").getAsJsonObject("array");
    }

    /** The backend's answer to a user/bespeak action of the signed-in user, as text. */
    private static String bespeak(String action) throws Exception {
        // The backend answer is decoded as UTF-8 so the Chinese comment text can be matched.
        return new String(fetch("http://app.example/index.php?g=user&m=bespeak&a=" + action + login()), StandardCharsets.UTF_8);
    }
}
