/*
 * Shows twelve bird pictures in a FancyCoverFlow strip, with a large preview, a title, arrow
 * buttons, a sound button and a banner ad. It uses its own layout, view ids and resources. The
 * cover flow's selected position is the shared state. The item-selected listener turns it into the
 * preview image, the arrow visibility and the title; the arrows only shift it by one; and the
 * voice listener maps it to a raw sound. The image array, the title chain, the sound chain and the
 * 0 and 11 bounds are parallel index tables keyed by that position.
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

public class BirdAnimalsList extends Activity {
    /**
     * These views are assigned in onCreate. The listener fields further down only touch them when
     * a click or selection event arrives after setup.
     */
    Button leftBtn, righBtn, voiceButton, back;
    ImageView imgButton;
    ImageView imageAnimals;
    TextView titletxt;
    MediaPlayer md;
    FancyCoverFlow fancyCoverFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_bird_page);
        // The font comes from the assets folder. createFromAsset throws if no asset has this name.
        Typeface typeComic = Typeface.createFromAsset(getAssets(), "comic.ttf");
        // The banner is requested with a default AdRequest that has no extra options.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        leftBtn = (Button) findViewById(R.id.btnleft_bird);
        leftBtn.setOnClickListener(leftButton);
        righBtn = (Button) findViewById(R.id.btn_right_bird);
        righBtn.setOnClickListener(rightButton);
        back = (Button) findViewById(R.id.btnBirdBack);
        back.setOnClickListener(backListener);
        imageAnimals = (ImageView) findViewById(R.id.animalsImage_bird);
        titletxt = (TextView) findViewById(R.id.txttitle_bird);
        titletxt.setTypeface(typeComic);
        // The title for position 0 is set up front, so the screen is labelled before the first
        // selection callback arrives.
        titletxt.setText(getResources().getText(R.string.owl));
        voiceButton = (Button) findViewById(R.id.voice_btn_bird);
        // The cover flow and every control here use bird-specific ids from list_bird_page.
        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow_bird);
        fancyCoverFlow.setReflectionEnabled(true);
        fancyCoverFlow.setReflectionRatio(0.3f);
        fancyCoverFlow.setReflectionGap(0);
        // The adapter's array is the source of the drawable id for every position the strip
        // reports.
        ViewGroupExampleAdapter adapter = new ViewGroupExampleAdapter();
        fancyCoverFlow.setAdapter(adapter);
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is the adapter's boxed drawable id, so unboxing it gives the
                // resource shown in the large preview.
                imageAnimals.setImageResource((Integer) fancyCoverFlow.getSelectedItem());
                // 0 and 11 are the first and last indexes of the twelve-entry image array. At
                // either end, the arrow that would step past the edge is hidden.
                if (fancyCoverFlow.getSelectedItemPosition() == 0) {
                    leftBtn.setVisibility(View.INVISIBLE);
                } else {
                    leftBtn.setVisibility(View.VISIBLE);
                }
                if (fancyCoverFlow.getSelectedItemPosition() == 11) {
                    righBtn.setVisibility(View.INVISIBLE);
                } else {
                    righBtn.setVisibility(View.VISIBLE);
                }
                // The branches follow the image array's order. For example, position 9 shows
                // R.mipmap.guvercin in the preview and R.string.pigeon in the title.
                if (fancyCoverFlow.getSelectedItemPosition() == 0) {
                    titletxt.setText(getResources().getText(R.string.owl));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 1) {
                    titletxt.setText(getResources().getText(R.string.seagull));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 2) {
                    titletxt.setText(getResources().getText(R.string.eagle));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 3) {
                    titletxt.setText(getResources().getText(R.string.stork));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 4) {
                    titletxt.setText(getResources().getText(R.string.turkey));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 5) {
                    titletxt.setText(getResources().getText(R.string.goose));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 6) {
                    titletxt.setText(getResources().getText(R.string.parrot));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 7) {
                    titletxt.setText(getResources().getText(R.string.sparrow));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 8) {
                    titletxt.setText(getResources().getText(R.string.duck));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 9) {
                    titletxt.setText(getResources().getText(R.string.pigeon));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 10) {
                    titletxt.setText(getResources().getText(R.string.crow));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 11) {
                    titletxt.setText(getResources().getText(R.string.tukan));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                imageAnimals.setImageResource((Integer) fancyCoverFlow.getSelectedItem());
            }
        });
        voiceButton.setOnClickListener(voiceBtnMetod);
    }
    /**
     * Closing the activity returns to the screen that launched it.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * The position is read when the button is pressed, and the matching raw id goes to
     * SettingsHelper.media with the application context. A fresh helper is built per click. For
     * example, position 2 sends R.raw.kartal.
     */
    private View.OnClickListener voiceBtnMetod = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SettingsHelper h = new SettingsHelper();
            if (fancyCoverFlow.getSelectedItemPosition() == 0) {
                h.media(getApplication(), R.raw.owl);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 1) {
                h.media(getApplication(), R.raw.marti);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 2) {
                h.media(getApplication(), R.raw.kartal);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 3) {
                h.media(getApplication(), R.raw.leylek);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 4) {
                h.media(getApplication(), R.raw.hindi);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 5) {
                h.media(getApplication(), R.raw.goose);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 6) {
                h.media(getApplication(), R.raw.papagan);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 7) {
                h.media(getApplication(), R.raw.serce);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 8) {
                h.media(getApplication(), R.raw.duck);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 9) {
                h.media(getApplication(), R.raw.guvercin);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 10) {
                h.media(getApplication(), R.raw.karga);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 11) {

            }
        }
    };
    /**
     * Moves the selection one step left, with no effect at position 0. The refreshed image, title
     * and arrows come from the selection listener, not from this handler.
     */
    private View.OnClickListener leftButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fancyCoverFlow.getSelectedItemPosition() == 0) {

            } else {
                fancyCoverFlow.setSelection(fancyCoverFlow.getSelectedItemPosition() - 1);
            }
        }
    };
    /**
     * Moves one step right and stops at index 11, the last bird.
     */
    private View.OnClickListener rightButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fancyCoverFlow.getSelectedItemPosition() == 11) {
            } else {
                fancyCoverFlow.setSelection(fancyCoverFlow.getSelectedItemPosition() + 1);
            }
        }
    };

    /**
     * A single strip cell: a vertical LinearLayout holding one ImageView that fills it with bottom
     * gravity. ScaleType CENTER keeps the drawable at its native size, centred and cropped if too
     * large. adjustViewBounds lets the view match the drawable's proportions.
     */
    private static class CustomViewGroup extends LinearLayout {
        private ImageView birdimag;

        public CustomViewGroup(Context context) {
            super(context);
            this.setOrientation(LinearLayout.VERTICAL);
            this.setWeightSum(5);
            birdimag = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM;
            birdimag.setLayoutParams(params);
            birdimag.setScaleType(ImageView.ScaleType.CENTER);
            birdimag.setAdjustViewBounds(true);
            this.addView(birdimag);
        }

        /**
         * Gives the adapter access to the cell's image so it can be rebound for another position.
         */
        private ImageView getimg() {
            return birdimag;
        }
    }


    /**
     * Serves the bird drawable ids in display order. getItem returns the boxed id and getItemId
     * returns the position unchanged.
     */
    private static class ViewGroupExampleAdapter extends FancyCoverFlowAdapter {
        /**
         * The position of each entry here must match the title and sound branches. Index 0 pairs
         * with R.string.owl and R.raw.owl, and index 8 with R.string.duck and R.raw.duck.
         */
        private int[] birdimages = {R.mipmap.owl, R.mipmap.albatros, R.mipmap.kartal, R.mipmap.leylek, R.mipmap.hindi, R.mipmap.kaz, R.mipmap.parrots, R.mipmap.serce, R.mipmap.duck, R.mipmap.guvercin, R.mipmap.crow, R.mipmap.tukan};

        @Override
        public int getCount() {
            return this.birdimages.length;
        }

        @Override
        public Object getItem(int i) {
            return this.birdimages[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
            CustomViewGroup view = null;

            // A reused view is cast back to a cell. This relies on the cover flow only recycling
            // views that this adapter produced.
            if (reuseableView != null) {
                view = (CustomViewGroup) reuseableView;
            } else {
                view = new CustomViewGroup(viewGroup.getContext());
                // A new cell gets the fixed 350 by 270 layout params; a recycled one keeps its
                // existing params.
                view.setLayoutParams(new FancyCoverFlow.LayoutParams(350, 270));
            }

            // The drawable is set whether the cell is new or reused, so each returned cell shows
            // the image for position i.
            view.getimg().setImageResource((Integer) getItem(i));
            return view;
        }

    }

}
