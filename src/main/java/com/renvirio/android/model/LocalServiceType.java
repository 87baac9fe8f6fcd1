package com.renvirio.android.model;

import java.io.Serializable;

/**
 * A kind of local service, as listed by MasterProduct's types; Serializable, as it is handed on in
 * an Intent.
 */
public class LocalServiceType implements Serializable {

    private static final long serialVersionUID = 1L;
}
