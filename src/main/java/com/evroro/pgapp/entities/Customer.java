/*
 * Holds one customer visit as Gson fills it from JSON; there are no setters.
 */
package com.evroro.pgapp.entities;

public class Customer {

    private String code;
    private String visitDate;
    private String shiftCode;

    public String getCode() {
        return code;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getShiftCode() {
        return shiftCode;
    }
}
