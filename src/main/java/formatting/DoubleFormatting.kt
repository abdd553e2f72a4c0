package formatting

/** A rate or amount as shown in the tank mix details: at most two fraction digits. */
fun formatDouble(value: Double): String = value.formatAmount()
