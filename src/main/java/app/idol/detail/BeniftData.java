/*
 * Immutable value holder for one benefit record, filled by Gson from a JSON object whose keys come
 * from the @SerializedName annotations, and passed between Android components as a Parcelable. The
 * constructor rejects null strings and a null image list. writeToParcel and
 * BeniftDataCreator.createFromParcel must handle the twelve fields in the same order, because a
 * Parcel stores values by position only. equals, hashCode and toString cover all twelve fields and
 * do not throw on null references.
 */
package app.idol.detail;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 爱豆福利信息
 */
public final class BeniftData implements Parcelable {

    /**
     * Android's Parcelable machinery looks up the creator by this exact name; the static
     * initializer below assigns it.
     */
    public static final Parcelable.Creator CREATOR;

    @SerializedName("id") public final int id;
    @SerializedName("title") public final String title;
    @SerializedName("second_title") public final String secondTitle;
    @SerializedName("coins_cost") public final long coinsCost;
    @SerializedName("type") public final int type;
    @SerializedName("cover") public final String cover;
    @SerializedName("images_list") public final List<String> imagesList;
    @SerializedName("org_id") public final int orgId;
    @SerializedName("record_numr") public final String recordNumr;
    @SerializedName("has_certificate") public final int hasCertificate;
    @SerializedName("has_invoice") public final int hasInvoice;
    @SerializedName("can_guapai") public final int canGuapai;

    public BeniftData(final int id, final String title, final String secondTitle, final long coinsCost, final int type,
                      final String cover, final List<String> imagesList, final int orgId, final String recordNumr,
                      final int hasCertificate, final int hasInvoice, final int canGuapai) {
        // Intrinsics.checkNotNullParameter always throws when given null and names the parameter,
        // so the throw null after it is never reached. These checks only run for direct and Parcel
        // construction, because Gson allocates instances without calling this constructor and can
        // leave these fields null.
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        if (secondTitle == null) {
            Intrinsics.checkNotNullParameter(null, "second_title");
            throw null;
        }
        if (cover == null) {
            Intrinsics.checkNotNullParameter(null, "cover");
            throw null;
        }
        if (imagesList == null) {
            Intrinsics.checkNotNullParameter(null, "images_list");
            throw null;
        }
        if (recordNumr == null) {
            Intrinsics.checkNotNullParameter(null, "record_numr");
            throw null;
        }
        this.id = id;
        this.title = title;
        this.secondTitle = secondTitle;
        this.coinsCost = coinsCost;
        this.type = type;
        this.cover = cover;
        this.imagesList = imagesList;
        this.orgId = orgId;
        this.recordNumr = recordNumr;
        this.hasCertificate = hasCertificate;
        this.hasInvoice = hasInvoice;
        this.canGuapai = canGuapai;
    }

    public static final class BeniftDataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Java evaluates arguments left to right, so the reads consume the parcel in the
                // constructor's parameter order, which must match writeToParcel exactly; a null
                // string or list read back makes the constructor throw.
                return new BeniftData(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int i) {
            return new BeniftData[i];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            // This order is the layout createFromParcel reads back: int, string, string, long,
            // int, string, string list, int, string, int, int, int. Adding or moving a field needs
            // the same change in both places.
            parcel.writeInt(id);
            parcel.writeString(title);
            parcel.writeString(secondTitle);
            parcel.writeLong(coinsCost);
            parcel.writeInt(type);
            parcel.writeString(cover);
            parcel.writeStringList(imagesList);
            parcel.writeInt(orgId);
            parcel.writeString(recordNumr);
            parcel.writeInt(hasCertificate);
            parcel.writeInt(hasInvoice);
            parcel.writeInt(canGuapai);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    static {
        Creator creator = new BeniftDataCreator();
        CREATOR = creator;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        // Uses the usual multiply-by-31 fold over the fields in declaration order, and a null
        // reference adds 0. A boxed int's hashCode is the int itself.
        int hashCode7 = Integer.valueOf(id).hashCode() * 31;
        String str = title;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = (hashCode7 + hashCode) * 31;
        String str2 = secondTitle;
        if (str2 != null) {
            hashCode2 = str2.hashCode();
        } else {
            hashCode2 = 0;
        }
        int hashCode8 = (i2 + hashCode2) * 31;
        long j = coinsCost;
        // The long is folded to an int by XORing its high and low halves, as Long.hashCode does:
        // coinsCost 5 gives 5, and coinsCost 4294967296 (1 shifted left 32) gives 1 ^ 0 = 1.
        int hashCode9 = (((hashCode8 + ((int) (j ^ (j >>> 32)))) * 31) + Integer.valueOf(type).hashCode()) * 31;
        String str3 = cover;
        if (str3 != null) {
            hashCode3 = str3.hashCode();
        } else {
            hashCode3 = 0;
        }
        int i3 = (hashCode9 + hashCode3) * 31;
        List<String> list = imagesList;
        if (list != null) {
            hashCode4 = list.hashCode();
        } else {
            hashCode4 = 0;
        }
        int hashCode10 = ((i3 + hashCode4) * 31) + Integer.valueOf(orgId).hashCode();
        String str4 = recordNumr;
        if (str4 != null) {
            hashCode5 = str4.hashCode();
        } else {
            hashCode5 = 0;
        }
        int hashCode11 = (((((hashCode10 * 31) + hashCode5) * 31) + Integer.valueOf(hasCertificate).hashCode()) * 31) + Integer.valueOf(hasInvoice).hashCode();
        int intValue = Integer.valueOf(canGuapai).hashCode();
        return (hashCode11 * 31) + intValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BeniftData) {
            BeniftData beniftData = (BeniftData) obj;
            // Intrinsics.areEqual is null-safe, so matching null fields compare equal; imagesList
            // is compared with List.equals, element by element in order.
            if (id != beniftData.id || !Intrinsics.areEqual((Object) title, (Object) beniftData.title) || !Intrinsics.areEqual((Object) secondTitle, (Object) beniftData.secondTitle) || coinsCost != beniftData.coinsCost || type != beniftData.type || !Intrinsics.areEqual((Object) cover, (Object) beniftData.cover) || !Intrinsics.areEqual(imagesList, beniftData.imagesList) || orgId != beniftData.orgId || !Intrinsics.areEqual((Object) recordNumr, (Object) beniftData.recordNumr) || hasCertificate != beniftData.hasCertificate || hasInvoice != beniftData.hasInvoice || canGuapai != beniftData.canGuapai) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The labels use the JSON key names, not the Java field names.
        sb.append("BeniftData(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", second_title=");
        sb.append(secondTitle);
        sb.append(", coins_cost=");
        sb.append(coinsCost);
        sb.append(", type=");
        sb.append(type);
        sb.append(", cover=");
        sb.append(cover);
        sb.append(", images_list=");
        sb.append(imagesList);
        sb.append(", org_id=");
        sb.append(orgId);
        sb.append(", record_numr=");
        sb.append(recordNumr);
        sb.append(", has_certificate=");
        sb.append(hasCertificate);
        sb.append(", has_invoice=");
        sb.append(hasInvoice);
        sb.append(", can_guapai=");
        sb.append(canGuapai);
        sb.append(")");
        return sb.toString();
    }
}
