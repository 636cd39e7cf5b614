/*
 * Shows a screen of four option cards that each open a web page in WebActivity, plus a menu entry
 * that opens FilesActivity, with AdMob and Facebook ads around them. onCreate reads a locale from
 * the launching intent, stores it in the "localePref" preferences and relabels the texts for
 * Tamil. When Mob.isOnline is true, it also loads both interstitials and an AdMob banner that
 * falls back to a Facebook banner on failure. onClick reads the locale back from those preferences
 * to choose the page, and each navigation shows at most one interstitial, AdMob first and Facebook
 * only when AdMob has none loaded. Each interstitial starts a new load after it is closed, and
 * onDestroy releases the ad objects.
 */
package com.mivevia.tnesevai.quickservices;

import android.Manifest;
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
import android.view.MenuInflater;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.mivevia.tnesevai.quickservices.pdf.FilesActivity;

/**
 * The activity is itself the click listener for all four cards, so onClick tells them apart by
 * view id rather than through separate listener objects.
 */
public class NSHSWorkActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String LOCALE_KEY = "localekey";
    private static final String ENGLISH_LOCALE = "en_US";
    private static final String TAMIL_LOCALE = "ta";
    /**
     * Request code passed to requestPermissions in onCreate and compared in
     * onRequestPermissionsResult; both sides read this one field, so they stay matched if it
     * changes.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * AdMob interstitial, created in every onCreate but loaded only when online, so offline
     * isLoaded stays false and navigation falls through to the Facebook check or shows nothing.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd fbInterstitialAd;
    /**
     * Facebook banner, built in onCreate but added to the layout and loaded only after the AdMob
     * banner reports a load failure.
     */
    private AdView adView;
    /**
     * AdMob banner; it stays null when onCreate ran while Mob.isOnline was false, which is why
     * onDestroy checks it before destroying.
     */
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Used when the intent's extras carry no "locale" entry.
     */
    private String locale = ENGLISH_LOCALE;
    private TextView firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView;
    private CardView firstOption, secondOption, thirdOption, fourthOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nshswork);

        // getExtras() returns null when the intent carries no extras, so the en_US default is
        // kept; when extras exist without a "locale" key, getString's default argument keeps the
        // current value too.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            locale = extras.getString("locale", locale);

        }

        // Both interstitials and the Facebook banner are built even offline, so the later
        // isLoaded, isAdLoaded and destroy calls always have an object to work on.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        if (Mob.isOnline(NSHSWorkActivity.this)) {

            loadInterstitialAd();
            loadFbInterstitialAd();
            // The AdMob banner is made in code and added to the R.id.adView RelativeLayout, the
            // same container the Facebook fallback later replaces it in.
            mAdView = new com.google.android.gms.ads.AdView(NSHSWorkActivity.this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.banner_id));
            RelativeLayout rlayout = findViewById(R.id.adView);
            rlayout.addView(mAdView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Only onAdFailedToLoad does any work; every other callback of this listener is empty.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Fall back to the Facebook banner when the AdMob banner fails
                    ((RelativeLayout) findViewById(R.id.adView)).removeAllViews();
                    ((RelativeLayout) findViewById(R.id.adView)).addView(adView);
                    // None of the Facebook banner callbacks act, so if this banner also fails the
                    // container just holds it with no further fallback.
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
                    // The Facebook banner's load starts only here, so it is never requested while
                    // the AdMob banner succeeds.
                    adView.loadAd();
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {

                }
            });

        }




        //ask for runtime permission for marshmallow
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the platform reports that a rationale should be shown for both permissions,
            // nothing is requested; otherwise both are requested together and the answer arrives
            // in onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        }
        firstTextView = findViewById(R.id.firstTextView);
        secondTextView = findViewById(R.id.secondTextView);
        thirdTextView = findViewById(R.id.thirdTextView);
        fourthTextView = findViewById(R.id.fourthTextView);
        fifthTextView = findViewById(R.id.fifthTextView);

        // The locale is written on every creation, en_US included when no extra came, so onClick
        // later reads the value this instance started with. apply() writes to disk asynchronously
        // but updates the in-memory preferences at once, so the read in onClick sees it.
        final SharedPreferences sharedPreferences = getSharedPreferences("localePref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOCALE_KEY, locale);
        editor.apply();
        // Must run after the findViewById calls above, because it sets text on those views.
        setupTextsBasedOnLocale(locale);

        //cardviews
        firstOption = findViewById(R.id.firstOption);
        // Each card registers this activity as its listener; onClick switches on the card ids
        // below.
        firstOption.setOnClickListener(this);
        secondOption = findViewById(R.id.secondOption);
        secondOption.setOnClickListener(this);
        thirdOption = findViewById(R.id.thirdOption);
        thirdOption.setOnClickListener(this);
        fourthOption = findViewById(R.id.fourthOption);
        fourthOption.setOnClickListener(this);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is examined, which is READ_EXTERNAL_STORAGE in the order
        // requested; an empty result array, as when the request is interrupted, also shows the
        // toast.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();


            }
        }
    }

    /**
     * Texts change only when the locale equals TAMIL_LOCALE; otherwise the layout's own texts
     * stay. fifthTextView is never changed here.
     */
    private void setupTextsBasedOnLocale(String locale) {

        // Calling equals on locale is null-free here: the field starts as en_US and
        // Bundle.getString with a default returns that default rather than null.
        if (locale.equals(TAMIL_LOCALE)) {
            getSupportActionBar().setTitle("டிஎன் ஈ சேவா");
            firstTextView.setText("NS ஓக்க கிளிக் செய்க");
            secondTextView.setText("HS பழைய ஓக்க");
            thirdTextView.setText("New வாக்க பூண்ட");
            fourthTextView.setText("TN நூலகம்");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates sublink_menu; returning true makes the menu appear.
        menuInflater.inflate(R.menu.sublink_menu, menu);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // FilesActivity is started first and the interstitial shown after; every other item id
        // falls through and still returns true as handled.
        if (item.getItemId() == R.id.savedfiles) {
            startActivity(new Intent(NSHSWorkActivity.this, FilesActivity.class));
            // The isLoaded test here decides between the two networks, so the Facebook ad is tried
            // only when AdMob has nothing ready.
            if (mInterstitialAd.isLoaded()) {
                showInterstitialAd();
            } else if (fbInterstitialAd.isAdLoaded()) {
                showFbInterstitialAd();
            }
        }
        return true;
    }

    /**
     * Sets the listener and then starts the first load. onInterstitialDismissed starts the next
     * load so a fresh ad can be ready for the following navigation; errors are ignored and leave
     * isAdLoaded false.
     */
    void loadFbInterstitialAd() {
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        fbInterstitialAd.loadAd();
    }

    /**
     * Each call builds a new request and sets a new listener. onAdClosed calls this method again,
     * so after every shown ad a replacement load begins.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd();

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {

            }
        });

    }

    /**
     * Shows only when the ad object exists, Mob.isOnline returns true and an ad is loaded;
     * otherwise it does nothing and starts no load.
     */
    void showInterstitialAd() {
        if (mInterstitialAd != null) {
            if (Mob.isOnline(NSHSWorkActivity.this)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    /**
     * Same three conditions as showInterstitialAd, with the online test first; no load is started
     * when they fail.
     */
    void showFbInterstitialAd() {
        if (Mob.isOnline(NSHSWorkActivity.this)) {
            if (fbInterstitialAd != null) {
                if (fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The locale comes from the preferences written in onCreate rather than the field; with no
        // stored value it defaults to en_US.
        final SharedPreferences localeSharedPreferences = getSharedPreferences("localePref", Context.MODE_PRIVATE);
        switch (v.getId()) {
            // Each card follows one pattern: when Mob.isOnline is true, start WebActivity with the
            // page in the "url" extra and then try an interstitial; otherwise toast. For this card
            // both locale branches pass the same link.
            case R.id.firstOption: {
                if (localeSharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.textbookcorp.tn.gov.in/textbook1.php";
                        openweb.putExtra("url", link);
                        startActivity(openweb);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                } else {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.textbookcorp.tn.gov.in/textbook1.php";
                        openweb.putExtra("url", link);
                        startActivity(openweb);

                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // The only card whose link depends on the locale: Tamil selects a different page from
            // every other locale value.
            case R.id.secondOption: {
                if (localeSharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.textbookcorp.tn.gov.in/old_rarebooks_tam.php";
                        openweb.putExtra("url", link);
                        startActivity(openweb);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                } else {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.textbookcorp.tn.gov.in/old_rarebooks.php";
                        openweb.putExtra("url", link);
                        startActivity(openweb);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Both locale branches of this card pass the same link.
            case R.id.thirdOption: {
                if (localeSharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.tnscert.org/tnscert/ebooks/";
                        openweb.putExtra("url", link);
                        startActivity(openweb);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                } else {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.tnscert.org/tnscert/ebooks/";
                        openweb.putExtra("url", link);
                        startActivity(openweb);

                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Both locale branches of this card pass the same link as well, so only the second
            // card's target varies with the locale.
            case R.id.fourthOption: {
                if (localeSharedPreferences.getString(LOCALE_KEY, ENGLISH_LOCALE).equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.tndigitallibrary.ac.in/#/home";
                        openweb.putExtra("url", link);
                        startActivity(openweb);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                } else {
                    if (Mob.isOnline(NSHSWorkActivity.this)) {
                        Intent openweb = new Intent(NSHSWorkActivity.this, WebActivity.class);
                        String link = "http://www.tndigitallibrary.ac.in/#/home";
                        openweb.putExtra("url", link);
                        startActivity(openweb);
                        if (mInterstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else if (fbInterstitialAd.isAdLoaded()) {
                            showFbInterstitialAd();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * The Facebook interstitial and banner, and the AdMob banner when one was made online, are
     * released before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        // super.onDestroy runs only after the ad objects are released.
        super.onDestroy();
    }

    /**
     * This method, onPause and onBackPressed only delegate to the superclass; the banners are not
     * paused or resumed here.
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

    /**
     * Returning true keeps the menu shown without changing its items before each display.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }


}
