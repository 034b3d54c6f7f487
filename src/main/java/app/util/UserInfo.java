/*
 * A value object for a user record, with Gson mapping each field to a JSON key and Android
 * Parcelable support. writeToParcel writes the sixteen fields in declaration order, and
 * UserInfoCreator reads them back in that same order through the constructor. A change to any
 * field must be mirrored in the field list, writeToParcel, the constructor, the creator, equals,
 * hashCode and toString. equals and hashCode compare every field and allow null in any string
 * field.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@SuppressLint("ParcelCreator")
public final class UserInfo implements Parcelable {
    @SerializedName("id")
    public final int id;
    @SerializedName("weixin_id")
    public String weixinId;
    @SerializedName("avatar")
    public String avatar;
    /**
     * The JSON key sex maps to gender. Its int codes are not interpreted in this class.
     */
    @SerializedName("sex")
    public int gender;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("invitation_code")
    public final String invitationCode;
    /**
     * The created and updated timestamps are kept as the raw strings from JSON; nothing here
     * parses them.
     */
    @SerializedName("created_at")
    public String createdDate;
    @SerializedName("updated_at")
    public String updatedDate;
    @SerializedName("status")
    public int status;
    @SerializedName("last_active_time")
    public String lastActiveTime;
    @SerializedName("device_id")
    public final String deviceId;
    @SerializedName("app_id")
    public final int appId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("union_id")
    public int unionId;
    /**
     * checkin_time is the only long field and is parcelled with writeLong.
     */
    @SerializedName("checkin_time")
    public long checkinTime;
    @SerializedName("inviter_id")
    public final int inviterId;

    /**
     * The type sequence is int, string, string, int, four strings, int, two strings, int, string,
     * int, long, int. The creator must read exactly this sequence, or every later value shifts and
     * gets the wrong type.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.weixinId);
        parcel.writeString(this.avatar);
        parcel.writeInt(this.gender);
        parcel.writeString(this.nickName);
        parcel.writeString(this.invitationCode);
        parcel.writeString(this.createdDate);
        parcel.writeString(this.updatedDate);
        parcel.writeInt(this.status);
        parcel.writeString(this.lastActiveTime);
        parcel.writeString(this.deviceId);
        parcel.writeInt(this.appId);
        parcel.writeString(this.phone);
        parcel.writeInt(this.unionId);
        parcel.writeLong(this.checkinTime);
        parcel.writeInt(this.inviterId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Uses the Java field names except inviter_id, which appears with its JSON key.
        return "UserInfo(id=" + this.id + ", weixinId=" + this.weixinId + ", avatar=" + this.avatar + ", gender=" + this.gender + ", nickName=" + this.nickName + ", invitationCode=" + this.invitationCode + ", createdDate=" + this.createdDate + ", updatedDate=" + this.updatedDate + ", status=" + this.status + ", lastActiveTime=" + this.lastActiveTime + ", deviceId=" + this.deviceId + ", appId=" + this.appId + ", phone=" + this.phone + ", unionId=" + this.unionId + ", checkinTime=" + this.checkinTime + ", inviter_id=" + this.inviterId + ")";
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. It is declared with the raw
     * Creator type, so createFromParcel returns Object and callers must cast.
     */
    public static final Creator CREATOR = new UserInfoCreator();

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a UserInfo whose
        // sixteen fields all match. Strings are compared with Objects.equals, so two nulls count
        // as a match.
        if (this != other) {
            if (other instanceof UserInfo) {
                UserInfo that = (UserInfo) other;
                if (this.id == that.id && Objects.equals(this.weixinId, that.weixinId)
                        && Objects.equals(this.avatar, that.avatar) && this.gender == that.gender
                        && Objects.equals(this.nickName, that.nickName)
                        && Objects.equals(this.invitationCode, that.invitationCode)
                        && Objects.equals(this.createdDate, that.createdDate)
                        && Objects.equals(this.updatedDate, that.updatedDate) && this.status == that.status
                        && Objects.equals(this.lastActiveTime, that.lastActiveTime)
                        && Objects.equals(this.deviceId, that.deviceId) && this.appId == that.appId
                        && Objects.equals(this.phone, that.phone) && this.unionId == that.unionId
                        && this.checkinTime == that.checkinTime && this.inviterId == that.inviterId) {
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
        // and checkinTime is folded by XOR of its high and low 32 bits. For id 1 with every other
        // field zero or null, the result is 31^15 wrapped to int; int overflow simply wraps.
        // Objects that are equal under equals always produce the same value.
        int result = this.id * 31;
        result = (result + (this.weixinId != null ? this.weixinId.hashCode() : 0)) * 31;
        result = ((result + (this.avatar != null ? this.avatar.hashCode() : 0)) * 31 + this.gender) * 31;
        result = (result + (this.nickName != null ? this.nickName.hashCode() : 0)) * 31;
        result = (result + (this.invitationCode != null ? this.invitationCode.hashCode() : 0)) * 31;
        result = (result + (this.createdDate != null ? this.createdDate.hashCode() : 0)) * 31;
        result = ((result + (this.updatedDate != null ? this.updatedDate.hashCode() : 0)) * 31 + this.status) * 31;
        result = (result + (this.lastActiveTime != null ? this.lastActiveTime.hashCode() : 0)) * 31;
        result = ((result + (this.deviceId != null ? this.deviceId.hashCode() : 0)) * 31 + this.appId) * 31;
        result = ((result + (this.phone != null ? this.phone.hashCode() : 0)) * 31 + this.unionId) * 31;
        return (result + (int) (this.checkinTime ^ this.checkinTime >>> 32)) * 31 + this.inviterId;
    }

    /**
     * The parameter order is the parcel order, so the creator can pass its reads straight through.
     */
    public UserInfo(int id, String weixinId, String avatar, int gender, String nickName, String invitationCode, String createdDate, String updatedDate, int status, String lastActiveTime, String deviceId, int appId, String phone, int unionId, long checkinTime, int inviterId) {
        this.id = id;
        this.weixinId = weixinId;
        this.avatar = avatar;
        this.gender = gender;
        this.nickName = nickName;
        this.invitationCode = invitationCode;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.status = status;
        this.lastActiveTime = lastActiveTime;
        this.deviceId = deviceId;
        this.appId = appId;
        this.phone = phone;
        this.unionId = unionId;
        this.checkinTime = checkinTime;
        this.inviterId = inviterId;
    }

    public static final class UserInfoCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these sixteen reads run in the same
            // sequence as writeToParcel. The single readLong sits at the fifteenth position to
            // match checkinTime.
            return new UserInfo(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt(), in.readLong(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls with the requested length, for Parcelable arrays.
            return new UserInfo[size];
        }
    }
}
