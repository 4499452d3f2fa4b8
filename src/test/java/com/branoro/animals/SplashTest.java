/*
 * Checks SplashActivity as main starts it: it plays its sound, closes after exactly five seconds,
 * and shows its title, which depending on the locale is a picture background or bold text. Before
 * each test the static splashLoaded flag and the recorded players are reset. Each test sets the
 * default locale, and tearDown puts back the one captured when the instance was made. A last test
 * shows that a second launch brings main to the front and finishes instead.
 */
package com.branoro.animals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * JUnit creates a new instance for every test, so this holds the locale that was in force
     * before that test changed it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(SplashActivity.class, "splashLoaded", false);
        Sounds.install();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    // The splash as main starts it, just created, so that the clock stands at its start.
    private SplashActivity splash() {
        // main's setup queues the splash start, and only that intent is used: it is taken from the
        // application's queue below.
        Robolectric.buildActivity(main.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SplashActivity.class, intent).create().get();
    }

    /**
     * The resource id the title's background was made from; this is only used for locales whose
     * title is a picture, since the Chinese title has no background.
     */
    private int background(SplashActivity splash) {
        TextView text = splash.findViewById(R.id.txtSplash);
        return shadowOf(text.getBackground()).getCreatedFromResId();
    }

    @Test
    public void splashPlaysItsSoundAndClosesAfterFiveSeconds() {
        Locale.setDefault(Locale.ENGLISH);
        SplashActivity splash = splash();
        assertEquals(R.mipmap.splash_back_text, background(splash));
        // The splash's player is the first one made after install cleared the list.
        ShadowMediaPlayer sound = Sounds.players.get(0);
        assertEquals("raw/kusarkaplan", Sounds.name(sound));
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        // At 4999 ms the page is still open; the next 1 ms reaches exactly 5000 ms, when it must
        // finish and have released its player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
    }

    @Test
    public void chineseTitleIsBoldText() {
        Locale.setDefault(Locale.CHINESE);
        TextView text = splash().findViewById(R.id.txtSplash);
        assertEquals("动物", text.getText().toString());
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        // The text size is held in pixels; dividing by scaledDensity gives sp, which must be 80
        // within 0.01.
        assertEquals(80f, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(text.getResources().getColor(R.color.splash_text), text.getCurrentTextColor());
        // No background: this title is text, unlike the picture titles of the other locales.
        assertNull(text.getBackground());
    }

    @Test
    public void turkishTitleIsItsPicture() {
        Locale.setDefault(new Locale("tr"));
        // The tr locale has a title picture of its own.
        assertEquals(R.mipmap.txt_tr_splash, background(splash()));
    }

    @Test
    public void laterLaunchReordersMainToTheFrontAndFinishes() {
        // A first splash is created, so the one built below is a later launch.
        splash();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent back = shadowOf(again).getNextStartedActivity();
        assertEquals(main.class.getName(), back.getComponent().getClassName());
        // The flag must be exactly REORDER_TO_FRONT, with no other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());
        assertTrue(again.isFinishing());
        // Only the first splash made a player; the later launch plays no sound.
        assertEquals(1, Sounds.players.size());
    }
}
