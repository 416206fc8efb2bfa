/*
 * Serializable node of a nested tree built for a page. Each node owns a list of child nodes, so a
 * whole tree travels as one root object. The checked flag is a primitive and defaults to false,
 * and attributes starts out null. children starts as an empty list, so callers can add to it
 * without creating one first.
 */
package com.briverex.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类功能描述：树结点，返回页面生成树(id、text、state、iconCls、checked、children、attributes)
 * 
 */
public class TreeNodeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 结点标识 */
    private String id;

    /** 结点显示文本 */
    private String text;

    /** 结点状态：open、closed */
    private String state;

    /** 结点图标样式 */
    private String iconCls;

    /** 结点是否选中 */
    private boolean checked;

    /** 子结点 */
    private List<TreeNodeVO> children = new ArrayList<TreeNodeVO>();

    /** 结点的自定义属性 */
    private Map<String, Object> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the live list, so adding to it changes this node's children directly.
     */
    public List<TreeNodeVO> getChildren() {
        return children;
    }

    /**
     * Replaces the list outright; passing null drops the empty default, and readers of children
     * would then get null.
     */
    public void setChildren(List<TreeNodeVO> children) {
        this.children = children;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
