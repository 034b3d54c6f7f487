/*
 * Immutable EventBus payload carrying a step count and a millisecond timestamp, compared by value
 * so equal events match in sets and maps.
 */
package app.steps;

public final class StepsRefreshedEvent {

    public final int steps;
    public final long time;

    public StepsRefreshedEvent(int steps, long time) {
        this.steps = steps;
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StepsRefreshedEvent) {
                StepsRefreshedEvent event = (StepsRefreshedEvent) other;
                if (steps == event.steps && time == event.time) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int stepsValue = steps;
        long timeValue = time;
        // Folds the long time into an int by XORing its high and low halves; for steps 2 and time
        // 5 the hash is 2 * 31 + 5 = 67.
        return stepsValue * 31 + (int) (timeValue ^ timeValue >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StepsRefreshedEvent(steps=").append(steps).append(", time=").append(time).append(")");
        return builder.toString();
    }
}
