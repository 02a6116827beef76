/*
 * Checks view binding for a fixed list of screens. Each screen is started, then the test walks the
 * class chain reflectively. For every field annotated with @BindView, it checks that the bound
 * object has the field's type and is the same view that findViewById returns for the annotation's
 * id.
 */
package com.tt.qd.tim.qiqi;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.personal.page.PersonalFeedbackActivity;
import com.nornenix.im.ui.personal.page.PublishDynamicActivity;
import com.nornenix.im.ui.personal.page.WithDrawListActivity;
import com.nornenix.im.ui.start.page.GuideActivity;
import com.nornenix.im.ui.start.page.LoginPwActivity;
import com.nornenix.im.ui.start.page.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.Arrays;

import butterknife.BindView;

/** Screens inflate their layouts and their *_ViewBinding finds every @BindView view with the class it casts to. */
@RunWith(AppTestRunner.class)
public class BoundViewsTest {

    @Test
    public void screensBindEveryDeclaredViewWithItsClass() throws Exception {
        // Adding a screen to this list is all it takes to cover it.
        for (Class<? extends Activity> type : Arrays.asList(LoginPwActivity.class, RegisterActivity.class, GuideActivity.class,
                WithDrawListActivity.class, FriendDetailActivity.class, PublishDynamicActivity.class, PersonalFeedbackActivity.class)) {
            // Every screen receives the same extras, "Data" = "2" and "type" = 1, so screens that
            // read them while starting find values there.
            Activity activity = Ui.start(type, new Intent().putExtra("Data", "2").putExtra("type", 1));
            int bound = 0;
            // Walking up to Activity also counts fields inherited from the app's base screens. The
            // loop ends because every listed type extends Activity.
            for (Class<?> c = type; c != Activity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    BindView bind = field.getAnnotation(BindView.class);
                    if (bind != null) {
                        // Binding fields are usually not public, so access is forced before
                        // reading them.
                        field.setAccessible(true);
                        Object view = field.get(activity);
                        String what = type.getSimpleName() + "." + field.getName();
                        // isInstance is false for null, so a field left unbound fails here along
                        // with a field holding the wrong class.
                        assertTrue(what + " is " + view, field.getType().isInstance(view));
                        // assertSame requires the very view object in the layout, not just an
                        // equal one.
                        assertSame(what, activity.findViewById(bind.value()), view);
                        bound++;
                    }
                }
            }
            // A screen with no bound fields would otherwise pass without checking anything.
            assertTrue(type.getSimpleName(), bound > 0);
        }
    }
}
