/*
 * Pairs a field with a sort priority. ExtendInfoTest expects ties to keep the order added, so
 * Amount 2, Customer 1, Product 2 sorts to Customer, Amount, Product.
 */
package kd.fi.bcm.spread.domain.view.builder.extend;

import java.io.Serializable;

/**
 * 排序字段
 */
public class SortInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sortField;
    /**排序优先级，小的在前**/
    private int sortpriority;

    public SortInfo(String sortField, int sortpriority) {
        this.sortField = sortField;
        this.sortpriority = sortpriority;
    }

    public String getSortField() {
        return sortField;
    }

    public int getSortpriority() {
        return sortpriority;
    }
}
