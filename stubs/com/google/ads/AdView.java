package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: a view that shows no ad
 * and takes no room.
 */
public class AdView extends View
{
	/**
	 * adSize and adUnitId are ignored here, while the library's AdView uses them to request ads.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
		setVisibility(GONE);
	}

	/**
	 * The stand-in asks no server, so no ad is ever loaded.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
