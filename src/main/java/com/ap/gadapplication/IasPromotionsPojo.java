/*
 * Holds one promotion row: four strings copied from the server's JSON plus a display serial
 * number. IasPromotionsFragment fills it through the setters, and the adapter and the click dialog
 * read it back.
 */
package com.ap.gadapplication;

public class IasPromotionsPojo {
    String effective_date;
    String level_name;
    String scale;
    /**
     * Shown as the message of the "Pay Matrix" dialog when the row is tapped.
     */
    String payMatrix;
    /**
     * Set by the fragment from the row's position, not read from JSON.
     */
    String s_no;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getPayMatrix() {
        return payMatrix;
    }

    public void setPayMatrix(String payMatrix) {
        this.payMatrix = payMatrix;
    }
}
