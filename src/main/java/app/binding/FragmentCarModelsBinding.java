/*
 * Binds the car models layout: a search field, a sort button, an add-model button, the models list
 * and its empty text, plus a brand sidebar list and an add-brand button. inflate creates the
 * layout and hands its root to bind. bind looks up the seven views in a fixed order and builds the
 * binding only after all of them are found. The first missing view raises a NullPointerException
 * that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * A brand's catalog level (CarModelsFragment): the brand sidebar with its add button, search, sort, the node
 * list, its empty text and the add button.
 */
public final class FragmentCarModelsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText modelSearchInput;

  @NonNull
  public final ImageButton sortBtn;

  @NonNull
  public final MaterialButton addModelBtn;

  @NonNull
  public final RecyclerView modelsRecycler;

  @NonNull
  public final TextView modelsEmptyText;

  @NonNull
  public final RecyclerView brandSidebar;

  @NonNull
  public final ImageButton addBrandBtn;

  /**
   * Public, so a binding can be built directly from existing views; that path skips bind's lookups
   * and null checks. The parameter order matches the call in bind: search, sort, add model, list,
   * empty text, sidebar, add brand.
   */
  public FragmentCarModelsBinding(@NonNull LinearLayout rootView, @NonNull EditText modelSearchInput, @NonNull ImageButton sortBtn, @NonNull MaterialButton addModelBtn, @NonNull RecyclerView modelsRecycler, @NonNull TextView modelsEmptyText, @NonNull RecyclerView brandSidebar, @NonNull ImageButton addBrandBtn) {
    // Fields are assigned in a different order from the parameters. Each field has its own name,
    // so this order has no effect.
    this.rootView = rootView;
    this.brandSidebar = brandSidebar;
    this.addBrandBtn = addBrandBtn;
    this.modelSearchInput = modelSearchInput;
    this.sortBtn = sortBtn;
    this.addModelBtn = addModelBtn;
    this.modelsRecycler = modelsRecycler;
    this.modelsEmptyText = modelsEmptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarModelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentCarModelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root, which bind needs. Passing the
    // parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_car_models, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static FragmentCarModelsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that, after a break, the throw names the view that was
    // missing.
    int id;
    // The sidebar views are looked up after the main list views. If views from both groups are
    // missing, the main one is reported; for example, modelSearchInput is named before
    // brandSidebar.
    missingId: {
      id = R.id.modelSearchInput;
      EditText modelSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (modelSearchInput == null) {
        break missingId;
      }

      id = R.id.sortBtn;
      ImageButton sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
        break missingId;
      }

      id = R.id.addModelBtn;
      MaterialButton addModelBtn = ViewBindings.findChildViewById(rootView, id);
      if (addModelBtn == null) {
        break missingId;
      }

      id = R.id.modelsRecycler;
      RecyclerView modelsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (modelsRecycler == null) {
        break missingId;
      }

      id = R.id.modelsEmptyText;
      TextView modelsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (modelsEmptyText == null) {
        break missingId;
      }

      id = R.id.brandSidebar;
      RecyclerView brandSidebar = ViewBindings.findChildViewById(rootView, id);
      if (brandSidebar == null) {
        break missingId;
      }

      id = R.id.addBrandBtn;
      ImageButton addBrandBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBrandBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. If the layout's top element is another type, this fails
      // with ClassCastException even though every child was found.
      return new FragmentCarModelsBinding((LinearLayout) rootView, modelSearchInput, sortBtn, addModelBtn, modelsRecycler, modelsEmptyText, brandSidebar, addBrandBtn);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
