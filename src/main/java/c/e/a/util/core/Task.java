package c.e.a.util.core;

/**
 * A named piece of background work, run by ClickUtils.execute.
 */
public interface Task extends Runnable {
    String getTaskName();
}
