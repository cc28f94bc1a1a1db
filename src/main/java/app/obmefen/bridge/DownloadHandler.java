package app.obmefen.bridge;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import br.com.melnevex.obmefen.MainActivity;

/**
 * Hands WebView downloads to DownloadManager, saved into the public Downloads folder under the
 * file name guessed from the URL, disposition and MIME type.
 */
public final class DownloadHandler implements DownloadListener {
    public final MainActivity activity;

    public DownloadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Context context = this.activity;
        // Any exception while building or enqueuing the request, such as an unparsable URL, leads
        // to the fallback below.
        try {
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setMimeType(mimeType);
            // The WebView's cookies for the URL are copied onto the request. An empty header is
            // sent when there are none.
            String cookie = CookieManager.getInstance().getCookie(url);
            DownloadManager.Request configured = request.addRequestHeader("Cookie", cookie == null ? "" : cookie)
                    .addRequestHeader("User-Agent", userAgent).setTitle(fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            context.getSystemService(DownloadManager.class).enqueue(configured);
            Toast.makeText(context, "Baixando " + fileName, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Fall back to letting another app open the URL.
            try {
                // If no app can open the URL either, the download is dropped without notice.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception ex) {}
        }
    }
}
