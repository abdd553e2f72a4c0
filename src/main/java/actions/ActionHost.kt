package actions

/** A click target that runs its own action; the dispatchers' default branches call it. */
interface ActionHost {
    fun handleClick()
}
