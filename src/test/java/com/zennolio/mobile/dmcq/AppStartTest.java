/*
 * Checks under Robolectric that the application built from the manifest has the expected package,
 * its label from app_name, and the theme and launcher icon ids from R.
 */
package com.zennolio.mobile.dmcq;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsFromTheManifestWithItsResources() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();

        assertEquals("com.zennolio.mobile.dmcq", app.getPackageName());
        // loadLabel resolves the manifest label through the package manager, so this compares
        // resolved text rather than ids.
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.style.AppBaseTheme, info.theme);
        assertEquals(R.drawable.ic_launcher, info.icon);
    }
}
