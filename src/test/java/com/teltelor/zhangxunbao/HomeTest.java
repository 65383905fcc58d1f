/*
 * Drives the main screen under Robolectric against the test backend, in a 1000dp-tall
 * configuration. Each test signs in one of the fixed users, opens MainActivity and checks one area
 * of behaviour: the tabs and the coupon dialog, the home page's cities, adverts, service-type
 * pages, nearby list, update dialog and unread badge, the city picker, the offline tip, and push
 * handling. The static helpers below are shared by the tests. openMain and loaded hold a test back
 * until the home page has a city and nearby rows. inDialog, badge and isNew read dialogs and
 * private view fields to observe state, and api changes server data behind the app's back.
 */
package com.teltelor.zhangxunbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.jess.arms.base.App;
import com.teltelor.zhangxunbao.mvp.model.api.service.MessageApi;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.ui.activity.CityActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MainActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MaintainerDetailsActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MessageListActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.ServiceThingsActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.VoucherListActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.WebActivity;
import com.teltelor.zhangxunbao.mvp.ui.fragment.HomeFragment;
import com.teltelor.zhangxunbao.mvp.ui.fragment.OrderFragment;
import com.teltelor.zhangxunbao.mvp.ui.fragment.ProfileFragment;
import com.teltelor.zhangxunbao.mvp.ui.holder.MessageHolder;
import com.teltelor.zhangxunbao.util.PreferenceUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Jobs 3 and 4: the main screen and its tabs, the home page, the city picker, push and the message list. */
@Config(qualifiers = "h1000dp")
public class HomeTest extends AppTest {
    /**
     * Exact wording of the coupon offer dialog. inDialog matches it against the text of shown
     * dialogs, so any change to the app's wording breaks both coupon checks in the first test.
     */
    static final String COUPONS = "您有优惠券可以领取，快去领券中心看看吧！";

    @Test
    public void mainHoldsThreeTabsAndOffersCouponsAfterSignIn() {
        User user = signIn(LI_MING, "123456");
        // Opened with is_show_dialog false, the screen must not offer coupons, even though this
        // user has some. The last assertion of this block checks that.
        MainActivity plain = openMain(false);
        Ui.click(plain, "rb_tab_order");
        assertTrue(shownTab(plain) instanceof OrderFragment);
        Ui.click(plain, "rb_tab_profile");
        assertTrue(shownTab(plain) instanceof ProfileFragment);
        Ui.click(plain, "rb_tab_home");
        assertTrue(shownTab(plain) instanceof HomeFragment);
        assertNull(inDialog(plain, COUPONS));

        // With is_show_dialog true the coupon dialog must appear. The wait covers the coupon
        // request that feeds it.
        MainActivity main = openMain(true);
        assertTrue(Ui.until(8000, () -> inDialog(main, COUPONS) != null));
        inDialog(main, "去领取").performClick();
        assertStarted(VoucherListActivity.class);

        // the user takes the coupons still on offer: the server has none left for the dialog
        for (String couId : new String[]{"2", "4"}) {
            // Receives coupons 2 and 4 through the app's own Retrofit service. blockingFirst makes
            // each request finish before the next screen is opened, so that screen sees the server
            // already changed.
            api(UserApi.class).postRequest("user", "coupon", "app_coupon_receive", user.getId(), user.getUser_pass(), couId).blockingFirst();
        }
        MainActivity again = openMain(true);
        // The update dialog only shows once the startup requests have answered. The extra second
        // gives a late coupon dialog time to appear before its absence is asserted.
        assertTrue(Ui.until(8000, () -> inDialog(again, "版本更新提示(v2.1.0)") != null));
        Ui.settle(1000);
        assertNull(inDialog(again, COUPONS));
    }

    @Test
    public void homeShowsLocatedCityAdsServiceTypesNearbyUpdateAndUnread() {
        signIn(LI_MING, "123456");
        MainActivity main = openMain(false);
        // With no city saved beforehand, the shown city, the saved city and the located city all
        // take the location fix.
        assertEquals(Arrays.asList("南宁", "南宁", "南宁"), cities(main));
        // This user starts with four unread messages on the server.
        assertTrue(Ui.until(8000, () -> "4".equals(badge(main))));
        assertTrue(Ui.until(8000, () -> inDialog(main, "版本更新提示(v2.1.0)") != null));
        inDialog(main, "更新").performClick();
        // The update button starts an intent whose data string is the download address returned by
        // the version check.
        assertEquals("http://app.example/download/app-2.1.0.apk", Ui.nextStarted().getDataString());

        ViewGroup ads = (ViewGroup) Ui.view(main, "ll_advertisement");
        assertEquals(3, ads.getChildCount());
        ads.getChildAt(0).performClick();
        Intent web = assertStarted(WebActivity.class);
        assertEquals("空调清洗季", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("id=501"));
        // Unlike the first advert, clicking the third one starts nothing.
        ads.getChildAt(2).performClick();
        assertNull(Ui.nextStarted());
        ((ViewGroup) ((ViewGroup) Ui.view(main, "banner")).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("快速上门", assertStarted(WebActivity.class).getStringExtra("title"));
        Ui.click(main, "ibtn_voucher");
        assertStarted(VoucherListActivity.class);

        // twelve service types: a page of ten and a page of two, with two dots
        ViewPager types = (ViewPager) Ui.view(main, "vp_service_type");
        assertEquals(2, ((ViewGroup) Ui.view(main, "ll_points")).getChildCount());
        assertEquals(10, ((RecyclerView) types.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) types.getChildAt(1)).getAdapter().getItemCount());
        ((View) Ui.withText(types, "家电清洗").getParent()).performClick();
        assertEquals("2", ((ServiceType) assertStarted(ServiceThingsActivity.class).getSerializableExtra("service_type")).cat_id);

        // the nearby maintainers, nearest first: a company by its name, an engineer by his
        RecyclerView rows = (RecyclerView) Ui.view(main, "rv_home");
        // Child 0 of rv_home is not a maintainer row. The maintainers start at child 1, which is
        // also why loaded waits for more than one child.
        assertEquals(Arrays.asList("南宁安家家电维修有限公司", "4.8分", "广西壮族自治区 南宁市 青秀区 民族大道88号"),
                Ui.texts(rows.getChildAt(1)));
        assertEquals("黄师傅", Ui.texts(rows.getChildAt(2)).get(0));
        rows.getChildAt(2).performClick();
        assertEquals("3", assertStarted(MaintainerDetailsActivity.class).getStringExtra("work_id"));

        // pulling down reloads the page
        Object pages = types.getAdapter();
        long t = SystemClock.uptimeMillis();
        // Each step is a MotionEvent action code and a y coordinate: 0 is ACTION_DOWN, 2 is
        // ACTION_MOVE and 1 is ACTION_UP, all at x 100. Going from y 100 to 500 drags the refresh
        // layout 400 px down.
        for (int[] step : new int[][]{{0, 100}, {2, 300}, {2, 500}, {1, 500}}) { // down, move, move, up
            Ui.view(main, "refreshLayout").dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
        // Both a new adapter and more than one row are required, so the assertion fails if the
        // refresh only clears the page.
        assertTrue(Ui.until(8000, () -> types.getAdapter() != pages && rows.getChildCount() > 1));
    }

    @Test
    public void savedCityOutranksTheFixAndThePickerChangesIt() {
        signIn(WANG_FANG, "654321");
        // The city is saved before the screen opens, so startup finds it already in preferences.
        prefs().putString("city", "北京");
        MainActivity main = openMain(false);
        // The saved city wins for display and stays saved, while locCity still records the fix.
        assertEquals(Arrays.asList("北京", "北京", "南宁"), cities(main));

        Ui.click(main, "btn_left");
        Activity city = Ui.launch(assertStarted(CityActivity.class));
        ListView list = (ListView) Ui.view(city, "lv_city");
        // The item click passes the row holding the city's text, with position and id both 2, as a
        // real tap on that row would.
        list.performItemClick(Ui.withText(list, "上海"), 2, 2);
        assertTrue(city.isFinishing());
        Ui.settle(500);
        // Picking a city overwrites both the shown city and the saved one, but leaves the located
        // one alone.
        assertEquals(Arrays.asList("上海", "上海", "南宁"), cities(main));
    }

    @Test
    public void updateOnlyForANewerVersionAndNetworkTipOnlyOffline() {
        signIn(WANG_FANG, "654321");
        // On the first pass the installed version is newer than the offered 2.1.0, so no update is
        // offered. On the second pass the versions are equal, and the network is also cut so the
        // offline tip can be checked.
        for (String appVersion : new String[]{"10.0", "2.1.0"}) {
            // Overwrites the versionName that the app reads from its own package info.
            shadowOf(Ui.app().getPackageManager()).getInternalMutablePackageInfo(Ui.app().getPackageName()).versionName = appVersion;
            boolean offline = appVersion.equals("2.1.0");
            // A null active network makes the connectivity manager report no connection.
            if (offline) shadowOf((ConnectivityManager) Ui.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            MainActivity main = Ui.launch(MainActivity.class);
            Ui.settle(200);
            assertEquals(offline, Ui.withText(main.getWindow().getDecorView(), "网络不可用，请检查网络设置") != null);
            // Even offline, the home page must reach a city and nearby rows, or loaded fails.
            loaded(main);
            Ui.settle(1000);
            // The extra second gives a late update dialog the chance to show before its absence is
            // asserted.
            assertNull(inDialog(main, "更新"));
        }
    }

    @Test
    public void pushRefreshesUnreadAndItsClickOpensThatTypeOfMessages() {
        User user = signIn(WANG_FANG, "654321");
        MainActivity main = openMain(false);
        // This user starts with two unread messages.
        assertTrue(Ui.until(8000, () -> "2".equals(badge(main))));

        // the order message is read elsewhere; a push makes the home ask again
        api(MessageApi.class).postRequest("user", "Api", "app_read_message", user.getId(), user.getUser_pass(), "8").blockingFirst();
        UMessage message = new UMessage();
        // type_name decides which message type a later click on this push opens.
        message.extra.put("type_name", "system");
        // Delivery alone must make the home fetch the unread count again, so the badge drops from
        // 2 to 1.
        PushAgent.getInstance(Ui.app()).deliver(message);
        assertTrue(Ui.until(8000, () -> "1".equals(badge(main))));
        Ui.click(main, "ibtn_message");
        // The message button hands the current unread counts to the list screen. The system count
        // is the one left at 1.
        assertEquals(1, ((MessageUnreadCount) assertStarted(MessageListActivity.class).getSerializableExtra("message_unread_count")).system);

        // Clicking the push while the main screen is open starts the message list on the system
        // tab.
        PushAgent.getInstance(Ui.app()).click(message);
        Ui.settle(200);
        Activity list = Ui.launch(assertStarted(MessageListActivity.class));
        assertTrue(((RadioButton) Ui.view(list, "rb_message_system")).isChecked());
        RecyclerView rows = (RecyclerView) Ui.view(list, "rv_message");
        assertTrue(Ui.until(8000, () -> rows.getChildCount() == 1));
        assertEquals("您已获得500积分。", Ui.text(list, "tv_message_content"));
        assertTrue(isNew(rows));

        // reading the last unread message clears its badge and the home's
        rows.getChildAt(0).performClick();
        // badge returns an empty string once the badge view is hidden. Reading the last message
        // must therefore clear both the row's mark and the home's badge.
        assertTrue(Ui.until(8000, () -> !isNew(rows) && "".equals(badge(main))));

        // with no screen open, the click opens the main screen and the list over it
        Ui.closeAll();
        PushAgent.getInstance(Ui.app()).click(message);
        Ui.settle(200);
        assertEquals("system", assertStarted(MessageListActivity.class).getStringExtra("message_type")); // the latest first
        // The main screen is started as well, beneath the list.
        assertStarted(MainActivity.class);
    }

    @Before
    public void grantLocation() {
        // Runs before each test. Both location permissions are granted, so the home page can
        // obtain a location fix and fill locCity.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static MainActivity openMain(boolean showDialog) {
        // The is_show_dialog extra decides whether the main screen offers coupons at startup.
        return loaded(Ui.launch(new Intent(Ui.app(), MainActivity.class).putExtra("is_show_dialog", showDialog)));
    }

    /** Waits for the located city and the nearby list. */
    static MainActivity loaded(MainActivity main) {
        RecyclerView home = (RecyclerView) Ui.view(main, "rv_home");
        // The wait ends once more than one row is laid out and current_city_tv has text. The
        // ten-second limit covers both the location fix and the nearby request.
        assertTrue("nearby loaded", Ui.until(10000, () -> home.getChildCount() > 1 && !Ui.text(main, "current_city_tv").isEmpty()));
        Ui.drainStarted();
        return main;
    }

    static Fragment shownTab(MainActivity main) {
        // The short wait lets a tab switch take effect before visibility is read. The first
        // visible fragment is returned, or null if none is visible.
        Ui.settle(200);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /** The shown city, the saved one and the located one. */
    static List<String> cities(MainActivity main) {
        // Reads back, in order, the city shown on screen and the city and locCity preference
        // values.
        return Arrays.asList(Ui.text(main, "current_city_tv"), prefs().getString("city"), prefs().getString("locCity"));
    }

    /** The view showing this text in a shown dialog of this screen, or null. */
    static View inDialog(Activity owner, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The dialog's context is unwrapped through ContextWrapper layers until it reaches the
            // owner or a context that is not a wrapper. This lets a dialog built on a wrapped
            // context still match its activity.
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != owner) c = ((ContextWrapper) c).getBaseContext();
            // Only a dialog that is still showing and belongs to this owner is searched. Dismissed
            // dialogs and those of other screens yield null.
            View found = d.isShowing() && c == owner ? Ui.withText(d.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The home's unread badge text, "" while hidden. */
    static String badge(MainActivity main) throws Exception {
        // Takes the first fragment of the manager to be the home fragment.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        View badge = (View) field(home, HomeFragment.class, "badgeView");
        // The text field is looked up on the badge's runtime class. getDeclaredField sees no
        // inherited fields, so this works only while that class declares text itself.
        return badge.getVisibility() == View.VISIBLE ? (String) field(badge, badge.getClass(), "text") : "";
    }

    static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField finds private fields but not inherited ones, so callers pass the class
        // that declares the field. setAccessible lets the private value be read.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static boolean isNew(RecyclerView rows) {
        // Reads the first row's holder badgeView. A visible badge means that message is still
        // unread.
        return ((View) ((MessageHolder) rows.getChildViewHolder(rows.getChildAt(0))).badgeView).getVisibility() == View.VISIBLE;
    }

    static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(Ui.app());
    }

    static <T> T api(Class<T> service) {
        // Builds the service from the app's own component, so requests go through the same
        // Retrofit setup as the app's.
        return ((App) Ui.app()).getAppComponent().repositoryManager().obtainRetrofitService(service);
    }
}
