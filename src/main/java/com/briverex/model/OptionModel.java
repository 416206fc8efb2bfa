/*
 * Serializable label/value pair for one drop-down option. It is built either empty and filled
 * through the setters, or in one step through the two-argument constructor. Neither string is
 * checked.
 */
package com.briverex.model;

import java.io.Serializable;

/**
 * 类功能描述：下拉框选项（显示文本与选项值），用于分页的页码及每页条数选项
 * 
 */
public class OptionModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 显示文本 */
    private String label;

    /** 选项值 */
    private String value;

    public OptionModel() {
    }

    /**
     * Assigns both values as given, so a null label or value stays null.
     */
    public OptionModel(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
