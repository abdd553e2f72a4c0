package resource

/**
 * The outcome of a server call that CallLiveData delivers: a body with its link header, no
 * body, or an error message.
 */
sealed class Resource<T>

class Success<T>(val data: T, val links: String?) : Resource<T>()

class Empty<T> : Resource<T>()

class ErrorResource<T>(val errorMessage: String) : Resource<T>()
