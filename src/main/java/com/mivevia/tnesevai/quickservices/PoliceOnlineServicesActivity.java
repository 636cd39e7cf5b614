/*
 * Lets the user open a set of police web services from cards, and switches the title and card
 * labels to Tamil when the starting intent asks for the "ta" locale. onCreate reads the locale
 * extra and stores it in the "localePref" preferences. When Mob.isOnline is true it also loads the
 * two interstitials and the AdMob banner, and it asks for storage permissions and wires every card
 * to onClick. A card click reads the stored locale back and starts WebActivity with a fixed URL if
 * online, then shows the AdMob interstitial if it is loaded, or else the Facebook one. The options
 * menu opens FilesActivity with the same ad step, and onDestroy releases the ad objects it holds.
 */
package com.mivevia.tnesevai.quickservices;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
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
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.mivevia.tnesevai.quickservices.pdf.FilesActivity;

/**
 * A single onClick handles all eight cards by switching on the clicked view's id, so a new card
 * needs both a listener registration in onCreate and a case in onClick.
 */
public class PoliceOnlineServicesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     * Both sides read this one field, so they stay in step as long as it is not reassigned between
     * the request and the result.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Default locale, used both for the field below and as the fallback when the preference is
     * missing.
     */
    private static final String ENGLISH_LOCALE="en_US";
    /**
     * The only locale value that changes any text or that the click handler compares against.
     */
    private static final String TAMIL_LOCALE="ta";
    /**
     * Key under which the current locale is written to and read from the "localePref" preferences
     * file.
     */
    private static final String LOCALE_KEY = "localekey";

    /**
     * Each card is found in onCreate and registered with this activity as its click listener.
     * Their ids are the cases in onClick.
     */
    private CardView firstOption,secondOption,thirdOption,fourthOption,fifthOption,cv_DownloadForms,cv_FBPage;
    private CardView cv_EmergencyHelpLineDetails;
    private TextView firstTextView,secondTextView,thirdTextView,fourthTextView,fifthTextView,tv_DownloadForms,tv_FBPage;
    private TextView tv_EmergencyHelpLineDetails;
    /**
     * AdMob interstitial, package-private. Callers show it first and fall back to the Facebook
     * interstitial only when it is not loaded.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial, the fallback shown when the AdMob one is not loaded.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * Facebook banner. It is created in onCreate but only added to the layout when the AdMob
     * banner reports a load failure.
     */
    private AdView adView;
    /**
     * Created only when online in onCreate, so it stays null offline, which is why onDestroy
     * checks it for null.
     */
    private com.google.android.gms.ads.AdView googleAdView;



    /**
     * Replaced in onCreate by the intent's "locale" extra when one is present.
     */
    private String locale = ENGLISH_LOCALE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call below, since all the views come from this layout.
        setContentView(R.layout.activity_policeonlineservices);

        // Extras are null when the activity is started without any, and the null check then keeps
        // the default locale.
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {

            // locale keeps ENGLISH_LOCALE unless the extras carry a "locale" entry.
            locale = bundle.getString("locale", locale);
        }

        // Both interstitial objects are built whether or not the device is online, so the isLoaded
        // and isAdLoaded checks in the menu and click handlers never meet a null field. Only the
        // loading is gated on connectivity.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        adView = new AdView(this, getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // When this is false, no ad is loaded and no banner is added. The interstitials then
        // report not loaded, and clicks skip the ad step.
        if(Mob.isOnline(this)){
            loadInterstitialAd();
            loadFbInterstitialAd();
            googleAdView = new com.google.android.gms.ads.AdView(this);
            googleAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            googleAdView.setAdUnitId(getString(R.string.banner_id));
            // The container with id adView holds whichever banner is shown, AdMob first and
            // Facebook as a fallback.
            RelativeLayout layout = findViewById(R.id.adView);
            layout.addView(googleAdView);

            // An empty request with no targeting options.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            googleAdView.loadAd(adRequest);
            googleAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    // Fall back to the Facebook banner when the AdMob banner fails
                    RelativeLayout layout = findViewById(R.id.adView);
                    // Clearing the container removes the failed AdMob view, so only one banner
                    // sits in it at a time.
                    layout.removeAllViews();

                    layout.addView(adView);
                    // Every callback is empty, so a Facebook banner failure leaves the container
                    // showing nothing and no further fallback is tried.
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

        // The request is made only when neither READ nor WRITE storage permission is granted. If
        // either one is already granted, the whole block is skipped.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                 Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                ) {

            // When the system says a rationale should be shown for both permissions, the empty
            // branch does nothing and no request is made. In every other case both permissions are
            // requested together.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ){

            } else {

                // The user's answer arrives asynchronously in onRequestPermissionsResult with
                // REQUEST_PERMISSIONS as the request code. onCreate carries on without waiting.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                        REQUEST_PERMISSIONS);

            }
        }

        // These look-ups must stay ahead of setupTextsBasedOnLocale, which writes to each of them.
        firstTextView = findViewById(R.id.firstTextView);
        secondTextView = findViewById(R.id.secondTextView);
        thirdTextView = findViewById(R.id.thirdTextView);
        fourthTextView = findViewById(R.id.fourthTextView);
        fifthTextView = findViewById(R.id.fifthTextView);
        tv_DownloadForms = findViewById(R.id.tv_DownloadForms);
        tv_FBPage = findViewById(R.id.tv_FBPage);
        tv_EmergencyHelpLineDetails = findViewById(R.id.tv_EmergencyHelpLineDetails);


        // The locale is saved so that onClick can read it back. apply updates the in-memory
        // preferences at once and writes to disk later, so a click right after onCreate already
        // sees the new value.
        SharedPreferences sharedPreferencesLocale = getSharedPreferences("localePref",MODE_PRIVATE);
        SharedPreferences.Editor localeEditor = sharedPreferencesLocale.edit();
        localeEditor.putString(LOCALE_KEY,locale);
        localeEditor.apply();
        // Must run after the text views above are looked up, because it sets their text directly.
        // Moving it earlier would dereference unset fields when the locale is TAMIL_LOCALE.
        setupTextsBasedOnLocale(locale);

        // Every card gets this activity as its listener, matching one case each in onClick.
        firstOption = findViewById(R.id.firstOption);
        firstOption.setOnClickListener(this);
        secondOption = findViewById(R.id.secondOption);
        secondOption.setOnClickListener(this);
        thirdOption = findViewById(R.id.thirdOption);
        thirdOption.setOnClickListener(this);
        fourthOption = findViewById(R.id.fourthOption);
        fourthOption.setOnClickListener(this);
        fifthOption = findViewById(R.id.fifthOption);
        fifthOption.setOnClickListener(this);
        cv_DownloadForms = findViewById(R.id.cv_DownloadForms);
        cv_DownloadForms.setOnClickListener(this);
        cv_FBPage = findViewById(R.id.cv_FBPage);
        cv_FBPage.setOnClickListener(this);
        cv_EmergencyHelpLineDetails = findViewById(R.id.cv_EmergencyHelpLineDetails);
        cv_EmergencyHelpLineDetails.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request is handled here. Other request codes fall through with just the
        // super call.
        if (requestCode == REQUEST_PERMISSIONS) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {

                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

            }
            // The return leaves the method early, so nothing after this block runs for this
            // request code.
            return;

        }

    }

    private void setupTextsBasedOnLocale(String lang){
        // Only the value TAMIL_LOCALE ("ta") replaces the title and card labels. Any other value,
        // ENGLISH_LOCALE included, leaves the text from the layout unchanged. lang must not be
        // null, since equals is called on it.
        if (lang.equals(TAMIL_LOCALE)){
            // The Tamil strings are fixed in code rather than taken from resources. Changing a
            // label means editing it here and in the layout's English text.
            getSupportActionBar().setTitle("டிஎன் ஈ சேவா");
            firstTextView.setText("பார்வை காண்க");
            secondTextView.setText("இழந்த ஆவண அறிக்கை");
            thirdTextView.setText("ஆன்லைன் புகார்களை பதிவு செய்யுங்கள்" );
            fourthTextView.setText("ஆன்லைன் புகார் நிலை");
            fifthTextView.setText("சமீபத்திய செய்திகள்");
            tv_DownloadForms.setText("படிவங்களைப் பதிவிறக்குக");
            tv_FBPage.setText("FB பக்கம்");
            tv_EmergencyHelpLineDetails.setText("அவசர உதவி வரி விவரங்கள்");



        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sublink_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // savedfiles is the only id handled. Every other item also returns true, which tells the
        // framework the selection was consumed, so no default handling runs for it.
        switch (id) {
            case R.id.savedfiles:

                // The files screen starts first, and an interstitial is then shown over it when
                // one is ready.
                Intent intent = new Intent(PoliceOnlineServicesActivity.this, FilesActivity.class);
                startActivity(intent);
                // AdMob comes first. The Facebook ad is tried only when the AdMob one is not
                // loaded, so at most one interstitial is shown per selection.
                if(mInterstitialAd.isLoaded()){
                    showInterstitialAd();
                }else{
                    if(fbInterstitialAd.isAdLoaded()){
                        showFbInterstitialAd();
                    }
                }
                return true;

        }
        return true;
    }

    /**
     * Called from onCreate only when online. The listener reloads the ad once it is dismissed, so
     * a fresh ad is requested after each showing without the caller loading again.
     */
    void loadFbInterstitialAd(){
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after dismissal keeps a next ad in preparation for the following click
                // or menu selection.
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
        // Loading is asynchronous, and isAdLoaded stays false until it completes, so an immediate
        // click gets no Facebook ad.
        fbInterstitialAd.loadAd();
    }

    /**
     * Builds an empty request, starts the load and then attaches the listener. onAdClosed calls
     * this method again, which sends a new request and attaches a fresh listener after each shown
     * ad.
     */
    void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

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
     * Callers already check isLoaded. This method also requires Mob.isOnline, so a loaded ad is
     * not shown while offline.
     */
    void showInterstitialAd(){
        if(mInterstitialAd != null && Mob.isOnline(PoliceOnlineServicesActivity.this)){
            if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Mirrors showInterstitialAd for the Facebook ad, which is shown only when online and already
     * loaded.
     */
    void showFbInterstitialAd(){

        if(Mob.isOnline(PoliceOnlineServicesActivity.this)){
            if(fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
                fbInterstitialAd.show();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown without changing its items.
        return true;
    }

    @Override
    public void onClick(View view) {

        // Preferences are fetched once per click and shared by whichever case matches.
        SharedPreferences sharedPreferencesLocale = getSharedPreferences("localePref", MODE_PRIVATE);
        // Each case follows the same steps. It reads the stored locale, and when online it opens
        // WebActivity with the card's URL in the "url" extra and then runs the interstitial step.
        // When offline it shows a toast instead. Ids with no case do nothing.
        switch (view.getId()) {
            case R.id.firstOption:

                // Read from preferences rather than the field, so the value comes from the last
                // locale written in onCreate.
                String first = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (first.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        // WebActivity receives the page to show through the "url" extra.
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/CitizenFIRView?3");
                        startActivity(intent);
                        // The ad is shown after the web screen is started, so it appears over that
                        // screen. AdMob is preferred and Facebook is tried only when AdMob is not
                        // loaded.
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        // Offline, no screen is started and no ad is shown.
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/CitizenFIRView?3");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }

                break;

            // Lost document report card, following the same steps as the first card with its own
            // page.
            case R.id.secondOption:
                String second = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (second.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/LostDocumentReport?6");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/LostDocumentReport?6");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            // Online complaint registration card, following the same steps with its own page.
            case R.id.thirdOption:
                String third = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (third.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/ComplaintRegistrationPage?8");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/ComplaintRegistrationPage?8");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            // Complaint status card, following the same steps with its own page.
            case R.id.fourthOption:
                String fourth = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (fourth.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/ComplaintStatusPage?11");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/ComplaintStatusPage?11");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            // Latest news card, following the same steps with its own page.
            case R.id.fifthOption:
                String fifth = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (fifth.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/NewsMore?18");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/NewsMore?18");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            // Download forms card. It opens its page in WebActivity rather than handing it to an
            // external browser.
            case R.id.cv_DownloadForms:
                String downloadFormVal = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (downloadFormVal.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/CitizenDownloadForms");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/CitizenDownloadForms");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            // Facebook page card. It opens the mobile Facebook page inside WebActivity through the
            // same "url" extra.
            case R.id.cv_FBPage:
                String fbPageVal = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (fbPageVal.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://m.facebook.com/tnpoliceofficial");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://m.facebook.com/tnpoliceofficial");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            // Emergency helpline card, following the same steps with its own contact page.
            case R.id.cv_EmergencyHelpLineDetails:

                String emergencyHelpLineVal = sharedPreferencesLocale.getString(LOCALE_KEY, ENGLISH_LOCALE);
                if (emergencyHelpLineVal.equals(TAMIL_LOCALE)) {
                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/Contact");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }
                }else{

                    if (Mob.isOnline(PoliceOnlineServicesActivity.this)) {
                        Intent intent = new Intent(PoliceOnlineServicesActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://eservices.tnpolice.gov.in/CCTNSNICSDC/Contact");
                        startActivity(intent);
                        if(mInterstitialAd.isLoaded()){
                            showInterstitialAd();
                        }else{
                            if(fbInterstitialAd.isAdLoaded()){
                                showFbInterstitialAd();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
                    }

                }

                break;

        }

    }

    @Override
    protected void onDestroy() {

        // The Facebook ad objects and the AdMob banner are released before super.onDestroy(). The
        // AdMob interstitial has no destroy step here.
        if(fbInterstitialAd != null){
            // Facebook ad objects are released whether or not they were loaded, since both are
            // created unconditionally in onCreate.
            fbInterstitialAd.destroy();
        }

        if(adView != null){
            adView.destroy();
        }

        // This is null when the device was offline at creation, because the AdMob banner is built
        // only inside the online branch.
        if(googleAdView != null){
            googleAdView.destroy();
        }

        // The ad objects are released before the superclass finishes tearing down the activity.
        super.onDestroy();

    }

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

}
