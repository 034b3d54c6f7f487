/*
 * An abstract BooleanResultCallback with no members of its own. AccountManager's constructor takes
 * this type and ignores it.
 */
package c.e.a.login;

import app.dorbelix.BooleanResultCallback;

public abstract class LoginStub implements BooleanResultCallback {
}
