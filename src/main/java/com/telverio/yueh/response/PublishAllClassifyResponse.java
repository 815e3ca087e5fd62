/*
 * Groups three lists: classify entries, baoxiuqi entries and wuliu entries. Each classify entry
 * nests two further lists, classify_sun and brand, so a reader walks classify first and then
 * either inner list. All ids are Strings and every list starts null until its setter is called;
 * getters return the stored list itself, so edits to a returned list change this object's data.
 */
package com.telverio.yueh.response;

import java.util.List;

public class PublishAllClassifyResponse {

    private List<ClassifyBean> classify;
    private List<BaoxiuqiBean> baoxiuqi;
    private List<WuliuBean> wuliu;

    /**
     * Returns null when setClassify was never called, so check before looping.
     */
    public List<ClassifyBean> getClassify() {
        return classify;
    }

    public void setClassify(List<ClassifyBean> classify) {
        this.classify = classify;
    }

    public List<BaoxiuqiBean> getBaoxiuqi() {
        return baoxiuqi;
    }

    public void setBaoxiuqi(List<BaoxiuqiBean> baoxiuqi) {
        this.baoxiuqi = baoxiuqi;
    }

    public List<WuliuBean> getWuliu() {
        return wuliu;
    }

    public void setWuliu(List<WuliuBean> wuliu) {
        this.wuliu = wuliu;
    }

    /**
     * Static nested class: a ClassifyBean can exist without a PublishAllClassifyResponse and keeps
     * no link back to one.
     */
    public static class ClassifyBean {

        private String classify_id;
        private String name;
        /**
         * classify_sun and brand are independent lists; nothing here ties a brand to a particular
         * classify_sun entry.
         */
        private List<ClassifySunBean> classify_sun;
        private List<BrandBean> brand;

        public String getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(String classify_id) {
            this.classify_id = classify_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ClassifySunBean> getClassify_sun() {
            return classify_sun;
        }

        public void setClassify_sun(List<ClassifySunBean> classify_sun) {
            this.classify_sun = classify_sun;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        public static class ClassifySunBean {

            /**
             * Same field names as ClassifyBean's own classify_id and name, but a separate class,
             * so the two types cannot be assigned to each other.
             */
            private String classify_id;
            private String name;

            public String getClassify_id() {
                return classify_id;
            }

            public void setClassify_id(String classify_id) {
                this.classify_id = classify_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class BrandBean {

            /**
             * brand_id is text; brand lists in different ClassifyBean objects may repeat an id,
             * and nothing here removes duplicates.
             */
            private String brand_id;
            private String name;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Holds a service_id and name pair; like the other id fields here, service_id is a String.
     */
    public static class BaoxiuqiBean {

        private String service_id;
        private String name;

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class WuliuBean {

        /**
         * express_type is a String held as given; the class does not restrict it to any set of
         * values.
         */
        private String express_type;
        private String name;

        public String getExpress_type() {
            return express_type;
        }

        public void setExpress_type(String express_type) {
            this.express_type = express_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
