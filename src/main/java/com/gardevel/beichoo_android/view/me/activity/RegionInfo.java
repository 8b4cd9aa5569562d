/*
 * Holds one region of a parent-linked tree: id and parent tie entries together, name is the text a
 * picker shows, and type is changed only through its setter.
 */
package com.gardevel.beichoo_android.view.me.activity;

public class RegionInfo {
    
    private int id;      // 	城市编号
    private int parent;  //父编号
    private String name;  //城市名
    private int    type;  //城市方式

    public RegionInfo() {
    }

    /**
     * Leaves type at its default of 0.
     */
    public RegionInfo(int id, int parent, String name) {
        this.id = id;
        this.parent = parent;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints only the name, so two regions with equal names look the same in logs.
     */
    @Override
    public String toString() {
        return "RegionInfo [name=" + name + "]";
    }

    /**
     * 选择器显示的文字
     */
    public String getPickerViewText() {
        return name;
    }

}
