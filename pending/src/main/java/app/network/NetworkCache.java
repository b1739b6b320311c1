package app.network;

import android.app.Service;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.r0_2;
import androidx.appcompat.app.t0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.j3_2;
import androidx.appcompat.widget.m2_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.r_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.j1_2;
import androidx.recyclerview.widget.k1;
import androidx.recyclerview.widget.k2_2;
import androidx.recyclerview.widget.p0_2;
import androidx.viewpager2.widget.ViewPager2;

import c8.j;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.my.carocushion.ui.EmployeeDetailActivity;

import d2.e_2;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import app.di.ViewComponentImpl;

import g9.g_2;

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
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import n.i_2;
import n.k;

import s4.f_2;

import t0.q0_2;

import t3.h_2;

import u0.p_2;

import v3.z_2;

/**
 * One class plays many roles, chosen by type. Each method casts target to what its own role
 * expects, so calling a method meant for another role throws ClassCastException.
 */
public final class NetworkCache implements p_2, i_2, p0_2, k2_2, ServiceComponentBuilder, ViewWithFragmentComponentBuilder, f_2, c2.b_2, h4.a_2, m2_2 {
    // Selects which of the combined behaviours this instance provides.
    public final int type;
    public Object target;

    public NetworkCache(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public static String cacheFileName(String url, FileExtension fileExtension, boolean isTemp) {
        String name;
        String suffix = fileExtension.extension;
        if (isTemp) {
            suffix = ".temp" + suffix;
        }
        String sanitized = url.replaceAll("\\W+", "");
        // The limit depends on the suffix. With ".temp.json" (10 chars), anything longer than 232
        // characters is replaced by a 32-character hex MD5.
        if (sanitized.length() > 242 - suffix.length()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] hash = digest.digest(sanitized.getBytes());
                StringBuilder builder = new StringBuilder();
                for (byte b : hash) {
                    builder.append(String.format("%02x", b));
                }
                name = builder.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5, the name is cut to the limit instead, e.g. 232 characters for
                // ".temp.json".
                name = sanitized.substring(0, 242 - suffix.length());
            }
            sanitized = name;
        }
        return g0.i_2.h("lottie_cache_", sanitized, suffix);
    }

    private void clearMenu(k menu) {
    }

    @Override
    public final c2.a_2 a(String fileName) {
        j.e(fileName, "fileName");
        e_2 openHelper = (e_2) this.target;
        String databaseName = openHelper.getDatabaseName();
        // A null database name means in-memory, and then only ":memory:" is accepted.
        if (databaseName == null) {
            if (!fileName.equals(":memory:")) {
                throw new IllegalArgumentException(g0.i_2.h("This driver is configured to open an in-memory database but a file-based named '", fileName, "' was requested."));
            }
        } else if (!databaseName.equals(fileName) && !k8.j.p0('/', databaseName, databaseName).equals(k8.j.p0('/', fileName, fileName))) {
            throw new IllegalArgumentException("This driver is configured to open a database named '" + openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.");
        }
        return new f2.a_2(openHelper.b0());
    }

    @Override
    public final void b(int first, int second) {
        ((a1_2) this.target).j(first, second);
    }

    @Override
    public final ViewWithFragmentComponent build_2() {
        g_2.j((View) this.target, View.class);
        return new ViewComponentImpl();
    }

    @Override
    public final ServiceComponent build() {
        g_2.j((Service) this.target, Service.class);
        return new ViewComponentImpl();
    }

    @Override
    public final boolean c(View view) {
        int offset;
        boolean isRtl;
        // Returns true only when the view was acted on.
        switch (this.type) {
            case 1:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                if (!DrawerLayout.l(view) || drawerLayout.g(view) == 2) {
                    break;
                } else {
                    drawerLayout.b(view, true);
                    return true;
                }
            case 12:
                int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
                ViewPager2 viewPager2 = (ViewPager2) ((z2.f_2) this.target).k;
                // The page is only changed when viewPager2.x is set, but the view counts as
                // handled either way.
                if (viewPager2.x) {
                    viewPager2.c(currentItem, true);
                }
                return true;
            default:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
                if (swipeDismissBehavior.w(view)) {
                    // Layout direction 1 is right-to-left.
                    if (view.getLayoutDirection() == 1) {
                        isRtl = true;
                    } else {
                        isRtl = false;
                    }
                    // Moves the view a full width out of sight, e.g. -300 for a 300px view when d
                    // is 0 and the layout is RTL, then hides it.
                    if (swipeDismissBehavior.d == 0 && isRtl || swipeDismissBehavior.d == 1 && !isRtl) {
                        offset = -view.getWidth();
                    } else {
                        offset = view.getWidth();
                    }
                    WeakHashMap weakHashMap = q0_2.a;
                    view.offsetLeftAndRight(offset);
                    view.setAlpha(0.0f);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void d(float scale) {
        ((PdfPreviewAdapter) this.target).callbacks.invoke(scale > 1.05f);
    }

    @Override
    public final void e(int first, int second) {
        ((a1_2) this.target).g(first, second);
    }

    @Override
    public final void f(k menu, MenuItem menuItem) {
        ((n.e_2) this.target).l.removeCallbacksAndMessages(menu);
    }

    @Override
    public final int g() {
        j1_2 layoutManager = (j1_2) this.target;
        return layoutManager.n - layoutManager.F();
    }

    @Override
    public final z_2 h(z_2 resource, h_2 options) {
        Resources resources = (Resources) this.target;
        // A null resource passes through as null rather than being wrapped.
        if (resource == null) {
            return null;
        }
        return new c4.d_2(resources, resource);
    }

    @Override
    public final boolean i(k menu, MenuItem menuItem) {
        switch (this.type) {
            case 3:
            default:
                return false;
            case 5:
                r_2 clickListener = ((ActionMenuView) this.target).G;
                if (clickListener != null) {
                    Toolbar toolbar = (Toolbar) ((MultiDelegate) clickListener).target;
                    // Once the first handler consumes the item, the toolbar's click listener is
                    // not called.
                    if (toolbar.M.a(menuItem)) {
                        return true;
                    }
                    j3_2 menuItemClickListener = toolbar.O;
                    if (menuItemClickListener != null) {
                        return ((r0_2) menuItemClickListener).a.b.onMenuItemSelected(0, menuItem);
                    }
                }
                return false;
            case 6:
                EmployeeDetailRefreshListener listener = (EmployeeDetailRefreshListener) ((z2.i_2) this.target).j_2;
                if (listener != null) {
                    return EmployeeDetailActivity.onEarningsFilterSelected(listener.activity, menuItem);
                }
                return false;
        }
    }

    @Override
    public final int j(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (k1) view.getLayoutParams();
        // Example: left 100, inset 8 and margin 4 give 88.
        return view.getLeft() - ((k1) view.getLayoutParams()).b.left - layoutParams.leftMargin;
    }

    @Override
    public final void k(k menu) {
        // Type 6 does nothing here. Type 5 forwards to the view's callback when one is set, and
        // other types except 3 act through the toolbar.
        int currentType = this.type;
        if (currentType != 3) {
            if (currentType != 5) {
                if (currentType != 6) {
                    Toolbar toolbar = (Toolbar) this.target;
                    n_2 presenter = toolbar.g.z;
                    if (presenter == null || !presenter.g()) {
                        Iterator it = toolbar.M.b.iterator();
                        while (it.hasNext()) {
                            ((v0_2) ((t0.n_2) it.next())).a.s(menu);
                        }
                    }
                    NetworkCache networkCache = toolbar.U;
                    if (networkCache != null) {
                        networkCache.k(menu);
                        return;
                    }
                    return;
                }
                return;
            }
            i_2 callback = ((ActionMenuView) this.target).B;
            if (callback != null) {
                callback.k(menu);
                return;
            }
            return;
        }
        t0_2 actionBar = (t0_2) this.target;
        Window.Callback callback = actionBar.b;
        // When the check succeeds the panel is reported closed. Otherwise it is reported open only
        // if onPreparePanel agrees.
        if (actionBar.a.a.o()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final void l(int first, int second) {
        ((a1_2) this.target).i(first, second);
    }

    @Override
    public final void m(int first, int second, Object payload) {
        ((a1_2) this.target).h(first, second, payload);
    }

    @Override
    public final boolean n() {
        return true;
    }

    @Override
    public final void o(k menu, n.m_2 menuItem) {
        n.e_2 popup = (n.e_2) this.target;
        // Drops every pending callback before scheduling a new one.
        popup.l.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.n_3;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((n.d_2) arrayList.get(index)).b) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            n.d_2 nextInfo = null;
            if (nextIndex < arrayList.size()) {
                nextInfo = (n.d_2) arrayList.get(nextIndex);
            }
            // The callback is posted with the menu as its token, so f() can cancel exactly this
            // one. nextInfo is null when the menu is last in the list.
            popup.l.postAtTime(new n.c_2(this, nextInfo, menuItem, menu), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public final View p(int index) {
        return ((j1_2) this.target).u(index);
    }

    @Override
    public final int q() {
        return ((j1_2) this.target).E();
    }

    @Override
    public final int s(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (k1) view.getLayoutParams();
        // Example: right 200, inset 8 and margin 4 give 212.
        return view.getRight() + ((k1) view.getLayoutParams()).b.right + layoutParams.rightMargin;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        // Throws NullPointerException on null before target is replaced. The same applies in
        // view().
        service.getClass();
        this.target = service;
        return this;
    }

    /**
     * Checks JSON, then ZIP, then GZIP and returns the first that exists, or null. Only final
     * names are checked, so .temp files are never returned.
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
        return null;
    }

    public final File getCacheDirectory() {
        // A plain file with the directory's name is deleted so the directory can be created.
        // Neither result is checked, so the directory may still be missing.
        File file = new File(((com.airbnb.lottie.d_2) this.target).g.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
        view.getClass();
        this.target = view;
        return this;
    }

    /**
     * Clears b and c before pooling, so a pooled parser keeps no references. Synchronized because
     * ArrayDeque is not thread-safe.
     */
    public final synchronized void release(r3.c_2 parser) {
        parser.b = null;
        parser.c = null;
        ((ArrayDeque) this.target).offer(parser);
    }

    /**
     * Writes under the .temp name and returns that file. Both streams are closed whether or not
     * the copy succeeds, and a failed copy leaves a partial file.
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
            inputStream.close();
        }
    }

    /**
     * Leaves target null.
     */
    public NetworkCache(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Types 11, 17, 21 and 25 get their own target; every other type starts with an empty
     * AtomicReference.
     */
    public NetworkCache(int type) {
        this.type = type;
        switch (type) {
            case 11:
                this.target = new androidx.recyclerview.widget.h_2();
                return;
            case 17:
                this.target = new HashSet();
                return;
            case 21:
                this.target = null;
                return;
            case 25:
                char[] chars = p4.p_2.a;
                this.target = new ArrayDeque(0);
                return;
            default:
                this.target = new AtomicReference(null);
                return;
        }
    }

    /**
     * Type 23 is the role used by a(), which casts target back to e_2.
     */
    public NetworkCache(e_2 openHelper) {
        this.type = 23;
        j.e(openHelper, "openHelper");
        this.target = openHelper;
    }

    public NetworkCache(com.bumptech.glide.i_2 source) {
        this.type = 18;
        HashMap hashMap = new HashMap();
        // The map is copied before being wrapped, so later changes to source.a are not seen here.
        hashMap.putAll(source.a);
        this.target = Collections.unmodifiableMap(hashMap);
    }

    public NetworkCache(EditText editText) {
        this.type = 20;
        this.target = new z2.b_2(editText);
    }
}
