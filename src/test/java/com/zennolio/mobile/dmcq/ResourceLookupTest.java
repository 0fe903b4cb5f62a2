/*
 * Checks that the resources reached through this app's R class and the second R class are all in
 * the app's resource table and load as the right kind of object. The fields helper gathers, by
 * reflection, the id constants of one resource type from both R classes, and the tests walk these
 * lists for names, strings, layouts and drawables. Colours, a dimension, animations and theme
 * flags are checked one by one, with themeFlag building a fresh theme per call so no styles carry
 * over between checks.
 */
package com.zennolio.mobile.dmcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Looks up the resources of each type through both R classes. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLookupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The fields of the nested class {@code type} of both R classes. */
    private static List<Field> fields(String type) {
        List<Field> fields = new ArrayList<>();
        // Both R classes are searched, so one list holds ids of the same type from either class.
        for (Class<?> r : new Class<?>[] {R.class, com.velrovan.xinxinres_nologo.R.class}) {
            for (Class<?> nested : r.getClasses()) {
                if (nested.getSimpleName().equals(type)) {
                    // getFields on a nested R class yields its public constants, which are read
                    // statically with getInt(null).
                    Collections.addAll(fields, nested.getFields());
                }
            }
        }
        return fields;
    }

    @Test
    public void eachIdNamesItsOwnResource() throws Exception {
        for (String type : new String[] {"string", "color", "dimen", "anim", "layout", "id", "drawable", "style"}) {
            List<Field> fields = fields(type);
            // Fails when a type has no fields, so the loop below cannot pass without checking
            // anything.
            assertFalse(type, fields.isEmpty());
            for (Field field : fields) {
                // Even ids from the second R class must resolve under this app's package; for a
                // field app_name the expected name is com.zennolio.mobile.dmcq:string/app_name.
                assertEquals("com.zennolio.mobile.dmcq:" + type + "/" + field.getName(),
                        app.getResources().getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void stringsColoursDimensionsAndAnimationsResolve() throws Exception {
        for (Field field : fields("string")) {
            assertFalse(field.getName(), app.getString(field.getInt(null)).isEmpty());
        }
        assertEquals(Color.WHITE, app.getColor(com.velrovan.xinxinres_nologo.R.color.xinxin_white));
        assertEquals(Color.BLACK, app.getColor(com.velrovan.xinxinres_nologo.R.color.xinxin_black));
        assertEquals(Color.TRANSPARENT, app.getColor(com.velrovan.xinxinres_nologo.R.color.xinxin_transparent));
        // The expected value is 20 dip converted with the current display metrics, and the zero
        // delta demands an exact match.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, app.getResources().getDisplayMetrics()),
                app.getResources().getDimension(com.velrovan.xinxinres_nologo.R.dimen.xinxin_20), 0f);
        assertTrue(AnimationUtils.loadAnimation(app, R.anim.xinxin_login_anim) instanceof RotateAnimation);
        assertTrue(AnimationUtils.loadAnimation(app, R.anim.xinxin_my_alpha_action) instanceof AlphaAnimation);
        assertTrue(AnimationUtils.loadAnimation(app, R.anim.xinxin_my_scale_action) instanceof ScaleAnimation);
    }

    @Test
    public void layoutsInflateAndDrawablesLoad() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(app);
        for (Field field : fields("layout")) {
            // A null root inflates each layout on its own, without attaching it to a parent.
            assertNotNull(field.getName(), inflater.inflate(field.getInt(null), null));
        }
        for (Field field : fields("drawable")) {
            assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
        }
    }

    /** The boolean {@code attr} of the theme {@code style}. */
    private boolean themeFlag(int style, int attr) {
        Resources.Theme theme = app.getResources().newTheme();
        // Passing true lets the style's values replace any already in the new theme.
        theme.applyStyle(style, true);
        TypedArray values = theme.obtainStyledAttributes(new int[] {attr});
        try {
            // The default false means an attribute the theme does not set fails the caller's
            // assertTrue.
            return values.getBoolean(0, false);
        } finally {
            // Recycling in finally releases the array even if reading it throws.
            values.recycle();
        }
    }

    @Test
    public void themesAndTextAppearancesApply() {
        assertTrue(themeFlag(R.style.tw_CustomDialog, android.R.attr.windowIsFloating));
        assertTrue(themeFlag(com.velrovan.xinxinres_nologo.R.style.xinxin_LoginDialog, android.R.attr.windowIsFloating));
        assertTrue(themeFlag(R.style.tw_activity_transparent_Theme, android.R.attr.windowIsTranslucent));

        TextView text = new TextView(app);
        text.setTextAppearance(com.velrovan.xinxinres_nologo.R.style.xinxin_pay_text_clause);
        // The text appearance style must set a text size equal in pixels to the dimension from
        // this app's R class.
        assertEquals(app.getResources().getDimension(R.dimen.xinxin_pay_tip_text_size), text.getTextSize(), 0f);
    }
}
