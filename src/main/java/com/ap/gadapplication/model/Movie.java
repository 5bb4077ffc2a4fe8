/*
 * Holds one status record as two strings, which Gson reads and writes under the JSON keys named in
 * the annotations; the constructor and accessors set or return them without checks.
 */
package com.ap.gadapplication.model;

import com.google.gson.annotations.SerializedName;

public class Movie {
    /**
     * Gson matches this key's exact mixed casing, so renaming the field alone leaves the JSON
     * mapping unchanged.
     */
    @SerializedName("statuS_ID")
    private String statuS_ID;

    @SerializedName("status")
    private String status;


    public Movie(String statuS_ID, String status) {
        this.statuS_ID = statuS_ID;
        this.status = status;
    }

    public String getStatuS_ID() {
        return statuS_ID;
    }

    public void setStatuS_ID(String statuS_ID) {
        this.statuS_ID = statuS_ID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
