/*
 * Holds one officer record as fifteen string fields, each with a getter and a setter that store
 * and return values unchanged, with no checks or conversions. An instance starts empty through the
 * no-arg constructor and is filled one setter at a time. OfficersAdapter reads the name, year,
 * post name and present-post joining date when it binds and filters rows.
 */
package com.ap.gadapplication;

public class OfficersPojo {
    private String employee_id;
    private String emp_name;
    private String year;
    private String qualification;
    private String dob;
    private String mobile_Number;
    private String source_name;
    private String gender;
    private String native_state;
    private String mother_tongue;
    private String languages_known;
    private String cadre_state;
    private String doj_present_post;
    private String service_type;
    private String post_name;

    /**
     * One of the two values the adapter can show on a row's second line; it is chosen when the
     * posting status is "2".
     */
    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    /**
     * Every field stays null until its setter runs; the adapter's filter calls methods on the
     * name, so that field at least must be set.
     */
    public OfficersPojo() {

    }

    /**
     * Shown instead of the post name for any posting status other than "2"; it is kept as a
     * string, so no date format is enforced.
     */
    public String getDoj_present_post() {
        return doj_present_post;
    }

    public void setDoj_present_post(String doj_present_post) {
        this.doj_present_post = doj_present_post;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getCadre_state() {
        return cadre_state;
    }

    public void setCadre_state(String cadre_state) {
        this.cadre_state = cadre_state;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNative_state() {
        return native_state;
    }

    public void setNative_state(String native_state) {
        this.native_state = native_state;
    }

    public String getMother_tongue() {
        return mother_tongue;
    }

    public void setMother_tongue(String mother_tongue) {
        this.mother_tongue = mother_tongue;
    }

    public String getLanguages_known() {
        return languages_known;
    }

    public void setLanguages_known(String languages_known) {
        this.languages_known = languages_known;
    }



    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    /**
     * The adapter's filter lower-cases this value and tests it for the search text as a substring.
     */
    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    /**
     * Kept as a string and shown exactly as stored inside parentheses after the name.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getMobile_Number() {
        return mobile_Number;
    }

    public void setMobile_Number(String mobile_Number) {
        this.mobile_Number = mobile_Number;
    }
}
