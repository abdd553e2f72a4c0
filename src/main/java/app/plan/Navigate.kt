package app.plan

/** Navigation events of the field selection screen, sent through WorkPlanViewModel.navigationEvent. */
sealed class Navigate {
    /** Shows or hides the next and select-all buttons. */
    data class UpdateSwitchState(val nextButtonVisible: Boolean, val selectAllFieldsVisible: Boolean) : Navigate()

    /** Opens the draft creation screen. */
    object INWPDraftCreationRoute : Navigate()
}

/** Navigation events of the field selection screen that lead to a prescription choice. */
sealed class SelectFieldsNavigation {
    object SelectPrescription : SelectFieldsNavigation()
}
