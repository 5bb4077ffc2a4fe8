/*
 * Plain data holder for one e-office row. It has eight string fields: unit, input unit, the
 * pending, forwarded and received files values, file code, post name and employee name. Each field
 * has a getter and a setter with no checks, so any value, null included, is stored and returned as
 * given.
 */
package com.ap.gadapplication;

public class Eofficepojo {

    /**
     * Package-private, so code in the same package can also read or write these directly without
     * the accessors.
     */
    String unit, input_unit , pending_files, forwarded_files , received_files, file_code,post_name_en,employee_name_en;

    public String getInput_unit() {
        return input_unit;
    }

    public void setInput_unit(String input_unit) {
        this.input_unit = input_unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    public String getFile_code() {
        return file_code;
    }

    public void setFile_code(String file_code) {
        this.file_code = file_code;
    }

    public String getEmployee_name_en() {
        return employee_name_en;
    }

    public void setEmployee_name_en(String employee_name_en) {
        this.employee_name_en = employee_name_en;
    }

    public String getPost_name_en() {
        return post_name_en;
    }

    public void setPost_name_en(String post_name_en) {
        this.post_name_en = post_name_en;
    }

    public String getPending_files() {
        return pending_files;
    }

    public void setPending_files(String pending_files) {
        this.pending_files = pending_files;
    }

    public String getForwarded_files() {
        return forwarded_files;
    }

    public void setForwarded_files(String forwarded_files) {
        this.forwarded_files = forwarded_files;
    }

    public String getReceived_files() {
        return received_files;
    }

    public void setReceived_files(String received_files) {
        this.received_files = received_files;
    }
}
