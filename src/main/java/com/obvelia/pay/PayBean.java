/*
 * Holds one purchasable item: a numeric id string, a display name, a price string, an event name
 * and per-channel pay codes. PayManager, PayCallbackTask and the channels read the package-private
 * fields directly. Two beans are equal when their payId matches.
 */
package com.obvelia.pay;

public final class PayBean {
    String payId;
    String payName;
    String payPrice;
    /**
     * Event name such as "pay_shopitem1".
     */
    String payDotype;
    String payIDForTpad;
    String payIDForMM;
    String payIDForReserved1;
    String payIDForReserved2;
    String payIDForReserved3;

    
    /**
     * No parameter fills payIDForReserved2, so that field stays null and toString prints it as
     * "null".
     */
    public PayBean(String payId, String payName, String payPrice, String payDotype, String payIDForTpad, String payIDForMM, String payIDForReserved1, String payIDForReserved3) {
        super();
        this.payId = payId;
        this.payName = payName;
        this.payPrice = payPrice;
        this.payDotype = payDotype;
        this.payIDForTpad = payIDForTpad;
        this.payIDForMM = payIDForMM;
        this.payIDForReserved1 = payIDForReserved1;
        this.payIDForReserved3 = payIDForReserved3;
    }
    
    public final String getPayId() {
        return this.payId;
    }
    
    public final String getPayName() {
        return this.payName;
    }
    
    public final String getPayPrice() {
        return this.payPrice;
    }
    
    public final String getPayDotype() {
        return this.payDotype;
    }
    
    /**
     * Compares payId only. The cast has no type check, so a non-PayBean argument throws
     * ClassCastException, and a bean with a null payId throws NullPointerException.
     */
    public final boolean equals(Object other) {
        boolean result;
        if(other == null) {
            result = false;
        }
        else if(((PayBean)other).payId.equals(this.payId)) {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }
    
    public final String toString() {
        return "PayBean [payID=" + this.payId + ", payName=" + this.payName + ", payPrice=" + this.payPrice + ", payDotype=" + this.payDotype + ", payIDForTpad=" + this.payIDForTpad + ", payIDForMM=" + this.payIDForMM + ", payIDForReserved1=" + this.payIDForReserved1 + ", payIDForReserved2=" + this.payIDForReserved2 + ", payIDForReserved3=" + this.payIDForReserved3 + "]";
    }
}
