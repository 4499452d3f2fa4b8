package com.branoro.animals;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's MediaPlayer knows no files: this gives it a ten second sound for each raw
 * resource that the app plays, and keeps each player that the app makes.
 */
final class Sounds {

    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    static void install() {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The resource name of a player's sound, as raw/sheep. */
    static String name(ShadowMediaPlayer player) {
        int id = player.getSourceResId();
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        return resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }
}
