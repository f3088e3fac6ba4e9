/*
 * Gson model of one bill's detail: a serial number, total price and concise name, with its line
 * items in billDetailsList.
 */
package com.weldeto.wellness.ui.bill.detail;

import java.util.List;

public class BillDetailInfo {
    private String serialNumber;
    private double price;
    private String conciseName;
    /**
     * Null rather than empty when the reply omits it, because Gson leaves absent fields unset.
     */
    private List<BillDetailsListBean> billDetailsList;

    public String getSerialNumber() {
        return serialNumber;
    }

    public double getPrice() {
        return price;
    }

    public String getConciseName() {
        return conciseName;
    }

    public List<BillDetailsListBean> getBillDetailsList() {
        return billDetailsList;
    }

    /**
     * One line item: item name, time string and price as the server sent them.
     */
    public static class BillDetailsListBean {
        private String itemName;
        private String billTime;
        private double price;

        public String getItemName() {
            return itemName;
        }

        public String getBillTime() {
            return billTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
