/*
 * Checks that CpuFileFilter, applied to a folder laid out like sysfs, accepts only the per-core
 * cpu entries.
 */
package com.android.cpu;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CpuFileFilterTest {

    @Rule
    public TemporaryFolder sysfs = new TemporaryFolder();

    @Test
    public void countsOnlyTheCpuNEntries() throws Exception {
        for (String name : new String[] { "cpu0", "cpu1", "cpu12", "cpu", "cpufreq", "cpuidle", "online", "possible", "kernel_max" }) {
            sysfs.newFolder(name);
        }
        // Of the nine folders, three pass: cpu0, cpu1 and cpu12. The names cpu, cpufreq and
        // cpuidle share the prefix and must not pass.
        assertEquals(3, sysfs.getRoot().listFiles(new CpuFileFilter()).length);
    }
}
