/*
 * Middle level of a Province to Citys to Areas tree, holding two ids, a name and an Area list.
 * setArea stores the list and getArea returns that same reference uncopied, so the list is null
 * until set and edits made through either are shared.
 */
package com.brirafen.courier.db.entity;

import java.util.List;

/**
 * A city of a province with its areas.
 */
public class Citys {
    private String Id;
    private String ProvinceId;
    private String Name;
    private List<Areas> Area;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<Areas> getArea() {
        return Area;
    }

    public void setArea(List<Areas> Area) {
        this.Area = Area;
    }

}
