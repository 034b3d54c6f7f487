package ad.init.model;

/**
 * One task of the wall, as the page describes it.
 */
public class AdTask {
    public String activities, name, price, time, exdw, currency, downloadType, signPriceTotal, signPriceTotalExdw,
            priceAll, priceAllExdw, from, id, description, logo, downloadLink, packageName, type, priceDeep,
            linkType, extraInfo, shareTitle, title, enterPath, shareImg, qrCode, miniProgramId;
    public int duration, signDuration, isUpdateInstall, status, jumpType, downloadState;
    public double uprice;

    public void setUpdateInstall(int isUpdateInstall) {
        this.isUpdateInstall = isUpdateInstall;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    @Override
    public String toString() {
        return "AdTask{id=" + id + ", name=" + name + ", packageName=" + packageName + ", type=" + type + ", price=" + price
                + ", duration=" + duration + ", activities=" + activities + ", from=" + from + ", downloadLink=" + downloadLink + "}";
    }
}
