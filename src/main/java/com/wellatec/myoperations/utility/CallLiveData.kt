/*
 * Wraps a Retrofit Call as LiveData that sends the request once, when an observer first becomes
 * active, and posts the outcome as a Resource. A successful response with a body gives Success
 * with the body and the "link" header. A successful empty or 204 response gives Empty. An HTTP
 * error or a transport failure gives ErrorResource.
 */
package com.wellatec.myoperations.utility

import androidx.lifecycle.LiveData
import resource.Empty
import resource.ErrorResource
import resource.Resource
import resource.Success
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

class CallLiveData<T>(private val call: Call<T>) : LiveData<Resource<T>>() {

    private val started = AtomicBoolean(false)

    override fun onActive() {
        super.onActive()
        // compareAndSet lets only the first activation enqueue the call, because a Retrofit Call
        // can be executed only once. Later observers get the value that was already posted.
        if (started.compareAndSet(false, true)) {
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    postValue(
                        if (response.isSuccessful) {
                            val body = response.body()
                            val rawResponse = response.raw()
                            // A 204 counts as Empty even if the converter produced a body.
                            if (body != null && rawResponse.code != 204) {
                                val links = rawResponse.headers["link"]
                                Success(body, links)
                            } else {
                                Empty()
                            }
                        } else {
                            val errorBody = response.errorBody()?.string()
                            // Uses the error body text first, then the HTTP status message, then
                            // "unknown error" if the result is still null.
                            val errorMsg = when {
                                errorBody.isNullOrEmpty() -> {
                                    response.raw().message
                                }
                                else -> {
                                    errorBody
                                }
                            }?: "unknown error"
                            ErrorResource(errorMsg)

                        }
                    )
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    postValue(
                        ErrorResource(throwable.message ?: "unknown error")
                    )
                }
            })
        }
    }
}
