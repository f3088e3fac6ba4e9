/*
 * Gson model of the bill list reply: entries grouped per month plus a total price, filled by field
 * name.
 */
package com.weldeto.wellness.ui.bill;

import java.util.List;

public class BillListInfo {
    private List<BillMonthListBean> billMonthList;
    private double totalPrice;

    public List<BillMonthListBean> getBillMonthList() {
        return billMonthList;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * One bill row, readable only through getters because Gson sets the private fields directly.
     */
    public static class BillMonthListBean {
        private int id;
        private String conciseName;
        private String billTime;
        private double price;

        public int getId() {
            return id;
        }

        public String getConciseName() {
            return conciseName;
        }

        public String getBillTime() {
            return billTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
