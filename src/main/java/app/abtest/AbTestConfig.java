/*
 * Class with no fields or methods, so it holds no settings.
 */
package app.abtest;

public class AbTestConfig {
}
