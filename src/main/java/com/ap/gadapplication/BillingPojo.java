/*
 * Holds one billing row as text, with a getter and setter for each field. Billing fills only the
 * registration number and total cost from each JSON row, and BillingAdapter shows those two.
 */
package com.ap.gadapplication;

public class BillingPojo {
    /**
     * Values are kept as the strings received, and fields never set stay null.
     */
    String registratioN_NO, date, poL_TYPE, quantity, price, totaL_COST;
    public String getRegistratioN_NO() {
        return registratioN_NO;
    }

    public void setRegistratioN_NO(String registratioN_NO) {
        this.registratioN_NO = registratioN_NO;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPoL_TYPE() {
        return poL_TYPE;
    }

    public void setPoL_TYPE(String poL_TYPE) {
        this.poL_TYPE = poL_TYPE;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotaL_COST() {
        return totaL_COST;
    }

    public void setTotaL_COST(String totaL_COST) {
        this.totaL_COST = totaL_COST;
    }
}
