/*
 * Defines a mode that cycles red, green, off-white, black and violet, with equal step weights,
 * blink flags on the first, third and fifth steps, and tempo 200. It shows a frame animation
 * enlarged to one and a half times the usual image size and starts it at once.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class ChristmasFragment extends LightModeFragment {
    public ChristmasFragment(){
        super();
        this.modeId=16;
    }
    @Override
    public void setupMode() {
        // The named colors are used once each below, with black as the fourth step.
        int red = Color.rgb(255,0,0);
        int green = Color.rgb(73,255,0);
        int snow = Color.rgb(251,250,244);
        int violet = Color.rgb(86,0,255);
        colors =new int[]{
                red,
                green,
                snow,
                Color.BLACK,
                violet
        };
        stepWeights =new double[]{1,1,1,1,1};
        blinkFlags = new int[]{1,0,1,0,1};
        tempo = 200;
        modeName = getString(R.string.christmas);
        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setBackgroundResource(R.drawable.anim_frame_christmas);
        // The size is scaled and then truncated by the int cast, so an image_length of 101 px
        // gives 151 px on each side.
        modeImage.getLayoutParams().width = (int) (1.5*getResources().getDimensionPixelSize(R.dimen.image_length));
        modeImage.getLayoutParams().height = (int) (1.5*getResources().getDimensionPixelSize(R.dimen.image_length));

        // The cast holds only while anim_frame_christmas is a frame animation resource; any other
        // drawable throws ClassCastException here.
        frameAnimation = (AnimationDrawable) modeImage.getBackground();
        frameAnimation.start();
    }
}
