/*
 * Lists the two entry styles, CUSTOM and BUTTON.
 */
package app.invite.menu;

public enum MeButtonStyle {
    CUSTOM,
    BUTTON
}
