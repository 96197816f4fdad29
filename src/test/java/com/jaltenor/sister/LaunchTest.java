package com.jaltenor.sister;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jaltenor.support.AdConfig;

import org.junit.Test;
import stub.Backend;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void splashKeepsHostDataAndOpensHome() throws Exception {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
        assertEquals("0", config.getAdNetwork());
        assertEquals("admob-banner-1", config.getAdmobBannerId());
        assertEquals("facebook-banner-1", config.getFacebookBannerId());
        assertEquals(2, StatusListActivity.statusItems.size());
        assertEquals(Backend.BASE + "/images/", StatusListActivity.imageBaseUrl);
    }
}
