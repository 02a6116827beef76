package com.tt.qd.tim.qiqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import backend.LocalBackend;

/**
 * The start command, not a test (surefire's default includes leave it out): runs the app under Robolectric from
 * the manifest's launcher against the server replacement, prints each screen, and carries out the steps given in
 * -Dsteps, separated by ';': "type ID TEXT", "click ID", "page ID N" (a pager's page), "back", "wait SECONDS",
 * "photo NAME" (puts a small picture, or a video for a .mp4 name, in the device's Pictures folder, the gallery).
 * IDs are view id names. See README.md.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    private final Deque<Activity> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        LocalBackend.start();
        stack.push(Ui.launch());
        settle(1, 0);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            Activity current = stack.peek();
            int toasts = ShadowToast.shownToastCount();
            try {
                step(current, words);
            } catch (RuntimeException e) {
                System.out.println("cannot: " + e.getMessage());
            }
            settle(2, toasts);
        }
    }

    private void step(Activity current, String[] words) throws Exception {
        switch (words[0]) {
            case "type":
                shown(current, words[1]);
                Ui.type(current, words[1], words.length > 2 ? words[2] : "");
                break;
            case "click":
                shown(current, words[1]);
                Ui.click(current, words[1]);
                break;
            case "page":
                ((ViewPager) Ui.view(current, words[1])).setCurrentItem(Integer.parseInt(words[2]));
                break;
            case "back":
                current.onBackPressed();
                break;
            case "photo":
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                pictures.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(pictures, words[1]))) {
                    Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            case "wait":
                Ui.waitFor(() -> false, (long) (Double.parseDouble(words[1]) * 1000));
                break;
            default:
                System.out.println("unknown step: " + words[0]);
        }
    }

    /** A person acts only on what the screen shows. */
    private static void shown(Activity current, String idName) {
        if (!Ui.view(current, idName).isShown()) {
            throw new IllegalArgumentException(idName + " is not shown on " + current.getClass().getSimpleName());
        }
    }

    /**
     * Lets requests finish, follows the activities started meanwhile, and prints the screen on top and the toasts
     * shown since the first `before` ones.
     */
    private void settle(int seconds, int before) throws Exception {
        Ui.waitFor(() -> false, seconds * 1000L);
        for (Activity next = Ui.next(stack.peek()); next != null; next = Ui.next(next)) {
            stack.push(next);
            Ui.waitFor(() -> false, seconds * 1000L);
        }
        while (stack.size() > 1 && (stack.peek().isFinishing() || stack.peek().isDestroyed())) {
            stack.pop();
        }
        System.out.print(Ui.screen(stack.peek()));
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(before, toasts.size())) {
            System.out.println("toast \"" + ReflectionHelpers.getField(Shadow.extract(toast), "text") + "\"");
        }
    }
}
