/*
 * Base for result beans whose payload is exposed as a typed list.
 */
package com.renvirio.android.model;

import java.util.List;

public abstract class ListBean<T> extends ResultBean {
    
    public abstract List<T> getList();
}
