/*
 * Handles a click by first dismissing the FilterChipHost's menu and then selecting the stored
 * asset list type. Unlike the variant that carries a sort index, the sort index passed here is
 * always 0.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.wellatec.myoperations.generic_list.FilterChipHost;

public final class AssetTypeOptionListener implements View.OnClickListener
{
	public final FilterChipHost owner;

	public final Context context;
	public final String assetListTypeName;
	public final FragmentManager fragmentManager;

	public AssetTypeOptionListener(final FilterChipHost filterChipHost,
							final Context context2,
							final String assetListTypeName2,
							final FragmentManager fragmentManager2)
	{
		owner = filterChipHost;
		context = context2;
		assetListTypeName = assetListTypeName2;
		fragmentManager = fragmentManager2;
	}

	@Override
	public final void onClick(final View view) {
		owner.dismissMenu(context);
		// The fixed 0 asks the host for the list type at its first sort index.
		owner.selectAssetListType(assetListTypeName, 0, fragmentManager);
	}
}
