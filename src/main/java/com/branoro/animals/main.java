/*
 * Home screen with three category buttons, each opening its own list page. On every creation it
 * first starts SplashActivity, which on the first run plays the splash and then finishes back to
 * this screen. On later runs SplashActivity immediately brings this screen forward and finishes.
 * Each button gets the comic font, a touch listener from SettingsHelper and a click listener that
 * starts its page.
 */
package com.branoro.animals;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.branoro.helper.SettingsHelper;

public class main extends AppCompatActivity {

    Button farms,wildbtn,birdbtn;

    private View.OnClickListener farmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intent is explicit and carries no extras, so the list page starts with nothing
            // passed to it.
            Intent in = new Intent(getApplicationContext(),AnimalsListPage.class);
            startActivity(in);
        }
    };

    private View.OnClickListener wildClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getApplicationContext(),WildAnimalsListPage.class);
            startActivity(in);
        }
    };

    private View.OnClickListener birdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent in = new Intent(getApplicationContext(),BirdAnimalsList.class);
            startActivity(in);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash is started before this layout is set, so it appears on top of the home
        // screen.
        Intent sip = new Intent(getApplicationContext(),SplashActivity.class);
        startActivity(sip);
        setContentView(R.layout.activity_main);

        Typeface typeComic = Typeface.createFromAsset(getAssets(),"comic.ttf");
        farms = (Button)findViewById(R.id.btnfarms);
        wildbtn = (Button)findViewById(R.id.btnwild);
        birdbtn = (Button)findViewById(R.id.btnbird);
        farms.setTypeface(typeComic);
        wildbtn.setTypeface(typeComic);
        birdbtn.setTypeface(typeComic);
        // The click listeners set below only fire if the touch listener returns false for the
        // event; returning true consumes the touch.
        farms.setOnTouchListener(SettingsHelper.listenerButton(farms,this));
        wildbtn.setOnTouchListener(SettingsHelper.listenerButton(wildbtn,this));
        birdbtn.setOnTouchListener(SettingsHelper.listenerButton(birdbtn,this));
        farms.setOnClickListener(farmClickListener);
        wildbtn.setOnClickListener(wildClickListener);
        birdbtn.setOnClickListener(birdClickListener);

    }

}
