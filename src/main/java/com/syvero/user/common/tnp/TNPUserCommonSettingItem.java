package com.syvero.user.common.tnp;

/**
 * A row of the settings list; only rows set to show are listed.
 */
public class TNPUserCommonSettingItem {
    private int id;
    private String name;
    private boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
