// Stand-in for the ad service's banner view, which is not rebuilt here: a plain grey banner, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	/**
	 * loadAd does nothing here, while the real view fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
