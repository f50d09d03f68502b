/*
 * Carries one resource monitoring visit as nine text fields with plain accessors, with no parsing
 * and no checks.
 */
package com.example.IVRS.helper;

/**
 * A resource monitoring visit: the visited resource (resource_monitoring_id, the screen's resource
 * text; the local row id in the upload list) and the registration id picked.
 */
public class ResourceMonitoring {
    /**
     * ServerHelper.ResourceMonitoring uses this value as the key of the resource_monitoring row to
     * upload, matching it against that table's id column, so for an upload it must hold the row id
     * rather than the resource text.
     */
    String resource_monitoring_id;
    /**
     * The registration picked is kept as text, in the same form as the id a ResourceRegistraion
     * carries from the server.
     */
    String resource_reg_id;
    String structure_damage;
    String farming_near_structure;
    String sewage_come_pond;
    String nearest_jubilant_str;
    String remark;
    /**
     * Like every other field here, the image is a string, so its path or encoding is up to the
     * caller.
     */
    String image;
    /**
     * The visit date stays as whatever text the caller sets; nothing here parses or formats it.
     */
    String date_of_monitoring;

    public String getResource_monitoring_id() {
        return resource_monitoring_id;
    }

    public void setResource_monitoring_id(String resource_monitoring_id) {
        this.resource_monitoring_id = resource_monitoring_id;
    }

    public String getResource_reg_id() {
        return resource_reg_id;
    }

    public void setResource_reg_id(String resource_reg_id) {
        this.resource_reg_id = resource_reg_id;
    }

    public String getStructure_damage() {
        return structure_damage;
    }

    public void setStructure_damage(String structure_damage) {
        this.structure_damage = structure_damage;
    }

    public String getFarming_near_structure() {
        return farming_near_structure;
    }

    public void setFarming_near_structure(String farming_near_structure) {
        this.farming_near_structure = farming_near_structure;
    }

    public String getSewage_come_pond() {
        return sewage_come_pond;
    }

    public void setSewage_come_pond(String sewage_come_pond) {
        this.sewage_come_pond = sewage_come_pond;
    }

    public String getNearest_jubilant_str() {
        return nearest_jubilant_str;
    }

    public void setNearest_jubilant_str(String nearest_jubilant_str) {
        this.nearest_jubilant_str = nearest_jubilant_str;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate_of_monitoring() {
        return date_of_monitoring;
    }

    public void setDate_of_monitoring(String date_of_monitoring) {
        this.date_of_monitoring = date_of_monitoring;
    }

}
