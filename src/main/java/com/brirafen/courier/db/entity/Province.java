/*
 * Top of the tree: an id, a name and a Citys list that setCity stores and getCity returns as one
 * shared reference, null until set.
 */
package com.brirafen.courier.db.entity;

import java.util.List;

/**
 * A province from BasicInfo/GetProvinceList with its cities.
 */
public class Province {
    private String Id;
    private String Name;
    private List<Citys> City;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<Citys> getCity() {
        return City;
    }

    public void setCity(List<Citys> City) {
        this.City = City;
    }

}
