/*
 * Defines the busiest mode: six bright colors, each followed by a black step, giving twelve steps
 * with equal weights and blink flags set only on the colored steps, at tempo 200. It starts a
 * looping frame animation at the standard image size and also loads a rotation animation that
 * repeats without end.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class CrazyFragment extends LightModeFragment {
    public CrazyFragment(){
        super();
        modeId = 12;
    }
    @Override
    public void setupMode() {
        // Colors, stepWeights and blinkFlags each hold twelve entries, so index i describes the
        // same step in all three arrays.
        colors = new int[]{
                Color.rgb(255,0,0),
                Color.BLACK,
                Color.rgb(127,255,0),
                Color.BLACK,
                Color.rgb(255,255,0),
                Color.BLACK,
                Color.rgb(0,0,255),
                Color.BLACK,
                Color.rgb(255,127,0),
                Color.BLACK,
                Color.rgb(190,0,191),
                Color.BLACK
        };
        stepWeights = new double[]{1,1,1,1,1,1,1,1,1,1,1,1};
        blinkFlags =new int[]{1,0,1,0,1,0,1,0,1,0,1,0};
        tempo = 200;
        modeName = getString(R.string.crazy);
        modeId = 12;

        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        // The background, not the image source, holds the animation, because getBackground() below
        // reads it back to start it.
        modeImage.setBackgroundResource(R.drawable.anim_frame_guy);
        modeImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.image_length);
        modeImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.image_length);

        frameAnimation = (AnimationDrawable) modeImage.getBackground();
        frameAnimation.start();
        // setOneShot(false) makes the running animation loop instead of stopping on its last
        // frame.
        frameAnimation.setOneShot(false);

        // The rotation is loaded and set to repeat forever here but not started; it is only kept
        // in rotateAnimation.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }
}
