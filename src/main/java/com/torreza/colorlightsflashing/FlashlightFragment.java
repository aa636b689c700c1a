/*
 * Defines a plain white mode of three white steps, all with blink flag 1 and equal weights, at
 * tempo 1000, the largest value among these modes, with a still image.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class FlashlightFragment extends LightModeFragment {
    public FlashlightFragment(){
        super();
        modeId = 3;
    }
    @Override
    public void setupMode() {
        colors = new int[]{
                Color.WHITE,
                Color.WHITE,
                Color.WHITE
        };
        stepWeights=new double[]{1,1,1};
        // Unlike the color modes, every flag here is 1, so no step differs from the others.
        blinkFlags =new int[]{1,1,1};
        tempo = 1000;
        modeName = getString(R.string.flashlight);

        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setImageResource(R.drawable.flashlight);
    }
}
