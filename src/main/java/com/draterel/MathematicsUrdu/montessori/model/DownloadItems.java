/*
 * Mutable record for one downloadable item with an id, a title, a display name and a data string.
 * The image pager uses the data string as the base name of a .jpg file.
 */
package com.draterel.MathematicsUrdu.montessori.model;

public class DownloadItems {

    String id;
    String displayName;
    String data;

    public DownloadItems(){

    }

    /**
     * Only the id, title, data and display name are stored; the caption and subtitle arguments are
     * not kept.
     */
    public DownloadItems(String _ID, String caption, String TITLE, String DATA, String DISPLAY_NAME, String subtitle) {
        this.id = _ID;
        this.title = TITLE;
        this.data = DATA;
        this.displayName=DISPLAY_NAME;
    }



    String title;

    public String getDISPLAY_NAME() {
        return displayName;
    }

    public void setDISPLAY_NAME(String dISPLAY_NAME) {
        this.displayName=dISPLAY_NAME;
    }

    public String get_ID() {
        return id;
    }

    public void set_ID(String _ID) {
        this.id = _ID;
    }

    public String getTITLE() {
        return title;
    }

    public void setTITLE(String TITLE) {
        this.title = TITLE;
    }

    public String getDATA() {
        return data;
    }

    public void setDATA(String DATA) {
        this.data = DATA;
    }

}
