/*
 * Callback that receives an integer flag with a boolean value and returns a boolean.
 */
package c.e.a.cloudcfg.api;

public interface CloudFlagListener {
    boolean accept(int flag, boolean value);
}
