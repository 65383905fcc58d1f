// Stand-in for the q.rorbin badge library: a badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface a_2 {
    /** Shows the badge over the target's corner (see b(int)). */
    a_2 a(View target);

    /** Corner of the target, Gravity flags (e.g. END | TOP). */
    a_2 b(int gravity);

    /** Text size, in dp when isDp, else px. */
    a_2 a(float size, boolean isDp);

    /** Outline colour and width, in dp when isDp. */
    a_2 a(int color, float width, boolean isDp);

    /** Space around the text, in dp when isDp. */
    a_2 b(float padding, boolean isDp);

    /** Shows the badge with this text (an empty text shows a dot). */
    a_2 a(String text);

    /** Hides the badge, fading it out when animate. */
    a_2 b(boolean animate);

    /** Whether the badge casts a shadow. */
    a_2 a(boolean showShadow);
}
