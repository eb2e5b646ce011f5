// Stand-in for the stark SDK's FileUtil: a fresh file path under the app's files folder (external first).
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {
    public static String generateFilePath(String folder, String suffix) {
        String dir = PathUtils.getFilesPathExternalFirst() + folder;
        new File(dir).mkdirs();
        return dir + "/" + System.currentTimeMillis() + suffix;
    }
}
