/*
 * Strobe mode, id 2: it shows white for 0.1 * 50 = 5 ms with the torch on, then black for 50 ms
 * with the torch off.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class StrobeModeFragment extends LightModeFragment {

    public StrobeModeFragment(){
        super();
        modeId = 2;
    }

    @Override
    public void setupMode(){
        colors = new int[] {Color.WHITE, Color.BLACK};
        stepWeights = new double[] {0.1, 1};
        blinkFlags = new int[] {1, 0};
        tempo = 50;
        modeName = getString(R.string.strobe);
        modeImage = (ImageView)getView().findViewById(R.id.imageView);
        modeImage.setImageResource(R.drawable.strobe);
        // animatorEnabled is static, so this also switches fades off for every other mode from now
        // on.
        animatorEnabled = false;
    }
}
