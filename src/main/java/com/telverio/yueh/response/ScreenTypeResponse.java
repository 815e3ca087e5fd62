/*
 * Nests lists two deep: choose holds ChooseBean entries and each of those holds a classify list of
 * ClassifyBean pairs. A caller reads choose, then classify, guarding each for null since neither
 * is set until its setter runs.
 */
package com.telverio.yueh.response;

import java.util.List;

public class ScreenTypeResponse {

    private List<ChooseBean> choose;

    public List<ChooseBean> getChoose() {
        return choose;
    }

    public void setChoose(List<ChooseBean> choose) {
        this.choose = choose;
    }

    public static class ChooseBean {

        private List<ClassifyBean> classify;

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public void setClassify(List<ClassifyBean> classify) {
            this.classify = classify;
        }

        /**
         * Holds only classify_id and name; unlike PublishAllClassifyResponse.ClassifyBean it has
         * no nested classify_sun or brand lists.
         */
        public static class ClassifyBean {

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
    }
}
