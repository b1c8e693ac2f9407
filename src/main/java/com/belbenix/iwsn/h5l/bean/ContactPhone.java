/*
 * Plain holder for one contact entry's number, display name and photo, set once by the constructor
 * and read through public fields.
 */
package com.belbenix.iwsn.h5l.bean;

/**
 * One number from the phone's contacts, as read by ContactUtil.
 */
public class ContactPhone {
    public String number;
    public String name;
    public String photo;

    public ContactPhone(String number, String name, String photo) {
        this.number = number;
        this.name = name;
        this.photo = photo;
    }
}
