/*
 * Task categories keyed by the int value that findTaskType matches. Value 7 has no constant, so it
 * maps to UNKNOWN.
 */
package app.home.task;

public enum TaskType {
    LIFE_CYCLE(1),
    EVERY_DAY(2),
    RANDOM_COINS(3),
    STEP_DRAW_COINS(4),
    SIGN(5),
    INVITE_FRIENDS(6),
    RESIDENT(8),
    UNKNOWN(-1);

    public final int value;

    TaskType(int value) {
        this.value = value;
    }
}
