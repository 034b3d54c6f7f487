/*
 * Value pair of an id and a points amount, queued as a reward entry by PointsCallback. equals,
 * hashCode and toString all use both fields.
 */
package app.home.task;

public final class MidongData {

    public final int id;
    public final int points;

    public MidongData(int id, int points) {
        this.id = id;
        this.points = points;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MidongData)) {
            return false;
        }
        MidongData other = (MidongData) o;
        return id == other.id && points == other.points;
    }

    @Override
    public int hashCode() {
        // For example, id 2 and points 5 give 2*31+5 = 67. Objects that are equal always get equal
        // hashes.
        return id * 31 + points;
    }

    @Override
    public String toString() {
        return "MidongData(id=" + id + ", points=" + points + ")";
    }
}
