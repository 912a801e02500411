/*
 * Sets a ListView's layout height from its item count, a fixed perHeight per item and the dividers
 * between items.
 */
package com.android.torvero.app.util;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewUtils {

	public static void adjustListViewHeight(ListView listView, int perHeight) {
		ListAdapter listAdapter = listView.getAdapter(); // get listview's adapter
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				// each item counts with the given fixed height
				listAdapter.getView(i, null, listView);
				totalHeight += perHeight;
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: 5 items of 100 with dividers of 2 gives 500 + 2 * 4 = 508; an empty adapter
			// gives minus one divider height.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			LogUtil.debug("listview高度", "============>" + params.height);
			listView.setLayoutParams(params);
		}
	}
}
