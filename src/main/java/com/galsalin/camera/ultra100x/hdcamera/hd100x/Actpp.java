/*
 * Shows a fixed privacy-policy text above a banner ad. When the user taps the accept view, it goes
 * to the guide screen if every runtime permission the app needs is already granted, and to the
 * permission screen if not. hasAllPermissions chooses the permission set by Android version: the
 * media-read set on API 33 and above, the external-storage set on API 23 to 32, and no check below
 * 23. onCreate clears UnivarsalLoaders.permissionsGranted and creates the AdManager that onPause,
 * onResume and onDestroy pass to AdHelper. The back button asks for confirmation before leaving.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdHelper;
import ads.AdManager;

import com.camera.UnivarsalLoaders;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class Actpp extends AppCompatActivity {
    /**
     * Permission set checked on API 33 and above, where READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
     * exist. hasAllPermissions reads indices 0 to 3 directly, so the array must keep at least four
     * entries or the check throws ArrayIndexOutOfBoundsException.
     */
    public String[] mediaPermissions = {

            android.Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO

    };

    /**
     * Permission set checked on API 23 to 32, which use the broad external-storage permissions
     * instead of the media ones. hasAllPermissions also reads indices 0 to 3 here, so the array
     * needs at least four entries.
     */
    public String[] storagePermissions = {

            android.Manifest.permission.CAMERA,

            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO

    };

    /**
     * Created in onCreate and shared with the pause, resume and destroy callbacks, which hand it
     * to AdHelper.
     */
    public AdManager adManager;
    /**
     * Filled with the policy text in onCreate and then shown in txtZoomCamera1; changing the
     * policy means editing the literal below.
     */
    public String privacyText;

    /**
     * Returns true only when all four permissions of the set matching the running API level are
     * granted. Example: on API 33 with CAMERA, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO granted but
     * RECORD_AUDIO denied, the last comparison fails and the result is false, so the tap handler
     * opens the permission screen. The activity is passed in because it serves both as the Context
     * for ContextCompat and as the owner of the permission arrays.
     */
    public static boolean hasAllPermissions(Actpp activity) {

        // TIRAMISU is API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // Index 3 is RECORD_AUDIO in both arrays. Every result must equal PERMISSION_GRANTED.
            int camera_permission = ContextCompat.checkSelfPermission(activity, activity.mediaPermissions[0]);
            int gallery_permission = ContextCompat.checkSelfPermission(activity, activity.mediaPermissions[1]);
            int allvideo_permission = ContextCompat.checkSelfPermission(activity, activity.mediaPermissions[2]);
            int audio_permission = ContextCompat.checkSelfPermission(activity, activity.mediaPermissions[3]);

            return camera_permission == PackageManager.PERMISSION_GRANTED && gallery_permission == PackageManager.PERMISSION_GRANTED && allvideo_permission == PackageManager.PERMISSION_GRANTED && audio_permission == PackageManager.PERMISSION_GRANTED;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Same four-way check against the storage set for API 23 (M) through 32.
            int camera_permission = ContextCompat.checkSelfPermission(activity, activity.storagePermissions[0]);
            int gallery_permission = ContextCompat.checkSelfPermission(activity, activity.storagePermissions[1]);
            int allvideo_permission = ContextCompat.checkSelfPermission(activity, activity.storagePermissions[2]);
            int audio_permission = ContextCompat.checkSelfPermission(activity, activity.storagePermissions[3]);

            return camera_permission == PackageManager.PERMISSION_GRANTED && gallery_permission == PackageManager.PERMISSION_GRANTED && allvideo_permission == PackageManager.PERMISSION_GRANTED && audio_permission == PackageManager.PERMISSION_GRANTED;

        }
        // Below API 23 there are no runtime permissions; permissions declared in the manifest are
        // granted at install, so nothing has to be asked.
        return true;

    }


    @Override
    public void onBackPressed() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(Actpp.this);
            builder.setMessage("Are you sure want to Exit ?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @SuppressLint("InlinedApi")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Calling the superclass method through Actpp.super runs
                        // AppCompatActivity's default back handling. Calling this.onBackPressed
                        // would open the dialog again. finish() then closes the screen, and any
                        // exception from either call is swallowed.
                        Actpp.super.onBackPressed();
                        finish();
                    } catch (Exception e) {

                    }
                }
            });

            // The No button only cancels the dialog through the shared CancelDialogListener.
            builder.setNegativeButton("No", new CancelDialogListener());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. getButton returns
            // the buttons only once the dialog has been shown, so these two calls must stay after
            // show().
            alertDialog.getButton(-1).setTextColor(getResources().getColor(R.color.color_dark_green));
            alertDialog.getButton(-2).setTextColor(getResources().getColor(R.color.color_dark_green));

        } catch (Resources.NotFoundException e) {
            // A missing color resource is rethrown unchecked, so it crashes the activity instead
            // of being ignored.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.act_pp);

        try {

            // Clears the shared static flag each time this screen is created, before any
            // permission check on this screen runs.
            UnivarsalLoaders.permissionsGranted = false;
            // The AdManager must exist before loadBanner, which receives it together with the
            // container the banner goes into. Any failure here is wrapped and rethrown, ending
            // onCreate.
            adManager = new AdManager(this);
            FrameLayout adFrameLayout = findViewById(R.id.ad_view_container);
            AdHelper.loadBanner(this, adManager, adFrameLayout);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        privacyText = "\n" +
                "Video Status Maker Video Editor\n\n" +
                "\n" +
                "At Video Status Maker Video Editor we recognize that privacy is significant. This Privacy Policy (\"Policy\") applies to your use of the Video Status Maker Video Editor applications on all platforms (the \"Product\").\n\n" +
                "\n" +
                "Video Status Maker Video Editor (\"us\" or \"we\") has created this Policy to explain our privacy practices so you will understand what information about you is collected, used and disclosed. We collect information from you in order to provide corresponding service and better user experience. With your consent of this Privacy Policy, your usage, statistics, input while using Video Status Maker Video Editor would be collected. By using our application you understand and agree that we are providing a platform for you to post content, including photos, video, voices, comments and other materials (\"User Content\"), to the Product and to share User Content publicly.\n" +
                "1. WHAT KIND OF INFORMATION WE COLLECT?\n" +
                "\n" +
                "• We may collect information about device such as its operation system, language and Android ID, your IP address and log files.\n" +
                "\n" +
                "• Cookies. We may use Cookies and similar technologies to collect information about how you use of our Product and its features.\n" +
                "\n" +
                "• Information you choose to post and/or to publicly display. You may post your photo, video, voice or other material on our Product and to publicly display and share them with others in/through our Product. These materials post by you would still under your control and you still choose whether you post, display or remove such materials.\n" +
                "\n" +
                "• Information you submit. The information you submit for the account registration, including your user name you create, your name, email address, a picture; The information you submit to communication with us, for example, when you give us your opinions to our application and services via our feedback channel, such as your email address, and names and other information provided by you;\n" +
                "2. HOW WE USE COLLECTED INFORMATION?\n" +
                "\n" +
                "We may use your information only for serving you better as below:\n" +
                "\n" +
                "• To personalize user experience;\n" +
                "\n" +
                "• To help develop our service - We may use Non-Personal Information to provide, maintain, improve and develop our services;\n" +
                "\n" +
                "• We may collect your non-personal information and use them for market and promotion purpose, for example, we may promote or recommend more relevant applications to you.\n" +
                "\n" +
                "• We use this information to operate, maintain, and provide to you the features and functionality of Video Status Maker Video Editor, as well as to communicate directly with you, such as to send you email messages and push notifications, and permit you to share your creations on the Video Status Maker Video Editor with your contacts or social media sites. We may also send you Service-related emails or messages (e.g., account verification, order confirmations, change or updates to features of Video Status Maker Video Editor, technical and security notices).\n" +
                "3. HOW YOUR INFORMATION MAY BE DISCLOSED\n" +
                "\n" +
                "• Non-Personal Information. We do not combine Non-Personal Information with Personal Information (such as combining your name with your unique User Device number).\n" +
                "\n" +
                "• We do not disclose your non-personal or personal information.\n" +
                "\n" +
                "• We do not disclose, or sell your personal information such as your name, local address, and photo to the third party without your prior consent.\n" +
                "4. THIRD- PARTY SITES\n" +
                "\n" +
                "In general, the Applications, the Services and the Site access third party information (such as your Facebook account information) through application interfaces. We may provide links to third-party Web sites, such as Facebook, as a service to our Users. The Site may also carry advertisements from other companies. When you click on links of third parties in an Application, the Services or the Site, you may leave the Application, the Services or the Site. Some of these third party sites may be co-branded with our name/logo or our affiliated entity's name/logo, even though they are not operated or maintained by us. This Policy does not address, and we are not responsible for, the privacy practices of Web sites operated by third parties, whether they are linked to or otherwise accessible from an Application, the Services or the Site. The inclusion of a link or accessibility of third party Websites does not imply endorsement of such third party Website by us.\n" +
                "5. USERS WITH WHOM YOU SHARE YOUR INFORMATION\n" +
                "\n" +
                "We cannot control the actions of other Users with whom you share your information. We cannot, and do not, control the information you share with other Users using an Application, the Services or the Site (including via Forums) or how such other Users will use or share such information. We are not responsible for third party circumvention of our security measures.\n" +
                "6. SECURITY\n" +
                "\n" +
                "Video Status Maker Video Editor is very concerned about safeguarding the confidentiality of your information. We do not collect Personal Information, and we employ administrative, physical and electronic measures designed to protect your Non-Personal Information from unauthorized access and use. Please be aware that no security measures that we take to protect your information is absolutely guaranteed to avoid unauthorized access or use of your Non-Personal Information which is impenetrable.\n" +
                "7. SENSITIVE INFORMATION\n" +
                "\n" +
                "We ask that you not send us, and you not disclose, any sensitive Personal Information (e.g., information related to racial or ethnic origin, political opinions, religion or other beliefs, health, sexual orientation, criminal background or membership in past organizations, including trade union memberships) on or through an Application, the Services or the Site or otherwise to us.\n" +
                "8. USE OF APPLICATIONS OR THE SERVICES\n" +
                "\n" +
                "If you object to your Personal Information being transferred or used as described in this Policy, please do not use any Application, the Services or the Site and immediately delete all Applications from your User Devices.\n" +
                "9. THIRD-PARTY ADVERTISEMENT\n" +
                "\n" +
                "When you use Video Status Maker Video Editor Mobile applications on Android, we do not retrieve or store any personal information about you. We do check if certain application is installed on your phone before we display an advertisement for the application (To avoid displaying advertisement for an app that is already on your phone)\n" +
                "\n" +
                "We also use Google Admob , Facebook Audience Network SDK, ADEX Network, AppLovin Corporation, Yodo1 SDK for advertisements in our applications. We also use \"Home Campaign Advertisement\" to promote our other application. We show this home campaign advertisement under the label \"More Apps by/from Developer\" or \"Re-commanded Apps\" or Any Other Label. Remember, though, there could be errors in the programming, and sometime programming errors may cause unwanted side effects.\n" +
                "10. CONTACTING US / REPORTING\n" +
                "\n" +
                "If you have any questions or comments about this Policy or our privacy practices, or to report any violations of the Policy or abuse of an Application, the Services or the Site, please contact us at support@mail.example.\n" +
                "11. PRIVACY POLICY CHANGES\n" +
                "\n" +
                "Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.\n\n" +
                "\n" +
                "If you do not agree to any modifications to this Policy, your sole recourse is to immediately stop all use of all Applications, the Services and the Site. Your continued use of any Application, the Services or the Site following the posting of any modifications to this Policy will constitute your acceptance of the revised Policy. Please note that none of our employees or agents has the authority to vary any of our Policies.\n\n" +
                "\n" +
                "Thank you\n";


        ((TextView) findViewById(R.id.txtZoomCamera1)).setText(privacyText);

        // The accept view decides the next screen from the live permission state at the moment of
        // the tap, not from the state when the screen was created.
        findViewById(R.id.txtPolicy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasAllPermissions(Actpp.this)) {

                    // Every permission is granted, so the guide screen comes next.
                    Intent intent = new Intent(Actpp.this, ActGuide.class);
                    // setFlags replaces any earlier flags and addFlags then adds CLEAR_TOP.
                    // finish() drops this screen so it is not left behind the next one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else if (!hasAllPermissions(Actpp.this)) {

                    // At least one permission is missing, so the permission screen opens, with the
                    // same flags and finish as the guide path.
                    Intent intent = new Intent(Actpp.this, ActPermission1.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }

            }
        });

    }

    @Override
    public void onDestroy() {
        // The ad is released before the activity is torn down by super.onDestroy.
        AdHelper.destroyAd(adManager);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Ad pause runs before the superclass pause, and the resume below runs after the
        // superclass resume, so ad activity is nested inside the activity's resumed state.
        AdHelper.pauseAd(adManager);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdHelper.resumeAd(adManager);
    }
}
