package com.obraren.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/**
 * The project's LiveData: a MutableLiveData that view models expose and post to.
 */
public class Live<T> extends MutableLiveData<T> {
}
