/*
 * Exercises the splash screen. A good host reply must be stored and open MainActivity, no network
 * must give only a toast with no request sent, and an unreachable Backend must give the
 * load-failure toast with the splash left in place.
 */
package com.jaltenor.sister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jaltenor.support.AdConfig;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class LaunchTest extends AppTest {

    @Test
    public void splashKeepsHostDataAndOpensHome() throws Exception {
        // Before any launch the ad network reads as empty, which is AdConfig's default.
        assertEquals("", new AdConfig(RuntimeEnvironment.getApplication()).getAdNetwork());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
        assertEquals("0", config.getAdNetwork());
        assertEquals("admob-banner-1", config.getAdmobBannerId());
        assertEquals("facebook-banner-1", config.getFacebookBannerId());
        // These counts match the statuses and videos in Backend's host reply.
        assertEquals(2, StatusListActivity.statusItems.size());
        // The base URL ends in a slash because file names are appended to it directly.
        assertEquals(Backend.BASE + "/images/", StatusListActivity.imageBaseUrl);
        assertEquals(2, VideoListActivity.videoUrls.size());
    }

    @Test
    public void offlineOnlyToasts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes NetworkCheck.isOnline return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // A real-time pause lets any background request reach Backend before the test checks that
        // none did.
        Thread.sleep(300);
        assertTrue(Backend.requests.isEmpty());
        assertNull(next());
    }

    @Test
    public void unreachableHostIsTold() throws Exception {
        // With Backend stopped, the host data request fails and HostDataErrorListener shows its
        // toast.
        Backend.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> "Could not load data, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // No activity may start after a failure.
        assertNull(next());
    }
}
