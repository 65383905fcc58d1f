package com.teltelor.zhangxunbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import example.app.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The README's start command: starts the backend stand-in, launches the launcher activity as Android
 * would, follows each activity that opens and returns to the one below when it finishes, prints its texts
 * and writes a screenshot of it under target/screens. -Dsteps (the README lists them) types into and clicks
 * views on the way, presses back, and answers for what is outside the app: a push message, the camera, the
 * album, an SMS code and WeChat's sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    /** The open screens, the top one last. */
    private final List<Screen> screens = new ArrayList<>();
    /** The app's last request to an app outside it (camera, album...), by its action. */
    private final Map<String, Screen> outside = new HashMap<>();
    private int shown;
    private String lastToast;
    private UMessage push;

    /** A screen, or a request that went outside the app: the intent, its request code and who started it. */
    private static final class Screen {
        Activity activity;
        final IntentForResult request;
        final Activity caller;

        Screen(IntentForResult request, Activity caller) {
            this.request = request;
            this.caller = caller;
        }
    }

    @Test
    public void start() throws Exception {
        Backend.start();
        // the user allows what the app asks for
        shadowOf(Ui.app()).grantPermissions(Ui.app().getPackageManager().getPackageInfo(Ui.app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        open(new Screen(new IntentForResult(Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName()), -1), null));
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("> " + step.trim());
            String[] parts = step.trim().split("=", 2);
            String failure = screens.isEmpty() ? "the app is closed" : step(parts);
            if (failure != null) {
                System.out.println("  stopped: " + failure);
                break;
            }
            Ui.settle(3000);
            int before = shown;
            follow();
            if (shown == before && parts.length == 1 && !screens.isEmpty()) show();
        }
        Ui.settle(2000);
        follow();
    }

    /** Does one step: what stopped it, or null. */
    private String step(String[] parts) throws Exception {
        if (parts[0].equals("sms")) {
            // the owner of the mobile reads the code the backend texted, and types it
            final String[] to = parts[1].split(":", 2);
            if (!Ui.until(10000, () -> Backend.smsCode(to[1]) != null)) return "no code was texted to " + to[1];
            parts = new String[]{to[0], Backend.smsCode(to[1])};
        }
        if (parts[0].equals("push")) {
            push = new UMessage();
            push.title = "掌讯宝";
            push.text = "您有新的" + parts[1] + "消息";
            push.extra.put("type_name", parts[1]);
            PushAgent.getInstance(Ui.app()).deliver(push);
        } else if (parts[0].equals("click-push")) {
            PushAgent.getInstance(Ui.app()).click(push);
        } else if (parts[0].equals("weixin")) {
            open(new Screen(new IntentForResult(SignInTest.weixinAuthResponse(parts[1]), -1), null));
        } else if (parts[0].equals("camera") || parts[0].equals("album")) {
            return answerPicture(parts[0].equals("camera"));
        } else if (parts[0].equals("back")) {
            List<Dialog> dialogs = dialogs();
            if (dialogs.isEmpty()) top().onBackPressed();
            else dialogs.get(0).onBackPressed();
        } else if (parts[0].startsWith("@")) {
            final String text = parts[0].substring(1);
            if (!Ui.until(10000, () -> {
                follow();
                return withText(text) != null;
            })) return "no such text on this screen";
            tap(withText(text));
        } else {
            final int id = Ui.id(parts[0]);
            if (!Ui.until(10000, () -> {
                follow();
                return !screens.isEmpty() && top().findViewById(id) != null;
            })) return "no such view on this screen";
            if (parts.length == 2) Ui.type(top(), parts[0], parts[1]);
            else Ui.click(top(), parts[0]);
        }
        return null;
    }

    private Activity top() {
        return screens.get(screens.size() - 1).activity;
    }

    private IntentForResult nextStarted() {
        return screens.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
    }

    /** Opens what the app started; then the screens that finished close, and the one below them comes back. */
    private void follow() throws Exception {
        for (IntentForResult next = nextStarted(); next != null; next = nextStarted()) open(new Screen(next, top()));
        boolean back = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen screen = screens.get(i);
            if (!screen.activity.isFinishing()) continue;
            back |= i == screens.size() - 1;
            screens.remove(i);
            Ui.controller(screen.activity).pause().stop().destroy();
            if (screen.request.requestCode >= 0 && screen.caller != null && !screen.caller.isDestroyed()) {
                shadowOf(screen.caller).receiveResult(screen.request.intent, shadowOf(screen.activity).getResultCode(),
                        shadowOf(screen.activity).getResultIntent());
            }
        }
        if (back && !screens.isEmpty()) {
            Ui.controller(top()).resume();
            Ui.settle(1000);
            show();
            follow();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("  toast: " + (lastToast = toast));
    }

    private void open(Screen screen) throws Exception {
        Intent intent = screen.request.intent;
        if (intent.getComponent() == null) {
            System.out.println("  (outside the app: " + intent.getAction() + " " + intent.getData() + ")");
            outside.put(intent.getAction(), screen);
            return;
        }
        if (!screens.isEmpty()) Ui.controller(top()).pause();
        screen.activity = Ui.launch(intent);
        screens.add(screen);
        Ui.settle(3000);
        show();
        follow();
    }

    /** The camera writes a small picture to the request's output, or the album hands one over. */
    private String answerPicture(boolean camera) throws Exception {
        Screen request = outside.remove(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK);
        if (request == null) return "the app asked for no picture";
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(camera ? Color.rgb(0x33, 0x99, 0x66) : Color.rgb(0x33, 0x66, 0xCC));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Intent answer = null;
        if (camera) {
            Uri output = request.request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(output.getPath()).toPath(), jpeg.toByteArray());
        } else {
            Uri picked = Uri.parse("content://media/external/images/media/" + shown);
            shadowOf(Ui.app().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg.toByteArray()));
            answer = new Intent().setData(picked);
        }
        shadowOf(request.caller).receiveResult(request.request.intent, Activity.RESULT_OK, answer);
        return null;
    }

    /** The top screen's showing dialogs, the topmost first. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context == top() && !dialogs.contains(dialog)) dialogs.add(0, dialog);
        }
        return dialogs;
    }

    /** The view showing the text in the top screen's dialogs, the topmost first, else on the screen. */
    private View withText(String text) {
        if (screens.isEmpty()) return null;
        for (Dialog dialog : dialogs()) {
            View view = Ui.withText(dialog.getWindow().getDecorView(), text);
            if (view != null) return view;
        }
        return Ui.withText(top().getWindow().getDecorView(), text);
    }

    /** Clicks the view, or the first clickable one around it; in a list it picks the item. */
    private static void tap(View view) {
        while (!view.isClickable()) {
            ViewParent parent = view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!(parent instanceof View)) break;
            view = (View) parent;
        }
        view.performClick();
    }

    private void show() throws Exception {
        shown++;
        Activity top = top();
        String name = top.getClass().getSimpleName();
        System.out.println("== " + shown + " " + top.getClass().getName() + (top.isFinishing() ? " (finished)" : ""));
        for (String text : Ui.texts(top.getWindow().getDecorView())) System.out.println("  " + text);
        File png = new File("target/screens/" + shown + "-" + name + ".png");
        Ui.screenshot(top.getWindow().getDecorView(), png);
        System.out.println("  screenshot: " + png.getPath());
        int n = 0;
        for (Dialog dialog : dialogs()) {
            for (String text : Ui.texts(dialog.getWindow().getDecorView())) System.out.println("  dialog: " + text);
            Ui.screenshot(dialog.getWindow().getDecorView(), new File("target/screens/" + shown + "-" + name + "-dialog" + ++n + ".png"));
        }
    }
}
