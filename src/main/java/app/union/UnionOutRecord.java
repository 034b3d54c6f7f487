/*
 * Value type for one union expense entry: time, title, coin cost, benefit cover, progress and
 * certificate. It has field-wise toString, hashCode and equals, and UnionInOutCallback builds one
 * from each array element.
 */
package app.union;

import kotlin.jvm.internal.Intrinsics;

public final class UnionOutRecord {
    public final long create_time;
    public final String title;
    public final long coins_cost;
    public final String benefit_cover;
    public final int progress;
    public final String certificate;

    public UnionOutRecord(long create_time, String title, long coins_cost, String benefit_cover, int progress, String certificate) {
        this.create_time = create_time;
        this.title = title;
        this.coins_cost = coins_cost;
        this.benefit_cover = benefit_cover;
        this.progress = progress;
        this.certificate = certificate;
    }

    @Override
    public String toString() {
        return "UnionOut(create_time=" + this.create_time + ", title=" + this.title + ", coins_cost=" + this.coins_cost + ", benefit_cover=" + this.benefit_cover + ", progress=" + this.progress + ", certificate=" + this.certificate + ")";
    }

    @Override
    public int hashCode() {
        long number = this.create_time;
        // Both long fields are reduced to int by XORing their upper and lower 32-bit halves; e.g.
        // 2^32 + 1 gives 1 ^ 1 = 0 in the low word.
        int hash = (int)(number ^ number >>> 32) * 31;
        String value = this.title;
        int next = value != null ? value.hashCode() : 0;
        number = this.coins_cost;
        // Fields are folded in declaration order as h = h * 31 + fieldHash, with null strings
        // counting as 0, so records that are equal under equals always get equal hashes.
        next = ((hash + next) * 31 + (int)(number ^ number >>> 32)) * 31;
        value = this.benefit_cover;
        hash = next + (value != null ? value.hashCode() : 0);
        next = (hash * 31 + this.progress) * 31;
        value = this.certificate;
        return next + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnionOutRecord) {
                UnionOutRecord that = (UnionOutRecord)other;
                // Compares all six fields; Intrinsics.areEqual treats two nulls as equal.
                if (this.create_time == that.create_time && Intrinsics.areEqual(this.title, that.title) && this.coins_cost == that.coins_cost && Intrinsics.areEqual(this.benefit_cover, that.benefit_cover) && this.progress == that.progress && Intrinsics.areEqual(this.certificate, that.certificate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
