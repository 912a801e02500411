/*
 * Moves the name_part view to the position saved in the team_x and team_y preferences, sized by
 * the width and height that TeamSizeRunnable stored on the activity.
 */
package com.torvero.news.ui.slowtime;

import com.android.torvero.app.util.LogUtil;
import com.zpf.slowtime.R;

final class TeamLayoutRunnable implements Runnable {
	final TeamActivity activity;

	TeamLayoutRunnable(TeamActivity teamActivity) {
		activity = teamActivity;
	}

	@Override
	public final void run() {
		LogUtil.error(
				"坐标",
				"==========>"
						+ activity
								.getPreference("team_x"));
		// An empty preference reads as 0, and an x of 0 leaves the layout alone even if y is set.
		// For example, x "120.5", y "40" and width 200 give left 120, top 40 and right 320.
		float x = Float.valueOf(activity
				.getPreference("team_x")
				.equals("") ? "0" : activity
				.getPreference("team_x"));
		float y = Float.valueOf(activity
				.getPreference("team_y")
				.equals("") ? "0" : activity
				.getPreference("team_y"));
		if (x != 0) {
			LogUtil.error("坐标", "==========>" + activity.nameWidth);
			activity.findViewById(R.id.name_part).layout((int) x, (int) y,
					(int) (x + activity.nameWidth),
					(int) (y + activity.nameHeight));
		}
	}
}
