/*
 * Identifies each kind of menu entry that a MeData row can carry.
 */
package app.invite.menu;

public enum MeItemType {
    INVITE_FRIEND,
    EARN_STRATEGY,
    UNION_EXIT,
    UNION_SEARCH,
    ABOUT,
    QQ_GROUP
}
