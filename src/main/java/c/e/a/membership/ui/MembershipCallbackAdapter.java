/*
 * Base callback whose needsMembership always returns false, so subclasses implement only
 * onMembershipResult.
 */
package c.e.a.membership.ui;

public abstract class MembershipCallbackAdapter implements MembershipCallback{
    /**
     * 默认返回 false
     * @return false
     */
    @Override
    public boolean needsMembership() {
        return false;
    }
}
