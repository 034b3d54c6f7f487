/*
 * Sorts tasks with lower status count first; ties go to higher orderIndex, then higher coins, and
 * nulls count as equal.
 */
package app.home.task

class RandomCoinComparator : Comparator<Task?> {
    override fun compare(t1: Task?, t2: Task?): Int {
        if (t1 != null && t2 != null) {
            return if (t1.status == t2.status) if (t1.orderIndex == t2.orderIndex) t2.coins - t1.coins else t2.orderIndex - t1.orderIndex else t1.status.count - t2.status.count
        }
        return 0
    }
}
