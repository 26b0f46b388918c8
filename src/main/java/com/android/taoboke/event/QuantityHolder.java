/*
 * Mutable holder of one int quantity, given at construction and replaceable through setQuantity.
 */
package com.android.taoboke.event;

public class QuantityHolder {
    private int quantity;

    public QuantityHolder(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
