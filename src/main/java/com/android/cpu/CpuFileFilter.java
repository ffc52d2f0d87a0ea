package com.android.cpu;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the cpu0, cpu1, ... entries of the sysfs cpu directory, one per core.
 */
public class CpuFileFilter implements FileFilter {

    /**
     * matches() needs the whole name to match, so entries such as "cpufreq" and "cpuidle" are
     * turned away.
     */
    private static final Pattern CPU_ENTRY = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File pathname) {
        return CPU_ENTRY.matcher(pathname.getName()).matches();
    }
}
