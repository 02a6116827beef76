package com.nornenix.im.ui.personal.bean;

import java.util.List;

/**
 * One tag row of the profile editor: title, the offered tags (content), the chosen ones (select)
 * and the tags shown in the row (items, may be null).
 */
public class EditInfoBean {

    private String title;
    private String content;
    private String select;
    private List<String> items;

    public EditInfoBean(String title, String content, String select, List<String> items) {
        this.title = title;
        this.content = content;
        this.select = select;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSelect() {
        return select;
    }

    public List<String> getItems() {
        return items;
    }
}
