/*
 * Nests lists two deep: choose holds ChooseBean entries, and each of those holds an express list
 * of ExpressBean pairs of express_type and name. Reaching an entry means walking choose, then
 * express, and either list is null if its setter was never called.
 */
package com.telverio.yueh.response;

import java.util.List;

public class ScreenExpreResponse {

    private List<ChooseBean> choose;

    public List<ChooseBean> getChoose() {
        return choose;
    }

    public void setChoose(List<ChooseBean> choose) {
        this.choose = choose;
    }

    public static class ChooseBean {

        private List<ExpressBean> express;

        public List<ExpressBean> getExpress() {
            return express;
        }

        public void setExpress(List<ExpressBean> express) {
            this.express = express;
        }

        public static class ExpressBean {

            /**
             * express_type is stored as a String exactly as set.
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
}
