package xdnj.towerlock2.hybrid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压h5的zip包
 */
public class ZipUtils {

    /**
     * 把zip文件解压到目录outPathString，已有的文件被覆盖
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        String base = new File(outPathString).getCanonicalPath();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry zipEntry;
            byte[] buffer = new byte[8192];
            while ((zipEntry = inZip.getNextEntry()) != null) {
                File file = new File(outPathString, zipEntry.getName());
                if (!file.getCanonicalPath().startsWith(base + File.separator)) {
                    throw new IOException("zip entry outside the folder: " + zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }
}
