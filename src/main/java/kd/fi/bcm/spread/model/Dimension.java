/*
 * Serializable dimension identified only by its number, which FloatDimInfo carries and
 * getFloatDimNums reports.
 */
package kd.fi.bcm.spread.model;

import java.io.Serializable;

/**
 * 维度
 */
public class Dimension implements Serializable {
    private static final long serialVersionUID = 1L;
    /**维度编码**/
    private String number;

    public Dimension(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
