/*
 * Plain holder for one reporting day: a date string and the list of ObjVipReport entries under it,
 * the same shape as one element of the report reply's "data" array.
 */
package com.ap.gadapplication;

import java.util.List;

public class Data {
    private String date;

    private List<ObjVipReport> objVipReport;

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public List<ObjVipReport> getObjVipReport ()
    {
        return objVipReport;
    }

    public void setObjVipReport (List<ObjVipReport> objVipReport)
    {
        this.objVipReport = objVipReport;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [date = "+date+", objVipReport = "+objVipReport+"]";
    }
}
