/*
 * Holds a string key together with an Android Bundle of extras.
 */
package com.renvirio.android.api;

import android.os.Bundle;

class KeyedExtras {
	
	String key;
	Bundle extras;
	
	KeyedExtras(String key, Bundle extras) {
		this.key = key;
		this.extras = extras;
	}

}
