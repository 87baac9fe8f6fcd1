/*
 * Bean holding a list of services and a list of service types. getList exposes the services and
 * getTypes the types, each replaced by a new empty list when null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class MasterProduct extends ListBean<LocalService> {

    private List<LocalService> service;
    private List<LocalServiceType> type;

    @Override
    public List<LocalService> getList() {
        if (service == null) {
            return new ArrayList<LocalService>();
        }
        return service;
    }

    public List<LocalServiceType> getTypes() {
        if (type == null) {
            return new ArrayList<LocalServiceType>();
        }

        return type;
    }
}
