/*
 * Immutable value holding one idol's ranking entry: identity, name, picture URL, current and
 * previous month and year ranks, vote counts and a sequence number. The constructor rejects null
 * strings. equals, hashCode and toString all cover the same eleven fields, so two entries built
 * from identical JSON compare equal and hash alike. RankListCallback builds one instance per
 * element of a parsed list and appends it to the fragment's year rank list.
 */
package app.idol.rank;

import kotlin.jvm.internal.Intrinsics;

public final class IdolRankData {
    public final String id;
    public final String name;
    public final int no;
    public final String pic_url;
    public final int last_month_rank;
    public final int last_year_rank;
    public final int month_rank;
    public final long month_count;
    public final long total_count;
    public final int year_rank;
    public final long year_count;

    /**
     * The parameters come in a different order from the field declarations: month rank comes
     * before name, and year count before month count. Callers must pass positional arguments in
     * this order, because swapping two ints or two longs still compiles.
     */
    public IdolRankData(String id, int monthRank, int lastMonthRank, int yearRank, int lastYearRank, String name,
                        String pic_url, long yearCount, long monthCount, long totalCount, int no) {
        // Each null string argument is reported by name through the Kotlin intrinsic before any
        // field is assigned, so no partly filled instance is returned.
        if(id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        } else if(name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if(pic_url == null) {
            Intrinsics.checkNotNullParameter(null, "pic_url");
            throw null;
        } else {
            this.id = id;
            this.month_rank = monthRank;
            this.last_month_rank = lastMonthRank;
            this.year_rank = yearRank;
            this.last_year_rank = lastYearRank;
            this.name = name;
            this.pic_url = pic_url;
            this.year_count = yearCount;
            this.month_count = monthCount;
            this.total_count = totalCount;
            this.no = no;
        }
    }

    public boolean equals(Object otherObj) {
        if (this == otherObj) {
            return true;
        } else {
            if (otherObj instanceof IdolRankData) {
                IdolRankData other = (IdolRankData) otherObj;
                // Strings are compared by value through areEqual, which also treats two nulls as
                // equal. Numeric fields must match exactly, and a difference in any one field,
                // including no, makes the entries unequal.
                if (Intrinsics.areEqual((Object) this.id, (Object) other.id) && this.month_rank == other.month_rank &&
                        this.last_month_rank == other.last_month_rank &&
                        this.year_rank == other.year_rank &&
                        this.last_year_rank == other.last_year_rank &&
                        Intrinsics.areEqual((Object) this.name, (Object) other.name) &&
                        Intrinsics.areEqual((Object) this.pic_url, (Object) other.pic_url) &&
                        this.year_count == other.year_count &&
                        this.month_count == other.month_count &&
                        this.total_count == other.total_count &&
                        this.no == other.no) {
                    return true;
                }
            }
            return false;
        }
    }

    public int hashCode() {
        String str1 = this.id;
        // This is the usual multiply-by-31 chain, taken in the same field order as equals. Each
        // string adds 0 when null, so the hash is always defined.
        int hashCode = (((((((((str1 != null ? str1.hashCode() : 0) * 31) +
                this.month_rank) * 31) + this.last_month_rank) * 31 + this.year_rank) * 31) +
                this.last_year_rank) * 31);
        String str2 = name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = pic_url;
        int result1 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        long longValue1 = this.year_count;
        // Each long count folds its high 32 bits into its low 32 bits, so a count of 5 hashes as 5
        // and a count of 4294967296 (2^32) hashes as 1.
        int result2 = (int) (longValue1 ^ (longValue1 >>> 32));
        long longValue2 = this.month_count;
        int result3 = (int) (longValue2 ^ (longValue2 >>> 32));
        long longValue3 = this.total_count;
        return (((((result1 + result2) * 31) + result3) * 31) +
                ((int) (longValue3 ^ (longValue3 >>> 32)))) * 31 + this.no;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IdolRankData(id=");
        sb.append(this.id);
        sb.append(", month_rank=");
        sb.append(this.month_rank);
        sb.append(", last_month_rank=");
        sb.append(this.last_month_rank);
        sb.append(", year_rank=");
        sb.append(this.year_rank);
        sb.append(", last_year_rank=");
        sb.append(this.last_year_rank);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", pic_url=");
        sb.append(this.pic_url);
        sb.append(", year_count=");
        sb.append(this.year_count);
        sb.append(", month_count=");
        sb.append(this.month_count);
        sb.append(", total_count=");
        sb.append(this.total_count);
        sb.append(", no=");
        sb.append(this.no);
        sb.append(")");
        return sb.toString();
    }
}
