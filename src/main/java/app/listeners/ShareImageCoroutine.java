/*
 * Coroutine body for DisplayImageActivity with two jobs picked by kind. Kind 0 hides the
 * activity's loader and offers the image Uri to other apps through a share chooser. Kind 1 loads
 * the Uri into the dialog image view with Glide and hides the default layout. invoke builds a
 * fresh instance through create and runs invokeSuspend at once; neither branch suspends, so it
 * returns Unit once the work is done.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.ui.DisplayImageActivity;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ShareImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final DisplayImageActivity activity;
    public final Uri uri;

    /**
     * The arity 2 passed to SuspendLambda matches invoke's pair of scope and continuation.
     */
    public ShareImageCoroutine(DisplayImageActivity activity, Uri uri, Continuation cVar, int kind) {
        super(2, cVar);
        this.kind = kind;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation cVar) {
        // Each new instance keeps the same activity and Uri; kind 0 stays 0 and every other kind
        // becomes 1.
        switch (this.kind) {
            case 0:
                return new ShareImageCoroutine(activity, uri, cVar, 0);
            default:
                return new ShareImageCoroutine(activity, uri, cVar, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ShareImageCoroutine shareImageCoroutine = (ShareImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                shareImageCoroutine.invokeSuspend(unit);
                return unit;
            default:
                ShareImageCoroutine shareImageCoroutine2 = (ShareImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                shareImageCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Uri uri = this.uri;
        DisplayImageActivity s = this.activity;
        switch (kind) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure, before any UI is touched.
                ResultKt.throwOnFailure(obj);
                AlertDialog loadingIndicator = s.loader;
                // The activity must have set its loader property already; otherwise this throws
                // instead of hiding anything.
                if (loadingIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                AppUtils.hideLoader(s, loadingIndicator);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                // content Uri.
                intent.addFlags(1);
                s.startActivity(Intent.createChooser(intent, "Share Images"));
                return unit;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ImageView imageView = s.dialogSeatImage;
                // A null image view or a null default layout is each skipped on its own; the error
                // drawable serves both as placeholder and as failure image.
                if (imageView != null) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(s).load(uri).centerCrop()).placeholder(R.drawable.error_img)).error(R.drawable.error_img)).into(imageView);
                }
                LinearLayout imageDefault = s.dialogSeatImageDefault;
                if (imageDefault != null) {
                    AppUtils.hide(imageDefault);
                }
                return unit;
        }
    }
}
