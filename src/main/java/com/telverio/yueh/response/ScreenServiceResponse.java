/*
 * Nests lists two deep: choose holds ChooseBean entries and each of those holds a service list of
 * ServiceBean pairs. A caller reads choose, then service, guarding each for null since neither is
 * set until its setter runs.
 */
package com.telverio.yueh.response;

import java.util.List;

public class ScreenServiceResponse {

    private List<ChooseBean> choose;

    public List<ChooseBean> getChoose() {
        return choose;
    }

    public void setChoose(List<ChooseBean> choose) {
        this.choose = choose;
    }

    public static class ChooseBean {

        private List<ServiceBean> service;

        public List<ServiceBean> getService() {
            return service;
        }

        public void setService(List<ServiceBean> service) {
            this.service = service;
        }

        public static class ServiceBean {

            /**
             * service_id is a String, matching the id type in
             * PublishAllClassifyResponse.BaoxiuqiBean, though the two classes are separate.
             */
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
    }
}
