/*
 * Shows a splash screen with a title for the device language and a sound on the first launch in a
 * process, then finishes itself after five seconds. Any later creation in the same process skips
 * the splash, brings main forward and finishes.
 */
package com.branoro.animals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.util.Locale;

public class SplashActivity extends Activity {

    TextView text;
    // The splash is shown only once per process; later launches go straight back to main.
    private static boolean splashLoaded =false;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(!splashLoaded){
            setContentView(R.layout.splash_screen);
            text = (TextView)findViewById(R.id.txtSplash);
            // Chinese gets the title drawn as bold text with no background, Turkish gets its own
            // background image, and every other language gets the default image.
            if(Locale.getDefault().getLanguage().equals("zh")){
                text.setBackground(null);
                text.setText("动物");
                text.setTypeface(null, Typeface.BOLD);
                text.setTextSize(80);
                text.setTextColor(getResources().getColor(R.color.splash_text));

            }
            else if(Locale.getDefault().getLanguage().equals("tr")){
                text.setBackground(getResources().getDrawable(R.mipmap.txt_tr_splash));
            }
            else{
                text.setBackground(getResources().getDrawable(R.mipmap.splash_back_text));
            }
            final MediaPlayer md = MediaPlayer.create(getApplication(),R.raw.kusarkaplan);
            md.start();
            // After 5000 ms the activity finishes and the same player started above is stopped and
            // released.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                    md.stop();
                    md.release();
                }
            },5000);

            splashLoaded = true;
        }
        else {
            Intent goToMainActivity = new Intent(this, main.class);
            // REORDER_TO_FRONT brings an existing main instance to the top instead of stacking a
            // second one.
            goToMainActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(goToMainActivity);
            finish();
        }

    }

}
