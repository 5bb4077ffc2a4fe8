/*
 * Holds the string values of one room, each with a getter and setter pair. RoomAdapter reads only
 * the room number, the building and the allotted-to value. The other fields are carried for anyone
 * who reads the object later.
 */
package com.ap.gadapplication;

/**
 * One room of an accommodation list. The field names copy the JSON keys of _RoomList_Abstract.
 */
public class RoomPojo {
    /**
     * These are package-private with no initial value, so a field that is never set stays null.
     * RoomAdapter passes that null straight to setText.
     */
    String rooM_ID, buldinG_FULL, depT_NAME, rooM_NO, rooM_TYPE, rooM_CATEGORY, alloteD_TO, rooM_AMENITIES;

    public String getRooM_ID() {
        return rooM_ID;
    }

    public void setRooM_ID(String rooM_ID) {
        this.rooM_ID = rooM_ID;
    }

    public String getBuldinG_FULL() {
        return buldinG_FULL;
    }

    public void setBuldinG_FULL(String buldinG_FULL) {
        this.buldinG_FULL = buldinG_FULL;
    }

    public String getDepT_NAME() {
        return depT_NAME;
    }

    public void setDepT_NAME(String depT_NAME) {
        this.depT_NAME = depT_NAME;
    }

    public String getRooM_NO() {
        return rooM_NO;
    }

    public void setRooM_NO(String rooM_NO) {
        this.rooM_NO = rooM_NO;
    }

    public String getRooM_TYPE() {
        return rooM_TYPE;
    }

    public void setRooM_TYPE(String rooM_TYPE) {
        this.rooM_TYPE = rooM_TYPE;
    }

    public String getRooM_CATEGORY() {
        return rooM_CATEGORY;
    }

    public void setRooM_CATEGORY(String rooM_CATEGORY) {
        this.rooM_CATEGORY = rooM_CATEGORY;
    }

    public String getAlloteD_TO() {
        return alloteD_TO;
    }

    public void setAlloteD_TO(String alloteD_TO) {
        this.alloteD_TO = alloteD_TO;
    }

    public String getRooM_AMENITIES() {
        return rooM_AMENITIES;
    }

    public void setRooM_AMENITIES(String rooM_AMENITIES) {
        this.rooM_AMENITIES = rooM_AMENITIES;
    }
}
