package zenladex

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
