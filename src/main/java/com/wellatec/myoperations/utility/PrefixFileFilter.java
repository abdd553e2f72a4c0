/*
 * Accepts a file only when its bare name, not its path, starts with the prefix given at
 * construction; the comparison is case-sensitive.
 */
package com.wellatec.myoperations.utility;

import java.io.File;
import java.io.FileFilter;

/*
 Used for filtering by a filename prefix
 */

public final class PrefixFileFilter implements FileFilter {
    public final String filenamePrefix;

    public PrefixFileFilter(String str) {
        this.filenamePrefix = str;
    }

    @Override
    public final boolean accept(File file) {
        String str = this.filenamePrefix;
        String name = file.getName();
        return name.startsWith(str);
    }
}
