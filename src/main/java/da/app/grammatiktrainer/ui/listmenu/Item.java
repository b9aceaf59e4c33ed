/*
 * Menu entry holding string resource ids for its main and sub label, a drawable id for its icon,
 * and an int activity value that callers read back through getters.
 */
package da.app.grammatiktrainer.ui.listmenu;

public class Item {
	int mIcon, mMainLabel, mSubLabel;
	int mActivity;
	
	public Item( int resMainLabel, int resSubLabel, int resIcon, int activity ) {
		mMainLabel = resMainLabel;
		mSubLabel = resSubLabel;
		mIcon = resIcon;
		mActivity = activity;
	}
	
	public int getActivity() {
		return mActivity;
	}
	public int getIcon() {
		return mIcon;
	}
	public int getMainLabel() {
		return mMainLabel;
	}
	public int getSubLabel() {
		return mSubLabel;
	}
	
}
