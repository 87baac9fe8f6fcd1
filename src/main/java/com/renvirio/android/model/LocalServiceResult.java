/*
 * Result bean wrapping one LocalService in the result field, which stays null until it is set.
 */
package com.renvirio.android.model;

public class LocalServiceResult extends ResultBean {

    private LocalService result;

    public LocalService getLocalService() {
        return result;
    }

    public void setLocalService(LocalService localService) {
        this.result = localService;
    }
}
