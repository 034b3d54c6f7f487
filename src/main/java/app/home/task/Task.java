/*
 * Immutable value for one task entry, combining its TaskId, display texts, reward, status, type
 * and daily counters. Before any field is assigned, the constructor throws if any of the seven
 * reference parameters is null, so a constructed Task holds no null references. equals, hashCode
 * and toString all cover all thirteen fields.
 */
package app.home.task;

import kotlin.jvm.internal.Intrinsics;

public final class Task {
    public final TaskId id;

    public final String title;

    public final String desc;

    public final String imageUrl;

    public final int coins;

    public final TaskStatus status;

    public final TaskType type;

    /**
     * Stored as given. Like the other int fields, it gets no range check in the constructor.
     */
    public final int doubleCoinsEnable;

    public final int orderIndex;

    public final String buttonText;

    /**
     * dayMaxCount and dayCount are stored independently. Nothing here keeps dayCount at or below
     * dayMaxCount.
     */
    public final int dayMaxCount;

    public final int dayCount;

    /**
     * Stored as passed, so zero or negative values are accepted.
     */
    public final int timeSecondLeft;

    public Task(TaskId id, String title, String desc, String imageUrl, int coins,
                TaskStatus status, TaskType type, int doubleCoinsEnable, int orderIndex,
                String buttonText, int dayMaxCount, int dayCount, int timeSecondLeft) {
        // Each null check runs before any assignment, so a failed construction never yields a
        // partly set Task.
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }

        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }

        if (desc == null) {
            Intrinsics.checkNotNullParameter(null, "desc");
            throw null;
        }

        if (imageUrl == null) {
            Intrinsics.checkNotNullParameter(null, "imageUrl");
            throw null;
        }

        if (status == null) {
            Intrinsics.checkNotNullParameter(null, "status");
            throw null;
        }

        if (type == null) {
            Intrinsics.checkNotNullParameter(null, "type");
            throw null;
        }

        if (buttonText == null) {
            Intrinsics.checkNotNullParameter(null, "buttonText");
            throw null;
        }

        this.id = id;
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.coins = coins;
        this.status = status;
        this.type = type;
        this.doubleCoinsEnable = doubleCoinsEnable;
        this.orderIndex = orderIndex;
        this.buttonText = buttonText;
        this.dayMaxCount = dayMaxCount;
        this.dayCount = dayCount;
        this.timeSecondLeft = timeSecondLeft;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Task)) {
            return false;
        }
        Task other = (Task) o;
        // areEqual is null-safe equals. Strings compare by content, and the enum fields compare by
        // identity.
        return Intrinsics.areEqual(id, other.id)
                && Intrinsics.areEqual(title, other.title)
                && Intrinsics.areEqual(desc, other.desc)
                && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && coins == other.coins
                && Intrinsics.areEqual(status, other.status)
                && Intrinsics.areEqual(type, other.type)
                && doubleCoinsEnable == other.doubleCoinsEnable
                && orderIndex == other.orderIndex
                && Intrinsics.areEqual(buttonText, other.buttonText)
                && dayMaxCount == other.dayMaxCount
                && dayCount == other.dayCount
                && timeSecondLeft == other.timeSecondLeft;
    }

    @Override
    public int hashCode() {
        // An object built by this constructor never takes the null branches, but they keep the
        // hash null-safe.
        int result = id != null ? id.hashCode() : 0;
        result = result * 31 + (title != null ? title.hashCode() : 0);
        result = result * 31 + (desc != null ? desc.hashCode() : 0);
        result = result * 31 + (imageUrl != null ? imageUrl.hashCode() : 0);
        // Each step multiplies the running result by 31 and adds the next field. For example, a
        // result of 10 with coins 5 gives 10*31+5 = 315. Int overflow wraps silently, which still
        // yields a usable hash.
        result = result * 31 + coins;
        result = result * 31 + (status != null ? status.hashCode() : 0);
        result = result * 31 + (type != null ? type.hashCode() : 0);
        result = result * 31 + doubleCoinsEnable;
        result = result * 31 + orderIndex;
        result = result * 31 + (buttonText != null ? buttonText.hashCode() : 0);
        result = result * 31 + dayMaxCount;
        result = result * 31 + dayCount;
        result = result * 31 + timeSecondLeft;
        return result;
    }

    @Override
    public String toString() {
        // Every field is included, so titles and descriptions appear in full in the string.
        return "Task(id=" + id + ", title=" + title + ", desc=" + desc
                + ", imageUrl=" + imageUrl + ", coins=" + coins + ", status=" + status
                + ", type=" + type + ", doubleCoinsEnable=" + doubleCoinsEnable + ", orderIndex=" + orderIndex
                + ", buttonText=" + buttonText + ", dayMaxCount=" + dayMaxCount + ", dayCount=" + dayCount
                + ", timeSecondLeft=" + timeSecondLeft + ")";
    }
}
