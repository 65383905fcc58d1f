/*
 * Drives booking end to end against the seeded backend. Each test is signed in with a city stored
 * and every requested permission granted, then steps through the service type, thing, details and
 * booking form screens. Afterwards it reads the newest order back from the server to check what
 * was submitted. Private helpers open a details screen directly, tap list rows, choose a brand or
 * an address on their own screens, and feed camera and album results into the form.
 */
package com.teltelor.zhangxunbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.ui.activity.MainActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.ServiceThingsActivity;
import com.teltelor.zhangxunbao.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Job 5: from a home service type to a new order on the server, with brand, maintainer and pictures. */
public class BookingTest extends AppTest {
    /**
     * The details screen loads this prefix plus an article id, and its price button passes another
     * such URL.
     */
    private static final String ARTICLE = "http://portal.example/index.php?g=portal&m=article&a=index&id=";

    /**
     * JUnit runs AppTest's backend reset before this method. The stored city decides whether a
     * service is offered.
     */
    @Before
    public void signInInNanning() throws Exception {
        signIn(LI_MING, "123456");
        PreferenceUtils.getInstance(Ui.app()).putString("city", "南宁");
        // the user allows what the app asks for
        shadowOf(Ui.app()).grantPermissions(Ui.app().getPackageManager().getPackageInfo(Ui.app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * Follows a whole first booking from the main screen, checking each screen on the way, and
     * then compares the saved order field by field.
     */
    @Test
    public void homeServiceTypeBooksAnOrderWithItsFieldsAndTwoPictures() throws Exception {
        Activity main = Ui.launch(MainActivity.class);
        // The main screen first shows an update dialog, which is cancelled so that later taps
        // reach the main window.
        assertTrue("update dialog", Ui.until(8000, () -> Ui.dialog() != null));
        Ui.withText(Ui.dialog().getWindow().getDecorView(), "取消").performClick();
        tapRow(main.getWindow(), "家电维修");
        Activity things = Ui.launch(Ui.nextStarted());
        tapRow(things.getWindow(), "空调维修");
        RecyclerView grid = (RecyclerView) Ui.view(things, "rv_service_thing");
        // The thing grid has three columns and lists five appliance repairs in this order.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("空调维修", "冰箱维修", "洗衣机维修", "热水器维修", "电视机维修"), Ui.texts(grid));
        Activity details = Ui.launch(Ui.nextStarted());
        // The article ids 6101 and 7101 are fixed values of the seeded backend for the tapped
        // thing.
        assertEquals(ARTICLE + "6101", shadowOf((WebView) Ui.view(details, "webView")).getLastLoadedUrl());
        Ui.click(details, "btn_price");
        assertEquals(ARTICLE + "7101", Ui.nextStarted().getStringExtra("url"));
        Activity form = book(details);

        // The form is prefilled with the signed-in user's name and phone.
        assertEquals("李明|" + LI_MING, Ui.text(form, "et_contact") + "|" + Ui.text(form, "et_phone_number"));
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The door time defaults to about now, so the parsed minute must lie within 120000 ms,
        // which is two minutes, of the clock.
        assertTrue(Math.abs(minutes.parse(Ui.text(form, "tv_confirm_door_time")).getTime() - System.currentTimeMillis()) < 120000);
        assertEquals(Arrays.asList("格力", "美的", "海尔"), chooseBrand(form, "格力"));
        // In-warranty is chosen here, which the order stores as guarantee_type 1; out-of-warranty
        // gives 2 in the next test.
        Ui.click(form, "rb_warranty_period");
        Ui.click(form, "fl_service_description");
        assertTrue(Ui.until(8000, () -> Ui.dialog() != null));
        // The description dialog joins the checked preset and the free text with a space.
        Ui.withText(Ui.dialog().getWindow().getDecorView(), "不制冷").performClick();
        ((EditText) Ui.dialog().findViewById(Ui.id("et_other_description"))).setText("有异响");
        Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("不制冷 有异响", Ui.text(form, "tv_service_description_hint"));
        chooseAddress(form, "民族广场");
        // The time is read after the address is chosen, so the exact displayed value is what the
        // order must carry.
        String doorTime = Ui.text(form, "tv_confirm_door_time");
        // The three pictures are camera, album and camera, holding bytes 1, 2 and 3. Deleting
        // position 1 removes the album picture, so the server must keep [1][3].
        addPicture(form, "拍摄", new byte[]{1});
        addPicture(form, "相册", new byte[]{2});
        addPicture(form, "拍摄", new byte[]{3});
        cell(form, 1, "ibtn_delete_picture").performClick();
        Ui.click(form, "btn_next");
        assertToast("预约成功");
        // A successful submit closes the form, details and things screens together.
        assertTrue(form.isFinishing() && details.isFinishing() && things.isFinishing());

        JsonObject order = newestOrder();
        // The expected values are the thing's category 101, brand 1, in-warranty 1, the located
        // address and coordinates, order_type 1 with no maintainer or company id, the stored city,
        // and status 0.
        assertEquals("101|1|1|13812345678|民族大道 70号|广西壮族自治区 南宁市 青秀区|108.366|22.8178|李明|" + doorTime
                + "|不制冷 有异响|1|0|0|南宁|0", fields(order, "jdcate_id", "brand_id", "guarantee_type", "mobile", "address",
                "qu_address", "ipcode_j", "ipcode_w", "names", "best_time", "how_oos", "order_type", "user_master_id",
                "user_company_id", "current_city", "order_status"));
        String photos = "";
        for (JsonElement photo : order.getAsJsonArray("photo_list")) {
            // Each stored original image is downloaded and its bytes printed, which checks both
            // the order and the content of the pictures.
            photos += Arrays.toString(fetch(photo.getAsJsonObject().get("img_original").getAsString()));
        }
        assertEquals("[1][3]", photos);
        Ui.click(main, "rb_tab_order");
        // The order tab must list the new order with its door time.
        assertTrue(Ui.until(8000, () -> Ui.texts(main.getWindow().getDecorView()).contains("上门时间：" + doorTime)));
    }

    @Test
    public void secondBookingTakesTheChosenBrandAndEngineer() throws Exception {
        // Choosing a maintainer from its details screen closes both that screen and the list and
        // fills the form. The order then carries brand 2, out-of-warranty 2, order_type 2 and
        // maintainer 3.
        Activity form = book(details("1", "家电维修", "空调维修"));
        chooseBrand(form, "美的");
        Ui.click(form, "rb_out_warranty_period");
        Ui.click(form, "fl_engineer_maintenance");
        Activity engineers = Ui.launch(Ui.nextStarted());
        tapRow(engineers.getWindow(), "黄师傅");
        Activity details = Ui.launch(Ui.nextStarted());
        assertTrue(Ui.until(8000, () -> Ui.texts(details.getWindow().getDecorView())
                .containsAll(Arrays.asList("黄师傅", "4.9分", "工程师口碑", "空调修好了。"))));
        Ui.click(details, "ibtn_call_phone");
        // Calling asks for confirmation and then starts a dial intent with the maintainer's tel:
        // URI.
        Ui.withText(Ui.dialog().getWindow().getDecorView(), "拨打").performClick();
        assertEquals("tel:13607715003", Ui.nextStarted().getDataString());
        Ui.click(details, "btn_choose_maintainer");
        assertTrue(details.isFinishing() && engineers.isFinishing());
        assertEquals("黄师傅", Ui.text(form, "tv_engineer_maintenance_hint"));

        chooseAddress(form, "南湖公园");
        Ui.click(form, "btn_next");
        assertToast("预约成功");
        // photo_list is 0 because fields() prints list sizes and no picture was added.
        assertEquals("101|2|2|2|3|0|双拥路 1号|0", fields(newestOrder(), "jdcate_id", "brand_id", "guarantee_type",
                "order_type", "user_master_id", "user_company_id", "address", "photo_list"));
    }

    @Test
    public void switchingToEnterpriseMaintenanceDropsTheChosenEngineer() throws Exception {
        // After an engineer is chosen, switching to enterprise maintenance clears the engineer
        // hint. The order keeps order_type 2 but has no maintainer or company id.
        Activity form = book(details("1", "家电维修", "空调维修"));
        chooseBrand(form, "美的");
        Ui.click(form, "rb_out_warranty_period");
        Ui.click(form, "fl_engineer_maintenance");
        tapRow(Ui.launch(Ui.nextStarted()).getWindow(), "黄师傅");
        Activity details = Ui.launch(Ui.nextStarted());
        assertTrue(Ui.until(8000, () -> Ui.withText(details.getWindow().getDecorView(), "4.9分") != null));
        Ui.click(details, "btn_choose_maintainer");
        Ui.click(form, "rb_enterprise_maintenance");
        assertEquals("", Ui.text(form, "tv_engineer_maintenance_hint"));
        chooseAddress(form, "南湖公园");
        Ui.click(form, "btn_next");
        assertToast("预约成功");
        assertEquals("2|0|0", fields(newestOrder(), "order_type", "user_master_id", "user_company_id"));
    }

    @Test
    public void eachRefusedFieldSaysWhy() throws Exception {
        // The newest order id is remembered first, and every refused submit must leave it
        // unchanged, as checked at the end.
        String newest = newestOrder().get("id").getAsString();
        // In a city where the service is not offered, the book button opens no form and the
        // unsupported-area toast appears.
        PreferenceUtils.getInstance(Ui.app()).putString("city", "上海");
        Activity details = details("4", "水电维修", "电路维修");
        // This thing is opened with is_visible_brand false, so the form hides the brand and
        // warranty rows.
        assertFalse(details.getIntent().getBooleanExtra("is_visible_brand", true));
        assertNull(book(details));
        assertToast("该地区不支持该服务！");

        PreferenceUtils.getInstance(Ui.app()).putString("city", "南宁");
        Activity form = book(details("4", "水电维修", "电路维修"));
        assertFalse(Ui.view(form, "fl_service_brand").isShown() || Ui.view(form, "fl_warranty_description").isShown());
        // Validation runs in the order name, phone, located address and detailed address. Each
        // field is corrected before the next refusal is provoked; a seven-digit phone is too
        // short.
        Ui.type(form, "et_contact", "");
        Ui.click(form, "btn_next");
        assertToast("姓名不能为空...");
        Ui.type(form, "et_contact", "李先生");
        Ui.type(form, "et_phone_number", "1381234");
        Ui.click(form, "btn_next");
        assertToast("请输入有效的电话号码");
        Ui.type(form, "et_phone_number", LI_MING);
        Ui.click(form, "btn_next");
        assertToast("请通过定位获取地址");
        chooseAddress(form, "民族广场");
        Ui.type(form, "et_confirm_detailed_address", "");
        Ui.click(form, "btn_next");
        assertToast("详细地址不能为空...");

        // An appliance form needs a brand: submitting without one is refused, and the engineer row
        // starts nothing until a brand is chosen.
        Activity appliance = book(details("1", "家电维修", "冰箱维修"));
        Ui.click(appliance, "btn_next");
        assertToast("请选择家电品牌");
        Ui.click(appliance, "fl_engineer_maintenance");
        assertNull("no maintainer list before a brand", Ui.nextStarted());
        chooseBrand(appliance, "海尔");
        Ui.click(appliance, "btn_next");
        // Even with a brand, this refrigerator booking is refused with an empty toast, and neither
        // form finishes.
        assertToast("");
        assertFalse(form.isFinishing() || appliance.isFinishing());
        assertEquals(newest, newestOrder().get("id").getAsString());
    }

    /** The details screen that a tap on the thing of that home service type opens. */
    private static Activity details(String typeId, String typeName, String thing) {
        // Builds the ServiceType that the things screen takes as its "service_type" extra, which
        // skips the home screen.
        ServiceType type = new ServiceType();
        type.cat_id = typeId;
        type.cat_name = typeName;
        Activity things = Ui.launch(new Intent(Ui.app(), ServiceThingsActivity.class).putExtra("service_type", type));
        tapRow(things.getWindow(), thing);
        return Ui.launch(Ui.nextStarted());
    }

    /** Taps 立即预约 once the service-area check is done: the booking form, or null when none opened. */
    private static Activity book(Activity details) {
        assertTrue(Ui.until(8000, () -> Ui.dialog() == null));
        Ui.click(details, "btn_jump_service");
        Intent next = Ui.nextStarted();
        // The result is null when the tap started nothing, as happens in an unsupported city.
        return next == null ? null : Ui.launch(next);
    }

    /** Answers the brands the brand screen listed. */
    private static List<String> chooseBrand(Activity form, String brand) {
        Ui.settle(100);
        Ui.click(form, "fl_service_brand");
        Activity brands = Ui.launch(Ui.nextStarted());
        View list = Ui.view(brands, "rv_service_brand");
        // Brands load from the server, so the rows are awaited before their texts are read.
        assertTrue(Ui.until(8000, () -> Ui.withText(list, brand) != null));
        List<String> shown = Ui.texts(list);
        tapRow(brands.getWindow(), brand);
        // Picking a brand closes the brand screen at once and writes its name into the form's
        // brand hint.
        assertTrue(brands.isFinishing());
        assertEquals(brand, Ui.text(form, "tv_service_brand_hint"));
        return shown;
    }

    private static void chooseAddress(Activity form, String place) {
        Ui.settle(100);
        Ui.click(form, "fl_ms_address");
        Activity location = Ui.launch(Ui.nextStarted());
        tapRow(location.getWindow(), place);
        // Unlike the brand screen, the location screen closes later, so its finish is awaited.
        assertTrue(Ui.until(8000, location::isFinishing));
    }

    /** The add cell, then 拍摄 (the camera app writes the picture) or 相册 (the album hands one over). */
    private static void addPicture(Activity form, String option, byte[] picture) throws Exception {
        // The last cell is the add button, so count - 1 is its position. count also makes each
        // album Uri distinct.
        int count = ((RecyclerView) Ui.view(form, "rv_pictures")).getAdapter().getItemCount();
        cell(form, count - 1, "ibtn_add_picture").performClick();
        tapRow(Ui.dialog().getWindow(), option);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // This is the album default; the camera branch replaces it with the EXTRA_OUTPUT the form
        // gave the camera.
        Uri uri = Uri.parse("content://media/external/images/media/" + count);
        if (option.equals("拍摄")) {
            uri = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera is simulated by writing the bytes to the file path that the form asked
            // the camera to use.
            Files.write(new File(uri.getPath()).toPath(), picture);
        } else {
            // For the album, the content resolver serves the bytes at the picked Uri.
            shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        }
        // The form uses request code 1 for the camera and 2 for the album.
        assertEquals(option.equals("拍摄") ? 1 : 2, asked.requestCode);
        // Returning RESULT_OK with the Uri as data must add exactly one cell.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent(null, uri));
        assertEquals(count + 1, ((RecyclerView) Ui.view(form, "rv_pictures")).getAdapter().getItemCount());
    }

    private static View cell(Activity form, int position, String idName) {
        Ui.settle(200);
        RecyclerView pictures = (RecyclerView) Ui.view(form, "rv_pictures");
        // findViewHolderForAdapterPosition only finds cells that are already laid out.
        return pictures.findViewHolderForAdapterPosition(position).itemView.findViewById(Ui.id(idName));
    }

    /** Taps the list row that shows the text, once it is shown. */
    private static void tapRow(Window window, String text) {
        assertTrue(text, Ui.until(8000, () -> Ui.withText(window.getDecorView(), text) != null));
        View row = Ui.withText(window.getDecorView(), text);
        ViewParent list = row.getParent();
        // Climbs from the text view to the direct child of the nearest RecyclerView or ListView,
        // so that the whole row takes the tap.
        for (; !(list instanceof RecyclerView || list instanceof ListView); list = list.getParent()) row = (View) list;
        // A ListView row needs performItemClick to reach the list's item listener, while a
        // RecyclerView row handles its own click.
        if (list instanceof ListView) ((ListView) list).performItemClick(row, ((ListView) list).getPositionForView(row), 0);
        else row.performClick();
        Ui.settle(300);
    }

    private static JsonObject newestOrder() throws Exception {
        // Asks the order list action as the signed-in user and takes the first entry as the
        // newest.
        return server("g=user&m=bespeak&a=app_order_list" + login() + "&p3=0,1,2,3,4,5,6,7,8&p4=1&p5=10")
                .getAsJsonArray("array").get(0).getAsJsonObject();
    }

    /** The values joined with "|", the size for a list. */
    private static String fields(JsonObject order, String... names) {
        List<String> values = new ArrayList<>();
        for (String name : names) {
            JsonElement value = order.get(name);
            // Arrays become their size, so photo_list gives a count. Other values go through
            // getAsString, so a number prints as, for example, "108.366".
            values.add(value.isJsonArray() ? "" + value.getAsJsonArray().size() : value.getAsString());
        }
        return String.join("|", values);
    }
}
