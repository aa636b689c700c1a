/*
 * Defines a fast mode of eight warm reds, oranges and browns, reusing several named colors and
 * adding one deep red, with equal step weights, alternating blink flags, tempo 111 and a still
 * image.
 */
package com.torreza.colorlightsflashing;

import android.graphics.Color;
import android.widget.ImageView;

public class FlameFragment extends LightModeFragment {
    public FlameFragment(){
        super();
        modeId = 6;
    }
    @Override
    public void setupMode() {
        int red = Color.rgb(191,95,0);
        int orange = Color.rgb(255,127,0);
        int brown = Color.rgb(127,0,0);
        int lemon = Color.rgb(255,170,86);
        // Brown, red and lemon each appear twice, so eight steps draw on only five distinct
        // colors.
        colors = new int[]{
                red,
                orange,
                brown,
                lemon,
                brown,
                red,
                Color.rgb(191,0,0),
                lemon
        };
        stepWeights =new double[]{1,1,1,1,1,1,1,1};
        blinkFlags =new int[]{0,1,0,1,0,1,0,1};
        // At 111 this is the smallest tempo value among these modes.
        tempo = 111;
        modeName = getString(R.string.flame);

        modeImage = (ImageView) getView().findViewById(R.id.imageView);
        modeImage.setImageResource(R.drawable.flame);
    }
}
