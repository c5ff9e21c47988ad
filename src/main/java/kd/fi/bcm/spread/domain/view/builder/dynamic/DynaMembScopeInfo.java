/*
 * Serializable member range of a floating dimension; it has no fields, only a version id.
 */
package kd.fi.bcm.spread.domain.view.builder.dynamic;

import java.io.Serializable;

/**
 * 变形维度的成员范围
 */
public class DynaMembScopeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
