/*
 * Starts WebActivity with a url extra and checks that the WebView loaded that address with
 * JavaScript on. It then feeds one download straight into onDownloadStart and inspects the request
 * the shadow DownloadManager recorded.
 */
package com.mivevia.tnesevai.quickservices;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivevia.tnesevai.quickservices.pdf.FilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsUrlAndHandsDownloadToDownloadManager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/CitizenDownloadForms");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView is the only child of the content frame because onCreate passes it straight
        // to setContentView.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://eservices.tnpolice.gov.in/CCTNSNICSDC/CitizenDownloadForms",
                shadowOf(webView).getLastLoadedUrl());
        // JavaScript must be enabled on the WebView's settings.
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The listener is called directly instead of through a page load, with a disposition
        // header that names the file.
        web.onDownloadStart("https://eservices.tnpolice.gov.in/forms/passport.pdf", "agent",
                "attachment; filename=\"passport.pdf\"", "application/pdf", 1024);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE));
        // One call must produce exactly one enqueued request.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://eservices.tnpolice.gov.in/forms/passport.pdf", request.getUri().toString());
        // The expected path repeats WebActivity's rule: Downloads/SAVED_FILES_FOLDER/ plus the
        // name guessed from the header, here passport.pdf.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                FilesActivity.SAVED_FILES_FOLDER + "/passport.pdf");
        assertEquals(saved.getPath(), request.getDestination().getPath());
    }
}
