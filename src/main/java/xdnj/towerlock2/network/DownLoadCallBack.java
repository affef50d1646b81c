package xdnj.towerlock2.network;

import java.io.File;

/**
 * Progress of OkHttpHelper.downLoad, called on the main thread.
 */
public interface DownLoadCallBack {

    void onDownloadFailed();

    void onDownloading(int progress);

    void onDownloadSuccess(File file);
}
