/*
 * Receives LiveData updates for CarModelsFragment and passes each value to a static handler chosen
 * by kind. Kind 0 takes BrandData; kinds 1 to 3 and any other kind take ApiResult for the brands,
 * models, add-model and update-model responses. A value of the wrong type for its kind fails at
 * the cast.
 */
package app.coroutine;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.ui.fragments.CarModelsFragment;

/** Observer adapter for CarModelsFragment — dispatches the LiveData value to the matching static handler. */
public final class CarModelsObserver implements Observer {
    public final int kind;
    public final CarModelsFragment fragment;

    public CarModelsObserver(CarModelsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: CarModelsFragment.onBrandDataChanged(fragment, (BrandData) obj); break;
            case 1: CarModelsFragment.onBrandsResponse(fragment, (ApiResult) obj); break;
            case 2: CarModelsFragment.onModelsResponse(fragment, (ApiResult) obj); break;
            case 3: CarModelsFragment.onAddModelResponse(fragment, (ApiResult) obj); break;
            default: CarModelsFragment.onUpdateModelResponse(fragment, (ApiResult) obj); break;
        }
    }
}
