/*
 * Holds every value needed to show and share an employee slip: texts for the header, amount,
 * detail rows, signatures and stamp, plus a theme kind, two resource ids, a share flag and a
 * function that produces the PDF. It is an immutable value class: each field is set once in the
 * constructor, and equals, hashCode and toString cover all twenty-one fields. A trailing bitmask
 * in the constructor replaces two arguments with defaults.
 */
package app.listeners;

import com.my.carocushion.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmployeeSlipModel {
    public final String amountInWords;
    public final String amountText;
    public final String badgeText;
    public final boolean canShare;
    public final String detailsSectionTitle;
    public final String eyebrow;
    /**
     * Stored, compared and printed, but never invoked by this class.
     */
    public final Function1 generatePdf;
    public final int heroIconRes;
    public final String leftSignLabel;
    public final String leftSignName;
    /**
     * A string resource id; when mask bit 19 is set, it is replaced by
     * R.string.employee_slip_generating.
     */
    public final int pdfLoadingMessageRes;
    public final String rightSignLabel;
    public final String rightSignName;
    /**
     * Compared and hashed through the list's own equals and hashCode, so both the order and the
     * contents of the rows matter.
     */
    public final List rows;
    public final String shareButtonText;
    public final String shareSubject;
    public final String stampCompany;
    public final String stampWord;
    public final String subtitle;
    /**
     * Compared by reference with ==, unlike the other object fields.
     */
    public final SlipKind theme;
    public final String title;

    /**
     * Argument k, counting slipKind as 0, maps to mask bit 1 << k, and only bits 18 and 19 are
     * read. For example, mask 786432 (both bits) gives canShare true and the default message id
     * whatever z and i2 hold, while mask 0 keeps both as passed. Other bits have no effect, so a
     * null passed for any other field is stored as null.
     */
    public EmployeeSlipModel(SlipKind slipKind, String str, String str2, String str3, String str4, String str5, int i, String str6, List list, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, boolean z, int i2, Function1 function1, int i3) {
        // Bits 18 and 19 of the mask mark canShare and pdfLoadingMessageRes as defaulted.
        boolean z2 = (i3 & 262144) != 0 ? true : z;
        int i4 = (i3 & 524288) != 0 ? R.string.employee_slip_generating : i2;
        // Only these fields are null-checked; the rest are stored as given, and equals and
        // hashCode treat them as nullable.
        Intrinsics.checkNotNullParameter(str2, "title");
        Intrinsics.checkNotNullParameter(str3, "subtitle");
        Intrinsics.checkNotNullParameter(str4, "amountText");
        Intrinsics.checkNotNullParameter(list, "rows");
        Intrinsics.checkNotNullParameter(str7, "amountInWords");
        Intrinsics.checkNotNullParameter(str11, "rightSignName");
        Intrinsics.checkNotNullParameter(str13, "stampCompany");
        this.theme = slipKind;
        this.eyebrow = str;
        this.title = str2;
        this.subtitle = str3;
        this.amountText = str4;
        this.badgeText = str5;
        this.heroIconRes = i;
        this.detailsSectionTitle = str6;
        this.rows = list;
        this.amountInWords = str7;
        this.leftSignLabel = str8;
        this.leftSignName = str9;
        this.rightSignLabel = str10;
        this.rightSignName = str11;
        this.stampWord = str12;
        this.stampCompany = str13;
        this.shareButtonText = str14;
        this.shareSubject = str15;
        this.canShare = z2;
        this.pdfLoadingMessageRes = i4;
        this.generatePdf = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmployeeSlipModel)) {
            return false;
        }
        EmployeeSlipModel employeeSlipModel = (EmployeeSlipModel) obj;
        // Fields are compared in declaration order, stopping at the first mismatch, and areEqual
        // treats two nulls as equal. generatePdf is compared with its own equals, so two models
        // holding different function objects without custom equality differ even when all the text
        // matches.
        return this.theme == employeeSlipModel.theme && Intrinsics.areEqual(this.eyebrow, employeeSlipModel.eyebrow) && Intrinsics.areEqual(this.title, employeeSlipModel.title) && Intrinsics.areEqual(this.subtitle, employeeSlipModel.subtitle) && Intrinsics.areEqual(this.amountText, employeeSlipModel.amountText) && Intrinsics.areEqual(this.badgeText, employeeSlipModel.badgeText) && this.heroIconRes == employeeSlipModel.heroIconRes && Intrinsics.areEqual(this.detailsSectionTitle, employeeSlipModel.detailsSectionTitle) && Intrinsics.areEqual(this.rows, employeeSlipModel.rows) && Intrinsics.areEqual(this.amountInWords, employeeSlipModel.amountInWords) && Intrinsics.areEqual(this.leftSignLabel, employeeSlipModel.leftSignLabel) && Intrinsics.areEqual(this.leftSignName, employeeSlipModel.leftSignName) && Intrinsics.areEqual(this.rightSignLabel, employeeSlipModel.rightSignLabel) && Intrinsics.areEqual(this.rightSignName, employeeSlipModel.rightSignName) && Intrinsics.areEqual(this.stampWord, employeeSlipModel.stampWord) && Intrinsics.areEqual(this.stampCompany, employeeSlipModel.stampCompany) && Intrinsics.areEqual(this.shareButtonText, employeeSlipModel.shareButtonText) && Intrinsics.areEqual(this.shareSubject, employeeSlipModel.shareSubject) && this.canShare == employeeSlipModel.canShare && this.pdfLoadingMessageRes == employeeSlipModel.pdfLoadingMessageRes && Intrinsics.areEqual(this.generatePdf, employeeSlipModel.generatePdf);
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running total with the multiply-by-31 step, letting int overflow
        // wrap. The seven null-checked fields call hashCode directly, and the others use
        // Objects.hashCode so a null adds 0. The last term, generatePdf, is added without a final
        // multiply.
        int result = Objects.hashCode(this.theme) * 31;
        result = (result + Objects.hashCode(this.eyebrow)) * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.subtitle.hashCode()) * 31;
        result = (result + this.amountText.hashCode()) * 31;
        result = (result + Objects.hashCode(this.badgeText)) * 31;
        result = (result + Integer.hashCode(this.heroIconRes)) * 31;
        result = (result + Objects.hashCode(this.detailsSectionTitle)) * 31;
        result = (result + this.rows.hashCode()) * 31;
        result = (result + this.amountInWords.hashCode()) * 31;
        result = (result + Objects.hashCode(this.leftSignLabel)) * 31;
        result = (result + Objects.hashCode(this.leftSignName)) * 31;
        result = (result + Objects.hashCode(this.rightSignLabel)) * 31;
        result = (result + this.rightSignName.hashCode()) * 31;
        result = (result + Objects.hashCode(this.stampWord)) * 31;
        result = (result + this.stampCompany.hashCode()) * 31;
        result = (result + Objects.hashCode(this.shareButtonText)) * 31;
        result = (result + Objects.hashCode(this.shareSubject)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (result + Boolean.hashCode(this.canShare)) * 31;
        result = (result + Integer.hashCode(this.pdfLoadingMessageRes)) * 31;
        return Objects.hashCode(this.generatePdf) + result;
    }

    @Override
    public final String toString() {
        // The output begins with Model( rather than the class name and lists fields in declaration
        // order, printing nulls as null.
        StringBuilder sb = new StringBuilder("Model(theme=");
        sb.append(this.theme);
        sb.append(", eyebrow=");
        sb.append(this.eyebrow);
        sb.append(", title=");
        sb.append(this.title).append(", subtitle=").append(this.subtitle).append(", amountText=");
        sb.append(this.amountText).append(", badgeText=").append(this.badgeText).append(", heroIconRes=");
        sb.append(this.heroIconRes).append(", detailsSectionTitle=").append(this.detailsSectionTitle).append(", rows=");
        sb.append(this.rows);
        sb.append(", amountInWords=");
        sb.append(this.amountInWords);
        sb.append(", leftSignLabel=");
        sb.append(this.leftSignLabel).append(", leftSignName=").append(this.leftSignName).append(", rightSignLabel=");
        sb.append(this.rightSignLabel).append(", rightSignName=").append(this.rightSignName).append(", stampWord=");
        sb.append(this.stampWord).append(", stampCompany=").append(this.stampCompany).append(", shareButtonText=");
        sb.append(this.shareButtonText).append(", shareSubject=").append(this.shareSubject).append(", canShare=");
        sb.append(this.canShare);
        sb.append(", pdfLoadingMessageRes=");
        sb.append(this.pdfLoadingMessageRes);
        sb.append(", generatePdf=");
        sb.append(this.generatePdf);
        sb.append(")");
        return sb.toString();
    }
}
