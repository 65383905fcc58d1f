/*
 * Drives the profile tab and the screens it opens through Robolectric, against the backend the app
 * talks to. Each test signs a user in, opens the profile tab with profile(), acts on views by id
 * and on dialogs by their text, then checks the UI, the user that UserManager stores locally and,
 * through server(), what the backend holds. stored() and storeScore() read and rewrite that local
 * user. Zeroing its score before an action therefore shows whether the action fetched the user
 * again. Dialogs are located with dialogWith() and answered with press().
 */
package com.teltelor.zhangxunbao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.teltelor.zhangxunbao.event.PayCompletedEvent;
import com.teltelor.zhangxunbao.event.UserMessageEvent;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltelor.zhangxunbao.mvp.ui.activity.ChangePasswordActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MainActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.VoucherListActivity;
import com.teltelor.zhangxunbao.util.UserManager;
import com.umeng.message.PushAgent;
import com.yalantis.ucrop.UCrop;

import example.app.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Job 8 and the profile's part of job 2: profile, logout, expired login, user details, vouchers, scores, web page. */
public class ProfileTest extends AppTest {

    /**
     * Runs before each test and grants every permission the manifest requests, so screens do not
     * stop at a permission prompt; the service-number test denies one again afterwards.
     */
    @Before
    public void allowPermissions() throws Exception {
        shadowOf(Ui.app()).grantPermissions(Ui.app().getPackageManager().getPackageInfo(Ui.app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void profileShowsTheServersUserRefreshesItAndClearsTheCache() throws Exception {
        // Writes a 1 MiB file (1024 * 1024 zero bytes) into the cache directory, so the cache size
        // reads 1MB before clearing and 0KB after.
        Files.write(Paths.get(Ui.app().getCacheDir().getPath(), "x"), new byte[1024 * 1024]);
        signIn(LI_MING, "123456");
        // A score of 0 before opening the profile means that reaching 1800 proves the profile
        // fetched the user from the server and saved it locally.
        storeScore("0");
        Activity main = profile();
        assertTrue(Ui.until(8000, () -> Ui.text(main, "tv_jifen").equals("积分  1800分")));
        assertEquals(Arrays.asList("李明", LI_MING, "v1.0.0", "1MB"), Arrays.asList(Ui.text(main, "tv_nick_name"),
                Ui.text(main, "tv_mobile"), Ui.text(main, "tv_version_number"), Ui.text(main, "tv_cache_size")));
        assertEquals("1800", stored().score);

        // Pull-to-refresh and the pay-completed event are checked the same way: reset the score,
        // trigger, then expect the server's 1800 to be saved again.
        storeScore("0");
        Ui.drag(Ui.view(main, "refreshLayout"), 800);
        assertToast("刷新成功");
        assertEquals("1800", stored().score);
        storeScore("0");
        // The event is posted under a tag, and the test expects the profile to react to this tag
        // by reloading the user.
        EventBus.getDefault().post(new PayCompletedEvent(true), "pay_completed");
        assertTrue(Ui.until(8000, () -> "1800".equals(stored().score)));

        // Two unread system messages must reach the message screen inside a serializable extra;
        // reading back system == 2 checks that.
        MessageUnreadCount unread = new MessageUnreadCount();
        unread.system = 2;
        EventBus.getDefault().post(new UserMessageEvent(unread), "user_message");
        Ui.click(main, "ibtn_message");
        assertEquals(2, ((MessageUnreadCount) Ui.nextStarted().getSerializableExtra("message_unread_count")).system);

        // Clearing needs a confirmation first. Afterwards both the label and the directory must be
        // empty, so the 1 MiB file written above is gone too.
        Ui.click(main, "clear_cache");
        press("是否确定清除？", "确定");
        assertEquals("0KB", Ui.text(main, "tv_cache_size"));
        assertEquals(0, Ui.app().getCacheDir().list().length);
    }

    @Test
    public void serviceNumberNeedsThePermissionAndAConfirmation() {
        signIn(LI_MING, "123456");
        // Only the call permission is denied. The first tap therefore triggers a request,
        // refusePermission answers it with a denial, and the screen must show a prompt asking for
        // the permission.
        shadowOf(Ui.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity main = profile();
        Ui.click(main, "rl_service_tel");
        refusePermission(main);
        assertTrue(Ui.until(2000, () -> Ui.withText(main.getWindow().getDecorView(), "请授予拨打电话权限") != null));
        // With the permission granted, the tap leads straight to a confirmation dialog showing the
        // number, and confirming must start ACTION_CALL on that number.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.click(main, "rl_service_tel");
        // Gives the dialog time to appear; press() would throw on a null dialog otherwise.
        Ui.settle(500);
        press("4000000000", "拨打");
        Intent call = Ui.nextStarted();
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
    }

    @Test
    public void logoutAndAnExpiredLoginLeaveForTheLoginScreen() throws Exception {
        Activity login = Ui.launch(LoginActivity.class);
        // Completes a WeChat sign-in by launching the auth-response intent; the login screen
        // finishing marks success.
        Ui.launch(SignInTest.weixinAuthResponse("wx-auth-code-1"));
        assertTrue(Ui.until(10000, login::isFinishing));
        String id = stored().id;
        PushAgent push = PushAgent.getInstance(Ui.app());
        // The signed-in user's id becomes a push alias of type "2". It is polled for up to 3 s
        // before the logout check relies on it.
        assertTrue(Ui.until(3000, () -> push.hasAlias(id, "2")));
        Activity main = profile();
        // A WeChat user has no password to change, so the click only toasts and starts nothing.
        Ui.click(main, "rl_change_password");
        assertToast("微信登录用户不需要修改密码");
        assertNull(Ui.nextStarted());
        Ui.click(main, "btn_log_out");
        // Cancelling must keep the user; only confirming removes the alias, clears the stored user
        // and opens login.
        press("是否要退出登陆?", "取消");
        assertEquals(id, stored().id);
        Ui.click(main, "btn_log_out");
        press("是否要退出登陆?", "确定");
        assertFalse(push.hasAlias(id, "2"));
        assertNull(stored().id);
        assertStarted(LoginActivity.class);

        signIn(LI_MING, "123456");
        Ui.click(profile(), "rl_change_password");
        assertStarted(ChangePasswordActivity.class);
        // the password changed elsewhere (SignInTest changes it on the screen)
        server("g=portal&m=sms&a=app_send&p1=" + LI_MING);
        // Resets the password with the texted SMS code, so the login the app holds stops working.
        // The next profile load must then show the expired-login dialog, and confirming it signs
        // the user out.
        server("g=user&m=login&a=app_dopassword_reset&p1=" + LI_MING + "&p2=" + Backend.smsCode(LI_MING) + "&p3=abcdef");
        profile();
        assertTrue(Ui.until(8000, () -> dialogWith("用户的登陆信息已过期，请重新登陆") != null));
        press("用户的登陆信息已过期，请重新登陆", "确定");
        assertNull(stored().id);
        assertStarted(LoginActivity.class);
    }

    @Test
    public void userDetailsUploadTheCroppedPhotoAndChangeTheNickname() throws Exception {
        signIn(LI_MING, "123456");
        Activity main = profile();
        Ui.click(main, "rl_user_detalis");
        Activity details = Ui.launch(Ui.nextStarted());
        assertEquals("李明", Ui.text(details, "et_nickname"));

        Ui.click(details, "ll_avatar");
        // The same string serves for both arguments because the dialog's item shows the same text
        // press() searches for.
        press("拍摄", "拍摄");
        Intent camera = Ui.nextStarted();
        // Stands in for the camera: the app passes an output Uri in the capture intent, and the
        // test writes an 800 × 600 red PNG there before returning RESULT_OK.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This result makes the screen start uCrop. The crop activity is launched, its OK is
        // pressed, and its result code and intent are handed back to the details screen.
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropping = Ui.nextStarted();
        Activity crop = Ui.launch(cropping);
        Ui.withText(crop.getWindow().getDecorView(), "OK").performClick();
        shadowOf(details).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertToast("头像修改成功");
        String avatar = stored().avatar;
        Bitmap saved = BitmapFactory.decodeFile(avatar);
        // Whatever the 800 × 600 input, the saved avatar must be 500 × 500, and the server must
        // serve the same bytes as the local file.
        assertEquals("500x500", saved.getWidth() + "x" + saved.getHeight());
        assertArrayEquals(Files.readAllBytes(Paths.get(avatar)), fetch(serverUser().get("avatar").getAsString()));
        // Both the details screen and the profile must end up drawing the red photo, judged by
        // shown() on their centre pixel.
        assertTrue(Ui.until(5000, () -> shown(details) && shown(main)));

        // A one-byte text file picked from the album still reaches uCrop as its input Uri; the
        // crop then fails, and the toast must carry uCrop's own error message.
        Uri notAPicture = Uri.fromFile(Files.write(Paths.get(Ui.app().getCacheDir().getPath(), "a.txt"), new byte[1]).toFile());
        Ui.click(details, "ll_avatar");
        press("相册", "相册");
        shadowOf(details).receiveResult(Ui.nextStarted(), Activity.RESULT_OK, new Intent().setData(notAPicture));
        cropping = Ui.nextStarted();
        assertEquals(notAPicture, cropping.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        crop = Ui.launch(cropping);
        shadowOf(details).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertToast(UCrop.getError(shadowOf(crop).getResultIntent()).getMessage());

        Ui.type(details, "et_nickname", "小李");
        Ui.click(details, "btn_save");
        assertToast("修改成功");
        assertEquals("小李", Ui.text(main, "tv_nick_name"));
        assertEquals("小李", stored().user_nicename);
        assertEquals("小李", serverUser().get("user_nicename").getAsString());
        // Invalidates the login the same way as in the logout test, so the second save must report
        // the lost login.
        server("g=portal&m=sms&a=app_send&p1=" + LI_MING);
        server("g=user&m=login&a=app_dopassword_reset&p1=" + LI_MING + "&p2=" + Backend.smsCode(LI_MING) + "&p3=abcdef");
        Ui.click(details, "btn_save");
        assertToast("登录信息已失效，请重新登录");
    }

    @Test
    public void voucherCentreListsTheVouchersAndReceivesOnce() throws Exception {
        signIn(LI_MING, "123456");
        // Opens two lists of the same vouchers. After the second list receives one, the first
        // list, still offering it, must be refused by the server.
        Activity stale = open(VoucherListActivity.class);
        Activity list = open(VoucherListActivity.class);
        RecyclerView rows = (RecyclerView) Ui.view(list, "rv_voucher");
        assertTrue(Ui.until(8000, () -> rows.getAdapter().getItemCount() == 4));
        assertEquals(Arrays.asList("10", "满100元可用", "全品类", "满100减10", "2027-06-30"), Ui.texts(row(rows, 0)));
        Ui.withText(row(rows, 1), "领取").performClick();
        assertToast("领取成功");
        assertEquals(Arrays.asList("30", "满200元可用", "家电维修", "家电维修满200减30", "2027-06-30"), Ui.texts(row(rows, 1)));
        // Once received, the server's list marks the voucher at index 1 with lingqu "1".
        assertEquals("1", server("g=user&m=coupon&a=app_coupon_list" + login()).getAsJsonArray("array").get(1).getAsJsonObject().get("lingqu").getAsString());

        Ui.withText(row((RecyclerView) Ui.view(stale, "rv_voucher"), 1), "领取").performClick();
        assertToast("您已领取过该优惠券");
    }

    @Test
    public void scoresListTheUsersEntriesPageByPage() throws Exception {
        signIn(LI_MING, "123456");
        Ui.click(profile(), "fl_jifen");
        Activity scores = Ui.launch(Ui.nextStarted());
        RecyclerView rows = (RecyclerView) Ui.view(scores, "rv_score");
        // Three entries make up the first page. After loading more and after refreshing the count
        // must still be 3, so neither action appends duplicates.
        assertTrue(Ui.until(8000, () -> rows.getAdapter().getItemCount() == 3));
        assertEquals(Arrays.asList("评价订单奖励", "2026-11-21 12:00:00", "300"), Ui.texts(row(rows, 0)));
        SmartRefreshLayout refresh = (SmartRefreshLayout) Ui.view(scores, "refreshLayout");
        // A negative drag pulls up and loads more; a positive drag further down pulls down and
        // refreshes.
        Ui.drag(refresh, -800);
        assertTrue(refresh.isLoading());
        assertTrue(Ui.until(8000, () -> !refresh.isLoading()));
        assertEquals(3, rows.getAdapter().getItemCount());
        Ui.drag(refresh, 800);
        assertTrue(refresh.isRefreshing());
        assertTrue(Ui.until(8000, () -> !refresh.isRefreshing()));
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void webPageShowsTheTitleAndLoadsTheUrl() throws Exception {
        signIn(LI_MING, "123456");
        Ui.click(profile(), "rl_league_cooperation");
        Activity web = Ui.launch(Ui.nextStarted());
        // The title and the article URL come through the intent. Robolectric's WebView shadow only
        // records the last URL it was asked to load.
        assertEquals("加盟合作", Ui.text(web, "toolbar_title"));
        assertEquals("http://portal.example/index.php?g=&m=article&a=index&id=477&cid=81",
                shadowOf((WebView) Ui.view(web, "web_view")).getLastLoadedUrl());
    }

    /**
     * Launches the main screen and switches to the profile tab, settling 1.5 s after each step.
     * The started-activity queue is drained before returning, so later nextStarted() calls only
     * see what the test's own clicks start.
     */
    private static Activity profile() {
        Activity main = Ui.launch(MainActivity.class);
        Ui.settle(1500);
        Ui.click(main, "rb_tab_profile");
        Ui.settle(1500);
        Ui.drainStarted();
        return main;
    }

    /**
     * Tests read id, score, avatar and nickname from this user. After a logout they expect its id
     * to be null rather than the call failing.
     */
    private static User stored() {
        return UserManager.getInstance(Ui.app()).getUser();
    }

    /**
     * Changes only the score and writes the user back through the DAO, so any later 1800 must have
     * come from the server.
     */
    private static void storeScore(String score) {
        User user = stored();
        user.score = score;
        UserManager.getInstance(Ui.app()).getUserDao().update(user);
    }

    /**
     * Walks every dialog Robolectric saw shown and skips those no longer showing. It returns the
     * first one containing the text, or null, which callers poll for with Ui.until.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Ui.withText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    /** Presses the button (or list item) of the dialog showing the text. */
    private static void press(String text, String button) {
        // Throws NullPointerException if no showing dialog has the text. A label without its own
        // click listener, such as text inside a list item, passes the click to its parent.
        View view = Ui.withText(dialogWith(text).getWindow().getDecorView(), button);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        Ui.settle(500);
    }

    /** The user refuses the permission the screen asked for last. */
    private static void refusePermission(Activity activity) {
        // Waits for the request to be made. The activity's callback is then called directly with
        // the last request's code, and every requested permission is marked denied.
        Ui.settle(500);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Whether the screen's avatar shows the red photo. */
    private static boolean shown(Activity activity) {
        // Draws the avatar into an offscreen bitmap of the view's size and samples its centre. A
        // red channel above 200 and green below 60 counts as the red test photo, which leaves room
        // for scaling and compression.
        View view = Ui.view(activity, "iv_avatar");
        Bitmap avatar = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(avatar));
        int pixel = avatar.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    private static View row(RecyclerView rows, int position) {
        // Only rows that are laid out have a view holder; any other position yields null and
        // throws here.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject serverUser() throws Exception {
        // Fetches the user centre with the current login appended and returns its "array" object,
        // where the avatar and nickname fields live.
        return server("g=user&m=center&a=app_index" + login()).getAsJsonObject("array");
    }
}
