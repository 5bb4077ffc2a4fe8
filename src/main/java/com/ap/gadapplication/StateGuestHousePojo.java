/*
 * Plain holder for one state guest record: four strings that StateGuestHouseActivity.getData fills
 * from JSON keys of the same names, then hands on in a list to StateGuestAdapter. The fields start
 * as null and change only through the setters, with no checking or conversion.
 */
package com.ap.gadapplication;

public class StateGuestHousePojo {
    String datE_OF_ISSUE;

    public String getFroM_TO_DATES() {
        return froM_TO_DATES;
    }

    public void setFroM_TO_DATES(String froM_TO_DATES) {
        this.froM_TO_DATES = froM_TO_DATES;
    }

    String guestS_DETAILS;
    String placeS_TO_VISIT;
    String froM_TO_DATES;

    public String getDatE_OF_ISSUE() {
        return datE_OF_ISSUE;
    }

    public void setDatE_OF_ISSUE(String datE_OF_ISSUE) {
        this.datE_OF_ISSUE = datE_OF_ISSUE;
    }

    public String getGuestS_DETAILS() {
        return guestS_DETAILS;
    }

    public void setGuestS_DETAILS(String guestS_DETAILS) {
        this.guestS_DETAILS = guestS_DETAILS;
    }

    public String getPlaceS_TO_VISIT() {
        return placeS_TO_VISIT;
    }

    public void setPlaceS_TO_VISIT(String placeS_TO_VISIT) {
        this.placeS_TO_VISIT = placeS_TO_VISIT;
    }


}
