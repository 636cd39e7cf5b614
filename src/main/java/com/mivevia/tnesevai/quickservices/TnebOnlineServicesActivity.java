/*
 * Shows four cards that each open WebActivity on a fixed web page, plus a menu entry that opens
 * FilesActivity, and shows an interstitial ad alongside each of these navigations. onCreate reads
 * a locale from the launching intent, saves it to the "localePref" preferences and switches the
 * labels to Tamil when it is "ta". When Mob.isOnline reports a connection, it also preloads an
 * AdMob and a Facebook interstitial and an AdMob banner that falls back to the Facebook banner on
 * failure. Navigation handlers prefer the AdMob interstitial and use the Facebook one only when
 * the first is not loaded; each interstitial reloads itself after being closed.
 */
package com.mivevia.tnesevai.quickservices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.mivevia.tnesevai.quickservices.pdf.FilesActivity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.widget.Toast.LENGTH_SHORT;

/**
 * The activity is its own click listener for the four cards, so every card tap arrives in onClick,
 * which tells the cards apart by view id.
 */
public class TnebOnlineServicesActivity extends AppCompatActivity
        implements View.OnClickListener  {

    /**
     * Preference key in the "localePref" file; onCreate writes the current locale under it and
     * onClick reads it back, defaulting to English when absent.
     */
    private static final String LOCALE_KEY = "localekey";
    //initialize english locale
    private static final String ENGLISH_LOCALE = "en_US";
    //initialize tamil locale
    private static final String TAMIL_LOCALE = "ta";
    /**
     * The four cards are bound in onCreate and each registers this activity as its listener.
     */
    private CardView firstOption;
    private CardView secondOption;
    private CardView thirdOption;
    private CardView fourthOption;
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;
    private TextView fourthTextView;
    private TextView fifthTextView;
    /**
     * Stays "en_US" unless the intent's extras carry a "locale" entry, which then replaces it.
     */
    private String locale = ENGLISH_LOCALE;
    /*
    Initialize Admob
    */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /*
    Initialize Fb
    */
    private InterstitialAd fbInterstitialAd;
    /**
     * Facebook banner, created in onCreate whether or not the device is online, but added to the
     * layout and loaded only after the AdMob banner fails.
     */
    private AdView adView;
    /**
     * Stays null when Mob.isOnline was false in onCreate, which is why onDestroy checks it before
     * destroying.
     */
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out this activity's storage request.
     */
    public static int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnebonlineservices);

        // Extras are null when the activity is started without any, hence the check; a bundle
        // without a "locale" entry keeps the English default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //get locale from the previous activity
            locale = bundle.getString("locale", locale);
        }

        //Facebook & Admob initialization
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // Both interstitial objects are built even when offline, so the unconditional isLoaded and
        // isAdLoaded calls in the click and menu handlers always have an object to query.
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        //Check for network status
        if (Mob.isOnline(this)) {
            //load interestitial ads first
            loadInterstitialAd();
            // Both interstitials are requested up front so that either may be ready by the time
            // the user navigates.
            loadFbInterstitialAd();

            //initialize Admob Banner ad
            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_id));
            // The AdMob banner occupies the R.id.adView container first; the failure callback
            // below may replace it.
            RelativeLayout adContainer = findViewById(R.id.adView);
            adContainer.addView(mAdView);
            AdRequest adRequestBanner = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequestBanner);

            // The listener is attached after loadAd has been issued; only the failure callback
            // does anything.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    //fall back to the Facebook banner
                    RelativeLayout relativeLayout = findViewById(R.id.adView);
                    // Clearing the container removes the failed AdMob banner, so only the Facebook
                    // banner is left in it.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                    adView.setAdListener(new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    // The Facebook banner is requested only from here, so it loads just when the
                    // AdMob banner has failed; its listener callbacks are all empty.
                    adView.loadAd();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }
            });
        }

        // Checking if Permission is not given
        if (ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // If the platform says a rationale should be shown for both permissions, nothing
            // happens; in every other case the system permission dialog is requested with
            // REQUEST_PERMISSIONS.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            } else {
                // Calling this method to Request Permission after this
                // displays to user a dialog which allows him to enable
                // disable the permission which was asked
                ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        }

        //initialize textViews
        firstTextView = findViewById(R.id.firstTextView);
        secondTextView = findViewById(R.id.secondTextView);
        thirdTextView = findViewById(R.id.thirdTextView);
        fourthTextView = findViewById(R.id.fourthTextView);
        fifthTextView = findViewById(R.id.fifthTextView);

        // Saving the locale lets onClick read it from preferences instead of the field; apply
        // writes to disk in the background but updates the in-memory preferences at once.
        SharedPreferences sharedPreferences = getSharedPreferences("localePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOCALE_KEY, locale);
        editor.apply();

        //change texts based on locale
        setupTextsBasedOnLocale(locale);

        //first option CardView
        firstOption = findViewById(R.id.firstOption);
        firstOption.setOnClickListener(this);

        //secondOption CardView
        secondOption = findViewById(R.id.secondOption);
        secondOption.setOnClickListener(this);

        //third option CardView
        thirdOption = findViewById(R.id.thirdOption);
        thirdOption.setOnClickListener(this);

        //fourth option CardView
        fourthOption = findViewById(R.id.fourthOption);
        fourthOption.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here and handled only by the superclass call
        // above.
        if (requestCode == REQUEST_PERMISSIONS) {
            // The results array can be empty if the request was interrupted, so length is checked
            // before indexing; only the first entry, the read permission, decides whether the
            // toast appears.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    //changing title and texts based on locale
    private void setupTextsBasedOnLocale(String locale) {
        // Must run after the text views are bound in onCreate; any locale other than exactly "ta"
        // leaves the layout's own texts in place, and the fifth text view is not relabelled.
        if (locale.equals(TAMIL_LOCALE)) {
            getSupportActionBar().setTitle("டிஎன் ஈ சேவா");
            firstTextView.setText("TNEB புகுபதிகை");
            secondTextView.setText("பில் நிலை");
            thirdTextView.setText("PayTM வழியாக செலுத்தவும்");
            fourthTextView.setText("மற்ற சேவைகள்");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The savedfiles item from this menu is the only one onOptionsItemSelected acts on.
        getMenuInflater().inflate(R.menu.sublink_menu, menu);
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onOptionsItemSelected(MenuItem item) {

        // Items other than savedfiles do nothing but still return true, marking the selection as
        // handled.
        if (item.getItemId() == R.id.savedfiles) {

            // The files screen is started first and the interstitial is shown afterwards; with
            // neither ad loaded the user simply lands on the files screen.
            Intent i = new Intent(TnebOnlineServicesActivity.this, FilesActivity.class);
            startActivity(i);
            if (mInterstitialAd.isLoaded()) {
                showInterstitialAd();
            } else if (fbInterstitialAd.isAdLoaded()) {
                showFbInterstitialAd();
            }

        }
        return true;
    }

    /*
   LOADING FB INTERSTITIAL AD
    */
    void loadFbInterstitialAd() {
        // The listener is registered before the first load, so a dismissal always triggers a new
        // loadAd and the next navigation can show a fresh ad; load errors are not retried.
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading on dismissal means a shown Facebook interstitial is replaced for the
                // next navigation.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitialAd.loadAd();
    }

    //loading admob interstitial AD
    void loadInterstitialAd() {
        //Loading Ad request for the ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Each call builds a new request and attaches a new listener; onAdClosed calls this method
        // again, so every close starts the next load.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                //load the Interstitial ad again if onAdClose is called
                loadInterstitialAd();

            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    //Showing Admob interstitial Ad
    void showInterstitialAd() {
        // Callers have already checked isLoaded, but this method checks null, connectivity and
        // load state again, so a loaded ad is still skipped if the device went offline in between.
        if (mInterstitialAd != null) {
            if (Mob.isOnline(this)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    //Showing Fb Interstitial ad
    void showFbInterstitialAd() {
        // Same guards as the AdMob version: no connection or no loaded ad means nothing is shown
        // and no error is raised.
        if (Mob.isOnline(this)) {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Preferences are read on every click, so the value is whatever onCreate last saved under
        // LOCALE_KEY.
        SharedPreferences sharedPreferences = getSharedPreferences("localePref", Context.MODE_PRIVATE);
        switch (view.getId()) {
            // Click action for particular CardView
            case R.id.firstOption:
                //check which locale is currently running
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        // WebActivity receives the page to open in the "url" extra.
                        Intent firstIntent = new Intent(this, WebActivity.class);
                        firstIntent.putExtra("url", "https://www.tnebnet.org/awp/login");
                        startActivity(firstIntent);
                        // The AdMob interstitial is preferred; the Facebook one is tried only when
                        // AdMob has nothing loaded, so at most one ad shows per tap.
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        // Offline taps only show a toast: no activity is started and no ad is
                        // shown.
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                } else {
                    if (Mob.isOnline(this)) {
                        Intent firstIntent = new Intent(this, WebActivity.class);
                        firstIntent.putExtra("url", "https://www.tnebnet.org/awp/login");
                        startActivity(firstIntent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                }
                break;
            // Same online check, navigation and ad fallback as the first card, with a different
            // fixed page.
            case R.id.secondOption:
                //check which locale is currently running
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent secondIntent = new Intent(this, WebActivity.class);
                        secondIntent.putExtra("url", "http://tneb.tnebnet.org/newlt/menu3.html");
                        startActivity(secondIntent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                } else {
                    if (Mob.isOnline(this)) {
                        Intent secondIntent = new Intent(this, WebActivity.class);
                        secondIntent.putExtra("url", "http://tneb.tnebnet.org/newlt/menu3.html");
                        startActivity(secondIntent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                }
                break;

            // Same flow as the first card; only the page passed in "url" differs.
            case R.id.thirdOption:
                //check which locale is currently running
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent thirdIntent = new Intent(this, WebActivity.class);
                        thirdIntent.putExtra("url", "https://paytm.com/electricity-bill-payment/Tamil%20Nadu");
                        startActivity(thirdIntent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                } else {
                    if (Mob.isOnline(this)) {
                        Intent thirdIntent = new Intent(this, WebActivity.class);
                        thirdIntent.putExtra("url", "https://paytm.com/electricity-bill-payment/Tamil%20Nadu");
                        startActivity(thirdIntent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                }
                break;

            // Same flow again for the fourth card, with its own fixed page.
            case R.id.fourthOption:
                //check which locale is currently running
                if (sharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(this)) {
                        Intent fourthIntent = new Intent(this, WebActivity.class);
                        fourthIntent.putExtra("url", "http://www.tangedco.gov.in/index.html");
                        startActivity(fourthIntent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                } else {
                    if (Mob.isOnline(this)) {
                        Intent fourthIntent = new Intent(this, WebActivity.class);
                        fourthIntent.putExtra("url", "http://www.tangedco.gov.in/index.html");
                        startActivity(fourthIntent);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both Facebook ads and the AdMob banner are released before super.onDestroy(); the AdMob
        // interstitial has no destroy step.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        // The Facebook banner object exists even if it was never attached or loaded, so it is
        // destroyed in every case where it is non-null.
        if (adView != null) {
            adView.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * onResume, onPause and onBackPressed only delegate to the superclass and add no behavior.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns true without calling the superclass, so the menu is always shown as inflated,
        // with no per-display changes.
        return true;
    }


}
