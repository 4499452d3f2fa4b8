/*
 * Shows a cover flow of animal images with a large preview, a title, left and right arrows, a
 * sound button and a banner ad. The adapter supplies drawable ids. Each selection change copies
 * the selected id into the preview, hides the arrow at either end and sets the title. The arrow
 * and voice buttons read the cover flow's current selected position to move the selection or play
 * a sound. The selected position is the only shared state. The listener fields use views that are
 * looked up in onCreate, so they only work once onCreate has run.
 */
package com.branoro.animals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.helper.FancyCoverFlow;
import com.branoro.helper.FancyCoverFlowAdapter;
import com.branoro.helper.SettingsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Cover flow of 12 wild animals. Index 0 to 11 ties together the wildimages order, the title
 * strings, the sounds and the arrow limits. Adding or moving an animal means updating all of them
 * together.
 */
public class WildAnimalsListPage extends Activity {


    FancyCoverFlow fancyCoverFlow;
    Button leftBtn,back,righBtn,voiceButton;
    TextView titletxt;
    ImageView imageAnimals,imgButton;
    MediaPlayer md;

    /**
     * Finishing returns to whichever activity started this page, which is main when it is opened
     * from the home buttons.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Plays the sound for the selected index. The branches must follow the wildimages order, so 0
     * is lion and 11 is bear.
     */
    private View.OnClickListener voiceBtnMetod = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fresh helper is made for each tap and given the application context and a raw
            // sound id. A position outside 0 to 11 falls through every branch and plays nothing.
            SettingsHelper helper = new SettingsHelper();
            if(fancyCoverFlow.getSelectedItemPosition() ==0){
                helper.media(getApplication(), R.raw.lion);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 1){
                helper.media(getApplication(), R.raw.rhino);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 2){
                helper.media(getApplication(), R.raw.monkey);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 3){
                helper.media(getApplication(), R.raw.crocodile);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 4){
                helper.media(getApplication(), R.raw.snake);
            }
            else if(fancyCoverFlow.getSelectedItemPosition() == 5){
                helper.media(getApplication(), R.raw.camel);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 6 ){
                helper.media(getApplication(), R.raw.squirrel);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 7 ){
                helper.media(getApplication(), R.raw.tiger);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 8) {
                helper.media(getApplication(), R.raw.elephant);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 9) {
                helper.media(getApplication(), R.raw.dear);
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 10) {
                // no sound for the giraffe
            }
            else if (fancyCoverFlow.getSelectedItemPosition() == 11) {
                helper.media(getApplication(), R.raw.bear);
            }
        }
    };

    private View.OnClickListener leftButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // At position 0 nothing happens, so the selection never drops below 0; from 3 it moves
            // to 2. onItemSelected also hides this arrow at 0, so this check is a second guard.
            if(fancyCoverFlow.getSelectedItemPosition() != 0){
                fancyCoverFlow.setSelection(fancyCoverFlow.getSelectedItemPosition() - 1);
            }
        }
    };

    private View.OnClickListener rightButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 11 is the last index of wildimages, hard-coded here and in onItemSelected. It must
            // change if the array length changes.
            if(fancyCoverFlow.getSelectedItemPosition() != 11){
                // From position 10 this moves to 11; at 11 the tap does nothing.
                fancyCoverFlow.setSelection(fancyCoverFlow.getSelectedItemPosition() + 1);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_wild_page);

        // loadAd works asynchronously, so the setup below runs without waiting for the banner.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The font is read from the assets folder each time onCreate runs; on this page only the
        // title uses it.
        Typeface typeComic = Typeface.createFromAsset(getAssets(), "comic.ttf");

        leftBtn =(Button) findViewById(R.id.btnleft_wild);
        leftBtn.setOnClickListener(leftButton);
        righBtn = (Button) findViewById(R.id.btn_right_wild);
        righBtn.setOnClickListener(rightButton);
        back = (Button) findViewById(R.id.btnWildBack);
        back.setOnClickListener(backListener);
        imageAnimals = (ImageView) findViewById(R.id.animalsImage_wild);
        titletxt = (TextView) findViewById(R.id.txttitle_wild);
        titletxt.setTypeface(typeComic);
        // The title is set to lion up front so it matches the preview at position 0 before the
        // first selection callback sets it again.
        titletxt.setText(getResources().getText(R.string.lion));
        voiceButton =(Button)findViewById(R.id.voice_btn_wild);

        fancyCoverFlow  = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow_wild);

        fancyCoverFlow.setReflectionEnabled(true);
        fancyCoverFlow.setReflectionRatio(0.3f);
        fancyCoverFlow.setReflectionGap(0);

        ViewGroupExampleAdapter adapter = new ViewGroupExampleAdapter();
        fancyCoverFlow.setAdapter(adapter);
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // getSelectedItem returns the adapter's getItem value, a boxed drawable id, and
                // the cast unboxes it. Because the preview is set here, it always mirrors the
                // centred cover.
                imageAnimals.setImageResource((int)fancyCoverFlow.getSelectedItem());
                // Hiding the arrows at the first and last positions keeps them in step with the
                // bounds checks in leftButton and rightButton.
                if(fancyCoverFlow.getSelectedItemPosition() == 0)
                    leftBtn.setVisibility(View.INVISIBLE);
                else
                    leftBtn.setVisibility(View.VISIBLE);
                if(fancyCoverFlow.getSelectedItemPosition() == 11)
                    righBtn.setVisibility(View.INVISIBLE);
                else
                    righBtn.setVisibility(View.VISIBLE);
                // Title strings follow the same index order as wildimages and the sound branches.
                if(fancyCoverFlow.getSelectedItemPosition() == 0){
                    titletxt.setText(getResources().getText(R.string.lion));

                }
                else if (fancyCoverFlow.getSelectedItemPosition() == 1){
                    titletxt.setText(getResources().getText(R.string.rhino));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==2 ){
                    titletxt.setText(getResources().getText(R.string.monkey));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==3 ){
                    titletxt.setText(getResources().getText(R.string.crocodile));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==4 ){
                    titletxt.setText(getResources().getText(R.string.snake));
                }
                else if(fancyCoverFlow.getSelectedItemPosition() ==5 ){
                    titletxt.setText(getResources().getText(R.string.camel));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==6 ){
                    titletxt.setText(getResources().getText(R.string.squirrel));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==7 ){
                    titletxt.setText(getResources().getText(R.string.tiger));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==8 ){
                    titletxt.setText(getResources().getText(R.string.elephant));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==9 ){
                    titletxt.setText(getResources().getText(R.string.deer));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==10 ){
                    titletxt.setText(getResources().getText(R.string.giraffe));
                }
                else if (fancyCoverFlow.getSelectedItemPosition() ==11 ){
                    titletxt.setText(getResources().getText(R.string.bear));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                imageAnimals.setImageResource((int)fancyCoverFlow.getSelectedItem());
            }
        });
        voiceButton.setOnClickListener(voiceBtnMetod);

    }


    /**
     * A vertical LinearLayout that holds a single ImageView filling the whole cell and aligned to
     * the bottom. getimg lets the adapter reach that image when it rebinds a cell.
     */
    private static class CustomViewGroup extends LinearLayout {


        private ImageView wildimag;

        public CustomViewGroup(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setWeightSum(5);


            wildimag = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM;
            wildimag.setLayoutParams(layoutParams);
            // CENTER draws the drawable at its own size with no scaling, so an image larger than
            // the cell is cropped at its edges.
            wildimag.setScaleType(ImageView.ScaleType.CENTER);
            wildimag.setAdjustViewBounds(true);
            addView(wildimag);

        }

        private ImageView getimg(){
            return wildimag;
        }

    }

    /**
     * Feeds the cover flow from wildimages. Each item is a drawable id, and its position equals
     * its id.
     */
    private static class ViewGroupExampleAdapter extends FancyCoverFlowAdapter {

        // images shown in the cover flow
        private int[] wildimages = {
                R.mipmap.lion,R.mipmap.gergedan,R.mipmap.maymun,R.mipmap.timsah,R.mipmap.yilan,R.mipmap.deve,
                R.mipmap.sincap,R.mipmap.tiger,R.mipmap.fil,R.mipmap.geyik,R.mipmap.zureyfa,R.mipmap.ayi
        };



        @Override
        public int getCount() {
            return wildimages.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable id boxed as an Integer; a position outside 0 to 11 throws
            // ArrayIndexOutOfBoundsException.
            return wildimages[position];
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position, so position 4 has id 4.
            return position;
        }

        @Override
        public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {

            CustomViewGroup customViewGroup = null;

            // A recycled view is cast directly, on the assumption that the cover flow only passes
            // back cells this adapter created. A new cell gets a fixed 350 by 270 size.
            if (reusableView != null) {
                customViewGroup = (CustomViewGroup) reusableView;
            } else {
                customViewGroup = new CustomViewGroup(parent.getContext());
                customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(350, 270));
            }


            // The image is set on every call, so a recycled cell that last showed one animal now
            // shows the one for this position.
            customViewGroup.getimg().setImageResource((int) getItem(position));

            return customViewGroup;
        }


    }

}
