/*
 * Value type for one donation into a union, holding the time, donor header, coin amount and donor
 * name, with field-wise toString, hashCode and equals.
 */
package app.union;

import kotlin.jvm.internal.Intrinsics;

public final class UnionInRecord {
    public final long create_time;
    public final String donate_user_header;
    public final int coins;
    public final String donate_user_name;

    public UnionInRecord(long create_time, String donate_user_header, int coins, String donate_user_name) {
        this.create_time = create_time;
        this.donate_user_header = donate_user_header;
        this.coins = coins;
        this.donate_user_name = donate_user_name;
    }

    @Override
    public String toString() {
        return "UnionIn(create_time=" + this.create_time + ", donate_user_header=" + this.donate_user_header + ", coins=" + this.coins + ", donate_user_name=" + this.donate_user_name + ")";
    }

    @Override
    public int hashCode() {
        long time = this.create_time;
        // Folds the long time into an int by XORing its high and low 32 bits, then combines the
        // fields as h * 31 + fieldHash, with null strings counting as 0; e.g. time 5, header null,
        // coins 1 and name null give ((5 * 31) * 31 + 1) * 31 = 148986.
        int hash = (int)(time ^ time >>> 32) * 31;
        String value = this.donate_user_header;
        int next = value != null ? value.hashCode() : 0;
        next = (hash + next) * 31 + this.coins;
        hash = next * 31;
        value = this.donate_user_name;
        return hash + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnionInRecord) {
                UnionInRecord that = (UnionInRecord)other;
                // All four fields must match; Intrinsics.areEqual treats two nulls as equal.
                if (this.create_time == that.create_time && Intrinsics.areEqual(this.donate_user_header, that.donate_user_header) && this.coins == that.coins && Intrinsics.areEqual(this.donate_user_name, that.donate_user_name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
