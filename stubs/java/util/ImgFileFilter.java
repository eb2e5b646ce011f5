// Stand-in for the SDK's util.ImgFileFilter: a FileFilter that keeps image files, judged by extension.
package util;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ImgFileFilter implements FileFilter {
    private static final Set<String> EXTENSIONS = new HashSet<>(Arrays.asList("png", "jpg", "jpeg", "webp", "gif", "bmp"));

    @Override
    public boolean accept(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
