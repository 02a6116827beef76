/*
 * Holds a name and an address string, with no constructor or accessors.
 */
package com.nornenix.im.ui.chat.bean;

public class AddressBean {

    private String name;
    private String address;
}
