package com.branoro.animals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (see README): runs the app in Robolectric as Android launches it, and does the host's
 * part only. It starts the launcher activity of the manifest and each activity that is started,
 * lets the clock run past the splash, then taps the views named by -Dtaps=id,id,... on the screen
 * in front. After each step it prints the texts of the screen in front, saves a PNG of it under
 * target/, and prints each sound that started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class AppStart {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int screens, sounds;

    @Test
    public void run() throws Exception {
        Sounds.install();
        Context app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(Duration.ZERO);
        settle(Duration.ofSeconds(6));
        for (String id : System.getProperty("taps", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            System.out.println("tap " + id);
            tap(front().findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())));
            settle(Duration.ofSeconds(2));
        }
    }

    private Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    // Starts the activity of an intent on top, or brings its running one to the front when the
    // intent asks to reorder.
    private void start(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        String name = intent.getComponent().getClassName();
        for (ActivityController<? extends Activity> c : stack) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0
                    && c.get().getClass().getName().equals(name)) {
                stack.remove(c);
                stack.add(c);
                c.restart().resume();
                return;
            }
        }
        stack.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
    }

    // Runs the clock, starts in turn what was started (and what that starts), closes what finished
    // and prints the front screen.
    private void settle(Duration time) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
        }
        boolean frontClosed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                frontClosed |= i == stack.size();
            }
        }
        if (frontClosed) {
            stack.get(stack.size() - 1).restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        print();
    }

    // A finger down and up on the middle of the view, sent to its window as a screen tap.
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void print() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = front();
        View root = activity.getWindow().getDecorView();
        String file = "target/screen-" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png";
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + " " + texts + " -> " + file);
        for (; sounds < Sounds.players.size(); sounds++) {
            if (Sounds.players.get(sounds).getState() != ShadowMediaPlayer.State.PREPARED) {
                System.out.println("sound " + Sounds.name(Sounds.players.get(sounds)));
            }
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
