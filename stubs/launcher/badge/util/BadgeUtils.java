// Stand-in for the launcher badge helper (not served): tells the launcher the unread count through the common BADGE_COUNT_UPDATE broadcast.
package launcher.badge.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class BadgeUtils {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtils() {
    }

    public static void applyCount(Context context, int badgeCount) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcherActivity = launch != null ? launch.getComponent() : null;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(0, badgeCount));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launcherActivity != null) {
            intent.putExtra("badge_count_class_name", launcherActivity.getClassName());
        }
        context.sendBroadcast(intent);
    }

    public static void removeCount(Context context) {
        applyCount(context, 0);
    }
}
