/*
 * One address entry with address text, contact name and phone, district ids and their details, an
 * id and a default flag. isChecked starts false and changes only through setChecked. Being
 * Serializable, the whole entry, including its district detail list, can be written with Java
 * serialization.
 */
package com.lannetia.consumer.pojo.address;

import com.lannetia.consumer.pojo.orderform.DistrictDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 地址条目类
 *
 */
public class AddressItem implements Serializable{

    /**
     * A fixed version id replaces the one Java would compute from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String address;

    private String contact;

    private String contact_phone;

    private String district;// 区域列表对应id集合

    /**
     * Serialized with the entry, which requires every element in the list to be serializable.
     */
    private List<DistrictDetail> district_detail;

    private String id;

    private boolean is_default;

    private boolean isChecked = false;

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getDistrict() {
        return district;
    }

    public List<DistrictDetail> getDistrict_detail() {
        return district_detail;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The getter name follows the field is_default, hence the doubled prefix.
     */
    public boolean isIs_default() {
        return is_default;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrict_detail(List<DistrictDetail> district_detail) {
        this.district_detail = district_detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

}
