/*
 * RGB mode, id 8: it cycles red, green and blue for 66 ms each, the fastest of these modes, with
 * the torch on only during green.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class RgbModeFragment extends LightModeFragment {

    public RgbModeFragment(){
        super();
        modeId = 8;
    }

    @Override
    public void setupMode(){
        colors = new int[] {Color.rgb(255,0,0), Color.GREEN, Color.BLUE};
        stepWeights = new double[] {1, 1, 1};
        blinkFlags = new int[] {0, 1, 0};
        // Each step with a weight of 1 lasts 66 ms, so a full red-green-blue cycle takes 198 ms
        // before the speed bar is moved.
        tempo = 66;
        modeName = getString(R.string.rgb);
        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setImageResource((R.drawable.rgb));
    }
}
