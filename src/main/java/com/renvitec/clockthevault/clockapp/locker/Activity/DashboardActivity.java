/*
 * Runs the vault's main dashboard, from which the user moves media and documents into hidden
 * folders and reaches the app-lock and intruder-selfie screens. onCreate builds the toolbar and
 * speed dial, starts three background services, records whether the storage, microphone and camera
 * permissions are held, wires the five tiles and, when ads are enabled, prepares interstitial and
 * native banner ads. Each speed-dial media action opens a file picker under its own request code,
 * and onActivityResult moves the returned files into the matching vault folder. The Protect
 * Application action reads permissionsGranted, which onCreate and onRequestPermissionsResult
 * write, and either requests permissions or routes by the stored pattern. The back key is taken
 * over by an exit dialog that leads to a rating dialog.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvitec.clockthevault.clockapp.locker.R;
import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;
import com.renvitec.clockthevault.clockapp.locker.services.AccelerometerSensorService;
import com.renvitec.clockthevault.clockapp.locker.services.CheckAppService;
import com.renvitec.clockthevault.clockapp.locker.services.HomePressListenService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.havbyte.time.filepicker.activity.AudioPickActivity;
import com.havbyte.time.filepicker.activity.ImagePickActivity;
import com.havbyte.time.filepicker.activity.NormalFilePickActivity;
import com.havbyte.time.filepicker.activity.VideoPickActivity;
import com.havbyte.time.filepicker.filter.entity.AudioFile;
import com.havbyte.time.filepicker.filter.entity.ImageFile;
import com.havbyte.time.filepicker.filter.entity.NormalFile;
import com.havbyte.time.filepicker.filter.entity.VideoFile;
import com.hsalf.smilerating.SmileRating;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends AppCompatActivity {
    /**
     * The five dashboard tiles, looked up in setupPickerButtons; each click opens a separate
     * screen rather than a picker for a result.
     */
    FrameLayout imageFrame, videoFrame, fileFrame, musicFrame, IntruderSelfieFrame;
    private SpeedDialView speedDialView;
    /**
     * Starts false and is set in onCreate, then overwritten by each onRequestPermissionsResult;
     * only the Protect Application action reads it to choose between opening screens and asking
     * for permissions.
     */
    private boolean permissionsGranted = false;


    /**
     * Container found again on each populateNativeBannerAd call; the inflated banner card is added
     * into it.
     */
    private NativeAdLayout nativeAdContainer;
    /**
     * Holds the banner whose load is awaited; the load callback ignores any ad that is not this
     * exact instance.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Built by loadGoogleInterstitial and loaded by requestGoogleAd; it stays null when ads are
     * disabled, which is why every use checks for null first.
     */
    private com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    /**
     * Built by loadFbInterstitial and loaded by reloadFbInterstitial; null when ads are disabled.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * Assigned only inside the back-key exit dialog, so it points at the banner of the most
     * recently opened dialog.
     */
    AdView adView;
    /**
     * Card inflated from native_banner_ad_layout for the last loaded native banner.
     */
    private CardView nativeAdView;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes here must match the ones passed to startActivityForResult in
        // setupSpeedDial: 256 for images, 768 for audio, 512 for video and 1024 for files. Every
        // branch handles a result the same way: copy each file into its hidden subfolder, delete
        // the original, then announce the original path to the media scanner. A file whose copy
        // fails stays where it was.
        switch (requestCode) {
            case 256: {
                if (resultCode == Activity.RESULT_OK) {
                    // The list arrives under the extra key the image picker uses for its
                    // selection; each entry's path is wrapped in a File as the source to move.
                    List<ImageFile> files = data.getParcelableArrayListExtra("ResultPickImage");   // Get image list
                    for (int i = 0; i < files.size(); i++) {
                        //Image Paste Code
                        File INPUTFILE = new File(files.get(i).getPath());
                        // The destination is the vault's folder for the kind, for example
                        // <external root>/<rootFolder>/<hiddenFolder>/<imageFolder>.
                        File OUTPUTFOLDER = UtilsMAIN.vaultFolder(UtilsMAIN.imageFolder);
                        try {
                            // Copy comes before delete so an original is only removed once the
                            // copy has returned without an IOException.
                            UtilsMAIN.copyFile(INPUTFILE, OUTPUTFOLDER);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Skips both the delete and the scanner broadcast, so a file that
                            // failed to copy is neither removed nor re-announced.
                            continue;
                        }
                        // Delete only runs on a file that is still present, so a path already gone
                        // after the copy is not touched.
                        if (INPUTFILE.exists()) {
                            INPUTFILE.delete();
                        }
                        // The broadcast names the path that was just deleted, which lets the media
                        // scanner drop its index entry so gallery apps stop listing the moved
                        // file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(INPUTFILE)));
                    }

                }

                break;
            }
            case 768: {
                if (resultCode == Activity.RESULT_OK) {
                    // Same flow as images, but reading the audio picker's result key and targeting
                    // the audio vault folder.
                    List<AudioFile> files = data.getParcelableArrayListExtra("ResultPickAudio");   // Get audio list
                    for (int i = 0; i < files.size(); i++) {
                        //Audio Paste Code
                        File INPUTFILE = new File(files.get(i).getPath());
                        File OUTPUTFOLDER = UtilsMAIN.vaultFolder(UtilsMAIN.audioFolder);
                        try {
                            UtilsMAIN.copyFile(INPUTFILE, OUTPUTFOLDER);
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }
                        if (INPUTFILE.exists()) {
                            INPUTFILE.delete();
                        }
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(INPUTFILE)));
                    }

                }
                break;
            }
            case 512: {
                if (resultCode == Activity.RESULT_OK) {
                    // Video picker results use their own key; the two log lines below record the
                    // source path and the target folder for each file.
                    List<VideoFile> files = data.getParcelableArrayListExtra("ResultPickVideo");   // Get video list
                    for (int i = 0; i < files.size(); i++) {
                        //Video Paste Code
                        File INPUTFILE = new File(files.get(i).getPath());
                        File OUTPUTFOLDER = UtilsMAIN.vaultFolder(UtilsMAIN.videoFolder);
                        // Logs every video source and destination before the copy, including ones
                        // whose copy then fails.
                        Log.d("VIDEOURL", "INPUTVIDEOURL" + INPUTFILE);
                        Log.d("VIDEOURL", "OUTPUTVIDEOURL" + OUTPUTFOLDER);
                        try {
                            UtilsMAIN.copyFile(INPUTFILE, OUTPUTFOLDER);
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }
                        if (INPUTFILE.exists()) {
                            INPUTFILE.delete();
                        }
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(INPUTFILE)));
                    }
                }
                break;
            }
            case 1024: {
                if (resultCode == Activity.RESULT_OK) {
                    // Document picker results; only the extensions passed as Suffix in
                    // setupSpeedDial can appear here.
                    List<NormalFile> files = data.getParcelableArrayListExtra("ResultPickFILE");   // Get file list
                    for (int i = 0; i < files.size(); i++) {
                        //File Paste Code
                        File INPUTFILE = new File(files.get(i).getPath());
                        File OUTPUTFOLDER = UtilsMAIN.vaultFolder(UtilsMAIN.fileFolder);
                        try {
                            UtilsMAIN.copyFile(INPUTFILE, OUTPUTFOLDER);
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }
                        if (INPUTFILE.exists()) {
                            INPUTFILE.delete();
                        }
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(INPUTFILE)));
                    }
                }
                break;
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Action items are added only on a fresh start with no saved state; when the activity is
        // recreated the items are not added a second time.
        setupSpeedDial(savedInstanceState == null);
        // Three services are started on every onCreate; starting a service that already runs
        // delivers another start command rather than a second instance.
        startService(new Intent(this, CheckAppService.class));
        startService(new Intent(this, AccelerometerSensorService.class));
        startService(new Intent(this, HomePressListenService.class));
        Toolbar myChildToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myChildToolbar);
        // The action bar exists here because the toolbar was installed as the support action bar
        // on the line above.
        getSupportActionBar().setIcon(R.mipmap.ic_clock);
        getSupportActionBar().setTitle("Protect File Dashboard");
        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // the flag is simply true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsGranted = hasAllPermissions();
        } else {
            permissionsGranted = true;
        }


        // Tiles are wired after permissions are recorded, though their clicks do not read the
        // flag.
        setupPickerButtons();

        // When usage access is granted, CheckAppService gets a second start request; the
        // unconditional start above already ran regardless of this check.
        if (hasUsageStatsPermission()) {
            startService(new Intent(this, CheckAppService.class));
        }


        // Order matters: each interstitial object is created before its load call, because
        // reloadFbInterstitial and requestGoogleAd do nothing while their field is null.
        if (UtilsMAIN.isAdsEnabled(DashboardActivity.this)) {
            loadFbInterstitial();
            reloadFbInterstitial();
            loadGoogleInterstitial();
            requestGoogleAd();
            loadNativeBannerAd();
        }


    }

    /**
     * Tile clicks start the gallery screens with plain startActivity; nothing comes back through
     * onActivityResult from these.
     */
    private void setupPickerButtons() {

        imageFrame = findViewById(R.id.iv_Image);
        imageFrame.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                imageFrame.setClickable(true);
                Intent intent = new Intent(DashboardActivity.this, ImageGallaryPiker.class);
                startActivity(intent);
                // Tries the Google interstitial over the image gallery; if none is loaded yet,
                // nothing is shown and no retry is queued.
                showGoogleInterstitial();


            }
        });

        videoFrame = findViewById(R.id.iv_Video);
        videoFrame.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                videoFrame.setClickable(true);
                Intent intent = new Intent(DashboardActivity.this, VideoGallaryPiker.class);
                startActivity(intent);

            }
        });

        fileFrame = findViewById(R.id.iv_File);
        fileFrame.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                fileFrame.setClickable(true);
                Intent intent = new Intent(DashboardActivity.this, FileGallaryPiker.class);
                startActivity(intent);
                // The file tile shows the Facebook interstitial instead, again only if one is
                // already loaded.
                showFbInterstitial();

            }
        });

        musicFrame = findViewById(R.id.iv_Music);
        musicFrame.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                musicFrame.setClickable(true);
                Intent intent = new Intent(DashboardActivity.this, AudioGallaryPiker.class);
                startActivity(intent);
            }
        });


        IntruderSelfieFrame = findViewById(R.id.iv_Inruder_Selfie);

        IntruderSelfieFrame.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                IntruderSelfieFrame.setClickable(true);
                Intent intent = new Intent(DashboardActivity.this, IntruderSelfiePiker.class);
                startActivity(intent);

            }
        });

    }

    /**
     * True only when all three permissions are granted; one denied permission makes the whole
     * result false and sends Protect Application through requestAppPermissions.
     */
    private boolean hasAllPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports whether this app may read usage statistics, checked through the GET_USAGE_STATS app
     * op; below Lollipop the check is skipped and true is returned.
     */
    private boolean hasUsageStatsPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return true;
        boolean granted = false;
        @SuppressLint("WrongConstant") AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // If the AppOps service is null, mode stays MODE_ALLOWED, so the method then reports the
        // permission as granted.
        int mode = AppOpsManager.MODE_ALLOWED;
        if (appOps != null) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getPackageName());
        }

        // MODE_DEFAULT means the app op defers to the ordinary permission, so the
        // PACKAGE_USAGE_STATS grant decides, and only on API 23 or higher; before that, default
        // mode counts as not granted.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        } else if (mode == AppOpsManager.MODE_ALLOWED) {
            // Any mode other than DEFAULT or ALLOWED, such as IGNORED or ERRORED, leaves granted
            // false.
            granted = true;
        }
        return granted;
    }


    /**
     * The placement id comes from a string resource; load errors are ignored, so a failed load
     * leaves the container without a card.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.FB_NativeBanner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any ad other than the one now held in the field, so a stale
                // load cannot fill the container.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the banner card from the loaded ad's fields and registers it with the ad so clicks
     * and impressions are reported.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added explicitly on the next line.
        nativeAdView = (CardView) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);


        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        // Clearing first guarantees the ad-choices slot holds a single options view even if the
        // layout already had children there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the card layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks; the icon is passed
        // separately as the ad's icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Item ids map to actions as follows: fab_custom_color is Music (code 768), fab_custom_theme
     * is File (1024), fab_add_action is Video (512), fab_long_label is Images (256) and
     * fab_no_label is Protect Application.
     */
    private void setupSpeedDial(boolean addActionItems) {
        speedDialView = findViewById(R.id.speedDial);
        if (addActionItems) {
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_custom_color, R.drawable.ic_music)
                    .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white,
                            getTheme()))
                    .setLabel("Music")
                    .create());
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_custom_theme, R.drawable.ic_file_hide)
                    .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white,
                            getTheme()))
                    .setLabel("File")
                    .create());
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_add_action, R.drawable.ic_hide_video)
                    .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white,
                            getTheme()))
                    .setLabel("Video")
                    .create());
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_long_label, R.drawable.ic_img)
                    .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white,
                            getTheme()))
                    .setLabel("Images")
                    .create());
            speedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_no_label, R.drawable.ic_mobile_application)
                    .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white,
                            getTheme()))
                    .setLabel("Protect Application")
                    .create());
        }
        // Both callbacks are empty; returning false from the main action hands the click back to
        // the speed dial's own handling.
        speedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                return false;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {
            }
        });
        speedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                // Branches that break fall through to close the menu and return true; the audio
                // branch closes and returns false itself, and unknown ids return true without
                // closing.
                switch (actionItem.getId()) {
                    case R.id.fab_add_action:
                        Intent intent1 = new Intent(DashboardActivity.this, VideoPickActivity.class);
                        intent1.putExtra("IsNeedCamera", true);
                        // Each picker gets a cap of 100 selections and a folder list; the request
                        // code here must match the case that reads the result.
                        intent1.putExtra("MaxNumber", 100);
                        intent1.putExtra("isNeedFolderList", true);
                        startActivityForResult(intent1, 512);
                        break;
                    case R.id.fab_custom_color:
                        Intent intent2 = new Intent(DashboardActivity.this, AudioPickActivity.class);
                        intent2.putExtra("IsNeedRecorder", true);
                        intent2.putExtra("MaxNumber", 100);
                        intent2.putExtra("isNeedFolderList", true);
                        startActivityForResult(intent2, 768);
                        // Closes the menu here because the early return skips the shared close
                        // below.
                        speedDialView.close();
                        return false;
                    case R.id.fab_custom_theme:
                        Intent intent3 = new Intent(DashboardActivity.this, NormalFilePickActivity.class);
                        intent3.putExtra("MaxNumber", 100);
                        intent3.putExtra("isNeedFolderList", true);
                        // Limits the document picker to spreadsheet, word-processor, presentation
                        // and PDF extensions, so other documents cannot be chosen.
                        intent3.putExtra("Suffix", new String[]{"xlsx","xls","doc","docx", "ppt", "pptx","pdf"});
                        startActivityForResult(intent3, 1024);

                        break;
                    case R.id.fab_long_label:
                        Intent intent4 = new Intent(DashboardActivity.this, ImagePickActivity.class);
                        intent4.putExtra("IsNeedCamera", true);
                        intent4.putExtra("MaxNumber", 100);
                        intent4.putExtra("isNeedFolderList", true);
                        startActivityForResult(intent4, 256);


                        // The Facebook interstitial is shown right after launching the image
                        // picker, only if one has already loaded.
                        showFbInterstitial();
                        break;
                    case R.id.fab_no_label:

                        if (permissionsGranted) {

                            // The pattern lives in shared preferences named after the package,
                            // under SHARED_PREF_PATTERN; a missing entry reads as the empty
                            // default.
                            String pattern_value = getSharedPreferences(
                                    getPackageName(),
                                    Context.MODE_PRIVATE).getString("SHARED_PREF_PATTERN", "");

                            // An empty pattern means none has been set, so the user is sent to
                            // create one before any app can be locked.
                            if (pattern_value.length() == 0) {

                                Intent mIntent = new Intent(DashboardActivity.this, SetPatternActivity
                                        .class);
                                // Request code 1234 has no case in onActivityResult, so nothing
                                // runs here when SetPatternActivity returns.
                                startActivityForResult(mIntent, 1234);
                            } else {

                                Intent mIntent = new Intent(DashboardActivity.this,
                                        LockAppsActivity.class);
                                mIntent.putExtra("INTENT_OPEN_LOCK_APPS", true);
                                startActivity(mIntent);
                                // An interstitial is only attempted on the route to
                                // LockAppsActivity, not on the pattern-setup route.
                                showGoogleInterstitial();
                            }
                        } else {
                            // Code 54321 ties this request to the branch in
                            // onRequestPermissionsResult that makes the same pattern check once
                            // the permissions are granted.
                            requestAppPermissions(54321);
                        }
                        break;
                    default:
                        return true;
                }
                speedDialView.close();
                return true;
            }
        });
    }

    /**
     * Asks for storage, microphone and camera together under the caller's request code;
     * onRequestPermissionsResult reads the results by position in exactly this order.
     */
    private void requestAppPermissions(final int requestCode) {

        // The explanation dialog appears only when all three permissions want a rationale; if any
        // one does not, the request is sent directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setTitle(getString(R.string.you_need_to_enable_permission));
            mBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The OK button sends the same three-permission request with the same code, so
                    // the result reaches the same branch either way.
                    ActivityCompat.requestPermissions(DashboardActivity.this,
                            new String[]{Manifest
                                    .permission
                                    .WRITE_EXTERNAL_STORAGE,
                                    Manifest
                                            .permission
                                            .RECORD_AUDIO,
                                    Manifest
                                            .permission
                                            .CAMERA}, requestCode);
                }
            });
            AlertDialog mDialog = mBuilder.create();
            mDialog.show();

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA},
                    requestCode);
        }
    }


    /**
     * Shows the Google interstitial only if it has finished loading; any exception from the ad
     * library is swallowed so the calling click still proceeds.
     */
    public void showGoogleInterstitial() {
        try {
            if (googleInterstitialAd != null) {
                if (googleInterstitialAd.isLoaded()) {
                    googleInterstitialAd.show();
                }
            }
        } catch (Exception localException) {

        }
    }

    /**
     * Shows the Facebook interstitial only when loaded; otherwise the call does nothing and no
     * load is started.
     */
    public void showFbInterstitial() {
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu whose settings item onOptionsItemSelected handles; returning
        // true makes the menu visible.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    /**
     * Back opens an exit dialog in place of the default behaviour and reports the key handled;
     * every other key gets the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);
            // A transparent window background lets the dialog layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView txt_msg = dialog.findViewById(R.id.text_dialog);
            TextView txt_title = dialog.findViewById(R.id.text_dialog_title);

            // The exit dialog's banner is only requested when ads are enabled; otherwise the
            // layout's AdView is left untouched.
            if (UtilsMAIN.isAdsEnabled(DashboardActivity.this)) {
                adView = dialog.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("FA05D58022E22F3F23ECEE0AD93E0857").build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load hides the banner so the dialog does not keep an empty ad
                        // area.
                        adView.setVisibility(View.GONE);
                    }
                });
            }
            txt_title.setText("Exit from Application");
            txt_msg.setText("|| Do you want to LEAVE APP? ||");

            Button btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                // "Yes" (leave) opens the rating dialog. Only its rate-now button finishes the
                // activity.
                public void onClick(View arg0) {
                    // The rating dialog is not cancelable, so its rate-now button is the only way
                    // out of it.
                    final Dialog rateDialog = new Dialog(DashboardActivity.this);
                    rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    rateDialog.setCancelable(false);
                    rateDialog.setContentView(R.layout.rate_dialog);
                    rateDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    ImageView rateNow = rateDialog.findViewById(R.id.rate_now);
                    rateNow.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            UtilsMAIN.rateApp(DashboardActivity.this);
                            rateDialog.dismiss();
                            dialog.dismiss();
                            // Finishing happens only after both dialogs are dismissed, so neither
                            // window is left attached to a finished activity.
                            DashboardActivity.this.finish();
                        }
                    });
                    rateDialog.show();
                    rateDialog.getWindow().setLayout(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });
            Button btn_no = dialog.findViewById(R.id.btn_no);
            // "No" (stay) only dismisses the dialog and leaves the activity open.
            btn_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            SmileRating smile_rating = dialog.findViewById(R.id.smile_rating);
            smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int smiley, boolean reselected) {
                    // Values 0 through 4 each open the rating page and close the exit dialog
                    // without finishing the activity.
                    if (smiley == 0 || smiley == 1 || smiley == 2 || smiley == 3 || smiley == 4) {
                        UtilsMAIN.rateApp(DashboardActivity.this);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
            // The full-screen size is applied after show, when the dialog window has been set up,
            // so it replaces the default dialog width.
            dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            // The default handler still runs for back, but its return value is discarded here.
            super.onKeyDown(keyCode, event);
        }
        // Back always reports handled whatever super returned; any other key returns super's own
        // result.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * Only the settings item opens a screen, yet true is returned for every item, so no item is
     * passed on to default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(DashboardActivity.this, SettingsActivity.class));
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[]
                                                   grantResults) {


        // Results are read by position in the order requestAppPermissions sent them: storage,
        // microphone, camera. For example [GRANTED, DENIED, GRANTED] gives false, and an empty
        // array from a cancelled request also gives false.
        this.permissionsGranted = grantResults.length > 0 && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                PackageManager.PERMISSION_GRANTED && grantResults[2] ==
                PackageManager.PERMISSION_GRANTED;
        if (permissionsGranted) {
            // 54321 comes only from the Protect Application action, and this makes its routing
            // by the stored pattern once the permissions are granted.
            if (requestCode == 54321) {
                final String pattern_value = getSharedPreferences(
                        getPackageName(),
                        Context.MODE_PRIVATE).getString("SHARED_PREF_PATTERN", "");
                if (pattern_value.length() == 0) {
                    Intent mIntent = new Intent(DashboardActivity.this, SetPatternActivity
                            .class);
                    // Same routing as the speed-dial action, but no interstitial is attempted on
                    // this path.
                    startActivityForResult(mIntent, 1234);
                } else {
                    Intent mIntent = new Intent(DashboardActivity.this,
                            LockAppsActivity.class);
                    mIntent.putExtra("INTENT_OPEN_LOCK_APPS", true);
                    startActivity(mIntent);
                }
            }
        } else if (grantResults.length > 0 && (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                    || !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])
                    || !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2]))) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                mBuilder.setTitle(getString(R.string.you_need_to_enable_permission));

                mBuilder.setNegativeButton(getString(R.string.settings), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent mIntent = new Intent();
                        mIntent.setAction(android.provider.Settings
                                .ACTION_APPLICATION_DETAILS_SETTINGS);
                        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The package URI selects this app's own details page in system settings.
                        mIntent.setData(Uri.parse("package:" + getPackageName()));
                        // These flags run the settings page as a separate task that is neither
                        // kept in history nor listed in recents once the user leaves it.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(mIntent);
                    }
                });
                mBuilder.setPositiveButton(getString(R.string.cancel), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel only closes the dialog; permissionsGranted stays false, so the
                        // next Protect Application tap asks again.
                        dialogInterface.cancel();
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();

        }
    }

    /**
     * Only creates the ad and sets its unit id and listener; the first load is started separately
     * by requestGoogleAd. An exception here leaves the field null, so later calls do nothing.
     */
    public void loadGoogleInterstitial() {
        try {
            googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            googleInterstitialAd.setAdUnitId(getResources().getString(R.string.GInterstitial3));
            googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requesting a new ad as soon as one is closed keeps an interstitial ready for
                    // the next show call.
                    DashboardActivity.this.requestGoogleAd();
                }


                @Override
                public void onAdFailedToLoad(int i) {
                    // Failures only reach the base class; no new request is made until the next
                    // onAdClosed.
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void d() {
                    super.d();
                }

                @Override
                public void e() {
                    super.e();
                }

                @Override
                public void o() {
                    super.o();
                }
            });
        } catch (Exception localException) {

        }
    }

    /**
     * Creates the ad object and its listener without loading; onCreate calls reloadFbInterstitial
     * right after to start the first load.
     */
    public void loadFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.FBInterstitial3));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after each dismissal keeps a fresh interstitial ready for the next
                // tile or picker action.
                reloadFbInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged; no retry is scheduled, so showFbInterstitial does
                // nothing until a later dismissal triggers a reload.
                Log.e("ONEROOR", "LORDONERROR" + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("ONEROOR", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbInterstitialAd.setAdListener(interstitialAdListener);
    }


    /**
     * Sends a plain ad request for the existing Google interstitial; the null check covers the
     * case where loadGoogleInterstitial never ran or failed.
     */
    public void requestGoogleAd() {
        try {
            if (googleInterstitialAd != null) {
                googleInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception localException) {

        }
    }

    /**
     * Loads only when no ad is ready, so a loaded interstitial is never replaced before it has
     * been shown.
     */
    public void reloadFbInterstitial() {
        if (fbInterstitialAd != null) {
            if (!fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.loadAd();
            }
        }
    }
}
