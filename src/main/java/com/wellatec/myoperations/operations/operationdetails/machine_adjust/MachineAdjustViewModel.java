/*
 * Application-bound view model exposing one observable error message; the LiveData starts empty
 * and the constructor only passes the Application to AndroidViewModel.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class MachineAdjustViewModel extends AndroidViewModel
{
	public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
	
	public MachineAdjustViewModel(final Application application)
	{
		super(application);
	}
}
