/*
 * Walks the app's screens under Robolectric: each activity is set up from the intent that started
 * it, and the next started intent, polled with AppTest's next() inside await(), becomes the
 * following screen.
 */
package com.jaltenor.sister;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command, not a test: with the backend stand-in up it launches SplashActivity
 * and, as the phone would, each activity that the app starts in turn, printing the screens.
 */
public class PhoneStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent().setClassName("com.jaltenor.sister", SplashActivity.class.getName());
        // Ten screens at most, so activities that start each other cannot loop forever.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, intent).setup();
            System.out.println("Screen: " + screen.getSimpleName());
            // One-slot array, as the lambda may only write into an effectively final variable.
            Intent[] next = new Intent[1];
            try {
                await(() -> (next[0] = next()) != null && next[0].getComponent() != null);
            } catch (AssertionError nothingStarted) {
                System.out.println("Stays on " + screen.getSimpleName());
            }
            intent = next[0];
        }
    }
}
