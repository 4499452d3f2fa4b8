/*
 * Checks the launcher activity main: the manifest launches it, it starts the splash, its three
 * menu buttons use the comic font, each opens its list, and a pressed button changes size and
 * still clicks. Every test starts from a freshly set up main with the static splashLoaded flag set
 * to false, so main takes the path on which it starts the splash. Started intents queue up in the
 * application, and tests take them off one by one with nextStarted.
 */
package com.branoro.animals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private main menu;

    @Before
    public void launch() {
        // Without this reset the flag could carry the state an earlier run left behind, and main
        // would not take its first-launch path.
        ReflectionHelpers.setStaticField(SplashActivity.class, "splashLoaded", false);
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher activity is not main.
        assertEquals(main.class.getName(), launcher.getComponent().getClassName());
        // Built with the launcher intent, as the system starts it.
        menu = Robolectric.buildActivity(main.class, launcher).setup().get();
    }

    /**
     * Drains the looper first so that starts made by posted work are queued, then takes the next
     * started intent off the queue; each call consumes one, so tests read them in order.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // Down, move and up on the button, with the size in pixels that each leaves it at.
    private void press(Button button, int pressedWidth, int pressedHeight, int width, int height) {
        // Width and height pairs, one pair for each action: after down and after move the button
        // keeps its pressed size, and after up it returns to its normal size.
        int[] sizes = {pressedWidth, pressedHeight, pressedWidth, pressedHeight, width, height};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // All three events use one time and the point (5,5) inside the button; the sizes are
            // read from the layout params, so no layout pass is needed between events.
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 5, 5, 0));
            assertEquals(sizes[2 * i], button.getLayoutParams().width);
            assertEquals(sizes[2 * i + 1], button.getLayoutParams().height);
        }
    }

    @Test
    public void launchStartsTheSplashAndShowsTheMenuInComic() {
        // The splash is the first activity main starts.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        for (int id : new int[] {R.id.btnfarms, R.id.btnwild, R.id.btnbird}) {
            Button button = menu.findViewById(id);
            // Each of the three buttons must carry the typeface made from comic.ttf.
            ShadowTypeface typeface = Shadow.extract(button.getTypeface());
            assertEquals("comic.ttf", typeface.getFontDescription().getFamilyName());
        }
    }

    @Test
    public void menuButtonsOpenTheirLists() {
        // Takes the splash start off the queue, so that each later call returns what the last
        // click started.
        nextStarted();
        menu.findViewById(R.id.btnfarms).performClick();
        assertEquals(AnimalsListPage.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.btnwild).performClick();
        assertEquals(WildAnimalsListPage.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.btnbird).performClick();
        assertEquals(BirdAnimalsList.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Density 2: sizes in dp give twice as many pixels.
    @Test
    @Config(qualifiers = "xhdpi")
    public void pressedButtonGrowsAndIsRestoredAndStillClicks() {
        nextStarted();
        // At density 2, 380x120 and 340x110 px are 190x60 and 170x55 dp.
        press(menu.findViewById(R.id.btnfarms), 380, 120, 340, 110);
        // The press ends with an up on the button, which must still click through to the farm
        // list.
        assertEquals(AnimalsListPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "large-mdpi")
    public void pressedButtonOnALargeScreen() {
        // At mdpi one dp is one pixel, so these are also the dp sizes: 360x110 pressed and 350x100
        // after.
        press(menu.findViewById(R.id.btnwild), 360, 110, 350, 100);
    }
}
