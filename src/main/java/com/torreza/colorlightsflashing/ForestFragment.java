/*
 * Defines a mode of eight greens, a dark grey, browns and pale yellows, with equal step weights,
 * blink flags on every second step starting with the second, tempo 250 and a still image.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class ForestFragment extends LightModeFragment {
    public ForestFragment(){
        super();
        modeId=4;
    }
    @Override
    public void setupMode() {
        colors = new int[]{
                Color.rgb(95,191,0),
                Color.rgb(63,127,0),
                Color.rgb(0,127,0),
                Color.rgb(51,51,51),
                Color.rgb(127,63,0),
                Color.rgb(191,95,0),
                Color.rgb(255,255,86),
                Color.rgb(170,255,86)
        };
        stepWeights =new double[]{1,1,1,1,1,1,1,1};
        blinkFlags =new int[]{0,1,0,1,0,1,0,1};
        tempo = 250;
        modeName = getString(R.string.forest);

        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setImageResource(R.drawable.forest);
    }
}
