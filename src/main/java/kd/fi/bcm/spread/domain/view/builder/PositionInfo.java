/*
 * Holds the display pattern enum for floating members, NAMEANDNUMBER or NO.
 */
package kd.fi.bcm.spread.domain.view.builder;

/**
 * 行列位置信息
 */
public class PositionInfo {

    /**变形成员显示方式**/
    public enum FloatMemDisplayPattern {
        NAMEANDNUMBER, NO
    }
}
