/*
 * Adapts a Kotlin no-argument function to Runnable so it can be posted. run calls the stored
 * action and does nothing when the action is null.
 */
package app.home.task;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {

    public final Function0 action;


    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.action != null) {
            this.action.invoke();
        }
    }
}
