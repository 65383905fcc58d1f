// Stand-in for the q.rorbin badge library: a badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface a_2 {
    a_2 a(View target);

    a_2 b(int gravity);

    a_2 a(float size, boolean isDp);

    a_2 a(int color, float width, boolean isDp);

    a_2 b(float padding, boolean isDp);

    a_2 a(String text);

    a_2 b(boolean animate);

    a_2 a(boolean showShadow);
}
