/*
 * Holds one vehicle's registration number, model, driver, allotted name and remarks as strings,
 * each set through its setter.
 */
package com.ap.gadapplication;

/**
 * One vehicle of a transport tile. The field names copy the JSON keys.
 */
public class TransportDetailsPojo {
    /**
     * These are package-private and start as null until a setter assigns them.
     */
    String registrationno, vehiclemodel, driver, allottedname, remarks;

    public String getRegistrationno() {
        return registrationno;
    }

    public void setRegistrationno(String registrationno) {
        this.registrationno = registrationno;
    }

    public String getVehiclemodel() {
        return vehiclemodel;
    }

    public void setVehiclemodel(String vehiclemodel) {
        this.vehiclemodel = vehiclemodel;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getAllottedname() {
        return allottedname;
    }

    public void setAllottedname(String allottedname) {
        this.allottedname = allottedname;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
