/*
 * Empty deprecated marker interface; it adds no methods, and using it draws deprecation warnings.
 */
package app.dorbelix;

@Deprecated
public interface LegacyMarker {
}
