/*
 * Base class for the Robolectric tests. Before each test it starts Backend, sets up Picasso's
 * provider, pauses the choreographer, and resets Backend's store page and request log. Its static
 * helpers step the main looper until a condition holds, because replies come back from other
 * threads, and they read the intents the app starts.
 */
package com.jaltenor.sister;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stub.Backend;

/** What the tests share: the backend stand-in up, and waiting for the app's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // The phone creates the manifest's providers at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Frames come as the clock moves, else the home list's endless scrolling never lets it move.
        ShadowChoreographer.setPaused(true);
        // These static fields outlive a single test, so they are reset here. Tests that need a
        // store page set it after this runs.
        Backend.storePage = null;
        Backend.requests.clear();
    }

    /** Runs the main looper, frames included, until done holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The wait is bounded at 200 rounds, each with 20 ms of looper time plus a real 50 ms
        // sleep in which background work can post its results.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // Reached only when the condition never held within the 200 rounds.
        fail("timed out");
    }

    /**
     * Grants WRITE_EXTERNAL_STORAGE to the application, so code that checks the permission finds
     * it held.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next activity that the app started, or null. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity that the app starts. */
    static Intent awaitNext() throws InterruptedException {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it polled, because next() removes that intent
        // and a second call would return a later one.
        await(() -> (started[0] = next()) != null);
        return started[0];
    }

    /** Launches the splash, as the phone does, and waits for the activity that it opens. */
    static Intent launch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the looper clock by 800 ms before polling, so tasks the splash posts with up to
        // that delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return awaitNext();
    }
}
