/*
 * Value type for one union search result, with field-wise toString, hashCode and equals, so two
 * results holding the same six values compare equal and hash alike.
 */
package app.union;

import kotlin.jvm.internal.Intrinsics;

public final class SearchUnionData {
    public final String id;
    public final String title;
    public final String description;
    public final int member_count;
    public final String chairman_id;
    /**
     * The only non-final field; replacing it after construction changes this instance's hashCode
     * and equals results.
     */
    public String cover;

    public SearchUnionData(String id, String title, String description, int member_count, String chairman_id, String cover) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.member_count = member_count;
        this.chairman_id = chairman_id;
        this.cover = cover;
    }

    @Override
    public String toString() {
        return "SearchUnionData(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", member_count=" + this.member_count + ", chairman_id=" + this.chairman_id + ", cover=" + this.cover + ")";
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order as h = h * 31 + fieldHash, with null strings
        // counting as 0; e.g. all strings null and member_count 2 gives 2 * 31 * 31 = 1922.
        String value = this.id;
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.title;
        int next = (value != null ? value.hashCode() : 0);
        value = this.description;
        next = ((hash + next) * 31 + (value != null ? value.hashCode() : 0)) * 31 + this.member_count;
        hash = next * 31;
        value = this.chairman_id;
        next = hash + (value != null ? value.hashCode() : 0);
        value = this.cover;
        return next * 31 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchUnionData) {
                SearchUnionData that = (SearchUnionData)other;
                // Intrinsics.areEqual treats two nulls as equal, so results with matching null
                // fields still compare equal.
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.description, that.description) && this.member_count == that.member_count && Intrinsics.areEqual(this.chairman_id, that.chairman_id) && Intrinsics.areEqual(this.cover, that.cover)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
