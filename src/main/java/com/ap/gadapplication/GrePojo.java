/*
 * Plain holder for one grievance, with seven string fields that each have a getter and a setter.
 */
package com.ap.gadapplication;

/**
 * One grievance row from the report. The field names copy the JSON keys.
 */
public class GrePojo {
    /**
     * The fields are package-private, so code in this package can read them without the getters.
     * The default constructor leaves all seven null.
     */
    String name, designation, category, request_owned_by, received_date, status, request_for;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRequest_owned_by() {
        return request_owned_by;
    }

    public void setRequest_owned_by(String request_owned_by) {
        this.request_owned_by = request_owned_by;
    }

    /**
     * Kept as a string and never parsed as a date.
     */
    public String getReceived_date() {
        return received_date;
    }

    public void setReceived_date(String received_date) {
        this.received_date = received_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequest_for() {
        return request_for;
    }

    public void setRequest_for(String request_for) {
        this.request_for = request_for;
    }
}
