/*
 * Opens the information detail for infoid "3" without logging in. It checks that the title loaded
 * from the server reaches the top bar and that the web view loads that item's URL.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.view.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B7: the information detail loads its title and page. */
@RunWith(RobolectricTestRunner.class)
public class ZiXunDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void detailSetsTheTitleAndLoadsThePage() throws Exception {
        Intent intent = new Intent().putExtra("infoid", "3");
        // buildActivity with the intent makes the extra visible in onCreate; setupActivity would
        // start the screen with no extras.
        ZiXunDetailActivity activity = Robolectric.buildActivity(ZiXunDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.topTitle);
        // The title arrives with the server's answer, so the test polls for it.
        TestServer.waitFor(() -> "注塑设备需求稳步增长".equals(title.getText().toString()));
        MyWebView web = activity.findViewById(R.id.my_web_view);
        // The URL is read from the shadow of the WebView wrapped inside MyWebView.
        assertEquals("https://example.com/gongxu/information/3", shadowOf(web.getWebView()).getLastLoadedUrl());
    }
}
