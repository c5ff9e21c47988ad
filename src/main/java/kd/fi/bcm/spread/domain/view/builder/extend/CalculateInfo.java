/*
 * Names one calculated column; ExtendInfo drops it when that column is removed, or, for Entity,
 * when the organisation is hidden.
 */
package kd.fi.bcm.spread.domain.view.builder.extend;

import java.io.Serializable;

/**
 * 计算字段
 */
public class CalculateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**计算列**/
    private String calcol;

    public CalculateInfo(String calcol) {
        this.calcol = calcol;
    }

    public String getCalcol() {
        return calcol;
    }
}
