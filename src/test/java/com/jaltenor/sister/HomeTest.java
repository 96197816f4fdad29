/*
 * Checks MainActivity against Backend. The home app list must fill from the more-apps reply and
 * scroll on its own only while the activity is started, and the menu and buttons must open the
 * right screens. The banner must follow the saved ad network, and a newer store version must bring
 * an update dialog whose buttons either do nothing or open the store page.
 */
package com.jaltenor.sister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.jaltenor.support.AdConfig;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import stub.Backend;

public class HomeTest extends AppTest {

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listShowsAppsAndScrollsSideways() throws Exception {
        // Kept as a controller so the activity can later be paused, stopped and restarted.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = shown.get();
        // MarqueeAppsListener sets the adapter once the reply is parsed, so a non-null adapter
        // marks the list as loaded.
        await(() -> home.adapter != null);
        assertEquals(3, home.adapter.getItemCount());
        assertEquals("Mother Quotes", home.items.get(1).name);
        // Two seconds of frames give the list time to scroll before the offset is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> home.marqueeList.computeHorizontalScrollOffset() > 0);
        // Stopping must remove scrollRunnable from the handler, and restarting must post it again.
        shown.pause().stop();
        assertFalse(home.handler.hasCallbacks(home.scrollRunnable));
        shown.restart();
        assertTrue(home.handler.hasCallbacks(home.scrollRunnable));
    }

    @Test
    public void menuOpensPrivacyPolicy() {
        home().findViewById(R.id.menu_iv).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.privacy));
        assertEquals("https://apps.example/privacy-policy.html", next().getDataString());
    }

    @Test
    public void buttonsOpenScreensAndStorageIsAsked() {
        MainActivity home = home();
        // The home screen asks for a permission on creation with request code 1234.
        assertEquals(1234, shadowOf(home).getLastRequestedPermission().requestCode);
        // buttons and screens are parallel arrays, so each button must start the screen at the
        // same index.
        int[] buttons = {R.id.status, R.id.video, R.id.moreapp};
        Class<?>[] screens = {StatusListActivity.class, VideoListActivity.class, ShowMoreAppActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void bannerFollowsAdNetwork() throws Exception {
        AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
        // One JSON object is reused for every save. Each put replaces ad_network while both banner
        // ids stay the same.
        JSONObject hostData = new JSONObject().put("admob_banner_id", "g1").put("facebook_banner_id", "f1");
        config.save(hostData.put("ad_network", "0"));
        // A new MainActivity is built after each save, so the banner is chosen from the network
        // just stored.
        ViewGroup banner = home().findViewById(R.id.GadView);
        assertEquals("g1", ((com.google.android.gms.ads.AdView) banner.getChildAt(0)).getAdUnitId());
        config.save(hostData.put("ad_network", "1"));
        banner = home().findViewById(R.id.GadView);
        assertEquals("f1", ((com.facebook.ads.AdView) banner.getChildAt(0)).getPlacementId());
        // A network other than "0" or "1" must leave GadView with no child.
        config.save(hostData.put("ad_network", "2"));
        assertEquals(0, ((ViewGroup) home().findViewById(R.id.GadView)).getChildCount());
    }

    /**
     * Builds matches htlgb divs with the last one holding version. For example, storePage(7,
     * "2.0") gives six divs holding x and then one holding 2.0.
     */
    static String storePage(int matches, String version) {
        return "<div class=htlgb>x</div>".repeat(matches - 1) + "<div class=htlgb>" + version + "</div>";
    }

    @Test
    public void newerStoreVersionShowsUpdateDialog() throws Exception {
        // Seven matches with version 2.0 is the case that brings the dialog. The next test shows
        // that version 1.0, or only six matches, brings none.
        Backend.storePage = storePage(7, "2.0");
        grantStorage();
        MainActivity home = home();
        await(() -> home.updateDialog != null);
        AlertDialog dialog = (AlertDialog) home.updateDialog;
        // The negative button only closes the dialog and starts no activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> !dialog.isShowing());
        assertNull(next());

        // A second home screen checks the positive button, which must open the store page and
        // finish the activity.
        MainActivity other = home();
        await(() -> other.updateDialog != null);
        ((AlertDialog) other.updateDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.jaltenor.sister", awaitNext().getDataString());
        assertTrue(other.isFinishing());
    }

    @Test
    public void sameVersionOrFewMatchesShowNoDialog() throws Exception {
        // Two pages: one with seven matches and version 1.0, and one with version 2.0 but only six
        // matches.
        for (String page : new String[] {storePage(7, "1.0"), storePage(6, "2.0")}) {
            Backend.storePage = page;
            MainActivity home = home();
            // VersionCheckTask is an inner class, so it is created through the activity instance.
            MainActivity.VersionCheckTask task = home.new VersionCheckTask();
            // Calling doInBackground and onPostExecute directly runs both steps in order on the
            // test thread, with no waiting.
            task.onPostExecute(task.doInBackground());
            assertNull(home.updateDialog);
        }
    }
}
