package com.example.IVRS.helper;

/**
 * An adolescent girl as the monitoring screens list her, with the status of her latest monitoring
 * (dateCheck is its yyyy-MM, mgrStatus its status).
 */
public class AdolescentMonitoring {
    /**
     * Local id of the girl herself; the monitoring upload does not use it and looks the visit up
     * by girl_nutrition_id.
     */
    int adolescentGirlID;
    String adolscentName;
    int server_id;
    /**
     * Only year and month, so compare it with a yyyy-MM string, not a full date.
     */
    String dateCheck;
    String mgrStatus;

    public int getAdolescentGirlID() {
        return adolescentGirlID;
    }

    public void setAdolescentGirlID(int adolescentGirlID) {
        this.adolescentGirlID = adolescentGirlID;
    }

    public String getAdolscentName() {
        return adolscentName;
    }

    public void setAdolscentName(String adolscentName) {
        this.adolscentName = adolscentName;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getDateCheck() {
        return dateCheck;
    }

    public void setDateCheck(String dateCheck) {
        this.dateCheck = dateCheck;
    }

    public String getMgrStatus() {
        return mgrStatus;
    }

    public void setMgrStatus(String mgrStatus) {
        this.mgrStatus = mgrStatus;
    }

    /**
     * The local row id, carried by the list of monitorings that Synchronization uploads.
     */
    int girl_nutrition_id;

    public int getGirl_nutrition_id() {
        return girl_nutrition_id;
    }

    /**
     * Must hold the adolecent_monitor key; with no matching row the upload sends nothing and
     * returns "".
     */
    public void setGirl_nutrition_id(int girl_nutrition_id) {
        this.girl_nutrition_id = girl_nutrition_id;
    }
}
