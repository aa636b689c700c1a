/*
 * Party mode, id 13: it alternates six colors with black at 333 ms steps, with the torch on for
 * each color and off for black. It shows a ball image that spins with a rotate animation repeating
 * without end.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Mode 13; the loop runs only while MainActivity.currentMode equals it.
 */
public class PartyModeFragment extends LightModeFragment {

    public PartyModeFragment(){
        super();
        modeId = 13;
    }

    @Override
    public void setupMode(){
        colors = new int[] {Color.rgb(255, 0, 0), Color.BLACK, Color.rgb(127, 255, 0),
                Color.BLACK, Color.rgb(255, 255, 0), Color.BLACK, Color.BLUE, Color.BLACK,
                Color.rgb(255, 127, 0), Color.BLACK, Color.rgb(190, 0, 191), Color.BLACK};
        stepWeights = new double[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        blinkFlags = new int[] {1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0};
        tempo = 333;
        modeName = getString(R.string.party);
        modeImage = (ImageView)getView().findViewById(R.id.imageView);
        modeImage.setBackgroundResource(R.drawable.ball);
        modeImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.image_length);
        modeImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.image_length);
        // Kept in the base field so the play button and page changes start and cancel the spin
        // along with flashing.
        rotateAnimation= AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        modeImage.startAnimation(rotateAnimation);
    }
}
