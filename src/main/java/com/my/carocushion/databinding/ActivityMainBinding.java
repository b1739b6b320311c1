/*
 * Holds typed references to the views of the main layout: toolbar, logo and company name, eleven
 * module buttons, and the brand list with its pull-to-refresh container, empty text and add
 * button. Its only factory, inflate, builds the tree with no parent and looks up all eighteen
 * views under the root in field order. The first one missing makes it throw a NullPointerException
 * with that view's resource name, and the lookups after it are skipped. The constructor is
 * private, so every instance holds all eighteen views, none of them null.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.carocushion.R;

/**
 * Views of the main screen (activity_main): the company header, the module buttons and the brand
 * grid.
 */
public final class ActivityMainBinding {
  /**
   * Only reached through getRoot. It is the inflated root cast to LinearLayout, so the layout's
   * outermost element must be one or inflate throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView brandsHeaderLogo;

  @NonNull
  public final TextView companyName;

  /**
   * This binding attaches no listeners to the eleven buttons from here to logoutButton; it only
   * holds them.
   */
  @NonNull
  public final MaterialButton profileButton;

  @NonNull
  public final MaterialButton salesButton;

  @NonNull
  public final MaterialButton retailersButton;

  @NonNull
  public final MaterialButton paymentsButton;

  @NonNull
  public final MaterialButton ledgerButton;

  @NonNull
  public final MaterialButton employeesButton;

  @NonNull
  public final MaterialButton expensesButton;

  @NonNull
  public final MaterialButton pieceRatesButton;

  @NonNull
  public final MaterialButton seatCoversButton;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final MaterialButton logoutButton;

  /**
   * Lookups search the whole tree under the root, so whether brandsRecycler sits inside this
   * container does not change how either is found.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView brandsRecycler;

  /**
   * Bound alongside the list. This binding does not switch between them; it only holds both.
   */
  @NonNull
  public final TextView brandsEmptyText;

  @NonNull
  public final FloatingActionButton addBrandButton;

  /**
   * Private, with every argument non-null, because inflate calls it only after all eighteen
   * lookups succeed.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ImageView brandsHeaderLogo, @NonNull TextView companyName, @NonNull MaterialButton profileButton, @NonNull MaterialButton salesButton, @NonNull MaterialButton retailersButton, @NonNull MaterialButton paymentsButton, @NonNull MaterialButton ledgerButton, @NonNull MaterialButton employeesButton, @NonNull MaterialButton expensesButton, @NonNull MaterialButton pieceRatesButton, @NonNull MaterialButton seatCoversButton, @NonNull MaterialButton settingsButton, @NonNull MaterialButton logoutButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView brandsRecycler, @NonNull TextView brandsEmptyText, @NonNull FloatingActionButton addBrandButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.brandsHeaderLogo = brandsHeaderLogo;
    this.companyName = companyName;
    this.profileButton = profileButton;
    this.salesButton = salesButton;
    this.retailersButton = retailersButton;
    this.paymentsButton = paymentsButton;
    this.ledgerButton = ledgerButton;
    this.employeesButton = employeesButton;
    this.expensesButton = expensesButton;
    this.pieceRatesButton = pieceRatesButton;
    this.seatCoversButton = seatCoversButton;
    this.settingsButton = settingsButton;
    this.logoutButton = logoutButton;
    this.swipeRefresh = swipeRefresh;
    this.brandsRecycler = brandsRecycler;
    this.brandsEmptyText = brandsEmptyText;
    this.addBrandButton = addBrandButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one; the caller adds getRoot
    // to the screen, for example with setContentView.
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    int id;
    missingId: {
      // The generic id toolbar is matched only within this tree, since the search runs under
      // rootView.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.brandsHeaderLogo;
      ImageView brandsHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandsHeaderLogo == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.profileButton;
      MaterialButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.salesButton;
      MaterialButton salesButton = ViewBindings.findChildViewById(rootView, id);
      if (salesButton == null) {
        break missingId;
      }

      id = R.id.retailersButton;
      MaterialButton retailersButton = ViewBindings.findChildViewById(rootView, id);
      if (retailersButton == null) {
        break missingId;
      }

      id = R.id.paymentsButton;
      MaterialButton paymentsButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentsButton == null) {
        break missingId;
      }

      id = R.id.ledgerButton;
      MaterialButton ledgerButton = ViewBindings.findChildViewById(rootView, id);
      if (ledgerButton == null) {
        break missingId;
      }

      id = R.id.employeesButton;
      MaterialButton employeesButton = ViewBindings.findChildViewById(rootView, id);
      if (employeesButton == null) {
        break missingId;
      }

      id = R.id.expensesButton;
      MaterialButton expensesButton = ViewBindings.findChildViewById(rootView, id);
      if (expensesButton == null) {
        break missingId;
      }

      id = R.id.pieceRatesButton;
      MaterialButton pieceRatesButton = ViewBindings.findChildViewById(rootView, id);
      if (pieceRatesButton == null) {
        break missingId;
      }

      id = R.id.seatCoversButton;
      MaterialButton seatCoversButton = ViewBindings.findChildViewById(rootView, id);
      if (seatCoversButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.brandsRecycler;
      RecyclerView brandsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (brandsRecycler == null) {
        break missingId;
      }

      id = R.id.brandsEmptyText;
      TextView brandsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (brandsEmptyText == null) {
        break missingId;
      }

      id = R.id.addBrandButton;
      FloatingActionButton addBrandButton = ViewBindings.findChildViewById(rootView, id);
      if (addBrandButton == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order. Eleven of them are MaterialButtons, so
      // a swap would still compile and bind the wrong button.
      return new ActivityMainBinding((LinearLayout) rootView, toolbar, brandsHeaderLogo, companyName, profileButton, salesButton, retailersButton, paymentsButton, ledgerButton, employeesButton, expensesButton, pieceRatesButton, seatCoversButton, settingsButton, logoutButton, swipeRefresh, brandsRecycler, brandsEmptyText, addBrandButton);
    }
    // If seatCoversButton is missing, for example, the message names it, and settingsButton,
    // logoutButton and the four brand-list views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
