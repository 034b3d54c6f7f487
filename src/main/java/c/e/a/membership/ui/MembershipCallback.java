/*
 * Receives membership query results and tells whether membership is required.
 */
package c.e.a.membership.ui;

public interface MembershipCallback {
    void onMembershipResult(boolean isMember, boolean hasBenefits, int memberType, long remaingTime);

    boolean needsMembership();
}
