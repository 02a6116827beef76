/*
 * Checks the build's resources under Robolectric. Library code must find its R ids at run time,
 * those ids must equal the app's merged R, and the manifest theme must resolve windowNoTitle as
 * true.
 */
package com.tt.qd.tim.qiqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;


import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** The build's resources under Robolectric: library R classes found at run time, the app's theme resolves. */
@RunWith(AppTestRunner.class)
public class BuildResourcesTest {

    @Test
    public void librariesFindTheirRAndTheThemeResolves() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        // setRequest stores the request as a view tag under the library's own id, so this throws
        // if the library's R class cannot be found at run time.
        new DrawableImageViewTarget(view).setRequest(null);
        // The library's id and the app's merged R id must be the same number for the tag to be
        // found from both sides.
        assertEquals(com.bumptech.glide.R.id.glide_custom_view_target_tag, R.id.glide_custom_view_target_tag);
        // Building the font config with the app's fontPath attribute checks that this attribute
        // resolves.
        new CalligraphyConfig.Builder().setFontAttrId(R.attr.fontPath).build();

        // The theme is read from the application info that the manifest fills.
        assertEquals(R.style.AppTheme, context.getApplicationInfo().theme);
        TypedArray a = new ContextThemeWrapper(context, R.style.AppTheme)
                .obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.windowNoTitle});
        // The default of false makes a missing attribute fail the check.
        assertTrue(a.getBoolean(0, false));
        // A TypedArray must be recycled after use.
        a.recycle();
    }
}
