/*
 * Holds one page of address results: the AddressItem list plus item count, page count and next and
 * previous references, all kept as the strings received. It has only getters and setters and
 * checks nothing.
 */
package com.lannetia.consumer.pojo.address;

import java.util.List;

public class Address {

    private String item_count;

    private List<AddressItem> items;

    /**
     * Kept as a plain string; nothing here reads or follows it.
     */
    private String next;

    private String page_count;

    private String prev;

    public String getItem_count() {
        return item_count;
    }

    public List<AddressItem> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public String getPage_count() {
        return page_count;
    }

    public String getPrev() {
        return prev;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public void setItems(List<AddressItem> items) {
        this.items = items;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }

}
