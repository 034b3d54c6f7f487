/*
 * Mutable holder for a single long timestamp, set to 0 by an instance initializer.
 */
package app.activity.tasks;

public class TimeHolder {
    public long timestamp;

    {
        this.timestamp = 0L;
    }
}
