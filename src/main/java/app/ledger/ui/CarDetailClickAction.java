package app.ledger.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import com.my.carocushion.data.response.CarDetailModel;

import kotlin.Unit;

/**
 * Forwards a car model to one of the {@link CarModelAdapter} callbacks, chosen by {@link #method}.
 */
public final class CarDetailClickAction implements Function0 {
    public final int method;
    public final CarModelAdapter owner;
    public final CarDetailModel selected;

    public CarDetailClickAction(CarModelAdapter adp, CarDetailModel mdl, int mtd) {
        this.method = mtd;
        this.owner = adp;
        this.selected = mdl;
    }

    @Override
    public Object invoke() {
        // 0 goes to edit and 1 to delete, and both are invoked without a null check. 2 goes to
        // duplicate and any other value to add child, and those two are skipped when unset.
        switch (method) {
            case 0: {
                CarDetailModel clicked = selected;
                CarModelAdapter onEditClickFn = owner;
                onEditClickFn.onEditClick.invoke(clicked);
                // Unit is returned because Function0 needs a result; callers get no data from it.
                return Unit.INSTANCE;
            }

            case 1: {
                CarDetailModel clicked = selected;
                CarModelAdapter onDeleteClickFn = owner;
                onDeleteClickFn.onDeleteClick.invoke(clicked);
                return Unit.INSTANCE;
            }

            case 2: {
                Function1 callback = owner.onDuplicateClick;

                if (callback != null) {
                    CarDetailModel param = selected;
                    callback.invoke(param);
                }

                return Unit.INSTANCE;
            }

            default: {
                Function1 extra = owner.onAddChildClick;

                if (extra != null) {
                    CarDetailModel param2 = selected;
                    extra.invoke(param2);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
