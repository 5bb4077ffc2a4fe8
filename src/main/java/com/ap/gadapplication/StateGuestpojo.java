/*
 * Holds one guest's stay record as plain string fields, each read and written through its own
 * getter and setter pair. Nothing is parsed or checked: dates, room numbers, ids and the category
 * are kept exactly as given, and every field stays null until its setter is called.
 */
package com.ap.gadapplication;

/**
 * Package-private, so only types in this package can create or read it.
 */
class StateGuestpojo {

    private String name_Guest;
    private String name_designation_Guest;
    private String designation_Guest;
    /**
     * Arrival and departure are free text, and no order between them is enforced, so a departure
     * earlier than the arrival is stored as given.
     */
    private String dateofarrival;
    private String dateofdeparture;
    private String category;
    /**
     * The accessors getReamrks and setReamrks carry this same spelling, so callers must use it
     * too.
     */
    private String reamrks;
    private String id;
    private String roomno;
    private String roomtype;
    private String ghsid;
    private String roomfloor;

    public String getGhsid() {
        return ghsid;
    }

    public void setGhsid(String ghsid) {
        this.ghsid = ghsid;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getRoomtype() {
        return roomtype;
    }

    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }

    public String getName_Guest() {
        return name_Guest;
    }

    public void setName_Guest(String name_Guest) {
        this.name_Guest = name_Guest;
    }

    public String getName_designation_Guest() {
        return name_designation_Guest;
    }

    public void setName_designation_Guest(String name_designation_Guest) {
        this.name_designation_Guest = name_designation_Guest;
    }

    public String getDesignation_Guest() {
        return designation_Guest;
    }

    public void setDesignation_Guest(String designation_Guest) {
        this.designation_Guest = designation_Guest;
    }

    public String getDateofarrival() {
        return dateofarrival;
    }

    public void setDateofarrival(String dateofarrival) {
        this.dateofarrival = dateofarrival;
    }

    public String getDateofdeparture() {
        return dateofdeparture;
    }

    public void setDateofdeparture(String dateofdeparture) {
        this.dateofdeparture = dateofdeparture;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getReamrks() {
        return reamrks;
    }

    public void setReamrks(String reamrks) {
        this.reamrks = reamrks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomfloor() {
        return roomfloor;
    }

    public void setRoomfloor(String roomfloor) {
        this.roomfloor = roomfloor;
    }
}
