package com.tt.qd.tim.qiqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.network.util.MyDialogUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app's screens under Robolectric as a person would: start, type, click, wait, read. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds (io threads go on meanwhile); false on timeout. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private static Object application;
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (application != RuntimeEnvironment.getApplication()) {
            // a new test: screens left open by earlier tests stay subscribed to the app's static event bus
            application = RuntimeEnvironment.getApplication();
            RxBusHelper.unregisterAll();
            // state an earlier failed test may have left: a progress dialog still up, and ButterKnife's click
            // debounce, which re-enables clicks from a main-looper task that a failed test drops
            MyDialogUtil.create().dismiss();
            try {
                java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes the screens this test started, newest first (AppTestRunner calls it when a test ends). */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                if (!OPEN.get(i).get().isDestroyed()) {
                    OPEN.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // a screen that cannot close cleanly any more: the next test starts anew all the same
            }
        }
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pauses and resumes a screen this test started, as when a person comes back to it from the one above. */
    public static void resume(Activity activity) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity named by the manifest. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        return start(Class.forName(name).asSubclass(Activity.class), main.setClassName(RuntimeEnvironment.getApplication(), name));
    }

    /** The activity the given one (or the application) started last, now started; null if none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity(); // e.g. a permission request
        }
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    public static void type(Activity activity, String idName, String text) {
        ((TextView) view(activity, idName)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows: texts, hints, buttons and list rows, one view a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        dump(activity.getWindow().getDecorView(), out, "");
        return out.toString();
    }

    private static void dump(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (RuntimeException ignored) {
                // a view id made in code
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "input" : view.isClickable() ? "button" : "text";
            if (text.length() > 0 || text.getHint() != null || !id.isEmpty()) {
                out.append(indent).append(kind).append(' ').append(id).append('"').append(text.getText()).append('"');
                if (text.length() == 0 && text.getHint() != null) {
                    out.append(" hint \"").append(text.getHint()).append('"');
                }
                out.append('\n');
            }
        } else if (view instanceof RecyclerView) {
            out.append(indent).append("list ").append(id).append(((RecyclerView) view).getAdapter() == null ? 0
                    : ((RecyclerView) view).getAdapter().getItemCount()).append(" rows\n");
            indent += "  ";
        } else if (!id.isEmpty() && view.isClickable()) {
            out.append(indent).append("button ").append(id).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }
}
