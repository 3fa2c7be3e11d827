/*
 * Lets the user choose which of six launcher entries stands for the app on the home screen,
 * swapping them by changing each component's enabled state through the package manager. onCreate
 * reads the currently enabled launcher component once into launcherActivity. onClick uses that
 * name to disable the current entry and enable the one tied to the tapped button, then shows a
 * toast and finishes. Screen-off and home-key broadcasts close the screen through receivers
 * registered in onCreate and again on every onResume. onResume drops its previous pair before
 * registering a new one, and onDestroy releases the pairs still held in fields.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvitec.clockthevault.clockapp.locker.R;

import java.util.List;

public class ChangeAppIcon extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filter for the receiver registered in onCreate; it matches only Intent.ACTION_SCREEN_OFF.
     */
    IntentFilter screenOffFilter;
    /**
     * Created and registered once in onCreate and unregistered in onDestroy. On screen off it
     * calls finishAffinity, so this screen does not stay open behind the lock screen.
     */
    BroadcastReceiver screenOffReceiver;
    /**
     * Rebuilt on every onResume with the same single ACTION_SCREEN_OFF action as screenOffFilter.
     */
    IntentFilter resumeScreenOffFilter;
    /**
     * Replaced on every onResume. It stays null until the first resume, which is what the null
     * check in onResume relies on to skip unregistering on the first pass.
     */
    BroadcastReceiver resumeScreenOffReceiver;

    /**
     * Home-key receiver created on each onResume; it is always replaced together with
     * resumeScreenOffReceiver.
     */
    InnerRecevier resumeCloseDialogsReceiver;
    /**
     * Home-key receiver created once in onCreate, paired with screenOffReceiver for its whole
     * lifetime.
     */
    InnerRecevier closeDialogsReceiver;

    /**
     * Fully qualified class name of the launcher component enabled when onCreate ran; every branch
     * in onClick compares against it. It is not refreshed after a change, which is why each
     * successful switch ends with finish() rather than letting a second tap act on the old name.
     * It stays empty until onCreate fills it.
     */
    String launcherActivity = "";

    /**
     * Resolves the app's own launch intent to find which launcher component is enabled right now.
     * The result is compared against fully qualified names, for example
     * "com.renvitec.clockthevault.clockapp.locker.Musicicon".
     */
    private String getLauncherActivityName() {
        // Returned unchanged when the query yields no list, so callers then see an empty string
        // that matches no branch in onClick.
        String launcherActivityName = "";

        PackageManager packageManager = getPackageManager();
        // The launch intent targets whichever launcher-category activity the package manager
        // currently exposes for this package, so it tracks the enabled alias.
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        // Flags 0 means only enabled components are resolved, so the disabled launcher entries are
        // not returned here.
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);

        if (resolves != null) {
            // Takes the first match's class name. For a launch intent that names one component,
            // this is the single enabled launcher entry.
            launcherActivityName = resolves.get(0).activityInfo.name;
        }
        return launcherActivityName;
    }

    /**
     * Suppresses the lint check on the constant arguments passed to setComponentEnabledSetting in
     * the branches below.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Each case maps one button to a target component: clock_icon to SplashActivity,
        // calculator_icon to Calculatoricon, sound_rec_icon to Voiceicon, musicplayer_icon to
        // Musicicon, virus_icon to Virusicon and weather_icon to Weathericon. Each case has five
        // branches, one for every other component, so tapping the button of the entry already in
        // use matches no branch. Nothing changes then, and no toast is shown.
        switch (v.getId()) {
            // Target is SplashActivity. Example: launcherActivity is "…Musicicon", so the third
            // branch disables Musicicon, enables SplashActivity, toasts and finishes.
            case R.id.clock_icon:
                if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Calculatoricon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    // Disables the current entry first. DONT_KILL_APP keeps the app's process
                    // alive across the state change, so the toast and finish() below still run.
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    // SplashActivity is the entry this case restores; the other five cases disable
                    // it when it is the current one.
                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");

                    // Enabling the new component makes the launcher list it in place of the one
                    // just disabled. Between the two calls, for a moment no launcher entry is
                    // enabled.
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    // Shown only after both state changes have been issued.
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    // Closes the screen so launcherActivity, now stale, cannot drive a second
                    // change.
                    finish();
                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Weathericon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");

                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Musicicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");

                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Virusicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");

                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Voiceicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");

                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                }
                // Reached also when no branch matched, for example when launcherActivity was empty
                // or already SplashActivity, leaving every component as it was.
                break;

            // Target is Calculatoricon. Example: current entry "…Virusicon" disables Virusicon and
            // enables Calculatoricon.
            case R.id.calculator_icon:
                // Here SplashActivity can be the current entry because this case has no branch for
                // its own target, Calculatoricon.
                if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.SplashActivity")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");
                    // The current entry goes off before the target comes on, the same order used
                    // in every branch of this method.
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    // Calculatoricon is the enabled component in every branch of this case; only
                    // the disabled one differs.
                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    // Ends the screen after a successful swap, as every branch does.
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Weathericon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Virusicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Voiceicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Musicicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                }
                // No state change happens here if launcherActivity was already Calculatoricon or
                // matched none of the names.
                break;

            // Target is Voiceicon, tied to the sound_rec_icon button. Example: current
            // "…Weathericon" disables Weathericon and enables Voiceicon.
            case R.id.sound_rec_icon:
                // Branches here cover Calculatoricon, Musicicon, SplashActivity, Weathericon and
                // Virusicon as possible current entries.
                if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Calculatoricon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    // Voiceicon is enabled in each branch of this case.
                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Musicicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.SplashActivity")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");
                    // Disabling SplashActivity removes the default entry while Voiceicon takes its
                    // place.
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Weathericon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Virusicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                }
                // Tapping this button while Voiceicon is already current falls through to here
                // with no change.
                break;

            // Target is Musicicon. Example: current "…Calculatoricon" disables Calculatoricon and
            // enables Musicicon, then toasts and finishes.
            case R.id.musicplayer_icon:
                if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Calculatoricon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    // Musicicon is the component enabled in every branch of this case.
                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Weathericon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.SplashActivity")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Virusicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Voiceicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                }
                // Reached with no change when the current entry is already Musicicon or
                // unrecognised.
                break;

            // Target is Virusicon. Example: current "…SplashActivity" disables SplashActivity and
            // enables Virusicon.
            case R.id.virus_icon:
                if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Calculatoricon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    // Virusicon is enabled in each branch of this case.
                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Musicicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.SplashActivity")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Weathericon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Voiceicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                }
                // No branch handles Virusicon as the current entry here, so tapping it again does
                // nothing.
                break;

            // Target is Weathericon. Example: current "…Voiceicon" disables Voiceicon and enables
            // Weathericon, then the screen closes.
            case R.id.weather_icon:
                if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Calculatoricon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Calculatoricon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    // Weathericon is enabled in each branch of this case.
                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Musicicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Musicicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.SplashActivity")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.SplashActivity");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Virusicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Virusicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                } else if (launcherActivity.equals("com.renvitec.clockthevault.clockapp.locker.Voiceicon")) {

                    PackageManager packageManager = getPackageManager();
                    ComponentName componentName = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Voiceicon");
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                    ComponentName componentName1 = new ComponentName(this, "com.renvitec.clockthevault.clockapp.locker.Weathericon");
                    packageManager.setComponentEnabledSetting(componentName1,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();

                }
                // Reached with no change when Weathericon is already current or the name is
                // unknown.
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The six icon buttons looked up below must exist in this layout; findViewById would
        // otherwise return null before setOnClickListener.
        setContentView(R.layout.layout_change_app);

        // Built and registered before the action bar and buttons are set up, so the screen-off
        // close works from the start of the activity's life.
        screenOffFilter = new IntentFilter();
        screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Anonymous receiver; it holds an implicit reference to this activity, which the
        // unregister in onDestroy releases.
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter only admits ACTION_SCREEN_OFF, so this check passes for every
                // broadcast the receiver gets.
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    // Finishes this activity and those below it in the task that share its
                    // affinity, so turning the screen off leaves nothing of the app open.
                    finishAffinity();
                }
            }
        };
        // Registered against the activity context; the matching unregisterReceiver call is in
        // onDestroy.
        registerReceiver(screenOffReceiver, screenOffFilter);

        closeDialogsReceiver = new InnerRecevier();
        // Listens for the system-dialog close broadcast that InnerRecevier inspects for the
        // home-key reason.
        registerReceiver(closeDialogsReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));


        // getSupportActionBar assumes the theme provides an action bar; the up arrow it shows is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("App Icon Change");

        // All six buttons share this activity as listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.clock_icon).setOnClickListener(this);
        findViewById(R.id.calculator_icon).setOnClickListener(this);
        findViewById(R.id.virus_icon).setOnClickListener(this);
        findViewById(R.id.musicplayer_icon).setOnClickListener(this);
        findViewById(R.id.sound_rec_icon).setOnClickListener(this);
        findViewById(R.id.weather_icon).setOnClickListener(this);

        // Read once here; onClick uses this snapshot for every tap until the activity finishes.
        launcherActivity = getLauncherActivityName();

        // Logs the resolved name under the tag "laucher", at error level.
        Log.e("laucher", launcherActivity);
    }


    /*Check home button*/
    class InnerRecevier extends BroadcastReceiver {
        /**
         * Extra key of ACTION_CLOSE_SYSTEM_DIALOGS that carries why dialogs are being closed.
         */
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        /**
         * Reason value compared below to tell a home press apart from other reasons the system
         * closes dialogs.
         */
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Kept final and null-tolerant: the constant-first equals below also handles a null
            // action.
            final String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // Other reasons, or a missing extra, leave the screen open.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Guards the equals call, since the broadcast may arrive without a reason extra.
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        Log.e("check", "Homebutton");
                        // finishAndRemoveTask exists from API 21 (Lollipop); older devices fall
                        // back to finishAffinity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Finishes every activity in the task and also removes the task from
                            // the recent-apps list, so after a home press the app is not resumed
                            // from recents at this screen.
                            finishAndRemoveTask();
                        } else {
                            // Closes this activity and the same-affinity ones below it, but does
                            // not remove the task entry.
                            finishAffinity();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receivers below were registered against this activity, so each one is unregistered
        // as the activity ends.
        super.onDestroy();
        // Releases the receivers held in these fields. onResume unregisters its previous pair
        // before it registers a new one, so these fields hold the only ones still registered.
        unregisterReceiver(screenOffReceiver);
        // Relies on onResume having run at least once, which is what gives this field its
        // receiver.
        unregisterReceiver(resumeScreenOffReceiver);
        // Paired with the registration in onCreate.
        unregisterReceiver(closeDialogsReceiver);
        // Paired with the newest registration made in onResume.
        unregisterReceiver(resumeCloseDialogsReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Treats the action-bar up arrow as a back press, so it returns to the previous screen
            // instead of launching a parent.
            onBackPressed();
            return true;
        }

        // Any other menu item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The registrations below run on the first resume as well as on every later return to the
        // foreground.
        super.onResume();

        // A fresh receiver pair is created on every resume; the previous pair is unregistered
        // before the fields are overwritten with the newest pair.
        if (resumeScreenOffReceiver != null) {
            // Both fields are always set together, so checking one is enough to know the pair from
            // the last resume is still registered.
            unregisterReceiver(resumeScreenOffReceiver);
            unregisterReceiver(resumeCloseDialogsReceiver);
        }
        // Rebuilt each time, holding only ACTION_SCREEN_OFF, the same action as screenOffFilter.
        resumeScreenOffFilter = new IntentFilter();
        resumeScreenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Behaves like the onCreate receiver: on screen off it finishes the app's activities that
        // share this one's affinity.
        resumeScreenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    finishAffinity();
                }
            }
        };
        // Uses the ACTION_SCREEN_OFF filter from onCreate, so this receiver gets the same
        // broadcasts as screenOffReceiver.
        registerReceiver(resumeScreenOffReceiver, screenOffFilter);

        // A new instance each time, so the one unregistered above is never registered twice.
        resumeCloseDialogsReceiver = new InnerRecevier();
        // After this line, two home-key receivers are live, this one and the one from onCreate;
        // either can finish the task on a home press.
        registerReceiver(resumeCloseDialogsReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
