/*
 * Update-check response: update holds NotMust (1) for an optional update or Must (2) for a
 * required one, and v_info describes the offered version.
 */
package com.lannetia.consumer.pojo.update;

public class CheckUpdateRes{

    public static final int NotMust = 1;
    public static final int Must = 2 ;

    private int update;//1 可选更新，2必须更新
    private VersionInfo v_info;

    // Getter Methods

    public int getUpdate() {
        return update;
    }

    public VersionInfo getV_info() {
        return v_info;
    }


    // Setter Methods

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setV_info(VersionInfo v_info) {
        this.v_info = v_info;
    }
}
