/*
 * Starts MyCllectionActivity through Robolectric's full create, start, resume and visible
 * sequence, then checks the activity is not finishing afterwards. Any exception thrown while it
 * opens fails the test.
 */
package com.sollario.yitoutiao;

import com.sollario.yitoutiao.activity.MyCllectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/**
 * MyCllectionActivity: an empty screen (layout 0) that still opens through BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCllectionActivityTest {

    @Test
    public void opensWithNoLayout() {
        AppHost.setUp();
        MyCllectionActivity activity = Robolectric.buildActivity(MyCllectionActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
