// Stand-in for the ad SDK's test screen: the ad SDK can't be had here. It lists the adapters
// registered and the placements initialised.
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tapdaq.sdk.ads.TapdaqPlacement;

public class TMTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Adapters:");
        for (Object adapter : Tapdaq.getInstance().getAdapters()) {
            text.append('\n').append(adapter.getClass().getSimpleName());
        }
        text.append("\nPlacements:");
        for (TapdaqPlacement placement : Tapdaq.getInstance().getPlacements()) {
            text.append('\n').append(placement.tag).append(' ').append(placement.creativeTypes);
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
