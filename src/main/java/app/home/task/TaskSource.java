package app.home.task;

/**
 * The task a deferred RefreshTaskAction claims, with the fragment that claims it.
 */
public final class TaskSource {

    public final HomeFragment owner;

    public final Task task;

    public TaskSource(HomeFragment owner, Task task) {
        this.owner = owner;
        this.task = task;
    }
}
