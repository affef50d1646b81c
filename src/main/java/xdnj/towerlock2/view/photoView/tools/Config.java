/*
 * Keeps one process-wide save path in a static field, starting as "/temp"; setSavePath replaces it
 * with any value, null included, and getSavePath returns it.
 */
package xdnj.towerlock2.view.photoView.tools;

public class Config {
    static  String savePathString = "/temp";
    public static void setSavePath(String path)
    {
        savePathString = path;
    }
    public static String getSavePath()
    {
        return savePathString;
    }
}
