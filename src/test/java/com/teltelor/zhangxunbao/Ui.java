package com.teltelor.zhangxunbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app under Robolectric the way Android would: starts activities from their intents, lets the
 * main looper and the background requests run, and reads what a screen shows.
 */
public final class Ui {
    private Ui() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for about the given time while background threads work. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, at most the given time. */
    public static boolean until(long millis, java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (System.currentTimeMillis() < end) {
                settle(100);
                if (condition.call()) return true;
            }
            return condition.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            opened.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The controller that launched the activity, to move it through its lifecycle. */
    public static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) return controller;
        }
        throw new IllegalArgumentException("not launched: " + activity);
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(app(), type));
    }

    /** Destroys the screens launched so far, so none of them receives later events. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        opened.clear();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void drainStarted() {
        while (nextStarted() != null) {
            // drop the screens a step opened
        }
    }

    public static int id(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    /** The view of that id, preferring one outside hidden parts (such as the other tabs' fragments). */
    public static View view(Activity activity, String idName) {
        View view = visible(activity.getWindow().getDecorView(), id(idName));
        return view != null ? view : activity.findViewById(id(idName));
    }

    private static View visible(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visible(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    public static void type(Activity activity, String idName, String text) {
        ((EditText) view(activity, idName)).setText(text);
    }

    /** Clicks and lets the frame pass (ButterKnife ignores a second click within one frame). */
    public static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the view by dy pixels (down when positive) and lets go, as to pull a list. */
    public static void drag(View view, int dy) {
        float x = view.getWidth() / 2F;
        float y = view.getHeight() / 2F;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10F, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The texts of the shown text views under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) texts.add(text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The shown view under the root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void screenshot(View root, File png) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
