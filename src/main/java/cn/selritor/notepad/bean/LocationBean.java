/*
 * Describes a chosen place, from its name and region parts down to a detailed address and
 * coordinates. Most fields are write-only; only city, address and addressDetail can be read back.
 */
package cn.selritor.notepad.bean;

/** A located place; lon/lat as decimal degrees text. */
public class LocationBean {
    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private String addressDetail;
    /**
     * lon and lat are strings with setters only, so they can be set but not read through this
     * class, and no range check applies to them.
     */
    private String lon;
    private String lat;

    public void setName(String name) { this.name = name; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAddressDetail() { return addressDetail; }
    public void setAddressDetail(String addressDetail) { this.addressDetail = addressDetail; }
    public void setLon(String lon) { this.lon = lon; }
    public void setLat(String lat) { this.lat = lat; }
}
