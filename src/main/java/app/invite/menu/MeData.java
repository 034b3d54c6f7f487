/*
 * A row model for the Me menu, holding an item type, an image resource id, a description and a
 * mutable checked flag. equals, hashCode and toString cover all four fields.
 */
package app.invite.menu;

import common.text.RetrofitHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MeData {
    public boolean checked;
    public final String desc;
    public final int image;
    public final MeItemType type;

    /**
     * When the mask's 8 flag is set, the passed checked value is ignored and false is used. For
     * example, mask 8 gives 8 & 8 = 8, so checked becomes false, while mask 0 keeps the caller's
     * value. A null type or desc fails before any field is set.
     */
    public MeData(MeItemType type, int image, String desc, boolean checked, int mask) {
        // Bit 8 of the mask selects the default value for checked
        checked = (mask & 8) != 0 ? false : checked;
        if (type == null) {
            Intrinsics.checkNotNullParameter(type, "type");
            throw null;
        } else if (desc != null) {
            this.type = type;
            this.image = image;
            this.desc = desc;
            this.checked = checked;
        } else {
            Intrinsics.checkNotNullParameter(desc, "desc");
            throw null;
        }
    }

    /**
     * Passes mask 8, so rows built this way always start unchecked.
     */
    public MeData(MeItemType type, int image, String desc) {
        this(type, image, desc, false, 8);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MeData) {
                MeData other = (MeData) obj;
                if (Intrinsics.areEqual(this.type, other.type)) {
                    if (this.image == other.image && Intrinsics.areEqual(this.desc, other.desc) && this.checked == other.checked) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        MeItemType meItemType = this.type;
        int descHash = 0;
        int result = (((meItemType != null ? meItemType.hashCode() : 0) * 31) + this.image) * 31;
        String desc = this.desc;
        if (desc != null) {
            descHash = desc.hashCode();
        }
        int withDesc = (result + descHash) * 31;
        boolean checked = this.checked;
        int checkedHash = 1;
        if (!checked) {
            checkedHash = checked ? 1 : 0;
        }
        return withDesc + checkedHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = RetrofitHelper.builder("MeData(type=");
        builder.append(this.type);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", checked=");
        builder.append(this.checked);
        builder.append(")");
        return builder.toString();
    }
}
