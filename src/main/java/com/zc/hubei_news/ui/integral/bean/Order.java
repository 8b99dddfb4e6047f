/*
 * Holds one points-mall order as plain fields with getters and setters. Nothing is checked or
 * derived, so every value set is returned exactly as given. Being Serializable, an Order can
 * travel in an Intent extra or a Bundle. Unset int fields read 0 and unset strings read null, so a
 * reader cannot tell an unset number from a real 0.
 */
package com.zc.hubei_news.ui.integral.bean;

import java.io.Serializable;

/**
 * An order of the points mall.
 */
public class Order implements Serializable {
    private int id;
    /**
     * The serial number and authentication code are kept as strings, so leading zeros and letters
     * survive unchanged.
     */
    private String serialNumber;
    private String authenticationCode;
    private int commodityId;
    private String commodityName;
    private String commodityDetail;
    private String picUrl;
    /**
     * price is an int and holds whole values only. No fractional amount can be stored here.
     */
    private int price;
    /**
     * commodityNumber is stored independently of price. No total is computed or checked in this
     * class.
     */
    private int commodityNumber;
    /**
     * The type fields are bare ints with no named values defined in this class, so readers compare
     * the numbers directly.
     */
    private int commodityType;
    private int deliveryType;
    /**
     * Delivery and pick-up addresses sit side by side, and nothing here requires one or the other
     * to be filled.
     */
    private String deliveryAddress;
    private String pickUpAddress;
    /**
     * The contact name and phone number are free strings with no format check.
     */
    private String linkMan;
    private String phoneNumber;
    private String expressName;
    private String expressSerialNumber;
    /**
     * status is a bare int whose values are not defined in this class. Unset, it reads 0.
     */
    private int status;
    /**
     * All three times are strings in whatever format they arrive. They are never parsed, so they
     * cannot be compared as dates here.
     */
    private String orderFormTime;
    private String deliveryTime;
    private String exchangeTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressSerialNumber() {
        return expressSerialNumber;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderFormTime() {
        return orderFormTime;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
