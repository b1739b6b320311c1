package com.my.carocushion.Utils;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;
import java.io.Serializable;

public final class FocusRunnable implements Runnable {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/FocusRunnable.java) leaves out; the rest of this class stands there.
    public final int mode;
    public final Object callback;
    public final Object context;
    public final Serializable file;
    public final Object text;

    public void run() {
        switch (this.mode) {
            case 0:
                HtmlToPdfConverter$1.printToPdf((HtmlToPdfConverter$1) this.context, (WebView) this.text, (HtmlToPdfConverter.Callback) this.callback, (File) this.file);
                return;
        }
    }
}
