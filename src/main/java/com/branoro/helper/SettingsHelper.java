/*
 * Builds a touch listener that resizes a given button in dp by screen size class, and plays a raw
 * sound through a one-off MediaPlayer. The listener rereads the activity's configuration on every
 * event, so large-layout screens get bigger sizes than other screens. The caller must attach the
 * returned listener itself.
 */
package com.branoro.helper;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class SettingsHelper {


    // Enlarges the button while it is pressed and restores its size on release.
    public static View.OnTouchListener listenerButton(Button btn, Activity activity) {
        final Activity ac = activity;
        final Button btnn = btn;
        View.OnTouchListener buttonTauch = new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // This is the button's own LayoutParams object. It is changed in place and then
                // reapplied below so that layout picks up the new size.
                final ViewGroup.LayoutParams params = btnn.getLayoutParams();



                // Only UP, DOWN and MOVE set a size. Other actions, including ACTION_CANCEL,
                // reapply the size the button already has.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // The mask isolates the size class. Only exactly LARGE matches, so XLARGE
                        // screens take the smaller else branch.
                        if ((ac.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                            // applyDimension converts dp to pixels by display density, so 350 dp
                            // at density 2.0 gives 700 px, truncated by the int cast.
                            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, ac.getResources().getDisplayMetrics());
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, ac.getResources().getDisplayMetrics());


                        } else {
                            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, ac.getResources().getDisplayMetrics());
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, ac.getResources().getDisplayMetrics());


                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // The pressed size is 10 dp larger in each dimension on large screens
                        // (360x110) and 20x5 dp larger elsewhere (190x60).
                        if ((ac.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, ac.getResources().getDisplayMetrics());
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, ac.getResources().getDisplayMetrics());

                        } else {
                            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, ac.getResources().getDisplayMetrics());
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, ac.getResources().getDisplayMetrics());


                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((ac.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

                            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, ac.getResources().getDisplayMetrics());
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, ac.getResources().getDisplayMetrics());


                        } else {
                            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, ac.getResources().getDisplayMetrics());
                            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, ac.getResources().getDisplayMetrics());


                        }
                        break;
                }

                btnn.setLayoutParams(params);

                // Returning false leaves the event unconsumed, so the button's normal click
                // handling still runs.
                return false;
            }

        };

        return buttonTauch;
    }

    public void media(Application activity, int num) {

        // MediaPlayer.create returns null when it fails, and the calls below would then throw.
        MediaPlayer md = MediaPlayer.create(activity, num);
        // Each sound gets its own player, which frees itself once the sound has played.
        md.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // Playback starts asynchronously and the method returns at once.
        md.start();

    }

}
