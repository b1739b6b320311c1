package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.ui.DisplayImageActivity;

import t7.h_2;

/**
 * One coroutine body serves two jobs. Kind 0 shares the image, and any other kind shows it in the
 * dialog. create keeps the kind, so a restarted copy does the same job.
 */
public final class ShareImageCoroutine extends h_2 implements b8.p_2 {
    public final int kind;
    public final DisplayImageActivity activity;
    public final Uri uri;

    public ShareImageCoroutine(DisplayImageActivity activity, Uri uri, r7.c_2 cVar, int kind) {
        super(2, cVar);
        this.kind = kind;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final r7.c_2 create(Object obj, r7.c_2 cVar) {
        switch (this.kind) {
            case 0:
                return new ShareImageCoroutine(activity, uri, cVar, 0);
            default:
                return new ShareImageCoroutine(activity, uri, cVar, 1);
        }
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ShareImageCoroutine shareImageCoroutine = (ShareImageCoroutine) create((m8.y_2) obj, (r7.c_2) obj2);
                n7.n_2 unit = n7.n_2.a;
                shareImageCoroutine.invokeSuspend(unit);
                return unit;
            default:
                ShareImageCoroutine shareImageCoroutine2 = (ShareImageCoroutine) create((m8.y_2) obj, (r7.c_2) obj2);
                n7.n_2 unit2 = n7.n_2.a;
                shareImageCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        n7.n_2 unit = n7.n_2.a;
        Uri uri = this.uri;
        DisplayImageActivity s = this.activity;
        switch (kind) {
            case 0:
                s7.a_2 suspended = s7.a_2.COROUTINE_SUSPENDED;
                g9.g_2.F(obj);
                androidx.appcompat.app.j loadingIndicator = s.loader;
                // An unset loader throws here, before the share intent is built.
                if (loadingIndicator == null) {
                    c8.j.k("loader");
                    throw null;
                }
                AppUtils.dismissLoader(s, loadingIndicator);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
                // shared URI.
                intent.addFlags(1);
                s.startActivity(Intent.createChooser(intent, "Share Images"));
                return unit;
            default:
                s7.a_2 suspended2 = s7.a_2.COROUTINE_SUSPENDED;
                g9.g_2.F(obj);
                ImageView imageView = s.dialogSeatImage;
                // Either dialog view may be null; each one is skipped on its own. The error image
                // is used both while loading and when loading fails.
                if (imageView != null) {
                    ((com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) com.bumptech.glide.b_2.b(s).d(s).n(uri).g()).n(R.drawable.error_img)).f(R.drawable.error_img)).G(imageView);
                }
                LinearLayout imageDefault = s.dialogSeatImageDefault;
                if (imageDefault != null) {
                    AppUtils.hide(imageDefault);
                }
                return unit;
        }
    }
}
