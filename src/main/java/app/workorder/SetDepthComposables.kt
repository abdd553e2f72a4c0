package app.workorder

/**
 * Set depth content composable.
 */
val setDepthContent: q0.a_2 = ll.f1_2.e(
    -480514678,
    SetDepthTextLambda,
    false
)
