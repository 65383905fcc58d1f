package com.teltelor.zhangxunbao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import example.app.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The README's start command: starts the backend stand-in, launches the launcher activity as Android
 * would, follows each activity that opens, prints its texts and writes a screenshot of it under
 * target/screens. -Dsteps="id=text;id;..." types into (id=text) or clicks (id) views on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private Activity top;
    private int shown;
    private String lastToast;

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launcher = Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName());
        open(launcher);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            String[] parts = step.trim().split("=", 2);
            final int id = Ui.id(parts[0]);
            Ui.until(10000, () -> {
                follow();
                return top.findViewById(id) != null;
            });
            if (parts.length == 2) Ui.type(top, parts[0], parts[1]);
            else Ui.click(top, parts[0]);
            System.out.println("> " + step.trim());
            Ui.settle(3000);
            follow();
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
        top = Ui.launch(intent).get();
        Ui.settle(3000);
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
        follow();
    }
}
