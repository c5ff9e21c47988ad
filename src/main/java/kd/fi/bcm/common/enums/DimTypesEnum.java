/*
 * Lists dimension types, each with its number; only ENTITY, numbered Entity, is defined.
 */
package kd.fi.bcm.common.enums;

/**
 * 维度类型
 */
public enum DimTypesEnum {
    ENTITY("Entity");

    private final String number;

    DimTypesEnum(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
