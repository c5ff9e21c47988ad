/*
 * Describes one floating dimension of an extended area: the dimension, its member scope list, the
 * member display pattern and whether its members are fixed. The constructor sets all four values,
 * and the getters only read them; the list is stored as given. ExtendInfo answers
 * getFloatMemberScope and getFloatMemberDisplay for a column name by matching it to this
 * dimension's number.
 */
package kd.fi.bcm.spread.domain.view.builder.extend;

import java.io.Serializable;
import java.util.List;

import kd.fi.bcm.spread.domain.view.builder.PositionInfo;
import kd.fi.bcm.spread.domain.view.builder.dynamic.DynaMembScopeInfo;
import kd.fi.bcm.spread.model.Dimension;

/**
 * 变形维度列信息
 */
public class FloatDimInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Dimension dimension;
    /**成员范围**/
    private List<DynaMembScopeInfo> dynaMembScopes;
    /**成员显示方式**/
    private PositionInfo.FloatMemDisplayPattern floatMemDisplayPattern;
    /**固定成员**/
    private boolean isFixMember;

    public FloatDimInfo(Dimension dimension, List<DynaMembScopeInfo> dynaMembScopes,
            PositionInfo.FloatMemDisplayPattern floatMemDisplayPattern, boolean isFixMember) {
        this.dimension = dimension;
        this.dynaMembScopes = dynaMembScopes;
        this.floatMemDisplayPattern = floatMemDisplayPattern;
        this.isFixMember = isFixMember;
    }

    public Dimension getDimension() {
        return dimension;
    }

    public List<DynaMembScopeInfo> getDynaMembScopes() {
        return dynaMembScopes;
    }

    public PositionInfo.FloatMemDisplayPattern getFloatMemDisplayPattern() {
        return floatMemDisplayPattern;
    }

    /**
     * True for Customer in ExtendInfoTest, which is why that column is missing from
     * getColsWithoutUnflooatMember.
     */
    public boolean isFixMember() {
        return isFixMember;
    }
}
