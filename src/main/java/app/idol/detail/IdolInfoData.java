/*
 * Holds one idol's ranking record: name, id, image URL, month, year and total counts, and the
 * month and year ranks with their previous values. Gson fills the fields from JSON keys, and the
 * search handler also builds instances by hand from a JSON array. Instances move between Android
 * components through Parcel. writeToParcel and the nested creator must agree on the order of the
 * ten values. equals, hashCode and toString all cover the same ten fields.
 */
package app.idol.detail;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import common.text.RetrofitHelper;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public final class IdolInfoData implements Parcelable {
    /**
     * Static creator that Android's Parcelable machinery uses to rebuild instances from a Parcel,
     * and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator CREATOR = new IdolInfoDataCreator();
    /**
     * The SerializedName values are the JSON keys Gson maps. They differ from the Java field
     * names, so renaming a field does not change the wire format.
     */
    @SerializedName("name")
    public final String idolName;
    @SerializedName("total_count")
    public final long totalCount;
    @SerializedName("year_count")
    public final long yearCount;
    @SerializedName("month_count")
    public final long monthCount;
    @SerializedName("main_image")
    public final String mainImage;
    @SerializedName("last_month_rank")
    public final int lastMonthRank;
    @SerializedName("month_rank")
    public final int monthRank;
    @SerializedName("last_year_rank")
    public final int lastYearRank;
    @SerializedName("year_rank")
    public final int yearRank;
    @SerializedName("id")
    public final String idolId;

    /**
     * Writes id, name, monthCount, the four ranks, totalCount, yearCount and mainImage in exactly
     * the constructor's parameter order. The creator depends on this order, so any reordering here
     * must be mirrored there. A null parcel is rejected through the Kotlin null check.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.idolId);
            parcel.writeString(this.idolName);
            parcel.writeLong(this.monthCount);
            parcel.writeInt(this.lastMonthRank);
            parcel.writeInt(this.monthRank);
            parcel.writeInt(this.lastYearRank);
            parcel.writeInt(this.yearRank);
            parcel.writeLong(this.totalCount);
            parcel.writeLong(this.yearCount);
            parcel.writeString(this.mainImage);
        } else {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
    }

    /**
     * Returns 0 because the parcel carries only strings and primitives and no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rejects a null id, name or mainImage, reporting the parameter name. Counts and ranks are not
     * range-checked, so zero or negative values are stored as given.
     */
    public IdolInfoData(String id, String name, long monthCount, int lastMonthRank, int monthRank, int lastYearRank, int yearRank, long totalCount, long yearCount, String mainImage) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        if (mainImage == null) {
            Intrinsics.checkNotNullParameter(null, "main_image");
            throw null;
        }
        this.idolId = id;
        this.idolName = name;
        this.monthCount = monthCount;
        this.lastMonthRank = lastMonthRank;
        this.monthRank = monthRank;
        this.lastYearRank = lastYearRank;
        this.yearRank = yearRank;
        this.totalCount = totalCount;
        this.yearCount = yearCount;
        this.mainImage = mainImage;
    }

    /**
     * Equal when the same instance, or when another IdolInfoData matches on all ten fields.
     * Strings are compared null-safely and primitives with !=.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof IdolInfoData) {
                IdolInfoData other = (IdolInfoData)object;
                if (!Intrinsics.areEqual((Object)this.idolId, (Object)other.idolId) || !Intrinsics.areEqual((Object)this.idolName, (Object)other.idolName) || this.monthCount != other.monthCount || this.lastMonthRank != other.lastMonthRank || this.monthRank != other.monthRank || this.lastYearRank != other.lastYearRank || this.yearRank != other.yearRank || this.totalCount != other.totalCount || this.yearCount != other.yearCount || !Intrinsics.areEqual((Object)this.mainImage, (Object)other.mainImage)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Labels use the JSON key spelling, such as month_count, rather than the field names, and
     * fields appear in parcel order.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = RetrofitHelper.builder("IdolInfoData(id=").append(this.idolId).append(", name=").append(this.idolName).append(", month_count=").append(this.monthCount).append(", last_month_rank=").append(this.lastMonthRank).append(", month_rank=").append(this.monthRank).append(", last_year_rank=").append(this.lastYearRank).append(", year_rank=").append(this.yearRank).append(", total_count=").append(this.totalCount).append(", year_count=").append(this.yearCount).append(", main_image=");
        stringBuilder.append(this.mainImage).append(")");
        return stringBuilder.toString();
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 before each addition. Each
     * long is reduced to an int by XOR-ing its high and low halves. For example, monthCount
     * 4294967301 (high 1, low 5) contributes 5 ^ 1 = 4.
     */
    @Override
    public int hashCode() {
        String id = this.idolId;
        int nameHash = 0;
        int idPart = (id != null ? id.hashCode() : 0) * 31;
        String name = this.idolName;
        if (name != null) {
            nameHash = name.hashCode();
        }
        long month = this.monthCount;
        int withMonthCount = (idPart + nameHash) * 31 + (int)(month ^ month >>> 32);
        int lastMonth = this.lastMonthRank;
        int withMonthRank = (withMonthCount * 31 + lastMonth) * 31 + this.monthRank;
        int lastYear = this.lastYearRank;
        int withYearRank = (withMonthRank * 31 + lastYear) * 31 + this.yearRank;
        long total = this.totalCount;
        long year = this.yearCount;
        String image = this.mainImage;
        return ((withYearRank * 31 + ((int)(total ^ total >>> 32))) * 31 + (int)(year ^ year >>> 32)) * 31 + (image != null ? image.hashCode() : 0);
    }

    public static final class IdolInfoDataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Java evaluates arguments left to right, so the reads happen in the same sequence
                // writeToParcel used. If a string comes back null, the constructor's null checks
                // fail.
                return new IdolInfoData(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readString());
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new IdolInfoData[size];
        }
    }
}
