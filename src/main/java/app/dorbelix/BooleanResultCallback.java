/*
 * Single-method callback delivering a boxed Boolean, which may be null, and a message.
 */
package app.dorbelix;

public interface BooleanResultCallback {
  void onBooleanResult(Boolean success, String message);
}
