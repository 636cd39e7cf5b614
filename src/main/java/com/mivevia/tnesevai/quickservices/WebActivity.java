/*
 * Displays one web page in a full-screen WebView and turns each download that page triggers into a
 * DownloadManager request. The request targets the same folder FilesActivity lists, so saved files
 * show up there.
 */
package com.mivevia.tnesevai.quickservices;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivevia.tnesevai.quickservices.pdf.FilesActivity;

/**
 * Shows the page named by the "url" extra. Links open inside the WebView; a download the page
 * starts is handed to the DownloadManager, which saves it in the saved-files folder.
 */
public class WebActivity extends AppCompatActivity implements DownloadListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(this);
        // The address comes only from the "url" intent extra, so callers must put it there before
        // starting this activity.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // Builds the name from the Content-Disposition header, the URL and the MIME type; for
        // example, attachment; filename="passport.pdf" yields passport.pdf.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // The destination is Downloads/SAVED_FILES_FOLDER/fileName, which is the folder
        // FilesActivity reads, so both classes depend on that one constant.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimetype)
                .setTitle(fileName)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        FilesActivity.SAVED_FILES_FOLDER + "/" + fileName);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
