/*
 * Event object carrying one int type code and no other state.
 */
package com.tj.tjjifeng.event;

public class ProductNumberChangeEvent {

    public int type;

    public ProductNumberChangeEvent(int type) {
        this.type = type;
    }
}
