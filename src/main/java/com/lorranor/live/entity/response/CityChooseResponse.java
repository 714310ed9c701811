/*
 * Three-level location tree: each province holds a list of cities, and each city holds a list of
 * areas. Provinces add a mutable select flag, which a UI can toggle without touching the child
 * lists. Names are writable at every level. An id can be set on cities and areas but not on the
 * province, whose id only has a getter.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class CityChooseResponse {
    private String provincename;
    private int id;
    /**
     * A boolean field, so it is false until setSelect changes it; it is the only state on the
     * province that is not location data.
     */
    private boolean select;
    /**
     * Returned by reference; changing the returned list changes this province's cities. It is null
     * if never filled.
     */
    private List<CityBean> city;

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public int getId() {
        return id;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * Boolean getter named with "is", pairing with setSelect below.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Middle level of the tree; unlike the province it exposes setId, so both its name and its id
     * can be rewritten.
     */
    public static class CityBean {
        private String cityname;
        private int id;
        private List<AreaBean> area;

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        /**
         * Leaf level: name and id only, both writable, with no child list.
         */
        public static class AreaBean {
            private String areaname;
            private int id;

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }
    }
}
