/*
 * Handles a click by asking the FilterChipHost to switch to the stored asset list type at the
 * stored sort index, then to dismiss its menu. The host, type name, index, FragmentManager and
 * Context are all fixed when the listener is built, so one instance serves one menu entry.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.wellatec.myoperations.generic_list.FilterChipHost;

public final class AssetTypeClickListener implements View.OnClickListener
{
	public final FilterChipHost owner;
	public final String assetListTypeName;
	public final int sortIndex;
	public final FragmentManager fragmentManager;
	public final Context context;

	public AssetTypeClickListener(final FilterChipHost container, final String s, final int sortIndex2,
							final FragmentManager fragmentManager2, final Context applicationContext2)
	{
		owner = container;
		assetListTypeName = s;
		sortIndex = sortIndex2;
		fragmentManager = fragmentManager2;
		context = applicationContext2;
	}

	@Override
	public final void onClick(View v)
	{
		// Selection runs before the menu is dismissed, so the host still has its menu open while
		// it switches list type.
		owner.selectAssetListType(assetListTypeName, sortIndex, fragmentManager);
		owner.dismissMenu(context);
	}
}
