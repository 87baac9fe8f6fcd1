/*
 * Phrase list bean; getList returns result, or a new empty list instead of null.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class PhraseList extends ListBean<Phrase> {

    private List<Phrase> result;

    @Override
    public List<Phrase> getList() {
        if (result == null) {
            return new ArrayList<Phrase>();
        }
        return result;
    }

}
