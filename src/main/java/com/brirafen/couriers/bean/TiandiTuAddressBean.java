/*
 * Mirrors a reverse-geocoding response as plain getters and setters with no logic. The top level
 * carries status text and a message beside one result, and the result nests an address breakdown
 * and a coordinate pair. Callers reach the data by walking getResult, then getAddressComponent or
 * getLocation, and each of these can be null when the response left that part out. Field names
 * keep their underscore spelling, and a name-based JSON binder fills only fields whose names match
 * the keys exactly.
 */
package com.brirafen.couriers.bean;

/**
 * 天地图逆地址解析结果
 */
public class TiandiTuAddressBean {

    private String msg;
    /**
     * Can be null when absent; check it before reaching the nested address or location.
     */
    private ResultBean result;
    /**
     * Kept as a String, so status is compared as text rather than as a number.
     */
    private String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static, so instances exist without an enclosing TiandiTuAddressBean, which lets a binder or
     * caller create one on its own.
     */
    public static class ResultBean {

        private AddressComponentBean addressComponent;
        /**
         * Full address text in one string, alongside the broken-down parts in addressComponent.
         */
        private String formatted_address;
        private LocationBean location;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        /**
         * Each String field stays null when not supplied, while the int distance fields stay 0, so
         * a missing distance cannot be told apart from a real distance of zero.
         */
        public static class AddressComponentBean {

            private String road;
            /**
             * int, so only whole-number distances fit and a missing one reads as 0.
             */
            private int road_distance;
            /**
             * Region codes are Strings, so digit sequences keep any leading zeros and are compared
             * as text.
             */
            private String city_code;
            private String county_code;
            private String address;
            private String city;
            private int address_distance;
            /**
             * Held as raw text and never parsed here.
             */
            private String address_position;
            private String town;
            /**
             * Same zero-when-absent rule as road_distance.
             */
            private int poi_distance;
            private String province;
            /**
             * Same raw-text form as address_position.
             */
            private String poi_position;
            private String town_code;
            private String poi;
            private String county;
            private String nation;
            private String province_code;

            public String getRoad() {
                return road;
            }

            public void setRoad(String road) {
                this.road = road;
            }

            public int getRoad_distance() {
                return road_distance;
            }

            public void setRoad_distance(int road_distance) {
                this.road_distance = road_distance;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getCounty_code() {
                return county_code;
            }

            public void setCounty_code(String county_code) {
                this.county_code = county_code;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getAddress_distance() {
                return address_distance;
            }

            public void setAddress_distance(int address_distance) {
                this.address_distance = address_distance;
            }

            public String getAddress_position() {
                return address_position;
            }

            public void setAddress_position(String address_position) {
                this.address_position = address_position;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public int getPoi_distance() {
                return poi_distance;
            }

            public void setPoi_distance(int poi_distance) {
                this.poi_distance = poi_distance;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getPoi_position() {
                return poi_position;
            }

            public void setPoi_position(String poi_position) {
                this.poi_position = poi_position;
            }

            public String getTown_code() {
                return town_code;
            }

            public void setTown_code(String town_code) {
                this.town_code = town_code;
            }

            public String getPoi() {
                return poi;
            }

            public void setPoi(String poi) {
                this.poi = poi;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getProvince_code() {
                return province_code;
            }

            /**
             * Setters store values as given; no trimming or validation happens in this class.
             */
            public void setProvince_code(String province_code) {
                this.province_code = province_code;
            }
        }

        /**
         * Static nested coordinate pair; lon and lat default to 0.0, so an omitted location looks
         * like the point 0,0 rather than null once the object exists.
         */
        public static class LocationBean {

            /**
             * Stored as double, so fractional values are kept without rounding.
             */
            private double lon;
            private double lat;

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public double getLat() {
                return lat;
            }

            /**
             * lat and lon are set independently, so callers must set both before treating the pair
             * as a position.
             */
            public void setLat(double lat) {
                this.lat = lat;
            }
        }
    }
}
