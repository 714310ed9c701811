/*
 * Holds a three-level area tree: each top-level entry carries a name, an id and a list of CityBean
 * entries, and each CityBean carries its own list of AreaBean entries. Every level's toString
 * returns only its name field. A null name therefore yields null from toString, not the text
 * "null".
 */
package com.bx.shopMall.bean;

import java.util.List;

public class AllAreaListBean {
    /**
     * Has no setter at this level, so it can be filled only by reflection or by code inside this
     * class; it stays null until then.
     */
    private List<CityBean> city;
    private String name;
    private int id;

    public List<CityBean> getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /** the text the area picker's wheel shows for it */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Middle level of the tree. Unlike the top level, it has setters for name, cityname and id, so
     * callers can also build entries by hand.
     */
    public static class CityBean {
        private String name;
        private int id;
        private String cityname;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so a caller that edits it changes this city's areas. It
         * is null until set.
         */
        public List<AreaBean> getArea() {
            return area;
        }

        /** the text the area picker's wheel shows for it */
        @Override
        public String toString() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Leaf level of the tree. It holds no further list, and its id, name and areaname are all
         * settable.
         */
        public static class AreaBean {
            private int id;
            private String name;
            private String areaname;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            /** the text the area picker's wheel shows for it */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
