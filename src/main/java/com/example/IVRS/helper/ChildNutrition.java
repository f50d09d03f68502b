package com.example.IVRS.helper;

/**
 * A child as the monitoring screens list it, with the status of its latest monitoring (dateCheck is
 * its yyyy-MM, migration its status).
 */
public class ChildNutrition {
    /**
     * Local id of the child. A child monitoring row refers to it, and that row's upload swaps this
     * id for the child's server id, failing while the child has none.
     */
    int child_id;
    String name_of_child;
    int server_id;
    String dateCheck;
    String migration;

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public String getName_of_child() {
        return name_of_child;
    }

    public void setName_of_child(String name_of_child) {
        this.name_of_child = name_of_child;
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

    public String getMigration() {
        return migration;
    }

    public void setMigration(String migration) {
        this.migration = migration;
    }

}
