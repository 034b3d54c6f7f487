/*
 * Callback that receives one string key and its value.
 */
package c.e.a.membership.ui;

public interface StringPairCallback {

    void onPair(String key, String value);
}
