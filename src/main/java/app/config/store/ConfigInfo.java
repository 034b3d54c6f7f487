/*
 * Holds one configuration record that can pass through Android parcels or Java serialization.
 * Records are ordered by priority, so sorting puts the smallest priority first.
 */
package app.config.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ConfigInfo implements Parcelable, Serializable, Comparable {

    public int funcType;

    public String section;

    public int priority;

    public String value;

    @Override
    public int compareTo(Object anotherInstance) {
        ConfigInfo o = (ConfigInfo) anotherInstance;
        // Sorts in ascending order: priorities 1 and 3 give 1 - 3 = -2, so priority 1 comes first.
        return this.priority - o.priority;
    }

    public static final Creator<ConfigInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ConfigInfo(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };

    public ConfigInfo() {

    }

    /**
     * Fields must be read in the same order writeToParcel writes them: funcType, section,
     * priority, value.
     */
    public ConfigInfo(Parcel src) {
        this.funcType = src.readInt();
        this.section = src.readString();
        this.priority = src.readInt();
        this.value = src.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.funcType);
        dest.writeString(this.section);
        dest.writeInt(this.priority);
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ConfigInfo [func_type=").append(this.funcType).append(", section=").append(this.section).append(", priority=").append(this.priority).append(", data=").append(this.value).append("]");
        return builder.toString();
    }
}
