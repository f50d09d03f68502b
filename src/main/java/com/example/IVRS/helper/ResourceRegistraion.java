package com.example.IVRS.helper;

/**
 * A registered resource with its coordinates.
 */
public class ResourceRegistraion {
    String latitude;
    String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * What the server sends besides the coordinates: its id for the registration, the resource and
     * the registration's text. id is the local row id, carried by the list that Synchronization
     * uploads.
     */
    String resource_reg_id, resource_id, name;
    /**
     * Must hold the local resource_registration id; a null id is bound as the text "null" and the
     * upload finds no row.
     */
    String id;

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
