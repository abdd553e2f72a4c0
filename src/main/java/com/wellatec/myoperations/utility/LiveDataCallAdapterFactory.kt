package com.wellatec.myoperations.utility

import androidx.lifecycle.LiveData

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit
import resource.Resource

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null for non-LiveData types lets Retrofit try its other factories; a LiveData
     * whose argument is not a parameterized Resource is rejected with an exception instead.
     */
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        //get raw type
        if (getRawType(returnType) != LiveData::class.java) return null

        //get params
        val liveDataType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawLiveData = getRawType(liveDataType)

        //get resource Type
        if ((rawLiveData !== Resource::class.java)) {

            //if not is resource, throw
            throw IllegalArgumentException("type must be a resource")
        }
        //check resource is parameterized
        if (liveDataType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")

        }

        //get resource bodyType
        val bodyType = getParameterUpperBound(0, liveDataType)

        // The adapter gets the inner type argument, e.g. LiveData<b8.c_2<Foo>> passes Foo.
        return LiveDataCallAdapter<Any>(bodyType)
    }

}
