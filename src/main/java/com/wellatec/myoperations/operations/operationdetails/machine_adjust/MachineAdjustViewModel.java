package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.m0_2;

public final class MachineAdjustViewModel extends AndroidViewModel
{
	/**
	 * Created once with the view model and never reassigned.
	 */
	public final m0_2<String> errorMessage = new m0_2<>();
	
	public MachineAdjustViewModel(final Application application)
	{
		super(application);
	}
}
