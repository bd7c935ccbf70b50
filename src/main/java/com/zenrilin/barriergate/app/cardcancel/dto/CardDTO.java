/*
 * Serializable holder for one supplier's name and its cancellation totals: a count of
 * cancellations and a count of persons, each for the current day and for a running total. It has
 * no logic of its own. Every int field stays 0 until its setter is called, and supplierName stays
 * null.
 */
package com.zenrilin.barriergate.app.cardcancel.dto;

import java.io.Serializable;

public class CardDTO implements Serializable {


    /**
     * Key string for placing this object in an Intent or Bundle. Being Serializable is what lets
     * it travel there.
     */
    public static final String INTENT_TAG = "deposit_add_detail_dto";


    /**
     * 供应商
     */
    private String supplierName;
    /**
     * 当日注销次数
     */
    private int dayCount;
    /**
     * 当日注销人次
     */
    private int dayCountPerson;
    /**
     * 累计注销次数
     */
    private int monthCount;
    /**
     * 累计注销人次
     */
    private int monthCountPerson;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getDayCountPerson() {
        return dayCountPerson;
    }

    public void setDayCountPerson(int dayCountPerson) {
        this.dayCountPerson = dayCountPerson;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getMonthCountPerson() {
        return monthCountPerson;
    }

    public void setMonthCountPerson(int monthCountPerson) {
        this.monthCountPerson = monthCountPerson;
    }
}
