/*
 * Holds a single role id string with a plain getter and setter.
 */
package com.example.IVRS;

public class Pojo {
    String role_id;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

}
