/*
 * Police mode, id 11: it alternates blue and red every 200 ms, with the torch on for blue only,
 * and plays a frame animation at 1.5 times the usual image size.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class PoliceModeFragment extends LightModeFragment {

    public PoliceModeFragment(){
        super();
        modeId = 11;
    }

    @Override
    public void setupMode() {
        colors = new int[] {Color.BLUE, Color.rgb(255, 0, 0)};
        stepWeights = new double[] {1, 1};
        blinkFlags = new int[] {1, 0};
        tempo = 200;
        modeName = getString(R.string.police);
        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setBackgroundResource(R.drawable.anim_frame_police_blue);
        modeImage.getLayoutParams().width = (int) (getResources().getDimensionPixelSize(R.dimen.image_length) * 1.5);
        modeImage.getLayoutParams().height = (int) (getResources().getDimensionPixelSize(R.dimen.image_length) * 1.5);
        // The drawable set as background must be an AnimationDrawable or this cast fails. Keeping
        // it in frameAnimation lets the base start and stop it with flashing.
        frameAnimation = (AnimationDrawable) modeImage.getBackground();
        frameAnimation.start();
        frameAnimation.setOneShot(false);
    }
}
