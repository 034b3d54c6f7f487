package c.e.a.membership.ui;

/**
 * Marker interface.
 */
public interface MembershipMarker {
}
