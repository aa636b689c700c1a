/*
 * Defines a slow mode of six colors, three blues then three violets, each trio darkening step by
 * step, with equal step weights, alternating blink flags, tempo 333, a name string and a still
 * image.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class ChilloutFragment extends LightModeFragment {
    public ChilloutFragment(){
        super();
        // MainActivity.currentMode holds the modeId of the mode whose loop may run, so 5 must stay
        // unique among the modes.
        this.modeId=5;
    }
    @Override
    public void setupMode() {
        colors = new int[]{
                Color.rgb(0,127,255),
                Color.rgb(0,95,191),
                Color.rgb(0,63,127),
                Color.rgb(127,0,255),
                Color.rgb(95,0,191),
                Color.rgb(63,0,127)
        };
        stepWeights =new double[]{1,1,1,1,1,1};
        blinkFlags = new int[]{0,1,0,1,0,1};
        tempo = 333;
        modeName = getString(R.string.chillout);

        // getView() is non-null only after the fragment's view exists, so calling setupMode
        // earlier throws NullPointerException.
        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setImageResource(R.drawable.chillout);
    }
}
