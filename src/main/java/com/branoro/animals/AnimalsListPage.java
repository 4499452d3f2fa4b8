/*
 * Shows twelve farm-animal pictures in a FancyCoverFlow strip, with a large preview, a title, left
 * and right arrows, a sound button and a banner ad. onCreate finds the views and gives the cover
 * flow a ViewGroupExampleAdapter. Each time the selection changes, the item-selected listener
 * copies the selected drawable id into the preview, hides the arrow at whichever end is reached
 * and picks the matching title. The arrow listeners only move the selection by one, and the voice
 * listener reads the same position to choose a raw sound. The selected position is the one piece
 * of state that ties image, title, arrows and sound together.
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

public class AnimalsListPage extends Activity {
    /**
     * These views are looked up in onCreate. The listener fields below only read them when an
     * event fires, so they depend on setContentView and the lookups having already run.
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
        setContentView(R.layout.list_animals_page);
        // The banner request is built with the builder's defaults, with no extra targeting or
        // options.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The font is loaded from the assets folder each time the activity is created. The file
        // name must match an asset, or createFromAsset throws.
        Typeface typeComic = Typeface.createFromAsset(getAssets(), "comic.ttf");
        leftBtn = (Button) findViewById(R.id.btnleft);
        leftBtn.setOnClickListener(leftButton);
        righBtn = (Button) findViewById(R.id.btn_right);
        righBtn.setOnClickListener(rightButton);
        back = (Button) findViewById(R.id.btnFarmBack);
        back.setOnClickListener(backListener);
        imageAnimals = (ImageView) findViewById(R.id.animalsImage);
        titletxt = (TextView) findViewById(R.id.txttitle);
        titletxt.setTypeface(typeComic);
        // This title is shown before the cover flow reports a selection. Once the listener runs
        // for position 0, it is replaced by R.string.dog.
        titletxt.setText("Dog");
        voiceButton = (Button) findViewById(R.id.voice_btn);
        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
        fancyCoverFlow.setReflectionEnabled(true);
        fancyCoverFlow.setReflectionRatio(0.3f);
        fancyCoverFlow.setReflectionGap(0);
        // The adapter holds the image ids, and every position the cover flow reports is an index
        // into its array.
        ViewGroupExampleAdapter adapter = new ViewGroupExampleAdapter();
        fancyCoverFlow.setAdapter(adapter);
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getSelectedItem returns the adapter's boxed resource id for the current
                // position, so the preview shows the same drawable as the selected item in the
                // strip.
                imageAnimals.setImageResource((Integer) fancyCoverFlow.getSelectedItem());
                // Position 0 is the first entry, so the left arrow is hidden there, and 11 is the
                // last index of the twelve-entry array. Adding or removing an image means changing
                // these bounds, the title chain, the sound chain and the arrow listeners together.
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
                // For example, selecting the fourth picture gives position 3, which puts
                // R.mipmap.cown in the preview and R.string.cow in the title.
                if (fancyCoverFlow.getSelectedItemPosition() == 0) {
                    titletxt.setText(getResources().getText(R.string.dog));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 1) {
                    titletxt.setText(getResources().getText(R.string.sheep));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 2) {
                    titletxt.setText(getResources().getText(R.string.rabit));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 3) {
                    titletxt.setText(getResources().getText(R.string.cow));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 4) {
                    titletxt.setText(getResources().getText(R.string.roster));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 5) {
                    titletxt.setText(getResources().getText(R.string.chicken));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 6) {
                    titletxt.setText(getResources().getText(R.string.chick));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 7) {
                    titletxt.setText(getResources().getText(R.string.donkey));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 8) {
                    titletxt.setText(getResources().getText(R.string.cat));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 9) {
                    titletxt.setText(getResources().getText(R.string.goose));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 10) {
                    titletxt.setText(getResources().getText(R.string.duck));
                } else if (fancyCoverFlow.getSelectedItemPosition() == 11) {
                    titletxt.setText(getResources().getText(R.string.horse));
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
     * Finishing the activity returns to the screen that started it.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Steps one item back and does nothing at position 0. Only the selection changes here; the
     * preview, title and arrows are refreshed by the item-selected listener set in onCreate.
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
     * Mirrors the left arrow but stops at 11, the last index.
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
     * Reads the position at click time and passes the application context and the matching raw
     * sound id to SettingsHelper.media. A new helper is created on every click. For example,
     * position 4 sends R.raw.rooster.
     */
    private View.OnClickListener voiceBtnMetod = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SettingsHelper h = new SettingsHelper();
            if (fancyCoverFlow.getSelectedItemPosition() == 0) {

                h.media(getApplication(), R.raw.dog);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 1) {
                h.media(getApplication(), R.raw.sheep);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 2) {
                h.media(getApplication(), R.raw.rabbits);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 3) {
                h.media(getApplication(), R.raw.cow);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 4) {
                h.media(getApplication(), R.raw.rooster);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 5) {
                h.media(getApplication(), R.raw.chicken);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 6) {
                h.media(getApplication(), R.raw.chick);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 7) {
                h.media(getApplication(), R.raw.donkey);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 8) {
                h.media(getApplication(), R.raw.cat);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 9) {
                h.media(getApplication(), R.raw.goose);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 10) {
                h.media(getApplication(), R.raw.duck);
            } else if (fancyCoverFlow.getSelectedItemPosition() == 11) {
                h.media(getApplication(), R.raw.horse);
            }
        }
    };


    /**
     * One cover-flow cell: a vertical LinearLayout wrapping a single ImageView that fills it, with
     * bottom gravity. ScaleType CENTER draws the drawable at its own size, centred and cropped if
     * it is larger than the cell. adjustViewBounds lets the view follow the drawable's aspect
     * ratio.
     */
    private static class CustomViewGroup extends LinearLayout {
        private ImageView farmimag;

        public CustomViewGroup(Context context) {
            super(context);
            this.setOrientation(LinearLayout.VERTICAL);
            this.setWeightSum(5);
            farmimag = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM;
            farmimag.setLayoutParams(params);
            farmimag.setScaleType(ImageView.ScaleType.CENTER);
            farmimag.setAdjustViewBounds(true);
            this.addView(farmimag);
        }
        /**
         * Lets the adapter point a recycled cell at a different drawable.
         */
        private ImageView getimg() {
            return farmimag;
        }
    }

    /**
     * Supplies the drawable ids in display order. Each item is the boxed resource id, and its id
     * is simply its position.
     */
    private static class ViewGroupExampleAdapter extends FancyCoverFlowAdapter {
        /**
         * The order fixes each animal's position. Index 0 is shown first and pairs with
         * R.string.dog and R.raw.dog; index 11 pairs with R.string.horse and R.raw.horse.
         */
        private int[] farmimages = {R.mipmap.dogs, R.mipmap.sheep, R.mipmap.rabit, R.mipmap.cown, R.mipmap.cock, R.mipmap.chicken, R.mipmap.chick, R.mipmap.donkey, R.mipmap.cats, R.mipmap.kaz, R.mipmap.duck, R.mipmap.hourse};

        @Override
        public int getCount() {
            return this.farmimages.length;
        }

        @Override
        public Object getItem(int i) {
            return this.farmimages[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
            CustomViewGroup view = null;
            // A recycled view is cast straight back to a cell. This works as long as the cover
            // flow only hands back views that this adapter created.
            if (reuseableView != null) {
                view = (CustomViewGroup) reuseableView;
            } else {
                view = new CustomViewGroup(viewGroup.getContext());
                // Only newly built cells get the fixed 350 by 270 layout params; recycled cells
                // keep the params they already have.
                view.setLayoutParams(new FancyCoverFlow.LayoutParams(350, 270));
            }
            // The image is set on both paths, so a reused cell shows position i's drawable rather
            // than the one it held before.
            view.getimg().setImageResource((Integer) getItem(i));
            return view;
        }
    }
}
