package xdnj.towerlock2.bean;

import java.io.Serializable;

/**
 * One picture for the viewer: its URL and the size it is wanted at.
 */
public class ImageInfo implements Serializable {
    private String url;
    private int width;
    private int height;

    public ImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
