/*
 * Routes a single-argument CarModelsFragment callback to one of fifteen static handlers chosen by
 * kind. It casts the argument to the type that handler takes and returns the handler's result.
 * Kinds 0 to 8 handle the brand list, the add-brand view, the Boolean refresh flag, a selected
 * brand and the model actions (click, edit, delete, copy, add child). Kinds 9 to 13 take ApiResult
 * responses for delete, add, update, catalog delete and duplicate, and any other kind takes a
 * SortOption.
 */
package app.coroutine;

import android.view.View;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.Utils.SortOption;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.ui.fragments.CarModelsFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** Callback adapter for CarModelsFragment — dispatches callbacks to static handlers by kind. */
public final class CarModelsCallback implements Function1 {
    public final int kind;
    public final CarModelsFragment fragment;

    public CarModelsCallback(CarModelsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // A kind paired with the wrong argument type fails with ClassCastException at the cast, so
        // each instance must get the kind matching what it is registered for; for example, kind 4
        // needs a CarDetailModel.
        switch (kind) {
            case 0: return CarModelsFragment.onBrandListReceived(this.fragment, (ArrayList) p1);
            case 1: return CarModelsFragment.onAddBrandClick(this.fragment, (View) p1);
            case 2: return CarModelsFragment.onRefreshFlagChanged(this.fragment, (Boolean) p1);
            case 3: return CarModelsFragment.onBrandSelected(this.fragment, (BrandData) p1);
            case 4: return CarModelsFragment.onModelClick(this.fragment, (CarDetailModel) p1);
            case 5: return CarModelsFragment.onEditModelClick(this.fragment, (CarDetailModel) p1);
            case 6: return CarModelsFragment.onDeleteModelClick(this.fragment, (CarDetailModel) p1);
            case 7: return CarModelsFragment.onCopyModelClick(this.fragment, (CarDetailModel) p1);
            case 8: return CarModelsFragment.onAddChildClick(this.fragment, (CarDetailModel) p1);
            case 9: return CarModelsFragment.onDeleteModelResponse(this.fragment, (ApiResult) p1);
            case 10: return CarModelsFragment.onAddNodeResponse(this.fragment, (ApiResult) p1);
            case 11: return CarModelsFragment.onUpdateNodeResponse(this.fragment, (ApiResult) p1);
            case 12: return CarModelsFragment.onCatalogNodeDeleteResponse(this.fragment, (ApiResult) p1);
            case 13: return CarModelsFragment.onDuplicateNodeResponse(this.fragment, (ApiResult) p1);
            default: return CarModelsFragment.onSortOptionSelected(this.fragment, (SortOption) p1);
        }
    }
}
