/*
 * Defines the disco mode: six saturated colors with equal step weights, blink flags on every other
 * step starting with the first, tempo 200, and a frame animation shown at the standard image size
 * and started as soon as the mode is set up.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class DiscoFragment extends LightModeFragment{
    public DiscoFragment(){
        super();
        modeId = 1;
    }
    @Override
    public void setupMode() {
        colors = new int[]{
                Color.rgb(255,0,0),
                Color.rgb(127,255,0),
                Color.rgb(255,255,0),
                Color.rgb(0,0,255),
                Color.rgb(255,127,0),
                Color.rgb(190,0,191)
        };
        stepWeights = new double[]{1,1,1,1,1,1};
        // Flags alternate 1,0 starting on red, the reverse of the 0,1 pattern in the calmer modes.
        blinkFlags =new int[]{1,0,1,0,1,0};
        tempo = 200;
        modeName = getString(R.string.disco);

        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setBackgroundResource(R.drawable.anim_frame_ball);
        // Width and height both take image_length, so the image stays square.
        modeImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.image_length);
        modeImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.image_length);

        // The cast relies on anim_frame_ball being a frame animation resource; otherwise it throws
        // ClassCastException.
        frameAnimation = (AnimationDrawable) modeImage.getBackground();
        frameAnimation.start();
    }
}
