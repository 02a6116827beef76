/*
 * Three-level holder for the province tree that GetProvinceDataUtil parses from its asset:
 * provinces hold cities, cities hold districts, each level keeping a name and, above the last, a
 * childList. The fields have no setters, so only reflection-based parsing fills them; each level
 * returns its name from both getPickerViewText and toString, which is the text a picker or list
 * shows.
 */
package com.nornenix.im.common.ui.bean;

import java.util.List;

/**
 * Province, city and district tree for the address picker: {data:{list:[{name, childList:[{name,
 * childList:[{name}]}]}]}}.
 */
public class myProvinceJsonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A province.
         */
        public static class ListBean {

            private String name;
            /**
             * Null when the JSON has no childList; GetProvinceDataUtil puts an empty list in its
             * place for that case.
             */
            private List<ChildListBeanX> childList;

            public List<ChildListBeanX> getChildList() {
                return childList;
            }

            public String getPickerViewText() {
                return name;
            }

            @Override
            public String toString() {
                return name;
            }

            /**
             * A city.
             */
            public static class ChildListBeanX {

                private String name;
                private List<ChildListBean> childList;

                public List<ChildListBean> getChildList() {
                    return childList;
                }

                public String getPickerViewText() {
                    return name;
                }

                @Override
                public String toString() {
                    return name;
                }

                /**
                 * A district.
                 */
                public static class ChildListBean {

                    /**
                     * The deepest level: a district has a name and no childList.
                     */
                    private String name;

                    public String getPickerViewText() {
                        return name;
                    }

                    @Override
                    public String toString() {
                        return name;
                    }
                }
            }
        }
    }
}
