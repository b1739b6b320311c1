/*
 * Holds the views of a settings screen in final fields. These cover a header with title and close
 * button, a notification switch row, many rows for account, data, help and legal actions, and the
 * texts and icons beside them. The class has no inflate method and no logic. A caller looks each
 * view up and passes it to the constructor, after which the references never change.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SettingsScreenBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final LinearLayout toggleRow;
    /**
     * An appcompat SwitchCompat. This class registers no listener, so toggling it has no effect
     * until a caller sets one.
     */
    public final SwitchCompat notifySwitch;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView valueText;
    /**
     * closeButton is the only field of a button class. The rows below are plain LinearLayouts,
     * which react to taps only once a click listener is set on each.
     */
    public final ImageButton closeButton;
    public final LinearLayout profileRow;
    public final LinearLayout accountRow;
    public final LinearLayout privacyRow;
    public final LinearLayout securityRow;
    public final LinearLayout languageRow;
    public final TextView versionText;
    public final LinearLayout backupRow;
    /**
     * dateText, timeText and amountText are plain TextViews. This class applies no formatting, so
     * callers set their final text.
     */
    public final TextView dateText;
    public final TextView timeText;
    public final TextView amountText;
    public final LinearLayout exportRow;
    public final LinearLayout importRow;
    public final ImageView exportIcon;
    public final LinearLayout resetRow;
    public final ImageView resetIcon;
    public final LinearLayout syncRow;
    public final LinearLayout cacheRow;
    public final ImageView aboutIcon;
    public final LinearLayout aboutRow;
    public final ImageView helpIcon;
    public final LinearLayout helpRow;
    public final TextView faqText;
    public final LinearLayout feedbackRow;
    public final LinearLayout contactRow;
    public final LinearLayout shareRow;
    public final TextView rateText;
    public final LinearLayout logoutRow;
    public final TextView footerLabel;
    public final TextView footerValue;
    public final LinearLayout legalRow;
    public final LinearLayout termsRow;
    public final LinearLayout privacyRowB;
    public final LinearLayout licenseRow;
    public final LinearLayout deleteRow;

    /**
     * Takes one argument per field in declaration order and stores each unchanged, with no null
     * checks. With so many LinearLayout, TextView and ImageView parameters in a row, swapping two
     * of the same type still compiles and silently binds the wrong view. When adding or removing a
     * field, keep every call aligned with this list.
     */
    public SettingsScreenBinding(LinearLayout rootLayout, LinearLayout headerLayout, TextView titleText, LinearLayout toggleRow, SwitchCompat notifySwitch, ImageView iconImage, TextView labelText, TextView valueText, ImageButton closeButton, LinearLayout profileRow, LinearLayout accountRow, LinearLayout privacyRow, LinearLayout securityRow, LinearLayout languageRow, TextView versionText, LinearLayout backupRow, TextView dateText, TextView timeText, TextView amountText, LinearLayout exportRow, LinearLayout importRow, ImageView exportIcon, LinearLayout resetRow, ImageView resetIcon, LinearLayout syncRow, LinearLayout cacheRow, ImageView aboutIcon, LinearLayout aboutRow, ImageView helpIcon, LinearLayout helpRow, TextView faqText, LinearLayout feedbackRow, LinearLayout contactRow, LinearLayout shareRow, TextView rateText, LinearLayout logoutRow, TextView footerLabel, TextView footerValue, LinearLayout legalRow, LinearLayout termsRow, LinearLayout privacyRowB, LinearLayout licenseRow, LinearLayout deleteRow) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.toggleRow = toggleRow;
        this.notifySwitch = notifySwitch;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.closeButton = closeButton;
        this.profileRow = profileRow;
        this.accountRow = accountRow;
        this.privacyRow = privacyRow;
        this.securityRow = securityRow;
        this.languageRow = languageRow;
        this.versionText = versionText;
        this.backupRow = backupRow;
        this.dateText = dateText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.exportRow = exportRow;
        this.importRow = importRow;
        this.exportIcon = exportIcon;
        this.resetRow = resetRow;
        this.resetIcon = resetIcon;
        this.syncRow = syncRow;
        this.cacheRow = cacheRow;
        this.aboutIcon = aboutIcon;
        this.aboutRow = aboutRow;
        this.helpIcon = helpIcon;
        this.helpRow = helpRow;
        this.faqText = faqText;
        this.feedbackRow = feedbackRow;
        this.contactRow = contactRow;
        this.shareRow = shareRow;
        this.rateText = rateText;
        this.logoutRow = logoutRow;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.legalRow = legalRow;
        this.termsRow = termsRow;
        this.privacyRowB = privacyRowB;
        this.licenseRow = licenseRow;
        this.deleteRow = deleteRow;
    }
}
