package com.teltelor.zhangxunbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import example.app.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The README's start command: starts the backend stand-in, launches the launcher activity as Android
 * would, follows each activity that opens, prints its texts and writes a screenshot of it under
 * target/screens. -Dsteps="id=text;id;@text;push=type;click-push" types into (id=text) or clicks (id, or @ and its
 * text) views on the way, delivers a push message of a type (order, comment, system) and clicks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private Activity top;
    private int shown;
    private String lastToast;
    private UMessage push;

    @Test
    public void start() throws Exception {
        Backend.start();
        // the user allows what the app asks for
        shadowOf(Ui.app()).grantPermissions(Ui.app().getPackageManager().getPackageInfo(Ui.app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName());
        open(launcher);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            String[] parts = step.trim().split("=", 2);
            if (parts[0].equals("push")) {
                push = new UMessage();
                push.title = "掌讯宝";
                push.text = "您有新的" + parts[1] + "消息";
                push.extra.put("type_name", parts[1]);
                PushAgent.getInstance(Ui.app()).deliver(push);
            } else if (parts[0].equals("click-push")) {
                PushAgent.getInstance(Ui.app()).click(push);
            } else if (parts[0].startsWith("@")) {
                Dialog dialog = Ui.dialog();
                View view = Ui.withText((dialog != null ? dialog.getWindow() : top.getWindow()).getDecorView(), parts[0].substring(1));
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
            } else {
                final int id = Ui.id(parts[0]);
                if (!Ui.until(10000, () -> {
                    follow();
                    return top.findViewById(id) != null;
                })) {
                    System.out.println("> " + step.trim() + ": no such view on this screen");
                    break;
                }
                if (parts.length == 2) Ui.type(top, parts[0], parts[1]);
                else Ui.click(top, parts[0]);
            }
            System.out.println("> " + step.trim());
            Ui.settle(3000);
            Activity before = top;
            follow();
            if (top == before && parts.length == 1) show();
        }
        Ui.settle(2000);
        follow();
    }

    private void follow() throws Exception {
        for (Intent next = Ui.nextStarted(); next != null; next = Ui.nextStarted()) open(next);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("  toast: " + (lastToast = toast));
    }

    private void open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            System.out.println("  (outside the app: " + intent.getAction() + " " + intent.getData() + ")");
            return;
        }
        top = Ui.launch(intent);
        Ui.settle(3000);
        show();
        follow();
    }

    private void show() throws Exception {
        shown++;
        String name = top.getClass().getSimpleName();
        System.out.println("== " + shown + " " + top.getClass().getName() + (top.isFinishing() ? " (finished)" : ""));
        for (String text : Ui.texts(top.getWindow().getDecorView())) System.out.println("  " + text);
        File png = new File("target/screens/" + shown + "-" + name + ".png");
        Ui.screenshot(top.getWindow().getDecorView(), png);
        System.out.println("  screenshot: " + png.getPath());
        Dialog dialog = Ui.dialog();
        if (dialog != null) {
            for (String text : Ui.texts(dialog.getWindow().getDecorView())) System.out.println("  dialog: " + text);
            Ui.screenshot(dialog.getWindow().getDecorView(), new File("target/screens/" + shown + "-" + name + "-dialog.png"));
        }
    }
}
