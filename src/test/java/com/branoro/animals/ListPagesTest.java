/*
 * Checks the three animal list pages in Robolectric: each activity is opened, its view fields are
 * read by reflection, its buttons are clicked, and the main looper is drained after each step so
 * that handlers and posted work have run before the asserts. checkList holds the walk that all
 * three lists share, and the other tests cover silent items and ad requests.
 */
package com.branoro.animals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.helper.FancyCoverFlow;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    /**
     * Runs before each test so that Sounds.players holds only the players this test makes, which
     * the index lookups below rely on.
     */
    @Before
    public void setUp() {
        Sounds.install();
    }

    /**
     * Runs the tasks that are due on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start and resume; the idle afterwards lets work
     * posted during start-up run.
     */
    private static Activity open(Class<? extends Activity> page) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        idle();
        return activity;
    }

    // The three pages name their views alike.
    private static <T> T view(Activity page, String field) {
        // Reads a private field by name, so a renamed field fails here at run time; the cast to T
        // is unchecked.
        return ReflectionHelpers.getField(page, field);
    }

    /**
     * performClick calls the listener whatever the button's visibility, so hidden arrows still get
     * the click and the tests can check that the page ignores it.
     */
    private static void tap(Activity page, String button) {
        ((Button) view(page, button)).performClick();
        idle();
    }

    // Steps with the right arrow to an index and checks its title, picture and sound; then the
    // ends of the list, where the arrows hide and a tap changes nothing, and the back button.
    private static void checkList(Class<? extends Activity> type, int index, int title, int pictureId,
            String sound, int lastTitle) {
        // index counts right-arrow taps from item 0, so farm index 4 is the fifth item.
        Activity page = open(type);
        FancyCoverFlow flow = view(page, "fancyCoverFlow");
        TextView titleText = view(page, "titletxt");
        // At item 0 the left arrow is hidden, and tapping it must leave the selection at 0.
        assertEquals(View.INVISIBLE, ((View) view(page, "leftBtn")).getVisibility());
        tap(page, "leftBtn");
        assertEquals(0, flow.getSelectedItemPosition());
        for (int i = 0; i < index; i++) {
            tap(page, "righBtn");
        }
        assertEquals(page.getString(title), titleText.getText().toString());
        ImageView picture = view(page, "imageAnimals");
        // The shadow records the resource id the drawable was made from, which must be the
        // expected mipmap.
        assertEquals(pictureId, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, ((View) view(page, "leftBtn")).getVisibility());
        tap(page, "voiceButton");
        // The player made by the voice tap is the newest one Sounds recorded, so it is taken from
        // the end of the list.
        ShadowMediaPlayer player = Sounds.players.get(Sounds.players.size() - 1);
        assertEquals(sound, Sounds.name(player));
        // Once played, the sound's player is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Sounds gives each sound 10000 ms, so 10 s of clock carries it past its end; END is the
        // shadow's state after release.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        // Jumping straight to item 11 must update the title as the arrows do and hide the right
        // arrow.
        flow.setSelection(11);
        idle();
        assertEquals(page.getString(lastTitle), titleText.getText().toString());
        assertEquals(View.INVISIBLE, ((View) view(page, "righBtn")).getVisibility());
        // The hidden right arrow still receives the click, and the selection must stay at 11.
        tap(page, "righBtn");
        assertEquals(11, flow.getSelectedItemPosition());
        tap(page, "back");
        // The back button must finish the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void farmList() {
        checkList(AnimalsListPage.class, 4, R.string.roster, R.mipmap.cock, "raw/rooster", R.string.horse);
    }

    @Test
    public void wildList() {
        checkList(WildAnimalsListPage.class, 9, R.string.deer, R.mipmap.geyik, "raw/dear", R.string.bear);
    }

    @Test
    public void birdList() {
        checkList(BirdAnimalsList.class, 1, R.string.seagull, R.mipmap.albatros, "raw/marti", R.string.tukan);
    }

    @Test
    public void giraffeAndToucanAreSilent() {
        // setSelection has no idle of its own; the idle in tap runs after the click. Neither item
        // may create a player, which the empty list after both taps proves.
        Activity wild = open(WildAnimalsListPage.class);
        ((FancyCoverFlow) view(wild, "fancyCoverFlow")).setSelection(10);
        tap(wild, "voiceButton");
        Activity bird = open(BirdAnimalsList.class);
        ((FancyCoverFlow) view(bird, "fancyCoverFlow")).setSelection(11);
        tap(bird, "voiceButton");
        assertTrue(Sounds.players.isEmpty());
    }

    @Test
    public void eachListRequestsAnAd() {
        for (Class<? extends Activity> page : List.of(AnimalsListPage.class, WildAnimalsListPage.class, BirdAnimalsList.class)) {
            // The ad request must already be under way when setup and the idle in open have
            // finished.
            assertTrue(((AdView) open(page).findViewById(R.id.adView)).isLoading());
        }
    }
}
