/*
 * Drives the service screens under Robolectric and checks what the user sees and which activity a
 * tap starts. Most tests build a screen through start, sometimes with a "locale" extra, then click
 * a card and read the started intent through openedPage. openedPage also asserts that WebActivity
 * was the target. Other tests cover the offline click, the storage-permission result, the ad
 * banner fallback and the saved-files menu item.
 */
package com.mivevia.tnesevai.quickservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevia.tnesevai.quickservices.pdf.FilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * setup() runs the create, start and resume callbacks, so listeners set up there are live when
     * the test acts; a null locale leaves the extra out entirely.
     */
    private static <T extends Activity> T start(Class<T> screen, String locale) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (locale != null) {
            intent.putExtra("locale", locale);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Fails unless the click started WebActivity, then returns the url extra that WebActivity will
     * load.
     */
    private static String openedPage(Activity screen, int card) {
        screen.findViewById(card).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // recorded start.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("url");
    }

    @Test
    public void tnebCardOpensItsPage() {
        TnebOnlineServicesActivity screen = start(TnebOnlineServicesActivity.class, null);
        assertEquals("Pay via PayTM", ((TextView) screen.findViewById(R.id.thirdTextView)).getText().toString());
        assertEquals("https://paytm.com/electricity-bill-payment/Tamil%20Nadu", openedPage(screen, R.id.thirdOption));
    }

    @Test
    public void policeTamilStartShowsTamilTextsAndOpensPage() {
        PoliceOnlineServicesActivity screen = start(PoliceOnlineServicesActivity.class, "ta");
        assertEquals("டிஎன் ஈ சேவா", screen.getSupportActionBar().getTitle().toString());
        assertEquals("FB பக்கம்", ((TextView) screen.findViewById(R.id.tv_FBPage)).getText().toString());
        assertEquals("https://m.facebook.com/tnpoliceofficial", openedPage(screen, R.id.cv_FBPage));
    }

    @Test
    public void nshsSecondCardOpensThePageOfTheLocale() {
        assertEquals("http://www.textbookcorp.tn.gov.in/old_rarebooks.php",
                openedPage(start(NSHSWorkActivity.class, "en_US"), R.id.secondOption));
        assertEquals("http://www.textbookcorp.tn.gov.in/old_rarebooks_tam.php",
                openedPage(start(NSHSWorkActivity.class, "ta"), R.id.secondOption));
    }

    @Test
    public void extrasWithoutLocaleStartInEnglish() {
        Activity screen = null;
        // Each screen is built with an unrelated extra to show that start-up copes with an intent
        // lacking "locale"; only the last one built, NSHSWorkActivity, is checked afterwards.
        for (Class<? extends Activity> type : new Class[]{TnebOnlineServicesActivity.class,
                PoliceOnlineServicesActivity.class, NSHSWorkActivity.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("other", "x");
            screen = Robolectric.buildActivity(type, intent).setup().get();
        }
        assertEquals("http://www.textbookcorp.tn.gov.in/old_rarebooks.php", openedPage(screen, R.id.secondOption));
    }

    @Test
    public void offlineCardToastsAndOpensNothing() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo means there is no connected network, which is the case the
        // card click must refuse.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        NSHSWorkActivity screen = start(NSHSWorkActivity.class, null);
        screen.findViewById(R.id.firstOption).performClick();
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The ad container stays empty: while offline, no banner view is added to it.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void refusedStoragePermissionToasts() {
        TnebOnlineServicesActivity screen = start(TnebOnlineServicesActivity.class, null);
        String[] asked = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        // Starting the screen must already have asked for storage access with the
        // REQUEST_PERMISSIONS code.
        assertEquals(TnebOnlineServicesActivity.REQUEST_PERMISSIONS, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(TnebOnlineServicesActivity.REQUEST_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A fully granted result stays silent; only the denied result below must raise the toast.
        assertNull(ShadowToast.getLatestToast());
        screen.onRequestPermissionsResult(TnebOnlineServicesActivity.REQUEST_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedAdMobBannerFallsBackToFacebookBanner() {
        PoliceOnlineServicesActivity screen = start(PoliceOnlineServicesActivity.class, null);
        ViewGroup banner = (ViewGroup) screen.findViewById(R.id.adView);
        // The AdMob AdView here reports every load as unfilled, so the screen falls back; the
        // container then holds exactly one child, the Facebook AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void savedFilesMenuItemOpensFilesList() {
        AppCompatActivity screen = start(NSHSWorkActivity.class, null);
        // clickMenuItem reports whether the activity handled the item, so false here would mean
        // the savedfiles entry went unhandled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.savedfiles));
        assertEquals(FilesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
