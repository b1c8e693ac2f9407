/*
 * Pairs a brand label with its int image value, both set once by the constructor.
 */
package com.belbenix.iwsn.h5l.bean;

/**
 * A phone brand shown in the ModuleActivity picker.
 */
public class ModuleBean {
    public String module;
    public int image;

    public ModuleBean(String module, int image) {
        this.module = module;
        this.image = image;
    }
}
