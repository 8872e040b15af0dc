/*
 * Checks that btnCj and btnFb act as a pair of tabs: btnCj starts selected, and clicking either
 * button selects it and deselects the other.
 */
package com.lx.gongxuuser.activity;

import android.os.Looper;

import com.lx.gongxuuser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void buttonsSelectOneTabAtATime() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        assertTrue(activity.findViewById(R.id.btnCj).isSelected());

        activity.findViewById(R.id.btnFb).performClick();
        assertTrue(activity.findViewById(R.id.btnFb).isSelected());
        assertFalse(activity.findViewById(R.id.btnCj).isSelected());

        // Lets the looper run so the second bound click is not dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnCj).performClick();
        assertTrue(activity.findViewById(R.id.btnCj).isSelected());
    }
}
