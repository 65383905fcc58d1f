// Stand-in for the q.rorbin badge library: a badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isDp);

    Badge stroke(int color, float width, boolean isDp);

    Badge setBadgePadding(float padding, boolean isDp);

    Badge setBadgeText(String text);

    Badge hide(boolean animate);

    Badge setShowShadow(boolean showShadow);
}
