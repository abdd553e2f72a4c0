/*
 * Forwards each value a LiveData emits to a Kotlin Function1. Every type code, whether one of 0 to
 * 28 or any other value through default, makes the same callback.invoke call with the same value,
 * so the type does not change what happens. The callback's return value is discarded, and any
 * exception it throws reaches the LiveData dispatch.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;


import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer
{

	/**
	 * The code is kept but does not change the outcome; type 5 and type 99 both call invoke once
	 * with the emitted value.
	 */
	public final int type;
	/**
	 * Must be non-null; onChanged calls invoke on it without a check, so null would throw
	 * NullPointerException on the first emission.
	 */
	public final Function1 callback;

	public ObserverAdapter(final int type, final Function1 callback)
	{
		this.type = type;
		this.callback = callback;
	}

	@Override
	public final void onChanged(final Object context) {
		switch (type) {
			case 0:
				callback.invoke(context);
				return;
			case 1:
				callback.invoke(context);
				return;
			case 2:
				callback.invoke(context);
				return;
			case 3:
				callback.invoke(context);
				return;
			case 4:
				callback.invoke(context);
				return;
			case 5:
				callback.invoke(context);
				return;
			case 6:
				callback.invoke(context);
				return;
			case 7:
				callback.invoke(context);
				return;
			case 8:
				callback.invoke(context);
				return;
			case 9:
				callback.invoke(context);
				return;
			case 10:
				callback.invoke(context);
				return;
			case 11:
				callback.invoke(context);
				return;
			case 12:
				callback.invoke(context);
				return;
			case 13:
				callback.invoke(context);
				return;
			case 14:
				callback.invoke(context);
				return;
			case 15:
				callback.invoke(context);
				return;
			case 16:
				callback.invoke(context);
				return;
			case 17:
				callback.invoke(context);
				return;
			case 18:
				callback.invoke(context);
				return;
			case 19:
				callback.invoke(context);
				return;
			case 20:
				callback.invoke(context);
				return;
			case 21:
				callback.invoke(context);
				return;
			case 22:
				callback.invoke(context);
				return;
			case 23:
				callback.invoke(context);
				return;
			case 24:
				callback.invoke(context);
				return;
			case 25:
				callback.invoke(context);
				return;
			case 26:
				callback.invoke(context);
				return;
			case 27:
				callback.invoke(context);
				return;
			case 28:
				callback.invoke(context);
				return;
			// Codes above 28 or below 0 land here and still invoke the callback.
			default:
				callback.invoke(context);
				return;
		}
	}
}
