/*
 * Checks that the guide's pager keeps the start button hidden until its last page, and that
 * tapping it opens login, finishes the guide and stores the shown-guide flag in preferences.
 */
package com.solsatro.cn.mvp.guide;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends AppTestCase {

    @Test
    public void lastPageStartsLogin() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View start = activity.findViewById(R.id.tv_start);
        // At least two pages are needed for the button to start out hidden on page 0.
        assertTrue(pager.getAdapter().getCount() > 1);
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Moving to the last page alone is enough to show the button.
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class, shadowOf(next).getIntentClass());
        assertTrue(activity.isFinishing());
        // The flag is read with a default of false, so true can only come from the click.
        assertTrue(PreferenceUtil.getInstance(activity).getBoolean(Constants.IS_SHOW_GUIDE, false));
    }
}
