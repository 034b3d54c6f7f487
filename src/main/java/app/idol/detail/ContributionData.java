/*
 * Immutable holder for one contribution entry: a donor header string, a coin count and a donor
 * name, with equals, hashCode and toString based on all three values.
 */
package app.idol.detail;

import kotlin.jvm.internal.Intrinsics;

public final class ContributionData {

    public final String donateUserHeader;
    public final int coins;
    public final String donateUserName;

    public ContributionData(final String donateUserHeader, final int coins, final String donateUserName) {
        // Both strings are required. Intrinsics throws with the JSON-style key as the name, so the
        // throw null is not reached.
        if (donateUserHeader == null) {
            Intrinsics.checkNotNullParameter(null, "donate_user_header");
            throw null;
        } else if (donateUserName == null) {
            Intrinsics.checkNotNullParameter(null, "donate_user_name");
            throw null;
        } else {
            this.donateUserHeader = donateUserHeader;
            this.coins = coins;
            this.donateUserName = donateUserName;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        String str = donateUserHeader;
        int i = 0;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // The result is ((headerHash * 31) + coins) * 31 + nameHash, with null strings counted as
        // 0. For example, header "a" (97), coins 2 and name "b" (98) give (3007 + 2) * 31 + 98 =
        // 93377.
        int hashCode4 = ((hashCode * 31) + Integer.valueOf(coins).hashCode()) * 31;
        String str2 = donateUserName;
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
        if (obj instanceof ContributionData) {
            ContributionData contributionData = (ContributionData) obj;
            // Two entries are equal only when header, coins and name all match; areEqual also
            // treats two nulls as equal.
            if (!Intrinsics.areEqual((Object) donateUserHeader, (Object) contributionData.donateUserHeader) || coins != contributionData.coins || !Intrinsics.areEqual((Object) donateUserName, (Object) contributionData.donateUserName)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContributionData(donate_user_header=");
        sb.append(donateUserHeader);
        sb.append(", coins=");
        sb.append(coins);
        sb.append(", donate_user_name=");
        sb.append(donateUserName);
        sb.append(")");
        return sb.toString();
    }
}
