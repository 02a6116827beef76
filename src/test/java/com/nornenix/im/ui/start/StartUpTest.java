/*
 * Checks the app's start. On a first launch the launcher shows the guide, whose last page leads to
 * login; on a later launch it stores the location and opens login directly. The main screen's tabs
 * each show their own fragment. The first test sets no flag, so it expects the first-launch state,
 * and the launch itself clears the flag.
 */
package com.nornenix.im.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.im.ui.main.pages.FifthFragment;
import com.nornenix.im.ui.main.pages.FirstFragment;
import com.nornenix.im.ui.main.pages.FourthFragment;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.main.pages.SecondFragment;
import com.nornenix.im.ui.main.pages.ThirdFragment;
import com.nornenix.im.ui.start.page.GuideActivity;
import com.tt.qd.tim.qiqi.Ui;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.tt.qd.tim.qiqi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: launcher, guide on first launch, login screen, the main screen's five tabs. */
@RunWith(AppTestRunner.class)
public class StartUpTest {

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageLeadsToLogin() throws Exception {
        Activity guide = Ui.next(Ui.launch());
        assertTrue(guide instanceof GuideActivity);
        // Launching once clears the first-launch flag.
        assertFalse(BaseSPManager.isFirstLaunch());
        // The start button is hidden until the last guide page.
        assertFalse(Ui.view(guide, "tvStart").isShown());
        ViewPager pager = (ViewPager) Ui.view(guide, "mViewPager");
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Ui.click(guide, "tvStart");
        assertTrue(Ui.next(guide) instanceof LoginForDevActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchStoresThePositionAndGoesStraightToLogin() throws Exception {
        // Marks a later launch, and sets location just as LoginJobsTest.deviceAt does, before
        // launching.
        BaseSPManager.setIsFirstLaunch(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity splash = Ui.launch();
        assertTrue(Ui.next(splash) instanceof LoginForDevActivity);
        assertTrue(splash.isFinishing());
        // The launcher stores the latitude as the string "31.23".
        assertEquals("31.23", BaseSPManager.latitude());
    }

    @Test
    public void mainScreenSwitchesBetweenItsFiveTabs() {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        Class<?>[] pages = {FirstFragment.class, SecondFragment.class, ThirdFragment.class, FourthFragment.class, FifthFragment.class};
        // The tabs begin at the second, so every click changes page; the last click returns to the
        // first. At i=4, (4+1)%5 is 0, which is FirstFragment.
        String[] tabs = {"tab_second", "tab_third", "tab_fourth", "tab_fifth", "tab_first"};
        for (int i = 0; i < tabs.length; i++) {
            Ui.click(main, tabs[i]);
            Class<?> expected = pages[(i + 1) % pages.length];
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                // Only the five page fragments are checked; any other fragment in the manager is
                // ignored.
                if (java.util.Arrays.asList(pages).contains(page.getClass())) {
                    assertEquals(page.getClass() == expected, page.isVisible());
                }
            }
            // The clicked tab must also be marked selected.
            assertTrue(Ui.view(main, tabs[i]).isSelected());
        }
    }
}
