/*
 * A mutable row for a report list: the name is fixed at construction, and the tick can be flipped
 * through setSelect.
 */
package com.nornenix.im.ui.personal.bean;

/**
 * A report reason and whether it is ticked.
 */
public class ReportItemBean {

    private String name;
    private boolean select;

    public ReportItemBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
