/*
 * Single-method callback delivering two strings; as a functional interface it accepts a lambda.
 */
package app.dorbelix;

public interface StringPairCallback {
  void onStringPairResult(String param1, String param2);
}
