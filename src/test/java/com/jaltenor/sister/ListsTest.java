/*
 * Covers the more-apps screen, the text list and the video list against Backend. Each list is
 * tested with a reply, and the first two also with Backend stopped so their error listeners run.
 */
package com.jaltenor.sister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jaltenor.sister.ImageView.ImageDisplay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class ListsTest extends AppTest {

    @Test
    public void moreAppsListsAppsAndOpensLink() throws Exception {
        ShowMoreAppActivity more = Robolectric.buildActivity(ShowMoreAppActivity.class).setup().get();
        // MoreAppsListener assigns the adapter after parsing, so a non-null adapter shows the
        // reply was handled.
        await(() -> more.adapter != null);
        assertEquals(3, more.listView.getAdapter().getCount());
        assertFalse(more.loadingDialog.isShowing());
        // Tapping row 1 must open that app's app_link, not its app_url.
        shadowOf(more.listView).performItemClick(1);
        assertEquals("market://details?id=example.mother", next().getDataString());
    }

    @Test
    public void moreAppsFailureIsTold() throws Exception {
        Backend.stop();
        ShowMoreAppActivity more = Robolectric.buildActivity(ShowMoreAppActivity.class).setup().get();
        // Waiting on the dialog also works for a failure, because MoreAppsErrorListener dismisses
        // it before the toast.
        await(() -> !more.loadingDialog.isShowing());
        assertEquals("Could not load the list", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textListShowsCategoryTexts() throws Exception {
        ImageDisplay texts = Robolectric.buildActivity(ImageDisplay.class).setup().get();
        // Both listeners hide the progress bar, so GONE alone does not tell success from failure;
        // the assertions below do.
        await(() -> texts.progressBar.getVisibility() == View.GONE);
        assertEquals(2, texts.recyclerView.getAdapter().getItemCount());
        assertEquals("Sisters share the best memories.", texts.imageList.get(1).text);
        // The request path is checked as the first one Backend recorded.
        assertEquals("/get_text_list/0", Backend.requests.get(0));
    }

    @Test
    public void textListFailureIsTold() throws Exception {
        Backend.stop();
        ImageDisplay texts = Robolectric.buildActivity(ImageDisplay.class).setup().get();
        await(() -> texts.progressBar.getVisibility() == View.GONE);
        assertEquals("Could not load the list", ShadowToast.getTextOfLatestToast());
        // ErrorListener adds nothing, so imageList stays empty.
        assertTrue(texts.imageList.isEmpty());
    }

    @Test
    public void videoListOpensVideo() throws Exception {
        // launch() runs the splash so the host data fills the static video lists that this screen
        // reads.
        launch();
        ListView list = Robolectric.buildActivity(VideoListActivity.class).setup().get().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent play = next();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Row 1's URL comes from Backend's host reply at the same index as its title.
        assertEquals(Backend.BASE + "/videos/rakhi.mp4", play.getDataString());
        assertEquals("video/*", play.getType());
    }
}
