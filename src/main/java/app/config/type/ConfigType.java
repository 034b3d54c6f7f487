/*
 * Declares five configuration kinds as constants without fields.
 */
package app.config.type;

public enum ConfigType {
    TYPE_NORMAL,
    TYPE_A,
    TYPE_B,
    TYPE_C,
    TYPE_D;

    private ConfigType(){

    }
}
