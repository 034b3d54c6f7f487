/*
 * Task states, each keyed by the value that findTaskStatus matches and paired with a count.
 * UNKNOWN, with value -1 and count -1, is the lookup fallback.
 */
package app.home.task;

public enum TaskStatus {
    TODO(0, 0),
    DONE(2, 3),
    RESIDENT(3, 2),
    UNKNOWN(-1, -1);

    public final int value;
    public final int count;

    TaskStatus(int value, int count) {
        this.value = value;
        this.count = count;
    }
}
