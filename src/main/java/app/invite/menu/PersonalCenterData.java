/*
 * A row model for a personal-center entry, holding a title, a description, two flags for a bottom
 * line and a bottom divider, and an optional image string. The image is the only field that can
 * change after construction. equals, hashCode and toString cover all five fields.
 */
package app.invite.menu;

import common.text.RetrofitHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalCenterData {
    public final String desc;
    public String image;
    public final boolean showBottomDivision;
    public final boolean showBottomLine;
    public final String title;

    /**
     * A null title or desc fails before any field is set; image may be null.
     */
    public PersonalCenterData(String title, String desc, boolean showBottomLine, boolean showBottomDivision, String image) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        } else if (desc != null) {
            this.title = title;
            this.desc = desc;
            this.showBottomLine = showBottomLine;
            this.showBottomDivision = showBottomDivision;
            this.image = image;
        } else {
            Intrinsics.checkNotNullParameter(desc, "desc");
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PersonalCenterData) {
                PersonalCenterData other = (PersonalCenterData) obj;
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.desc, other.desc)) {
                    if (this.showBottomLine == other.showBottomLine) {
                        if ((this.showBottomDivision ? 1 : 0) == (other.showBottomDivision ? 1 : 0) && Intrinsics.areEqual(this.image, other.image)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int descHash = 0;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String desc = this.desc;
        if (desc != null) {
            descHash = desc.hashCode();
        }
        int withDesc = (result + descHash) * 31;
        boolean showBottomLine = this.showBottomLine;
        int divisionHash = 1;
        int withLine = (withDesc + (showBottomLine ? 1 : 0)) * 31;
        boolean showBottomDivision = this.showBottomDivision;
        if (!showBottomDivision) {
            divisionHash = showBottomDivision ? 1 : 0;
        }
        int withDivision = (withLine + divisionHash) * 31;
        String image = this.image;
        return withDivision + (image != null ? image.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = RetrofitHelper.builder("PersonalCenterData(title=");
        builder.append(this.title);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", showBottomLine=");
        builder.append(this.showBottomLine);
        builder.append(", showBottomDivision=");
        builder.append(this.showBottomDivision);
        builder.append(", image=");
        return RetrofitHelper.concat(builder, this.image, ")");
    }

    /**
     * When the mask's 16 flag is set, image is replaced with null. For example, mask 16 gives 16 &
     * 16 = 16, so there is no image, while mask 0 keeps the given one.
     */
    public PersonalCenterData(String title, String desc, boolean showBottomLine, boolean showBottomDivision, String image, int mask) {
        this(title, desc, showBottomLine, showBottomDivision, (mask & 16) != 0 ? null : image);
    }
}
