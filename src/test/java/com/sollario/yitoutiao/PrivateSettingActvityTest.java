/*
 * Checks that PrivateSettingActvity's two switches start on when nothing is saved, and that each
 * click writes its own key, push_ts or push_tj, to the push_setting preferences. Each hint text
 * swaps as its switch turns off. A second instance of the screen reads the saved values back when
 * it is created.
 */
package com.sollario.yitoutiao;

import android.content.SharedPreferences;
import android.widget.Switch;
import android.widget.TextView;

import com.sollario.yitoutiao.activity.PrivateSettingActvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The two privacy switches, stored in "push_setting", with hints that follow them. */
@RunWith(RobolectricTestRunner.class)
public class PrivateSettingActvityTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    private static String text(PrivateSettingActvity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesPersistAndTheirHintsFollow() {
        // The same preferences file the activity writes to, read directly to see what was saved.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("push_setting", MODE_PRIVATE);
        PrivateSettingActvity activity = Robolectric.buildActivity(PrivateSettingActvity.class).setup().get();
        Switch ts = activity.findViewById(R.id.switch_ts);
        Switch tj = activity.findViewById(R.id.swithc_tj);
        // Never saved: both on.
        assertTrue(ts.isChecked() && tj.isChecked());
        assertEquals("有重要资讯和互动消息通知我", text(activity, R.id.tv_ts_hine));
        assertEquals("向我推荐适合我的个性化内容", text(activity, R.id.tv_person_tj));

        ts.performClick();
        // The default passed to getBoolean is true, so reading false proves a false value was
        // written.
        assertFalse(prefs.getBoolean("push_ts", true));
        // Clicking the first switch writes only its own key. The second key stays absent until its
        // switch is clicked.
        assertFalse(prefs.contains("push_tj"));
        assertEquals("你可能错过重要的消息，点击开启消息通知", text(activity, R.id.tv_ts_hine));
        tj.performClick();
        assertFalse(prefs.getBoolean("push_tj", true));
        assertEquals("无法看到个性化推荐的内容，点击开启推荐", text(activity, R.id.tv_person_tj));

        // A new instance shows both switches off and both off-state hints, so the state comes from
        // the saved preferences and not from the earlier instance.
        PrivateSettingActvity again = Robolectric.buildActivity(PrivateSettingActvity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.switch_ts)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.swithc_tj)).isChecked());
        assertEquals("你可能错过重要的消息，点击开启消息通知", text(again, R.id.tv_ts_hine));
        assertEquals("无法看到个性化推荐的内容，点击开启推荐", text(again, R.id.tv_person_tj));
    }
}
