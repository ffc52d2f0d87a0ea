/*
 * Counts filter-accepted entries in the sysfs CPU directory, returning 1 when listing fails.
 */
package com.android.cpu;

import java.io.File;

public class CpuUtils {
    public static int getCpuCount() {
        try {
            return new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
        }
        catch (Exception e) {
            return 1;
        }
    }
}
