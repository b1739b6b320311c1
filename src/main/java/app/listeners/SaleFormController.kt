package app.listeners

/** The sale form: its callers name the presenter SaleFormController. */
typealias SaleFormController = SaleEntryPresenter
