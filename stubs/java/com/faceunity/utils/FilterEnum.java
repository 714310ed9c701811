// Plain stand-in for the FaceUnity beauty module (com.faceunity.utils): the filters on offer, type 1 for beauty filters
// and 0 for the others.
package com.faceunity.utils;

import com.faceunity.entity.Filter;

import java.util.ArrayList;
import java.util.List;

public enum FilterEnum {
    nature_beauty("nature", "自然", 1),
    origin("origin", "原图", 0);

    private final String filterName;
    private final String description;
    private final int filterType;

    FilterEnum(String filterName, String description, int filterType) {
        this.filterName = filterName;
        this.description = description;
        this.filterType = filterType;
    }

    public Filter filter() {
        return new Filter(filterName, description, filterType);
    }

    public static List<Filter> getFiltersByFilterType(int type) {
        List<Filter> list = new ArrayList<>();
        for (FilterEnum f : values()) if (f.filterType == type) list.add(f.filter());
        return list;
    }
}
