package com.dorvirix.shoppingguide.widget.popshare.bean;

/**
 * One item of the share sheet: its name, icon (a drawable resource id) and type (the channel the
 * listener is told).
 */
public class PopShareBean {

    private String itemName;
    private int itemType;
    private int itemIcon;
    private int isVisible;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
