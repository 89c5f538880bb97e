/*
 * Queues a file download with the system DownloadManager and returns its id. One shared instance
 * keeps the Context from the first get call. Later calls to get ignore their argument.
 */
package com.calvalia.app.android.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.welmelor.app.R;

import timber.log.Timber;

public class DownloadUtil {

   private static DownloadUtil downloadUtil;

    private Context context;

    private DownloadUtil(Context context) {
       this.context = context;
    }

    private static final Object syncObj = new Object();

    public static DownloadUtil get(Context context){
        synchronized (syncObj) {

            if (downloadUtil == null) {
                downloadUtil = new DownloadUtil(context);
            }

            return downloadUtil;
        }
    }

    public Context getContext() {
        return context;
    }

    public long download(String url,String title,String dirType,String subPath){

        // Stays -1 when anything below throws, which tells callers that no download was queued.
        long downloadID = -1;

        try {
            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(title);
            // The file is saved under the app's external files directory, in dirType at subPath.
            request.setDestinationInExternalFilesDir(getContext(), dirType,subPath);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//设置状态栏中显示Notification
            // The request is marked as an Android package archive.
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();//表示允许MediaScanner扫描到这个文件，默认不允许。
            request.setVisibleInDownloadsUi(true);//true表示下载的文件可以被系统的Downloads应用扫描到并管理，默认为true；
            ToastUtils.toastShow(context,R.string.download);
            downloadID = downloadManager.enqueue(request);
        } catch (Exception e) {
            Timber.tag("DownloadUtil").e(""+e);
            ToastUtils.toastShow(context,R.string.download_error);
        }

        return downloadID;
    }

}
