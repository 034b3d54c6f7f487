/*
 * Holds one activity entry: a fixed id and coin amount, plus a title and icon resource that can be
 * changed later. The constructor throws on a null title.
 */
package app.home.task;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityInfo {

    public final int id;

    public final int coins;

    public String title;

    /**
     * The constructor does not set this, so it starts at 0 until assigned.
     */
    public int iconRes;

    public ActivityInfo(int id, int coins, String activityTitle) {
        if (activityTitle == null) {
            Intrinsics.checkNotNullParameter(null, "activityTitle");
            throw null;
        }

        this.id = id;
        this.coins = coins;
        this.title = activityTitle;
    }
}
