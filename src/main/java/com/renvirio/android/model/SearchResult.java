/*
 * Holds one search response in question, blog and POI sections, each with its own more flag.
 * getList flattens them into one NetBean list, where Title and More rows mark section headers and
 * footers by Type.
 */
package com.renvirio.android.model;

import java.util.ArrayList;
import java.util.List;

public class SearchResult extends ListBean<NetBean> {

    /*
     * {"retcode":"success","message":"","keyword":"aa","question":[ {}
     * ],"question_more":1,"local":[ {} ],"local_more":1,"poi_more":1,"poi":[]}
     */

    private String keyword;

    private List<Question> question;
    /**
     * Only the value 1 adds a More footer; any other value adds none.
     */
    private int question_more;

    private List<Blog> local;
    private int local_more;

    private List<Poi> poi;
    private int poi_more;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public class Title extends NetBean {
        Type type;

        Title(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }
    }

    public class More extends NetBean {
        Type type;

        More(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }
    }

    public enum Type {
        QUESTION, BLOG, POI, RECHARGE,
    }

    /**
     * The list is rebuilt on each call, with the sections in a fixed order. Example: two questions
     * with question_more 1, no blogs, and one POI with poi_more 0 give Title(QUESTION), q1, q2,
     * More(QUESTION), Title(POI), p1, which is six rows. A More footer depends only on its flag,
     * so it can appear with no Title or items before it.
     */
    @Override
    public List<NetBean> getList() {
        List<NetBean> list = new ArrayList<NetBean>();

        if (!(question == null || question.isEmpty())) {
            list.add(new Title(Type.QUESTION));
            list.addAll(question);
        }
        if (question_more == 1) {
            list.add(new More(Type.QUESTION));
        }

        if (!(local == null || local.isEmpty())) {
            list.add(new Title(Type.BLOG));
            list.addAll(local);
        }
        if (local_more == 1) {
            list.add(new More(Type.BLOG));
        }

        if (!(poi == null || poi.isEmpty())) {
            list.add(new Title(Type.POI));
            list.addAll(poi);
        }
        if (poi_more == 1) {
            list.add(new More(Type.POI));
        }

        return list;
    }

}
