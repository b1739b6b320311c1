/*
 * Bundles unrelated adapters and callbacks over two untyped slots, cache and lock, whose meaning
 * is fixed by the constructor that ran. Most methods cast those slots to the types they expect, so
 * a method called on an instance built for another role fails at runtime. Roles shown are Glide
 * drawable encoding, font-result dispatch, card padding, okio option tables of quoted strings,
 * per-lifecycle Glide request managers, a worktag query, a SQL query source, a photo zoom listener
 * and counted disk-cache write locks.
 */
package app.work;

import app.ledger.ui.PhotoPagerAdapter;
import app.ledger.ui.PhotoViewHolder;
import app.tasks.CallbackRunnable;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.provider.FontRequestWorker;
import androidx.core.provider.FontsContractCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.google.android.material.button.MaterialButton;

import factory.RequestTreeNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import manager.LifecycleRemover;
import manager.LifecycleWrapper;

import okio.Buffer;
import okio.ByteString;

// Shared holder; what cache and lock hold depends on the constructor used.
public final class RequestHelper implements ResourceEncoder,
                                            SupportSQLiteQuery,
                                            OnScaleChangedListener {
    /**
     * First slot: for example a lifecycle-to-manager map, a key-to-write-lock map, a
     * WorkDatabase_Impl, SQL text, a font callback or a bitmap pool.
     */
    public Object cache;
    /**
     * Second slot, fixed after construction; the String constructor leaves it null.
     */
    public final Object lock;

    /**
     * Output from this encoder is always marked as transformed data, whatever the options say.
     */
    @Override
    public final EncodeStrategy getEncodeStrategy(Options loadOptions) {
        return EncodeStrategy.TRANSFORMED;
    }

    /**
     * Hands a font lookup result to the callback in cache by posting onto the Executor in lock.
     * Status 0 delivers the typeface, and any other status is passed on as its code through a
     * separate runnable.
     */
    public final void onFontRetrieved(FontRequestWorker.TypefaceResult typefaceResult) {
        FontsContractCompat.FontRequestCallback multiDelegate = (FontsContractCompat.FontRequestCallback) cache;
        Executor executor = (Executor) lock;
        int status = typefaceResult.mResult;
        if (status == 0) {
            Typeface typeface = typefaceResult.mTypeface;
            executor.execute(new CallbackRunnable(8, multiDelegate, typeface));
            return;
        }
        executor.execute(new androidx.viewpager2.widget.p_2(multiDelegate, status));
    }

    /**
     * The requested padding is stored, then applied added to cardView.mContentPadding. For example,
     * mContentPadding.left 4 plus left 8 passes 12.
     */
    public final void setCardPadding(int left, int top, int right, int bottom) {
        // Requires lock to hold the CardView; cache plays no part here.
        CardView cardView = (CardView) lock;
        cardView.mShadowBounds.set(left, top, right, bottom);
        Rect rect = cardView.mContentPadding;
        // Only the applied padding is summed; mShadowBounds keeps the raw request.
        CardView.a(cardView, rect.left + left, rect.top + top, rect.right + right, rect.bottom + bottom);
    }

    /**
     * Keeps only the button and the list from this set of views; the layout, both text views and
     * the image button are dropped.
     */
    public RequestHelper(LinearLayout linearLayout, TextView textView, TextView textView2, MaterialButton materialButton, ImageButton imageButton, RecyclerView recyclerView) {
        this.cache = materialButton;
        this.lock = recyclerView;
    }

    /**
     * Query-source form: getSql returns this text.
     */
    public RequestHelper(String str) {
        this.cache = str;
        this.lock = null;
    }

    /**
     * Variant 10 creates two empty lists, and 12 creates the write-lock map and the pool used by
     * release. Any other value creates two Rects.
     */
    public RequestHelper(int variant) {
        switch (variant) {
            case 10:
                this.cache = new ArrayList();
                this.lock = new ArrayList();
                break;
            case 12:
                this.cache = new HashMap();
                this.lock = new DiskCacheWriteLocker.WriteLockPool();
                break;
            default:
                this.cache = new Rect();
                this.lock = new Rect();
                break;
        }
    }

    /**
     * Pairs a copy of the input strings with an okio Options table of their JSON-escaped, quoted
     * forms. For input abc, the stored bytes are abc followed by a closing quote.
     */
    public static RequestHelper escapeAll(String... strArr) {
        try {
            if (false) {
                throw (IOException) null;
            }
            ByteString[] encoded = new ByteString[strArr.length];
            Buffer buffer = new Buffer();
            for (int index = 0; index < strArr.length; index++) {
                String str = strArr[index];
                String[] replacements = JsonReader.REPLACEMENT_CHARS;
                // Each string is written as a quoted, escaped literal; the opening quote is then skipped
                buffer.writeByte(34);
                int length = str.length();
                int last = 0;
                for (int pos = 0; pos < length; pos++) {
                    char ch = str.charAt(pos);
                    String replacement;
                    // Only characters below 128 index the table, and a null entry means the
                    // character is kept as is. U+2028 and U+2029 are escaped separately, and
                    // everything else passes through.
                    if (ch < 128) {
                        replacement = replacements[ch];
                    } else if (ch == 8232) {
                        replacement = "\\u2028";
                    } else if (ch == 8233) {
                        replacement = "\\u2029";
                    } else {
                        replacement = null;
                    }
                    if (replacement != null) {
                        // Flushes the unescaped run before the replacement so the output order
                        // matches the input.
                        if (last < pos) {
                            buffer.writeUtf8(str, last, pos);
                        }
                        buffer.writeUtf8(replacement);
                        last = pos + 1;
                    }
                }
                if (last < length) {
                    buffer.writeUtf8(str, last, length);
                }
                buffer.writeByte(34);
                buffer.readByte();
                // Reading the whole remaining size empties the shared buffer, so the next string
                // starts fresh.
                encoded[index] = buffer.readByteString(buffer.size());
            }
            // The array is cloned so later changes to the caller's array do not alter the stored
            // strings.
            return new RequestHelper((String[]) strArr.clone(), okio.Options.of(encoded));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Work-database form: getTags queries the database held in cache, and lock holds a
     * NetworkHelper over the same database.
     */
    public RequestHelper(WorkDatabase_Impl workDatabase_Impl) {
        this.cache = workDatabase_Impl;
        this.lock = new NetworkHelper(workDatabase_Impl, 6);
        new EntityAdapter(workDatabase_Impl, 20);
    }

    /**
     * Returns the RequestManager already mapped to this lifecycle, or creates one on first
     * request. A new manager is stored, gets a LifecycleRemover listener built from this helper
     * and the lifecycle key, and is started at once only if startNow is set. The map in cache is
     * not synchronized, so the main-thread assertion is what keeps access single-threaded.
     */
    public final RequestManager getOrCreateRequest(Context context, Glide glide, Lifecycle lifecycle, FragmentManager childManager, boolean startNow) {
        Util.assertMainThread();
        Util.assertMainThread();
        RequestManager existing = (RequestManager) ((HashMap) cache).get(lifecycle);
        if (existing == null) {
            LifecycleWrapper lifecycleWrapper = new LifecycleWrapper(lifecycle);
            RequestManager created = new RequestManager(glide, lifecycleWrapper, new RequestTreeNode(this, childManager), context);
            ((HashMap) cache).put(lifecycle, created);
            lifecycleWrapper.addListener(new LifecycleRemover(this, lifecycle));
            if (startNow) {
                created.onStart();
            }
            return created;
        }
        return existing;
    }

    /**
     * Returns the distinct tags recorded for one work spec id, and an id with no rows yields an
     * empty list. The cursor and the acquired query are both released in finally, so neither
     * outlives the call.
     */
    public final ArrayList getTags(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        query.bindString(1, str);
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) cache;
        // Fails fast if this blocking query is issued inside a suspending transaction.
        workDatabase_Impl.assertNotSuspendingTransaction();
        Cursor cursor = workDatabase_Impl.query(query, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Shows the hint on the held view holder only while zoomed past 1.08, so scale 1.0 hides it
     * and 1.2 shows it. The focus point is ignored.
     */
    @Override
    public final void onScaleChange(float scale, float focusX, float focusY) {
        ((PhotoPagerAdapter) cache).setHintVisible((PhotoViewHolder) lock, scale > 1.08f);
    }

    /**
     * Unwraps the drawable resource to its bitmap and wraps it with the BitmapPool from cache.
     * Writing is delegated to the BitmapEncoder in lock, and the result is that encoder's success
     * flag.
     */
    @Override
    public final boolean encode(Object obj, File file, Options loadOptions) {
        return ((BitmapEncoder) lock).encode(new BitmapResource(((BitmapDrawable) ((Resource) obj).get()).getBitmap(), (BitmapPool) cache), file, loadOptions);
    }

    @Override
    public final String getSql() {
        return (String) cache;
    }

    /**
     * lock must be an Object[] of bind arguments, applied in order to the program's placeholders.
     */
    @Override
    public final void bindTo(SupportSQLiteProgram statementProgram) {
        SimpleSQLiteQuery.bind(statementProgram, (Object[]) lock);
    }

    /**
     * Only lock is set; cache stays null until assigned.
     */
    public RequestHelper(Object obj) {
        this.lock = obj;
    }

    /**
     * General pairing form, for example SQL text with its arguments, a pager adapter with its view
     * holder, or a pool with a bitmap encoder.
     */
    public RequestHelper(Object obj, Object obj2) {
        this.cache = obj;
        this.lock = obj2;
    }

    /**
     * Request-manager form: an empty lifecycle map that getOrCreateRequest fills, plus the tree
     * node.
     */
    public RequestHelper(RequestTreeNode requestTreeNode) {
        this.cache = new HashMap();
        this.lock = requestTreeNode;
    }

    /**
     * Drops one holder of the write lock for a key. With two interested threads, the first release
     * leaves 1 and keeps the entry, and the second leaves 0, removes the entry and offers it to
     * the pool in lock. A key with no entry fails the null check, and a count already below 1
     * throws.
     */
    public final void release(String str) {
        DiskCacheWriteLocker.WriteLock writeLock;
        synchronized (this) {
            writeLock = (DiskCacheWriteLocker.WriteLock) ((HashMap) cache).get(str);
            Preconditions.checkNotNull(writeLock, "Argument must not be null");
            int holders = writeLock.interestedThreads;
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + writeLock.interestedThreads);
            }
            int remaining = holders - 1;
            writeLock.interestedThreads = remaining;
            if (remaining == 0) {
                DiskCacheWriteLocker.WriteLock removedLock = (DiskCacheWriteLocker.WriteLock) ((HashMap) cache).remove(str);
                // Pooling happens only when the removed entry is the very lock that was counted
                // down; otherwise the map and the counts disagree and an error is raised.
                if (removedLock.equals(writeLock)) {
                    DiskCacheWriteLocker.WriteLockPool itemRowBinding = (DiskCacheWriteLocker.WriteLockPool) lock;
                    // Keep at most 10 released locks for reuse
                    synchronized (((ArrayDeque) itemRowBinding.pool)) {
                        if (((ArrayDeque) itemRowBinding.pool).size() < 10) {
                            ((ArrayDeque) itemRowBinding.pool).offer(removedLock);
                        }
                    }
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removedLock + ", safeKey: " + str);
                }
            }
        }
        // Reached only after the checks pass; the underlying lock is released after the
        // bookkeeping and outside this instance's monitor.
        writeLock.lock.unlock();
    }
}
