package com.example.IVRS.helper;

/**
 * A registered adolescent girl waiting for upload.
 */
public class Adolescent {
    /**
     * The local key of the adolecent row; ServerHelper uploads the girl by it.
     */
    int adolecent_id;

    public int getAdolecent_id() {
        return adolecent_id;
    }

    public void setAdolecent_id(int adolecent_id) {
        this.adolecent_id = adolecent_id;
    }
}
