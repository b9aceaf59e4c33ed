/*
 * Places one banner ad into the given layout as soon as the object is constructed; the instance
 * keeps no state.
 */
package da.app.grammatiktrainer.func;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdMob
{
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	public AdMob(Activity activity, LinearLayout adLayout)
	{
		// The view is added to the layout before the request is made, so the ad loads into a view
		// already attached.
		AdView adView = new AdView(activity, AdSize.BANNER, MY_AD_UNIT_ID);
		adLayout.addView(adView);		
		adView.loadAd(new AdRequest());		
	}
}
