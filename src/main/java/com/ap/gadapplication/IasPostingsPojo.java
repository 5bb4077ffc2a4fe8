package com.ap.gadapplication;

/**
 * One post an officer has held, from and to (an empty to date: held still). The field names copy
 * the JSON keys.
 */
public class IasPostingsPojo {
    String post_name, from_date, to_date;

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }
}
