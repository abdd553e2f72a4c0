/*
 * Retrofit call adapter that turns each Call into a CallLiveData, so service methods can return
 * LiveData of Resource.
 */
package com.wellatec.myoperations.utility

import androidx.lifecycle.LiveData
import resource.Resource
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<Resource<R>>> {

    override fun adapt(call: Call<R>): LiveData<Resource<R>> {
        return CallLiveData(call)
    }

    override fun responseType(): Type {
        return responseType
    }
}
