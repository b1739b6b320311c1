/*
 * Gathers the views of a list screen inside a DrawerLayout: a RecyclerView with pull-to-refresh, a
 * linear progress indicator, an add button, count and empty texts, a filter bar and three nested
 * holders. It stores references only, so keeping the list, progress and empty views in step is up
 * to the code that uses it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;


public final class MainScreenBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RecyclerView listView;

  /**
   * emptyState, header and toolbar are holder objects rather than views, so their inner views are
   * reached through a second field access.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final BillDetailProductBinding header;

  @NonNull
  public final View divider;

  @NonNull
  public final SettingsScreenBinding toolbar;

  @NonNull
  public final DrawerLayout navDrawer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * All thirteen arguments become fields in declaration order. Nothing is checked here, so a null
   * passed despite the annotations shows up only when that field is used.
   */
  public MainScreenBinding(@NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton addButton, @NonNull RecyclerView listView,
      @NonNull EmptyStateBinding emptyState, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView emptyText, @NonNull TextView countText, @NonNull LinearLayout filterBar,
      @NonNull BillDetailProductBinding header, @NonNull View divider,
      @NonNull SettingsScreenBinding toolbar, @NonNull DrawerLayout navDrawer,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.drawerLayout = drawerLayout;
    this.addButton = addButton;
    this.listView = listView;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.countText = countText;
    this.filterBar = filterBar;
    this.header = header;
    this.divider = divider;
    this.toolbar = toolbar;
    this.navDrawer = navDrawer;
    this.refreshLayout = refreshLayout;
  }

}
