/*
 * Gives a screen direct, typed access to the twenty-five child views of the user cash layout.
 * These run from the header and period controls, through a three-part summary card, to the list
 * and its empty and loading views. inflate builds activity_expense_user_cash and passes its root
 * to bind, which looks each view up in a fixed order. bind stops at the first view that is absent
 * and throws with its resource name. Otherwise the constructor stores every view and assigns the
 * root to two fields; the binding is immutable afterwards and needs a LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of the user cash screen (activity_expense_user_cash).
 */
public final class ActivityExpenseUserCashBinding {
  /**
   * Private; exposed through getRoot and, as the same object, through the public userCashRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by id and has no constructor parameter of its own; the constructor assigns it
   * rootView, so it and getRoot always hold the same view.
   */
  @NonNull
  public final LinearLayout userCashRoot;

  @NonNull
  public final LinearLayout userCashHeader;

  @NonNull
  public final ImageView userCashBackBtn;

  @NonNull
  public final ImageView userCashFilterBtn;

  @NonNull
  public final LinearLayout userCashPeriodClickArea;

  @NonNull
  public final TextView userCashPeriodText;

  @NonNull
  public final TextView userCashStatusBanner;

  @NonNull
  public final SwipeRefreshLayout userCashSwipeRefresh;

  @NonNull
  public final NestedScrollView userCashScroll;

  @NonNull
  public final MaterialCardView userCashSummaryCard;

  /**
   * Starts three parallel groups, In, Out and Balance. Each has a value TextView, a
   * ShimmerFrameLayout for the value, a badge TextView and a ShimmerFrameLayout for the badge. All
   * twelve are separate required ids, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView userCashTotalIn;

  @NonNull
  public final ShimmerFrameLayout userCashTotalInValueSkeleton;

  @NonNull
  public final TextView userCashTotalInBadge;

  @NonNull
  public final ShimmerFrameLayout userCashTotalInBadgeSkeleton;

  @NonNull
  public final TextView userCashTotalOut;

  @NonNull
  public final ShimmerFrameLayout userCashTotalOutValueSkeleton;

  @NonNull
  public final TextView userCashTotalOutBadge;

  @NonNull
  public final ShimmerFrameLayout userCashTotalOutBadgeSkeleton;

  @NonNull
  public final TextView userCashTotalBalance;

  @NonNull
  public final ShimmerFrameLayout userCashTotalBalanceValueSkeleton;

  @NonNull
  public final TextView userCashTotalBalanceBadge;

  @NonNull
  public final ShimmerFrameLayout userCashTotalBalanceBadgeSkeleton;

  @NonNull
  public final TextView userCashNote;

  /**
   * A shimmer frame separate from the twelve in the summary groups, with its own required id.
   */
  @NonNull
  public final ShimmerFrameLayout userCashSkeleton;

  @NonNull
  public final TextView userCashEmpty;

  @NonNull
  public final RecyclerView userCashRecycler;

  /**
   * Takes twenty-six views but no userCashRoot. Arguments of the same type, such as
   * userCashTotalIn and userCashTotalOut, can trade places without a compile error and would then
   * show in the wrong field.
   */
  private ActivityExpenseUserCashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout userCashHeader, @NonNull ImageView userCashBackBtn, @NonNull ImageView userCashFilterBtn, @NonNull LinearLayout userCashPeriodClickArea, @NonNull TextView userCashPeriodText, @NonNull TextView userCashStatusBanner, @NonNull SwipeRefreshLayout userCashSwipeRefresh, @NonNull NestedScrollView userCashScroll, @NonNull MaterialCardView userCashSummaryCard, @NonNull TextView userCashTotalIn, @NonNull ShimmerFrameLayout userCashTotalInValueSkeleton, @NonNull TextView userCashTotalInBadge, @NonNull ShimmerFrameLayout userCashTotalInBadgeSkeleton, @NonNull TextView userCashTotalOut, @NonNull ShimmerFrameLayout userCashTotalOutValueSkeleton, @NonNull TextView userCashTotalOutBadge, @NonNull ShimmerFrameLayout userCashTotalOutBadgeSkeleton, @NonNull TextView userCashTotalBalance, @NonNull ShimmerFrameLayout userCashTotalBalanceValueSkeleton, @NonNull TextView userCashTotalBalanceBadge, @NonNull ShimmerFrameLayout userCashTotalBalanceBadgeSkeleton, @NonNull TextView userCashNote, @NonNull ShimmerFrameLayout userCashSkeleton, @NonNull TextView userCashEmpty, @NonNull RecyclerView userCashRecycler) {
    this.rootView = rootView;
    // Stores the same root reference a second time under the public name.
    this.userCashRoot = rootView;
    this.userCashHeader = userCashHeader;
    this.userCashBackBtn = userCashBackBtn;
    this.userCashFilterBtn = userCashFilterBtn;
    this.userCashPeriodClickArea = userCashPeriodClickArea;
    this.userCashPeriodText = userCashPeriodText;
    this.userCashStatusBanner = userCashStatusBanner;
    this.userCashSwipeRefresh = userCashSwipeRefresh;
    this.userCashScroll = userCashScroll;
    this.userCashSummaryCard = userCashSummaryCard;
    this.userCashTotalIn = userCashTotalIn;
    this.userCashTotalInValueSkeleton = userCashTotalInValueSkeleton;
    this.userCashTotalInBadge = userCashTotalInBadge;
    this.userCashTotalInBadgeSkeleton = userCashTotalInBadgeSkeleton;
    this.userCashTotalOut = userCashTotalOut;
    this.userCashTotalOutValueSkeleton = userCashTotalOutValueSkeleton;
    this.userCashTotalOutBadge = userCashTotalOutBadge;
    this.userCashTotalOutBadgeSkeleton = userCashTotalOutBadgeSkeleton;
    this.userCashTotalBalance = userCashTotalBalance;
    this.userCashTotalBalanceValueSkeleton = userCashTotalBalanceValueSkeleton;
    this.userCashTotalBalanceBadge = userCashTotalBalanceBadge;
    this.userCashTotalBalanceBadgeSkeleton = userCashTotalBalanceBadgeSkeleton;
    this.userCashNote = userCashNote;
    this.userCashSkeleton = userCashSkeleton;
    this.userCashEmpty = userCashEmpty;
    this.userCashRecycler = userCashRecycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseUserCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseUserCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, the object bind casts and
    // stores.
    View root = inflater.inflate(R.layout.activity_expense_user_cash, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityExpenseUserCashBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks out of this block to the throw, with id naming the view
    // not found.
    missingId: {
      // Lookups run in constructor parameter order, which fixes what gets reported. If both
      // userCashNote and userCashRecycler are absent, only userCashNote is named, because its
      // lookup comes first.
      id = R.id.userCashHeader;
      LinearLayout userCashHeader = ViewBindings.findChildViewById(rootView, id);
      if (userCashHeader == null) {
        break missingId;
      }

      id = R.id.userCashBackBtn;
      ImageView userCashBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (userCashBackBtn == null) {
        break missingId;
      }

      id = R.id.userCashFilterBtn;
      ImageView userCashFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (userCashFilterBtn == null) {
        break missingId;
      }

      id = R.id.userCashPeriodClickArea;
      LinearLayout userCashPeriodClickArea = ViewBindings.findChildViewById(rootView, id);
      if (userCashPeriodClickArea == null) {
        break missingId;
      }

      id = R.id.userCashPeriodText;
      TextView userCashPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (userCashPeriodText == null) {
        break missingId;
      }

      id = R.id.userCashStatusBanner;
      TextView userCashStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (userCashStatusBanner == null) {
        break missingId;
      }

      // findChildViewById searches every descendant below the root, so views nested in the swipe
      // refresh layout or the scroll view are found the same way as those directly under the root.
      id = R.id.userCashSwipeRefresh;
      SwipeRefreshLayout userCashSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userCashSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.userCashScroll;
      NestedScrollView userCashScroll = ViewBindings.findChildViewById(rootView, id);
      if (userCashScroll == null) {
        break missingId;
      }

      id = R.id.userCashSummaryCard;
      MaterialCardView userCashSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (userCashSummaryCard == null) {
        break missingId;
      }

      id = R.id.userCashTotalIn;
      TextView userCashTotalIn = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalIn == null) {
        break missingId;
      }

      // The declared type is applied by an implicit cast at this assignment, so a view under this
      // id that is not a ShimmerFrameLayout throws ClassCastException instead of being reported as
      // missing.
      id = R.id.userCashTotalInValueSkeleton;
      ShimmerFrameLayout userCashTotalInValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalInValueSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashTotalInBadge;
      TextView userCashTotalInBadge = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalInBadge == null) {
        break missingId;
      }

      id = R.id.userCashTotalInBadgeSkeleton;
      ShimmerFrameLayout userCashTotalInBadgeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalInBadgeSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashTotalOut;
      TextView userCashTotalOut = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalOut == null) {
        break missingId;
      }

      id = R.id.userCashTotalOutValueSkeleton;
      ShimmerFrameLayout userCashTotalOutValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalOutValueSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashTotalOutBadge;
      TextView userCashTotalOutBadge = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalOutBadge == null) {
        break missingId;
      }

      id = R.id.userCashTotalOutBadgeSkeleton;
      ShimmerFrameLayout userCashTotalOutBadgeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalOutBadgeSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashTotalBalance;
      TextView userCashTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalBalance == null) {
        break missingId;
      }

      id = R.id.userCashTotalBalanceValueSkeleton;
      ShimmerFrameLayout userCashTotalBalanceValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalBalanceValueSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashTotalBalanceBadge;
      TextView userCashTotalBalanceBadge = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalBalanceBadge == null) {
        break missingId;
      }

      id = R.id.userCashTotalBalanceBadgeSkeleton;
      ShimmerFrameLayout userCashTotalBalanceBadgeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashTotalBalanceBadgeSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashNote;
      TextView userCashNote = ViewBindings.findChildViewById(rootView, id);
      if (userCashNote == null) {
        break missingId;
      }

      id = R.id.userCashSkeleton;
      ShimmerFrameLayout userCashSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashEmpty;
      TextView userCashEmpty = ViewBindings.findChildViewById(rootView, id);
      if (userCashEmpty == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-five views were found.
      id = R.id.userCashRecycler;
      RecyclerView userCashRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userCashRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, as both rootView and
      // userCashRoot are typed.
      return new ActivityExpenseUserCashBinding((LinearLayout) rootView, userCashHeader, userCashBackBtn, userCashFilterBtn, userCashPeriodClickArea, userCashPeriodText, userCashStatusBanner, userCashSwipeRefresh, userCashScroll, userCashSummaryCard, userCashTotalIn, userCashTotalInValueSkeleton, userCashTotalInBadge, userCashTotalInBadgeSkeleton, userCashTotalOut, userCashTotalOutValueSkeleton, userCashTotalOutBadge, userCashTotalOutBadgeSkeleton, userCashTotalBalance, userCashTotalBalanceValueSkeleton, userCashTotalBalanceBadge, userCashTotalBalanceBadgeSkeleton, userCashNote, userCashSkeleton, userCashEmpty, userCashRecycler);
    }
    // Example: with userCashStatusBanner absent, id is R.id.userCashStatusBanner and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
