/*
 * Read-only list of priced items inside the usual status/message envelope, each entry a name, a
 * price and a size.
 */
package com.nornenix.im.ui.start.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Price list of diamonds/bindingVehicle (membership cards, black card, gold diamond packages).
 */
public class PriceBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String diamondsName;
        /**
         * BigDecimal keeps the price exact in decimal, so 0.1 plus 0.2 gives 0.3 and not a binary
         * approximation.
         */
        private BigDecimal diamondsPrice;
        /**
         * An int, so an entry without a size reads as 0.
         */
        private int diamondsSize;

        public String getDiamondsName() {
            return diamondsName;
        }

        public BigDecimal getDiamondsPrice() {
            return diamondsPrice;
        }

        public int getDiamondsSize() {
            return diamondsSize;
        }
    }
}
