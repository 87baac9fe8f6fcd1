/*
 * List bean of profile recharges, where getList replaces a null list with an empty one.
 */
package com.renvirio.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfileRechargeList extends ListBean<ProfileRecharge> {

    /**
     * Gson fills this field from the key profileRecharges, result or data, and writes it back out
     * as profileRecharges.
     */
    @SerializedName(value = "profileRecharges", alternate = {
            "result", "data"
    })

    private List<ProfileRecharge> profileRecharges;

    @Override
    public List<ProfileRecharge> getList() {
        if (profileRecharges == null) {
            return new ArrayList<ProfileRecharge>();
        }
        return profileRecharges;
    }

}
