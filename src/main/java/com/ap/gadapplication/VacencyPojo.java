package com.ap.gadapplication;

/**
 * One post of a service type and who holds it. The field names copy the JSON keys.
 */
public class VacencyPojo {
    String emp_name, year, post_name, status, cadre_name;

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCadre_name(String cadre_name) {
        this.cadre_name = cadre_name;
    }
}
