/*
 * Runs the delayed retry of fetchMemberInfo with retry false, so a failed retry is not retried
 * again.
 */
package c.e.a.membership.ui;

public final class RetryFetchRunnable implements Runnable {

    public final MembershipCallback callback;

    public RetryFetchRunnable(MembershipCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        MembershipManager.fetchMemberInfo(callback, false);
    }
}
