package com.weldeto.wellness.ui.me;

/**
 * A bound relative; text is the name and sex "0" means male.
 */
public class MyRelativesInfo {
    private int customerUser;
    private String text;
    private String sex;
    private String ageStr;
    private double advanceDeposit;

    public int getCustomerUser() {
        return customerUser;
    }

    public String getText() {
        return text;
    }

    public String getSex() {
        return sex;
    }

    public String getAgeStr() {
        return ageStr;
    }

    public double getAdvanceDeposit() {
        return advanceDeposit;
    }
}
