/*
 * Immutable row model for one guardian entry in IdolDetailActivity's fans list, holding a name, a
 * check-in day count and an avatar string, with equals, hashCode and toString based on all three
 * values.
 */
package app.idol.detail;

import kotlin.jvm.internal.Intrinsics;

public final class IdolCheckinListData {

    public final String name;
    public final int checkinDays;
    public final String avatar;

    public IdolCheckinListData(final String name, final int checkinDays, final String avatar) {
        // A null name or avatar makes Intrinsics throw with the parameter name. FansListCallback
        // passes optString results, which org.json returns as non-null strings.
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (avatar == null) {
            Intrinsics.checkNotNullParameter(null, "avatar");
            throw null;
        } else {
            this.name = name;
            this.checkinDays = checkinDays;
            this.avatar = avatar;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        String str = name;
        int i = 0;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // The result is ((nameHash * 31) + checkinDays) * 31 + avatarHash, with null strings
        // counted as 0. For example, name "a" (97), 3 days and avatar "b" (98) give (3007 + 3) *
        // 31 + 98 = 93408.
        int hashCode4 = ((hashCode * 31) + Integer.valueOf(checkinDays).hashCode()) * 31;
        String str2 = avatar;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IdolCheckinListData) {
            IdolCheckinListData idolCheckinListData = (IdolCheckinListData) obj;
            // Two rows are equal only when name, day count and avatar all match; areEqual is
            // null-safe.
            if (!Intrinsics.areEqual((Object) name, (Object) idolCheckinListData.name) || checkinDays != idolCheckinListData.checkinDays || !Intrinsics.areEqual((Object) avatar, (Object) idolCheckinListData.avatar)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IdolCheckinListData(name=");
        sb.append(name);
        sb.append(", checkin_days=");
        sb.append(checkinDays);
        sb.append(", avatar=");
        sb.append(avatar);
        sb.append(")");
        return sb.toString();
    }
}
