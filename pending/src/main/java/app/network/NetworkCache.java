/*
 * Packs many unrelated Android, AndroidX, Glide, Dagger Hilt and Room callback roles into one
 * class. The int type picks the role, and target holds the object that role forwards to, cast to
 * the expected class inside each method. perform(), onMenuItemSelected() and onMenuModeChange()
 * switch on type, while the other callbacks assume target already has the right class for their
 * role. service() or view() must store the target before build() or build_2() runs. The cache-file
 * methods keep downloads in a lottie_network_cache folder: writeToCache() stores a stream under a
 * temporary name from cacheFileName(), and findCachedFile() looks only for the final names.
 */
package app.network;

import android.app.Service;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewBoundsCheck;
import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Util;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.my.carocushion.ui.EmployeeDetailActivity;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import app.di.ViewComponentImpl;

import dagger.internal.Preconditions;

import app.listeners.EmployeeDetailRefreshListener;
import app.listeners.PdfPreviewAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each instance serves one role, and calling a method of another role casts target to the wrong
 * class and throws ClassCastException.
 */
public final class NetworkCache implements AccessibilityViewCommand, MenuBuilder.Callback, ListUpdateCallback, ViewBoundsCheck.Callback, ServiceComponentBuilder, ViewWithFragmentComponentBuilder, OnScaleChangedListener, SQLiteDriver, ResourceTranscoder, MenuItemHoverListener {
    // Selects which of the combined behaviours this instance provides.
    public final int type;
    /**
     * Set by the constructors or by service()/view(), and cast back by every role method, so its
     * runtime class must match the role chosen by type.
     */
    public Object target;

    /**
     * For callers that already hold the delegate; type must name the role whose methods will later
     * read target.
     */
    public NetworkCache(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Strips the URL to word characters and adds the extension, with ".temp" in front of it for
     * temporary files; names too long for the limit are replaced by an MD5 hash.
     */
    public static String cacheFileName(String url, FileExtension fileExtension, boolean isTemp) {
        String name;
        String suffix = fileExtension.extension;
        if (isTemp) {
            suffix = ".temp" + suffix;
        }
        String sanitized = url.replaceAll("\\W+", "");
        // The limit keeps the sanitized part plus suffix at 242 characters or fewer, so with the
        // 13-character prefix the whole name stays within 255 characters; for ".json" a name
        // longer than 237 characters is hashed.
        if (sanitized.length() > 242 - suffix.length()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] hash = digest.digest(sanitized.getBytes());
                StringBuilder builder = new StringBuilder();
                for (byte b : hash) {
                    // Each byte gives two lowercase hex digits, so the 16 MD5 bytes yield a
                    // 32-character name.
                    builder.append(String.format("%02x", b));
                }
                name = builder.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the name is cut instead, keeping its first 242 minus suffix-length
                // characters.
                name = sanitized.substring(0, 242 - suffix.length());
            }
            sanitized = name;
        }
        return "lottie_cache_" + sanitized + suffix;
    }

    private void clearMenu(MenuBuilder menu) {
    }

    /**
     * Accepts only the database the wrapped open helper was built for, then hands out a connection
     * over its writable database.
     */
    @Override
    public final SQLiteConnection open(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        SupportSQLiteOpenHelper openHelper = (SupportSQLiteOpenHelper) this.target;
        String databaseName = openHelper.getDatabaseName();
        // A helper with no database name is in-memory, so only the ":memory:" request is allowed.
        if (databaseName == null) {
            if (!fileName.equals(":memory:")) {
                throw new IllegalArgumentException("This driver is configured to open an in-memory database but a file-based named '" + fileName + "' was requested.");
            }
        } else if (!databaseName.equals(fileName) && !StringsKt.substringAfterLast(databaseName, '/', databaseName).equals(StringsKt.substringAfterLast(fileName, '/', fileName))) {
            // Reached only when neither the full names nor their last path segments match, e.g.
            // helper name "/data/app.db" accepts "app.db" but rejects "other.db".
            throw new IllegalArgumentException("This driver is configured to open a database named '" + openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.");
        }
        // The helper's writable database is always used, so read-only requests get a writable
        // connection too.
        return new SupportSQLiteConnection(openHelper.getWritableDatabase());
    }

    @Override
    public final void b(int first, int second) {
        ((a1_2) this.target).j(first, second);
    }

    /**
     * view() must have stored a View first; the cast fails on any other class, and Dagger's
     * checkBuilderRequirement throws when target is null.
     */
    @Override
    public final ViewWithFragmentComponent build_2() {
        Preconditions.checkBuilderRequirement((View) this.target, View.class);
        return new ViewComponentImpl();
    }

    /**
     * Needs service() to have stored the Service first, with the same cast and null check as
     * build_2().
     */
    @Override
    public final ServiceComponent build() {
        Preconditions.checkBuilderRequirement((Service) this.target, Service.class);
        return new ViewComponentImpl();
    }

    /**
     * Returns true only when the accessibility action was handled: type 1 closes a drawer, type 12
     * pages forward, and every other type swipe-dismisses the view.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int offset;
        boolean isRtl;
        switch (this.type) {
            case 1:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer locked open, or a
                // view that is not a drawer, leaves the action unhandled.
                if (!drawerLayout.isDrawerView(view) || drawerLayout.getDrawerLockMode(view) == 2) {
                    break;
                } else {
                    drawerLayout.closeDrawer(view, true);
                    return true;
                }
            case 12:
                // The next index comes from the view passed in, e.g. page 2 becomes 3.
                int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
                ViewPager2 viewPager2 = (ViewPager2) ((z2.f_2) this.target).k;
                // The page is only changed when user input is enabled, but the view counts as
                // handled either way.
                if (viewPager2.isUserInputEnabled()) {
                    // Passing true makes the pager scroll smoothly to the page.
                    viewPager2.setCurrentItemInternal(currentItem, true);
                }
                return true;
            default:
                // Covers every type other than 1 and 12.
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
                if (swipeDismissBehavior.canSwipeDismissView(view)) {
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
                    if (view.getLayoutDirection() == 1) {
                        isRtl = true;
                    } else {
                        isRtl = false;
                    }
                    // Moves the view a full width out of sight, e.g. -300 for a 300px view when
                    // swipeDirection is 0 and the layout is RTL, then hides it.
                    if (swipeDismissBehavior.swipeDirection == 0 && isRtl || swipeDismissBehavior.swipeDirection == 1 && !isRtl) {
                        offset = -view.getWidth();
                    } else {
                        offset = view.getWidth();
                    }
                    WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                    view.offsetLeftAndRight(offset);
                    view.setAlpha(0.0f);
                    // The listener is optional; the view is already moved and hidden without it.
                    if (swipeDismissBehavior.listener != null) {
                        swipeDismissBehavior.listener.onDismiss(view);
                    }
                    return true;
                }
                // A view that cannot be swipe-dismissed falls through to false.
                break;
        }
        return false;
    }

    /**
     * Reports whether the page is zoomed past 5% over its base scale, e.g. 1.10 gives true and 1.0
     * or 1.04 give false.
     */
    @Override
    public final void onScaleChange(float scale, float focusX, float focusY) {
        ((PdfPreviewAdapter) this.target).callbacks.invoke(scale > 1.05f);
    }

    @Override
    public final void e(int first, int second) {
        ((a1_2) this.target).g(first, second);
    }

    /**
     * Cancels the delayed submenu callback that onItemHoverEnter() posted with this menu as its
     * token.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        ((CascadingMenuPopup) this.target).mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Right edge of the content area, e.g. width 1080 with right padding 16 gives 1064.
     */
    @Override
    public final int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * A null resource yields null; otherwise the bitmap is wrapped with target's Resources into a
     * drawable resource that is built lazily.
     */
    @Override
    public final Resource transcode(Resource resource, Options options) {
        Resources resources = (Resources) this.target;
        if (resource == null) {
            return null;
        }
        return new LazyBitmapDrawableResource(resources, resource);
    }

    /**
     * Type 3 and any type not listed return false without acting.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        switch (this.type) {
            case 3:
            default:
                return false;
            case 5:
                ActionMenuView.OnMenuItemClickListener clickListener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
                if (clickListener != null) {
                    // Assumes the action menu's listener is a MultiDelegate whose target is the
                    // Toolbar.
                    Toolbar toolbar = (Toolbar) ((MultiDelegate) clickListener).target;
                    // Menu providers registered on the toolbar get the item first; the toolbar's
                    // own click listener sees it only if none of them consumed it.
                    if (toolbar.mMenuHostHelper.onMenuItemSelected(menuItem)) {
                        return true;
                    }
                    Toolbar.OnMenuItemClickListener menuItemClickListener = toolbar.mOnMenuItemClickListener;
                    if (menuItemClickListener != null) {
                        return menuItemClickListener.onMenuItemClick(menuItem);
                    }
                }
                return false;
            case 6:
                EmployeeDetailRefreshListener listener = (EmployeeDetailRefreshListener) ((z2.i_2) this.target).j_2;
                // With no listener in target, the selection is reported unhandled.
                if (listener != null) {
                    return EmployeeDetailActivity.onEarningsFilterSelected(listener.activity, menuItem);
                }
                return false;
        }
    }

    @Override
    public final int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Start edge including item decoration and margin, e.g. left 100, decoration inset 8 and
        // margin 4 give 88.
        return view.getLeft() - ((RecyclerView.LayoutParams) view.getLayoutParams()).mDecorInsets.left - layoutParams.leftMargin;
    }

    /**
     * Type 3 drives a ToolbarActionBar's panel callbacks, type 5 forwards to the ActionMenuView's
     * callback, type 6 does nothing, and every other type handles a Toolbar.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        int currentType = this.type;
        if (currentType != 3) {
            if (currentType != 5) {
                if (currentType != 6) {
                    Toolbar toolbar = (Toolbar) this.target;
                    ActionMenuPresenter presenter = toolbar.mMenuView.mPresenter;
                    // Menu providers prepare the menu only while the overflow is closed, so an
                    // open overflow is not changed under the user.
                    if (presenter == null || !presenter.isOverflowMenuShowing()) {
                        Iterator it = toolbar.mMenuHostHelper.mMenuProviders.iterator();
                        while (it.hasNext()) {
                            ((MenuProvider) it.next()).onPrepareMenu(menu);
                        }
                    }
                    // Forwards the mode change to the toolbar's own callback when one is set.
                    MenuBuilder.Callback networkCache = toolbar.mMenuBuilderCallback;
                    if (networkCache != null) {
                        networkCache.onMenuModeChange(menu);
                        return;
                    }
                    return;
                }
                return;
            }
            MenuBuilder.Callback callback = ((ActionMenuView) this.target).mMenuBuilderCallback;
            if (callback != null) {
                callback.onMenuModeChange(menu);
                return;
            }
            return;
        }
        ToolbarActionBar actionBar = (ToolbarActionBar) this.target;
        Window.Callback callback = actionBar.mWindowCallback;
        // Feature 108 is AppCompat's support action bar panel: a showing overflow is reported
        // closed, otherwise the panel is prepared and opened.
        if (actionBar.mDecorToolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final void l(int first, int second) {
        ((a1_2) this.target).i(first, second);
    }

    /**
     * Marks a range of items as changed with a payload, e.g. (3, 2, p) updates items 3 and 4.
     */
    @Override
    public final void onChanged(int first, int second, Object payload) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeChanged(first, second, payload);
    }

    @Override
    public final boolean n() {
        return true;
    }

    /**
     * Clears all pending submenu callbacks, finds the hovered menu among the showing menus and
     * schedules a callback 200 ms later with the menu after it.
     */
    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem menuItem) {
        CascadingMenuPopup popup = (CascadingMenuPopup) this.target;
        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(null);
        List arrayList = popup.mShowingMenus;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            // The hovered menu is absent from the list, so nothing is scheduled.
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((CascadingMenuPopup.CascadingMenuInfo) arrayList.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            CascadingMenuPopup.CascadingMenuInfo nextInfo = null;
            if (nextIndex < arrayList.size()) {
                nextInfo = (CascadingMenuPopup.CascadingMenuInfo) arrayList.get(nextIndex);
            }
            // The callback is posted with the menu as its token, so onItemHoverExit() can cancel
            // exactly this one. nextInfo is null when the menu is last in the list.
            popup.mSubMenuHoverHandler.postAtTime(new n.c_2(this, nextInfo, menuItem, menu), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public final View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public final int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * End edge including item decoration and margin, e.g. right 500, decoration inset 8 and margin
     * 4 give 512.
     */
    @Override
    public final int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return view.getRight() + ((RecyclerView.LayoutParams) view.getLayoutParams()).mDecorInsets.right + layoutParams.rightMargin;
    }

    /**
     * getClass() works as a null check, throwing NullPointerException before target is replaced;
     * returning this lets build() follow as a chained call.
     */
    @Override
    public final ServiceComponentBuilder service(Service service) {
        service.getClass();
        this.target = service;
        return this;
    }

    /**
     * Checks the final names in the order JSON, ZIP, GZIP and returns the first one that exists;
     * names still carrying ".temp" from writeToCache() are not matched.
     */
    public final File findCachedFile(String url) {
        File jsonFile = new File(getCacheDirectory(), cacheFileName(url, FileExtension.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }
        File zipFile = new File(getCacheDirectory(), cacheFileName(url, FileExtension.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }
        File gzipFile = new File(getCacheDirectory(), cacheFileName(url, FileExtension.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }
        // No cached file under any of the three extensions.
        return null;
    }

    /**
     * Builds the folder from the cache directory reached through target, creating it on each call
     * if needed.
     */
    public final File getCacheDirectory() {
        File file = new File(((com.airbnb.lottie.d_2) this.target).g.getCacheDir(), "lottie_network_cache");
        // A plain file with the folder's name would block mkdirs(), so it is deleted first.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Same null check and chaining as service(), storing the View that build_2() checks.
     */
    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
        view.getClass();
        this.target = view;
        return this;
    }

    /**
     * Clears rawData and header before pooling, so a pooled parser keeps no references.
     * Synchronized because ArrayDeque is not thread-safe.
     */
    public final synchronized void release(GifHeaderParser parser) {
        parser.rawData = null;
        parser.header = null;
        ((ArrayDeque) this.target).offer(parser);
    }

    /**
     * Copies the stream into the temporary cache name in 1 KB chunks and returns that file.
     */
    public final File writeToCache(String url, InputStream inputStream, FileExtension fileExtension) throws IOException {
        String cacheFileName = cacheFileName(url, fileExtension, true);
        File file = new File(getCacheDirectory(), cacheFileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            return file;
        } finally {
            // The input stream is closed here even when writing fails, so callers must not reuse
            // it.
            inputStream.close();
        }
    }

    /**
     * Leaves target null until something assigns it, e.g. service() or view() before a build call.
     */
    public NetworkCache(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Gives each type its starting container, with an AtomicReference holding null for any type
     * not listed.
     */
    public NetworkCache(int type) {
        this.type = type;
        switch (type) {
            case 11:
                this.target = new androidx.recyclerview.widget.h_2();
                return;
            // Type 17 starts with an empty HashSet.
            case 17:
                this.target = new HashSet();
                return;
            case 21:
                this.target = null;
                return;
            // release() casts target to ArrayDeque, so type 25 holds the queue that pools GIF
            // header parsers.
            case 25:
                this.target = Util.createQueue(0);
                return;
            default:
                this.target = new AtomicReference(null);
                return;
        }
    }

    /**
     * Type 23 is the role used by open(), which casts target back to SupportSQLiteOpenHelper.
     */
    public NetworkCache(SupportSQLiteOpenHelper openHelper) {
        this.type = 23;
        Intrinsics.checkNotNullParameter(openHelper, "openHelper");
        this.target = openHelper;
    }

    /**
     * Copies the source's map into a new HashMap and wraps it read-only, so later changes to the
     * source do not show here and the copy cannot be changed through this instance.
     */
    public NetworkCache(com.bumptech.glide.i_2 source) {
        this.type = 18;
        HashMap hashMap = new HashMap();
        hashMap.putAll(source.a);
        this.target = Collections.unmodifiableMap(hashMap);
    }

    /**
     * Type 20 keeps a wrapper built from the EditText rather than the EditText itself.
     */
    public NetworkCache(EditText editText) {
        this.type = 20;
        this.target = new z2.b_2(editText);
    }
}
