/*
 * A value object for a union record, with Gson mapping each field to a JSON key and Android
 * Parcelable support. writeToParcel writes the ten fields in declaration order, and
 * UnionInfoCreator reads them back in that same order through the constructor. Adding, removing or
 * reordering a field must therefore change both places together. equals and hashCode cover every
 * field and allow null in the three strings.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@SuppressLint("ParcelCreator")
public final class UnionInfo implements Parcelable {
    @SerializedName("id")
    public final int id;
    @SerializedName("checkin_nums")
    public int checkinNums;
    @SerializedName("yesterday_checkin_nums")
    public int yesterdayCheckinNums;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
    @SerializedName("description")
    public final String description;
    @SerializedName("member_count")
    public int memberCount;
    @SerializedName("chairman_id")
    public int chairmanId;
    @SerializedName("coins")
    public final long coins;
    @SerializedName("sum_coins")
    public final int sumCoins;

    /**
     * coins is the only field written as a long. The other numbers are ints and the three texts
     * are strings. The reader must use the same type at each position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.checkinNums);
        parcel.writeInt(this.yesterdayCheckinNums);
        parcel.writeString(this.title);
        parcel.writeString(this.cover);
        parcel.writeString(this.description);
        parcel.writeInt(this.memberCount);
        parcel.writeInt(this.chairmanId);
        parcel.writeLong(this.coins);
        parcel.writeInt(this.sumCoins);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints the JSON key names instead of the Java field names.
        return "UnionInfo(id=" + this.id + ", checkin_nums=" + this.checkinNums + ", yesterday_checkin_nums=" + this.yesterdayCheckinNums + ", title=" + this.title + ", cover=" + this.cover + ", description=" + this.description + ", member_count=" + this.memberCount + ", chairman_id=" + this.chairmanId + ", coins=" + this.coins + ", sum_coins=" + this.sumCoins + ")";
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel. It is
     * declared with the raw Creator type, so it returns Object.
     */
    public static final Creator CREATOR = new UnionInfoCreator();

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a UnionInfo
        // whose fields all match. Strings are compared with Objects.equals, so two nulls count as
        // a match.
        if (this != other) {
            if (other instanceof UnionInfo) {
                UnionInfo that = (UnionInfo) other;
                if (this.id == that.id && this.checkinNums == that.checkinNums
                        && this.yesterdayCheckinNums == that.yesterdayCheckinNums
                        && Objects.equals(this.title, that.title)
                        && Objects.equals(this.cover, that.cover)
                        && Objects.equals(this.description, that.description)
                        && this.memberCount == that.memberCount && this.chairmanId == that.chairmanId
                        && this.coins == that.coins && this.sumCoins == that.sumCoins) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31. Null strings count as 0,
        // and the long coins is folded by XOR of its high and low 32 bits. For id 1 with every
        // other field zero or null, the result is 31^9 wrapped to int.
        int result = ((this.id * 31 + this.checkinNums) * 31 + this.yesterdayCheckinNums) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        result = (result + (this.cover != null ? this.cover.hashCode() : 0)) * 31;
        result = (((result + (this.description != null ? this.description.hashCode() : 0)) * 31 + this.memberCount) * 31 + this.chairmanId) * 31;
        return (result + (int) (this.coins ^ this.coins >>> 32)) * 31 + this.sumCoins;
    }

    /**
     * The parameter order is the parcel order. The chairman argument sets chairmanId.
     */
    public UnionInfo(int id, int checkinNums, int yesterdayCheckinNums, String title, String cover, String description, int memberCount, int chairman, long coins, int sumCoins) {
        this.id = id;
        this.checkinNums = checkinNums;
        this.yesterdayCheckinNums = yesterdayCheckinNums;
        this.title = title;
        this.cover = cover;
        this.description = description;
        this.memberCount = memberCount;
        this.chairmanId = chairman;
        this.coins = coins;
        this.sumCoins = sumCoins;
    }

    public static final class UnionInfoCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads run in the same sequence as
            // writeToParcel.
            return new UnionInfo(in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readLong(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls with the requested length, for Parcelable arrays.
            return new UnionInfo[size];
        }
    }
}
