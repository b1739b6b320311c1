/*
 * Runs as a coroutine body that builds a share for a list of image URIs. invokeSuspend makes a
 * SEND intent for one URI or a SEND_MULTIPLE intent for several, adds the read grant and attaches
 * every URI as ClipData. Unless skipChooser is set, it then wraps the intent in a chooser and has
 * the fragment grant URI access to each candidate package. The result is a PreparedShare. create
 * copies the captured arguments into a fresh instance, and invoke runs it straight through with no
 * suspension point. The uris list must be non-empty, because first is called on it.
 */
package app.coroutine;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the share [Intent], chooser, and per-target URI permissions.
 */
public final class BuildShareIntentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final List uris;
        public final Context context;
        public final boolean skipChooser;
        public final boolean skipQuery;
        public final SeatCoversFragment fragment;

        public BuildShareIntentCoroutine(SeatCoversFragment fragment, Context context, List uris, boolean skipChooser, boolean skipQuery, Continuation continuation) {
            super(2, continuation);
            this.context = context;
            this.uris = uris;
            this.skipChooser = skipChooser;
            this.skipQuery = skipQuery;
            this.fragment = fragment;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new BuildShareIntentCoroutine(this.fragment, this.context, this.uris, this.skipChooser, this.skipQuery, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Binds a new instance to the given continuation and starts its body at once with Unit
            // as the input.
            return ((BuildShareIntentCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed Result delivered as input is rethrown here, before any intent is built.
            ResultKt.throwOnFailure(obj);

            Intent intent;
            // Exactly one URI goes into EXTRA_STREAM as a single Parcelable, and two or more go in
            // as an ArrayList copy of the list. An empty list takes the else branch and then
            // throws NoSuchElementException at first when the ClipData is built.
            if (uris.size() == 1) {
                intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", (Parcelable) CollectionsKt.first(uris));
            } else {
                intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("image/*");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList<? extends Parcelable>) new ArrayList(uris));
            }
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the content URIs.
            intent.addFlags(1);

            Context context = this.context;
            ContentResolver contentResolver = context.getContentResolver();
            // The first URI creates the ClipData with the label shared_image, and the content
            // resolver supplies its MIME type; the loop appends the rest in list order, so three
            // URIs give items 0, 1 and 2. Listing every URI in ClipData is what lets the read flag
            // cover all of them.
            ClipData clipData = ClipData.newUri(contentResolver, "shared_image", (Uri) CollectionsKt.first(uris));
            for (int i = 1; i < uris.size(); i++) {
                clipData.addItem(new ClipData.Item((Uri) uris.get(i)));
            }
            intent.setClipData(clipData);

            // With skipChooser, the caller gets the plain intent and a null chooser, and no
            // per-package grants are made.
            if (skipChooser) {
                return new PreparedShare(intent, null);
            }

            // The chooser carries the read flag as well, so the grant still applies when the
            // chooser itself is launched.
            Intent chooser = Intent.createChooser(intent, "Share Images");
            chooser.addFlags(1);

            // Large batches (or an explicit request) skip the PackageManager queries and grant only to WhatsApp.
            boolean skipExpensiveQuery = uris.size() > 20 || skipQuery;
            SeatCoversFragment seatCoversFragment = fragment;
            // More than 20 URIs, or skipQuery set, limits grants to the packages
            // installedWhatsAppPackages reports. For example, 21 URIs take this path, while 20
            // URIs with skipQuery false query the package manager instead.
            if (skipExpensiveQuery) {
                List whatsAppPackages = seatCoversFragment.installedWhatsAppPackages(context);
                Iterator it = whatsAppPackages.iterator();
                while (it.hasNext()) {
                    seatCoversFragment.grantShareUriPermissions(context, (String) it.next(), uris);
                }
            } else {
                // The LinkedHashSet drops packages that both queries return, so each package is
                // granted once, in first-seen order.
                Set<String> packageNames = new LinkedHashSet<>();
                // Both the bare intent and the chooser are resolved with 65_536,
                // PackageManager.MATCH_DEFAULT_ONLY, which limits results to activities that
                // accept the default category.
                for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 65_536)) {
                    packageNames.add(resolveInfo.activityInfo.packageName);
                }
                for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(chooser, 65_536)) {
                    packageNames.add(resolveInfo.activityInfo.packageName);
                }
                for (String packageName : packageNames) {
                    seatCoversFragment.grantShareUriPermissions(context, packageName, uris);
                }
            }

            // On this path both the share intent and the chooser are non-null.
            return new PreparedShare(intent, chooser);
        }
}
