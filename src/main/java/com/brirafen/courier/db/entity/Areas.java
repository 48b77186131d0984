/*
 * Holds an area's id, the id of the city it belongs to and its name as plain strings; the link to
 * the parent is only the CityId value, not an object reference.
 */
package com.brirafen.courier.db.entity;

/**
 * An area (district) of a city.
 */
public class Areas {
    private String Id;
    private String CityId;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
