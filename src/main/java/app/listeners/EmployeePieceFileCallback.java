/*
 * Passes a generated file and a string to EmployeePieceEntriesActivity as a two-argument Kotlin
 * function. Kind 0 shares the PDF, any other kind opens it in a viewer, and the handler's result
 * is returned.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import kotlin.jvm.functions.Function2;

import java.io.File;

public final class EmployeePieceFileCallback implements Function2 {
    public final int kind;
    public final EmployeePieceEntriesActivity activity;

    public EmployeePieceFileCallback(EmployeePieceEntriesActivity employeePieceEntriesActivity, int i) {
        this.kind = i;
        this.activity = employeePieceEntriesActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return EmployeePieceEntriesActivity.sharePdfFile(this.activity, (File) obj, (String) obj2);
            default:
                return EmployeePieceEntriesActivity.openPdfViewer(this.activity, (File) obj, (String) obj2);
        }
    }
}
